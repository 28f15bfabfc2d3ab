/*
 * Keeps one static WebSocket client and connects on demand. send writes directly when the socket
 * is open. Otherwise it queues the message and, unless a connection is already in progress, opens
 * a new client. Queued messages are flushed in onOpen. Incoming text goes to the message listener,
 * and open and close events go to the manager listener; both listeners are static fields, so the
 * last one set is the one used.
 */
package com.selvanix.yzl.network;

import android.util.Log;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public final class SocketManager {

    public static final SocketManager INSTANCE = new SocketManager();
    static WebSocketClient socketClient = null;

    static OnSocketMessageListener messageListener = null;
    static OnSocketManagerListener socketListener = null;

    /**
     * Every access synchronizes on this list, because send may add to it from the caller's thread
     * while onOpen drains it on the client's thread.
     */
    private static final List<String> pendingMessages = new ArrayList<>();


    private SocketManager() {
    }

    /**
     * Closes without clearing socketClient; the next send finds the client closed or closing and
     * builds a new one, and any queued messages stay in the queue.
     */
    public final void closeSocket() {
        if( socketClient != null ) {
            socketClient.close();
        }
    }

    /**
     * Counts as connected only when the client exists, is open, and is neither closed nor closing.
     */
    private final boolean isConnect() {
        boolean disconnected = false;
        disconnected = socketClient == null
                || socketClient.isClosed()
                ||socketClient.isClosing()
                || !socketClient.isOpen() ;
        return !disconnected;
    }

    public final void send(String message)  {

        WebSocketClient client = null;
        if(!isConnect()) {
            synchronized (pendingMessages) {
                pendingMessages.add(message);
            }
            // A client that exists and is neither closed nor closing is still connecting, so the
            // message just waits in the queue for that client's onOpen.
            if(socketClient != null && !socketClient.isClosed() && !socketClient.isClosing()) {
                return;
            }
            // A closed or closing client is closed again before it is replaced.
            if(socketClient != null) {
                socketClient.close();
            }

            URI uri;
            try {
                uri = new URI(Hosts.of("ws://socket.service.example:9503"));
            } catch (URISyntaxException e) {
                // URISyntaxException is rethrown unchecked, so send does not have to declare it.
                throw sneakyThrow(e);
            }
            client = new WebSocketClient(uri) {
                @Override
                public void onOpen(ServerHandshake handshakedata) {
                    Log.d("websocket", "onOpen");
                    OnSocketManagerListener listener = socketListener;
                    if(listener != null) {
                        listener.onOpen();
                    }

                    // Sends the queued messages through this client in the order they arrived and
                    // then clears the queue, all under the lock, so send cannot add a message in
                    // the middle of the flush.
                    synchronized (pendingMessages) {
                        for (String pending : pendingMessages) {
                            this.send(pending);
                        }
                        pendingMessages.clear();
                    }

                }

                @Override
                public void onMessage(final String message) {
                    Log.d("websocket", "onMessage:" + message);
                    OnSocketMessageListener listener = messageListener;
                    if(listener != null) {
                        listener.onMessage(message);
                    }

                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    Log.d("websocket", "onClose code:" + code + " reason:" + reason);
                    OnSocketManagerListener listener = socketListener;
                    if(listener != null) {
                        listener.onClose();
                    }

                }

                // Errors are only logged here, and no listener is notified.
                @Override
                public void onError(final Exception ex) {
                    Log.d("websocket", "onError");
                }
            };

            // The field is set before connect, so a send that runs during the handshake finds a
            // client that is neither open nor closed and queues its message.
            socketClient = client;
            if(socketClient != null) {
                socketClient.connect();
            }
        } else {
            // The field is read once into a local, so a concurrent replacement cannot swap it
            // between the null check and the send.
            WebSocketClient current = socketClient;
            if(current != null) {
                current.send(message);
            }

        }


    }

    /**
     * This writes the static field through an instance reference, so one listener is shared by all
     * callers.
     */
    public final void setSocketManagerListener( OnSocketManagerListener socketListener) {
        this.socketListener = socketListener;
    }

    public final void setSocketMessageListener(OnSocketMessageListener messageListener) {
        this.messageListener = messageListener;
    }

    /**
     * 不包装地抛出受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception is thrown
        // unchanged; the RuntimeException return type only lets callers write throw in front of
        // the call.
        throw (T) thrown;
    }


}
