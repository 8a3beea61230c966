package app.reader.layout;

import androidx.compose.ui.text.TextLayoutResult;

import java.util.Iterator;
import java.util.List;

/**
 * Maps a reading anchor onto the index of the screen page that shows it.
 */
public final class PageLocator {
    public final List items;
    public final HeadLayout layout;
    public final List lines;
    public final List markers;
    public final int stride;

    public PageLocator(int stride, HeadLayout layout, List items, List lines, List markers) {
        this.stride = stride;
        this.layout = layout;
        this.items = items;
        this.lines = lines;
        this.markers = markers;
    }

    /**
     * A negative block returns the first page. If no page holds the block, the result is the last
     * page seen with an earlier block, or 0 when there is none.
     */
    public final int findPage(Anchor anchor) {
        int block = anchor.block;
        if (block < 0) {
            return 0;
        }
        Iterator it = this.lines.iterator();
        int pageIndex = 0;
        int candidate = 0;
        while (it.hasNext()) {
            int nextIndex = pageIndex + 1;
            Iterator<BlockSpec> it2 = ((List<BlockSpec>) ((ScreenPage) it.next()).getPlan().getPieces()).iterator();
            while (it2.hasNext()) {
                BlockSpec next = it2.next();
                // Tracks the latest page before the target, for use when the block is absent.
                if (next.getBlock() < block) {
                    candidate = pageIndex;
                }
                if (next.getBlock() == block) {
                    // The item at the block index may be missing or not text; in that case no line
                    // check runs and the first matching page wins.
                    Object orNull = next.getBlock() < this.items.size() ? this.items.get(next.getBlock()) : null;
                    TextBlock textBlock = orNull instanceof TextBlock ? (TextBlock) orNull : null;
                    if (next instanceof LinesBlock && textBlock != null) {
                        int toLine = ((LinesBlock) next).getToLine();
                        TextLayoutResult textLayout = textBlock.getLayout();
                        // Gets the end offset of the last line on this page; toLine is exclusive,
                        // so it reads line toLine - 1.
                        int lineEnd = toLine > 0 ? textLayout.getLineEnd(toLine - 1, false) : 0;
                        // The anchor lies past this page's last line and the block continues on a later page.
                        if (anchor.getChar() >= lineEnd && toLine != textLayout.getLineCount()) {
                            candidate = pageIndex;
                            continue;
                        }
                    }
                    // A table's anchor counts rows: past this page's last row, a later page has it.
                    if (next instanceof RowsBlock && orNull instanceof TableBlock) {
                        int toRow = ((RowsBlock) next).getToRow();
                        if (anchor.getChar() >= toRow && toRow < ((TableBlock) orNull).getRows().size()) {
                            candidate = pageIndex;
                            continue;
                        }
                    }
                    return pageIndex;
                }
            }
            pageIndex = nextIndex;
        }
        return candidate;
    }
}
