// Stands in for androidx.compose.ui.graphics.vector.PathBuilder: its node list (a) and moveTo (i),
// lineTo (g), lineToRelative (h), horizontalLineToRelative (f), verticalLineToRelative (k),
// curveTo (d), curveToRelative (e) and close (c).
package L

import androidx.compose.ui.graphics.vector.PathNode

class V0_2(@Suppress("UNUSED_PARAMETER") mask: Int) {
    @JvmField
    val a: ArrayList<Any> = ArrayList(32)

    fun i(x: Float, y: Float): V0_2 = add(PathNode.MoveTo(x, y))

    fun g(x: Float, y: Float): V0_2 = add(PathNode.LineTo(x, y))

    fun h(dx: Float, dy: Float): V0_2 = add(PathNode.RelativeLineTo(dx, dy))

    fun f(dx: Float): V0_2 = add(PathNode.RelativeHorizontalTo(dx))

    fun k(dy: Float): V0_2 = add(PathNode.RelativeVerticalTo(dy))

    fun d(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float): V0_2 =
        add(PathNode.CurveTo(x1, y1, x2, y2, x3, y3))

    fun e(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float): V0_2 =
        add(PathNode.RelativeCurveTo(dx1, dy1, dx2, dy2, dx3, dy3))

    fun c(): V0_2 = add(PathNode.Close)

    private fun add(node: PathNode): V0_2 {
        a.add(node)
        return this
    }
}
