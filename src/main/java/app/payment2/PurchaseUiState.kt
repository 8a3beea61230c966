package app.payment2

/** What the screen should be showing right now. */
data class PurchaseUiState(
    val step: PurchaseState = PurchaseState.Initial,
    val busy: Boolean = false,
    /** A short line of feedback for the user. */
    val message: String? = null,
)
