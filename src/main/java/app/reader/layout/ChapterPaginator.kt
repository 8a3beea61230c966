/*
 * Turns one chapter's semantic blocks into measured layout cells and then into screen pages that
 * carry printed-page labels. paginate drives the work: it appends footnotes as extra blocks, folds
 * a title entry's leading blocks into one title page, and lays out each block through layoutBlock.
 * layoutBlock hands text to buildParagraph and tables to buildTable, and both measure through
 * layoutText on the shared TextMeasurer. The cells become size specs for paginateMeasuredBlocks,
 * together with an optional chapter head that is shrunk until it fits. Each resulting page is then
 * scanned for an anchor and its printed-page labels, and the last label seen carries on to the
 * next page.
 */
package app.reader.layout

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.sp
import com.cydator.reader.data.model.Block
import com.cydator.reader.data.model.Chapter
import com.cydator.reader.data.model.Span
import com.cydator.reader.data.model.TocEntry
import kotlin.math.max

/**
 * Measures every [Block] of a [Chapter] into a typed [ContentBlock] at the page width, then
 * paginates those cells onto fixed-height pages.
 */
class ChapterPaginator(private val measurer: TextMeasurer, private val layoutSpec: PageSpec) {

    /** Glyph [request] measured at [widthPx] with no line cap — wrapping only, no truncation. */
    private fun layoutText(request: AnnotatedString, style: TextStyle, widthPx: Float): TextLayoutResult =
        measurer.measure(
            request,
            style,
            constraints = Constraints(maxWidth = widthPx.toInt().coerceAtLeast(1)),
            density = layoutSpec.density,
        )

    /** Lay out one semantic block into a [ContentBlock] cell at [width]; null for a paragraph of the
     * cover entry. */
    private fun layoutBlock(block: Block, width: Float, entry: TocEntry): ContentBlock? {
        val s = layoutSpec
        // Levels 1 and 2 both map to H2 with the full title style, and deeper levels map to H3 at
        // 17sp. Quotes and bullets are measured narrower by exactly their left margin, so margin
        // plus text still spans the page width.
        return when (block) {
            is Block.Heading -> buildParagraph(
                if (block.level <= 2) BlockKind.H2 else BlockKind.H3,
                block.spans,
                block.print.breaks,
                bodyStyle(if (block.level <= 2) s.titleStyle else s.titleStyle.copy(fontSize = 17.sp)),
                width,
                padTop = s.pt(24f),
                padBottom = s.pt(10f),
            )
            is Block.Paragraph -> if (entry.part == "cover") null else buildParagraph(
                BlockKind.PARAGRAPH,
                block.spans,
                block.print.breaks,
                if (block.centered) bodyStyle(s.body).copy(textAlign = TextAlign.Center) else bodyStyle(s.body).justified(),
                width,
                padBottom = s.pt(14f),
            )
            is Block.Quote -> buildParagraph(
                BlockKind.QUOTE,
                block.spans,
                block.print.breaks,
                bodyStyle(s.body.copy(fontSize = s.body.fontSize * 0.95f, fontStyle = FontStyle.Italic)),
                width - s.pt(18f),
                marginLeft = s.pt(18f),
                padTop = s.pt(10f),
                padBottom = s.pt(10f),
            )
            is Block.Bullet -> buildParagraph(
                BlockKind.BULLET,
                block.spans,
                block.print.breaks,
                bodyStyle(s.body).justified(),
                width - s.pt(20f),
                marginLeft = s.pt(20f),
                padBottom = s.pt(8f),
            )
            is Block.Figure -> {
                // A figure on a cover entry becomes CoverInfo, which paginate sizes as one whole
                // page.
                if (entry.part == "cover") return CoverInfo(block.chunkId, block.width, block.height)
                val capBlocks = block.caption.takeIf { it.isNotEmpty() }
                // The caption is measured before the image so that its height can be reserved when
                // capping the image height.
                val cap = capBlocks?.let { layoutText(buildAnnotatedText(it, emptyList(), s.accent, s.muted).first, s.body.copy(color = s.muted, fontSize = s.body.fontSize * 0.8f, textAlign = TextAlign.Center), width) }
                // For example, a 600×900 image gives ratio 1.5, and at width 400 its height is
                // 600. Missing or zero dimensions fall back to 0.75.
                val ratio = if (block.width > 0 && block.height > 0) block.height.toFloat() / block.width else 0.75f
                var imgH = width * ratio
                var imgW = width
                // The cap is the page height minus two 14pt pads, minus the caption height plus
                // its 8pt gap when a caption exists.
                val maxImgH = s.height - s.pt(14f) * 2 - (cap?.size?.height?.let { s.pt(8f) + it } ?: 0f)
                // When the image is too tall it is scaled down with its aspect kept: maxImgH 500
                // at ratio 1.5 gives imgW ≈ 333.3. If pads and caption already fill the page,
                // maxImgH is not positive and the image stays unscaled.
                if (imgH > maxImgH && maxImgH > 0) {
                    imgW = maxImgH / ratio
                    imgH = maxImgH
                }
                // A full-page figure is centred on a page of its own: its pads fill the page.
                val capH = cap?.size?.height?.let { s.pt(8f) + it } ?: 0f
                // Example: page 800, image 500, caption 40 plus gap 8 gives pad (800 − 500 − 48) /
                // 2 = 126. The pad never drops below 14pt, which is also the fixed pad for
                // ordinary figures.
                val pad = if (block.fullPage) ((s.height - imgH - capH) / 2).coerceAtLeast(s.pt(14f)) else s.pt(14f)
                // The same pad goes above and below the image, and paginate rebuilds the figure's
                // height from these fields.
                FigureBlock(block.chunkId, imgW, imgH, cap, pad, s.pt(8f))
            }
            is Block.Rule -> RuleSpec(s.pt(56f))
            is Block.Table -> buildTable(block, width)
        }
    }

