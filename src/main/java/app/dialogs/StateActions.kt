package app.dialogs

/** Click action setting a flag state; the same class as [ResetFlagLambda], kind picks the value. */
internal typealias StateAction = ResetFlagLambda

/** Text-field callback writing into a state; the same class as [StateSetter]. */
internal typealias StateUpdate = StateSetter
