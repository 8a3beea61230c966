/*
 * Turns UTF-8 JSON bytes into the reader's manifest and chapter models through one private lenient
 * Json instance. manifest and chapter each parse the root object, read required keys with !! or
 * getValue so that a missing key throws, and fill optional keys with defaults. Chapter blocks go
 * through block, which picks a Block type from the "t" tag, and text arrays go through spans and
 * toSpan, which map strings and small objects to Span values. Optional entries of the wrong shape,
 * such as page targets, print breaks, unknown block tags and unrecognized span objects, are
 * dropped instead of failing the whole document.
 */
package com.cydator.reader.data.model

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** Decodes the content JSON format into typed values. */
object ContentParser {

    /**
     * Lenient mode lets parseToJsonElement accept non-standard input such as unquoted keys and
     * string values.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    /** Applies the parser's JSON settings (unknown keys ignored, lenient) to [builder]. */
    fun configureJson(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.isLenient = true
    }

    /**
     * edition, toc and chunks are required: if one is absent, !! throws a NullPointerException,
     * and a value of the wrong kind makes the jsonArray or jsonPrimitive accessor throw. Other
     * keys fall back to defaults, such as version 1 and footnoteCount 0.
     */
    fun manifest(bytes: ByteArray): Manifest {
        val root = parse(bytes)
        return Manifest(
            edition = root["edition"]!!.jsonPrimitive.content,
            version = root["version"]?.jsonPrimitive?.intOrNull ?: 1,
            title = root["title"]?.jsonPrimitive?.content ?: "Half a Knife",
            toc = root["toc"]!!.jsonArray.map { it.jsonObject.toToc() },
            chunks = root["chunks"]!!.jsonArray.map { it.jsonObject.toChunk() },
            footnoteCount = root["footnote_count"]?.jsonPrimitive?.intOrNull ?: 0,
            revision = root["revision"]?.jsonPrimitive?.content ?: "",
            pages = root["pages"]?.jsonObject.orEmpty().mapNotNull { (label, target) ->
                val parts = runCatching { target.jsonArray }.getOrNull() ?: return@mapNotNull null
                // An entry is dropped unless it is an array holding an id string and an integer
                // block index; the third element is optional and defaults to 0.
                val chunkId = parts.getOrNull(0)?.jsonPrimitive?.content ?: return@mapNotNull null
                val blockIndex = parts.getOrNull(1)?.jsonPrimitive?.intOrNull ?: return@mapNotNull null
                // Labels are lowercased, so lookups by label ignore case; if "XII" and "xii" both
                // appear, toMap keeps whichever comes later.
                label.lowercase() to
                    PageTarget(chunkId, blockIndex, parts.getOrNull(2)?.jsonPrimitive?.intOrNull ?: 0)
            }.toMap(),
        )
    }

    /**
     * id and blocks are required, while footnotes, title and number may be absent; a footnote key
     * that is not an integer, such as "a", is skipped.
     */
    fun chapter(bytes: ByteArray): Chapter {
        val root = parse(bytes)
        return Chapter(
            footnotes = root["footnotes"]?.jsonObject.orEmpty().mapNotNull { (key, value) ->
                val number = key.toIntOrNull() ?: return@mapNotNull null
                // Unlike page targets, a footnote value that is not an array throws instead of
                // being dropped.
                number to value.jsonArray.spans()
            }.toMap(),
            id = root["id"]!!.jsonPrimitive.content,
            title = root["title"]?.jsonPrimitive?.content ?: "",
            blocks = root["blocks"]!!.jsonArray.mapNotNull { it.jsonObject.block() },
            number = root["number"]?.jsonPrimitive?.content,
        )
    }

    /**
     * decodeToString reads the bytes as UTF-8, and jsonObject throws if the root is not an object.
     */
    private fun parse(bytes: ByteArray) = json.parseToJsonElement(bytes.decodeToString()).jsonObject

    /**
     * Lets an absent optional object be iterated as an empty map.
     */
    private fun JsonObject?.orEmpty(): Map<String, JsonElement> = this ?: emptyMap()

    /**
     * A missing id makes getValue throw NoSuchElementException. bytes is read from the primitive's
     * text, so both 1048576 and "1048576" give 1048576L, while a non-numeric value gives 0.
     */
    private fun JsonObject.toChunk() = ChunkEntry(
        id = getValue("id").jsonPrimitive.content,
        kind = this["kind"]?.jsonPrimitive?.content ?: "text",
        bytes = this["bytes"]?.jsonPrimitive?.content?.toLongOrNull() ?: 0,
        sha256 = this["sha256"]?.jsonPrimitive?.content ?: "",
        title = this["title"]?.jsonPrimitive?.content,
        mime = this["mime"]?.jsonPrimitive?.content,
        width = this["w"]?.jsonPrimitive?.intOrNull ?: 0,
        height = this["h"]?.jsonPrimitive?.intOrNull ?: 0,
    )

