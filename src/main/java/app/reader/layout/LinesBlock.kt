/*
 * Describes a run of lines, fromLine to toLine, of the block at index block, with top and bottom
 * padding and a total height, exposed through BlockSpec.
 */
package app.reader.layout

data class LinesBlock(
    @JvmField val block: Int,
    val fromLine: Int,
    val toLine: Int,
    val padTop: Float,
    val padBottom: Float,
    @JvmField val height: Float
) : BlockSpec {
    override fun getBlock(): Int = block

    override fun getHeight(): Float = height

    /**
     * Gives a readable form listing all six fields, for logs and debugging.
     */
    override fun toString(): String =
        "Lines(block=$block, from=$fromLine, to=$toLine, padTop=$padTop, padBottom=$padBottom, height=$height)"
}
