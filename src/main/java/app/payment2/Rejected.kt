package app.payment2

import app.api.Order

/**
 * Purchase state holding one Order; data class equality compares that order.
 */
internal data class Rejected(val order: Order) : PurchaseState
