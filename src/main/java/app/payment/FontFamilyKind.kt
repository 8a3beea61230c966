package app.payment

/** The reading font: EB Garamond or the system sans serif. */
enum class FontFamilyKind { GARAMOND, SANS }
