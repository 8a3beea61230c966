// Stands in for the material-icons field caching Icons.Filled.FormatSize (a), built on first use.
package J1

import androidx.compose.ui.graphics.vector.ImageVector

object z_2 {
    @JvmField
    var a: ImageVector? = null
}
