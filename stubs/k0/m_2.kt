// Stands in for androidx.compose.ui.graphics.vector.PathNode.LineTo, built by its coordinates.
package k0

import androidx.compose.ui.graphics.vector.PathNode

class m_2(private val x: Float, private val y: Float) : () -> PathNode {
    override fun invoke(): PathNode = PathNode.LineTo(x, y)
}
