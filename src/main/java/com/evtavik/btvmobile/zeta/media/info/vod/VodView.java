/*
 * A LinearLayout that shows the VOD information screen: it inflates its layout, binds views
 * through ButterKnife, builds a card RecyclerView with a CardAdapter, and creates a VodPresenter
 * to which it forwards scroll, tab, click, lifecycle and content calls. It also tracks the soft
 * keyboard in portrait by comparing the visible window frame with the screen height on every
 * global layout, asks the presenter to close the keyboard on back, on touches outside the comment
 * input, or when layout shows it closed, and broadcasts the result. Keyboard state is kept across
 * onPause/onResume. destroy() releases the popup, presenter, layout listener, context and
 * bindings.
 */
package com.evtavik.btvmobile.zeta.media.info.vod;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.comment.utils.OEditTextView;
import com.evtavik.btvmobile.zeta.media.info.InformationPresenter;
import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapter;
import com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu.custom.OSynopTopTab;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.LiveBaseballContract;
import com.evtavik.btvmobile.zeta.media.info.vod.PopUpList.VodListPopUpView;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_024;

/**
 * Serves two roles: InformationPresenter for the hosting screen and View2 for its own presenter,
 * so most host calls are forwarded to presenter behind null checks, since destroy() sets presenter
 * to null.
 */
public class VodView extends LinearLayout implements InformationPresenter, VodContract.View2 {

