package app.account

/** One step of the sign-in screen; [AuthScreen] draws a body for each. */
sealed interface AuthStep

/** Asking for the phone number. */
data object ReadyStep : AuthStep

/** The phone already reading on this number said no. */
data object DeniedStep : AuthStep

/** Nobody answered the approval request in time. */
data object NoAnswerStep : AuthStep

/** The number already reads on the two phones one copy allows. */
data object AlreadyOnTwoPhonesStep : AuthStep
