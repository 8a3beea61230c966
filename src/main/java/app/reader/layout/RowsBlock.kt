package app.reader.layout

/**
 * Slice of a block's rows, fromRow to toRow, with vertical padding and total height.
 */
internal data class RowsBlock(
    override val block: Int,
    val fromRow: Int,
    val toRow: Int,
    val padTop: Float,
    val padBottom: Float,
    override val height: Float
) : BlockSpec {
    /**
     * Names the fields for readable logs.
     */
    override fun toString(): String =
        "Rows(block=$block, from=$fromRow, to=$toRow, padTop=$padTop, padBottom=$padBottom, height=$height)"
}
