// Stands in for androidx.compose.foundation.layout.Arrangement's arrangements.
package t

import androidx.compose.foundation.layout.Arrangement

object k_2 {
    @JvmField
    val e: Arrangement.HorizontalOrVertical = Arrangement.Center
}
