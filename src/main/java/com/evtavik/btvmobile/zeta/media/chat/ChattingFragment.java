/*
 * Runs the chat panel for a live channel as the view half of ChattingPresenter. User actions such
 * as sending text or emoticons, liking, closing and reporting go to the presenter, and presenter
 * callbacks fill the message list, counters, notice and popups. onCreate reads the arguments,
 * builds the adapter and presenter and registers the account receiver. onViewCreated binds views,
 * wires the list listeners, builds the emoticon popup and asks the presenter for room data. A
 * global layout listener measures the soft keyboard on each layout pass and shares keyboardHidden,
 * emoticonToggleState and lastKeyboardHeight with the click handlers. Callbacks that touch views
 * post through handler4, which onDestroy clears.
 */
package com.evtavik.btvmobile.zeta.media.chat;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.chat.adapter.ChattingMessageAdapter;
import com.evtavik.btvmobile.zeta.media.chat.adapter.EmoticonAdapter;
import com.evtavik.btvmobile.zeta.media.chat.adapter.EmoticonPagerAdapter;
import com.evtavik.btvmobile.zeta.media.chat.data.message.ChattingMessage;
import com.evtavik.btvmobile.zeta.media.chat.presenter.ChattingContract;
import com.evtavik.btvmobile.zeta.media.chat.presenter.ChattingPresenter;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/*---------------------------------------------------------------------------*
 Project : Btvmobile
 File name : ChattingFragment.java
 Description : 채팅 기능 화면.
 *---------------------------------------------------------------------------*/
public class ChattingFragment extends BaseFragment implements ChattingContract.ChattingView {
    private static final String TAG = "ChattingFragment";

    @BindView(R.id.fragment_chatting_root) View mRootView;
    @BindView(R.id.tv_channel_name) TextView mTvChannelName;
    @BindView(R.id.tv_program_name) TextView mTvProgramName;
    @BindView(R.id.tv_chat_user_count) TextView mTvChatUserCount;
    @BindView(R.id.tv_chat_like_count) TextView mTvChatLikeCount;
    @BindView(R.id.tv_chat_notice) TextView mTvNotice;
    @BindView(R.id.fragment_chatting_btn_emoticon) Button mBtnEmotionView;
    /**
     * The input-mode title views are kept in step with the normal title labels by setChannelName,
     * setProgramName and the count setters. changeTitleLayout(6) shows their container in place of
     * top_container.
     */
    @BindView(R.id.input_mode_tv_channel_name) @Nullable TextView mInputTvChannelName;
    @BindView(R.id.input_mode_tv_program_name) @Nullable TextView mInputTvProgramName;
    @BindView(R.id.input_mode_tv_chat_user_count) @Nullable TextView mInputTvChatUserCount;
    @BindView(R.id.input_mode_tv_chat_like_count) @Nullable TextView mInputTvChatLikeCount;
    @BindView(R.id.notice_container) View mNoticeContainer;
    @BindView(R.id.chat_recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.btn_chat_like) ImageButton mIbLike;
    @BindView(R.id.btn_chat_top) ImageButton mIbTopChat;
    @BindView(R.id.chat_heart_animation_view) ChattingHeartAnimationView mHeartView;
    @BindView(R.id.input_mode_top_container) @Nullable LinearLayout mInputChattingTitleContainer;
    @BindView(R.id.top_container) @Nullable LinearLayout mChattingTitleContainer;
    @BindView(R.id.btn_chat_input_activator) View mBtnChatInputActivator;
    @BindView(R.id.chat_input_activator_txt) TextView mChatActivatorText;
    @BindView(R.id.chat_input) ChattingInput mChatInput;
    @BindView(R.id.chat_content_layout) @Nullable ViewGroup mChatContentLayout;
    @BindView(R.id.chat_opacity_view) @Nullable View mChatOpacityLayout;
    @BindView(R.id.chat_top_divider) @Nullable View mChatTopDivider;
    @BindView(R.id.btn_chat_expand) @Nullable View mBtnChatExpand;
    @BindView(R.id.footer_for_emoticons) LinearLayout mEmoticonFooter;

    /**
     * onChattingExpandClick passes the expand button's current selected state. The fragment never
     * changes that state itself; the host can set it through setExpandButtonState.
     */
    public interface OnExpandClickListener {
        void onExpandClick(boolean isExpanded);
    }

    /**
     * These request codes go to PopupHelper and come back through onActivityResult. Codes 400 and
     * 404 share the close path. Codes 401, 402 and 403 act only on RESULT_OK.
     */
    public static final int REQCODE_CLOSE_CHATTING_ROOM = 400;
    public static final int REQCODE_LOGIN_RECOMMEND_POPUP = 401;
    public static final int REQCODE_PURCHASE_RECOMMEND_POPUP = 402;
    public static final int REQCODE_PURCHASE_REPORT_CAHT = 403;
    public static final int REQCODE_KICKED_CHATTING = 404;

    /**
     * Created in onCreate and set to null in onDestroy. Most handlers return early or show a toast
     * when it is null.
     */
    private ChattingPresenter presenter;
    private ChattingMessageAdapter messageAdapter;
    /**
     * Created in onCreate, so posted runnables run on the thread that created the fragment. It is
     * set to null in onDestroy, and callers that check it then drop their view updates.
     */
    private Handler handler4;

    /**
     * The layout listener sets this true when it measures a keyboard taller than 100 px and false
     * otherwise. Code guarded by !keyboardHidden therefore runs only while that measured height is
     * 100 px or less.
     */
    private boolean keyboardHidden = true;
    /**
     * onEmoticonView moves the state from 0 to 1, and the layout listener moves it from 1 to 2
     * when the keyboard appears. No code here sets it back to 0, so after the first emoticon click
     * every later click toggles the popup directly.
     */
    private int emoticonToggleState = 0; // 0 - Shows the normal keyboard, 1 - Triggers the emoticon popup (after the keyboard transition finishes), 2 - Toggles the emoticon popup
    /**
     * Holds the keyboard height from the previous layout pass. A drop of more than 50 px between
     * two passes is read as the keyboard closing.
     */
    private int lastKeyboardHeight = 0;

    // 키보드 show/hide 감지
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // getContext is null once the fragment is detached, so a late layout pass returns here
            // without touching views.
            Activity activity = (Activity)getContext();
            if(activity == null) return;

            if(mRootView == null) return;
            Rect r = new Rect();
            // r will be populated with the coordinates of your view that area still visible.
            mRootView.getWindowVisibleDisplayFrame(r);
            int height;

