/*
 * Value record of one screen page; equality compares all six fields.
 */
package app.reader.layout

data class ScreenPage(
    val section: Int,
    val index: Int,
    val plan: PagePlan,
    val topFolio: String?,
    val folios: Set<String>,
    val anchor: Anchor,
)
