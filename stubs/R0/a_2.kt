// Stands in for androidx.compose.ui.unit.Constraints' maxWidth (h) and maxHeight (g), as floats.
package R0

import androidx.compose.ui.unit.Constraints

object a_2 {
    @JvmStatic
    fun h(constraints: Constraints): Float = constraints.maxWidth.toFloat()

    @JvmStatic
    fun g(constraints: Constraints): Float = constraints.maxHeight.toFloat()
}
