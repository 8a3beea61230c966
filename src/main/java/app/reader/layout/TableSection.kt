/*
 * Records a measured table's header height, each row's height, and its top and bottom.
 */
package app.reader.layout

/** A measured table. */
data class TableSection(
    val header: Float,
    val rows: List<Float>,
    val top: Float,
    val bottom: Float,
) : MeasuredItem {
    override fun toString(): String = "Table(header=$header, rows=$rows, top=$top, bottom=$bottom)"
}
