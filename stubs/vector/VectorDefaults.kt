// Stands in for androidx.compose.ui.graphics.vector.VectorKt's DefaultFillType:
// PathFillType.NonZero.
package vector

object VectorDefaults {
    @JvmField
    val defaultFillType: Int = 0
}
