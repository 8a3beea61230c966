// Stands in for androidx.compose.material3.ModalDrawerSheet, called with its tonal elevation in dp,
// changed flags, container and content colours (0 for the defaults), composer and content.
package I

import androidx.compose.material3.DrawerDefaults
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object r1_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(
        tonalElevation: Float,
        changed: Int,
        containerColor: Long,
        contentColor: Long,
        composer: Composer,
        content: Any,
        modifier: Any?,
        shape: Any?,
        windowInsets: Any?,
    ) {
        val body: @Composable () -> Unit = {
            val container = if (containerColor != 0L) Color(containerColor.toULong()) else DrawerDefaults.modalContainerColor
            ModalDrawerSheet(
                drawerContainerColor = container,
                drawerContentColor = if (contentColor != 0L) Color(contentColor.toULong()) else contentColorFor(container),
                drawerTonalElevation = tonalElevation.dp,
                content = { scopedContent(content, this, currentComposer) },
            )
        }
        composableLambdaInstance(0x3d0a0001, true, body).invoke(composer, 1)
    }
}
