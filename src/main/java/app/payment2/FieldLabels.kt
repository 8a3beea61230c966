package app.payment2

import androidx.compose.runtime.Composer

/**
 * The payment flow's field labels ([PromptFieldContent], in their order) under the names
 * PaymentStyles wraps.
 */
class FieldLabels private constructor(private val content: PromptFieldContent) : Function2<Composer, Int, Any?> {
    /**
     * Passes the composer and change mask straight through, so each label composes exactly as its
     * PromptFieldContent entry does.
     */
    override fun invoke(composer: Composer, changed: Int): Any? = content.invoke(composer, changed)

    /**
     * The constructor is private, so these six are the only instances.
     */
    companion object {
        @JvmField val lastFourDigitsLabel = FieldLabels(PromptFieldContent.lastFourDigitsField)
        @JvmField val lastFourDigitsPlaceholder = FieldLabels(PromptFieldContent.lastFourDigitsPlaceholder)
        @JvmField val promoCodeLabel = FieldLabels(PromptFieldContent.promoCodeField)
        @JvmField val phoneNumberLabel = FieldLabels(PromptFieldContent.phoneNumberField)
        @JvmField val phonePlaceholder = FieldLabels(PromptFieldContent.phonePlaceholder)
        @JvmField val transactionPlaceholder = FieldLabels(PromptFieldContent.transactionPlaceholder)
    }
}
