package app.reader.layout

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pointer-input handler that feeds pan and zoom gestures to PageTransformHandler with the page's
 * colour, content offsets and paddings.
 */
internal class PageDecorationJob(
    private val backgroundColor: Color,
    private val leftContent: MutableState<Float>,
    private val rightContent: MutableState<Float>,
    private val startPadding: Float,
    private val endPadding: Float,
    private val topPadding: Float,
    private val bottomPadding: Float
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // With panZoomLock off, pan and zoom can change together within one gesture.
        scope.detectTransformGestures(
            panZoomLock = false,
            onGesture = PageTransformHandler(
                backgroundColor,
                leftContent,
                rightContent,
                startPadding,
                endPadding,
                topPadding,
                bottomPadding
            )
        )
    }
}
