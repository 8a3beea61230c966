/*
 * Page content giving a cover's chunk id with its width and height.
 */
package app.reader.layout

data class CoverInfo(val chunkId: String, val width: Int, val height: Int) : PageContent
