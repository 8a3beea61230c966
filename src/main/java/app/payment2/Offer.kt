/*
 * Public purchase state whose pricing may be null, unlike internal siblings.
 */
package app.payment2

import app.api.Pricing

data class Offer(val pricing: Pricing?) : PurchaseState
