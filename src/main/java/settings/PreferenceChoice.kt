package settings

/** The reading theme chosen in the reading settings ([app.payment.BookSource]). */
typealias PreferenceChoice = app.payment.BookSource
