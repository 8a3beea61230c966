package app.payment2

/** The book is already owned. */
internal data class AlreadyOwned(val phone: String) : PurchaseState