    /** Paginate one chapter: measure every block at the page width into a [ContentBlock] cell,
     * append the chapter's footnotes as a "Notes" section, then split the cells onto pages.
     * A title entry folds its leading blocks into one title page. */
    fun paginate(chapterIdx: Int, entry: TocEntry, chapter: Chapter): PageLocator {
        val s = layoutSpec
        val maxWpx = s.width.toFloat()
        // Sorting by marker key makes the notes follow the keys' natural order rather than the
        // map's own order.
        val footnotes = chapter.footnotes.toSortedMap()
        val notesHeading = Block.Heading(level = 2, spans = listOf(Span.Text("Notes")))
        // Each note becomes a paragraph that opens with a bold "marker." and an en space, followed
        // by the note's spans.
        val footnoteParagraphs = footnotes.map { (marker, spans) ->
            Block.Paragraph(
                spans = listOf(
                    Span.Text("$marker.", bold = true),
                    Span.Text("\u2002"),
                ) + spans,
            )
        }
        // chapterBlocks must stay index-aligned with paginatedBlocks, so the notes heading and
        // paragraphs are appended in the same order as footnoteCells.
        val chapterBlocks: List<Block> = if (footnotes.isEmpty()) {
            chapter.blocks
        } else {
            chapter.blocks + notesHeading + footnoteParagraphs
        }
        // Notes are set at 85% of the body size.
        val noteStyle = scale(bodyStyle(s.body), 0.85f).justified()
        // A title entry repeats its first paragraph further on; everything before that repeat
        // becomes the title page.
        val titleBlockCount = if (entry.part != "title") 0 else {
            // Example: plain texts [A, B, C, A, …] give indexOfFirst 2 in the dropped list, so the
            // count is 3 and blocks 0–2 form the title page. If the first block has no plain text
            // or is never repeated, the count is 0.
            chapter.blocks.firstOrNull()?.let { first ->
                val t = plainText(first)
                if (t == null) 0
                else chapter.blocks.drop(1).indexOfFirst { plainText(it) == t }.let { if (it >= 0) it + 1 else 0 }
            } ?: 0
        }
        // Index 0 holds the title page, and the other folded indices become null. This keeps the
        // list the same length as chapter.blocks, so piece.block indices still match
        // chapterBlocks.
        val cells = chapter.blocks.mapIndexed { i, block ->
            when {
                titleBlockCount > 0 && i == 0 -> TitlePageSpec(
                    chapter.blocks.take(titleBlockCount).mapNotNull { plainText(it) },
                )
                i < titleBlockCount -> null
                else -> layoutBlock(block, maxWpx, entry)
            }
        }
        // Only the heading goes through layoutBlock. Notes are built directly so they get
        // noteStyle, no break marks and 60% of the paragraph bottom pad.
        val footnoteCells = (if (footnotes.isEmpty()) emptyList<ContentBlock?>() else listOf(layoutBlock(notesHeading, maxWpx, entry))) +
            footnoteParagraphs.map { paragraph ->
                buildParagraph(
                    BlockKind.PARAGRAPH,
                    paragraph.spans,
                    emptyList(),
                    noteStyle,
                    maxWpx,
                    padBottom = s.pt(14f) * 0.6f,
                )
            }
        val paginatedBlocks = cells + footnoteCells
        val head = if (!isHeadEntry(entry)) null else {
            var headScale = 1f
            var headLayout: HeadLayout
            // The head shrinks in steps of 0.1 until its height is at most 60% of the page or the
            // scale falls to 0.45 or below. The scales tried are 1.0, 0.9 … 0.4, so there are at
            // most seven passes.
            while (true) {
                // The chapter's number wins over the entry's, and with neither number there is no
                // number layout.
                val numLayout = (chapter.number ?: entry.number)?.let { number ->
                    layoutText(AnnotatedString(number), scale(bodyStyle(s.headlineStyle).copy(
                        color = Color.Unspecified,
                        fontSize = 76.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFeatureSettings = "lnum",
                        lineHeight = 80.sp,
                    ), headScale), maxWpx)
                }
                val title = chapter.title.ifBlank { entry.title }
                val titleLayout = layoutText(AnnotatedString(title), scale(bodyStyle(s.displayStyle).copy(
                    color = s.accent,
                    fontSize = 38.sp,
                    lineHeight = 46.sp,
                ), headScale), maxWpx)
                // The third argument is 12% of the page height and shrinks along with the head.
                headLayout = HeadLayout(numLayout, titleLayout, 0.12f * s.height * headScale, s.pt(8f))

                if (headLayout.height <= s.height * 0.6f || headScale <= 0.45f) break
                headScale -= 0.1f
            }
            headLayout
        }
        // Text cells can split between lines and tables between rows, while every other cell is
        // placed whole. A figure's height repeats its build: pad + image + caption and gap + pad.
        val sizedBlocks = paginatedBlocks.map { cell ->
            when (cell) {
                is TextBlock -> TextLinesBlock(
                    lines = TextLines(cell.layout),
                    top = cell.padTop,
                    bottom = cell.padBottom,
                    isHeading = cell.kind == BlockKind.H2 || cell.kind == BlockKind.H3,
                )
                is FigureBlock -> WholeSpec(cell.pad + cell.imageHeight + (cell.caption?.size?.height?.plus(cell.gap) ?: 0f) + cell.pad)
                is RuleSpec -> WholeSpec(cell.height)
                is TableBlock -> TableSection(cell.headerHeight, cell.rowHeights, cell.pad, cell.pad)
                is CoverInfo -> WholeSpec(s.height.toFloat())
                is TitlePageSpec -> WholeSpec(s.height.toFloat())
                // Folded title blocks take no height, so only the title page at index 0 occupies
                // space.
                null -> WholeSpec(0f)
                else -> WholeSpec(0f)
            }
        }
        val headSpec = head?.height?.let { HeadSpec(it) }
        // With no head, headSpec is null and every page uses the full height.
        val pages = paginateMeasuredBlocks(sizedBlocks, s.height.toFloat(), headSpec)
        // The printed page in effect: carried from page to page, so a page that starts inside a
        // block without a break mark still gets its label.
        var running: String? = entry.printStart
        // Each page records its first anchor, the printed page in effect at its top, and every
        // printed page that starts on it.
        val screenPages = pages.mapIndexed { idx, plan ->
            val pieces = plan.pieces
            var last: String? = null
            val startsSection = plan.head != null
            val printPages = mutableSetOf<String>()
            // A page that opens with the chapter head anchors at block −1, which lies before any
            // real block.
            var first: Anchor? = if (startsSection) Anchor(chapterIdx, -1, 0) else null
            var topFolio: String? = null
            if (startsSection) {
                // A head page takes its top label from the first block's printed page.
                topFolio = chapterBlocks.firstOrNull()?.print?.page
                topFolio?.lowercase()?.let(printPages::add)
            }
            for (piece in pieces) {
                val src = chapterBlocks.getOrNull(piece.block) ?: continue
                val item = paginatedBlocks.getOrNull(piece.block)
                // The piece's line range [fromLine, toLine) is mapped to character offsets in the
                // block's layout. Empty ranges fall through to the whole-block branch.
                if (piece is LinesBlock && item is TextBlock && piece.toLine > piece.fromLine) {
                    val span = item.layout
                    val startOffset = span.getLineStart(piece.fromLine)
                    val endOffset = span.getLineEnd(piece.toLine - 1, false)
                    if (first == null) first = Anchor(chapterIdx, piece.block, startOffset)
                    val marks = item.markers
                    // A piece that starts mid-block takes the last marker at or before its first
                    // character. When no marker precedes it, it falls back to the block's own
                    // page.
                    if (topFolio == null) topFolio = if (piece.fromLine == 0) src.print.page else
                        marks.lastOrNull { it.first <= startOffset }?.second ?: src.print.page
                    // Only a piece that starts at the block's first line adds the block's page.
                    // Markers inside [startOffset, endOffset) are added as they are met, and last
                    // tracks the latest one.
                    if (piece.fromLine == 0) src.print.page?.let { last = it; printPages += it.lowercase() }
                    marks.filter { it.first in startOffset until endOffset }
                        .forEach { last = it.second; printPages += it.second.lowercase() }
                } else {
                    // A table piece's anchor holds its first row where a text piece's holds a character.
                    if (first == null) first = Anchor(chapterIdx, piece.block, if (piece is RowsBlock) piece.fromRow else 0)
                    if (topFolio == null) topFolio = src.print.page
                    // A table piece that continues from an earlier row does not add the block's
                    // page again.
                    if (piece !is RowsBlock || piece.fromRow == 0) src.print.page?.let { last = it; printPages += it.lowercase() }
                }
            }
            if (topFolio == null) topFolio = running
            // The next page inherits the last label that started here, or else this page's top
            // label.
            running = last ?: topFolio
            // The printed page the screen page starts in is among its labels, first.
            val folios = topFolio?.lowercase()?.let { linkedSetOf(it) + printPages } ?: printPages
            // A page whose pieces map to no chapter block anchors at block 0, offset 0.
            ScreenPage(chapterIdx, idx, plan, topFolio, folios, first ?: Anchor(chapterIdx, 0, 0))
        }
        // This list is indexed like chapterBlocks, including the appended notes blocks.
        val blockPrintPages = chapterBlocks.map { it.print.page }
        return PageLocator(chapterIdx, head, paginatedBlocks, screenPages, blockPrintPages)
    }

