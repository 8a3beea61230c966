package app.book

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import app.payment.ReadingTheme
import app.payment.FontFamilyKind

/** The book's look for the Java restart lambdas (ActionLambda's default kind). */
object BookComposables {
    /**
     * Shows [content] in the reading theme ([theme]: light, sepia or dark paper) with the
     * reading font family ([font]) as the default text font.
     */
    @JvmStatic
    @Composable
    fun showBook(theme: ReadingTheme, font: FontFamilyKind, content: @Composable () -> Any?) {
        val colors = when (theme) {
            ReadingTheme.DARK -> darkColorScheme()
            // Sepia is the light scheme with one shared colour for background and surface. All
            // other colours keep the light defaults.
            ReadingTheme.SEPIA -> lightColorScheme(background = Color(0xFFF4ECD8), surface = Color(0xFFF4ECD8))
            ReadingTheme.LIGHT -> lightColorScheme()
        }
        // Every font kind other than SANS gets serif.
        val family = if (font == FontFamilyKind.SANS) FontFamily.SansSerif else FontFamily.Serif
        // base is the enclosing theme's typography, so every other style carries over.
        val base = MaterialTheme.typography
        // Only the two body styles take the reading font; titles and labels keep the default.
        val typography = base.copy(
            bodyLarge = base.bodyLarge.copy(fontFamily = family),
            bodyMedium = base.bodyMedium.copy(fontFamily = family),
        )
        MaterialTheme(colorScheme = colors, typography = typography) { content() }
    }
}
