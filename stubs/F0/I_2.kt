// Stands in for androidx.compose.ui.text.TextMeasurer under its shortened name, for Kotlin lines
// that keep it.
package F0

import androidx.compose.ui.text.TextMeasurer

typealias I_2 = TextMeasurer
