// Stands in for androidx.compose.ui.graphics.RectangleShapeKt: RectangleShape (a).
package e0

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object L_2 {
    @JvmField
    val a: Shape = RectangleShape
}
