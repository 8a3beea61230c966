package app.dialogs

import androidx.compose.runtime.MutableState

/** Click action setting a flag state; the same class as [ResetFlagLambda], kind picks the value. */
internal typealias StateAction = ResetFlagLambda

/** Text-field callback writing into a state; the same class as [StateSetter], kind picks the conversion. */
@Suppress("FunctionName", "UNCHECKED_CAST")
internal fun StateUpdate(state: MutableState<*>, kind: Int) = StateSetter(state as MutableState<Any?>, kind)
