package app.payment

/** The book's offer as the settings and details screens are handed it: the shop's pricing. */
interface PaymentPlan
