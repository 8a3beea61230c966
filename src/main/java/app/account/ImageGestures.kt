package app.account

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.input.pointer.PointerInputScope

/** Unpacks an offset kept as its packed long. */
private fun unpack(packed: Long) = Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))

/**
 * Pinch and pan of the image viewer: zoom stays within 1 to 6 around the fingers' centroid, and
 * the pan ([pan], an [Offset]) is kept inside the fitted image by [PaywallRenderer.clampOffset].
 * [zoom] holds the scale as a Float. The last argument is the unused continuation slot of the
 * handler's decompiled form.
 */
internal class ImageTransformGestures(
    private val center: Long,
    private val zoom: MutableState<Any?>,
    private val pan: MutableState<Any?>,
    private val fitWidth: Float,
    private val maxWidth: Float,
    private val fitHeight: Float,
    private val maxHeight: Float,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : L2.e_2 {
    private val block: suspend PointerInputScope.() -> Unit = {
        detectTransformGestures { centroid, panChange, zoomChange, _ ->
            val current = (zoom.value as Number).toFloat()
            val next = (current * zoomChange).coerceIn(1f, 6f)
            val fromCenter = centroid - unpack(center)
            val moved = ((pan.value as Offset) - fromCenter) * (next / current) + fromCenter + panChange
            zoom.value = next
            pan.value = if (next == 1f) {
                Offset.Zero
            } else {
                unpack(PaywallRenderer.clampOffset(fitWidth, maxWidth, fitHeight, maxHeight, moved.packedValue, next))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (block as Function2<Any?, Any?, Any?>).invoke(scope, continuation)
}

/** Double tap of the image viewer: zooms to 2.5x around the tap, or back to 1x when zoomed. */
internal class ImageTapGestures(
    private val center: Long,
    private val zoom: MutableState<Any?>,
    private val pan: MutableState<Any?>,
    private val fitWidth: Float,
    private val maxWidth: Float,
    private val fitHeight: Float,
    private val maxHeight: Float,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : L2.e_2 {
    private val block: suspend PointerInputScope.() -> Unit = {
        detectTapGestures(onDoubleTap = { tap ->
            if ((zoom.value as Number).toFloat() > 1f) {
                zoom.value = 1f
                pan.value = Offset.Zero
            } else {
                zoom.value = 2.5f
                val target = (unpack(center) - tap) * 1.5f
                pan.value = unpack(PaywallRenderer.clampOffset(fitWidth, maxWidth, fitHeight, maxHeight, target.packedValue, 2.5f))
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (block as Function2<Any?, Any?, Any?>).invoke(scope, continuation)
}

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
        val scale = (zoom.value as Number).toFloat()
        scope.scaleX = scale
        scope.scaleY = scale
        val offset = pan.value as Offset
        scope.translationX = offset.x
        scope.translationY = offset.y
        return Unit
    }
}
