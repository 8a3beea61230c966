package app.auth

import app.api.ApiException

/** The server's error code under the name the session manager reads. */
val ApiException.errorCode: String
    get() = code
