package app.payment2

import app.api.LocalizedText

/**
 * Pricing may be null when no price text is available.
 */
data class Offer(val pricing: LocalizedText?) : PurchaseState
