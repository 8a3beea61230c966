package session

import android.util.Base64

/** The entitlement token under the name the crypto helper imports. */
typealias SessionToken = model.SessionToken

/** Decodes base64url text, with or without padding. */
fun String.decodeBase64Url(): ByteArray =
    Base64.decode(trimEnd('='), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
