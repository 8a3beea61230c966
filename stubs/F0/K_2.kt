// Stands in for androidx.compose.ui.text.TextStyle under its shortened name.
package F0

import androidx.compose.ui.text.TextStyle

typealias K_2 = TextStyle
