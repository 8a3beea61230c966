// Stands in for androidx.compose.ui.graphics.vector.PathNode.MoveTo, built by its coordinates.
package k0

import androidx.compose.ui.graphics.vector.PathNode

class n_2(private val x: Float, private val y: Float) : () -> PathNode {
    override fun invoke(): PathNode = PathNode.MoveTo(x, y)
}
