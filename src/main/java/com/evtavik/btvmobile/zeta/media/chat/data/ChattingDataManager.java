/*
 * Manages one XMPP multi-user chat session for a live channel. Room settings from the chat service
 * are stored first, then a background task opens a TCP connection and logs in. The login callback
 * starts a second background task that joins the room, and that room's messages, subject updates
 * and presence changes are passed to the registered listeners. Connection and join failures are
 * retried by tearing down and reconnecting, and a nickname conflict reconnects with a numbered
 * nickname. A connectivity receiver drops the session when both wifi and mobile go down and
 * reconnects after one returns. setChattingRoomInfo must run before connectChattingServer, because
 * connection details and the nickname are read from roomData.
 */
package com.evtavik.btvmobile.zeta.media.chat.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.gson.Gson;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.chat.data.message.ChattingMessage;
import com.evtavik.btvmobile.zeta.media.chat.data.message.ChattingMessageCache;
import com.evtavik.btvmobile.zeta.media.chat.data.room.ChattingRoomInfo;
import com.evtavik.btvmobile.zeta.media.chat.data.room.ChattingService;
import com.evtavik.btvmobile.zeta.media.chat.listener.ChattingMessageReceiveListener;
import com.evtavik.btvmobile.zeta.media.chat.listener.ChattingRoomListener;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.ChatDataManager;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_101;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_111;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_112;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_412;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.PresenceListener;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.DefaultExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.XMPPError;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.DiscussionHistory;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.muc.SubjectUpdatedListener;
import org.jivesoftware.smackx.muc.UserStatusListener;
import org.jivesoftware.smackx.ping.PingFailedListener;
import org.jivesoftware.smackx.ping.PingManager;

/**
 * Process-wide singleton reached through getInstance. destroyed() clears the instance, so the next
 * getInstance builds a new one with a fresh network receiver.
 */
public class ChattingDataManager implements ChattingService {
    /**
     * Passed to setDebuggerEnabled when each connection configuration is built.
     */
    public static final boolean DEBUGGING = false;

    /**
     * Runs connect and login off the main thread, then hands the outcome to handleConnectResult on
     * the main thread.
     */
    private class ChattingConnectTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            return connectAndLogin(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            handleConnectResult(result);
        }

        /**
         * Uses whatever connection the field holds when the task runs, which connectChattingServer
         * sets just before starting it. Smack, IO and XMPP failures return false, and success
         * returns true. Any other Throwable also returns true. A successful login reaches
         * ConnectionListener.authenticated, which starts the room join, so this result only drives
         * the retry path.
         */
        protected Boolean connectAndLogin(Void... params) {
            LogWriter.d("ChattingDataManager", "ChattingConnectTask::doInBackground()");

            try {
                // connect opens the stream, and login needs that open stream, so the order cannot
                // be swapped.
                connection.connect();
                connection.login();
            } catch (SmackException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } catch (XMPPException e) {
                e.printStackTrace();
                return false;
            } catch (Throwable e) {
                return true;
            }

            return true;
        }

