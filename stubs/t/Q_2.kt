// Stands in for androidx.compose.foundation.layout.RowKt.rowMeasurePolicy (a): the measure
// policy of a Row with the given arrangement and vertical alignment.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package t

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object Q_2 {
    @JvmStatic
    fun a(
        horizontalArrangement: Arrangement.Horizontal,
        verticalAlignment: Alignment.Vertical,
        composer: Composer,
        changed: Int,
    ): MeasurePolicy = RowMeasurePolicy(horizontalArrangement, verticalAlignment)
}
