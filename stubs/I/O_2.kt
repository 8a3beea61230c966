// Stands in for androidx.compose.material3.ColorScheme under its shortened name, with the colours the
// Kotlin lines read as packed longs: onSurfaceVariant (s).
package I

import androidx.compose.material3.ColorScheme

typealias O_2 = ColorScheme

/** onSurfaceVariant */
val ColorScheme.s: Long get() = onSurfaceVariant.value.toLong()
