package app.payment2

import app.api.Pricing
import app.api.Order

/** True once the shop has approved the order's payment. */
val Order.isApproved: Boolean get() = isApproved()

/** True once the shop has rejected the order's payment. */
val Order.isRejected: Boolean get() = isRejected()

/** Price in santim of each edition, by edition code; empty when the pricing has none. */
@Suppress("UNCHECKED_CAST")
val Pricing.amounts: Map<String, Int> get() = editions as? Map<String, Int> ?: emptyMap()