    /**
     * The optional "pages" array supplies the print start and end labels; if the array is absent
     * or too short, the matching value is null.
     */
    private fun JsonObject.toToc(): TocEntry {
        val pages = this["pages"]?.jsonArray
        return TocEntry(
            id = getValue("id").jsonPrimitive.content,
            title = this["title"]?.jsonPrimitive?.content ?: "",
            part = this["part"]?.jsonPrimitive?.content ?: "body",
            blocks = this["blocks"]?.jsonPrimitive?.intOrNull ?: 0,
            number = this["number"]?.jsonPrimitive?.content,
            printStart = pages?.getOrNull(0)?.jsonPrimitive?.content,
            printEnd = pages?.getOrNull(1)?.jsonPrimitive?.content,
        )
    }

    private fun JsonObject.block(): Block? {
        val print = PrintPages(
            printStart = this["pg"]?.jsonPrimitive?.content,
            breaks = this["brk"]?.jsonArray?.mapNotNull { entry ->
                // A break is kept only when both its offset and its label are present.
                val pair = runCatching { entry.jsonArray }.getOrNull() ?: return@mapNotNull null
                // For "brk": [[12,"xiv"],[5],"x"], only (12, "xiv") survives, because [5] has no
                // label and "x" is not an array.
                val offset = pair.getOrNull(0)?.jsonPrimitive?.intOrNull ?: return@mapNotNull null
                val label = pair.getOrNull(1)?.jsonPrimitive?.content ?: return@mapNotNull null
                offset to label
            } ?: emptyList(),
        )
        // Spans of this block's "s" array, or none.
        val blockSpans = { this["s"]?.jsonArray?.spans() ?: emptyList() }
        // blockSpans is a lambda, so "s" is parsed only by branches that use it; "img", "table"
        // and "hr" never read it. A paragraph is centered only when "al" is exactly "c", and a
        // figure is full-page whenever the "full" key exists, whatever its value.
        return when (this["t"]?.jsonPrimitive?.content) {
            "h1" -> Block.Heading(1, blockSpans(), print)
            "h2" -> Block.Heading(2, blockSpans(), print)
            "h3" -> Block.Heading(3, blockSpans(), print)
            "h4" -> Block.Heading(4, blockSpans(), print)
            "p" -> Block.Paragraph(blockSpans(), print, align = this["al"]?.jsonPrimitive?.content == "c")
            "quote" -> Block.Quote(blockSpans(), print)
            "li" -> Block.Bullet(blockSpans(), print)
            "img" -> Block.Figure(
                assetId = getValue("id").jsonPrimitive.content,
                width = this["w"]?.jsonPrimitive?.intOrNull ?: 0,
                height = this["h"]?.jsonPrimitive?.intOrNull ?: 0,
                caption = this["cap"]?.jsonArray?.spans() ?: emptyList(),
                fullPage = this["full"] != null,
                print = print,
            )
            "table" -> Block.Table(
                header = this["header"]?.jsonArray
                    ?.map { it.jsonPrimitive.content } ?: emptyList(),
                rows = this["rows"]?.jsonArray
                    ?.map { row -> row.jsonArray.map { it.jsonPrimitive.content } } ?: emptyList(),
                print = print,
            )
            "hr" -> Block.Rule(print)
            else -> null // Unknown block types are skipped, not fatal.
        }
    }

    // Flags arrive either as JSON booleans or as 0/1.
    private fun JsonObject.flag(key: String): Boolean {
        val value = this[key]?.jsonPrimitive
        // "b": true and "b": 1 give true; "b": 0, "b": "yes" and an absent key give false.
        return value?.booleanOrNull ?: (value?.intOrNull == 1)
    }

    // Bare strings become plain text spans; other non-object elements are skipped.
    private fun JsonArray.spans(): List<Span> = mapNotNull { el ->
        when {
            // isString keeps only quoted strings, so numbers, booleans and JSON null are skipped.
            el is JsonPrimitive && el.isString -> Span.Text(el.content)
            el is JsonObject -> el.toSpan()
            else -> null
        }
    }

    /**
     * Keys are tested in this order: fn, then sup, then x. So {"fn":3,"x":"a"} becomes
     * Footnote(3), and a non-integer fn falls through to the later checks.
     */
    private fun JsonObject.toSpan(): Span? = when {
        this["fn"]?.jsonPrimitive?.intOrNull != null -> Span.Footnote(this["fn"]!!.jsonPrimitive.int)
        this["sup"] != null -> Span.Marker(this["sup"]!!.jsonPrimitive.content)
        this["x"] != null -> Span.Text(
            text = this["x"]!!.jsonPrimitive.content,
            bold = flag("b"),
            italic = flag("i"),
            underline = flag("u"),
            code = flag("c"),
        )
        else -> null
    }
}
