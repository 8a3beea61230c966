package app.account

/** What the sign-in screen shows: the current [step], whether work is in flight, and an optional [message]. */
data class AuthUiState(
    val step: AuthStep = ReadyStep,
    val busy: Boolean = false,
    val message: String? = null,
)
