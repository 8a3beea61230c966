// Stands in for androidx.compose.ui.graphics.vector.PathNode.RelativeReflectiveCurveTo, built by its coordinates.
package k0

import androidx.compose.ui.graphics.vector.PathNode

class x_2(private val dx1: Float, private val dy1: Float, private val dx2: Float, private val dy2: Float) : () -> PathNode {
    override fun invoke(): PathNode = PathNode.RelativeReflectiveCurveTo(dx1, dy1, dx2, dy2)
}