    /**
     * getActivity() casts this to Activity, and destroy() sets it to null.
     */
    private Context context;
    View rootView;
    private CardAdapter adapter;
    private VodContract.Presenter presenter;
    @BindView(R.id.btn_synopsis_top)
    Button mBtnTop;
    @BindView(R.id.ll_offline_mode)
    LinearLayout mLlOfflineMode;
    @BindView(R.id.vod_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.top_tap)
    OSynopTopTab mTopTab;
    @BindView(R.id.rl_comment_input)
    OEditTextView mRlCommentInputView;
    @BindView(R.id.rl_vodlist_popup)
    VodListPopUpView mVodListPopupView;
    private LinearLayoutManager layoutManager;
    private Unbinder unbinder;
    /**
     * Kept only when purchase info arrives while presenter is null; setContentInfo passes it to
     * the presenter afterwards.
     */
    private ResponseNSPCS_013 purchaseInfo;
    private boolean purchaseFlag;
    /**
     * Comment mode saved in onPause while the keyboard is open, passed back to setKeyboard on
     * resume.
     */
    private int commentMode;
    /**
     * Set true by dispatchTouchEvent on every touch down, then reset to false by the comment
     * input's own touch listeners during the same dispatch, so it stays true only for touches
     * outside the input.
     */
    private boolean userTouched;
    private boolean restoreKeyboard = false;
    /**
     * Orientation at the last resume or configuration change; onConfigurationChanged refreshes the
     * presenter only for a portrait-to-portrait change.
     */
    private int resumedOrientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Forwards list scroll events to the presenter, adding layoutManager so position checks can be
     * made there.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView v, int scrollState) {
            super.onScrollStateChanged(v, scrollState);
            // Null check because destroy() clears presenter while the list can still deliver
            // events.
            if(presenter != null){
                presenter.onScrollStateChanged(v, scrollState);
            }
        }

        @Override
        public void onScrolled(RecyclerView v, int dx, int dy) {
            super.onScrolled(v, dx, dy);

            if(presenter != null){
                presenter.onScrolled(v,layoutManager,dx,dy);
            }
        }
    };

    public VodView(Context context) {
        this(context, null);
    }

    public VodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = inflate(context, R.layout.layout_vod_information, this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,0));
        // Fills the @BindView fields through VodView_ViewBinding, so it must come before any use
        // of mRecyclerView, mBtnTop or the comment input below.
        unbinder = ButterKnife.bind(this, this);

        // Keyboard detection runs on every layout pass of rootView; destroy() removes this
        // listener.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        adapter = new CardAdapter(context);
        mRecyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(context);

        mRecyclerView.setLayoutManager(layoutManager);

        // The presenter is built with the adapter it fills and this view as its View2, then
        // started before the comment input is handed over.
        presenter = new VodPresenter(adapter, this);
        presenter.start();
        presenter.setCommentInputView(mRlCommentInputView);

        mRecyclerView.removeOnScrollListener(null);
        mRecyclerView.addOnScrollListener(scrollListener);

        // network status에 따른 offline menu 버튼 처리
        if(Btvmobile.getInstance().getIsOfflineMode()) {
            mBtnTop.setVisibility(GONE);
            mLlOfflineMode.setVisibility(VISIBLE);
        }

        // The edit text, send button and counter each clear userTouched on touch down, so the
        // delayed check in dispatchTouchEvent does not close the keyboard for taps inside the
        // input; returning false leaves their normal touch handling intact.
        mRlCommentInputView.getEditTextView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        userTouched = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    default:
                }
                return false;
            }
        });

        mRlCommentInputView.getSendButtonView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        userTouched = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    default:
                }
                return false;
            }
        });

        mRlCommentInputView.getCountTextView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        userTouched = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    default:
                }
                return false;
            }
        });
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {

        // Runs before the IME sees the key: in portrait with the keyboard open, back clears the
        // comment text, closes the keyboard and is consumed, so the screen does not go back at the
        // same time.
        if(event.getAction() == KeyEvent.ACTION_DOWN && !MTVUtils.isLandScape()) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    if(keyboardVisible && presenter != null ) {
                        presenter.clearCommentEdit();
                        presenter.setKeyboard(false, 0, "", "");
                        return true;
                    }
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every touch down ends with userTouched true here; a child listener in the
                // comment input may set it false again while super.dispatchTouchEvent runs below.
                if(!userTouched) {
                    userTouched = true;
                }

                // Checked 30 ms later, after the child listeners have run: the keyboard is closed
                // only if it is still visible and the touch was outside the comment input.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (keyboardVisible && userTouched && presenter != null) {
                            presenter.setKeyboard(false, 0, "", "");
                        }
                    }
                }, 30);

                break;
            case MotionEvent.ACTION_MOVE:

                break;
            case MotionEvent.ACTION_UP:
                break;
            default:

        }
        // The event is always passed on, so closing the keyboard never blocks the touch itself.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void startLoading() {
        // The host activity is cast to MediaActivity for its loading indicator; a null context
        // after destroy() skips the call.
        if (getActivity() != null) {
            ((MediaActivity)getActivity()).startLoading();
        }
    }

    @Override
    public void stopLoading() {
        if (getActivity() != null) {
            ((MediaActivity)getActivity()).stopLoading();
        }
    }

    @Override
    public void onPause() {
        if (presenter != null) {
            presenter.onPause();
        }
        // Remembers whether the keyboard was open, and in which comment mode, so onResume can
        // reopen it.
        if (keyboardVisible){
            restoreKeyboard = true;
            commentMode = presenter.getCommentMode();
        } else {
            restoreKeyboard = false;
        }
    }

    @Override
    public void onResume() {
        // Stored so onConfigurationChanged can compare against the orientation seen at resume.
        resumedOrientation = getActivity().getResources().getConfiguration().orientation;

        if (presenter != null) {
            presenter.onResume();

            // Reopens the keyboard 50 ms after resume only in portrait and only when userTouched
            // is still true; restoreKeyboard is cleared first so the request is made once.
            if(restoreKeyboard && !MTVUtils.isLandScape()) {
                restoreKeyboard = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (userTouched && presenter != null) {
                            presenter.setKeyboard(true, commentMode, "","");
                        }
                    }
                }, 50);
            }
        }
    }

    @Override
    public void onOrientationChange(Configuration newConfig) {

    }

    @Override
    public void onEpgUpdateComplete() {

    }

    @Override
    public void scrollToTop() {
    }

    @Override
    public void setupEventListener(LiveBaseballContract.TopButtonListener listener) {

    }

    @Override
    public void showTopButton(boolean visible) {
        if (mBtnTop != null && mVodListPopupView != null) {
            // Shown only while the keyboard is hidden and the episode list popup is not visible;
            // the visibility checks skip redundant setVisibility calls.
            if (visible && !keyboardVisible) {
                if(mBtnTop.getVisibility() != View.VISIBLE && mVodListPopupView.getVisibility() != View.VISIBLE)
                    mBtnTop.setVisibility(View.VISIBLE);
            } else {
                if(mBtnTop.getVisibility() != View.GONE)
                    mBtnTop.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showToastMessage(String message) {
        if (context != null) {
            Toast.makeText(context,message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showTopTab(final int visibility) {

        // Applied 50 ms later; the null check covers unbinding by destroy() in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mTopTab != null) {
                    mTopTab.setVisibility(visibility);
                }
            }
        }, 50);
    }

    @Override
    public void setTopTab(final String first, final String second, final String third) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if(mTopTab == null)
                    return;

                // A null or empty third label builds a two-tab strip, e.g. ("Info", "Episodes",
                // "") gives two tabs; the click listener is attached again after each rebuild.
                if(third != null && third.length() > 0) {
                    mTopTab.setTabMenu(first, second, third);
                } else {
                    mTopTab.setTabMenu(first, second);
                }

                mTopTab.setTabClickListener(tabClickListener);
            }
        }, 50);
    }

    @Override
    public void showListPopup(final int visibility, ResponseNSMXPG_024.Contents contentData, String curSelectId) {
        // Acts only on a real change; showing hides the top button first, then fills the popup
        // with this view, the content and the selected id, and logs it before making it visible.
        // Hiding does not bring the top button back.
        if(mVodListPopupView != null && mVodListPopupView.getVisibility() != visibility) {
            if(visibility == View.VISIBLE) {
                showTopButton(false);
                mVodListPopupView.initPopUpData(this, contentData, curSelectId);
                mVodListPopupView.logging();
            }
            mVodListPopupView.setVisibility(visibility);
        }
    }

    @Override
    public Activity getActivity() {
        // Returns null after destroy() because context has been cleared.
        return (Activity) context;
    }

    @Override
    public VodContract.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void refresh(Intent intent) {
        if(presenter != null){
            presenter.refreshItem(intent);
        }
    }

    @Override
    public void changeContentWithAdultCheck(String auditId, String categoryId, String comeFrom ,boolean isPlayerOn, boolean checkPurchase,
                                            String nobuyTypeCd, boolean waitForAdultCheck , boolean isCommentPlay) {
        if (presenter != null) {
            presenter.changeContentWithAdultCheck(auditId, categoryId, comeFrom ,isPlayerOn, checkPurchase, nobuyTypeCd, waitForAdultCheck, isCommentPlay);
        }
    }

    @Override
    public void moveToPosition(int scroll, final int scrollChange) {
        // Offset of 39dp only when scrolling past the first item with a non-zero tab change: e.g.
        // (0, 1) puts item 0 flush at the top, (3, 1) puts item 3 39dp below the top edge, (3, 0)
        // puts it flush.
        int pos = (scroll > 0 && scrollChange != 0) ? MTVUtils.changeDP2Pixel(context, 39) : 0;
        // Stopping the current fling first keeps it from moving the list away from the requested
        // position.
        mRecyclerView.stopScroll();
        layoutManager.scrollToPositionWithOffset(scroll, pos);

        // A negative scrollChange moves the list without changing the highlighted tab; otherwise
        // the tab is highlighted after 50 ms.
        if (scrollChange >= 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setCurrentTopTab(scrollChange);
                }
            }, 50);
        }
    }

    @Override
    public void moveToPosition(int scroll) {
        // Unlike the two-argument form, always applies the 39dp offset, even for position 0.
        final int pos = MTVUtils.changeDP2Pixel(context, 39);
        mRecyclerView.stopScroll();
        layoutManager.scrollToPositionWithOffset(scroll, pos);
    }

    @Override
    public void setCurrentTopTab(final int index) {
        if (mTopTab != null) {
            mTopTab.setTextStyle(index);
        }
    }

    @Override
    public void changeCommentTabString(final boolean changeSecond, final String count) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mTopTab == null)
                    return;

                // changeSecond chooses whether count goes into the second or the third tab label;
                // applied after 50 ms like the other tab updates.
                if(changeSecond) {
                    mTopTab.changeSecondTabString(count);
                } else {
                    mTopTab.changeThirdTabString(count);
                }
            }
        }, 50);

    }

    @Override
    public void setContentInfo(Object objChannelInfo, Object kidsObject, MediaParams mediaParams, Fragment fragment) {
        if (presenter != null) {
            presenter.setContentInfo(objChannelInfo, mediaParams, fragment);

            if (purchaseInfo != null) {
                presenter.setupContentPurchaseInfo(purchaseInfo, purchaseFlag);
            }
        }
    }

    @Override
    public void setupContentPurchaseInfo(ResponseNSPCS_013 purchaseInfo, boolean purchaseFlag) {
        // With no presenter the values are cached for the next setContentInfo.
        if (presenter != null) {
            presenter.setupContentPurchaseInfo(purchaseInfo, purchaseFlag);
        } else {
            this.purchaseInfo = purchaseInfo;
            this.purchaseFlag = purchaseFlag;
        }
    }

    @Override
    public ResponseNSMXPG_024.Series findNextSequenceContent(int next) {

        // Returns null once the presenter has been released.
        if(presenter != null)
            return presenter.findNextSequenceContent(next);
        else
            return null;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        LogWriter.d("VodView","onConfigurationChanged() " + getActivity().getResources().getConfiguration().orientation + ", new : " + newConfig.orientation);
        super.onConfigurationChanged(newConfig);

        // Refreshes only when both the resumed and new orientation are portrait: portrait to
        // landscape, or landscape back to portrait, does not refresh because resumedOrientation
        // still holds the earlier value.
        if (resumedOrientation == Configuration.ORIENTATION_PORTRAIT &&  newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            presenter.refreshView();
        }

        // Recorded after the check so the next change compares with this one.
        resumedOrientation = getActivity().getResources().getConfiguration().orientation;
    }

    @OnClick(R.id.btn_synopsis_top)
         /**
             *  Top button
             */
    void onClickTop() {
        if(presenter != null) {
            // Index -1 with an empty id is passed instead of a real tab index.
            presenter.onClicksetTopTab(-1,"");
        }
    }

    /**
     * Orientation of the last broadcast; -1 means no broadcast yet, so the first landscape layout
     * still broadcasts.
     */
    private int previousOrientation = -1;
    /**
     * Recomputed on every global layout and read by the back, touch, top-button and pause logic.
     */
    private boolean keyboardVisible = false;
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {

            Activity activity = (Activity)context;
            int currentOrientation = getResources().getConfiguration().orientation;

            if(activity == null || rootView == null)
                return;

            // The previous value lets a change from open to closed be detected below.
            boolean wasKeyboardVisible = keyboardVisible;
            keyboardVisible = false;

            // Only portrait is measured; in landscape keyboardVisible stays false.
            if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                Rect r = new Rect();

                rootView.getWindowVisibleDisplayFrame(r);

                int heightDiff = 0;

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    /*
                     * getWindowVisibleDisplayFrame 은 키보드가 보여지고 있는 상태면 보여지고 있는부분만
                     * 의 영역만을 체크 합니다.
                     * 따라서 이 의 구해진 값을 실제 영역 에서 빼줌으로써 키보드영역의 높이를 구할 수 있습니다.
                     */
                    Display display = activity.getWindowManager().getDefaultDisplay();
                    Point point = new Point();

                    // 전체 사이즈를 가져옵니다.
                    display.getSize(point);

                    int realHeight = point.y;
                    // Screen height minus the bottom of the visible frame gives the covered
                    // height: e.g. 1920 − 1100 = 820 means open, 1920 − 1880 = 40 means closed.
                    heightDiff = realHeight - r.bottom;

                } else {
                    /*
                     * 보기 가 제외된 영역의 height 를 구하기 위해서
                     * root view 의 height 값과 r.bottom 영역의 차의 값을 사용합니다.
                     */
                    heightDiff = rootView.getRootView().getHeight() - r.bottom;
                }

                // A covered height above 100 px counts as an open keyboard.
                if (heightDiff > 100) {
                    // 키보드가 얼마만큼 열려있는지 확인
                    keyboardVisible = true;
                } else {
                    // 키보드가 열려 있는 상태에서 닫혔을 경우, keyboard visible 변경및 broadcast
                    if (wasKeyboardVisible && presenter != null) {
                        LogWriter.i("VodView","key board close");
                        presenter.setKeyboard(false,0,"","");
                    }
                    // 키보드가 닫혀있는 경우, 다시 초기화시켜주기 위해 닫혀있는 상태로 체크.
                    keyboardVisible = false;
                }

            } else { // Landscape 상태

                // In landscape the broadcast is sent only once per orientation change; repeated
                // landscape layouts return here.
                if (previousOrientation == currentOrientation){
                    return;
                }
            }

            previousOrientation = currentOrientation;

            // In portrait this broadcast goes out on every layout pass, not only when visibility
            // changes.
            MediaUtil.broadcastIMEVisibilityChanged(getContext(),keyboardVisible);
        }
    };

    /**
     * Re-attached by setTopTab after each tab strip rebuild and forwards the tapped index and
     * content id.
     */
    private OSynopTopTab.TabClickListener tabClickListener = new OSynopTopTab.TabClickListener() {
        @Override
        public void onTabClick(int index, String contentsID) {
            if(presenter != null) {
                presenter.onClicksetTopTab(index,contentsID);
            }
        }
    };

    @Override
    public void destroy() {
        LogWriter.d("VodView","destroy()");
        // The popup and presenter are released before the layout listener is removed and bindings
        // are cleared; after unbind the bound fields are null, which the null checks in the
        // delayed runnables rely on.
        if(mVodListPopupView != null) {
            mVodListPopupView.destroy();
            mVodListPopupView = null;
        }

        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }

        // removeOnGlobalLayoutListener exists only from Jelly Bean, so older versions use the
        // earlier method name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        } else {
            rootView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }

        // After this getActivity() returns null, so startLoading and stopLoading do nothing.
        context = null;

        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
