// Stands in for androidx.compose.ui.text.font.FontFamily.Companion: SansSerif (e).
package K0

import androidx.compose.ui.text.font.FontFamily

object o_2 {
    @JvmField
    val e: FontFamily = FontFamily.SansSerif
}