        /**
         * Success needs no action here because the join is started from the authenticated
         * callback. With the counter at 0, failures one to three each reconnect (counts 1, 2, 3).
         * A fourth failure makes it 4, which is greater than 3, so the counter resets to 0 and the
         * listener gets a join failure.
         */
        protected void handleConnectResult(Boolean result) {
            LogWriter.d("ChattingDataManager", "ChattingConnectTask::onPostExecute() " + result);

            if (!result) {
                // retryCount is shared with ChattingRoomJoinTask and is reset only on a join
                // success or at the limit, so connect and join failures add up toward the same
                // limit.
                retryCount++;

                if (retryCount > 3) {
                    LogWriter.d("ChattingDataManager", "ChattingConnectTask::connecting failed. no more retyr...");
                    retryCount = 0;

                    if (connectedListener != null) {
                        connectedListener.onChattingRoomJoinFailed();
                    }

                    sendAnswerLog("what", "connectionFailed");
                } else {
                    LogWriter.d("ChattingDataManager", "ChattingConnectTask::connecting failed. retry! " + retryCount);
                    sendAnswerLog("what", "retryConnection");

                    // The old connection and its listeners are dropped before
                    // connectChattingServer builds a new connection object.
                    disConnectChatting();
                    connectChattingServer();
                }
            }

            // Clearing the reference keeps a later connectChattingServer from cancelling a task
            // that has already finished.
            connectTask = null;
        }
    }

    /**
     * Joins the current multiUserChat with the nickname passed as the first parameter. It returns
     * 0 when joined, 1 for any other failure, and 10 plus n for the nth nickname conflict since
     * the last success.
     */
    private class ChattingRoomJoinTask extends AsyncTask<String, Void, Integer> {

        @Override
        protected Integer doInBackground(String... params) {
            return joinRoom(params);
        }

        @Override
        protected void onPostExecute(Integer result) {
            handleJoinResult(result);
        }

        protected Integer joinRoom(String... params) {
            LogWriter.d("ChattingDataManager", "ChattingRoomJoinTask::doInBackground()");

            // Starts as a failure code, so every catch branch that does not set a value reports a
            // plain failure.
            int result = 1;

            try {
                DiscussionHistory history = new DiscussionHistory();
                // Zero history stanzas means the room sends no earlier messages, so the listener
                // sees only messages sent after the join.
                history.setMaxStanzas(0);
                String nickname = params[0];

                // If the room was left meanwhile or no nickname was passed, result stays 1 and is
                // handled as an ordinary retryable failure.
                if (multiUserChat != null && nickname != null) {
                    // Waits up to 5000 ms for the room's reply before NoResponseException is
                    // thrown.
                    multiUserChat.join(nickname, null, history, 5000);
                    result = 0;
                }
            } catch (SmackException.NoResponseException e) {
                e.printStackTrace();
            } catch (XMPPException.XMPPErrorException e) {
                XMPPError error = e.getXMPPError();

                if (error != null) {
                    if (error.getCondition() == XMPPError.Condition.conflict) {
                        // The base nickname is captured only on the first conflict, so later
                        // numbered attempts are built from it. Base "viewer" gives "viewer(1)" and
                        // then "viewer(2)", not "viewer(1)(2)".
                        if (nicknameConflictCount == 0) {
                            overrideNickname = roomData.nickname;
                        }

                        // The pre-increment makes the first conflict return 11 and the second
                        // return 12. handleJoinResult subtracts 10 to recover the suffix.
                        result = 10 + (++nicknameConflictCount);
                    }
                }

                e.printStackTrace();
            } catch (SmackException.NotConnectedException e) {
                e.printStackTrace();
            }

            return result;
        }

        /**
         * Runs on the main thread, so the fields it changes are only touched there and in the
         * main-thread callbacks.
         */
        protected void handleJoinResult(Integer result) {
            LogWriter.d("ChattingDataManager", "ChattingRoomJoinTask::onPostExecute() result = " + result);

            if (result == 0 && multiUserChat != null) {

                try {
                    LogWriter.d("ChattingDataManager", "join success! room : " + multiUserChat.getRoom());
                    // A successful join clears the shared retry counter and the conflict state, so
                    // a later failure starts a fresh count of three.
                    retryCount = 0;
                    nicknameConflictCount = 0;
                    overrideNickname = null;

                    // The room listeners are attached only after a successful join.
                    // leaveChattingRoom and destroyed remove the same instances.
                    multiUserChat.addMessageListener(incomingMessageListener);
                    multiUserChat.addParticipantListener(presenceListener);
                    multiUserChat.addUserStatusListener(userStatusListener);

                    // The subject listener is attached one second after the others. The callback
                    // re-checks multiUserChat because the room may have been left within that
                    // second.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (multiUserChat != null) {
                                multiUserChat.addSubjectUpdatedListener(subjectUpdatedListener);
                            }
                        }
                    }, 1000);

                    if (connectedListener != null) {
                        // The count passed on includes the other-room user count held in roomData.
                        connectedListener.onChattingRoomJoined(getOccupantsCount());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (result > 10) {
                sendAnswerLog("what", "retryJoinCauseNicknameConflict");
                disConnectChatting();

                // result minus 10 gives the conflict number. For example, 12 with base "viewer"
                // stores "viewer(2)" as the nickname for the next join.
                roomData.nickname = makeUniqueNickname(overrideNickname, result - 10);
                // The new connection's authenticated callback calls joinChattingRoom with
                // roomData.nickname, which now carries the suffix.
                connectChattingServer();
            } else {
                // Result 1 and any other non-conflict failure count toward the shared limit of
                // three retries.
                retryCount++;

                if (retryCount > 3) {
                    LogWriter.d("ChattingDataManager", "ChattingRoomJoinTask::join failed. no more retry...");
                    retryCount = 0;

                    if (connectedListener != null) {
                        connectedListener.onChattingRoomJoinFailed();
                    }

                    sendAnswerLog("what", "joinFailed");
                } else {
                    LogWriter.d("ChattingDataManager", "ChattingRoomJoinTask::join failed. retry! " + retryCount);
                    sendAnswerLog("what", "retryJoin");

                    disConnectChatting();
                    connectChattingServer();
                }
            }

            // Clearing the reference keeps a later joinChattingRoom from cancelling a finished
            // task.
            joinTask = null;
        }

        /**
         * Appends the count in parentheses. For example, base "viewer" and count 3 give
         * "viewer(3)".
         */
        private String makeUniqueNickname(String base, int count) {
            String uniqueNickname = base + "(" + count + ")";

            LogWriter.d("ChattingDataManager", "makeNicknameToAvoidConflict() " + uniqueNickname);

            return uniqueNickname;
        }
    }

    /**
     * Reacts to connectivity broadcasts by dropping the chat session when the network is gone and
     * scheduling one reconnect when it comes back.
     */
    private class NetworkChangeReceiver extends BroadcastReceiver {
        /**
         * Last seen network state: -1 before any broadcast, 0 after both networks were
         * disconnected, 1 after either was connected. Starting at -1 means the first connected
         * broadcast does not trigger a reconnect.
         */
        private int connectionState = -1;

        @Override
        public void onReceive(final Context context, Intent intent) {

            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                try {
                    ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                    NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                    // If either NetworkInfo is null, dereferencing it throws. The catch below
                    // swallows the exception and connectionState stays unchanged.
                    NetworkInfo.State mobileInfo = mobile.getState();
                    NetworkInfo.State wifiInfo = wifi.getState();

                    LogWriter.d("ChattingDataManager", "mState : " + connectionState);
                    LogWriter.d("ChattingDataManager", "mobileState : " + mobileInfo);
                    LogWriter.d("ChattingDataManager", "wifiState : " + wifiInfo);
                    LogWriter.d("ChattingDataManager", "isAuthenticated : " + isAuthenticated());

                    // Only both networks reporting DISCONNECTED counts as offline. Other states,
                    // such as CONNECTING, match neither branch and leave connectionState as it
                    // was.
                    if ((mobileInfo == NetworkInfo.State.DISCONNECTED)
                            && (wifiInfo == NetworkInfo.State.DISCONNECTED)) {
                        connectionState = 0;
                        disConnectChatting();
                    } else if ((mobileInfo == NetworkInfo.State.CONNECTED)
                            || (wifiInfo == NetworkInfo.State.CONNECTED)) {
                        // A reconnect is scheduled only on the change from offline (0) to online
                        // while the session is not authenticated. Repeated connected broadcasts
                        // just keep the state at 1.
                        if (!isAuthenticated() && connectionState == 0) {
                            // 채팅이 아직 연결되지 않았고 이전까지 연결이 끊어졌던 상태이면 채팅 접속 시작.

                            if (reconnectionManager != null) {
                                try {
                                    // Automatic reconnection and pinging are switched off, so the
                                    // delayed connectChattingServer below is the only thing that
                                    // reconnects.
                                    reconnectionManager.disableAutomaticReconnection();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            if (pingManager != null) {
                                pingManager.unregisterPingFailedListener(pingFailedListener);
                                pingManager = null;
                            }

                            if (mainHandler != null) {
                                // Drops every callback pending on the shared main handler, so a
                                // burst of broadcasts leaves one delayed reconnect queued.
                                mainHandler.removeCallbacksAndMessages(null);

                                mainHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Checks again after 2500 ms. A disconnect broadcast in
                                        // that window sets the state back to 0, and then no
                                        // reconnect happens.
                                        if (!isAuthenticated() && connectionState == 1) {
                                            // 2500ms 후에도 여전히 접속이 안되었고 여전히 네트워크는 연결되어있다면
                                            LogWriter.d("ChattingDataManager", "reconnecting on online!");
                                            connectChattingServer();
                                        }
                                    }
                                }, 2500L);
                            }
                        }

                        // Set on every connected broadcast, including the one that schedules the
                        // reconnect, so the delayed check above sees 1 unless the network dropped
                        // again.
                        connectionState = 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Return codes of the sendMessage family: 1 means the message was handed to the room, and each
     * negative value names the check that stopped it.
     */
    public static final int SEND_RESULT_OK = 1;
    public static final int SEND_RESULT_FAILED_NOT_JOINED = -1;
    public static final int SEND_RESULT_FAILED_NULL_BODY = -2;
    public static final int SEND_RESULT_FAILED_NOT_CONNECTED = -3;
    public static final int SEND_RESULT_FAILED_DO_NOT_MACRO = -4;
    public static final int SEND_RESULT_FAILED_NO_MESSAGE = -5;

    /**
     * Fallback host and service name, used when the room data has none. The constructor replaces
     * both with the configured chat host.
     */
    private static String defaultChatHost = "chat-server.example";
    private static String defaultServiceName = "chat-server.example";
    /**
     * Static and shared by every instance. It is null until useMessageCache(true), and every cache
     * operation in this class is a no-op while it is null.
     */
    private static ChattingMessageCache messageCache;

    /**
     * Receives connection life-cycle events for the current connection. It is attached in
     * connectChattingServer and removed in disConnectChatting.
     */
    private ConnectionListener connectionListener = new ConnectionListener() {
        @Override
        public void connected(XMPPConnection connection) {
            LogWriter.d("ChattingDataManager", "ConnectionListener::connected()");
        }

        @Override
        public void authenticated(XMPPConnection connection, boolean resumed) {
            LogWriter.d("ChattingDataManager", "ConnectionListener::authenticated() resumed : " + resumed);

            // Reconnection and ping managers are obtained for each connection object after it logs
            // in, so a rebuilt connection gets its own managers.
            reconnectionManager = ReconnectionManager.getInstanceFor(ChattingDataManager.this.connection);
            reconnectionManager.enableAutomaticReconnection();

            pingManager = PingManager.getInstanceFor(ChattingDataManager.this.connection);
            // Pings every 20 seconds. A failed ping runs pingFailedListener, which rebuilds the
            // whole connection.
            pingManager.setPingInterval(20);
            pingManager.registerPingFailedListener(pingFailedListener);

            // The room join is posted to the main thread because joinChattingRoom starts an
            // AsyncTask and shares fields with the tasks' main-thread callbacks.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (roomData != null) {
                        // 인증 완료시 다시 채팅방 조인..
                        if (connectedListener != null) {
                            connectedListener.onConnected();
                        }

                        // Runs after every login on this connection, including those made by the
                        // reconnection manager, so the room is rejoined each time the session is
                        // re-established.
                        joinChattingRoom(roomData.roomJid, roomData.nickname);
                    }
                }
            });
        }

        @Override
        public void connectionClosed() {
            LogWriter.e("ChattingDataManager", "ConnectionListener::connectionClosed()");
            // Only the room is left here. The connection object stays in place so its reconnection
            // manager can still act.
            leaveChattingRoom();
        }

        @Override
        public void connectionClosedOnError(Exception e) {
            LogWriter.e("ChattingDataManager", "ConnectionListener::connectionClosedOnError()");

            if (e != null) {
                e.printStackTrace();
            }

            sendAnswerLog("what", "connectionClosedOnError");
            // Leaving the room clears multiUserChat, so sends fail with
            // SEND_RESULT_FAILED_NOT_JOINED until the next successful join.
            leaveChattingRoom();
        }

        @Override
        public void reconnectionSuccessful() {
            LogWriter.d("ChattingDataManager", "ConnectionListener::reconnectionSuccessful()");
        }

        @Override
        public void reconnectingIn(int seconds) {
            LogWriter.d("ChattingDataManager", "ConnectionListener::reconnectingIn() seconds : " + seconds);
        }

        @Override
        public void reconnectionFailed(Exception e) {
            LogWriter.d("ChattingDataManager", "ConnectionListener::reconnectionFailed()");

            if (e != null) {
                e.printStackTrace();
            }
        }
    };

    /**
     * A ping failure does not wait for the reconnection manager. The session is torn down and a
     * new connection is built at once.
     */
    private PingFailedListener pingFailedListener = new PingFailedListener() {
        @Override
        public void pingFailed() {
            LogWriter.d("ChattingDataManager", "pingFailed()");
            disConnectChatting();
            connectChattingServer();
        }
    };

    /**
     * The room subject carries a JSON ChattingAction, and its kind selects one of four branches.
     * Subjects that match no kind are only logged.
     */
    private SubjectUpdatedListener subjectUpdatedListener = new SubjectUpdatedListener() {
        @Override
        public void subjectUpdated(String subject, String from) {
            LogWriter.d("ChattingDataManager", "SubjectUpdatedListener::subjectUpdated()");

            LogWriter.d("ChattingDataManager", "subject: " + subject);
            LogWriter.d("ChattingDataManager", "from: " + from);

            // Gson returns null for a null or empty subject, which the check below handles.
            final ChattingAction chatAction = new Gson().fromJson(subject,
                    ChattingAction.class);

            if (chatAction == null) {
                LogWriter.e("ChattingDataManager", "chatAction == null");
                return;
            }

            LogWriter.d("ChattingDataManager", chatAction.toString());

            if (chatAction.isNotice()) {
                // 공지 메시지.
                ChattingDataManager.this.setSavedNotice(chatAction.message);

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (chatMessageListener != null) {
                            chatMessageListener.onNoticeMessage(getSavedNotice());
                        }
                    }
                });
            } else if (chatAction.isClosing()) {
                // 방 종료 메시지.
                disConnectChatting();
                // A closed room clears the shared cache, so reopening the chat starts with no old
                // messages.
                resetCachedMessages();

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (connectedListener != null) {
                            connectedListener.onChatRoomClosed();
                        }
                    }
                });
            } else if (chatAction.isChatBot()) {
                // 챗봇 메시지.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (chatMessageListener != null) {
                            ChattingMessage chatMessage = new ChattingMessage();
                            // The bot text becomes a local ChattingMessage marked with the
                            // "chatBot" extension type. It is delivered but not added to the
                            // cache.
                            chatMessage.setExtensionType("chatBot");
                            chatMessage.setBody(chatAction.message);

                            chatMessageListener.onMessage(chatMessage);
                        }
                    }
                });
            } else if (chatAction.isOtherRoomUserCount()) {
                // 다른 방에 있는 유저 카운트.
                if (roomData == null || chatMessageListener == null) {
                    return;
                }

                // Keeps the previous count when the message is not a number. For example, "42"
                // stores 42 and "abc" leaves the old value.
                int otherRoomUSerCount = roomData.otherRoomUserCount;

                try {
                    otherRoomUSerCount = Integer.parseInt(chatAction.message);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                roomData.otherRoomUserCount = otherRoomUSerCount;

                // Unlike the other branches, this listener call is not posted to mainHandler and
                // runs on the thread that delivered the subject.
                chatMessageListener.onUpdateOccupantsCount();
            }
        }
    };

    /**
     * Handles every room message from the join until the listener is removed. It filters, routes
     * likes, caches, and posts the message to the listener on the main thread.
     */
    private MessageListener incomingMessageListener = new MessageListener() {
        @Override
        public void processMessage(final Message message) {
            LogWriter.d("ChattingDataManager", "MessageListener::processMessage()");

            if (message == null || message.getBody() == null) {
                return;
            }

            // roomData.chatServiceName is the namespace of the custom "x" extension that outgoing
            // messages carry, so incoming ones are read with the same value.
            final ChattingMessage chatMessage = new ChattingMessage(message, roomData.chatServiceName, connection);

            LogWriter.d("ChattingDataManager", "userJid : " + chatMessage.getUserJidFrom(true));

            if (!chatMessage.isValidMessage()) {
                LogWriter.w("ChattingDataManager", "MessageListener::processMessage() ignore this message because it's invalid message.");

                return;
            }

            // Likes go only to onLike and are never cached.
            if (chatMessage.forLikeAction()) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (chatMessageListener != null) {
                            chatMessageListener.onLike(chatMessage);
                        }
                    }
                });

                return;
            }

            // Keep the user's own failed messages at the end of the cache, after the new message.
            if (messageCache != null) {
                // Example: cache [A, B, F1, F2], where F1 and F2 are the user's own failed
                // messages. The loop moves F2 and then F1 out and stops at B. New message N gives
                // [A, B, N], and re-adding from the end of the list gives [A, B, N, F1, F2].
                List<ChattingMessage> failedMessages = new ArrayList<ChattingMessage>();

                for (int i = messageCache.size() - 1; i >= 0; i--) {
                    ChattingMessage cachedMessage = messageCache.get(i);

                    if (cachedMessage.isMine() && cachedMessage.isFailed()) {
                        ChattingMessage removed = messageCache.remove(i);
                        failedMessages.add(removed);
                    } else {
                        break;
                    }
                }

                messageCache.add(chatMessage);

                for (int i = failedMessages.size() - 1; i >= 0; i--) {
                    ChattingMessage failed = failedMessages.get(i);

                    messageCache.add(failed);
                }
            }

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (chatMessageListener != null) {
                        chatMessageListener.onMessage(chatMessage);
                    }
                }
            });
        }
    };
    /**
     * Any presence change in the room just tells the listener to recount. It is not posted to the
     * main thread.
     */
    private PresenceListener presenceListener = new PresenceListener() {
        @Override
        public void processPresence(Presence presence) {
            if (chatMessageListener != null) {
                chatMessageListener.onUpdateOccupantsCount();
            }
        }
    };

    /**
     * Only a kick changes state here. All other status events are logged and ignored.
     */
    private UserStatusListener userStatusListener = new UserStatusListener() {
        @Override
        public void kicked(String actor, String reason) {
            // Disconnects and clears the cache before notifying, so the listener sees a session
            // that is already closed.
            disConnectChatting();
            ChattingDataManager.resetCachedMessages();

            connectedListener.onKickedUser(actor, reason);
        }

        @Override
        public void voiceGranted() {
            LogWriter.d("ChattingDataManager", "voiceGranted()");
        }

        @Override
        public void voiceRevoked() {
            LogWriter.d("ChattingDataManager", "voiceRevoked()");
        }

        @Override
        public void banned(String actor, String reason) {
            LogWriter.d("ChattingDataManager", "banned() actor : " + actor + ",  reason : " + reason);
        }

        @Override
        public void membershipGranted() {
            LogWriter.d("ChattingDataManager", "membershipGranted()");
        }

        @Override
        public void membershipRevoked() {
            LogWriter.d("ChattingDataManager", "membershipRevoked()");
        }

        @Override
        public void moderatorGranted() {
            LogWriter.d("ChattingDataManager", "moderatorGranted()");
        }

        @Override
        public void moderatorRevoked() {
            LogWriter.d("ChattingDataManager", "moderatorRevoked()");
        }

        @Override
        public void ownershipGranted() {
            LogWriter.d("ChattingDataManager", "ownershipGranted()");
        }

        @Override
        public void ownershipRevoked() {
            LogWriter.d("ChattingDataManager", "ownershipRevoked()");
        }

        @Override
        public void adminGranted() {
            LogWriter.d("ChattingDataManager", "adminGranted()");
        }

        @Override
        public void adminRevoked() {
            LogWriter.d("ChattingDataManager", "adminRevoked()");
        }
    };

    /**
     * Bound to the main looper. Listener callbacks, the delayed subject-listener attach, the
     * throttle reset and the network reconnect are all posted through it.
     */
    private Handler mainHandler;
    /**
     * Server, credentials, room and nickname for the current session. It is null until
     * setChattingRoomInfo and again after destroyed. Most methods dereference it without a check.
     */
    private ChattingRoomInfo roomData;

    private AbstractXMPPConnection connection;
    private ReconnectionManager reconnectionManager;
    private PingManager pingManager;
    private MultiUserChat multiUserChat;

    private ChattingMessageReceiveListener chatMessageListener;
    private ChattingRoomListener connectedListener;

    private ChattingConnectTask connectTask;
    /**
     * Failure counter shared by the connect and join tasks. Both reset it to 0 once it passes 3.
     */
    private int retryCount;
    /**
     * Nickname conflicts since the last successful join. It is turned into the numeric suffix.
     */
    private int nicknameConflictCount = 0;
    private String savedNotice;
    /**
     * Base nickname captured at the first conflict. getNickname prefers it while it is set, and a
     * successful join clears it.
     */
    private String overrideNickname;

    private BroadcastReceiver networkReceiver;

    private static ChattingDataManager instance;

    /**
     * Throttle interval in milliseconds for normal and emoticon sends. It stays 0 until
     * setSendMessageTerm is called.
     */
    private int sendMessageTerm;
    private ChattingRoomJoinTask joinTask;
    /**
     * True from a throttled send until sendMessageTerm milliseconds later, when the posted reset
     * runs.
     */
    private boolean sendThrottled = false;

    /**
     * Registers the network receiver on the application context, so it stays active until
     * destroyed unregisters it.
     */
    private ChattingDataManager() {
        LogWriter.d("ChattingDataManager", "ChattingDataManager()");

        Btvmobile app = Btvmobile.getInstance();

        if (app != null && app.getApplicationContext() != null) {
            // Both defaults take the same configured host. Without an application context, the
            // built-in values remain.
            defaultChatHost = defaultServiceName = new AppConfig(app.getApplicationContext()).get_CONFIG_CHAT_HOST();
        }

        mainHandler = new Handler(Looper.getMainLooper());

        registerNetworkChangeReceiver();
    }

    /**
     * Double-checked locking makes concurrent first calls build only one instance.
     */
    public static ChattingDataManager getInstance() {
        if (instance == null) {
            synchronized (ChattingDataManager.class) {
                if (instance == null) {
                    instance = new ChattingDataManager();
                }
            }
        }

        return instance;
    }

    /**
     * Keeps the caller's ChattingRoomInfo object itself and fills it from the response. Later
     * changes here, such as a nickname suffix or the default port, are visible through the
     * caller's reference too.
     */
    @Override
    public void setChattingRoomInfo(ResponseNSCOMM_101 nsComm101Response,
                                    ChattingRoomInfo roomData, LiveChannel channelInfo) {
        this.roomData = roomData;

        this.roomData.chatServiceName = nsComm101Response.root.service_name;
        this.roomData.chatServerHost = nsComm101Response.root.host;
        this.roomData.chatServerPort = nsComm101Response.root.port;
        this.roomData.roomJid = nsComm101Response.root.room_jid;
        this.roomData.chatUsername = nsComm101Response.root.username;
        this.roomData.chatUserPassword = nsComm101Response.root.password;
        this.roomData.roomId = nsComm101Response.root.room.room_id;
        this.roomData.noticeMessage = nsComm101Response.root.room.notice_message;
        this.roomData.guideMessage = nsComm101Response.root.room.guide_message;
        this.roomData.isBannedUser = nsComm101Response.isBannedUser();
        this.roomData.banMessage = nsComm101Response.root.ban_user_message;
        this.roomData.otherRoomUserCount = nsComm101Response.root.other_room_user_count;

        if (channelInfo != null) {
            this.roomData.channelInfo = channelInfo;
            // programName is set only when a current program is found, so otherwise it keeps
            // whatever value the object already had.
            LiveProgram currentProgram = EPGManager.findCurrentProgram(channelInfo);

            if (currentProgram != null) {
                this.roomData.programName = currentProgram.programName;
            }
        }

        // A logged-in user's nickname is preferred over any nickname already in the room data.
        if (Btvmobile.getIsLogin()) {
            LoginInfo loginInfo = Btvmobile.getESSLoginInfo();

            if (loginInfo != null) {
                this.roomData.nickname = loginInfo.nickNm;
            }
        }

        // Fallback nickname is the chat username plus the current time in milliseconds. For
        // example, "user1" at 1700000000000 gives "user11700000000000".
        if (TextUtils.isEmpty(this.roomData.nickname)) {
            this.roomData.nickname = nsComm101Response.root.username + System.currentTimeMillis();
        }
    }

    /**
     * Builds a new connection from roomData and starts ChattingConnectTask. The room join follows
     * later from the authenticated callback. Without room data, it only drops an open connection.
     */
    @Override
    public void connectChattingServer() {
        if (roomData == null) {
            LogWriter.d("ChattingDataManager", "connectChattingServer() Room Data null");

            if (connection != null && connection.isConnected()) {
                disConnectChatting();
            }

            return;
        }

        LogWriter.d("ChattingDataManager", "connectChattingServer() " + roomData.chatServiceName + ", " + roomData.chatServerHost + ", " + roomData.chatServerPort);
        LogWriter.d("ChattingDataManager", "connectChattingServer() " + roomData.chatUsername + ", ****, " + Btvmobile.getDeviceId_2());
        LogWriter.d("ChattingDataManager", "connectChattingServer() " + roomData.roomJid + ", " + roomData.nickname);

        // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so the old attempt's
        // result never reaches handleConnectResult.
        if (connectTask != null) {
            LogWriter.d("ChattingDataManager", "cancel previous connet trying...");
            connectTask.cancel(true);
        }

        if (connection != null && connection.isConnected()) {
            disConnectChatting();
        }

        String serviceName = !TextUtils.isEmpty(roomData.chatServiceName) ? roomData.chatServiceName : defaultServiceName;
        String host = !TextUtils.isEmpty(roomData.chatServerHost) ? roomData.chatServerHost : defaultChatHost;
        // Only a negative port falls back to 7777. A port of 0 is passed through as it is.
        int port = roomData.chatServerPort >= 0 ? roomData.chatServerPort : 7777;

        // Resolved values are written back, so later messages use the same service name for their
        // extension namespace.
        roomData.chatServiceName = serviceName;
        roomData.chatServerHost = host;
        roomData.chatServerPort = port;

        String deviceId = Btvmobile.getDeviceId_2();

        XMPPTCPConnectionConfiguration config = XMPPTCPConnectionConfiguration.builder()
                .setServiceName(serviceName)
                .setHost(host)
                .setPort(port)
                .setSendPresence(true)
                .setUsernameAndPassword(roomData.chatUsername, roomData.chatUserPassword)
                .setResource(deviceId != null ? deviceId : "")
                .setConnectTimeout(5000)
                .setDebuggerEnabled(DEBUGGING)
                .build();

        // Each call creates a new connection object. The old one was disconnected above and no
        // longer has this class's listener.
        connection = new XMPPTCPConnection(config);
        connection.addConnectionListener(connectionListener);

        connectTask = new ChattingConnectTask();

        // On API 11 and later the task runs on the thread pool, so it does not wait behind other
        // AsyncTasks on the serial executor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            connectTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            connectTask.execute();
        }
    }

    /**
     * Leaves the room first while the connection is still up. It then disables reconnection and
     * pinging, and removes the listener before disconnecting, so connectionClosed does not run for
     * this intentional close.
     */
    @Override
    public void disConnectChatting() {
        LogWriter.d("ChattingDataManager", "disConnectChatting()");

        leaveChattingRoom();

        if (connection != null) {
            if (reconnectionManager != null) {
                try {
                    reconnectionManager.disableAutomaticReconnection();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Cleared in finally, so even a failing disable leaves no manager for the next
                    // connection to reuse.
                    reconnectionManager = null;
                }
            }

            if (pingManager != null) {
                pingManager.unregisterPingFailedListener(pingFailedListener);
                pingManager = null;
            }

            connection.removeConnectionListener(connectionListener);
            connection.disconnect();
            connection = null;

            LogWriter.d("ChattingDataManager", "disconnection is complete.");
        }
    }

    /**
     * Fetches room settings through ChatDataManager and passes the result or error to the
     * callback. channelInfo must not be null because its serviceId is read directly.
     */
    @Override
    public void getRoomData(Context context, LiveChannel channelInfo, final LoadCallback callback) {
        ChatDataManager.getInstance(context).loadMultiUserChatRoomInfo(channelInfo.serviceId, new DataLoader<ResponseNSCOMM_101>() {
            @Override
            public void onDataChanged(ResponseNSCOMM_101 data) {
                if (callback != null) {
                    callback.onLoadData(data);
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                if (callback != null) {
                    callback.onLoadDataFailed(e);
                }
            }
        });
    }

    /**
     * Without a current program, programId and standardTime stay empty strings. Otherwise masterId
     * is used when it is non-empty, else programId, and standardTime is the string form of the
     * value LiveUtils.getTime returns for the program's start time.
     */
    @Override
    public void getLikeCount(Context context, LiveChannel channelInfo, final LoadCallback callback) {
        String programId = "";
        String standardTime = "";

        LiveProgram curProgram = EPGManager.findCurrentProgram(channelInfo);
        if (curProgram != null) {
            // chatService api에서 사용되는 파라미터 규격에 맞게 처리.
            programId = curProgram.masterId;
            if (programId == null || programId.length() <= 0) {
                programId = curProgram.programId;
            }

            standardTime = String.valueOf(LiveUtils.getTime(curProgram.startTime));
        }

        ChatDataManager.getInstance(context).loadChatRoomLikeInfo(channelInfo.serviceId, programId, standardTime, new DataLoader<ResponseNSCOMM_112>() {
            @Override
            public void onDataChanged(ResponseNSCOMM_112 data) {
                if (callback != null) {
                    callback.onLoadData(data);
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                if (callback != null) {
                    callback.onLoadDataFailed(e);
                }
            }
        });
    }

    /**
     * Resolves the program id and start time the same way as getLikeCount, then asks
     * ChatDataManager to add a like for that program.
     */
    @Override
    public void requestAddLikeCount(Context context, LiveChannel channelInfo, final LoadCallback callback) {
        String programId = "";
        String standardTime = "";

        LiveProgram curProgram = EPGManager.findCurrentProgram(channelInfo);
        if (curProgram != null) {
            // chatService api에서 사용되는 파라미터 규격에 맞게 처리.
            programId = curProgram.masterId;
            if (programId == null || programId.length() <= 0) {
                programId = curProgram.programId;
            }

            standardTime = String.valueOf(LiveUtils.getTime(curProgram.startTime));
        }

        ChatDataManager.getInstance(context).requestAddLikeCount(channelInfo.serviceId, programId, standardTime,
                new DataLoader<ResponseNSCOMM_111>() {
                    @Override
                    public void onDataChanged(ResponseNSCOMM_111 data) {
                        if (callback != null) {
                            callback.onLoadData(data);
                        }
                    }

                    @Override
                    public void onDataChangeFailed(LoaderException e) {
                        if (callback != null) {
                            callback.onLoadDataFailed(e);
                        }
                    }
                });
    }

    @Override
    public void reportChat(Context context, String roomId, ChattingMessage message, final LoadCallback callback) {
        // Forwards the report to ChatDataManager with the given room id and message, and relays
        // the outcome to the callback.
        ChatDataManager.getInstance(context).reportChat(roomId, message, new DataLoader<ResponseNSCOMM_412>() {
            @Override
            public void onDataChanged(ResponseNSCOMM_412 data) {
                if (callback != null) {
                    callback.onLoadData(data);
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                if (callback != null) {
                    callback.onLoadDataFailed(e);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener, because only one is held. Passing null stops message
     * callbacks.
     */
    @Override
    public void addChatMessageListener(ChattingMessageReceiveListener listener) {
        chatMessageListener = listener;
    }

    /**
     * Single slot as well, and replaced on each call.
     */
    @Override
    public void addConnectedListener(ChattingRoomListener listener) {
        connectedListener = listener;
    }

    @Override
    public boolean isJoinedChattingRoom() {
        return multiUserChat != null ? multiUserChat.isJoined() : false;
    }

    @Override
    public boolean isAuthenticated() {
        // Authenticated means a connection exists, is connected and has logged in. Each call
        // writes a debug log line.
        boolean authenticated = connection != null && connection.isConnected() && connection.isAuthenticated();

        LogWriter.d("ChattingDataManager", "isAuthenticated() " + authenticated);

        return authenticated;
    }

    @Override
    public String getJoinedChattingRoom() {
        return isJoinedChattingRoom() ? multiUserChat.getRoom() : "";
    }

    /**
     * Returns the part of the full JID before "@". For example, "alice@chat/dev1" gives "alice".
     * Without an "@", substring throws, the error is caught, and the result is "".
     */
    @Override
    public String getUserName() {
        if (isAuthenticated() && connection != null) {
            String user = connection.getUser(); //getUser() returns userName@service_name/Resource
            String userName = "";

            try {
                userName = user.substring(0, user.indexOf("@"));

                LogWriter.d("ChattingDataManager", "getUsername() " + userName);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return userName;
        }

        return "";
    }

    @Override
    public String getNickname() {
        // While a nickname conflict is being resolved, this returns the captured base nickname
        // instead of the numbered one.
        return overrideNickname != null ? overrideNickname : roomData.nickname;
    }

    /**
     * Replaces any pending join and any joined room, then starts ChattingRoomJoinTask for roomJid.
     * An empty roomJid does nothing.
     */
    @Override
    public void joinChattingRoom(String roomJid, String nickname) {
        LogWriter.d("ChattingDataManager", "joinChattingRoom() " + roomJid + ", " + nickname);

        if (TextUtils.isEmpty(roomJid)) {
            LogWriter.e("ChattingDataManager", "roomJid is empty!");
            return;
        }

        if (joinTask != null) {
            LogWriter.d("ChattingDataManager", "cancel previous join trying.");
            joinTask.cancel(true);
            joinTask = null;
        }

        if (isJoinedChattingRoom()) {
            LogWriter.d("ChattingDataManager", "already joined... leave from old room.");
            leaveChattingRoom();
        }

        // The MultiUserChat is tied to the current connection's manager, so it has to be fetched
        // again after each reconnect.
        multiUserChat = MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(roomJid);

        if (TextUtils.isEmpty(nickname)) {
            // Falls back to a fixed placeholder, so the join task never receives an empty
            // nickname.
            nickname = "EMPTY NICKNAME";
        }

        String encodedNickname = nickname;

        try {
            // Percent-encodes the nickname and turns '+' back into spaces. For example, "a b"
            // stays "a b" and "a&b" becomes "a%26b". If encoding fails, the raw nickname is used.
            encodedNickname = URLEncoder.encode(nickname, "UTF-8").replaceAll("\\+", " ");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        joinTask = new ChattingRoomJoinTask();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            joinTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, encodedNickname);
        } else {
            joinTask.execute(encodedNickname);
        }
    }

    /**
     * Adds the other-room count from roomData to this room's occupants. For example, 12 occupants
     * plus 30 elsewhere gives 42. Without a joined room, the room part is 0.
     */
    @Override
    public int getOccupantsCount() {
        int count = 0;

        if (multiUserChat != null) {
            count = multiUserChat.getOccupantsCount();

            LogWriter.d("ChattingDataManager", "getOccupantsCount() occupantsCount : " + count);
        }

        return roomData != null ? count + roomData.otherRoomUserCount : count;
    }

    @Override
    public int sendEmoticon(String emoticonName) {
        return sendEmoticon(emoticonName, false);
    }

    /**
     * Sends the emoticon name and the user number in the extension. The fixed body text is sent as
     * it is.
     */
    @Override
    public int sendEmoticon(String emoticonName, boolean doNotCallbackOnError) {
        HashMap<String, String> extensionValues = new HashMap<String, String>();
        extensionValues.put("type", "emoticon");
        extensionValues.put("emoticon", emoticonName);
        extensionValues.put("user_no", Btvmobile.getInstance().getESSUserNumber());

        return sendMessage(extensionValues, "Example 이모티콘", doNotCallbackOnError);
    }

    /**
     * Sends the like count as a JSON action. Errors are never reported back or cached, and type
     * "action" is not throttled.
     */
    @Override
    public int sendLike(int count) {
        HashMap<String, String> extensionValues = new HashMap<String, String>();
        extensionValues.put("type", "action");
        extensionValues.put("user_no", Btvmobile.getInstance().getESSUserNumber());

        ChattingAction action = new ChattingAction();
        action.action = "like";
        action.message = String.valueOf(count);

        String json = new Gson().toJson(action);

        return sendMessage(extensionValues, json, true);
    }

    @Override
    public int sendMessage(String body) {
        return sendMessage(body, false);
    }

    @Override
    public int sendMessage(String body, boolean doNotCallbackOnError) {
        HashMap<String, String> extensionValues = new HashMap<String, String>();
        extensionValues.put("type", "normal");
        extensionValues.put("user_no", Btvmobile.getInstance().getESSUserNumber());

        return sendMessage(extensionValues, body, doNotCallbackOnError);
    }

    /**
     * Builds a message whose "x" extension, namespaced by the chat service name, holds each map
     * entry. The body is then passed to the core sendMessage.
     */
    @Override
    public int sendMessage(Map<String, String> extensionValues, String body,
                           boolean doNotCallbackOnError) {
        LogWriter.d("ChattingDataManager", "sendMessage() " + body + "  doNotCallbackOnError : " + doNotCallbackOnError);

        // containsValue checks every value in the map, not only "type". A null body is rejected
        // whenever any value equals "normal".
        if (extensionValues != null && extensionValues.containsValue("normal")) {
            if (body == null) {
                LogWriter.d("ChattingDataManager", "body is null");

                return SEND_RESULT_FAILED_NULL_BODY;
            }
        }

        Message message = new Message();

        // roomData must be set. Its chatServiceName is the namespace the core send uses to find
        // this extension again.
        DefaultExtensionElement extension = new DefaultExtensionElement("x", roomData.chatServiceName);

        if (extensionValues != null) {
            Set<String> keys = extensionValues.keySet();

            for (String key : keys) {
                extension.setValue(key, extensionValues.get(key));
            }
        }

        message.addExtension(extension);
        message.setBody(body);

        return sendMessage(message, doNotCallbackOnError);
    }

    /**
     * Core send. It requires a logged-in connection and a joined room, throttles normal and
     * emoticon messages, stamps the sender's JID and sends to the room. Failures may be reported
     * back as local failed messages.
     */
    @Override
    public int sendMessage(Message message, boolean doNotCallbackOnError) {
        if (message == null) {
            return SEND_RESULT_FAILED_NO_MESSAGE;
        }

        int result = SEND_RESULT_OK;

        // When the user is not logged in or not joined, nothing is sent and
        // SEND_RESULT_FAILED_NOT_JOINED is returned.
        if (isAuthenticated() && isJoinedChattingRoom()) {
            DefaultExtensionElement extensionElement = (DefaultExtensionElement) message.getExtension(roomData.chatServiceName);

            if (extensionElement != null) {
                String type = extensionElement.getValue("type");

                if ("normal".equals(type) || "emoticon".equals(type)) {
                    // Example with a term of 3000: a second normal or emoticon send within 3
                    // seconds returns SEND_RESULT_FAILED_DO_NOT_MACRO. Other types are never
                    // throttled.
                    if (sendThrottled) {
                        LogWriter.d("ChattingDataManager", "do not macro");
                        return SEND_RESULT_FAILED_DO_NOT_MACRO;
                    }

                    sendThrottled = true;
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sendThrottled = false;
                        }
                    }, sendMessageTerm);
                }
            } else {
                // Messages built without this class's extension get an empty one, so the sender
                // can still be stamped below.
                extensionElement = new DefaultExtensionElement("x", roomData.chatServiceName);
                message.addExtension(extensionElement);
            }

            String user = "";

            if (connection != null) {
                user = connection.getUser(); //getUser() returns userName@service_name/Resource
            }

            LogWriter.d("ChattingDataManager", "user : " + user);
            // Stamps the sender's full JID in the form userName@service_name/Resource, or "" if
            // the connection is gone.
            extensionElement.setValue("user", user);

            try {
                // Any exception from the room send is reported as
                // SEND_RESULT_FAILED_NOT_CONNECTED.
                multiUserChat.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();

                if (!doNotCallbackOnError) {
                    handleSendingError(message);
                }

                result = SEND_RESULT_FAILED_NOT_CONNECTED;
            }
        } else {
            if (!doNotCallbackOnError) {
                handleSendingError(message);
            }

            return SEND_RESULT_FAILED_NOT_JOINED;
        }

        LogWriter.d("ChattingDataManager", "sendMessage() result : " + result);

        return result;
    }

    /**
     * Turns an unsent message into a local failed message from this user. It is added to the end
     * of the cache, where the incoming listener keeps it after newer messages, and is delivered to
     * the listener on the main thread.
     */
    private void handleSendingError(Message message) {
        LogWriter.d("ChattingDataManager", "handleSendingError()");

        if (message == null) {
            return;
        }

        final ChattingMessage chatMessage = new ChattingMessage(message, roomData.chatServiceName, connection);
        chatMessage.mIsMine = true;
        chatMessage.mIsFailed = true;
        chatMessage.mNickname = roomData.nickname;

        if (messageCache != null) {
            messageCache.add(chatMessage);
        }

        if (chatMessageListener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (chatMessageListener != null) {
                        chatMessageListener.onMessage(chatMessage);
                    }
                }
            });
        }
    }

    /**
     * true creates the shared cache if it is missing. false clears it and sets it to null, which
     * turns every cache operation into a no-op.
     */
    public static void useMessageCache(boolean set) {
        LogWriter.d("ChattingDataManager", "useMessageCache() " + set);

        if (set) {
            if (messageCache == null) {
                messageCache = new ChattingMessageCache();
            }
        } else {
            if (messageCache != null) {
                messageCache.clear();
                messageCache = null;
            }
        }
    }

    public static void resetCachedMessages() {
        LogWriter.d("ChattingDataManager", "resetCachedMessages()");

        if (messageCache != null) {
            messageCache.clear();
        }
    }

    /**
     * Removal depends on ChattingMessageCache.remove finding the given message. The result is only
     * logged.
     */
    public static void removeCachedMessage(ChattingMessage message) {
        LogWriter.d("ChattingDataManager", "removeCachedMessage()");

        if (messageCache != null) {
            boolean isRemoved = messageCache.remove(message);

            LogWriter.d("ChattingDataManager", "is removed ? " + isRemoved);
        }
    }

    public static void addCachedMessage(ChattingMessage message) {
        LogWriter.d("ChattingDataManager", "addCachedMessage()");

        if (messageCache != null) {
            messageCache.add(message);
        }
    }

    /**
     * Returns the live shared cache, not a copy, or null when caching is off.
     */
    public List<ChattingMessage> getCachedMessages() {
        return messageCache;
    }

    /**
     * A null notice is ignored and the previous notice is kept.
     */
    public void setSavedNotice(String notice) {
        if (notice != null) {
            savedNotice = notice;
        }
    }

    /**
     * Never returns null; an unset notice reads as "".
     */
    public String getSavedNotice() {
        String notice = savedNotice != null ? savedNotice : "";
        LogWriter.d("ChattingDataManager", "getSavedNotice() " + notice);

        return notice;
    }

    public void clearSavedNotice() {
        LogWriter.d("ChattingDataManager", "clearSavedNotice() " + savedNotice);

        savedNotice = "";
    }

    public ChattingRoomInfo getChattingRoomData() {
        return roomData;
    }

    /**
     * Expects milliseconds, the unit the throttle delay uses. getSendMessageTerm returns whole
     * seconds, so 2500 reads back as 2.
     */
    public void setSendMessageTerm(int term) {
        sendMessageTerm = term;
    }

    public int getSendMessageTerm() {
        // seconds
        return sendMessageTerm / 1000;
    }

    /**
     * Cancels both tasks so their results are dropped. It then clears all references, disconnects,
     * turns off the static cache, unregisters the network receiver and clears the singleton. The
     * cache stays off until useMessageCache(true) is called again.
     */
    @Override
    public void destroyed() {
        if (multiUserChat != null) {
            multiUserChat.removeMessageListener(incomingMessageListener);
            multiUserChat.removeParticipantListener(presenceListener);
            multiUserChat.removeUserStatusListener(userStatusListener);
            multiUserChat.removeSubjectUpdatedListener(subjectUpdatedListener);
        }

        if (joinTask != null) {
            LogWriter.d("ChattingDataManager", "cancel previous join trying.");
            joinTask.cancel(true);
            joinTask = null;
        }

        if (connectTask != null) {
            LogWriter.d("ChattingDataManager", "cancel previous connet trying...");
            connectTask.cancel(true);
            connectTask = null;
        }

        // After this, posts through mainHandler are not possible, so this instance cannot run its
        // callbacks again.
        mainHandler = null;

        connectionListener = null;

        reconnectionManager = null;
        pingManager = null;

        chatMessageListener = null;
        connectedListener = null;

        multiUserChat = null;

        pingFailedListener = null;

        subjectUpdatedListener = null;
        incomingMessageListener = null;
        presenceListener = null;
        userStatusListener = null;

        // multiUserChat is already null here, so the leave step inside disConnectChatting does
        // nothing and only the connection is shut down.
        disConnectChatting();

        resetCachedMessages();
        useMessageCache(false);

        roomData = null;

        if (networkReceiver != null) {
            unregisterNetworkChangeReceiver();

            networkReceiver = null;
        }

        instance = null;
    }


    /**
     * Logs an Answers custom event named "Chat" with one attribute. An empty key or value skips
     * it, and errors from the analytics call are swallowed.
     */
    private void sendAnswerLog(String key, String value) {
        LogWriter.d("ChattingDataManager", "sendAnswerLog() " + key + ", " + value);

        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }

        try {
            CustomEvent event = new CustomEvent("Chat").putCustomAttribute(key, value);

            Answers.getInstance().logCustom(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the saved notice and removes the room listeners before leaving. multiUserChat is set
     * to null in finally, even when the connection is already gone, so isJoinedChattingRoom is
     * false afterwards.
     */
    private void leaveChattingRoom() {
        LogWriter.d("ChattingDataManager", "leaveChattingRoom()");
        savedNotice = "";

        if (multiUserChat != null) {
            try {
                multiUserChat.removeMessageListener(incomingMessageListener);
                multiUserChat.removeParticipantListener(presenceListener);
                multiUserChat.removeUserStatusListener(userStatusListener);
                multiUserChat.removeSubjectUpdatedListener(subjectUpdatedListener);

                multiUserChat.leave();

                LogWriter.d("ChattingDataManager", "leave success!");
            } catch (SmackException.NotConnectedException e) {
                e.printStackTrace();
            } finally {
                multiUserChat = null;
            }
        }
    }

    /**
     * Listens for connectivity changes on the application context, independent of any activity.
     */
    private void registerNetworkChangeReceiver() {
        LogWriter.d("ChattingDataManager", "registerNetworkChangeReceiver()");

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        networkReceiver = new NetworkChangeReceiver();

        Btvmobile.getInstance().getApplicationContext().registerReceiver(networkReceiver, filter);
    }

    /**
     * Must pair with registerNetworkChangeReceiver, and networkReceiver must still hold the
     * registered instance when this is called.
     */
    private void unregisterNetworkChangeReceiver() {
        LogWriter.d("ChattingDataManager", "unregisterNetworkChangeReceiver()");

        Btvmobile.getInstance().getApplicationContext().unregisterReceiver(networkReceiver);
        networkReceiver = null;
    }

}
