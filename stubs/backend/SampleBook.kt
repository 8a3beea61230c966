// Stands in for the shop's content service: a small sample book, made for this project, in the app's formats.
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.zip.CRC32
import java.util.zip.Deflater
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * One edition of the sample book: its manifest JSON (the shape ContentParser.manifest reads) and
 * its chunks (chapter JSON as ContentParser.chapter reads it, and PNG images), each encrypted as
 * CydatorUtils.decryptChunk reads it: a 12-byte nonce, then AES-256-GCM under a per-chunk key,
 * HMAC-SHA256(content key, "cydator/chunk/v1|<edition>/<chunk id>" + 0x01).
 */
class SampleBook(val edition: String, val contentKey: ByteArray) {
    /** Encrypted chunk bytes by chunk id. */
    val chunks: Map<String, ByteArray>

    /** The manifest JSON, served in the clear. */
    val manifest: ByteArray

    init {
        val plain = linkedMapOf<String, ByteArray>()
        chapters.forEach { plain[it.id] = it.json.toString().toByteArray() }
        images.forEach { (id, image) -> plain[id] = placeholderPng(image.width, image.height, image.rgb) }
        chunks = plain.mapValues { (id, bytes) -> encrypt(id, bytes) }
        manifest = buildJsonObject {
            put("edition", edition)
            put("version", 1)
            put("title", "Half a Knife")
            put("revision", "sample-1")
            put("footnote_count", chapters.sumOf { it.json.getValue("footnotes").let { f -> (f as JsonObject).size } })
            putJsonArray("toc") {
                chapters.forEach { c ->
                    add(buildJsonObject {
                        put("id", c.id)
                        put("title", c.title)
                        put("part", c.part)
                        put("blocks", (c.json.getValue("blocks") as JsonArray).size)
                        c.number?.let { put("number", it) }
                        if (c.pages.isNotEmpty()) putJsonArray("pages") { c.pages.forEach { add(JsonPrimitive(it)) } }
                    })
                }
            }
            putJsonArray("chunks") {
                plain.forEach { (id, bytes) ->
                    val image = images[id]
                    add(buildJsonObject {
                        put("id", id)
                        put("kind", if (image != null) "image" else "text")
                        put("bytes", chunks.getValue(id).size)
                        put("sha256", sha256Hex(chunks.getValue(id)))
                        chapters.find { it.id == id }?.let { put("title", it.title) }
                        if (image != null) {
                            put("mime", "image/png")
                            put("w", image.width)
                            put("h", image.height)
                        }
                    })
                }
            }
            putJsonObject("pages") {
                pageTargets.forEach { (label, target) ->
                    put(label, buildJsonArray { add(JsonPrimitive(target.first)); add(JsonPrimitive(target.second)); add(JsonPrimitive(target.third)) })
                }
            }
        }.toString().toByteArray()
    }

