package app.reader.layout

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pointer-input handler of the figure viewer that feeds pinch and pan gestures to
 * [SwipeAnimation]: the box centre (a packed Offset), the zoom and pan states, then the fitted
 * image width, box width, fitted image height and box height.
 */
class PageDecorationJob(
    private val backgroundColor: Long,
    private val leftContent: MutableState<Float>,
    private val rightContent: MutableState<Offset>,
    private val startPadding: Float,
    private val endPadding: Float,
    private val topPadding: Float,
    private val bottomPadding: Float
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // With panZoomLock off, pan and zoom can change together within one gesture.
        scope.detectTransformGestures(
            panZoomLock = false,
            onGesture = SwipeAnimation(
                backgroundColor,
                leftContent,
                rightContent,
                startPadding,
                endPadding,
                topPadding,
                bottomPadding
            ).let { handler -> { centroid, pan, zoom, rotation -> handler.e(centroid, pan, zoom, rotation) } }
        )
    }
}
