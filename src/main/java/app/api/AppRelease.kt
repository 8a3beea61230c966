/*
 * Describes the latest release, oldest supported version code, link and notes.
 */
package app.api

data class AppRelease(
    val latestCode: Int,
    val latestName: String,
    val minSupportedCode: Int,
    @JvmField val url: String,
    val notes: String,
)
