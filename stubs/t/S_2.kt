// Stands in for androidx.compose.ui.layout.MeasurePolicy under its shortened name.
package t

import androidx.compose.ui.layout.MeasurePolicy

typealias S_2 = MeasurePolicy
