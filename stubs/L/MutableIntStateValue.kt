// Stands in for androidx.compose.runtime.MutableIntState's intValue (f()), for Kotlin lines that keep it.
package L

import androidx.compose.runtime.MutableIntState

/** intValue */
fun MutableIntState.f(): Int = intValue
