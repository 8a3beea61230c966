// Stands in for the androidx.compose.material3.ColorScheme colours the Kotlin lines read as packed
// longs: onSurfaceVariant (s).
package I

import androidx.compose.material3.ColorScheme

/** onSurfaceVariant */
val ColorScheme.s: Long get() = onSurfaceVariant.value.toLong()
