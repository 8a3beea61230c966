package app.render

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.cydator.reader.R

/**
 * The EB Garamond reading font, from the app's font resources (regular, italic, bold, bold italic).
 * The files under res/font are a copy of a serif font this machine has, under EB Garamond's name.
 */
object GaramondHolder {
    /**
     * Four faces, one for each pairing of normal or bold weight with upright or italic. Text
     * asking for one of these gets that file.
     */
    @JvmField
    val fontFamily: FontFamily = FontFamily(
        Font(R.font.eb_garamond_regular),
        Font(R.font.eb_garamond_italic, style = FontStyle.Italic),
        Font(R.font.eb_garamond_bold, weight = FontWeight.Bold),
        Font(R.font.eb_garamond_bold_italic, weight = FontWeight.Bold, style = FontStyle.Italic),
    )
}
