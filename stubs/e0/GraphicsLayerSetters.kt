// Stands in for androidx.compose.ui.graphics.GraphicsLayerScope's scaleX (f), scaleY (g), translationX
// (n) and translationY (q) setters.
package e0

import androidx.compose.ui.graphics.GraphicsLayerScope

fun GraphicsLayerScope.f(value: Float) { scaleX = value }
fun GraphicsLayerScope.g(value: Float) { scaleY = value }
fun GraphicsLayerScope.n(value: Float) { translationX = value }
fun GraphicsLayerScope.q(value: Float) { translationY = value }