    private fun encrypt(chunkId: String, plain: ByteArray): ByteArray {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(contentKey, "HmacSHA256"))
        mac.update("cydator/chunk/v1|$edition/$chunkId".toByteArray(Charsets.UTF_8))
        mac.update(1.toByte())
        val chunkKey = mac.doFinal()
        val nonce = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(chunkKey, "AES"), GCMParameterSpec(128, nonce))
        return nonce + cipher.doFinal(plain)
    }

    /** A chapter chunk with its table-of-contents data. */
    class SampleChapter(
        val id: String,
        val title: String,
        val part: String,
        val number: String?,
        val pages: List<String>,
        val json: JsonObject,
    )

    /** A placeholder image: a plain field with a darker frame. */
    class SampleImage(val width: Int, val height: Int, val rgb: Int)

    companion object {
        private fun text(s: String): JsonElement = JsonPrimitive(s)
        private fun fn(n: Int) = buildJsonObject { put("fn", n) }
        private fun styled(s: String, italic: Boolean = false, bold: Boolean = false) = buildJsonObject {
            put("x", s)
            if (italic) put("i", 1)
            if (bold) put("b", true)
        }

        private fun block(t: String, vararg spans: JsonElement, extra: Map<String, JsonElement> = emptyMap()) =
            JsonObject(mapOf("t" to JsonPrimitive(t), "s" to JsonArray(spans.toList())) + extra)

        private fun pg(label: String) = mapOf("pg" to JsonPrimitive(label))
        private fun brk(offset: Int, label: String) =
            mapOf("brk" to JsonArray(listOf(JsonArray(listOf(JsonPrimitive(offset), JsonPrimitive(label))))))

        private fun chapter(
            id: String,
            title: String,
            part: String,
            number: String?,
            pages: List<String>,
            blocks: List<JsonObject>,
            footnotes: Map<Int, String> = emptyMap(),
        ) = SampleChapter(
            id, title, part, number, pages,
            buildJsonObject {
                put("id", id)
                put("title", title)
                number?.let { put("number", it) }
                put("blocks", JsonArray(blocks))
                putJsonObject("footnotes") { footnotes.forEach { (n, s) -> put(n.toString(), JsonArray(listOf(text(s)))) } }
            },
        )

        /** The images by chunk id: the cover and one figure. */
        val images = linkedMapOf(
            "img-cover" to SampleImage(60, 90, 0x7A3E2B),
            "img-map" to SampleImage(80, 50, 0x3C6E71),
        )

        /** Printed page label -> (chunk id, block index, character offset in the block). */
        val pageTargets = linkedMapOf(
            "1" to Triple("ch1", 0, 0), "2" to Triple("ch1", 4, 40), "3" to Triple("ch2", 0, 0),
            "4" to Triple("ch2", 3, 0), "5" to Triple("ch3", 0, 0),
        )

        /** Cover, three chapters: heading, paragraphs, quote, bullets, rule, table, figure, footnotes, page labels. */
        val chapters = listOf(
            chapter(
                "cover", "Cover", "cover", null, emptyList(),
                listOf(JsonObject(mapOf("t" to JsonPrimitive("img"), "id" to JsonPrimitive("img-cover"), "w" to JsonPrimitive(60), "h" to JsonPrimitive(90)))),
            ),
            chapter(
                "ch1", "The Market at Dawn", "body", "1", listOf("1", "2"),
                listOf(
                    block("h1", text("By the well"), extra = pg("1")),
                    block("p", text("Before the sun cleared the hills, the knife-grinder set up his wheel by the well, where the water carriers passed."), fn(1), text(" He had one knife to sell, and it was only half a knife.")),
                    block("p", text("Selam counted the coins twice. "), styled("Enough for bread,", italic = true), text(" she thought, "), styled("not enough for steel.", bold = true)),
                    block("quote", text("A blade is judged by what it cuts, not by what it costs.")),
                    block("p", text("The grinder laughed when she asked about the handle. The handle, he said, was the half that walked away."), extra = brk(40, "2")),
                    block("li", text("a loaf of barley bread")),
                    block("li", text("a bundle of coffee wrapped in cloth")),
                    block("li", text("the half knife, for later")),
                    block("hr"),
                    block("p", text("She left the market with all three, and with a question that would not let her sleep.")),
                ),
                mapOf(1 to "Water carriers still walk this road each morning; the well is older than the town."),
            ),
            chapter(
                "ch2", "Accounts", "body", "2", listOf("3", "4"),
                listOf(
                    block("h2", text("The blue notebook"), extra = pg("3")),
                    block("p", text("Her uncle kept his accounts in a blue notebook, one line for each thing bought and sold."), fn(2)),
                    JsonObject(
                        mapOf(
                            "t" to JsonPrimitive("table"),
                            "header" to JsonArray(listOf(text("Item"), text("Paid"), text("Sold"))),
                            "rows" to JsonArray(
                                listOf(
                                    JsonArray(listOf(text("Knife blade"), text("40"), text("—"))),
                                    JsonArray(listOf(text("Coffee"), text("12"), text("15"))),
                                    JsonArray(listOf(text("Bread"), text("3"), text("3"))),
                                ),
                            ),
                        ),
                    ),
                    block("p", text("The numbers did not add up, and he knew it."), extra = pg("4")),
                    JsonObject(
                        mapOf(
                            "t" to JsonPrimitive("img"),
                            "id" to JsonPrimitive("img-map"),
                            "w" to JsonPrimitive(80),
                            "h" to JsonPrimitive(50),
                            "cap" to JsonArray(listOf(text("The road from the market to the river."))),
                        ),
                    ),
                    block("p", text("He folded the map along its old creases and gave it to her without a word.")),
                ),
                mapOf(2 to "A blue notebook was the cheapest kind sold in the market that year."),
            ),
            chapter(
                "ch3", "The Road Home", "body", "3", listOf("5"),
                listOf(
                    block("h1", text("Going back"), extra = pg("5")),
                    block("p", text("The river was low. Selam crossed where the stones showed, the half knife wrapped in her shawl."), fn(3)),
                    block("quote", text("What is broken can still be carried.")),
                    block("hr"),
                    block("p", text("— End of the sample —"), extra = mapOf("al" to JsonPrimitive("c"))),
                ),
                mapOf(3 to "In the dry season the river can be crossed on foot in three places."),
            ),
        )

        /** A solid PNG of [width] x [height] in [rgb] with a darker one-pixel frame. */
        fun placeholderPng(width: Int, height: Int, rgb: Int): ByteArray {
            val raw = ByteArrayOutputStream()
            for (y in 0 until height) {
                raw.write(0)
                for (x in 0 until width) {
                    val edge = x == 0 || y == 0 || x == width - 1 || y == height - 1
                    val c = if (edge) (rgb shr 1) and 0x7F7F7F else rgb
                    raw.write(c shr 16 and 0xFF); raw.write(c shr 8 and 0xFF); raw.write(c and 0xFF)
                }
            }
            val deflater = Deflater().apply { setInput(raw.toByteArray()); finish() }
            val packed = ByteArrayOutputStream()
            val buf = ByteArray(4096)
            while (!deflater.finished()) packed.write(buf, 0, deflater.deflate(buf))
            val out = ByteArrayOutputStream()
            out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
            fun int(v: Int) = byteArrayOf((v ushr 24).toByte(), (v ushr 16).toByte(), (v ushr 8).toByte(), v.toByte())
            fun chunk(type: String, data: ByteArray) {
                val typed = type.toByteArray() + data
                out.write(int(data.size)); out.write(typed)
                out.write(int(CRC32().apply { update(typed) }.value.toInt()))
            }
            chunk("IHDR", int(width) + int(height) + byteArrayOf(8, 2, 0, 0, 0))
            chunk("IDAT", packed.toByteArray())
            chunk("IEND", ByteArray(0))
            return out.toByteArray()
        }

        fun sha256Hex(bytes: ByteArray): String =
            MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
    }
}
