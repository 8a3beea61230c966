// Stands in for androidx.compose.ui.graphics.GraphicsLayerModifierKt: graphicsLayer(block).
package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer

object GraphicsLayers {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun graphicsLayer(modifier: Modifier, block: Any): Modifier {
        val apply = block as (GraphicsLayerScope) -> Any?
        return modifier.graphicsLayer { apply(this) }
    }
}
