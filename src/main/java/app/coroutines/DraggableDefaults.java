/*
 * Builds a draggable modifier by chaining a DraggableElement onto the given one. Default arguments
 * are chosen from a bit mask, and two shared callbacks that do nothing are reused.
 */
package app.coroutines;

import androidx.compose.foundation.gestures.DraggableElement;

import interaction.InteractionStream;

import kotlin.jvm.functions.Function3;

import ui.Modifier;

public abstract class DraggableDefaults {
    /**
     * Kinds 0 and 1 of SuspendLambdaSwitch only return Unit, so a single instance of each serves
     * every call.
     */
    public static final SuspendLambdaSwitch SHARED_START_LAMBDA;
    public static final SuspendLambdaSwitch SHARED_STOP_LAMBDA;

    static {
        SHARED_START_LAMBDA = new SuspendLambdaSwitch(3, null, 0);
        SHARED_STOP_LAMBDA = new SuspendLambdaSwitch(3, null, 1);
    }

    // Bits of defaultMask select the default for enabled (4), interaction source (8), start immediately (16), stop callback (64) and reverse (128)
    public static Modifier draggable(Modifier modifier, DragState state, DragAxis axis, boolean enabled, InteractionStream interactionSource, boolean startImmediately, Function3 onStopped, boolean reverse, int defaultMask) {
        // For example, a mask of 12 forces enabled to true and the interaction source to null,
        // while the rest are used as passed. The start callback is always SHARED_START_LAMBDA.
        return modifier.then(new DraggableElement(state, axis, (defaultMask & 4) != 0 ? true : enabled, (defaultMask & 8) != 0 ? null : interactionSource, (defaultMask & 16) != 0 ? false : startImmediately, SHARED_START_LAMBDA, (defaultMask & 64) != 0 ? SHARED_STOP_LAMBDA : onStopped, (defaultMask & 128) != 0 ? false : reverse));
    }
}
