package app.reader.layout

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color

/**
 * The figure viewer's pinch and pan handler for [PageDecorationJob] ([SwipeAnimation]): [center]
 * carries the box centre's packed Offset in its value (the decorations type it as a colour),
 * [zoom] holds the zoom factor and [pan] the pan Offset (typed Float there); then the fitted image
 * width, box width, fitted image height and box height.
 */
@Suppress("FunctionName")
fun PageTransformHandler(
    center: Color,
    zoom: MutableState<Float>,
    pan: MutableState<Float>,
    fitWidth: Float,
    maxWidth: Float,
    fitHeight: Float,
    maxHeight: Float,
): (Offset, Offset, Float, Float) -> Unit {
    // The Color's raw 64-bit value holds the packed Offset; toLong keeps the bits unchanged.
    val handler = SwipeAnimation(center.value.toLong(), zoom, pan, fitWidth, maxWidth, fitHeight, maxHeight)
    // One handler is built per call here and then reused for every gesture event.
    return { centroid, panChange, zoomChange, rotation -> handler.invoke(centroid, panChange, zoomChange, rotation) }
}

/**
 * The figure viewer's double-tap handler for [PageDecorationFlow] ([ZoomResetAction]), with the
 * arguments of [PageTransformHandler].
 */
@Suppress("FunctionName")
fun PageDoubleTapHandler(
    center: Color,
    zoom: MutableState<Float>,
    pan: MutableState<Float>,
    fitWidth: Float,
    maxWidth: Float,
    fitHeight: Float,
    maxHeight: Float,
): (Offset) -> Unit {
    // Reads the packed centre the same way as PageTransformHandler.
    val handler = ZoomResetAction(center.value.toLong(), zoom, pan, fitWidth, maxWidth, fitHeight, maxHeight)
    return { tap -> handler.invoke(tap) }
}
