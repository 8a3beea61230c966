// Stands in for androidx.compose.material3.DrawerValue under its shortened name.
package I

import androidx.compose.material3.DrawerValue

typealias m0_2 = DrawerValue
