package app.reader.layout

/**
 * Slice of a block's lines, fromLine to toLine, with vertical padding and total height.
 */
internal data class LinesBlock(
    override val block: Int,
    val fromLine: Int,
    val toLine: Int,
    val padTop: Float,
    val padBottom: Float,
    override val height: Float
) : BlockSpec {
    /**
     * Names the fields for readable logs.
     */
    override fun toString(): String =
        "Lines(block=$block, from=$fromLine, to=$toLine, padTop=$padTop, padBottom=$padBottom, height=$height)"
}
