/*
 * One process-wide instance runs the chat in two background steps. connectChat first drops any
 * earlier session, then connects and logs in on an AsyncTask; on success, joinChatRoom joins the
 * room on a second task. Each step's result is used on the main thread only while its connection
 * or room is still the current one, so a newer connect, join or disconnect makes older results be
 * ignored. Smack calls its listeners on its own threads; they are reposted through a main-thread
 * Handler to copies of the registered listener lists. The message cache is static, so it outlives
 * destroy().
 */
package com.evtavik.btvmobile.ui.media.chat;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.zeta.media.chat.data.message.ChattingMessage;
import com.evtavik.btvmobile.zeta.media.chat.data.message.ChattingMessageCache;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.PresenceListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.DefaultExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.DiscussionHistory;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.muc.SubjectUpdatedListener;
import org.jivesoftware.smackx.muc.UserStatusListener;
import org.jivesoftware.smackx.muc.packet.MUCUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The live chat client of the player screen: one XMPP connection (Smack) to the chat host, one
 * joined multi-user chat room, the listeners of the chat fragment and a cache of the room's
 * messages that outlives the fragment while the player screen uses it.
 * sendMessage answers 1 when sent, -1 when no room is joined, -2 for an empty body, -3 when the
 * connection failed and -4 when a message follows the previous one too soon.
 */
public class ChatManager {

    /**
     * Gets room messages posted to the main thread, the user's own failed messages on the sending
     * thread, and room subject changes as notices.
     */
    public interface ChatManagerMessageListener {
        void onMessage(ChattingMessage message);

        void onNoticeMessage(String notice);
    }

    /**
     * onConnected follows the socket connect, before login; onChatRoomJoined carries the occupant
     * count right after joining; onChatRoomJoinFailed covers both a failed connect or login and a
     * failed join.
     */
    public interface ChatConnectedListener {
        void onConnected();

        void onChatRoomJoined(int userCount);

        void onChatRoomJoinFailed();
    }

    /**
     * Fired when a presence from the room carries a MUC destroy element.
     */
    public interface ChatRoomClosedListener {
        void onChatRoomClosed();
    }

    /**
     * The least number of milliseconds between two sent messages; a send inside this window
     * returns -4.
     */
    private static final long SEND_MESSAGE_TERM = 1000;

    private static ChatManager instance;
    /**
     * Off at start, so nothing is cached until useMessageCache(true) is called.
     */
    private static boolean useCache;
    /**
     * Static and shared, so it survives destroy() and a new instance; only useMessageCache(false),
     * resetCachedMessages or removeCachedMessage take messages out.
     */
    private static final ChattingMessageCache cachedMessages = new ChattingMessageCache();

    /**
     * Runs the listener callbacks and the reset of the send throttle on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<ChatConnectedListener> connectedListeners = new ArrayList<>();
    private final List<PresenceListener> presenceListeners = new ArrayList<>();
    private final List<ChatRoomClosedListener> closedListeners = new ArrayList<>();
    private final List<ChatManagerMessageListener> messageListeners = new ArrayList<>();
    private final List<UserStatusListener> userStatusListeners = new ArrayList<>();

    /**
     * The chat host from AppConfig; it is also the namespace of the message extension and is
     * passed to each ChattingMessage. It stays null until the first connectChat.
     */
    private String serviceName;
    private AbstractXMPPConnection connection;
    private MultiUserChat multiUserChat;
    private String nickname = "";
    private String savedNotice;
    /**
     * True for SEND_MESSAGE_TERM after a send passes the connection checks.
     */
    private boolean sendThrottled;

