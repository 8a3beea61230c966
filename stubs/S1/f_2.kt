// Stands in for the material-icons field caching Icons.Filled.Settings (a_3), built on first use.
package S1

object f_2 {
    @JvmField
    var a_3: androidx.compose.ui.graphics.vector.ImageVector? = null
}
