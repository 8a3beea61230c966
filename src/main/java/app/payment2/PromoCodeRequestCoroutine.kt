package app.payment2

import app.api.ApiClient
import app.api.Order
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

// Post the trimmed promo code for the order and parse the order that comes back.
internal suspend fun PaymentViewModel.requestPromo(order: Order, code: String): Order {
    // Whitespace is trimmed before sending; an empty code is still posted.
    val body = buildJsonObject { put("promo", code.trim()) }
    val raw = api.postJson("/shop/orders/${order.code}/promo", body, null)
    // The reply is always parsed with "en" whatever the user's locale.
    return ApiClient.parseOrder(raw, "en")
}
