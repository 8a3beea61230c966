// Stands in for androidx.compose.runtime.MutableState under its shortened name, for Kotlin lines
// that keep it.
package L

import androidx.compose.runtime.MutableState

typealias c0_2 = MutableState<Any?>
