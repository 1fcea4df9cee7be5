// Stand-in for the Yuntongxun IM cloud service, not served here: an in-process relay. Logged-in users
// are kept in a static registry; a message sent to a user id is handed, as a copy, to that user's
// endpoint on the main thread, or kept until the user logs in. Files of picture and voice messages
// keep their local path and are published by a small HTTP file server on 127.0.0.1 (the JDK's
// com.sun.net.httpserver), whose URL the receiver gets as the remote URL. A test logs a second
// user in with connect().
package com.yuntongxun.ecsdk.relay;

import android.os.Handler;
import android.os.Looper;

import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.OnChatReceiveListener;
import com.yuntongxun.ecsdk.im.ECFileMessageBody;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class IMRelay {

    /** A logged-in user: a device, or a test's client. */
    public interface Endpoint {
        void deliver(ECMessage message);

        void kickedOut();
    }

    private static final Map<String, Endpoint> online = new HashMap<>();
    private static final Map<String, List<ECMessage>> waiting = new HashMap<>();
    private static final Map<String, File> files = new ConcurrentHashMap<>();
    private static final String FILES_PATH = "/im-files/";
    private static HttpServer fileServer;
    private static Handler mainHandler;

    private IMRelay() {
    }

    public static void onMainThread(Runnable runnable) {
        synchronized (IMRelay.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }

    /** Logs the user in; an earlier login of the same user is kicked out. Waiting messages follow. */
    public static synchronized void login(String userId, final Endpoint endpoint) {
        final Endpoint previous = online.put(userId, endpoint);
        if (previous != null && previous != endpoint) {
            onMainThread(new Runnable() {
                @Override
                public void run() {
                    previous.kickedOut();
                }
            });
        }
        List<ECMessage> messages = waiting.remove(userId);
        if (messages != null) {
            for (ECMessage message : messages) {
                deliverLater(endpoint, message);
            }
        }
    }

    public static synchronized void logout(String userId, Endpoint endpoint) {
        if (online.get(userId) == endpoint) {
            online.remove(userId);
        }
    }

    public static synchronized boolean isOnline(String userId) {
        return online.containsKey(userId);
    }

    /** Forgets every user, waiting message and published file. */
    public static synchronized void reset() {
        online.clear();
        waiting.clear();
        files.clear();
    }

    /**
     * Sends a message of fromUserId to message.getTo(): fills in id, sender, nick name, time and
     * status, publishes the file of a picture or voice body, and hands a copy to the receiver.
     */
    public static ECError send(String fromUserId, String nickName, ECMessage message) {
        if (message.getTo() == null || message.getTo().trim().isEmpty()) {
            message.setMsgStatus(ECMessage.MessageStatus.FAILED);
            return new ECError(170007, "no receiver");
        }
        if (message.getMsgId() == null) {
            message.setMsgId(UUID.randomUUID().toString());
        }
        message.setForm(fromUserId);
        if (message.getNickName() == null) {
            message.setNickName(nickName);
        }
        message.setMsgTime(System.currentTimeMillis());
        if (message.getBody() instanceof ECFileMessageBody) {
            ECFileMessageBody body = (ECFileMessageBody) message.getBody();
            String path = body.getLocalUrl() == null ? null : body.getLocalUrl().replace("file://", "");
            File file = path == null ? null : new File(path);
            if (file == null || !file.isFile()) {
                message.setMsgStatus(ECMessage.MessageStatus.FAILED);
                return new ECError(ECError.FILE_NOT_FOUND, "file not found: " + path);
            }
            try {
                body.setRemoteUrl(publish(file));
            } catch (IOException e) {
                message.setMsgStatus(ECMessage.MessageStatus.FAILED);
                return new ECError(171000, "upload failed: " + e.getMessage());
            }
        }
        message.setMsgStatus(ECMessage.MessageStatus.SUCCESS);
        ECMessage copy = message.copy();
        copy.setMsgStatus(ECMessage.MessageStatus.RECEIVE);
        synchronized (IMRelay.class) {
            Endpoint receiver = online.get(message.getTo());
            if (receiver != null) {
                deliverLater(receiver, copy);
            } else {
                List<ECMessage> list = waiting.get(message.getTo());
                if (list == null) {
                    list = new ArrayList<>();
                    waiting.put(message.getTo(), list);
                }
                list.add(copy);
            }
        }
        return new ECError(ECError.SUCCESS, "");
    }

    private static void deliverLater(final Endpoint endpoint, final ECMessage message) {
        onMainThread(new Runnable() {
            @Override
            public void run() {
                endpoint.deliver(message);
            }
        });
    }

    /** Serves the file at an http URL on 127.0.0.1 for as long as the JVM runs. */
    private static synchronized String publish(File file) throws IOException {
        if (fileServer == null) {
            fileServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            fileServer.createContext(FILES_PATH, IMRelay::answer);
            fileServer.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "IMRelay-files");
                thread.setDaemon(true);
                return thread;
            }));
            fileServer.start();
        }
        String key = UUID.randomUUID().toString() + "/" + file.getName();
        files.put(key, file);
        return "http://127.0.0.1:" + fileServer.getAddress().getPort() + FILES_PATH + key;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        File file = files.get(exchange.getRequestURI().getPath().substring(FILES_PATH.length()));
        if (file == null || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, file.length());
            try (OutputStream out = exchange.getResponseBody()) {
                Files.copy(file.toPath(), out);
            }
        }
        exchange.close();
    }

    /** Logs a user in from outside the app (e.g. the other side of a chat in a test). */
    public static Client connect(String userId, String nickName, OnChatReceiveListener listener) {
        Client client = new Client(userId, nickName, listener);
        login(userId, client);
        return client;
    }

    /** A user logged in through connect(); messages arrive at its listener on the main thread. */
    public static final class Client implements Endpoint {
        private final String userId;
        private final String nickName;
        private final OnChatReceiveListener listener;
        private final List<ECMessage> received = new ArrayList<>();

        private Client(String userId, String nickName, OnChatReceiveListener listener) {
            this.userId = userId;
            this.nickName = nickName;
            this.listener = listener;
        }

        @Override
        public void deliver(ECMessage message) {
            received.add(message);
            if (listener != null) {
                listener.OnReceivedMessage(message);
            }
        }

        @Override
        public void kickedOut() {
            // A test's client is only replaced by the newer login.
        }

        public ECError send(ECMessage message) {
            return IMRelay.send(userId, nickName, message);
        }

        public List<ECMessage> getReceived() {
            return received;
        }

        public void logout() {
            IMRelay.logout(userId, this);
        }
    }
}
