// Stands in for the material-icons fields caching Icons.Filled.Menu (menu), Icons.Filled.Settings
// (settings), Icons.Filled.FormatSize (formatSize), Icons.AutoMirrored.Filled.KeyboardArrowLeft
// (keyboardArrowLeft), Icons.AutoMirrored.Filled.KeyboardArrowRight (keyboardArrowRight) and
// Icons.Filled.CloudDownload (cloudDownload), each built on first use.
package icons

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Fields only; material-icons' getters build each icon.
 */
object CachedIcons {
    @JvmField
    var menu: ImageVector? = null

    @JvmField
    var settings: ImageVector? = null

    @JvmField
    var formatSize: ImageVector? = null

    @JvmField
    var keyboardArrowLeft: ImageVector? = null

    @JvmField
    var keyboardArrowRight: ImageVector? = null

    @JvmField
    var cloudDownload: ImageVector? = null
}
