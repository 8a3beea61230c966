// Stands in for androidx.compose.ui.text.style.TextAlign's boxing constructor: TextAlign(value).
package style

import androidx.compose.ui.text.style.TextAlign

fun textAlign(value: Int): TextAlign = when (value) {
    1 -> TextAlign.Left
    2 -> TextAlign.Right
    3 -> TextAlign.Center
    4 -> TextAlign.Justify
    5 -> TextAlign.Start
    6 -> TextAlign.End
    else -> TextAlign.Unspecified
}
