package app.payment

/** The reading theme, stored by name under [AppPreferences.themeKey]. */
enum class ReadingTheme { LIGHT, SEPIA, DARK }
