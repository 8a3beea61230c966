package app.payment2

import app.api.LocalizedText
import app.api.Order
import java.util.Locale

/** True once the shop has approved the order's payment. */
val Order.isApproved: Boolean get() = isApproved()

/** True once the shop has rejected the order's payment. */
val Order.isRejected: Boolean get() = isRejected()

/** The order's price in santim. */
val Order.price: Int get() = amountSantim

/** Price in santim of each edition, by edition code; empty when the pricing has none. */
@Suppress("UNCHECKED_CAST")
val LocalizedText.amounts: Map<String, Int> get() = editions as? Map<String, Int> ?: emptyMap()

/** A price in santim as birr, for example 35000 -> "350 ETB" and 35050 -> "350.50 ETB". */
fun formatSantim(santim: Int): String {
    val birr = String.format(Locale.US, "%,d", santim / 100)
    val cents = santim % 100
    return if (cents == 0) "$birr ETB" else String.format(Locale.US, "%s.%02d ETB", birr, cents)
}

/** The screens' name for [formatSantim]. */
fun formatPrice(santim: Int): String = formatSantim(santim)
