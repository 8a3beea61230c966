// Stands in for androidx.compose.material3.Typography.labelSmall under its shortened name (o).
package I

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

val Typography.o: TextStyle get() = labelSmall
