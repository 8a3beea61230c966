/*
 * Immutable holder of an optional head spec and a list of pieces.
 */
package app.reader.layout

data class PagePlan(
    val head: HeadSpec?,
    val pieces: List<Piece>,
)
