// Stands in for androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo, built by its coordinates.
package k0

import androidx.compose.ui.graphics.vector.PathNode

class u_2(private val dx: Float, private val dy: Float) : () -> PathNode {
    override fun invoke(): PathNode = PathNode.RelativeLineTo(dx, dy)
}
