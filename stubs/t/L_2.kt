// Stands in for androidx.compose.foundation.layout.PaddingValues under its shortened name.
package t

import androidx.compose.foundation.layout.PaddingValues

typealias L_2 = PaddingValues
