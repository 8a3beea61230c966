// Stands in for androidx.compose.material3's LocalColorScheme (a).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package I

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.ProvidableCompositionLocal

object Q_2 {
    @JvmField
    val a: ProvidableCompositionLocal<ColorScheme> = LocalColorScheme
}
