// Stands in for androidx.compose.ui.graphics.vector.PathNode.VerticalTo, built by its coordinates.
package k0

import androidx.compose.ui.graphics.vector.PathNode

class A_2(private val y: Float) : () -> PathNode {
    override fun invoke(): PathNode = PathNode.VerticalTo(y)
}
