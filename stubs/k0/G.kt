// Stands in for androidx.compose.ui.graphics.vector.VectorKt's DefaultFillType (a):
// PathFillType.NonZero.
package k0

object G {
    @JvmField
    val a: Int = 0
}
