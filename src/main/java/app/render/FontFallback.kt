package app.render

import androidx.compose.ui.text.font.FontFamily

/**
 * The font for characters the reading font lacks (Ethiopic script, for the book's Amharic words):
 * the system sans serif, which carries them.
 */
object FontFallback {
    /** The family fallback runs are set in. */
    @JvmField
    val family: FontFamily = FontFamily.SansSerif

    /** Whether [c] is Ethiopic (U+1200-139F, U+2D80-2DDF, U+AB00-AB2F), which EB Garamond lacks. */
    @JvmStatic
    fun needsFallback(c: Char): Boolean =
        c in '\u1200'..'\u139F' || c in '\u2D80'..'\u2DDF' || c in '\uAB00'..'\uAB2F'
}
