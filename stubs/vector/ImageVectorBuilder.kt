// Stands in for androidx.compose.ui.graphics.vector.ImageVector.Builder: the constructor with its
// default mask, addPath with a fill (as ImageVectorKt's path helper) and build. Path nodes
// come as PathNodes, the fill as a Brush or a SolidColor stand-in.
package vector

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

class ImageVectorBuilder(
    name: String,
    defaultWidth: Float,
    defaultHeight: Float,
    viewportWidth: Float,
    viewportHeight: Float,
    tintColor: Long,
    tintBlendMode: Int,
    autoMirror: Boolean,
    mask: Int,
) {
    /**
     * This stub ignores tintBlendMode; ImageVector.Builder applies the mode it is given.
     */
    private val builder = ImageVector.Builder(
        name = name,
        defaultWidth = defaultWidth.dp,
        defaultHeight = defaultHeight.dp,
        viewportWidth = viewportWidth,
        viewportHeight = viewportHeight,
        tintColor = if (mask and 32 == 0) Color(tintColor.toULong()) else Color.Unspecified,
        autoMirror = autoMirror,
    )

    fun build(): ImageVector = builder.build()

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun addPath(builder: ImageVectorBuilder, nodes: List<*>, fill: Any) {
            val path = nodes.map { node -> node as PathNode }
            builder.builder.addPath(pathData = path, fill = if (fill is Brush) fill else (fill as () -> Brush)())
        }
    }
}
