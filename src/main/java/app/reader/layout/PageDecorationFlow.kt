/*
 * Pointer-input handler that routes double taps to PageDoubleTapHandler, passing it center, the
 * zoom and pan states, and the fitted and maximum widths and heights.
 */
package app.reader.layout

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputScope

internal class PageDecorationFlow(
    private val center: Color,
    private val zoom: MutableState<Float>,
    private val pan: MutableState<Float>,
    private val fitWidth: Float,
    private val maxWidth: Float,
    private val fitHeight: Float,
    private val maxHeight: Float
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // detectTapGestures keeps listening until the pointer input is cancelled; only onDoubleTap
        // is set, so single taps and long presses are ignored here.
        scope.detectTapGestures(
            onDoubleTap = PageDoubleTapHandler(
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
