// Stands in for okhttp3.Protocol (the ALPN protocol enum) and its protocol name.
package http

import okhttp3.Protocol

typealias ProtocolEnum = Protocol

/** The ALPN name, e.g. "h2" (OkHttp gives it as toString). */
val Protocol.protocolName: String
    get() = toString()
