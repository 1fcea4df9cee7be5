// Stand-in for the Yuntongxun IM cloud service, not served here: an in-process relay. Logged-in users
// are kept in a static registry; a message sent to a user id is handed, as a copy, to that user's
// endpoint on the main thread, or kept until the user logs in. Files of picture and voice messages
// keep their local path and are published by a small HTTP file server on 127.0.0.1, whose URL the
// receiver gets as the remote URL. A test logs a second user in with connect().
package com.yuntongxun.ecsdk.relay;

import android.os.Handler;
import android.os.Looper;

import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.OnChatReceiveListener;
import com.yuntongxun.ecsdk.im.ECFileMessageBody;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class IMRelay {

    /** A logged-in user: a device, or a test's client. */
    public interface Endpoint {
        void deliver(ECMessage message);

        void kickedOut();
    }

    private static final Map<String, Endpoint> online = new HashMap<>();
    private static final Map<String, List<ECMessage>> waiting = new HashMap<>();
    private static final Map<String, File> files = new ConcurrentHashMap<>();
    private static ServerSocket fileServer;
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
    public static synchronized String publish(File file) throws IOException {
        if (fileServer == null) {
            fileServer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    serveFiles();
                }
            }, "IMRelay-files");
            thread.setDaemon(true);
            thread.start();
        }
        String key = UUID.randomUUID().toString() + "/" + file.getName();
        files.put(key, file);
        return "http://127.0.0.1:" + fileServer.getLocalPort() + "/im-files/" + key;
    }

    private static void serveFiles() {
        while (true) {
            final Socket socket;
            try {
                socket = fileServer.accept();
            } catch (IOException e) {
                return;
            }
            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    answer(socket);
                }
            }, "IMRelay-file");
            worker.setDaemon(true);
            worker.start();
        }
    }

    private static void answer(Socket socket) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            String requestLine = reader.readLine();
            String line;
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                // headers are not needed
            }
            String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
            String prefix = "/im-files/";
            File file = null;
            if (parts.length >= 2 && parts[1].startsWith(prefix)) {
                file = files.get(parts[1].substring(prefix.length()));
            }
            OutputStream out = socket.getOutputStream();
            if (file == null || !file.isFile()) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes("UTF-8"));
            } else {
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/octet-stream\r\nContent-Length: "
                        + file.length() + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
            }
            out.flush();
        } catch (IOException ignored) {
            // the client went away
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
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
