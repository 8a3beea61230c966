package app.api

/** A payment method offered for an order, with the number to pay to. */
data class PayMethod(@JvmField val id: String, @JvmField val label: String, @JvmField val number: String)
