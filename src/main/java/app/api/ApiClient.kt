package app.api

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Client for the app's HTTP API: orders, phone sign-in, session refresh and the content
 * manifest. One OkHttp client instance is shared by all requests.
 */
class ApiClient {
    val baseUrl = configuredBaseUrl()
    /**
     * Unknown response fields are ignored, so added server fields do not break parsing.
     */
    private val json = Json { ignoreUnknownKeys = true }
    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(45, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .build()

    fun fetchOrder(code: String): Order {
        val body = parseBody(send("GET", "/shop/orders/$code", null, null))
        // Orders fetched here carry no edition fallback other than "en" when the server omits
        // "edition".
        return parseOrder(body, "en")
    }

    /**
     * Shop pricing (GET /shop/pricing): currency "ETB", no editions and an empty telebirr number
     * when the fields are absent; an edition price that is not an integer fails the fetch.
     */
    fun fetchPricing(): Pricing {
        val j = parseBody(send("GET", "/shop/pricing", null, null))
        val editions = j["editions"]?.jsonObject
            ?.mapValues { it.value.jsonPrimitive.content.toInt() } ?: emptyMap()
        return Pricing(j["currency"]?.jsonPrimitive?.contentOrNull ?: "ETB", editions, optionalString(j, "telebirr"))
    }

    /** Sign-in request. Returns `SignedIn` with a session when the server signs the phone in
     *  straight away, otherwise `NeedsApproval` with the `request_id`, the asked items and
     *  the expiry (1800 when the server sends none). */
    fun requestSignIn(phone: String, installId: String?, deviceLabel: String?): AuthResult {
        val body = buildJsonObject {
            put("phone", phone)
            put("install_id", installId)
            put("device_label", deviceLabel)
        }
        val j = postJson("/auth/phone", body, null)
        // Any status other than "signed_in", including a missing one, is treated as needing
        // approval, and then "request_id" must be present or getValue throws.
        return if (j["status"]?.jsonPrimitive?.contentOrNull == "signed_in") {
            SignedIn(parseSession(j))
        } else {
            NeedsApproval(
                requestId = j.getValue("request_id").jsonPrimitive.content,
                ask = j["ask"]?.jsonArray?.map { it.jsonPrimitive.content } ?: emptyList(),
                expiresIn = j["expires_in"]?.jsonPrimitive?.content?.toLongOrNull() ?: 1800L,
            )
        }
    }

    fun refreshSession(refresh: String, installId: String?): Session {
        val body = buildJsonObject {
            put("refresh", refresh)
            put("install_id", installId)
        }
        return parseSession(postJson("/auth/refresh", body, null))
    }

    /**
     * Poll of a sign-in request that waits for another phone (POST /auth/phone/poll): "signed_in"
     * carries the session, "denied" and "expired" are final, anything else is still pending.
     */
    fun pollSignIn(requestId: String, installId: String?): AuthRecord {
        val body = buildJsonObject {
            put("request_id", requestId)
            put("install_id", installId)
        }
        val j = postJson("/auth/phone/poll", body, null)
        return when (j["status"]?.jsonPrimitive?.contentOrNull) {
            "signed_in" -> SignedInRecord(parseSession(j))
            "denied" -> Denied
            "expired" -> NoAnswer
            else -> Pending
        }
    }

    /** Sign-in requests of other phones that wait for this phone's answer (GET /auth/requests). */
    fun pendingRequests(accessToken: String): List<DeviceRequest> =
        parseBody(send("GET", "/auth/requests", null, accessToken))["requests"]?.jsonArray?.map {
            DeviceRequest(it.jsonObject.getValue("id").jsonPrimitive.content, optionalString(it.jsonObject, "label"))
        } ?: emptyList()

    /** Lets another phone in or turns it away (POST /auth/requests/{id}); "device_limit" when full. */
    fun decideRequest(accessToken: String, requestId: String, approve: Boolean) {
        postJson("/auth/requests/$requestId", buildJsonObject { put("approve", approve) }, accessToken)
    }

    /** The signed-in account with its editions and phones (GET /account). */
    fun account(accessToken: String): AccountInfo {
        val j = parseBody(send("GET", "/account", null, accessToken))
        return AccountInfo(
            optionalString(j, "masked_phone"),
            j["editions"]?.jsonArray?.map { it.jsonPrimitive.content } ?: emptyList<String>(),
            j["devices"]?.jsonArray?.map {
                val d = it.jsonObject
                Device(
                    optionalString(d, "id"),
                    optionalString(d, "label"),
                    d["last_seen"]?.jsonPrimitive?.content?.toLongOrNull() ?: 0L,
                    d["current"]?.jsonPrimitive?.booleanOrNull ?: false,
                )
            } ?: emptyList<Device>(),
            j["device_limit"]?.jsonPrimitive?.intOrNull ?: 2,
        )
    }

    /** Deletes the account and its phones on the server (DELETE /account). */
    fun deleteAccount(accessToken: String) {
        send("DELETE", "/account", null, accessToken).close()
    }

    /** Download the English content manifest as raw bytes. */
    fun fetchManifest(accessToken: String): ByteArray {
        val resp = send("GET", "/content/en/manifest", null, accessToken)
        // use closes the response after the bytes are read, even when reading throws.
        return resp.use { readBytes(it) }
    }

    // ----- low-level requests -------------------------------------------------

    fun postJson(path: String, body: JsonObject, accessToken: String? = null): JsonObject =
        send("POST", path, body, accessToken).use { parseBody(it) }

    fun send(method: String, path: String, body: JsonObject?, accessToken: String?): Response {
        val req = Request.Builder().url(baseUrl + path)
            .let { builder ->
                val payload = body?.toString()?.toRequestBody(JSON_MEDIA_TYPE)
                // OkHttp rejects a GET with a body, so any body passed with GET is dropped; other
                // methods that need a body get the empty one.
                when (method) {
                    "GET" -> builder.get()
                    "DELETE" -> if (payload != null) builder.delete(payload) else builder.delete()
                    else -> builder.method(method, payload ?: EMPTY_REQUEST_BODY)
                }
            }
        // The bearer header is added only when a token is passed; the sign-in and refresh calls
        // send none.
        if (accessToken != null) req.header("Authorization", "Bearer $accessToken")
        val resp = try {
            client.newCall(req.build()).execute()
        } catch (e: IOException) {
            // Every IOException from the call, timeouts included, surfaces as the same
            // NetworkException; the cause is not kept.
            throw NetworkException("no network")
        }
        // Only 2xx responses are handed back open; the caller must close them, which postJson and
        // fetchManifest do through use.
        if (resp.code in 200..299) return resp
        // Reading the error body may itself fail; that failure is swallowed so the status still
        // reaches the caller as an ApiException.
        val text = runCatching { resp.body?.string() }.getOrNull()
        resp.close()
        // A body that is empty, absent or not a JSON object gives null here, so the code falls
        // back to "http_<status>", e.g. "http_503".
        val err = runCatching { json.parseToJsonElement(text ?: "").jsonObject }.getOrNull()
        val code = err?.get("error")?.jsonPrimitive?.contentOrNull ?: "http_${resp.code}"
        val detail = err?.get("detail")?.jsonPrimitive?.contentOrNull
        throw ApiException(resp.code, code)
    }

    /**
     * An absent body parses as an empty string and throws, as does any body that is not a JSON
     * object.
     */
    fun parseBody(resp: Response): JsonObject =
        json.parseToJsonElement(resp.body?.string() ?: "").jsonObject

    fun readJson(resp: Response): JsonObject = resp.use { parseBody(it) }

    /** Order from a reply whose edition falls back to "en". */
    fun parseOrder(j: JsonObject): Order = parseOrder(j, "en")

    companion object {
    // Whole body as bytes; an absent body gives an empty array.
    @JvmStatic fun readBytes(resp: Response): ByteArray =
        resp.body?.bytes() ?: ByteArray(0)

    @JvmStatic fun parseOrder(j: JsonObject, fallbackEdition: String): Order = Order(
        code = j.getValue("code").jsonPrimitive.content,
        status = j["status"]?.jsonPrimitive?.contentOrNull ?: "pending",
        edition = j["edition"]?.jsonPrimitive?.contentOrNull ?: fallbackEdition,
        amountSantim = j["amount_santim"]?.jsonPrimitive?.content?.toIntOrNull() ?: 0,
        telebirr = optionalString(j, "telebirr"),
        methods = j["methods"]?.jsonArray?.map {
            val m = it.jsonObject
            PayMethod(optionalString(m, "id"), optionalString(m, "label"), optionalString(m, "number"))
        } ?: emptyList(),
    )

    // Single accessor for the optional string fields the backend may omit / null:
    // "string field or ''".
    private fun optionalString(j: JsonObject, key: String): String =
        j[key]?.jsonPrimitive?.contentOrNull ?: ""

    /**
     * access, refresh and entitlement are required and throw NoSuchElementException when absent;
     * the other fields default to empty.
     */
    private fun parseSession(j: JsonObject): Session = Session(
        accessToken = j.getValue("access").jsonPrimitive.content,
        refreshToken = j.getValue("refresh").jsonPrimitive.content,
        entitlementToken = j.getValue("entitlement").jsonPrimitive.content,
        editions = j["editions"]?.jsonArray?.map { it.jsonPrimitive.content } ?: emptyList(),
        contentKeys = j["content_keys"]?.jsonObject
            ?.mapValues { it.value.jsonPrimitive.content } ?: emptyMap(),
        watermark = j["watermark"]?.jsonPrimitive?.contentOrNull ?: "",
        deviceId = j["device_id"]?.jsonPrimitive?.contentOrNull ?: "",
    )

        val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
        // Zero-length body for non-GET, non-DELETE requests sent without a JSON body.
        val EMPTY_REQUEST_BODY = "".toRequestBody(null)

        /** Server address; the system property `cydator.baseUrl` points runs and tests elsewhere. */
        @JvmStatic fun configuredBaseUrl(): String = System.getProperty("cydator.baseUrl") ?: "https://app.example/app/v1"
    }
}
