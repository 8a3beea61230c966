// Stands in for androidx.compose.runtime.MutableIntState under its shortened name, for Kotlin lines
// that keep it.
package L

import androidx.compose.runtime.MutableIntState

typealias g0_2 = MutableIntState

/** intValue */
fun MutableIntState.f(): Int = intValue
