package app.account

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.input.pointer.PointerInputScope
import app.reader.layout.PageDecorationFlow
import app.reader.layout.PageDecorationJob
import app.reader.layout.SwipeAnimation
import app.reader.layout.ZoomResetAction

/**
 * A pointer-input block ([PointerInputScope] receiver) under the two-argument form the image
 * viewer's decompiled code hands to pointerInput.
 */
internal abstract class PointerBlock(private val block: suspend PointerInputScope.() -> Unit) : Function2<Any?, Any?, Any?> {
    /**
     * At runtime, a suspend lambda with a receiver is a function of the receiver and a
     * continuation. The cast lets both pass straight through.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (block as Function2<Any?, Any?, Any?>).invoke(scope, continuation)
}

/**
 * Pinch and pan of the image viewer: zoom stays within 1 to 6 around the fingers' centroid, and
 * the pan ([pan], an [Offset]) is kept inside the fitted image ([PageDecorationJob] and
 * [SwipeAnimation] do the work).
 * [zoom] holds the scale as a Float. The last argument is the unused continuation slot of the
 * handler's decompiled form.
 */
@Suppress("UNCHECKED_CAST")
internal class ImageTransformGestures(
    center: Long,
    zoom: MutableState<Any?>,
    pan: MutableState<Any?>,
    fitWidth: Float,
    maxWidth: Float,
    fitHeight: Float,
    maxHeight: Float,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : PointerBlock({
    /**
     * Color(ULong) rebuilds a colour from its packed raw bits, so center passes through unchanged.
     * The handler is built inside the block, so every run of the block gets a fresh one.
     */
    PageDecorationJob(Color(center.toULong()), zoom as MutableState<Float>, pan as MutableState<Float>, fitWidth, maxWidth, fitHeight, maxHeight)
        .invoke(this)
})

/**
 * Double tap of the image viewer: zooms to 2.5x around the tap, or back to 1x when zoomed
 * ([PageDecorationFlow] and [ZoomResetAction] do the work).
 */
@Suppress("UNCHECKED_CAST")
internal class ImageTapGestures(
    center: Long,
    zoom: MutableState<Any?>,
    pan: MutableState<Any?>,
    fitWidth: Float,
    maxWidth: Float,
    fitHeight: Float,
    maxHeight: Float,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : PointerBlock({
    // Same setup as the transform gestures, with the same packed center and the same bounds.
    PageDecorationFlow(Color(center.toULong()), zoom as MutableState<Float>, pan as MutableState<Float>, fitWidth, maxWidth, fitHeight, maxHeight)
        .invoke(this)
})

/**
 * Applies the image viewer's [zoom] (a Float) and [pan] (an [Offset]) to the image's graphics
 * layer, at draw time.
 */
internal class ImageLayer(
    private val zoom: MutableState<Any?>,
    private val pan: MutableState<Any?>,
) : (Any?) -> Any? {
    override fun invoke(layer: Any?): Any? {
        val scope = layer as GraphicsLayerScope
        // Going through Number accepts the zoom whether it is boxed as a Float or as another
        // numeric type.
        val scale = (zoom.value as Number).toFloat()
        // The same factor on both axes keeps the image's aspect ratio.
        scope.scaleX = scale
        scope.scaleY = scale
        // pan must hold an Offset here; any other value throws ClassCastException at draw time.
        val offset = pan.value as Offset
        scope.translationX = offset.x
        scope.translationY = offset.y
        return Unit
    }
}
