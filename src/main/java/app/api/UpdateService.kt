package app.api

import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

/**
 * What the release check ([CheckLatestVersion]) needs: an HTTP client, the address of the
 * release description (under the API's base address, so `cydator.baseUrl` moves it too) and a
 * JSON parser.
 */
class UpdateService(
    @JvmField val client: OkHttpClient = OkHttpClient(),
    @JvmField val url: String = ApiClient.configuredBaseUrl() + "/release",
    @JvmField val json: Json = Json { ignoreUnknownKeys = true },
)
