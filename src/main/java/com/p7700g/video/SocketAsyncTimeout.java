package com.p7700g.video;

import java.io.IOException;
import java.net.Socket;

/**
 * The timeout of a socket's operations: when it strikes, the socket is closed, which ends a
 * blocked read or write.
 */
public final class SocketAsyncTimeout extends AsyncTimeout {
    public final Socket socket;

    public SocketAsyncTimeout(Socket socket) {
        this.socket = socket;
    }

    @Override
    protected void timedOut() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
