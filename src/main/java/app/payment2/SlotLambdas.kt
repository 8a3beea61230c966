package app.payment2

import androidx.compose.runtime.Composer

/**
 * The payment flow's field labels ([PromptFieldContent], in their order) under the names
 * PaymentStyles wraps.
 */
class SlotLambdas private constructor(private val content: PromptFieldContent) : Function2<Composer, Int, Any?> {
    override fun invoke(composer: Composer, changed: Int): Any? = content.invoke(composer, changed)

    companion object {
        @JvmField val lambda3Body = SlotLambdas(PromptFieldContent.lastFourDigitsField)
        @JvmField val lambda4Body = SlotLambdas(PromptFieldContent.pinField)
        @JvmField val lambda8Body = SlotLambdas(PromptFieldContent.promoCodeField)
        @JvmField val lambda10Body = SlotLambdas(PromptFieldContent.phoneNumberField)
        @JvmField val lambda11Body = SlotLambdas(PromptFieldContent.phoneHintField)
        @JvmField val lambda19Body = SlotLambdas(PromptFieldContent.fallbackField)
    }
}
