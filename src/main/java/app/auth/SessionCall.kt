package app.auth

import app.api.AccountInfo
import app.api.Device
import app.api.DeviceRequest
import java.net.URLEncoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.booleanOrNull
import okhttp3.Response

/**
 * An authorized account call, run by [SessionContext.execute] with the access token; [kind]
 * picks it: [PENDING_REQUESTS] (other phones asking to sign in, a `List<DeviceRequest>`),
 * [ACCOUNT] ([AccountInfo]) or [DELETE_ACCOUNT].
 */
class SessionCall(
    private val session: SessionContext,
    private val kind: Int,
) : (String) -> Any? {
    override fun invoke(token: String): Any? {
        val api = session.api
        return when (kind) {
            PENDING_REQUESTS -> {
                val body = api.send("GET", "/auth/requests", null, token).use { readJson(it) }
                body["requests"]?.jsonArray.orEmpty().map {
                    val request = it.jsonObject
                    DeviceRequest(
                        id = request.getValue("id").jsonPrimitive.content,
                        label = request["label"]?.jsonPrimitive?.contentOrNull ?: "",
                    )
                }
            }
            ACCOUNT -> {
                val body = api.send("GET", "/account", null, token).use { readJson(it) }
                AccountInfo(
                    body["masked_phone"]?.jsonPrimitive?.contentOrNull ?: "",
                    body["editions"]?.jsonArray.orEmpty().map { it.jsonPrimitive.content },
                    body["devices"]?.jsonArray.orEmpty().map {
                        val device = it.jsonObject
                        Device(
                            id = device.getValue("id").jsonPrimitive.content,
                            label = device["label"]?.jsonPrimitive?.contentOrNull ?: "",
                            lastSeen = device["last_seen"]?.jsonPrimitive?.longOrNull ?: 0L,
                            current = device["current"]?.jsonPrimitive?.booleanOrNull ?: false,
                        )
                    },
                    body["device_limit"]?.jsonPrimitive?.intOrNull ?: 2,
                )
            }
            else -> api.send("DELETE", "/account", null, token).close()
        }
    }

    companion object {
        const val PENDING_REQUESTS = 0
        const val ACCOUNT = 1
        const val DELETE_ACCOUNT = 2

        private val json = Json { ignoreUnknownKeys = true }

        /** The answer's body as a JSON object; an empty body reads as `{}`. */
        internal fun readJson(response: Response): JsonObject {
            val text = response.body?.string().orEmpty()
            return if (text.isBlank()) JsonObject(emptyMap()) else json.parseToJsonElement(text).jsonObject
        }

        /** [value] encoded for a URL path segment or query value. */
        internal fun encode(value: String): String = URLEncoder.encode(value, "UTF-8").replace("+", "%20")
    }
}
