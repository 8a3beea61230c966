/*
 * Reacts to a timeout of an HttpCall by marking it canceled, cancelling its stream codec if an
 * exchange exists, and closing the connection's socket quietly if there is one.
 */
package app.network.interceptor;

import codec.StreamCodec;

import exchange.CallExchange;

import java.net.Socket;

import support.ByteTables;

import timeout.TimeoutWatcher;

public final class CallCancelHandler extends TimeoutWatcher {
    public final HttpCall call;

    public CallCancelHandler(HttpCall call) {
        this.call = call;
    }

    @Override
    public final void timedOut() {
        HttpCall call = this.call;
        // Checking the flag before setting it makes any timeout after the first, or after another
        // cancel, do nothing.
        if (!call.canceled) {
            call.canceled = true;
            CallExchange exchange = call.exchange;
            // With no exchange there is no codec to cancel; the socket is still handled below.
            if (exchange != null) {
                ((StreamCodec) exchange.codec).cancel();
            }
            Connection connection = call.connection;
            if (connection != null) {
                // A connection without a socket is skipped, so there is nothing to close.
                Socket socket = connection.socket;
                if (socket != null) {
                    ByteTables.closeQuietly(socket);
                }
            }
        }
    }
}
