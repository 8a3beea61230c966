// Stands in for androidx.compose.material3's LocalTypography (a).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package I

import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Typography
import androidx.compose.runtime.ProvidableCompositionLocal

object R2_2 {
    @JvmField
    val a: ProvidableCompositionLocal<Typography> = LocalTypography
}
