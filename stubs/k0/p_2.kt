// Stands in for androidx.compose.ui.graphics.vector.PathNode.ReflectiveCurveTo, built by its coordinates.
package k0

import androidx.compose.ui.graphics.vector.PathNode

class p_2(private val x1: Float, private val y1: Float, private val x2: Float, private val y2: Float) : () -> PathNode {
    override fun invoke(): PathNode = PathNode.ReflectiveCurveTo(x1, y1, x2, y2)
}
