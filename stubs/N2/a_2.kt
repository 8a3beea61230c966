// Stands in for androidx.compose.ui.geometry.Offset(x, y) as its packed value (e) and
// androidx.compose.foundation.Image for an ImageBitmap (c), called with its composer.
package N2

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap

object a_2 {
    @JvmStatic
    fun e(x: Float, y: Float): Long = Offset(x, y).packedValue

    @JvmStatic
    fun c(bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { Image(bitmap, contentDescription, modifier) }
        composableLambdaInstance(0x1a6e0001, true, body).invoke(composer, 1)
    }
}
