/*
 * Position value: a section, block (default -1), char (default 0) and optional folio.
 */
package app.reader.layout

data class Anchor(@JvmField val section: Int, @JvmField val block: Int = -1, val char: Int = 0, val folio: String? = null)
