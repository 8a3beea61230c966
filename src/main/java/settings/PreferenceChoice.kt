package settings

/** The reading theme chosen in the reading settings ([app.payment.ReadingTheme]). */
typealias PreferenceChoice = app.payment.ReadingTheme
