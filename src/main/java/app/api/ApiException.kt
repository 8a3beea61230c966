package app.api

/** Non-2xx answer from the API: the HTTP status and the server's error code. */
class ApiException(val statusCode: Int, val code: String) :
    Exception(code)
