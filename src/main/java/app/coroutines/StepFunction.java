/*
 * One suspending step that takes a StepScope and a float value.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;

public interface StepFunction {
    Object step(StepScope scope, float value, Continuation continuation);
}
