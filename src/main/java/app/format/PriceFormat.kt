package app.format

import java.util.Locale

/** A price in santim as birr, for example 35000 -> "350 ETB" and 35050 -> "350.50 ETB". */
fun formatSantim(santim: Int): String {
    // Locale.US fixes comma grouping and a dot, so 12345650 gives "123,456.50 ETB".
    val birr = String.format(Locale.US, "%,d", santim / 100)
    val cents = santim % 100
    return if (cents == 0) "$birr ETB" else String.format(Locale.US, "%s.%02d ETB", birr, cents)
}
