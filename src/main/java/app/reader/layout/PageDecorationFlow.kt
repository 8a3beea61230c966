package app.reader.layout

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pointer-input handler that only reacts to double taps, passing the same page state as
 * PageDecorationJob.
 */
internal class PageDecorationFlow(
    private val backgroundColor: Color,
    private val leftContent: MutableState<Float>,
    private val rightContent: MutableState<Float>,
    private val startPadding: Float,
    private val endPadding: Float,
    private val topPadding: Float,
    private val bottomPadding: Float
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // Single taps and long presses are not handled here.
        scope.detectTapGestures(
            onDoubleTap = PageDoubleTapHandler(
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
