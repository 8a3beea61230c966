// Stands in for the material-icons field caching Icons.AutoMirrored.Filled.KeyboardArrowLeft (a_3), built on first use.
package o0

import androidx.compose.ui.graphics.vector.ImageVector

object c_2 {
    @JvmField
    var a_3: ImageVector? = null
}
