// Stands in for androidx.compose.foundation.Image for an ImageBitmap, called with its composer, and
// builds the "go to page" icon.
package image

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap

object Images {
    /**
     * Ignores changed and leaves alignment, content scale, alpha and colour filter at their
     * defaults, whereas Compose's Image uses changed to decide whether to skip.
     */
    @JvmStatic
    fun image(bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { Image(bitmap, contentDescription, modifier) }
        composableLambdaInstance(0x1a6e0001, true, body).invoke(composer, 1)
    }

    // The "go to page" icon (material-icons' Filled.ArrowForward), built on first use.
    private var goToPage: androidx.compose.ui.graphics.vector.ImageVector? = null

    @JvmStatic
    fun goToPageIcon(): androidx.compose.ui.graphics.vector.ImageVector = goToPage
        ?: androidx.compose.ui.graphics.vector.ImageVector.Builder(
            name = "Filled.ArrowForward",
            defaultWidth = androidx.compose.ui.unit.Dp(24f),
            defaultHeight = androidx.compose.ui.unit.Dp(24f),
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).addPath(
            pathData = androidx.compose.ui.graphics.vector.PathParser()
                .parsePathString("M12,4l-1.41,1.41L16.17,11H4v2h12.17l-5.58,5.59L12,20l8,-8z").toNodes(),
            fill = androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color.Black),
        ).build().also { goToPage = it }
}
