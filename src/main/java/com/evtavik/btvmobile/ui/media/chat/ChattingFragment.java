/*
 * Shows a live-viewing chat room as a fragment: it rebuilds ChattingFragmentParams from its
 * arguments, binds views, and then bindChattingManager registers five listeners on the shared
 * ChatManager and connects, joins, or reuses the room depending on that manager's state. Incoming
 * messages, presence changes, kicks, room closing and join results come back through those
 * listeners and update the message adapter, the user count and the notice area. Typed text flows
 * from ChattingInput through inputListener into chatManager.sendMessage. Login, purchase and
 * report prompts are popups whose request codes come back through onActivityResult. The static
 * previousRoomId and noticeVisibility outlive instances so a recreated fragment can skip the join
 * lines for the same room and restore the notice, and reset clears them.
 */
package com.evtavik.btvmobile.ui.media.chat;

import com.evtavik.btvmobile.zeta.media.chat.data.message.ChattingMessage;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.retrofit.model.service.CommentRetrofitService;
import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.loader.LoaderException;
import com.evtavik.btvmobile.retrofit.model.network.response.NSCOMM.ResponseNSCOMM_412;
import com.evtavik.btvmobile.server.epg.ChannelInfo;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.membership.ServicePermission;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.ui.login.LoginActivity;
import com.evtavik.btvmobile.ui.media.MediaActivity;
import com.evtavik.btvmobile.ui.player.accesory.OtpManager;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.tracer.Tracer;

import java.text.DecimalFormat;

import org.jivesoftware.smack.PresenceListener;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.muc.UserStatusListener;

/**
 * 라이브 시청 채팅을 위한 화면.<br/>
 */
public class ChattingFragment extends BaseFragment {

    private static final String TAG = "ChattingFragment";
    /**
     * Room id handled by the last onChatRoomJoined call; a later join to the same id adds no
     * joined or guide lines. Because it is static, it survives fragment recreation until reset is
     * called.
     */
    private static String previousRoomId;

    /**
     * Shared instance taken from ChatManager.getInstance in onCreate; onDestroy removes this
     * fragment's listeners from it and then sets the field to null.
     */
    private ChatManager chatManager;
    /**
     * Holds the displayed list; it is refilled from the manager's cached messages on join and
     * appended to by onMessage.
     */
    private ChattingMessageAdapter messageAdapter;

    /**
     * These bound fields are assigned by ButterKnife.bind in onViewCreated, so they are null until
     * the view exists.
     */
    @Bind(R.id.tv_channel_name)
    TextView mTvChannelName;
    @Bind(R.id.tv_program_name)
    TextView mTvProgramName;
    @Bind(R.id.tv_chat_user_count)
    TextView mTvChatUserCount;
    @Bind(R.id.tv_chat_notice)
    TextView mTvNotice;

