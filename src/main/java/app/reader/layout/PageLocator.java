/*
 * Maps an Anchor, a block index plus a character or row offset, to the index of the screen page
 * that shows it. findPage walks the screen pages in order and, on each, the block pieces of its
 * plan; when a piece holds the anchor's block, items supplies that block's content so it can tell
 * whether the anchor falls on a later part of a block split across pages.
 */
package app.reader.layout;

import androidx.compose.ui.text.TextLayoutResult;

import java.util.Iterator;
import java.util.List;

public final class PageLocator {
    public final List items;
    public final HeadLayout head;
    public final List screenPages;
    public final List folios;
    public final int section;

    public PageLocator(int section, HeadLayout head, List items, List screenPages, List folios) {
        this.section = section;
        this.head = head;
        this.items = items;
        this.screenPages = screenPages;
        this.folios = folios;
    }

    public final int findPage(Anchor anchor) {
        int block = anchor.block;
        // A negative block index maps to the first page.
        if (block < 0) {
            return 0;
        }
        Iterator pages = this.screenPages.iterator();
        int pageIndex = 0;
        // Fallback result: the latest page seen with an earlier block or an earlier part of the
        // anchor's block.
        int candidate = 0;
        while (pages.hasNext()) {
            int nextIndex = pageIndex + 1;
            Iterator<BlockSpec> pieces = ((List<BlockSpec>) ((ScreenPage) pages.next()).getPlan().getPieces()).iterator();
            while (pieces.hasNext()) {
                BlockSpec piece = pieces.next();
                if (piece.getBlock() < block) {
                    candidate = pageIndex;
                }
                if (piece.getBlock() == block) {
                    // items is indexed by block number; an index past its end gives null, so
                    // neither split check applies and this page is returned.
                    Object item = piece.getBlock() < this.items.size() ? this.items.get(piece.getBlock()) : null;
                    TextBlock textBlock = item instanceof TextBlock ? (TextBlock) item : null;
                    if (piece instanceof LinesBlock && textBlock != null) {
                        int toLine = ((LinesBlock) piece).getToLine();
                        TextLayoutResult textLayout = textBlock.getLayout();
                        int lineEnd = toLine > 0 ? textLayout.getLineEnd(toLine - 1, false) : 0;
                        // The anchor lies past this page's last line and the block continues on a later page.
                        if (anchor.getChar() >= lineEnd && toLine != textLayout.getLineCount()) {
                            candidate = pageIndex;
                            // Moves to the next piece on this page, then on to later pages.
                            continue;
                        }
                    }
                    // A table's anchor counts rows: past this page's last row, a later page has it.
                    if (piece instanceof RowsBlock && item instanceof TableBlock) {
                        int toRow = ((RowsBlock) piece).getToRow();
                        if (anchor.getChar() >= toRow && toRow < ((TableBlock) item).getRows().size()) {
                            candidate = pageIndex;
                            continue;
                        }
                    }
                    return pageIndex;
                }
            }
            pageIndex = nextIndex;
        }
        // Reached with no direct match, including when there are no pages; a block on no page
        // lands on the last page with an earlier block, or 0.
        return candidate;
    }
}
