package app.api

/**
 * A payment order; amountSantim holds the price in santim, the Ethiopian birr's hundredth.
 */
data class Order(
    val code: String,
    val status: String,
    val edition: String,
    val amountSantim: Int,
    val telebirr: String,
    val methods: List<PayMethod>,
) {
    /** Methods to show — falls back to the single telebirr account when none are listed. */
    fun availableMethods(): List<PayMethod> =
        methods.ifEmpty { listOf(PayMethod("telebirr", "Telebirr", telebirr)) }

    /**
     * Status is matched exactly, so any other value counts as neither approved nor rejected.
     */
    fun isApproved() = status == "approved"
    fun isRejected() = status == "rejected"
}
