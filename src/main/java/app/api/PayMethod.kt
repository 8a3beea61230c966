package app.api

/** A payment method offered for an order, with the number to pay to. */
data class PayMethod(val id: String, val label: String, val number: String)
