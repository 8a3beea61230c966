// Stands in for androidx.compose.material3.TopAppBarColors, as packed colours: container (a),
// scrolled container (b), navigation icon (c), title (d) and action icons (e).
package material

class TopAppBarColors(
    @JvmField val a: Long,
    @JvmField val b: Long,
    @JvmField val c: Long,
    @JvmField val d: Long,
    @JvmField val e: Long,
)
