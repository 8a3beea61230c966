package app.security

/** The table [CydatorUtils.floatTable] builds once and hands out again. */
internal object FloatCache {
    /**
     * Null until the table is first built.
     */
    @JvmField
    var table: FloatArray? = null
}
