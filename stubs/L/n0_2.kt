// Stands in for androidx.compose.runtime.CompositionLocalMap under its shortened name.
package L

import androidx.compose.runtime.CompositionLocalMap

typealias n0_2 = CompositionLocalMap
