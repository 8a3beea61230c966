// Stands in for androidx.compose.foundation.layout.BoxWithConstraintsScope under its shortened name,
// with its constraints (b).
@file:JvmName("BoxWithConstraintsScopeNames")
package t

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.Constraints

typealias s_2 = BoxWithConstraintsScope

/** constraints */
val BoxWithConstraintsScope.b: Constraints get() = constraints
