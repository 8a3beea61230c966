package app.reader.layout

import com.cydator.reader.data.model.Block

data class TableBlock(
    val block: Block.Table,
    val header: ArrayList<String>,
    val rows: ArrayList<List<String>>,
    val columnWidth: Float,
    val headerHeight: Float,
    val rowHeights: ArrayList<Float>,
    val pad: Float,
) : ContentBlock {
    /**
     * Same layout as the generated form, with the class name shortened to Table.
     */
    override fun toString(): String =
        "Table(block=$block, header=$header, rows=$rows, columnWidth=$columnWidth, headerHeight=$headerHeight" +
            ", rowHeights=$rowHeights, pad=$pad)"
}
