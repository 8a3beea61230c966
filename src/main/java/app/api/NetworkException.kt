package app.api

import java.io.IOException

/** The server could not be reached (no connection, timeout, dropped connection). */
class NetworkException(message: String) : IOException(message)
