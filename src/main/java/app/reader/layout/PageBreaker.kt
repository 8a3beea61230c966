package app.reader.layout

/** Slack for rounding in the heights, in pixels: a piece this much too tall still fits. */
private const val FIT_SLACK = 0.5f

/**
 * Breaks a chapter's measured blocks onto pages of height [pageH].
 *
 * - Text ([TextLinesBlock]) splits between lines into [LinesBlock] pieces; its top padding goes with
 *   its first line and its bottom padding with its last.
 * - Tables ([TableSection]) split between rows into [RowsBlock] pieces; each piece shows the header
 *   again above its rows.
 * - Other blocks ([WholeSpec]) stay whole as [WholeBlock]; one taller than a page gets a page of its
 *   own. Zero-height blocks (folded title blocks, cover paragraphs) get no piece.
 * - The first page keeps [head]'s height free for the chapter head, and only it carries the head.
 * - A heading never ends a page: it moves to the next page unless the start of what follows it
 *   (a first line, the header and first row, or a whole block) fits under it.
 *
 * Every block index of [items] is the index of the block in the chapter. A chapter with nothing to
 * show still gets one (empty) page.
 */
fun paginateMeasuredBlocks(items: List<MeasuredItem>, pageH: Float, head: HeadSpec?): List<PagePlan> {
    val pages = ArrayList<PagePlan>()
    var pieces = ArrayList<Piece>()
    // The first page starts with the head's height already used.
    var used = head?.height ?: 0f

    fun left(): Float = pageH - used

    fun newPage() {
        // pages is empty only on the first call, so only the first page gets the head.
        pages += PagePlan(if (pages.isEmpty()) head else null, pieces)
        pieces = ArrayList()
        used = 0f
    }

    fun place(piece: Piece) {
        pieces += piece
        used += piece.height
    }

    // Nothing but the head is on the page: a piece that does not fit here fits nowhere.
    fun pageEmpty(): Boolean = pieces.isEmpty()

    for ((index, item) in items.withIndex()) {
        when (item) {
            is TextLinesBlock -> {
                val lines = item.lines
                val count = lines.lineCount
                // A block with no lines is placed as its padding alone, or skipped when it has
                // none.
                if (count == 0) {
                    if (item.top + item.bottom > 0f) {
                        if (item.top + item.bottom > left() + FIT_SLACK && !pageEmpty()) newPage()
                        place(LinesBlock(index, 0, 0, item.top, item.bottom, item.top + item.bottom))
                    }
                    continue
                }
                val whole = item.top + lines.height(0, count) + item.bottom
                if (item.isHeading) {
                    // Kept whole, and kept with the start of the next block.
                    val need = whole + firstStep(items.getOrNull(index + 1))
                    if (need > left() + FIT_SLACK && !pageEmpty()) newPage()
                    // A heading that fits on no page falls through and is split between lines like
                    // plain text.
                    if (whole <= left() + FIT_SLACK || pageEmpty() && whole <= pageH + FIT_SLACK) {
                        place(LinesBlock(index, 0, count, item.top, item.bottom, whole))
                        continue
                    }
                }
                var from = 0
                while (from < count) {
                    // The top padding goes only with the first piece.
                    val top = if (from == 0) item.top else 0f
                    // The most lines from `from` that fit in what is left of the page.
                    var to = from
                    while (to < count) {
                        val bottom = if (to + 1 == count) item.bottom else 0f
                        // Example: with 100 left, top padding 10 and 30-pixel lines, three lines
                        // take 100 and fit, and a fourth breaks.
                        if (top + lines.height(from, to + 1) + bottom > left() + FIT_SLACK) break
                        to++
                    }
                    // Not even one line fits: break the page, or on an empty page force one line.
                    if (to == from) {
                        if (!pageEmpty()) {
                            newPage()
                            continue
                        }
                        // A line taller than a page still gets shown, alone.
                        to = from + 1
                    }
                    val bottom = if (to == count) item.bottom else 0f
                    place(LinesBlock(index, from, to, top, bottom, top + lines.height(from, to) + bottom))
                    from = to
                    if (from < count) newPage()
                }
            }
            is TableSection -> {
                val count = item.rows.size
                if (count == 0) {
                    val height = item.top + item.header + item.bottom
                    if (height > left() + FIT_SLACK && !pageEmpty()) newPage()
                    place(RowsBlock(index, 0, 0, item.top, item.bottom, height))
                    continue
                }
                var from = 0
                while (from < count) {
                    val top = if (from == 0) item.top else 0f
                    var to = from
                    var rowsHeight = 0f
                    while (to < count) {
                        val bottom = if (to + 1 == count) item.bottom else 0f
                        // The header counts on every piece, since each piece shows it again.
                        if (top + item.header + rowsHeight + item.rows[to] + bottom > left() + FIT_SLACK) break
                        rowsHeight += item.rows[to]
                        to++
                    }
                    if (to == from) {
                        if (!pageEmpty()) {
                            newPage()
                            continue
                        }
                        // One row taller than a page is shown alone with its header.
                        rowsHeight = item.rows[from]
                        to = from + 1
                    }
                    val bottom = if (to == count) item.bottom else 0f
                    place(RowsBlock(index, from, to, top, bottom, top + item.header + rowsHeight + bottom))
                    from = to
                    if (from < count) newPage()
                }
            }
            is WholeSpec -> {
                // Zero or negative heights get no piece.
                if (item.height <= 0f) continue
                if (item.height > left() + FIT_SLACK && !pageEmpty()) newPage()
                place(WholeBlock(item.height, index))
            }
        }
    }
    // Flushes the last page; an empty chapter still gets one page, carrying the head.
    if (pieces.isNotEmpty() || pages.isEmpty()) newPage()
    return pages
}

/** Height of the least of [next] that may follow a heading on its page; 0 when nothing follows. */
private fun firstStep(next: MeasuredItem?): Float = when (next) {
    is TextLinesBlock -> next.top + (if (next.lines.lineCount > 0) next.lines.height(0, 1) else 0f) +
        (if (next.lines.lineCount <= 1) next.bottom else 0f)
    is TableSection -> next.top + next.header + (next.rows.firstOrNull() ?: 0f) +
        (if (next.rows.size <= 1) next.bottom else 0f)
    is WholeSpec -> next.height
    else -> 0f
}
