/*
 * Describes a run of table rows, fromRow to toRow, of the block at index block, with top and
 * bottom padding and a total height, exposed through BlockSpec.
 */
package app.reader.layout

data class RowsBlock(
    @JvmField val block: Int,
    val fromRow: Int,
    val toRow: Int,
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
        "Rows(block=$block, from=$fromRow, to=$toRow, padTop=$padTop, padBottom=$padBottom, height=$height)"
}
