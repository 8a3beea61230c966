// Stands in for androidx.compose.material3.Typography under its shortened name, with the styles the
// Kotlin lines read: headlineMedium (e) and bodyMedium (k).
package I

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

typealias Q2_2 = Typography

/** headlineMedium */
val Typography.e: TextStyle get() = headlineMedium

/** bodyMedium */
val Typography.k: TextStyle get() = bodyMedium
