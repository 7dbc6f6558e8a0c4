/*
 * Stands in for a live WebSocket session in tests. Sent messages go into a public list instead of
 * over a network, and texts() turns them back into strings for assertions. Closing only flips a
 * flag that isOpen reports. Every other session property returns a fixed empty or null value.
 */
package com.raltatro.game.server.common;

import java.net.InetSocketAddress;
import java.net.URI;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpHeaders;
import org.springframework.web.socket.CloseStatus;
import org.springframework.web.socket.WebSocketExtension;
import org.springframework.web.socket.WebSocketMessage;
import org.springframework.web.socket.WebSocketSession;

/**
 * A client's socket as a game server's handler hands it to the library: it records what is sent
 * to it and whether it was closed.
 */
public class RecordingWebSocketSession implements WebSocketSession {
    /**
     * Public so tests can inspect or clear it directly; it keeps messages in send order.
     */
    public final List<WebSocketMessage<?>> sent = new ArrayList<>();
    /**
     * Built from System.nanoTime, so separate instances normally get different ids, though the
     * code does not enforce this.
     */
    private final String id = "ws-" + System.nanoTime();
    /**
     * Starts open; either close method sets it false and nothing reopens it.
     */
    private boolean open = true;

    /** the payloads sent so far, as text */
    public List<String> texts() {
        List<String> result = new ArrayList<>();
        for (WebSocketMessage<?> m : sent) {
            // Text payloads are used as they are. Any other payload is cast to ByteBuffer, and its
            // whole backing array is decoded with the platform default charset.
            result.add(m.getPayload() instanceof String ? (String) m.getPayload() : new String(((java.nio.ByteBuffer) m.getPayload()).array()));
        }
        return result;
    }

    @Override public String getId() { return id; }
    @Override public boolean isOpen() { return open; }
    /**
     * Records the message even after close, so tests must check isOpen separately.
     */
    @Override public void sendMessage(WebSocketMessage<?> message) { sent.add(message); }
    @Override public void close() { open = false; }
    @Override public void close(CloseStatus status) { open = false; }
    @Override public URI getUri() { return null; }
    @Override public HttpHeaders getHandshakeHeaders() { return new HttpHeaders(); }
    /**
     * Returns an immutable empty map, so code that stores session attributes gets an
     * UnsupportedOperationException here.
     */
    @Override public Map<String, Object> getAttributes() { return Collections.emptyMap(); }
    @Override public Principal getPrincipal() { return null; }
    @Override public InetSocketAddress getLocalAddress() { return null; }
    @Override public InetSocketAddress getRemoteAddress() { return null; }
    @Override public String getAcceptedProtocol() { return null; }
    /**
     * Size limits are ignored and read back as 0.
     */
    @Override public void setTextMessageSizeLimit(int messageSizeLimit) { }
    @Override public int getTextMessageSizeLimit() { return 0; }
    @Override public void setBinaryMessageSizeLimit(int messageSizeLimit) { }
    @Override public int getBinaryMessageSizeLimit() { return 0; }
    @Override public List<WebSocketExtension> getExtensions() { return Collections.emptyList(); }
}