            // On API 21 and up the reference height is the default display's size; below that it
            // is the root view's height. The keyboard height is this reference minus the bottom
            // edge of the visible window frame.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Display d = getActivity().getWindowManager().getDefaultDisplay();
                Point p = new Point();
                d.getSize(p);
                height = p.y;
            } else {
                height = mRootView.getRootView().getHeight();
            }

            // Example: a 1920 px display with the visible frame ending at 1100 gives heightDiff
            // 820, so the keyboard counts as open. A frame ending at 1920 gives 0.
            int heightDiff = height - r.bottom;
            // Example: a previous height of 820 and a new height of 0 differ by 820, which is more
            // than 50. The emoticon buttons go back to their normal drawable and the popup is
            // dismissed, so the popup never outlives the keyboard.
            if (lastKeyboardHeight - heightDiff > 50 && emoticonPopup != null) {
                mBtnEmotionView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.btn_emo_nor));
                mChatInput.changeEmoticonBtnBackground(getContext().getResources().getDrawable(R.drawable.btn_emo_nor));

                emoticonPopup.dismiss();
            }
            lastKeyboardHeight = heightDiff;
            // Only a difference above 100 px counts as an open keyboard. Smaller shifts, such as
            // bars appearing, fall into the else branch. setEmoticonHeight uses the same 100 px
            // cutoff.
            if (heightDiff > 100) {
                // This branch runs only on the first open pass after a closed one. Outside
                // landscape it switches to the input-mode title. It hides a visible notice with
                // INVISIBLE rather than GONE, so the close branch can tell it apart from a notice
                // the user closed and restore only this one.
                if (!keyboardHidden) {
                    if(orientation != Configuration.ORIENTATION_LANDSCAPE) changeTitleLayout(6);
                    if(mNoticeContainer != null && mNoticeContainer.getVisibility() == View.VISIBLE) mNoticeContainer.setVisibility(View.INVISIBLE);
                    if(orientation == Configuration.ORIENTATION_LANDSCAPE) MediaUtil.requestShowNaviBarWithChatting(getContext(), true);

                    mIbLike.setVisibility(View.GONE);
                    mIbTopChat.setVisibility(View.GONE);
                }

                keyboardHidden = true;
                // set emoticon popup height
                setEmoticonHeight(heightDiff);

                // State 1 means onEmoticonView asked for the popup before the keyboard had
                // appeared. The toggle is posted 100 ms later instead of running inside this
                // layout callback, and state 2 keeps later passes from queueing it again.
                if (emoticonToggleState == 1) {
                    emoticonToggleState = 2;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toggleEmoticonPopup();
                        }
                    }, 100);
                }
            } else {
                // This runs once per close transition. The title is restored (alignType 3) only
                // when the top divider is hidden, which is the state changeTitleLayout(6) leaves
                // behind.
                if(keyboardHidden){
                    if(mChatTopDivider != null && mChatTopDivider.getVisibility() != View.VISIBLE) changeTitleLayout(3);
                    if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        MediaUtil.requestShowNaviBarWithChatting(getContext(), false);
                        // After 100 ms it recomputes whether the like button or the jump-to-bottom
                        // button is shown. The isAdded check skips this if the fragment was
                        // removed in the meantime.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded() && !keyboardHidden) {
                                    mIbTopChat.setVisibility(isScrolledToBottom() ? View.GONE : View.VISIBLE);
                                    mIbLike.setVisibility(isScrolledToBottom() ? View.VISIBLE : View.GONE);
                                }
                            }
                        }, 100);
                    }
                    if(mNoticeContainer != null && mNoticeContainer.getVisibility() == View.INVISIBLE) mNoticeContainer.setVisibility(View.VISIBLE);
                }
                keyboardHidden = false;
            }
        }
    };

    /**
     * Registered in onCreate and unregistered in onDestroy through LocalBroadcastManager. On login
     * or logout it collapses the input back to the activator bar. On nickname registration it
     * passes the new nickname to the presenter.
     */
    private BroadcastReceiver accountStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action == null || !isAdded()) return;

            LogWriter.d(TAG, "action : " + action);
            if ("ACTION_LOG_IN".equals(action) || "ACTION_LOG_OUT".equals(action)) {
                mChatInput.setVisibility(View.GONE);
                mBtnEmotionView.setVisibility(View.VISIBLE);
                mBtnChatInputActivator.setVisibility(View.VISIBLE);
            } else if ("ACTION_NICKNAME_REGISTERED".equals(action)) {
                LoginInfo loginInfo = Btvmobile.getESSLoginInfo();
                changeNickname(loginInfo.nickNm);
            }
        }
    };

    /**
     * Sees each touch before the list's children do. Any down or move turns off autoScrollEnabled,
     * so incoming messages stop pulling the list down while the user scrolls. It returns false so
     * scrolling still works.
     */
    private RecyclerView.OnItemTouchListener itemTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            LogWriter.d(TAG, "onInterceptTouchEvent() " + e);
            int action = e.getAction();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                autoScrollEnabled = false;
                if(!keyboardHidden) {
                    mIbTopChat.setVisibility(isScrolledToBottom() ? View.GONE : View.VISIBLE);
                    mIbLike.setVisibility(isScrolledToBottom() ? View.VISIBLE : View.GONE);
                }
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    };

    /**
     * The bottom test uses completely visible positions. Example with 20 items (last index 19):
     * last visible 19 shows the like button; 18 changes nothing; 15 while settling changes
     * nothing; 15 when dragging or idle shows the jump-to-bottom button.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            /* 키보드가 올라오는 state 제외. */
            if(!keyboardHidden){
                LinearLayoutManager layoutManager = (LinearLayoutManager)mRecyclerView.getLayoutManager();

                int adapterItemCount = layoutManager.getItemCount();
                int lastVisibleItemIndex = layoutManager.findLastCompletelyVisibleItemPosition();
                int adapterLastIndex = adapterItemCount - 1;

                /* Adapter 사이즈보다 화면에 보이는 라스트 인덱스가 같거나 크면 bottom에 있는 상태. */
                if (lastVisibleItemIndex >= adapterLastIndex) {
                    mIbTopChat.setVisibility(View.GONE);
                    mIbLike.setVisibility(View.VISIBLE);
                } else {
                    /* 감속 중이거나 adapterLastIndex - 1 == lastVisibleItemIndex 일때 아래가 있다고 판단한다.*/
                    if(newState == RecyclerView.SCROLL_STATE_SETTLING || adapterLastIndex - 1 == lastVisibleItemIndex){
                    } else{
                        mIbTopChat.setVisibility(View.VISIBLE);
                        mIbLike.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    /**
     * Keeps the emoticon page indicator dot in step with the page selected in the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            emoticonIndicator.selectDot(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private ChattingInput.ChattingEventListener inputEventListener = new ChattingInput.ChattingEventListener() {
        @Override
        public void onSendRequest(String text) {
            LogWriter.d(TAG, "onSendRequest() " + text);

            if(presenter == null) {
                Toast.makeText(getActivity(), R.string.chatting_enter_chat_room, Toast.LENGTH_SHORT).show();
                return;
            }

            if(TextUtils.isEmpty(text)) {
                Toast.makeText(getActivity(), R.string.chatting_input_message, Toast.LENGTH_SHORT).show();
                return;
            }

            // Each run of two or more whitespace characters, newlines included, becomes one space.
            // Example: "a   b" becomes "a b". An input of several spaces only becomes " " and is
            // rejected by the check below.
            String replacedText = text.replaceAll("\\s{2,}", " ").replaceAll("\\n{2,}", "\n");
            if (TextUtils.isEmpty(replacedText) || replacedText.equals(" ")) {
                Toast.makeText(getActivity(), R.string.chatting_input_message, Toast.LENGTH_SHORT).show();
                return;
            }

            presenter.sendTextMessage(replacedText);
        }

        @Override
        public void onTypedMessageOverflow() {
            LogWriter.d(TAG, "onTypedMessageOverflow()");
            Toast.makeText(getContext(), R.string.chatting_type_over, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFocusChanged(boolean isFocused) {
            LogWriter.d(TAG, "onFocusChanged() " + isFocused);

            if(!isFocused){
                updateInputActivatorUi();
            }
        }

        // Copies the typed draft into the collapsed activator label, so the bar shows unsent text
        // after the input closes. An empty or null draft shows the fixed hint instead.
        @Override
        public void onUpdateAfterText(String text) {
            if(mBtnChatInputActivator != null){
                String hint = text;
                if(hint == null || hint.length() <= 0){
                    hint = "\ub300\ud654\ub97c \ub098\ub220\ubcf4\uc138\uc694.";
                }
                mChatActivatorText.setText(hint);
            }
        }
    };

    /**
     * Handles the emoticon button inside ChattingInput. It applies the same banned-user and
     * watch-authority checks as onEmoticonView but toggles the popup at once instead of going
     * through emoticonToggleState. Any exception is caught and printed.
     */
    private ChattingInput.EmoticonEventListener emoticonEventListener = new ChattingInput.EmoticonEventListener() {
        @Override
        public void onEomoticonView() {
            try {
                if(presenter == null || presenter.getChattingRoomData() == null) {
                    LogWriter.e(TAG, "ChattingFragment Room Data is null");
                    return;
                }

                if (presenter.getChattingRoomData().isBannedUser) {
                    showBannedUserPopup(presenter.getChattingRoomData().nickname, presenter.getChattingRoomData().banMessage);
                } else {
                    if (presenter.getChattingRoomData().channelInfo != null && checkWatchAuthority() && mChatInput != null){
                        final EditText editText = mChatInput.getEditText();
                        if(editText != null){
                            mChatInput.setVisibility(View.VISIBLE);
                            mBtnEmotionView.setVisibility(View.GONE);
                            mBtnChatInputActivator.setVisibility(View.GONE);
                            editText.requestFocus();
                            InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(mChatInput.getEditText(), 0);
                            toggleEmoticonPopup();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Registered in onActivityCreated and unregistered in onDestroy. When the side menu opens, it
     * hides the chat keyboard.
     */
    private BroadcastReceiver lnbMenuReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_LNB_MENU_OPEN")) {
                if(mChatInput != null) mChatInput.hideKeyboard();
            }
        }
    };

    /**
     * These three values come from the create arguments in onCreate. Together they choose the
     * layout, the title behaviour and the emoticon grid.
     */
    private boolean isPortraitFullVideo = false;
    private boolean is4LiveExtend = false;
    private int orientation;
    /**
     * Built once in setupEmoticonPopup during onViewCreated. onPause and the layout listener read
     * it without a null check only in onPause.
     */
    private PopupWindow emoticonPopup;
    private RelativeLayout emoticonPopupView;
    private CircleIndicator emoticonIndicator;
    /**
     * Holds the last keyboard height above 100 px. Until a keyboard is measured, it holds the
     * keyboard_height dimension set in onViewCreated.
     */
    private int emoticonPopupHeight;
    private LiveChannel liveChannel;
    /**
     * Time in milliseconds of the last like sent to the server. It starts at 0, so the first tap
     * always passes the 5-second throttle in onChatLikeClick.
     */
    private long lastLikeTime = 0;
    /**
     * Starts false. Touching the list clears it, and an auto-scroll or the jump-to-bottom button
     * sets it again. When true, new messages from others scroll into view.
     */
    private boolean autoScrollEnabled;
    private ChattingFragment.OnExpandClickListener expandClickListener;
    /**
     * Records in onPause whether the popup was open, so onResume can reopen it.
     */
    private boolean wasEmoticonPopupShowing;
    /**
     * The last known like count. setLikeCount falls back to it when given null, and it is sent
     * along with each like request.
     */
    private int likeCount;

    /**
     * Values go into the arguments bundle rather than fields, so onCreate can read them back when
     * the system recreates the fragment. putSerializable requires LiveChannel to be Serializable.
     */
    public static ChattingFragment create(LiveChannel liveInfo, boolean isPortraitFullVideo, int orientation, boolean is4LiveExtend) {
        ChattingFragment fragment = new ChattingFragment();
        Bundle args = new Bundle();
        args.putSerializable("liveInfo", liveInfo);
        args.putBoolean("isPortraitFullVideo", isPortraitFullVideo);
        args.putInt("orientation", orientation);
        args.putBoolean("is4LiveExtend", is4LiveExtend);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the four-argument factory, with is4LiveExtend false.
     */
    public static ChattingFragment create(LiveChannel liveInfo, boolean isPortraitFullVideo, int orientation) {
        return create(liveInfo, isPortraitFullVideo, orientation, false);
    }

    /**
     * Does nothing after onDestroy has set the presenter to null.
     */
    public void finish() {
        if (presenter != null) {
            presenter.finish();
        }
    }

    @Override
    protected void initViews() {
    }

    public void setOnExpandClickListener(ChattingFragment.OnExpandClickListener listener) {
        this.expandClickListener = listener;
    }

    public void setExpandButtonState(boolean isSelect) {
        if(mBtnChatExpand != null) {
            mBtnChatExpand.setSelected(isSelect);
        }
    }

    /**
     * is4LiveExtend takes priority. Otherwise, portrait with a docked video uses the portrait
     * layout, and landscape, a portrait full video or an unset orientation (0) uses the landscape
     * layout. This depends on onCreate having read the arguments first.
     */
    @Override
    protected int getLayoutId() {
        if(is4LiveExtend) {
            return R.layout.fragment_chatting_expand;
        }
        return (orientation == Configuration.ORIENTATION_PORTRAIT && !isPortraitFullVideo) ?  R.layout.fragment_chatting_port : R.layout.fragment_chatting_land;
    }

    /**
     * The account receiver registered here is matched by the unregister call in onDestroy. If the
     * "orientation" argument is missing, getInt returns 0, which is neither portrait nor
     * landscape.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogWriter.d(TAG, "onCreate()");

        if(getArguments() != null) {
            liveChannel = (LiveChannel) getArguments().getSerializable("liveInfo");
            isPortraitFullVideo = getArguments().getBoolean("isPortraitFullVideo", false);
            orientation = getArguments().getInt("orientation");
            is4LiveExtend = getArguments().getBoolean("is4LiveExtend");
        }

        // The presenter is given the application context, not this fragment's activity.
        Context context = Btvmobile.getInstance().getApplicationContext();
        handler4 = new Handler();

        // The adapter exists before the presenter is attached, so its message-event listener can
        // be pointed at the presenter's listener right after attachView.
        messageAdapter = new ChattingMessageAdapter(getContext());
        messageAdapter.setOrientation(orientation);

        presenter = new ChattingPresenter();
        presenter.attachView(context, this);
        messageAdapter.setOnChattingMessageEventListener(presenter.mChattingMessageEventListener);

        registerAccountStateReceiver();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogWriter.d(TAG, "onViewCreated()");

        // The bind must come before any use of the @BindView fields below.
        ButterKnife.bind(this, view);

        mChatInput.setChattingInputEventListener(inputEventListener);
        mChatInput.setEmoticonInputEventListener(emoticonEventListener);
        // Tapping the text field while the popup is open closes the popup and resets the emoticon
        // drawables, handing the area back to the keyboard.
        mChatInput.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emoticonPopup != null && emoticonPopup.isShowing()) {
                    mBtnEmotionView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.btn_emo_nor));
                    mChatInput.changeEmoticonBtnBackground(getContext().getResources().getDrawable(R.drawable.btn_emo_nor));

                    emoticonPopup.dismiss();
                }
            }
        });

        SmoothScrollLayoutManager recyclerViewLayoutManager = new SmoothScrollLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // With stackFromEnd, a short message list sits against the bottom edge, next to the input.
        recyclerViewLayoutManager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(recyclerViewLayoutManager);
        mRecyclerView.setAdapter(messageAdapter);
        // Any touch on the list hides the keyboard. Returning false lets the list still scroll on
        // the same touch.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideSoftKeyboard();
                return false;
            }
        });

        mRecyclerView.addOnItemTouchListener(itemTouchListener);
        mRecyclerView.addOnScrollListener(scrollListener);

        // In landscape or an unset orientation, the notice, activator and emoticon button are
        // drawn at 88% opacity.
        if(orientation != Configuration.ORIENTATION_PORTRAIT) {
            // 투명도 설정
            setViewAlpha(mNoticeContainer, 0.88f);
            setViewAlpha(mBtnChatInputActivator, 0.88f);
            setViewAlpha(mBtnEmotionView, 0.88f);
        }

        // The popup content is inflated without a parent and must exist before setupEmoticonPopup,
        // which reads it.
        emoticonPopupView = (RelativeLayout) ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.chat_emoticon_popupview, null);
        setupEmoticonPopup();

        // 처음에 기본 이모티콘 팝업 사이즈 지정
        setEmoticonHeight((int) getResources().getDimension(R.dimen.keyboard_height));

        // The listener is added only after the popup exists, because its first pass may dismiss or
        // resize the popup.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        if(presenter != null){
            // presenter에 로드 데이터 요청
            presenter.loadRoomData(liveChannel);
        }

        // The like count is requested only when a channel was passed in the arguments.
        if(presenter != null && liveChannel != null){
            presenter.getLikeCount(liveChannel);
        }

        // ChattingPresenter.isNoticeHide is static, so a notice the user closed stays hidden in
        // later instances until a close or kick result clears the flag. An empty notice text also
        // keeps the container hidden.
        int noticeVisibility = (ChattingPresenter.isNoticeHide || mTvNotice == null || mTvNotice.getText().length() <= 0) ? View.GONE : View.VISIBLE;
        mNoticeContainer.setVisibility(noticeVisibility);

        if(is4LiveExtend) {
            mBtnChatExpand.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Registers the side-menu receiver and reports the screen view. It then broadcasts the initial
     * alignType: 3 for portrait with a docked video, 6 for every other case.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogWriter.d(TAG, "onActivityCreated()");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_LNB_MENU_OPEN");

        LocalBroadcastManager.getInstance(getContext()).registerReceiver(lnbMenuReceiver, intentFilter);

        GaHelper.screen(GaNames.ScreenName.livechat);

        if(orientation == Configuration.ORIENTATION_PORTRAIT && !isPortraitFullVideo) {
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_CHANGE_INFO_LAYOUT_RESIZE");
            intent.putExtra("alignType", 3);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
        else {
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_CHANGE_INFO_LAYOUT_RESIZE");
            intent.putExtra("alignType", 6);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }

    /**
     * Close and kick both clear the static room id and notice flag, then turn chatting off. The
     * third argument is true only for a kick. Login, purchase and report each proceed only when
     * the popup returns RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogWriter.d(TAG, "onActivityResult() " + requestCode + ", " + resultCode);
        switch (requestCode) {
            case REQCODE_CLOSE_CHATTING_ROOM:
            case REQCODE_KICKED_CHATTING:
                ChattingPresenter.PREV_CHAT_ROOM_ID = null;
                ChattingPresenter.isNoticeHide = false;

                MediaUtil.requestChattingToggle(getContext(), false, requestCode == REQCODE_KICKED_CHATTING);
                break;

            case REQCODE_LOGIN_RECOMMEND_POPUP:
                if (resultCode == Activity.RESULT_OK) {
                    moveToLoginActivity();
                }

                break;
            case REQCODE_PURCHASE_RECOMMEND_POPUP:
                if (resultCode == Activity.RESULT_OK) {
                    moveToPurchaseActivity();
                }
                break;

            case REQCODE_PURCHASE_REPORT_CAHT:
                if (resultCode == Activity.RESULT_OK) {
                    if (presenter != null) {
                        presenter.reportChatting();
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Reads the popup state before pausing; onResume uses it to restore the panel.
     */
    @Override
    public void onPause() {
        LogWriter.d(TAG, "onPause()");
        wasEmoticonPopupShowing = emoticonPopup.isShowing();
        super.onPause();
    }

    /**
     * The restore waits 100 ms, then shows the input, marks the emoticon buttons as selected,
     * requests the keyboard and reopens the popup at the bottom of the root view. Any exception is
     * caught and printed.
     */
    @Override
    public void onResume() {
        LogWriter.d(TAG, "onResume()");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (wasEmoticonPopupShowing) {
                        mChatInput.setVisibility(View.VISIBLE);
                        mBtnEmotionView.setVisibility(View.GONE);
                        mBtnChatInputActivator.setVisibility(View.GONE);
                        mChatInput.getEditText().requestFocus();
                        mBtnEmotionView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.btn_emo_sel));
                        mChatInput.changeEmoticonBtnBackground(getContext().getResources().getDrawable(R.drawable.btn_emo_sel));
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(mChatInput.getEditText(), 0);
                        emoticonPopup.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 100);
        super.onResume();
    }

    /**
     * Hides the keyboard and popup and clears input focus. Outside portrait it also hides the
     * whole fragment view.
     */
    @Override
    public void onStop() {
        LogWriter.d(TAG, "onStop() mOrientation : " + orientation);
        hideSoftKeyboard();

        if(orientation != Configuration.ORIENTATION_PORTRAIT){
            View fragmentView = getView();
            if(fragmentView != null) fragmentView.setVisibility(View.GONE);
        }

        mChatInput.clearFocus();
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogWriter.d(TAG, "onStart()");
    }

    /**
     * The presenter and handler4 are cleared first, so presenter callbacks that arrive during
     * teardown see null and skip their view work. The adapter is emptied and released, both
     * receivers are unregistered, the heart view is stopped, and the layout listener is removed.
     * Below API 16 the older remove method is used.
     */
    @Override
    public void onDestroy() {
        LogWriter.d(TAG, "onDestroy()");
        presenter = null;

        handler4 = null;
        if(mEmoticonFooter != null) mEmoticonFooter.setVisibility(View.GONE);

        messageAdapter.clearItems();
        messageAdapter = null;
        unregisterLocalReceiver(lnbMenuReceiver);
        lnbMenuReceiver = null;
        unregisterAccountStateReceiver();

        if(mHeartView != null) {
            mHeartView.onDestroy();
        }

        if (mRootView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            } else {
                mRootView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            }
        }

        super.onDestroy();
    }

    /**
     * Removes the list listeners added in onViewCreated. It then calls changeTitleLayout(3), which
     * broadcasts alignType 3 unless its guards return early.
     */
    @Override
    public void onDestroyView() {
        LogWriter.d(TAG, "onDestroyView()");
        mRecyclerView.removeOnItemTouchListener(itemTouchListener);
        mRecyclerView.removeOnScrollListener(scrollListener);

        changeTitleLayout(3);

        super.onDestroyView();
    }

    /**
     * The presenter is detached after super.onDetach, and only if onDestroy has not already
     * cleared it.
     */
    @Override
    public void onDetach() {
        LogWriter.d(TAG, "onDetach()");
        super.onDetach();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * Any touch reported through the base class hook hides the keyboard and the emoticon popup.
     */
    @Override
    protected void handleTouch(View view, MotionEvent event){
        hideSoftKeyboard();
    }

    @Override
    public ChattingFragment getChattingFragment() {
        return this;
    }

    /**
     * The label update is posted to handler4, and it is dropped once onDestroy has cleared the
     * handler.
     */
    @Override
    public void setChannelName(final String channelName) {
        if (handler4 != null) {
            handler4.post(new Runnable() {
                @Override
                public void run() {
                    if(mTvChannelName != null) mTvChannelName.setText(channelName);
                    if(mInputTvChannelName != null) mInputTvChannelName.setText(channelName);
                }
            });
        }
    }

    /**
     * Stores the name in the presenter's room data first, then updates both title labels on the
     * handler thread.
     */
    @Override
    public void setProgramName(final String programName) {
        if (presenter != null) {
            presenter.setupRooDataProgramName(programName);
        }

        if (handler4 != null) {
            handler4.post(new Runnable() {
                @Override
                public void run() {
                    if(mTvProgramName != null) mTvProgramName.setText(programName);
                    if(mInputTvProgramName != null) mInputTvProgramName.setText(programName);
                }
            });
        }
    }

    /**
     * A null string keeps the previous count. Example: "1234567" shows as "1,234,567", and any
     * value of 1,000,000,000 or more shows as "999,999,999+".
     */
    @Override
    public void setLikeCount(final String likeCount) {
        if (handler4 != null) {
            handler4.post(new Runnable() {
                @Override
                public void run() {
                    DecimalFormat df = new DecimalFormat("#,###");

                    int calculateLikeCount = (likeCount != null) ? Integer.valueOf(likeCount) : ChattingFragment.this.likeCount;
                    ChattingFragment.this.likeCount = calculateLikeCount;

                    if(mTvChatLikeCount != null) mTvChatLikeCount.setText((calculateLikeCount >= 1000000000) ? "999,999,999+" : df.format(calculateLikeCount));
                    if(mInputTvChatLikeCount != null) mInputTvChatLikeCount.setText((calculateLikeCount >= 1000000000) ? "999,999,999+" : df.format(calculateLikeCount));
                }
            });
        }
    }

    @Override
    public void startLoadingBar() {
        startLoading();
    }

    @Override
    public void stopLoadingBar() {
        stopLoading();
    }

    /**
     * A null or empty notice hides the container. Exceptions thrown while setting the notice are
     * caught and printed.
     */
    @Override
    public void setupNoticed(String notice) {
        try{
            if (!TextUtils.isEmpty(notice)) {
                mTvNotice.setText(notice);
                mNoticeContainer.setVisibility(View.VISIBLE);
            } else {
                mNoticeContainer.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Example: 12345 shows as "12,345", and 1,000,000 or more shows as "999,999+". The input-mode
     * label is updated only when the main label exists.
     */
    @Override
    public void updateOccupantsCount(final int occupantsCount) {
        if(isAdded() && handler4 != null){
            handler4.post(new Runnable() {
                @Override
                public void run() {
                    if(mTvChatUserCount != null){
                        DecimalFormat df = new DecimalFormat("#,###");
                        mTvChatUserCount.setText(occupantsCount >= 1000000 ? "999,999+" : df.format(occupantsCount));
                        if(mInputTvChatUserCount != null) mInputTvChatUserCount.setText(occupantsCount >= 1000000 ? "999,999+" : df.format(occupantsCount));
                    }
                }
            });
        }
    }

    /**
     * Posts a jump to the last adapter position, without animation.
     */
    @Override
    public void scrollingToPosition() {
        handler4.post(new Runnable() {
            @Override
            public void run() {
                if(mRecyclerView != null && messageAdapter != null) mRecyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
            }
        });
    }

    @Override
    public boolean isFragmentAdded(){
        return isAdded();
    }

    /**
     * In landscape, clearing the text also hides the keyboard and collapses the input.
     */
    @Override
    public void clearInput() {
        mChatInput.clearInputText();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideSoftKeyboard();
        }
    }

    /**
     * Returns true only when the room data has a channel, that channel's serviceId is purchased
     * and the user is logged in. Otherwise it shows a login popup (401) when logged out, or a
     * purchase popup (402) when logged in. The callers use it as a gate, so every refusal also
     * shows a popup.
     */
    @Override
    public boolean checkWatchAuthority() {

        if (presenter == null || presenter.getChattingRoomData() == null) {
            LogWriter.e(TAG, "ChattingFragment Room Data is null");
            return false;
        }

        LiveChannel channel = presenter.getChattingRoomData().channelInfo;
        boolean authority = false;
        boolean isLogin = Btvmobile.getIsLogin();

        if (channel == null) {
            authority = false;
        } else {
            if (MediaUtil.isPurchasedChannel(channel.serviceId) && isLogin) {
                authority = true;
            }
        }

        if (!authority) {
            if (!isLogin) {
                PopupHelper.with(this).OKCANCEL(R.string.chatting_need_login, REQCODE_LOGIN_RECOMMEND_POPUP);
            } else {
                PopupHelper.with(this).OKCANCEL(R.string.chatting_need_purchase,
                        REQCODE_PURCHASE_RECOMMEND_POPUP);
            }
        }

        return authority;
    }

    /**
     * An emoticon message is dropped, never added, when its extra names no drawable. The name is
     * cut at the first dot, so "name.gif" is looked up as drawable "name". Your own messages
     * always jump to the bottom. Others' messages scroll smoothly, and only if auto-scroll is on
     * or the list was already at the bottom.
     */
    @Override
    public void doAutoScrollToBottom(ChattingMessage message) {
        boolean invalidMessage = false;
        if(message.isEmoticon()){
            Object emoticonResInfo = message.getExtra();
            if(emoticonResInfo != null && emoticonResInfo instanceof String){
                String resImagePath = (String)emoticonResInfo;
                StringTokenizer st = new StringTokenizer(resImagePath, ".");
                String resImageName = st.nextToken();
                int drawableResId =  getResources().getIdentifier(resImageName, "drawable", getContext().getPackageName());
                if(drawableResId <= 0){
                    // ToDo 내려온 특수코드가 실존하지 않을 경우에 대한 예외처리 검토 필요.
                    invalidMessage = true;
                }
            }
        }

        if(invalidMessage) return;

        boolean atBottom = autoScrollEnabled;

        // 본인 메시지는 위치와 상관없이 맨 아래로 내려간다.
        if(message.isMine() == true){
            atBottom = true;
        }

        if (!atBottom) {
            // The bottom check runs before the new item is added, so the item about to arrive does
            // not count as unseen.
            atBottom = isScrolledToBottom();
        }

        // The new item's position is taken as addItem's return value minus one. The whole data set
        // is then refreshed.
        int position = messageAdapter.addItem(message) - 1;
        notifyItems();

        if (atBottom) {
            if(message.isMine())
                mRecyclerView.scrollToPosition(position);
            else
                mRecyclerView.smoothScrollToPosition(position);
            autoScrollEnabled = true;

            if(!keyboardHidden) {
                mIbTopChat.setVisibility(View.GONE);
                mIbLike.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Passes the nickname to the presenter, which rebinds the chat room with it. This does nothing
     * after onDestroy.
     */
    public void changeNickname(String nickName) {
        if (presenter != null) {
            presenter.changeNicknameRebindChatRoom(nickName);
        }
    }

    /**
     * Unlike onViewCreated, this shows the notice even if the user closed it earlier.
     */
    @Override
    public void setNoticeMessage(String notice) {
        mTvNotice.setText(notice);
        mNoticeContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Only other users' likes start a heart animation here; onChatLikeClick draws the user's own
     * hearts. The count is stored for later like requests and capped for display the same way as
     * in setLikeCount.
     */
    @Override
    public void setLikeMessage(boolean isMine, int likeCount) {
        if (mHeartView != null && !isMine) {
            mHeartView.makeHeart(false);
        }

        DecimalFormat df = new DecimalFormat("#,###");
        this.likeCount = likeCount;
        mTvChatLikeCount.setText((likeCount >= 1000000000) ? "999,999,999+" :df.format(likeCount));
        if(mInputTvChatLikeCount != null) mInputTvChatLikeCount.setText((likeCount >= 1000000000) ? "999,999,999+" : df.format(likeCount));
    }

    @Override
    public void clearMessageItem() {
        if (messageAdapter != null) {
            messageAdapter.clearItems();
        }
    }

    @Override
    public void addMessageItems(List messageItems) {
        if (messageAdapter != null) {
            messageAdapter.addItems(messageItems);
        }
    }

    /**
     * Returns -1 once the adapter has been released in onDestroy.
     */
    @Override
    public int addMessageItem(ChattingMessage messageItem) {
        return messageAdapter != null ? messageAdapter.addItem(messageItem) : -1;
    }

    @Override
    public void removeItem(int index) {
        if (messageAdapter != null) {
            messageAdapter.removeItem(index);
        }
    }

    @Override
    public void notifyItems() {
        if (messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyItem(int index) {
        if (messageAdapter != null) {
            messageAdapter.notifyItemInserted(index);
        }
    }

    /**
     * Runs after a 10 ms post on handler4. The cast of content depends on the type: a numeric
     * String for ERROR_DEV, a SpannableString plus content2 for OKCANCEL, and a String for
     * CONFIRM. A requestCode of -1 suppresses an OKCANCEL popup completely and gives CONFIRM a
     * popup without a result. The close-room confirm also disables chatting at once.
     */
    @Override
    public void popup(final ChattingPresenter.PopupType type, final Object content, final String content2, final int requestCode) {
        handler4.postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case POPUP_ERROR_DEV:
                        PopupHelper.with(ChattingFragment.this).ERROR_DEV(Integer.parseInt((String) content));
                        break;

                    case POPUP_OKCANCEL:
                        if (requestCode != -1) {
                            PopupHelper.with(ChattingFragment.this).OKCANCEL((SpannableString) content, content2, requestCode);
                        }
                        break;

                    case POPUP_CONFIRM:
                        if (requestCode != -1) {
                            PopupHelper.with(ChattingFragment.this).CONFIRM((String) content, requestCode);

                            if (requestCode == REQCODE_CLOSE_CHATTING_ROOM) {
                                MediaUtil.requestChattingEnable(getContext(), false);
                            }
                        } else {
                            PopupHelper.with(ChattingFragment.this).CONFIRM((String) content);
                        }
                        break;

                    default:
                        break;
                }
            }
        }, 10);
    }

    /**
     * Turns chatting off first, with the third argument true, then asks for the login screen.
     */
    private void moveToLoginActivity() {
        LogWriter.d(TAG, "moveToLoginActivity()");

        MediaUtil.requestChattingToggle(getContext(), false ,true);
        MediaUtil.requestLogin(getContext());
    }

    /**
     * Turns chatting off first, then asks for purchase of the current channel's serviceId.
     */
    private void moveToPurchaseActivity() {
        LogWriter.d(TAG, "moveToPurchaseActivity()");

        MediaUtil.requestChattingToggle(getContext(), false ,true);
        MediaUtil.requestPurchase(getContext(), 1, liveChannel.serviceId);

    }

    @Override
    public int getOrientation() {
        return orientation;
    }

    /**
     * The stored channel is replaced only when the presenter is alive and the new channel is
     * non-null. Later like requests then use this channel.
     */
    public void refreshLikeCount(LiveChannel liveChannel) {
        if (presenter != null && liveChannel != null) {
            presenter.getLikeCount(liveChannel);
            this.liveChannel = liveChannel;
        }
    }

    /**
     * Partly visible rows count here, unlike the scroll listener. Example: 10 items with position
     * 9 visible returns true. An empty list also returns true, because -1 is at least 0 - 1.
     */
    private boolean isScrolledToBottom() {
        if(mRecyclerView == null) return false;
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        boolean scrolledToBottom = false;
        if (layoutManager != null && messageAdapter != null) {
            int itemCount = messageAdapter.getItemCount();
            int lastVisible = layoutManager.findLastVisibleItemPosition();
            LogWriter.d(TAG, "isRecyclerViewScrolledToBottom() itemCount:" + itemCount + ",  lastVisible:" + lastVisible);
            if (lastVisible >= (itemCount -1)) {
                scrolledToBottom = true;
            }
        }
        return scrolledToBottom;
    }

    /**
     * Besides hiding the keyboard, this collapses the input to the activator bar and dismisses the
     * popup. The popup's dismiss listener then resets the emoticon drawables.
     */
    public void hideSoftKeyboard() {
        LogWriter.d(TAG, "hideSoftKeyboard()");
        if (mChatInput != null) {
            mChatInput.hideKeyboard();
            updateInputActivatorUi();
        }

        if(emoticonPopup != null){
            emoticonPopup.dismiss();
        }
    }

    /**
     * An already visible activator means the input is collapsed, so nothing is done. Otherwise the
     * activator and emoticon button come back and the input hides. The like button reappears only
     * if the list is at the bottom.
     */
    private void updateInputActivatorUi(){
        LogWriter.d(TAG, "handleInputActivatorUi()");

        // 키보드가 가려진 상태이면 돌릴 필요 없다.
        if(mBtnChatInputActivator == null || mBtnChatInputActivator.getVisibility() == View.VISIBLE) return;

        mBtnChatInputActivator.setVisibility(View.VISIBLE);
        if(mChatInput != null) mChatInput.setVisibility(View.GONE);
        if(mBtnEmotionView != null) mBtnEmotionView.setVisibility(View.VISIBLE);

        if(mIbLike != null && mIbLike.getVisibility() != View.VISIBLE) mIbLike.setVisibility(isScrolledToBottom() ? View.VISIBLE : View.GONE);
    }

    /**
     * From API 11 the view's alpha is set directly. Below that, a zero-length AlphaAnimation with
     * fillAfter holds the same opacity.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setViewAlpha(final View view, final float alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setAlpha(alpha);
        } else {
            final AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
            animation.setDuration(0);
            animation.setFillAfter(true);
            view.startAnimation(animation);
        }
    }

    /**
     * Builds the emoticon list from 53 numbered drawables and skips any that are missing. j is the
     * insertion index. Items 1 to 22 are appended. Items 23 to 37 are inserted from index 0
     * upward, ahead of them. After 37, j resets, and items 38 to 53 are inserted from index 0 with
     * a .gif name. With all present, the order is 38 to 53, then 23 to 37, then 1 to 22. The reset
     * happens only if drawable 37 exists.
     */
    private void setupEmoticonPopup() {

        RelativeLayout view = emoticonPopupView;
        ViewPager pager = (ViewPager) view.findViewById(R.id.chat_emoticon_viewpager);

        emoticonIndicator = (CircleIndicator) view.findViewById(R.id.chat_emoticon_indicator);
        ArrayList array = new ArrayList();
        short j = 0;

        for(short i = 1; i <= 53; ++i) {
            String itemName = "icon_emot_oksusu_" + String.format("%02d", Short.valueOf(i)) + ".png";
            StringTokenizer st = new StringTokenizer(itemName, ".");
            String resImageName = st.nextToken();
            int drawableResId =  getResources().getIdentifier(resImageName, "drawable", getContext().getPackageName());

            if (drawableResId > 0) {
                if (i >= 38) {
                    itemName = itemName.replace(".png", ".gif");
                    int index = j++;
                    array.add(index, itemName);

                } else if(i < 23) {
                    array.add(itemName);
                } else {
                    int index = j++;
                    array.add(index, itemName);
                    if (i == 37) {
                        j = 0;
                    }
                }
            }
        }

        // The list entry string itself, .png or .gif, is what gets sent as the emoticon message.
        EmoticonAdapter.EmoticonClickListener emoticonClickListener = new EmoticonAdapter.EmoticonClickListener() {
            @Override
            public void keyClickedIndex(String emoticonName) {
                presenter.sendEmoticonMessage(emoticonName);
                AppLogger.logging(getContext(), BtvCodeEnums.TrackingScreen.CHAT_INPUT_EMOTICON);
                hideSoftKeyboard();
                emoticonPopup.dismiss();
            }
        };

        EmoticonPagerAdapter adapter = new EmoticonPagerAdapter(getActivity(), array, emoticonClickListener);
        // Outside portrait, a page holds 7 emoticons in 7 columns; in portrait, 8 in 4 columns.
        if(orientation != Configuration.ORIENTATION_PORTRAIT) {
            adapter.setEmoticonsPerPage(7);
            adapter.setNumCol(7);
        } else {
            adapter.setEmoticonsPerPage(8);
            adapter.setNumCol(4);
        }

        pager.setAdapter(adapter);
        emoticonIndicator.setCircleMargin(MTVUtils.changeDP2Pixel(getContext(), 10));
        emoticonIndicator.setAnimationDuration(250);
        // One dot is created per pager page, using the normal and selected drawables.
        emoticonIndicator.createDotPanel(adapter.getCount(), R.drawable.icon_pagenavi_dot_nor, R.drawable.icon_pagenavi_dot_sel);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            pager.addOnPageChangeListener(pageChangeListener);
        } else {
            pager.setOnPageChangeListener(pageChangeListener);
        }

        // The popup is not focusable, so the chat EditText keeps focus while it is open. Its
        // height is fixed here but set again before each show in toggleEmoticonPopup.
        emoticonPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, emoticonPopupHeight, false);
        // Runs on every dismissal. If the footer exists, it resets the emoticon drawables and
        // hides the footer.
        emoticonPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mEmoticonFooter != null) {
                    mBtnEmotionView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.btn_emo_nor));
                    mChatInput.changeEmoticonBtnBackground(getContext().getResources().getDrawable(R.drawable.btn_emo_nor));
                    mEmoticonFooter.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Nothing happens, not even the broadcast, when the fragment is not added or either container
     * is missing. Type 6 shows the input-mode title and opacity overlay and pins the content at a
     * 25 dp top margin. Every other type hides them at once, and 100 ms later restores the normal
     * title, a 0 margin and the button state.
     */
    private void changeTitleLayout(int alignType){
        if(!isAdded() || mChatContentLayout == null || mChattingTitleContainer == null) return;

        if(alignType == 6){
            if(mChatTopDivider != null) mChatTopDivider.setVisibility(View.GONE);
            mChattingTitleContainer.setVisibility(View.GONE);
            mInputChattingTitleContainer.setVisibility(View.VISIBLE);
            mChatOpacityLayout.setVisibility(View.VISIBLE);

            // 위치 고정
            RelativeLayout.LayoutParams sorceParams = (RelativeLayout.LayoutParams)mChatContentLayout.getLayoutParams();
            sorceParams.topMargin = MTVUtils.changeDP2Pixel(getContext(), 25);
            mChatContentLayout.setLayoutParams(sorceParams);

            // The vertical fading edge is turned on for every device model except the one named in
            // this check.
            if(!Build.MODEL.equals("Nexus 10")) mRecyclerView.setVerticalFadingEdgeEnabled(true);

        }

        Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_CHANGE_INFO_LAYOUT_RESIZE");
        intent.putExtra("alignType", alignType);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);

        if(alignType != 6){
            mInputChattingTitleContainer.setVisibility(View.GONE);
            mChatOpacityLayout.setVisibility(View.GONE);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isAdded()){
                        mChatTopDivider.setVisibility(View.VISIBLE);
                        mChattingTitleContainer.setVisibility(View.VISIBLE);

                        RelativeLayout.LayoutParams sorceParams = (RelativeLayout.LayoutParams)mChatContentLayout.getLayoutParams();
                        sorceParams.topMargin = MTVUtils.changeDP2Pixel(getContext(), 0);
                        mChatContentLayout.setLayoutParams(sorceParams);

                        mRecyclerView.setVerticalFadingEdgeEnabled(false);
                        if(!keyboardHidden) {
                            mIbTopChat.setVisibility(isScrolledToBottom() ? View.GONE : View.VISIBLE);
                            mIbLike.setVisibility(isScrolledToBottom() ? View.VISIBLE : View.GONE);
                        }
                    }
                }
            }, 100);
        }
    }

    /* 키보드 높이 측정으로 이모티콘팝업 높이를 통일한다 */
    private void toggleEmoticonPopup() {
        // When the popup opens, its height is reset to the latest keyboard measurement. The
        // footer, sized to the same height, is made visible when keyboardHidden is false and
        // hidden when it is true. When the popup is already open, it is closed and the drawables
        // are reset. Any exception is caught and printed.
        try {
            if (emoticonPopup != null) {
                if (!emoticonPopup.isShowing()) {
                    // 키보드가 없어서 팝업을 출력해야 하는 경우는
                    // 팝업의 높이를 keyboardheight만큼으로 변경해서 출력하자.
                    emoticonPopup.setHeight(emoticonPopupHeight);
                    if (mEmoticonFooter != null) {
                        if (keyboardHidden) {
                            mBtnEmotionView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.btn_emo_sel));
                            mChatInput.changeEmoticonBtnBackground(getContext().getResources().getDrawable(R.drawable.btn_emo_sel));
                            mEmoticonFooter.setVisibility(View.GONE);
                        } else {
                            mBtnEmotionView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.btn_emo_sel));
                            mChatInput.changeEmoticonBtnBackground(getContext().getResources().getDrawable(R.drawable.btn_emo_sel));
                            mEmoticonFooter.setVisibility(View.VISIBLE);
                        }

                    }
                    AppLogger.logging(getContext(), BtvCodeEnums.TrackingScreen.CHAT_EMOTICON);
                    emoticonPopup.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
                } else {
                    mBtnEmotionView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.btn_emo_nor));
                    mChatInput.changeEmoticonBtnBackground(getContext().getResources().getDrawable(R.drawable.btn_emo_nor));
                    emoticonPopup.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 이모지콘 높이 설정
    private void setEmoticonHeight(int keyboardHeight) {
        // 일정 이상 높이가 되었을때만 키보드 높이를 적용한다
        if (keyboardHeight > 100) {
            emoticonPopupHeight = keyboardHeight;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, emoticonPopupHeight);
            mEmoticonFooter.setLayoutParams(params);
        }
    }

    /**
     * Paired with unregisterAccountStateReceiver in onDestroy. This registers for login, logout
     * and nickname registration.
     */
    private void registerAccountStateReceiver() {
        LogWriter.d(TAG, "registerUserAccountStateReceiver()");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_LOG_IN");
        intentFilter.addAction("ACTION_LOG_OUT");
        intentFilter.addAction("ACTION_NICKNAME_REGISTERED");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(accountStateReceiver, intentFilter);
    }

    private void unregisterAccountStateReceiver() {
        LogWriter.d(TAG, "unregisterUserAccountStateReceiver()");
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(accountStateReceiver);
    }

    /**
     * Example: nick "abc" gives the prefix "abc", the suffix string and a newline. The prefix is
     * bold and 1.21 times larger, and the ban message follows in normal style. The method does
     * nothing if either argument is null.
     */
    private void showBannedUserPopup(String nick, String banMsg) {
        LogWriter.d(TAG, "showBannedUserPopup()");

        if (nick == null || banMsg == null) return;

        String prefix = nick + getString(R.string.menu_user_id_nim) + "\n";
        int prefixSize = prefix.length();
        SpannableString spanText = new SpannableString(prefix + banMsg);
        spanText.setSpan(new StyleSpan(Typeface.BOLD), 0, prefixSize, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new RelativeSizeSpan(1.21f), 0, prefixSize, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        PopupHelper.with(this).CONFIRM(spanText, 0, false);
    }

    /**
     * Used for the message list so that smoothScrollToPosition runs at a fixed pace. The scroller
     * takes 100 / densityDpi ms per pixel; at 480 dpi that is about 0.21 ms per pixel, roughly 208
     * ms for 1000 px.
     */
    private static class SmoothScrollLayoutManager extends LinearLayoutManager {
        public SmoothScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
            LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    return SmoothScrollLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                }

                // This returns the milliseconds it takes to
                // scroll one pixel.
                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    return 100f / displayMetrics.densityDpi;
                }
            };

            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);

        }
    }

    /**
     * Sets the static hide flag, so the notice stays hidden in recreated fragments until a close
     * or kick result clears it.
     */
    @OnClick(R.id.btn_acc_cancel)
    public void onNoticeCloseClick() {
        LogWriter.d(TAG, "onNoticeCloseClick()");
        if (mNoticeContainer != null) {
            ChattingPresenter.isNoticeHide = true;
            mNoticeContainer.setVisibility(View.GONE);

            AppLogger.logging(getContext(), BtvCodeEnums.TrackingScreen.CHAT_CLOSE_NOTI);
        }
    }

    /**
     * Jumps to the last message without animation and turns auto-scroll back on.
     */
    @OnClick(R.id.btn_chat_top)
    public void onChatMoveBottomClick(){
        LogWriter.d(TAG, "onChatMoveBottomClick");
        mRecyclerView.scrollToPosition(mRecyclerView.getAdapter().getItemCount() - 1);
        mIbTopChat.setVisibility(View.GONE);
        mIbLike.setVisibility(View.VISIBLE);
        autoScrollEnabled = true;
    }

    /**
     * A heart is drawn on every tap unless the heart view is full, but the like goes to the server
     * at most once per 5 s. Example: taps at 0 s, 2 s and 6 s send requests at 0 s and 6 s. Banned
     * users get the ban popup instead.
     */
    @OnClick(R.id.btn_chat_like)
    public void onChatLikeClick() {
        LogWriter.d(TAG, "onChatLikeClick()");

        if (presenter == null || presenter.getChattingRoomData() == null) {
            LogWriter.e(TAG, "ChattingFragment Room Data is null");
            return;
        }

        if (presenter.getChattingRoomData().isBannedUser) {
            showBannedUserPopup(presenter.getChattingRoomData().nickname, presenter.getChattingRoomData().banMessage);
        } else {
            if (presenter.getChattingRoomData().channelInfo != null && checkWatchAuthority()) {
                if(!mHeartView.isFull()) {
                    mHeartView.makeHeart(true);
                }

                long curTime = System.currentTimeMillis();
                if ((curTime - lastLikeTime) < 5000) {
                    return;
                }
                lastLikeTime = curTime;
                presenter.requestLikeRegistration(liveChannel, likeCount);

                AppLogger.logging(getContext(), BtvCodeEnums.TrackingScreen.CHAT_LIKE);
            }
        }
    }

    @Optional
    @OnClick({R.id.btn_chat_close_full, R.id.btn_chat_close_window, R.id.btn_report})
    public void onChattingCloseClick() {
        LogWriter.d(TAG, "onChattingCloseClick()");

        hideSoftKeyboard();
        handler4.postDelayed(new Runnable() {
            @Override
            public void run() {
                MediaUtil.requestChattingToggle(getContext(), false, false);
            }
        }, 100);
    }

    /**
     * Passes the button's current selected state; the host decides what to do with it.
     */
    @OnClick(R.id.btn_chat_expand)
    @Optional
    public void onChattingExpandClick(View v) {
        LogWriter.d(TAG, "onChattingExpandClick()");

        boolean isSelect = v.isSelected();
        if(expandClickListener != null) {
            expandClickListener.onExpandClick(isSelect);
        }
    }

    /**
     * On the first use (state 0), this only opens the keyboard and sets state 1. The layout
     * listener then opens the popup once the keyboard has appeared. Every later click toggles the
     * popup directly.
     */
    @OnClick(R.id.fragment_chatting_btn_emoticon)
    public void onEmoticonView() {
        LogWriter.d(TAG, "onEmoticonView()");

        if (presenter == null || presenter.getChattingRoomData() == null) {
            LogWriter.e(TAG, "ChattingFragment Room Data is null");
            return;
        }

        if (presenter.getChattingRoomData().isBannedUser) {
            showBannedUserPopup(presenter.getChattingRoomData().nickname, presenter.getChattingRoomData().banMessage);
        } else {
            if (presenter.getChattingRoomData().channelInfo != null && checkWatchAuthority() && mChatInput != null){
                final EditText editText = mChatInput.getEditText();
                if(editText != null){
                    mChatInput.setVisibility(View.VISIBLE);
                    mBtnEmotionView.setVisibility(View.GONE);
                    mBtnChatInputActivator.setVisibility(View.GONE);
                    editText.requestFocus();
                    InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(mChatInput.getEditText(), 0);
                    if (emoticonToggleState == 0) {
                        emoticonToggleState = 1;
                    } else {
                        toggleEmoticonPopup();
                    }
                }
            }
        }
    }

    /**
     * Applies the same guards as onEmoticonView, but only expands the input and requests the
     * keyboard, without the popup.
     */
    @OnClick(R.id.btn_chat_input_activator)
    public void onChattingInputActivatorClick(){
        LogWriter.d(TAG, "onChattingInputActivatorClick()");

        if (presenter == null || presenter.getChattingRoomData() == null) {
            LogWriter.e(TAG, "ChattingFragment Room Data is null");
            return;
        }

        if (presenter.getChattingRoomData().isBannedUser) {
            showBannedUserPopup(presenter.getChattingRoomData().nickname, presenter.getChattingRoomData().banMessage);
        } else {
            if (presenter.getChattingRoomData().channelInfo != null && checkWatchAuthority() && mChatInput != null){
                final EditText editText = mChatInput.getEditText();
                if(editText != null){
                    mChatInput.setVisibility(View.VISIBLE);
                    mBtnEmotionView.setVisibility(View.GONE);
                    mBtnChatInputActivator.setVisibility(View.GONE);
                    editText.requestFocus();
                    InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(mChatInput.getEditText(), 0);
                }
            }
        }
    }
}
