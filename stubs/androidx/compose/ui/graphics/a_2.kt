// Stands in for androidx.compose.ui.graphics.GraphicsLayerModifierKt: graphicsLayer(block) (a).
package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(modifier: Modifier, block: Any): Modifier {
        val apply = block as (GraphicsLayerScope) -> Any?
        return modifier.graphicsLayer { apply(this) }
    }
}
