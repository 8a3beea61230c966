/*
 * Runs one of three jobs chosen by kind each time the queue fires it: a one-shot block, a sweep of
 * a connection pool, or a write on an HTTP/2 connection. runOnce returns the delay in nanoseconds
 * before the next run, or -1 for none, so the pool sweep reschedules itself.
 */
package taskqueue

import connection.RealConnection
import app.network.interceptor.RealConnectionPool
import http2.Http2Connection
import java.io.IOException
import util.Util

class DelegatingTask(
    name: String,
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Task(name, daemon = true) {
  constructor(pool: RealConnectionPool, name: String) : this(name, pool, 1)

  // 0: run a block once, 1: evict idle pooled connections, else: send an HTTP/2 ping.
  override fun runOnce(): Long = when (kind) {
    0 -> {
      @Suppress("UNCHECKED_CAST") val block = target as () -> Unit
      block()
      -1L
    }
    1 -> {
      val pool = target as RealConnectionPool
      val now = System.nanoTime()
      var longest: RealConnection? = null
      // Starting at Long.MIN_VALUE lets the first idle connection always become the longest.
      var longestIdleNs = Long.MIN_VALUE
      var idle = 0
      var busy = 0
      pool.connections.forEach { connection ->
        synchronized(connection) {
          if (pool.pruneAndGetAllocationCount(connection, now) > 0) {
            busy++
          } else {
            idle++
            val idleDuration = now - connection.idleAtNs
            if (idleDuration > longestIdleNs) {
              longest = connection
              longestIdleNs = idleDuration
            }
          }
        }
      }
      val toEvict = longest
      when {
        longestIdleNs >= pool.keepAliveDurationNs || idle > 5 -> {
          val closed = synchronized(toEvict!!) {
            if (toEvict.calls.isNotEmpty()) return@synchronized false
            // Skips eviction when idleAtNs changed after the scan.
            if (toEvict.idleAtNs + longestIdleNs != now) return@synchronized false
            toEvict.noNewExchanges = true
            pool.connections.remove(toEvict)
            true
          }
          if (closed) {
            // The socket is closed outside the connection lock.
            Util.closeQuietly(toEvict.socket!!)
            if (pool.connections.isEmpty()) pool.cleanupQueue.cancelAll()
          }
          // Zero asks for another sweep at once.
          0L
        }
        // For example, a 300 s keep-alive with 120 s longest idle waits 180 s.
        idle > 0 -> pool.keepAliveDurationNs - longestIdleNs
        busy > 0 -> pool.keepAliveDurationNs
        else -> -1L
      }
    }
    else -> {
      val connection = target as Http2Connection
      try {
        connection.writer.g(2, 0, false)
      } catch (e: IOException) {
        connection.a(2, 2, e)
      }
      -1L
    }
  }
}
