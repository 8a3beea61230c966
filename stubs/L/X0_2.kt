// Stands in for androidx.compose.runtime.ProvidableCompositionLocal under its shortened name.
package L

import androidx.compose.runtime.ProvidableCompositionLocal

typealias X0_2 = ProvidableCompositionLocal<*>
