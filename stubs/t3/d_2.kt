// Stands in for the material-icons fields caching Icons.AutoMirrored.Filled.KeyboardArrowRight
// (a_3) and Icons.Filled.CloudDownload (b), built on first use.
package t3

import androidx.compose.ui.graphics.vector.ImageVector

object d_2 {
    @JvmField
    var a_3: ImageVector? = null

    @JvmField
    var b: ImageVector? = null
}