    /**
     * The [최신메세지] button: shown while the user is scrolled away from the bottom, and hidden
     * whenever the list auto-scrolls or the button is tapped.
     */
    @Bind(R.id.btn_chat_top)
    ImageButton mIbTopChat;
    @Bind(R.id.notice_container)
    View mNoticeContainer;
    @Bind(R.id.chat_input)
    ChattingInput mChatInput;
    @Bind(R.id.chat_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Stands in for mChatInput; the click handler, the focus callback and the account receiver
     * swap the visibility of these two views.
     */
    @Bind(R.id.btn_chat_input_activator)
    View mBtnChatInputActivator;

    /**
     * notice status for recovery from configuration change.
     **/
    private static int noticeVisibility = View.VISIBLE;
    /**
     * Created lazily on the first showUserCount call.
     */
    private DecimalFormat countFormat;

    /**
     * flag to auto-scrolling for new messages.
     **/
    private boolean autoScroll;

    /**
     * Called when a close button is tapped or when a popup with request code 400 returns.
     */
    private OnRequestCloseListener requestCloseListener;
    public void setOnRequestCloseListener(OnRequestCloseListener listener) {
        requestCloseListener = listener;
    }

    /**
     * Read once in onCreate; it selects the layout and turns on the landscape-only alpha and
     * visibility behaviour.
     */
    private int orientation;    // 화면 방향 정보 저장용.
    /**
     * Set when the report popup opens, and cleared whenever request 403 returns, whatever its
     * result.
     */
    private ChattingMessage pendingReportMessage;    // 신고하기 프로세스용 메세지 저장.

    /**
     * Created lazily on the first report.
     */
    private CommentRetrofitService chatModel;
    /**
     * Rebuilt from the arguments in onCreate; setupNotice and changeNickname later write into it
     * in place.
     */
    private ChattingFragmentParams params;

    /**
     * Hides the soft keyboard when the side menu broadcast arrives; registered in
     * onActivityCreated.
     */
    private BroadcastReceiver lnbMenuReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_LNB_MENU_OPEN")) {
                if (mChatInput != null) {
                    mChatInput.hideKeyboard();
                }
            }
        }
    };

    /**
     * 채팅 메세지를 노출하는 Recycler View의 터치 이벤트 처리.<br/>
     * 터치 중에는 자동 스크롤을 멈추고, 목록 하단이 아니면 [최신메세지] 버튼을 보여준다.
     */
    private RecyclerView.OnItemTouchListener touchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            Tracer.d(TAG, "onInterceptTouchEvent()" + e);
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // Any press or drag stops auto-scroll; it comes back when the button is
                    // tapped, when the user's own message arrives, or when a message arrives while
                    // the list is at the bottom.
                    autoScroll = false;
                    // Visibility is re-evaluated on every move event, so the button appears as
                    // soon as the last item leaves the screen.
                    if (isRecyclerViewScrolledToBottom()) {
                        mIbTopChat.setVisibility(View.GONE);
                    } else {
                        mIbTopChat.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            // Returning false never claims the gesture, so the list keeps scrolling normally under
            // this listener.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    };

    private ChattingInput.ChattingInputEventListener inputListener = new ChattingInput.ChattingInputEventListener() {
        /**
         * 메세지 전송 콜백.
         *
         * @param message - user typed content.
         */
        @Override
        public void onSendRequest(String message) {
            Tracer.d(TAG, "onSendRequest() " + message);
            // chatManager is null only before onCreate or after onDestroy; sending is refused with
            // a toast in that state.
            if (chatManager == null) {
                Toast.makeText(getActivity(), R.string.chatting_enter_chat_room, Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(message)) {
                Toast.makeText(getActivity(), R.string.chatting_input_message, Toast.LENGTH_SHORT).show();
            } else {
                // 채팅 메세지에 포함된 공백및 줄바꿈 처리.
                message = message.replaceAll("\\s{2,}", " ").replaceAll("\\n{2,}", "\n");
                // The whitespace runs were collapsed first, so text made only of spaces becomes a
                // single " ". For example "   " becomes " " and is rejected here, while "hi
                // there\n\n" becomes "hi there " and is sent, because \s also matches newlines.
                if (TextUtils.isEmpty(message) || message.equals(" ")) {
                    Toast.makeText(getActivity(), R.string.chatting_input_message, Toast.LENGTH_SHORT).show();
                } else {
                    // 에러 메세지 띄우고 메세지 Clear.
                    boolean doClear = true;
                    String errorMsg = "";
                    // The returned code picks the branch: -4 opens a popup and keeps the text; -3
                    // and -1 show a failure toast and clear the input; -2 shows a toast and keeps
                    // the text; any other value clears the input with no toast.
                    int result = chatManager.sendMessage(message);
                    if (result == -4) {
                        PopupHelper.with(ChattingFragment.this).CONFIRM(R.string.chatting_do_not_repeatation);
                    } else {
                        switch (result) {
                            case -3:
                            case -1:
                                errorMsg = getString(R.string.setting_confirmpassword_failure);
                                break;
                            case -2:
                                // The typed text stays in the box so the user can edit it and try
                                // again.
                                doClear = false;
                                errorMsg = getString(R.string.chatting_input_message);
                                break;
                        }
                        if (!TextUtils.isEmpty(errorMsg)) {
                            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                        }
                        if (doClear) {
                            // Clearing the input and lowering the keyboard happen together, which
                            // in landscape also brings the activator button back.
                            mChatInput.clearInputText();
                            hideKeyboardAndActivator();
                        }
                    }
                }
            }
        }

        /**
         * 채팅 메세지가 길이 제한을 초과한 경우 콜백.
         */
        @Override
        public void onTypedMessageOverflow() {
            Tracer.d(TAG, "onTypedMessageOverflow()");
            Toast.makeText(getContext(), R.string.chatting_type_over, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFocusChanged(boolean hasFocus) {
            Tracer.d(TAG, "onFocusChanged() " + hasFocus);
            // Losing focus brings the activator back, although updateInputActivatorUi only swaps
            // the views in landscape.
            if (!hasFocus) {
                updateInputActivatorUi();
            }
        }
    };

    private PresenceListener presenceListener = new PresenceListener() {
        @Override
        public void processPresence(Presence presence) {
            // Any presence packet re-reads the full occupant count from the manager instead of
            // adjusting the shown number by one.
            updateUserCount();
        }
    };

    private ChatManager.ChatManagerMessageListener chatMessageListener = new ChatManager.ChatManagerMessageListener() {
        /**
         * 새로운 메세지 전달시 콜백.<br/>
         * 자동 스크롤 조건을 충족시킨다면 추가된 메세지로 스크롤 후 자동스크롤 기능을 다시 켠다.
         */
        @Override
        public void onMessage(ChattingMessage message) {
            // Messages can arrive after the fragment has left its activity; the views and
            // resources are not touched then.
            if (!isAdded()) {
                return;
            }
            // The scroll decision is made before the item is added, because adding an item changes
            // whether the list counts as being at the bottom.
            boolean scrollAfterAdd = autoScroll;
            if (!scrollAfterAdd) {
                // The user's own message always scrolls into view, even after a manual scroll.
                scrollAfterAdd = message.isMine();
            }

            if (!scrollAfterAdd) {
                // -- 사용자가 직접 수동으로 scroll 한 뒤.
                // -- 목록 하단에 위치해 있다면 목록하단에 추가되는 메세지로 자동 스크롤.
                scrollAfterAdd = isRecyclerViewScrolledToBottom();
            }

            // The scroll target is the returned position minus one; for example, a returned 10
            // scrolls to index 9.
            int position = messageAdapter.addItem(message);
            messageAdapter.notifyDataSetChanged();

            if (scrollAfterAdd) {
                // Own messages jump at once, while other messages animate with
                // SmoothLinearLayoutManager's slower scroller.
                if (message.isMine()) {
                    mRecyclerView.scrollToPosition(position - 1);
                } else {
                    mRecyclerView.smoothScrollToPosition(position - 1);
                }
                // Re-enabled after a scroll, so later messages keep following until the next
                // touch.
                autoScroll = true;
                mIbTopChat.setVisibility(View.GONE);
            }
        }

        @Override
        public void onNoticeMessage(String notice) {
            Tracer.d(TAG, "onNoticeMessage() " + notice);
            // A null notice is ignored and the current notice stays on screen.
            if (!isAdded() || notice == null) {
                return;
            }
            mTvNotice.setText(notice);
            // Stored statically, so a recreated fragment shows the new notice again even if the
            // user had closed the old one.
            noticeVisibility = View.VISIBLE;
            mNoticeContainer.setVisibility(noticeVisibility);
        }
    };

    private UserStatusListener userStatusListener = new UserStatusListener() {
        /**
         * 채팅방에서 강제 퇴장된 경우 팝업을 띄우고, 확인 후 화면 닫기를 요청한다.<br/>
         */
        @Override
        public void kicked(String actor, String reason) {
            // Request code 400 sends the popup's result to onActivityResult, which asks
            // requestCloseListener to close the screen whatever the result code is.
            Tracer.d(TAG, "kicked() actor : " + actor + ",  reason : " + reason);
            if (isAdded()) {
                String errorMsg = getString(R.string.chatting_kicked);
                PopupHelper.with(ChattingFragment.this)
                        .CONFIRM(errorMsg, 400);
            }
        }

        @Override
        public void voiceGranted() {
            // This and the remaining role callbacks only log; banned does not close the screen or
            // show a popup.
            Tracer.d(TAG, "voiceGranted()");
        }

        @Override
        public void voiceRevoked() {
            Tracer.d(TAG, "voiceRevoked()");
        }

        @Override
        public void banned(String actor, String reason) {
            Tracer.d(TAG, "banned() actor : " + actor + ",  reason : " + reason);
        }

        @Override
        public void membershipGranted() {
            Tracer.d(TAG, "membershipGranted()");
        }

        @Override
        public void membershipRevoked() {
            Tracer.d(TAG, "membershipRevoked()");
        }

        @Override
        public void moderatorGranted() {
            Tracer.d(TAG, "moderatorGranted()");
        }

        @Override
        public void moderatorRevoked() {
            Tracer.d(TAG, "moderatorRevoked()");
        }

        @Override
        public void ownershipGranted() {
            Tracer.d(TAG, "ownershipGranted()");
        }

        @Override
        public void ownershipRevoked() {
            Tracer.d(TAG, "ownershipRevoked()");
        }

        @Override
        public void adminGranted() {
            Tracer.d(TAG, "adminGranted()");
        }

        @Override
        public void adminRevoked() {
            Tracer.d(TAG, "adminRevoked()");
        }
    };

    private ChatManager.ChatConnectedListener connectedListener = new ChatManager.ChatConnectedListener() {
        @Override
        public void onConnected() {
            Tracer.d(TAG, "onConnected()");
        }

        /**
         * 채팅방 입장시 콜백.<br/>
         * 이전과 다른 채팅방에 입장한 경우 메세지 목록에 joined / guide 메세지 추가됨.<br/>
         *
         * @param userCount - 채팅방 참여자 수.
         */
        @Override
        public void onChatRoomJoined(int userCount) {
            Tracer.d(TAG, "onChatRoomJoined() " + userCount);
            // The count comes from the callback argument here, rather than from
            // fetchOccupantsCount as in updateUserCount.
            showUserCount(userCount);
            setupNotice();

            // The list is cleared and then reloaded from the manager's cache, so a rejoin does not
            // show duplicate items.
            messageAdapter.clearItems();
            messageAdapter.addItems(chatManager.getCachedMessages());

            // Comparing with the static previousRoomId adds the joined and guide lines once per
            // room, even across fragment recreation.
            if (!params.roomId.equals(previousRoomId)) {
                ChattingMessage message = new ChattingMessage();
                message.setExtensionType("joined");
                message.setBody(getString(R.string.chatting_joined));
                messageAdapter.addItem(message);
                // Also stored in the manager's cache, so later reloads through getCachedMessages
                // include this line.
                ChatManager.addCachedMessage(message);

                if (getContext() != null) {
                    // The guide line is added only when the params carry a non-empty guide text.
                    if (!TextUtils.isEmpty(params.guideMessage)) {
                        ChattingMessage guide = new ChattingMessage();
                        guide.setExtensionType("guide");
                        guide.setBody(params.guideMessage);
                        messageAdapter.addItem(guide);
                        ChatManager.addCachedMessage(guide);
                    }
                }
            }
            messageAdapter.notifyDataSetChanged();
            // Updated after the comparison, so the next join to this same room skips the system
            // lines.
            previousRoomId = params.roomId;
            // Ends the loading indicator that bindChattingManager started before connecting or
            // joining.
            stopLoading();
        }

        /**
         * 채팅방 입장 실패시 콜백.<br/>
         */
        @Override
        public void onChatRoomJoinFailed() {
            Tracer.e(TAG, "onChatRoomJoinFailed()");
            // Disconnects before the isAdded check, so this runs even when the fragment has
            // already left its activity.
            chatManager.disconnectChat();
            if (isAdded()) {
                String errorMsg = getString(R.string.popup_network_error);
                // Request code 400 closes the screen once the popup returns.
                PopupHelper.with(ChattingFragment.this).CONFIRM(errorMsg, 400);
            }
        }
    };

    private ChatManager.ChatRoomClosedListener chatRoomClosedListener = new ChatManager.ChatRoomClosedListener() {
        @Override
        public void onChatRoomClosed() {
            Tracer.e(TAG, "onChatRoomClosed()");
            if (isAdded()) {
                // 팝업 확인 후 화면이 종료되기 때문에 버튼 감추기요청.
                PopupHelper.with(ChattingFragment.this).CONFIRM(R.string.chatting_closed, 400);
                // Broadcast locally so other listeners can hide their chat entry button, since the
                // room is gone and the screen will close after the popup.
                sendLocalBroadcast(new Intent("ACTION_HIDE_CHATTING_BUTTON"));
            }
        }
    };

    /**
     * 로그인 / 로그아웃 / 닉네임변경 처리 로직.<br/>
     * 1. 로그인 / 로그아웃시 채팅입력창 감추고 채팅참여버튼 보이기.<br/>
     * 2. 닉네임 변경시 닉네임 공유.<br/>
     */
    private BroadcastReceiver accountStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Broadcasts arriving while the fragment is detached are dropped, because the receiver
            // stays registered from onCreate until onDestroy.
            if (action == null || !isAdded()) {
                return;
            }
            Tracer.d(TAG, "action : " + action);

            // Both login and logout fall back to the activator button, so the input returns only
            // after onChattingInputActivatorClick passes its checks again.
            if ("ACTION_LOG_IN".equals(action)
                    || "ACTION_LOG_OUT".equals(action)) {
                // 로그인 하거나 로그아웃한 상태면
                // 채팅참여버튼 보이고 채팅입력창 감추기.
                mChatInput.setVisibility(View.GONE);
                mBtnChatInputActivator.setVisibility(View.VISIBLE);

            } else if ("ACTION_NICKNAME_REGISTERED".equals(action)) {
                LoginInfo essLoginInfo = Btvmobile.getESSLoginInfo();
                // changeNickname stores the new name and reruns bindChattingManager, which rejoins
                // the room when the joined nickname differs.
                changeNickname(essLoginInfo.nickNm);
            }
        }
    };

    /**
     * 채팅메세지에 대한 사용자 인터랙션 처리 로직.<br/>
     * 1. 본인글 여부 체크후 팝업을 열어 신고할지 여부 결정.<br/>
     * 2. 전송 실패한 메세지의 재전송 / 취소.<br/>
     */
    private ChattingMessageAdapter.ChattingMessageEventListener messageEventListener = new ChattingMessageAdapter.ChattingMessageEventListener() {
        /**
         * 메세지 길게 눌렀을 때 신고하기 여부 팝업 띄운다.<br/>
         */
        @Override
        public void onMessageLongClick(int position, final ChattingMessage message) {
            if (!isAdded()) {
                return;
            }

            Tracer.d(TAG, "onMessageLongClick()");
            Tracer.d(TAG, "" + message);

            // Only other users' messages can be reported; checkLoginAndPurchase opens its own
            // login or purchase popup when it fails.
            if (message != null && !message.isMine()) {
                if (checkLoginAndPurchase()) {
                    showReportPopup(message);
                }
            }
        }

        /**
         * 전송 실패한 메세지 목록에서 메세지 전송 요청하기.<br/>
         */
        @Override
        public void onRetryFailedMessage(int position, ChattingMessage message) {
            if (!isAdded()) {
                return;
            }
            Tracer.d(TAG, "onRetryFailedMessage() " + position);
            Tracer.d(TAG, "" + message);

            if (message != null && !TextUtils.isEmpty(message.getBody())) {
                // Only the result 1 removes the failed item; -4 opens a popup, -2 shows a toast,
                // and any other code shows the generic failure toast.
                int result = chatManager.sendMessage(message.getBody(), true);
                if (result == 1) {
                    // 전송되지 못했던 실패 메세지를 지우고, 새로운(보낸) 메세지로 대체하기.
                    ChatManager.removeCachedMessage(message);
                    messageAdapter.removeItem(position);
                    messageAdapter.notifyDataSetChanged();

                } else if (result == -4) {
                    PopupHelper.with(ChattingFragment.this).CONFIRM(R.string.chatting_do_not_repeatation);
                } else {
                    String errorMsg;
                    switch (result) {
                        case -2:
                            errorMsg = getString(R.string.chatting_input_message);
                            break;

                        default:
                            errorMsg = getString(R.string.setting_confirmpassword_failure);
                            break;
                    }

                    Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }

        /**
         * 전송되지 못했던 메세지목록에서 해당 메세지 삭제.<br/>
         */
        @Override
        public void onCancelFailedMessage(int position, ChattingMessage message) {
            if (!isAdded()) {
                return;
            }
            Tracer.d(TAG, "onCancelFailedMessage()");
            Tracer.d(TAG, "" + message);
            // Removing the message from the static cache as well keeps it gone after the list is
            // reloaded on a rejoin.
            ChatManager.removeCachedMessage(message);
            messageAdapter.removeItem(position);
            messageAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Forgets the static room and notice state, so the next join shows the joined and guide lines
     * and the notice again.
     */
    public static void reset() {
        previousRoomId = null;
        noticeVisibility = View.VISIBLE;
    }

    /**
     * 채팅 화면을 사용하기 위해서 생성하는 방법.</br>
     * 매개변수의 속성 중 chatUsername 과 chatUserPassword를 반드시 전달해야하고,
     * 채팅방 입장을 위한 정보(roomId, nickname)를 함께 전달해야 한다.</br>
     *
     * @return - my new fragment instance.
     */
    public static ChattingFragment create(ChattingFragmentParams params) {
        ChattingFragment instance = new ChattingFragment();
        // Passing params as arguments lets them survive fragment recreation; onCreate rebuilds
        // them from this bundle.
        instance.setArguments(params.toBundle());
        return instance;
    }

    /**
     * 입장한 채팅방에서 사용할 닉네임 변경.<br/>
     *
     * @param nickname - new nickname.
     */
    public void changeNickname(String nickname) {
        // params is null before onCreate, and the call then does nothing.
        if (params != null) {
            Tracer.d(TAG, "changeNickname() " + nickname);
            params.nickname = nickname;
            // reset is false because params is already this.params, changed in place above.
            bindChattingManager(params, false);
        }
    }

    @Override
    protected void initViews() {
        // NOP
    }

    /**
     * Returns layout-resource id for this fragment.<br/>
     * 화면 방향에 따라 세로, 가로 layout 을 구분한다.<br/>
     */
    @Override
    protected int getLayoutId() {
        // Uses the orientation read in onCreate; any value other than portrait, including
        // undefined, gets the landscape layout.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return R.layout.fragment_chatting_port;
        } else {
            return R.layout.fragment_chatting_land;
        }
    }

    /**
     * 화면 방향, fragment argument 로 전달된 속성, 채팅 매니저 및 메세지 어댑터 초기화.<br/>
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tracer.d(TAG, "onCreate()");
        // Reads the system-wide configuration from Resources.getSystem rather than the activity's
        // resources.
        orientation = Resources.getSystem().getConfiguration().orientation;
        Bundle bundle = getArguments();
        // A null bundle leaves every field null or false, and bindChattingManager then stops at
        // its credential check.
        params = new ChattingFragmentParams(bundle);

        chatManager = ChatManager.getInstance();

        messageAdapter = new ChattingMessageAdapter();
        messageAdapter.setOnChattingMessageEventListener(messageEventListener);
        messageAdapter.setOrientation(orientation);

        // Registered here and unregistered in onDestroy, so account broadcasts can arrive while no
        // view exists; the receiver checks isAdded.
        registerAccountStateReceiver();
    }

    /**
     * View hierarchy binding 및 리스너 연결 후 채팅서버와 연결한다.<br/>
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Tracer.d(TAG, "onViewCreated()");
        ButterKnife.bind(this, view);

        // ChattingInput 입력 이벤트 관리자 연결.
        mChatInput.setChattingInputEventListener(inputListener);
        SmoothLinearLayoutManager layoutManager = new SmoothLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // stackFromEnd keeps a short list pinned to the bottom, like a chat log.
        layoutManager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(messageAdapter);
        // 메세지 목록 터치 시 키보드를 내린다.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboardAndActivator();
                return false;
            }
        });
        mRecyclerView.addOnItemTouchListener(touchListener);

        // 가로 모드에서 alpha 설정.
        if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            setViewAlpha(mNoticeContainer, 0.88f);
            setViewAlpha(mBtnChatInputActivator, 0.88f);
        }

        // Connecting or joining starts only here, after binding, because bindChattingManager
        // writes to the title, notice and list views.
        bindChattingManager(params, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Tracer.d(TAG, "onActivityCreated()");
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_LNB_MENU_OPEN");
        registerLocalReceiver(lnbMenuReceiver, filter);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(lnbMenuReceiver, filter);
    }

    @Override
    public void onPause() {
        Tracer.d(TAG, "onPause()");
        super.onPause();
    }

    @Override
    public void onStop() {
        Tracer.d(TAG, "onStop() mOrientation : " + orientation);
        if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            View view = getView();
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
        super.onStop();
    }

    /**
     * receiver 및 채팅 매니저에 등록한 리스너들을 해제한다.<br/>
     */
    @Override
    public void onDestroy() {
        Tracer.d(TAG, "onDestroyView()");
        unregisterLocalReceiver(lnbMenuReceiver);
        if (chatManager != null) {
            // All five listeners added in bindChattingManager are removed from the shared manager;
            // no disconnect happens here.
            chatManager.removeConnectedListener(connectedListener);
            chatManager.removePresenceListener(presenceListener);
            chatManager.removeChatRoomClosedListener(chatRoomClosedListener);
            chatManager.removeMessageListener(chatMessageListener);
            chatManager.removeUserStatusListener(userStatusListener);
            chatManager = null;
        }
        unregisterAccountStateReceiver();
        super.onDestroy();
    }

    /**
     * view 에 연결했던 터치 리스너를 해제한다.<br/>
     */
    @Override
    public void onDestroyView() {
        Tracer.d(TAG, "onDestroyView()");
        // Touches on the list are no longer reported to touchListener once the view is destroyed.
        mRecyclerView.removeOnItemTouchListener(touchListener);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        Tracer.d(TAG, "onDetach()");
        super.onDetach();
    }

    /**
     * 화면 터치 이벤트 처리.
     * 키보드를 내리고 채팅입력 활성화 버튼 UI 를 갱신한다.
     */
    @Override
    protected void handleTouch(View view, MotionEvent ev) {
        hideKeyboardAndActivator();
    }

    /**
     * 키보드를 내리고 채팅입력 활성화 버튼 UI 를 갱신한다.
     */
    private void hideKeyboardAndActivator() {
        // mChatInput is null before binding, and then neither the keyboard nor the activator is
        // touched.
        if (mChatInput != null) {
            mChatInput.hideKeyboard();
            updateInputActivatorUi();
        }
    }

    private void updateInputActivatorUi() {
        Tracer.d(TAG, "handleInputActivatorUi()");
        // Only landscape swaps the activator back in, and only when it is not already visible.
        if (orientation != Configuration.ORIENTATION_PORTRAIT && mBtnChatInputActivator != null && mBtnChatInputActivator.getVisibility() != View.VISIBLE) {
            mBtnChatInputActivator.setVisibility(View.VISIBLE);

            if (mChatInput != null) {
                mChatInput.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 메세지 목록의 마지막 아이템이 보이는 상태인지 여부.<br/>
     *
     * @return - boolean
     */
    private boolean isRecyclerViewScrolledToBottom() {
        if (!(mRecyclerView == null)) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (layoutManager != null && messageAdapter != null) {
                int itemCount = messageAdapter.getItemCount();
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                Tracer.d(TAG, "isRecyclerViewScrolledToBottom() itemCount:" + itemCount + ",  lastVisible:" + lastVisible);

                // For example, 20 items with the last visible at 19 return true. An empty list
                // gives itemCount - 1 = -1, and findLastVisibleItemPosition returns
                // RecyclerView.NO_POSITION (-1), so an empty list counts as being at the bottom.
                if (lastVisible >= itemCount - 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 팝업 결과 수신.<br/>
     * 400 : 화면 닫기 요청.<br/>
     * 401 : 로그인 화면으로 이동.<br/>
     * 402 : 구매 진행.<br/>
     * 403 : 메세지 신고.<br/>
     *
     * @param requestCode - request code value.
     * @param resultCode  - result code value. returned
     * @param data        - result intent instance. returned
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tracer.d(TAG, "onActivityResult() " + requestCode + ", " + resultCode);
        // Code 400 ignores resultCode, so the screen closes however the popup is dismissed.
        if (requestCode == 400 && requestCloseListener != null) {
            requestCloseListener.onRequestClose();

        } else if (requestCode == 401 && resultCode == Activity.RESULT_OK) {
            moveToLoginActivity();

        } else if (requestCode == 402 && resultCode == Activity.RESULT_OK) {
            moveToPurchaseActivity();

        } else if (requestCode == 403) {
            if (resultCode == Activity.RESULT_OK) {
                // Any result for 403 clears pendingReportMessage after this check, so a cancelled
                // report cannot be sent later.
                reportChat(pendingReportMessage);
            }
            // 결과 수신 후 초기화.
            pendingReportMessage = null;
        }
    }

    private void registerAccountStateReceiver() {
        Tracer.d(TAG, "registerUserAccountStateReceiver()");
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_LOG_IN");
        filter.addAction("ACTION_LOG_OUT");
        filter.addAction("ACTION_NICKNAME_REGISTERED");
        // Registered through LocalBroadcastManager, so only broadcasts sent inside this app reach
        // the receiver.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(accountStateReceiver, filter);
    }

    private void unregisterAccountStateReceiver() {
        Tracer.d(TAG, "unregisterUserAccountStateReceiver()");
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(accountStateReceiver);
    }

    /**
     * 채팅 참여를 위한 기본 조건(로그인, 구매)이 충족되었는지 여부 확인.<br/>
     * 충족되지 않으면 로그인 또는 구매 안내 팝업을 띄운다.<br/>
     *
     * @return - boolean
     */
    private boolean checkLoginAndPurchase() {
        boolean result;
        // The channel permission comes from OtpManager; a null result or isPermission false counts
        // as not purchased.
        ServicePermission channelPermissionInfo = OtpManager.getChannelOTP(params.channelInfo);
        boolean isLogin = Btvmobile.getIsLogin();
        result = (channelPermissionInfo != null && channelPermissionInfo.isPermission) && isLogin;

        if (!result) {
            // Login is checked first; the purchase popup is shown only to logged-in users who lack
            // permission. Codes 401 and 402 return to onActivityResult.
            if (!isLogin) {
                PopupHelper.with(ChattingFragment.this).OKCANCEL(R.string.chatting_need_login, 401);
            } else {
                PopupHelper.with(ChattingFragment.this).OKCANCEL(R.string.chatting_need_purchase, 402);
            }
        }
        return result;
    }

    /**
     * [닫기] 버튼 클릭 핸들러.<br/>
     */
    @OnClick(R.id.btn_notice_close)
    public void onNoticeCloseClick() {
        Tracer.d(TAG, "onNoticeCloseClick()");
        if (mNoticeContainer != null) {
            // Stored statically, so the dismissal survives recreation until a new notice arrives
            // or reset is called.
            noticeVisibility = View.GONE;
            mNoticeContainer.setVisibility(noticeVisibility);
        }
    }

    /**
     * [최신메세지] 버튼 클릭.<br/>
     */
    @OnClick(R.id.btn_chat_top)
    public void onChatMoveBottomClick() {
        Tracer.d(TAG, "onChatMoveBottomClick()");
        // Jumps straight to the last item and turns autoScroll back on, so new messages follow
        // again.
        mRecyclerView.scrollToPosition(mRecyclerView.getAdapter().getItemCount() - 1);
        mIbTopChat.setVisibility(View.GONE);
        autoScroll = true;
    }

    @Nullable
    @OnClick({R.id.btn_chat_close, R.id.btn_chat_port_close})
    public void onChattingCloseClick() {
        Tracer.d(TAG, "onChattingCloseClick()");
        if (requestCloseListener != null) {
            requestCloseListener.onRequestClose();
        }
    }

    /**
     * 채팅입력 창 활성화 버튼 클릭핸들러.<br/>
     */
    @OnClick(R.id.btn_chat_input_activator)
    public void onChattingInputActivatorClick() {
        Tracer.d(TAG, "onChattingInputActivatorClick()");
        if (params == null) {
            Tracer.e(TAG, "ChattingFragmentParams instance is null");
            return;
        }

        // Banned users get the ban popup and never reach the input, whatever their login state.
        if (params.isBannedUser) {
            showBannedUserPopup(params.nickname, params.banMessage);

        } else if (params.channelInfo != null && checkLoginAndPurchase() && getContext() != null && mChatInput != null) {
            EditText et = mChatInput.getEditText();
            if (et != null) {
                mChatInput.setVisibility(View.VISIBLE);
                mBtnChatInputActivator.setVisibility(View.GONE);
                // Focus is requested before showSoftInput, so the keyboard attaches to this field.
                et.requestFocus();

                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et, 0);
            }
        }
    }

    /**
     * 벤 당한 사용자가 채팅참여를 시도할 때 팝업을 보여주기 위한 메소드.<br/>
     *
     * @param nickname   -  사용자가 채팅에서 사용할 닉네임.
     * @param banMessage -  벤 당한 사실을 전달할 메세지.
     */
    private void showBannedUserPopup(String nickname, String banMessage) {
        Tracer.d(TAG, "showBannedUserPopup()");
        if (nickname == null || banMessage == null) {
            return;
        }
        int boldLimit;
        String sequence;
        // No onActivityResult branch handles request code 0, so the popup's result is ignored.
        int requestCode = 0;

        String sStart = nickname + getString(R.string.menu_user_id_nim) + "\n";
        // For a nickname N and the suffix resource S, the first line is N + S + "\n", and
        // boldLimit spans all of it, so the name line is bold and 1.21 times larger while
        // banMessage below stays plain.
        boldLimit = sStart.length();
        sequence = sStart + banMessage;

        SpannableString spanText = new SpannableString(sequence);

        // 닉네임은 bold.
        spanText.setSpan(new StyleSpan(Typeface.BOLD), 0, boldLimit, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 닉네임은 1.21배 크게.
        float bigSize = (float) 1.21;
        spanText.setSpan(new RelativeSizeSpan(bigSize), 0, boldLimit, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        PopupHelper.with(ChattingFragment.this).CONFIRM(spanText, requestCode, false);
    }

    /**
     * 채팅창 길게누르기 신고하기 처리 팝업 노출하는 메소드.<br/>
     * 일반 / 팀 메세지에 대해서만 노출한다.<br/>
     *
     * @param message - 신고할 메세지.
     */
    private void showReportPopup(ChattingMessage message) {
        Tracer.d(TAG, "showReportPopup()");
        if (message == null) {
            return;
        }
        String extensionType = message.getExtensionType();
        // Any other extension type, such as the local joined and guide lines, opens no popup and
        // leaves pendingReportMessage unchanged.
        if ("normal".equals(extensionType)
                || "team".equals(extensionType)) {
            pendingReportMessage = message;
            String nickName = message.getNicknameFrom();
            String sFirst = getString(R.string.chatting_want_to_report);

            String sequence = nickName + sFirst;
            SpannableString strText = new SpannableString(sequence);
            // Only the nickname prefix gets the colour; the rest of the question uses the popup's
            // default.
            strText.setSpan(new ForegroundColorSpan(0xFF18AEDA), 0, nickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            PopupHelper.with(ChattingFragment.this).OKCANCEL(strText, getString(R.string.str_report), 403);
        }
    }

    /**
     * 사용자의 메세지 신고하기 요청 후 결과에 따라 팝업 처리.<br/>
     *
     * @param message - 신고할 메세지.
     */
    private void reportChat(ChattingMessage message) {
        Tracer.d(TAG, "reportChat()");

        // Login and purchase are checked again when the report is sent, so a logout between the
        // popup and its confirmation stops the report.
        if (message == null || !checkLoginAndPurchase()) {
            return;
        }
        startLoading();
        if (chatModel == null) {
            chatModel = CommentRetrofitService.getInstance(getContext());
        }
        // Both callbacks end with stopLoading, which pairs with the startLoading above.
        chatModel.reportChat(params.roomId, message, new DataLoaderCallback<ResponseNSCOMM_412>() {
            @Override
            public void onDataChanged(ResponseNSCOMM_412 resultInfo) {
                if (resultInfo != null) {
                    Tracer.d(TAG, "onDataChanged()");
                    Tracer.d(TAG, resultInfo.toString());

                    if (resultInfo.isOk()) {
                        // 메세지 신고 성공.
                        PopupHelper.with(ChattingFragment.this).CONFIRM(getString(R.string.str_report_complete));
                    } else {
                        // 메세지 신고 실패.
                        PopupHelper.with(ChattingFragment.this).CONFIRM(resultInfo.message);
                    }
                } else {
                    PopupHelper.with(ChattingFragment.this).CONFIRM(getString(R.string.setting_confirmpassword_failure));
                }
                stopLoading();
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                Tracer.d(TAG, "onDataChangeFailed()");
                e.printStackTrace();
                String response = e.getErrMsgCode();
                String message = e.getMessage();
                Tracer.d(TAG, "result : " + response + "  message : " + message);

                // That error code shows the exception message as it is; any other failure goes to
                // the shared handleError.
                if ("CO-89401".equals(response)) {
                    PopupHelper.with(ChattingFragment.this).CONFIRM(message);
                } else {
                    handleError(e, true);
                }
                stopLoading();
            }
        });
    }

    /**
     * 채팅방 정보를 화면에 표시하고 채팅 매니저에 리스너를 연결한 뒤,
     * 연결 / 입장 상태에 따라 채팅서버 연결 또는 채팅방 입장을 시도한다.<br/>
     *
     * @param params - new ChattingFragmentParams.
     * @param reset  - true 이면 전달받은 params 로 교체.
     */
    public void bindChattingManager(ChattingFragmentParams params, boolean reset) {
        if (params == null) {
            Tracer.e(TAG, "ChattingFragmentParams must not be null");
            return;
        }
        // Without credentials nothing is registered and no connection is attempted.
        if (TextUtils.isEmpty(params.chatUsername)
                || TextUtils.isEmpty(params.chatUserPassword)) {
            Tracer.e(TAG, "username and password must not be null");
            return;
        }
        Tracer.d(TAG, "bindChattingManager() " + params.chatUsername);
        Tracer.d(TAG, "PREV_CHAT_ROOM_ID : " + previousRoomId);
        Tracer.d(TAG, "NOTICE_VISIBILITY " + noticeVisibility);

        // The titles are read from this.params, which still holds the previous values when reset
        // is true, because the swap happens only at the end of this method.
        if (params.channelInfo != null) {
            mTvChannelName.setText(this.params.channelInfo.channelName);
        }

        if (params.programName != null) {
            mTvProgramName.setText(this.params.programName);
        }

        // Cleared before any branch refills it: onChatRoomJoined reloads the cache, and the
        // already-joined branch adds it directly below.
        messageAdapter.clearItems();

        // Listeners are added on every call, including each changeNickname, and removed only in
        // onDestroy.
        chatManager.addConnectedListener(connectedListener);
        chatManager.addPresenceListener(presenceListener);
        chatManager.addUserStatusListener(userStatusListener);
        chatManager.addMessageListener(chatMessageListener);
        chatManager.addChatRoomClosedListener(chatRoomClosedListener);

        // Connects when the manager is unauthenticated or logged in as another username; rejoins
        // when the room is already joined under another nickname; reuses the room as it is when
        // the nickname matches; and joins otherwise. Only the reuse branch skips startLoading.
        if (!chatManager.isAuthenticated()) {
            startLoading();
            chatManager.connectChat(params.chatUsername, params.chatUserPassword,
                    Btvmobile.getDeviceId_2(), params.roomId, params.nickname);
        } else if (!chatManager.getUsername().equals(params.chatUsername)){
            startLoading();
            chatManager.connectChat(params.chatUsername, params.chatUserPassword,
                    Btvmobile.getDeviceId_2(), params.roomId, params.nickname);

        }else if (chatManager.isJoinedChatRoom()) {
            Tracer.d(TAG, "already joined chat room : " + chatManager.getJoinedChatRoom());
            if (!chatManager.getNickname().equals(params.nickname)) {
                startLoading();
                chatManager.joinChatRoom(params.roomId, params.nickname);
            } else {
                // Nothing new is joined here, so the count, notice and cached messages are pulled
                // straight from the manager instead of waiting for onChatRoomJoined.
                updateUserCount();
                setupNotice();
                messageAdapter.addItems(chatManager.getCachedMessages());
                if (mRecyclerView != null) {
                    // post delays the scroll until the list has laid out the items just added.
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
                        }
                    });
                }
            }

        } else {
            startLoading();
            chatManager.joinChatRoom(params.roomId, params.nickname);
        }
        if (reset) {
            this.params = params;
        }
    }

    /**
     * 현재 방의 중요 메세지를 고정시키기 위한 Notice 영역의 UI 및 내용 설정.<br/>
     */
    private void setupNotice() {
        String savedNotice = chatManager.getSavedNotice();
        Tracer.d(TAG, "setupNotice() param's notice:" + params.noticeMessage + "    manager's notice:" + savedNotice);

        // A notice saved in the manager wins over params and makes the notice visible again. For
        // example, saved "A" and params "B" show "A" and store "A" into params; when both are
        // empty, the notice area is hidden.
        if (TextUtils.isEmpty(savedNotice)) {
            savedNotice = params.noticeMessage;
        } else {
            params.noticeMessage = savedNotice;
            noticeVisibility = View.VISIBLE;
        }

        if (!TextUtils.isEmpty(savedNotice)) {
            mTvNotice.setText(savedNotice);
            mNoticeContainer.setVisibility(noticeVisibility);
        } else {
            noticeVisibility = View.GONE;
            mNoticeContainer.setVisibility(noticeVisibility);
        }
        // Cleared after use, so a saved notice applies only once and later calls fall back to
        // params.noticeMessage.
        chatManager.clearSavedNotice();
    }

    /**
     * 로그인 후 채팅방에 참여하려는 경우 로그인 액티비티로 이동하는 메소드.<br/>
     */
    private void moveToLoginActivity() {
        Tracer.d(TAG, "moveToLoginActivity()");
        Intent intent = new Intent(getContext(), LoginActivity.class);
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing login activity in the task to the
        // front instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /**
     * 구매 후 방에 참여하려는 경우 현재 채널의 구매를 진행하는 메소드.<br/>
     */
    private void moveToPurchaseActivity() {
        Tracer.d(TAG, "moveToPurchaseActivity()");
        MediaActivity activity = getMediaActivity();
        // Purchase is started only when the host is a MediaActivity; otherwise nothing happens.
        if (activity != null) {
            activity.doPurchase(params.channelInfo);
        }
    }

    private void updateUserCount() {
        int usersCount = fetchOccupantsCount();
        showUserCount(usersCount);
    }

    /**
     * 현재 접속 중인 사용자수를 UI 에 반영.<br/>
     *
     * @param count - 접속 중인 사용자수.
     */
    private void showUserCount(int count) {
        if (countFormat == null) {
            // Groups thousands with the default locale's separator; for example, 12345 is shown as
            // 12,345.
            countFormat = new DecimalFormat("#,###");
        }
        String strCount = countFormat.format(count);
        mTvChatUserCount.setText(strCount);
    }

    /**
     * OccupantsCount 를 받아오는 메서드.<br/>
     */
    private int fetchOccupantsCount() {
        int count = 0;
        if (chatManager != null) {
            // Returns 0 when the manager is gone, so a late presence callback shows 0 instead of
            // failing.
            count = chatManager.getOccupantsCount();
            Tracer.d(TAG, "getOccupantsCount() occupantsCount : " + count);
        }
        return count;
    }

    /**
     * Set view's alpha value, with an animation fallback for pre-honeycomb devices.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setViewAlpha(View view, float alpha) {
        if (Build.VERSION.SDK_INT >= 11) {
            view.setAlpha(alpha);
        } else {
            // A zero-length animation with fillAfter keeps the alpha as a drawing effect on older
            // versions that lack setAlpha.
            AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
            animation.setDuration(0);
            animation.setFillAfter(true);
            view.startAnimation(animation);
        }
    }

    private MediaActivity getMediaActivity() {
        MediaActivity activity = null;
        if (isAdded()) {
            FragmentActivity fragmentActivity = getActivity();
            // Returns null when detached or hosted by another activity type, and callers skip
            // their work in that case.
            if (fragmentActivity != null && fragmentActivity instanceof MediaActivity) {
                activity = (MediaActivity) fragmentActivity;
            }
        }
        return activity;
    }

    /**
     * Implemented by the host to remove or hide this fragment when a close is requested.
     */
    public interface OnRequestCloseListener {
        void onRequestClose();
    }

    /**
     * 스크롤 속도 조절을 위한 LayoutManager.<br/>
     */
    private static class SmoothLinearLayoutManager extends LinearLayoutManager {
        public SmoothLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    // The scroll direction is taken from the layout manager, so the scroller
                    // follows the list's orientation.
                    return SmoothLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                }

                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // Milliseconds per pixel scale inversely with screen density; at 480 dpi this
                    // is about 0.21 ms per pixel, so a 1000-pixel scroll takes about 208 ms.
                    return 100f / displayMetrics.densityDpi;
                }
            };
            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        }
    }

    /**
     * Chatting fragment parameters.<br/>
     *
     */
    public static class ChattingFragmentParams {
        /**
         * Public mutable fields; setupNotice and changeNickname write into the instance the
         * fragment holds.
         */
        public ChannelInfo channelInfo;
        public String chatUsername;
        public String chatUserPassword;
        public String roomId;
        public String nickname;
        public String programName;
        public String noticeMessage;
        public String guideMessage;

        // 채팅 퇴출된 사용자 정보.
        public boolean isBannedUser;
        public String banMessage;

        /**
         * Constructor.
         */
        public ChattingFragmentParams() {
        }

        /**
         * Constructor.
         *
         * @param bundle - Bundle.
         */
        public ChattingFragmentParams(Bundle bundle) {
            // A null bundle leaves every field at its default of null or false.
            if (bundle != null) {
                channelInfo = (ChannelInfo) bundle.getSerializable("channelInfo");
                chatUsername = bundle.getString("chatUsername");
                chatUserPassword = bundle.getString("chatUserPassword");
                roomId = bundle.getString("roomId");
                nickname = bundle.getString("nickname");
                programName = bundle.getString("programName");
                noticeMessage = bundle.getString("noticeMessage");
                guideMessage = bundle.getString("guideMessage");
                isBannedUser = bundle.getBoolean("isBannedUser");
                banMessage = bundle.getString("banMessage");
            }
        }

        /**
         * Parameter 를 Bundle 형태로 변환.<br/>
         *
         * @return Bundle
         */
        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            // channelInfo is stored only when present; reading it back gives null either way.
            if (channelInfo != null) {
                bundle.putSerializable("channelInfo", channelInfo);
            }
            // The string fields are written even when null, so a round trip through the bundle
            // keeps the nulls.
            bundle.putString("chatUsername", chatUsername);
            bundle.putString("chatUserPassword", chatUserPassword);
            bundle.putString("roomId", roomId);
            bundle.putString("nickname", nickname);
            bundle.putString("programName", programName);
            bundle.putString("noticeMessage", noticeMessage);
            bundle.putString("guideMessage", guideMessage);
            bundle.putBoolean("isBannedUser", isBannedUser);
            bundle.putString("banMessage", banMessage);
            return bundle;
        }
    }
}