    /**
     * The body color overrides the incoming style's color, so callers that need another color copy
     * it in afterwards, as the head title does with the accent.
     */
    private fun bodyStyle(style: TextStyle): TextStyle = style.copy(color = layoutSpec.bodyColor)

    /** A text block: flatten runs + attach the on-page breaks. */
    private fun buildParagraph(
        kind: BlockKind,
        spans: List<Span>,
        breaks: List<Pair<Int, String>>,
        style: TextStyle,
        maxWidthPx: Float,
        marginLeft: Float = 0f,
        padTop: Float = 0f,
        padBottom: Float = 0f,
    ): TextBlock {
        val s = layoutSpec
        // The marks pair a character offset in the annotated text with a printed-page label, which
        // paginate compares against line offsets.
        val (annotated, marks) = buildAnnotatedText(spans, breaks, s.accent, s.muted)
        return TextBlock(kind, layoutText(annotated, style, maxWidthPx), marks, marginLeft, padTop, padBottom)
    }

    private fun buildTable(block: Block.Table, width: Float): ContentBlock {
        val s = layoutSpec
        // The column count is the wider of the header and the longest row, and at least 1, with
        // equal column widths. Example: header 3 and longest row 5 gives 5 columns at 60% size.
        val cols = max(block.header.size, block.rows.maxOfOrNull { it.size } ?: 0).coerceAtLeast(1)
        val colW = width / cols
        val fontScale = when { cols <= 2 -> 0.85f; cols <= 4 -> 0.72f; else -> 0.6f }
        val style = s.body.copy(color = s.bodyColor, fontSize = s.body.fontSize * fontScale)
        // Cell text loses 4pt on each side of its column and is kept at least 1px wide.
        val maxW = (colW - s.pt(4f) * 2).coerceAtLeast(1f)
        fun cell(text: String, header: Boolean) =
            layoutText(AnnotatedString(text), if (header) style.copy(fontWeight = FontWeight.SemiBold) else style, maxW)
        val headerCells = block.header.map { cell(it, true) }
        val rows = block.rows.map { row -> row.map { cell(it, false) } }
        // A table without a header gets a zero-height header row.
        val headerH = if (headerCells.isEmpty()) 0f else rowH(headerCells)
        return TableBlock(block, headerCells, rows, colW, headerH, rows.map(::rowH), pad = s.pt(12f))
    }

    /**
     * A row is as tall as its tallest cell plus 5pt above and below, and an empty row is just the
     * 10pt of padding.
     */
    private fun rowH(cells: List<TextLayoutResult>): Float =
        layoutSpec.pt(5f) * 2 + (cells.maxOfOrNull { it.size.height } ?: 0)

    /**
     * plainText ignores every span that is not Span.Text, so a paragraph made only of other spans
     * counts as having no text.
     */
    companion object {
        /** Trimmed plain text of a paragraph [block]; null for other blocks and for blank text. */
        fun plainText(block: Block): String? = (block as? Block.Paragraph)?.spans
            ?.filterIsInstance<Span.Text>()
            ?.joinToString("") { it.text }
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
    }
}
