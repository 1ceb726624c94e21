// Stand-in for the chat SDK's EMChatManager (com.hyphenate.chat): reads and appends text messages of the backend stand-in's chat log.
package com.hyphenate.chat;

import android.util.Log;

import com.hyphenate.EMMessageListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * While a message listener is registered, a background thread reads the chat log at
 * {@code <root>/chat/messages?after=N&user=U} (root is the base URL in the setting dse.api without
 * its "api/"), which gives the signed-in user U the messages of the rooms U was in when they were
 * sent, and hands every message not yet seen, each in a list of its own, to each listener. Without
 * the setting there is no chat log and nothing is read or sent.
 */
public class EMChatManager {
    private static final String TAG = "EMChatManager";
    private static final long POLL_INTERVAL_MS = 500;

    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private Thread poller;
    private long lastSeq;
    private URI lastLog;

    EMChatManager() {
    }

    public void loadAllConversations() {
    }

    public synchronized void addMessageListener(EMMessageListener listener) {
        messageListeners.add(listener);
        if (poller == null && chatLog() != null) {
            poller = new Thread(this::poll, "chat-log-reader");
            poller.setDaemon(true);
            poller.start();
        }
    }

    public synchronized void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * Appends the text to the chat log in the background: room = the message's receiver.
     */
    public void sendMessage(final EMMessage message) {
        final URI log = chatLog();
        if (log == null || !(message.getBody() instanceof EMTextMessageBody)) {
            return;
        }
        new Thread(() -> {
            try {
                post(log, "room=" + encode(message.getTo())
                        + "&from=" + encode(message.getFrom())
                        + "&text=" + encode(((EMTextMessageBody) message.getBody()).getMessage()));
            } catch (Exception e) {
                Log.w(TAG, "send failed: " + e);
            }
        }, "chat-log-writer").start();
    }

    private void poll() {
        while (true) {
            synchronized (this) {
                if (messageListeners.isEmpty()) {
                    poller = null;
                    return;
                }
            }
            try {
                for (EMMessage message : fetch()) {
                    for (EMMessageListener listener : messageListeners) {
                        try {
                            listener.onMessageReceived(Collections.singletonList(message));
                        } catch (Exception e) {
                            Log.w(TAG, "listener failed: " + e);
                        }
                    }
                }
            } catch (Exception e) {
                Log.w(TAG, "read failed: " + e);
            }
            try {
                Thread.sleep(POLL_INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private List<EMMessage> fetch() throws Exception {
        if (!chatLog().equals(lastLog)) {
            // another backend (the setting changed): its log has its own numbering
            lastLog = chatLog();
            lastSeq = 0;
        }
        URI uri = URI.create(chatLog() + "?after=" + lastSeq + "&user=" + encode(EMClient.getInstance().getCurrentUser()));
        HttpURLConnection connection = (HttpURLConnection) uri.toURL().openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        JSONObject answer = new JSONObject(read(connection));
        List<EMMessage> messages = new ArrayList<>();
        JSONArray data = answer.optJSONArray("data");
        if (answer.optInt("code") != 200 || data == null) {
            return messages;
        }
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.getJSONObject(i);
            long seq = item.getLong("seq");
            if (seq <= lastSeq) {
                continue;
            }
            lastSeq = seq;
            EMMessage message = new EMMessage(item.optString("from"), item.optString("room"),
                    new EMTextMessageBody(item.optString("text")));
            message.setChatType(EMMessage.ChatType.ChatRoom);
            messages.add(message);
        }
        return messages;
    }

    /**
     * The chat log's address, or null when the setting dse.api is not given.
     */
    static URI chatLog() {
        String api = System.getProperty("dse.api");
        if (api == null || api.isEmpty()) {
            return null;
        }
        return URI.create(api).resolve("../").resolve("chat/messages");
    }

    /**
     * A form POST to the chat log's server.
     */
    static void post(URI uri, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) uri.toURL().openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        read(connection);
    }

    private static String read(HttpURLConnection connection) throws Exception {
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    static String encode(String value) throws Exception {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }
}
