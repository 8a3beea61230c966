// Stands in for androidx.compose.ui.graphics.SolidColor, built from a packed colour; invoking it
// gives the real brush.
package graphics

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

class PackedSolidColor(private val color: Long) : () -> Brush {
    override fun invoke(): Brush = SolidColor(Color(color.toULong()))
}
