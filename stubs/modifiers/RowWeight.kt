// Stands in for androidx.compose.foundation.layout.RowScopeInstance.weight(Modifier, 1f, true)
// (rowWeight).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package modifiers

import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.Modifier

fun rowWeight(): Modifier = with(RowScopeInstance) { Modifier.weight(1f, true) }
