// Stands in for the shop's backend (billing, phone sign-in, content, release check) at ApiClient.baseUrl.
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * In-memory stand-in for the shop's server. Everything it answers is built from the requests it
 * got: orders stay unpaid until [approveOrder] or [rejectOrder] is called (by a test),
 * an approved order gives its phone the book, and sign-in hands out sessions whose entitlement
 * token is signed with this server's own Ed25519 key (the app's check refuses it), and whose
 * content key opens the [SampleBook] chunks.
 *
 * Paths are those of ApiClient, CheckLatestVersion and the app's coroutines under "/app/v1".
 * Errors are `{"error": code}` with a non-2xx status.
 */
class Backend(
    private val port: Int = 0,
    private val priceSantim: Int = 35_000,
    private val telebirrNumber: String = "0911000000",
    private val cbeAccount: String = "1000000000000",
    private val deviceLimit: Int = 2,
) {
    private val random = SecureRandom()
    private val json = Json { ignoreUnknownKeys = true }
    private val signingKey = Ed25519PrivateKeyParameters(random)
    private val contentKey = ByteArray(32).also { random.nextBytes(it) }
    private val book = SampleBook("en", contentKey)
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    private class OrderRec(
        val code: String,
        val phone: String,
        val edition: String,
        var amount: Int,
        val methods: List<String>,
        var status: String = "pending",
        var txn: String? = null,
    )

    private class DeviceRec(val id: String, val label: String, var lastSeen: Long)
    private class AccountRec(val phone: String, val editions: MutableSet<String> = linkedSetOf(), val devices: MutableList<DeviceRec> = mutableListOf())
    private class TokenRec(val phone: String, val installId: String)
    private class SignInRequest(val id: String, val phone: String, val installId: String, val label: String, val expiresAt: Long, var status: String = "pending")
    private class Promo(val percentOff: Int, var usesLeft: Int, val expiresAt: Long)

    private val orders = mutableMapOf<String, OrderRec>()
    private val accounts = mutableMapOf<String, AccountRec>()
    private val accessTokens = mutableMapOf<String, TokenRec>()
    private val refreshTokens = mutableMapOf<String, TokenRec>()
    private val requests = mutableMapOf<String, SignInRequest>()
    private val promos = mutableMapOf<String, Promo>()
    private var release: JsonObject? = null
    private val attempts = mutableMapOf<String, MutableList<Long>>()

    /** Base address to give the app as `cydator.baseUrl`, valid once started. */
    val baseUrl: String get() = "http://127.0.0.1:${server!!.address.port}/app/v1"

    /** Starts listening on 127.0.0.1 (port 0 picks a free one). */
    fun start(): Backend {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/app/v1/") { ex -> handle(ex) }
        executor = Executors.newFixedThreadPool(4).also { s.executor = it }
        s.start()
        server = s
        return this
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
    }

    // ----- the shop's own actions (tests call these) ---------------------------------------

    /** Staff approve the payment: the order's phone now owns the edition. */
    @Synchronized
    fun approveOrder(code: String) {
        val order = orders.getValue(code)
        order.status = "approved"
        accounts.getOrPut(order.phone) { AccountRec(order.phone) }.editions += order.edition
    }

    @Synchronized
    fun rejectOrder(code: String) {
        orders.getValue(code).status = "rejected"
    }

    /** Status of an order, for tests. */
    @Synchronized
    fun orderStatus(code: String): String? = orders[code]?.status

    /** Codes of the orders made for [phone], oldest first. */
    @Synchronized
    fun ordersOf(phone: String): List<String> = orders.values.filter { it.phone == normalizePhone(phone) }.map { it.code }

    /** Adds a promo code taking [percentOff] percent off, usable [uses] times until [expiresAtMillis]. */
    @Synchronized
    fun addPromo(code: String, percentOff: Int, uses: Int = 1, expiresAtMillis: Long = Long.MAX_VALUE) {
        promos[code.uppercase()] = Promo(percentOff, uses, expiresAtMillis)
    }

    /** Publishes the release description that the app's update check reads. */
    @Synchronized
    fun publishRelease(latestCode: Int, latestName: String, minSupportedCode: Int, url: String, notes: String) {
        release = buildJsonObject {
            put("latest_code", latestCode)
            put("latest_name", latestName)
            put("min_supported_code", minSupportedCode)
            put("url", url)
            put("notes_en", notes)
        }
    }

    // ----- HTTP -------------------------------------------------------------------------

    private class Fail(val status: Int, val code: String) : Exception(code)

    private class Reply(val status: Int, val body: ByteArray, val type: String)

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val path = ex.requestURI.path.removePrefix("/app/v1")
            val body = ex.requestBody.readBytes().decodeToString()
            val j = if (body.isBlank()) JsonObject(emptyMap()) else json.parseToJsonElement(body).jsonObject
            val bearer = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            synchronized(this) { route(ex.requestMethod, path.trimEnd('/').split('/').drop(1), j, bearer) }
        } catch (f: Fail) {
            Reply(f.status, """{"error":"${f.code}"}""".toByteArray(), "application/json")
        } catch (e: Exception) {
            Reply(400, """{"error":"bad_request"}""".toByteArray(), "application/json")
        }
        ex.responseHeaders.add("Content-Type", reply.type)
        ex.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        ex.responseBody.use { it.write(reply.body) }
    }

    private fun ok(o: JsonObject) = Reply(200, o.toString().toByteArray(), "application/json")
    private val done get() = ok(buildJsonObject { put("ok", true) })

    private fun route(method: String, p: List<String>, j: JsonObject, bearer: String?): Reply = when {
        method == "GET" && p == listOf("shop", "pricing") -> ok(buildJsonObject {
            put("currency", "ETB")
            putJsonObject("editions") { book.edition.let { put(it, priceSantim.toString()) } }
            put("telebirr", telebirrNumber)
        })
        method == "POST" && p == listOf("shop", "orders") -> ok(createOrder(j))
        method == "GET" && p.size == 3 && p[0] == "shop" && p[1] == "orders" -> ok(orderJson(order(p[2])))
        method == "POST" && p.size == 4 && p[0] == "shop" && p[1] == "orders" && p[3] == "submit" -> ok(submit(order(p[2]), j))
        method == "POST" && p.size == 4 && p[0] == "shop" && p[1] == "orders" && p[3] == "promo" -> ok(promo(order(p[2]), j))
        method == "POST" && p == listOf("auth", "phone") -> ok(signIn(j))
        method == "POST" && p == listOf("auth", "phone", "poll") -> ok(poll(j))
        method == "POST" && p == listOf("auth", "refresh") -> ok(refresh(j))
        method == "POST" && p == listOf("auth", "logout") -> {
            refreshTokens.remove(str(j, "refresh"))
            done
        }
        method == "GET" && p == listOf("auth", "requests") -> ok(pending(caller(bearer)))
        method == "POST" && p.size == 3 && p[0] == "auth" && p[1] == "requests" -> {
            decide(caller(bearer), p[2], j["approve"]?.jsonPrimitive?.booleanOrNull ?: false)
            done
        }
        method == "GET" && p == listOf("account") -> ok(account(caller(bearer), bearer!!))
        method == "DELETE" && p == listOf("account") -> {
            deleteAccount(caller(bearer))
            done
        }
        method == "GET" && p.size == 3 && p[0] == "content" -> content(caller(bearer), p[1], p[2])
        method == "GET" && p == listOf("release") -> ok(release ?: throw Fail(404, "no_release"))
        else -> throw Fail(404, "not_found")
    }

    // ----- shop -------------------------------------------------------------------------

    private fun str(j: JsonObject, key: String): String? = j[key]?.jsonPrimitive?.contentOrNull

    private fun newId(n: Int = 8): String {
        val alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        return (1..n).map { alphabet[random.nextInt(alphabet.length)] }.joinToString("")
    }

    private fun token(): String = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(24).also { random.nextBytes(it) })

    /** "+<8-15 digits>", or an Ethiopian "09…"/"9…" number; anything else is "invalid_phone". */
    private fun normalizePhone(raw: String?): String {
        val s = raw?.replace(Regex("[\\s-]"), "") ?: ""
        return when {
            Regex("\\+\\d{8,15}").matches(s) -> s
            Regex("0[79]\\d{8}").matches(s) -> "+251" + s.drop(1)
            Regex("[79]\\d{8}").matches(s) -> "+251$s"
            else -> throw Fail(400, "invalid_phone")
        }
    }

    /** More than five sign-ins or orders for one phone within a minute is "rate_limited" (429). */
    private fun countAttempt(phone: String) {
        val now = System.currentTimeMillis()
        val recent = attempts.getOrPut(phone) { mutableListOf() }.apply { removeAll { it < now - 60_000 } }
        if (recent.size >= 5) throw Fail(429, "rate_limited")
        recent += now
    }

    private fun order(code: String) = orders[code] ?: throw Fail(404, "order_not_found")

    private fun createOrder(j: JsonObject): JsonObject {
        val phone = normalizePhone(str(j, "phone"))
        countAttempt(phone)
        val edition = str(j, "edition") ?: "en"
        if (edition != book.edition) throw Fail(400, "unknown_edition")
        if (accounts[phone]?.editions?.contains(edition) == true) throw Fail(409, "already_owned")
        val methods = j["pay_methods"]?.jsonArray?.map { it.jsonPrimitive.content } ?: listOf("telebirr")
        val rec = OrderRec(newId(), phone, edition, priceSantim, methods)
        orders[rec.code] = rec
        return orderJson(rec)
    }

    private fun orderJson(o: OrderRec) = buildJsonObject {
        put("code", o.code)
        put("status", o.status)
        put("edition", o.edition)
        put("amount_santim", o.amount)
        put("telebirr", telebirrNumber)
        putJsonArray("methods") {
            o.methods.forEach { m ->
                add(
                    if (m.startsWith("cbe")) {
                        buildJsonObject { put("id", "cbe"); put("label", "CBE"); put("number", cbeAccount) }
                    } else {
                        buildJsonObject { put("id", m); put("label", "Telebirr"); put("number", telebirrNumber) }
                    },
                )
            }
        }
    }

    /** Telebirr needs a 10-character transaction number, CBE the payer's last four account digits. */
    private fun submit(o: OrderRec, j: JsonObject): JsonObject {
        if (o.status == "rejected") throw Fail(409, "order_rejected")
        if (o.status == "approved") return orderJson(o)
        val txn = str(j, "telebirr_txn")?.trim().orEmpty()
        val acct4 = str(j, "payer_acct4").orEmpty()
        val isCbe = str(j, "method")?.startsWith("cbe") == true
        val requireTxn = j["require_txn"]?.jsonPrimitive?.booleanOrNull ?: true
        when {
            isCbe && !Regex("\\d{4}").matches(acct4) && !Regex("[A-Z0-9]{10}").matches(txn.uppercase()) -> throw Fail(400, "invalid_txn")
            !isCbe && requireTxn && !Regex("[A-Z0-9]{10}").matches(txn.uppercase()) -> throw Fail(400, "invalid_txn")
        }
        o.txn = txn.ifBlank { acct4 }
        o.status = "submitted"
        return orderJson(o)
    }

    private fun promo(o: OrderRec, j: JsonObject): JsonObject {
        val p = promos[str(j, "promo")?.trim()?.uppercase()] ?: throw Fail(400, "promo_invalid")
        if (System.currentTimeMillis() > p.expiresAt) throw Fail(400, "promo_expired")
        if (p.usesLeft <= 0) throw Fail(400, "promo_used_up")
        p.usesLeft--
        o.amount = o.amount * (100 - p.percentOff.coerceIn(0, 100)) / 100
        if (o.amount == 0) approveOrder(o.code)
        return orderJson(o)
    }

    // ----- sign-in ----------------------------------------------------------------------

    private fun masked(phone: String) = phone.take(4) + "•".repeat((phone.length - 7).coerceAtLeast(0)) + phone.takeLast(3)

    /** A new session for [installId] on [phone]'s account (the device joins or is seen again). */
    private fun session(phone: String, installId: String, label: String): JsonObject {
        val acct = accounts.getValue(phone)
        val now = System.currentTimeMillis()
        acct.devices.find { it.id == installId }?.let { it.lastSeen = now }
            ?: acct.devices.add(DeviceRec(installId, label, now))
        val access = token()
        val refresh = token()
        accessTokens[access] = TokenRec(phone, installId)
        refreshTokens[refresh] = TokenRec(phone, installId)
        return buildJsonObject {
            put("status", "signed_in")
            put("access", access)
            put("refresh", refresh)
            put("entitlement", entitlement(acct, now / 1000))
            putJsonArray("editions") { acct.editions.forEach { add(JsonPrimitive(it)) } }
            putJsonObject("content_keys") { acct.editions.forEach { put(it, contentKey.joinToString("") { b -> "%02x".format(b) }) } }
            put("watermark", masked(phone))
            put("device_id", installId)
        }
    }

    /** "payload.signature" in base64url, as CydatorUtils.parseSessionToken reads it, signed with this server's key. */
    private fun entitlement(acct: AccountRec, now: Long): String {
        val payload = buildJsonObject {
            put("acct", acct.phone.hashCode().toUInt().toString(16))
            put("inst", "stand-in")
            putJsonArray("ed") { acct.editions.forEach { add(JsonPrimitive(it)) } }
            put("wm", masked(acct.phone))
            put("iat", now)
            put("exp", now + 30L * 24 * 3600)
        }.toString()
        val enc = Base64.getUrlEncoder().withoutPadding()
        val p64 = enc.encodeToString(payload.toByteArray())
        val signer = Ed25519Signer().apply { init(true, signingKey) }
        val bytes = p64.toByteArray(Charsets.US_ASCII)
        signer.update(bytes, 0, bytes.size)
        return p64 + "." + enc.encodeToString(signer.generateSignature())
    }

    private fun signIn(j: JsonObject): JsonObject {
        val phone = normalizePhone(str(j, "phone"))
        countAttempt(phone)
        val installId = str(j, "install_id") ?: throw Fail(400, "install_id_missing")
        val label = str(j, "device_label") ?: "Phone"
        val acct = accounts[phone]?.takeIf { it.editions.isNotEmpty() } ?: throw Fail(403, "not_owned")
        if (acct.devices.isEmpty() || acct.devices.any { it.id == installId }) return session(phone, installId, label)
        if (acct.devices.size >= deviceLimit) throw Fail(409, "device_limit")
        val req = SignInRequest(newId(12), phone, installId, label, System.currentTimeMillis() + 1_800_000)
        requests[req.id] = req
        return buildJsonObject {
            put("status", "needs_approval")
            put("request_id", req.id)
            putJsonArray("ask") { acct.devices.forEach { add(JsonPrimitive(it.label)) } }
            put("expires_in", 1800)
        }
    }

    private fun poll(j: JsonObject): JsonObject {
        val req = requests[str(j, "request_id")] ?: throw Fail(404, "request_not_found")
        if (req.installId != str(j, "install_id")) throw Fail(403, "request_not_found")
        if (req.status == "pending" && System.currentTimeMillis() > req.expiresAt) req.status = "expired"
        return when (req.status) {
            "approved" -> {
                if (accounts[req.phone]?.devices?.size ?: deviceLimit >= deviceLimit) throw Fail(409, "device_limit")
                requests.remove(req.id)
                session(req.phone, req.installId, req.label)
            }
            else -> buildJsonObject { put("status", req.status) }
        }
    }

    private fun refresh(j: JsonObject): JsonObject {
        val rec = refreshTokens[str(j, "refresh")] ?: throw Fail(401, "refresh_invalid")
        val acct = accounts[rec.phone]
        if (rec.installId != str(j, "install_id") || acct == null || acct.devices.none { it.id == rec.installId }) {
            throw Fail(401, "refresh_invalid")
        }
        refreshTokens.remove(str(j, "refresh"))
        return session(rec.phone, rec.installId, acct.devices.first { it.id == rec.installId }.label)
    }

    private fun caller(bearer: String?): TokenRec {
        val rec = accessTokens[bearer] ?: throw Fail(401, "token_invalid")
        if (accounts[rec.phone]?.devices?.any { it.id == rec.installId } != true) throw Fail(401, "token_invalid")
        return rec
    }

    private fun pending(who: TokenRec) = buildJsonObject {
        val now = System.currentTimeMillis()
        putJsonArray("requests") {
            requests.values.filter { it.phone == who.phone && it.status == "pending" && it.expiresAt > now }.forEach {
                add(buildJsonObject { put("id", it.id); put("label", it.label) })
            }
        }
    }

    private fun decide(who: TokenRec, id: String, approve: Boolean) {
        val req = requests[id]?.takeIf { it.phone == who.phone && it.status == "pending" } ?: throw Fail(404, "request_not_found")
        if (approve && accounts.getValue(who.phone).devices.size >= deviceLimit) throw Fail(409, "device_limit")
        req.status = if (approve) "approved" else "denied"
    }

    private fun account(who: TokenRec, bearer: String): JsonObject {
        val acct = accounts.getValue(who.phone)
        return buildJsonObject {
            put("masked_phone", masked(acct.phone))
            putJsonArray("editions") { acct.editions.forEach { add(JsonPrimitive(it)) } }
            putJsonArray("devices") {
                acct.devices.forEach { d ->
                    add(buildJsonObject {
                        put("id", d.id)
                        put("label", d.label)
                        put("last_seen", d.lastSeen)
                        put("current", d.id == accessTokens[bearer]?.installId)
                    })
                }
            }
            put("device_limit", deviceLimit)
        }
    }

    private fun deleteAccount(who: TokenRec) {
        accounts.remove(who.phone)
        accessTokens.values.removeAll { it.phone == who.phone }
        refreshTokens.values.removeAll { it.phone == who.phone }
        requests.values.removeAll { it.phone == who.phone }
    }

    // ----- content ----------------------------------------------------------------------

    private fun content(who: TokenRec, edition: String, item: String): Reply {
        if (edition != book.edition) throw Fail(404, "unknown_edition")
        if (accounts[who.phone]?.editions?.contains(edition) != true) throw Fail(403, "not_owned")
        return if (item == "manifest") {
            Reply(200, book.manifest, "application/json")
        } else {
            Reply(200, book.chunks[item] ?: throw Fail(404, "chunk_not_found"), "application/octet-stream")
        }
    }

    companion object {
        /**
         * Runs the stand-in until stopped, on the port given as the first argument or the system
         * property `backend.port` (default 8089):
         * `mvn -q compile exec:java -Dexec.mainClass=backend.Backend -Dbackend.port=8089`.
         */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = (args.firstOrNull() ?: System.getProperty("backend.port"))?.toIntOrNull() ?: 8089
            val backend = Backend(port).start()
            println("Backend stand-in at ${backend.baseUrl}  (run the app with -Dcydator.baseUrl=${backend.baseUrl})")
            // Orders stay unpaid here: only a test's own approveOrder/rejectOrder call settles one.
            Thread.currentThread().join()
        }
    }
}
