// Stands in for androidx.compose.foundation.layout.BoxScopeInstance (instance) and its align.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package modifiers

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object BoxScopes {
    @JvmField
    val instance: BoxScopes = this

    fun align(modifier: Modifier, alignment: Alignment): Modifier = with(BoxScopeInstance) { modifier.align(alignment) }
}
