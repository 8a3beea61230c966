package app.dialogs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * The kind chooses the role: 0 sets text and marks the flag true, 1 stores a shortened code and
 * clears the second state, and any other kind applies scale and offset to a layer.
 */
class FieldCallbacks(val first: MutableState<Any?>, val second: MutableState<Any?>, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val text = value as String?
                first.value = text
                second.value = true
            }
            1 -> {
                val text = value as String
                // take is applied with 6 to the typed text before it is stored.
                val shortened = text.take(6)
                first.value = shortened
                second.value = null
            }
            else -> {
                // Applies the scale and offset states to the graphics layer
                val layer = value as GraphicsLayerScope
                val scale: State<Any?> = first
                // The same scale value goes to both scaleX and scaleY, so the image keeps its
                // proportions when scaled.
                layer.scaleX = (scale.value as Number).toFloat()
                layer.scaleY = (scale.value as Number).toFloat()
                val offset: State<Any?> = second
                // x and y are the parts of the same offset value.
                layer.translationX = (offset.value as androidx.compose.ui.geometry.Offset).x
                layer.translationY = (offset.value as androidx.compose.ui.geometry.Offset).y
            }
        }
        return Unit
    }
}