    public static synchronized ChatManager getInstance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            // Disconnects before the instance is dropped, so the next getInstance starts with no
            // connection and no listeners.
            instance.disconnectChat();
            instance = null;
        }
    }

    public static void useMessageCache(boolean use) {
        useCache = use;
        // Turning the cache off also empties it; turning it on keeps what is there.
        if (!use) {
            cachedMessages.clear();
        }
    }

    public static void addCachedMessage(ChattingMessage message) {
        if (useCache) {
            cachedMessages.add(message);
        }
    }

    public static void removeCachedMessage(ChattingMessage message) {
        cachedMessages.remove(message);
    }

    public static void resetCachedMessages() {
        cachedMessages.clear();
    }

    public List<ChattingMessage> getCachedMessages() {
        // Returns a copy, so changes the caller makes do not touch the cache.
        return new ArrayList<>(cachedMessages);
    }

    /** Connects and logs in as username (with the device as resource), then joins roomId. */
    public void connectChat(String username, String password, String resource, final String roomId, final String nickname) {
        // Any earlier room and connection are dropped first, so each instance has at most one
        // connection.
        disconnectChat();
        serviceName = new AppConfig(Btvmobile.getInstance().getApplicationContext()).get_CONFIG_CHAT_HOST();
        // The chat host serves as both service name and network host, on port 7777 with a 5-second
        // connect timeout.
        XMPPTCPConnectionConfiguration config = XMPPTCPConnectionConfiguration.builder()
                .setServiceName(serviceName)
                .setHost(serviceName)
                .setPort(7777)
                .setUsernameAndPassword(username, password)
                .setResource(resource != null ? resource : "")
                .setConnectTimeout(5000)
                .build();
        final AbstractXMPPConnection newConnection = new XMPPTCPConnection(config);
        // The listener is attached before connecting, so the connected callback cannot be missed.
        newConnection.addConnectionListener(connectionListener);
        // Stored at once, so a later connectChat or disconnectChat can replace it before the task
        // ends.
        connection = newConnection;
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    newConnection.connect();
                    newConnection.login();
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean connected) {
                // Drops the result of a connection that was replaced meanwhile, e.g. connect A,
                // then connect B: when A's task ends, connection is B, so A's result is ignored.
                if (newConnection != connection) {
                    return;
                }
                if (connected) {
                    joinChatRoom(roomId, nickname);
                } else {
                    // Loops over a copy, so a listener may unregister itself inside the callback.
                    for (ChatConnectedListener listener : new ArrayList<>(connectedListeners)) {
                        listener.onChatRoomJoinFailed();
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void joinChatRoom(String roomId, String nickname) {
        // Returns with no callback when there is no connection or room id.
        if (connection == null || TextUtils.isEmpty(roomId)) {
            return;
        }
        // Leaves the previous room first, so its listeners stop feeding this manager.
        leaveChatRoom();
        this.nickname = nickname != null ? nickname : "";
        final MultiUserChat room = MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(roomId);
        // Listeners go on before the join, so messages and presences that arrive during the join
        // are caught.
        room.addMessageListener(roomMessageListener);
        room.addSubjectUpdatedListener(subjectListener);
        room.addParticipantListener(participantListener);
        room.addUserStatusListener(userStatusListener);
        multiUserChat = room;
        // A final local copy keeps this task's nickname even if a later join changes the field.
        final String joinNickname = this.nickname;
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    DiscussionHistory history = new DiscussionHistory();
                    // Zero history stanzas: the room sends no past messages on join, so only
                    // messages sent after joining reach the cache.
                    history.setMaxStanzas(0);
                    // Waits up to 5000 ms for the room to answer.
                    room.join(joinNickname, null, history, 5000);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean joined) {
                // Ignores a join that another join or a leave has replaced.
                if (room != multiUserChat) {
                    return;
                }
                for (ChatConnectedListener listener : new ArrayList<>(connectedListeners)) {
                    if (joined) {
                        listener.onChatRoomJoined(room.getOccupantsCount());
                    } else {
                        listener.onChatRoomJoinFailed();
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void leaveChatRoom() {
        if (multiUserChat != null) {
            MultiUserChat room = multiUserChat;
            // Cleared before leaving, so a join task still running for this room sees that it is
            // stale.
            multiUserChat = null;
            room.removeMessageListener(roomMessageListener);
            room.removeSubjectUpdatedListener(subjectListener);
            room.removeParticipantListener(participantListener);
            room.removeUserStatusListener(userStatusListener);
            try {
                // Only a joined room is left; an error from leave is printed and ignored, as the
                // room's listeners are already removed.
                if (room.isJoined()) {
                    room.leave();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void disconnectChat() {
        leaveChatRoom();
        if (connection != null) {
            // Removed before disconnecting, so no callback from the closing connection reaches
            // this manager.
            connection.removeConnectionListener(connectionListener);
            connection.disconnect();
            connection = null;
        }
    }

    public boolean isAuthenticated() {
        // All three must hold; a connection that is up but not logged in counts as not
        // authenticated.
        return connection != null && connection.isConnected() && connection.isAuthenticated();
    }

    public boolean isJoinedChatRoom() {
        return multiUserChat != null && multiUserChat.isJoined();
    }

    public String getJoinedChatRoom() {
        return isJoinedChatRoom() ? multiUserChat.getRoom() : "";
    }

    /** The user part of the logged-in JID (user@service/resource). */
    public String getUsername() {
        if (!isAuthenticated() || connection.getUser() == null) {
            return "";
        }
        String user = connection.getUser();
        int at = user.indexOf('@');
        // E.g. "user1@host/phone" gives "user1"; a user with no '@' is returned whole.
        return at < 0 ? user : user.substring(0, at);
    }

    public String getNickname() {
        return nickname;
    }

    public int getOccupantsCount() {
        // 0 with no room; otherwise the count Smack keeps for the room.
        return multiUserChat != null ? multiUserChat.getOccupantsCount() : 0;
    }

    public String getSavedNotice() {
        return savedNotice;
    }

    public void clearSavedNotice() {
        savedNotice = null;
    }

    public int sendMessage(String body) {
        return sendMessage(body, false);
    }

    /** Sends body to the joined room; unless doNotCallbackOnError, a failed message is shown as the user's failed message. */
    public int sendMessage(String body, boolean doNotCallbackOnError) {
        if (body == null) {
            // A null body returns -2 before any message is built.
            return -2;
        }
        Message message = new Message();
        // An "x" element in the chat host's namespace carries the message type and user number;
        // the full JID is added only once the message is about to be sent.
        DefaultExtensionElement extension = new DefaultExtensionElement("x", serviceName);
        extension.setValue("type", "normal");
        extension.setValue("user_no", Btvmobile.getESSUserNumber());
        message.addExtension(extension);
        message.setBody(body);
        // Checked before the throttle, so a send refused here does not start the throttle window.
        if (!isAuthenticated() || !isJoinedChatRoom()) {
            if (!doNotCallbackOnError) {
                handleSendingError(message);
            }
            return -1;
        }
        if (sendThrottled) {
            // A throttled send gets no error callback, so that message is dropped.
            return -4;
        }
        // The window opens before the send is tried, so a send that then fails with -3 still
        // blocks the next one; e.g. sends at 0 ms and 400 ms give 1 and -4, while one at 1000 ms
        // or later can pass.
        sendThrottled = true;
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendThrottled = false;
            }
        }, SEND_MESSAGE_TERM);
        extension.setValue("user", connection.getUser());
        try {
            multiUserChat.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            if (!doNotCallbackOnError) {
                handleSendingError(message);
            }
            return -3;
        }
        return 1;
    }

    private void handleSendingError(Message message) {
        // Built from the unsent Message and marked as the user's own failed message; it is cached
        // only while caching is on, and listeners get it on the calling thread, not through the
        // handler.
        ChattingMessage chatMessage = new ChattingMessage(message, serviceName, connection);
        chatMessage.mIsMine = true;
        chatMessage.mIsFailed = true;
        addCachedMessage(chatMessage);
        for (ChatManagerMessageListener listener : new ArrayList<>(messageListeners)) {
            listener.onMessage(chatMessage);
        }
    }

    public void addConnectedListener(ChatConnectedListener listener) {
        // Duplicates are kept: a listener added twice is called twice, and each remove drops one
        // entry.
        connectedListeners.add(listener);
    }

    public void removeConnectedListener(ChatConnectedListener listener) {
        connectedListeners.remove(listener);
    }

    public void addPresenceListener(PresenceListener listener) {
        presenceListeners.add(listener);
    }

    public void removePresenceListener(PresenceListener listener) {
        presenceListeners.remove(listener);
    }

    public void addChatRoomClosedListener(ChatRoomClosedListener listener) {
        closedListeners.add(listener);
    }

    public void removeChatRoomClosedListener(ChatRoomClosedListener listener) {
        closedListeners.remove(listener);
    }

    public void addMessageListener(ChatManagerMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(ChatManagerMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void addUserStatusListener(UserStatusListener listener) {
        userStatusListeners.add(listener);
    }

    public void removeUserStatusListener(UserStatusListener listener) {
        userStatusListeners.remove(listener);
    }

    /**
     * Only connected is passed on; the other connection events are ignored, so a dropped
     * connection reaches no listener.
     */
    private final ConnectionListener connectionListener = new ConnectionListener() {
        @Override
        public void connected(XMPPConnection connection) {
            // Smack calls this on its own thread; posting moves the callbacks to the main thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (ChatConnectedListener listener : new ArrayList<>(connectedListeners)) {
                        listener.onConnected();
                    }
                }
            });
        }

        @Override
        public void authenticated(XMPPConnection connection, boolean resumed) {
        }

        @Override
        public void connectionClosed() {
        }

        @Override
        public void connectionClosedOnError(Exception e) {
        }

        @Override
        public void reconnectionSuccessful() {
        }

        @Override
        public void reconnectingIn(int seconds) {
        }

        @Override
        public void reconnectionFailed(Exception e) {
        }
    };

    private final MessageListener roomMessageListener = new MessageListener() {
        @Override
        public void processMessage(Message message) {
            // Stanzas with no body are skipped.
            if (message == null || message.getBody() == null) {
                return;
            }
            final ChattingMessage chatMessage = new ChattingMessage(message, serviceName, connection);
            // ChattingMessage decides what is valid; an invalid message is neither cached nor
            // delivered.
            if (!chatMessage.isValidMessage()) {
                return;
            }
            // Cached on the Smack thread before the posted delivery, so a chat window built in
            // between still finds it in the cache.
            addCachedMessage(chatMessage);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (ChatManagerMessageListener listener : new ArrayList<>(messageListeners)) {
                        listener.onMessage(chatMessage);
                    }
                }
            });
        }
    };

    private final SubjectUpdatedListener subjectListener = new SubjectUpdatedListener() {
        @Override
        public void subjectUpdated(final String subject, String from) {
            // Kept, so a chat window opened later can show the current notice through
            // getSavedNotice.
            savedNotice = subject;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (ChatManagerMessageListener listener : new ArrayList<>(messageListeners)) {
                        listener.onNoticeMessage(subject);
                    }
                }
            });
        }
    };

    private final PresenceListener participantListener = new PresenceListener() {
        @Override
        public void processPresence(final Presence presence) {
            MUCUser mucUser = MUCUser.from(presence);
            // The destroy check runs on the Smack thread, and its result is carried into the
            // posted task.
            final boolean closed = mucUser != null && mucUser.getDestroy() != null;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Presence listeners get every participant presence first; closed listeners
                    // then run only for a destroyed room.
                    for (PresenceListener listener : new ArrayList<>(presenceListeners)) {
                        listener.processPresence(presence);
                    }
                    if (closed) {
                        for (ChatRoomClosedListener listener : new ArrayList<>(closedListeners)) {
                            listener.onChatRoomClosed();
                        }
                    }
                }
            });
        }
    };

    /**
     * Only kick and ban are passed on to the registered listeners, on the main thread; changes of
     * voice, membership, moderator, owner and admin are ignored.
     */
    private final UserStatusListener userStatusListener = new UserStatusListener() {
        @Override
        public void kicked(final String actor, final String reason) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (UserStatusListener listener : new ArrayList<>(userStatusListeners)) {
                        listener.kicked(actor, reason);
                    }
                }
            });
        }

        @Override
        public void voiceGranted() {
        }

        @Override
        public void voiceRevoked() {
        }

        @Override
        public void banned(final String actor, final String reason) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (UserStatusListener listener : new ArrayList<>(userStatusListeners)) {
                        listener.banned(actor, reason);
                    }
                }
            });
        }

        @Override
        public void membershipGranted() {
        }

        @Override
        public void membershipRevoked() {
        }

        @Override
        public void moderatorGranted() {
        }

        @Override
        public void moderatorRevoked() {
        }

        @Override
        public void ownershipGranted() {
        }

        @Override
        public void ownershipRevoked() {
        }

        @Override
        public void adminGranted() {
        }

        @Override
        public void adminRevoked() {
        }
    };
}
