/*
 * Purchase state holding one Order; data class equality compares that order.
 */
package app.payment2

import app.api.Order

internal data class Pay(val order: Order) : PurchaseState
