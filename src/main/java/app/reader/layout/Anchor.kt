package app.reader.layout

/**
 * A position by section, block and character index, with an optional printed page label.
 */
data class Anchor(val section: Int, val block: Int, val char: Int, val folio: String?)
