package app.reader.layout

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pointer-input handler that feeds pan and zoom gestures to PageTransformHandler with the box centre,
 * the zoom and pan states, and the fitted image and box sizes.
 */
internal class PageDecorationJob(
    private val center: Color,
    private val zoom: MutableState<Float>,
    private val pan: MutableState<Float>,
    private val fitWidth: Float,
    private val maxWidth: Float,
    private val fitHeight: Float,
    private val maxHeight: Float
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // With panZoomLock off, pan and zoom can change together within one gesture.
        scope.detectTransformGestures(
            panZoomLock = false,
            onGesture = PageTransformHandler(
                center,
                zoom,
                pan,
                fitWidth,
                maxWidth,
                fitHeight,
                maxHeight
            )
        )
    }
}
