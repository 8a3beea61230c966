/*
 * Opens the connection for a call. Under the call's lock it checks that the call still expects
 * exchanges and has no open bodies. It then gets a codec from a healthy connection and stores a
 * new Exchange on the call. Finally it marks both bodies open and proceeds on a chain copy that
 * carries the exchange.
 */
package app.network.interceptor

import exchange.Exchange
import http.RealInterceptorChain
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

object ExchangeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val chain = chain as RealInterceptorChain
        val call = chain.call
        synchronized(call) {
            check(call.expectMoreExchanges) { "released" }
            check(!call.responseBodyOpen)
            check(!call.requestBodyOpen)
        }

        val exchangeFinder = call.exchangeFinder!!
        val client = call.client

        // Find a healthy connection and open a codec on it for this request.
        val codec = try {
            // The final argument is true for every method other than GET.
            exchangeFinder.findHealthyConnection(
                chain.connectTimeoutMillis,
                chain.readTimeoutMillis,
                chain.writeTimeoutMillis,
                client.pingIntervalMillis,
                chain.request.method != "GET",
            ).newCodec(client, chain)
        } catch (ex: RouteException) {
            // Connect failures are tracked on the finder before RouteException is rethrown.
            exchangeFinder.trackFailure(ex.lastConnectException)
            throw ex
        } catch (ex: IOException) {
            // Plain IOExceptions are tracked and then wrapped, so callers see RouteException
            // either way.
            exchangeFinder.trackFailure(ex)
            throw RouteException(ex)
        }

        val exchange = Exchange()
        exchange.call = call
        exchange.finder = exchangeFinder
        exchange.codec = codec
        exchange.connection = codec.connection
        call.interceptorScopedExchange = exchange
        call.exchange = exchange
        synchronized(call) {
            call.requestBodyOpen = true
            call.responseBodyOpen = true
        }

        // Cancellation is checked only after the exchange is installed, so a canceled call throws
        // before the request proceeds.
        if (call.canceled) {
            throw IOException("Canceled")
        }
        return chain.copy(exchange = exchange).proceed(chain.request)
    }
}
