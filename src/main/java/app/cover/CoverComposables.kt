package app.cover

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.reader.layout.CoverInfo

/** The cover page for the Java restart lambdas (ScreenLambda kind 7). */
object CoverComposables {
    /** [content] (the cover image) centred in a box of the cover's proportions. */
    @JvmStatic
    @Composable
    fun showCover(cover: CoverInfo, content: @Composable () -> Any?) {
        // A cover with no usable size (zero or negative width or height) falls back to 2:3
        // portrait, which also keeps the division off zero. For example, 600 by 900 gives 0.667.
        val ratio = if (cover.width > 0 && cover.height > 0) cover.width.toFloat() / cover.height else 2f / 3f
        Box(Modifier.fillMaxWidth().aspectRatio(ratio), contentAlignment = Alignment.Center) { content() }
    }
}
