// Stands in for androidx.compose.foundation.layout.RowKt.rowMeasurePolicy: the measure
// policy of a Row with the given arrangement and vertical alignment.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object RowPolicies {
    /**
     * New policy each call; Compose remembers it.
     */
    @JvmStatic
    fun rowMeasurePolicy(
        horizontalArrangement: Arrangement.Horizontal,
        verticalAlignment: Alignment.Vertical,
        composer: Composer,
        changed: Int,
    ): MeasurePolicy = RowMeasurePolicy(horizontalArrangement, verticalAlignment)
}
