// Stands in for the material-icons field caching Icons.Filled.Menu (a_3), built on first use.
package K1

import androidx.compose.ui.graphics.vector.ImageVector

object v_2 {
    @JvmField
    var a_3: ImageVector? = null
}
