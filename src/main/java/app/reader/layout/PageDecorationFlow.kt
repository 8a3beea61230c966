package app.reader.layout

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pointer-input handler of the figure viewer that only reacts to double taps ([ZoomResetAction]),
 * with the same arguments as [PageDecorationJob].
 */
class PageDecorationFlow(
    private val backgroundColor: Long,
    private val leftContent: MutableState<Float>,
    private val rightContent: MutableState<Offset>,
    private val startPadding: Float,
    private val endPadding: Float,
    private val topPadding: Float,
    private val bottomPadding: Float
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // Single taps and long presses are not handled here.
        scope.detectTapGestures(
            onDoubleTap = ZoomResetAction(
                backgroundColor,
                leftContent,
                rightContent,
                startPadding,
                endPadding,
                topPadding,
                bottomPadding
            ).let { handler -> { tap -> handler.g(tap) } }
        )
    }
}
