// Stands in for androidx.compose.ui.graphics.vector.PathNode.Close (c).
package k0

import androidx.compose.ui.graphics.vector.PathNode

object j_2 {
    @JvmField
    val c: PathNode = PathNode.Close
}
