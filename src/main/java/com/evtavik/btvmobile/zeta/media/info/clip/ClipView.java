/*
 * Shows clip information as a RecyclerView of cards, with a top tab bar, a scroll-to-top button
 * and a comment input box. The constructor builds a CardAdapter and a ClipPresenter and hands the
 * adapter to the presenter. Content, refresh, scroll and tab-click events go to the presenter,
 * which calls back through ClipContract.View to scroll the list, relabel tabs and show messages. A
 * global layout listener tracks the soft keyboard in portrait. The flags keyboardVisible and
 * touched are shared by that listener, the touch and Back-key hooks and onPause/onResume, so the
 * keyboard closes on outside taps or Back and can reopen after resume. destroy() tears down the
 * presenter, the listener and the bindings, so it must come last.
 */
package com.evtavik.btvmobile.zeta.media.info.clip;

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
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_024;

public class ClipView extends LinearLayout implements InformationPresenter, ClipContract.View{
    @BindView(R.id.clip_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.top_tap)
    OSynopTopTab mTopTab;
    @BindView(R.id.rl_comment_input)
    OEditTextView mRlCommentInputView;
    @BindView(R.id.btn_synopsis_top)
    Button mBtnTop;
    private Context context;
    private CardAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Both fields hold the same ClipPresenter, and nearly every call goes through presenter.
     * destroy() nulls only presenter, so the null checks around those calls turn later events into
     * no-ops.
     */
    private ClipContract.ClipView2 presenter;
    private ClipPresenter clipPresenter;
    /**
     * Every ACTION_DOWN sets this true in dispatchTouchEvent before children see it. The comment
     * edit text, send button and counter then reset it to false, so it stays true only when the
     * latest press landed outside the comment input.
     */
    private boolean touched;

    /**
     * inflate() with this as the root attaches the layout and returns the root itself, so this is
     * the ClipView.
     */
    View contentView;
    /**
     * Set in onPause from keyboardVisible and consumed once in onResume; savedCommentMode keeps
     * the presenter's comment mode for reopening.
     */
    private boolean keyboardWasShown = false;
    private int savedCommentMode;

    private Unbinder unbinder;

    public ClipView(Context context) {
        this(context, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * init Views
     */
    private void initViews(){
        contentView = inflate(context, R.layout.layout_clip_information, this);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0));
        // Must run after inflate(), because the binding looks up the inflated child ids and fails
        // if they are absent.
        unbinder = ButterKnife.bind(this, this);
        keyboardWasShown = false;

        // Field initializers run before the constructor body, so layoutListener and scrollListener
        // are already assigned here even though they are declared further down.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        adapter = new CardAdapter(context);
        mRecyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);

        // The presenter gets the adapter so it can fill the list. It may call back into this view,
        // which relies on mRecyclerView and layoutManager being set just above.
        clipPresenter = new ClipPresenter(adapter, this);
        presenter = clipPresenter;
        presenter.start();
        presenter.setCommentInputView(mRlCommentInputView);
        mRecyclerView.removeOnScrollListener(null);
        mRecyclerView.addOnScrollListener( scrollListener );

        // Each listener returns false, so the child still handles the touch. Resetting touched
        // stops the delayed check in dispatchTouchEvent from closing the keyboard when the user
        // taps inside the comment input.
        mRlCommentInputView.getEditTextView().setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touched = false;
                }
                return false;
            }
        });

        mRlCommentInputView.getSendButtonView().setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touched = false;
                }
                return false;
            }
        });

        mRlCommentInputView.getCountTextView().setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touched = false;
                }
                return false;
            }
        });
    }

    @Override
    public void setContentInfo(Object informationVO, Object otherObject, MediaParams params, Fragment fragment) {
        if(presenter != null) {
            presenter.setContentInfo(informationVO, params, fragment);
        }
    }

    @Override
    public void refresh(Intent intent) {
        if(presenter != null) {
            presenter.refreshItem(intent);
        }
    }

    @Override
    public void onPause() {
        if (keyboardVisible) {
            keyboardWasShown = true;
            savedCommentMode = presenter.getCommentMode();
        } else {
            keyboardWasShown = false;
        }
    }

    @Override
    public void onResume() {
        // Reopening happens only in portrait, 50 ms after resume, and only if touched is still
        // true at that moment; the flag is cleared first, so this runs once per pause.
        if (keyboardWasShown && !MTVUtils.isLandScape()) {
            keyboardWasShown = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (touched && presenter != null) {
                        presenter.setKeyboard(true, savedCommentMode, "", "");
                    }
                }
            }, 50);
        }
    }

    @Override
    public void setupEventListener(LiveBaseballContract.TopButtonListener listener) {

    }

    @Override
    public void onOrientationChange(Configuration newConfig) {

    }

    @Override
    public ResponseNSMXPG_024.Series findNextSequenceContent(int contentsIndex) {
        return null;
    }

    /**
     * scroll listener
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if(presenter != null) {
                presenter.onScrollStateChanged(recyclerView, newState);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if(presenter != null) {
                presenter.onScrolled(recyclerView, layoutManager, dx, dy);
            }
        }
    };

    @Override
    public void scrollToTop() {

    }

    /**
     * Tab listener
     */
    private OSynopTopTab.TabClickListener tabClickListener = new OSynopTopTab.TabClickListener() {
        @Override
        public void onTabClick(int id, String text) {
            if(presenter != null) {
                presenter.onClicksetTopTab(id, text);
            }
        }
    };

    @Override
    public void setupContentPurchaseInfo(ResponseNSPCS_013 result, boolean isDetailEpisode) {

    }

    @Override
    public void showTopButton(final boolean visibility) {
        if(mBtnTop != null) {
            if(visibility && !keyboardVisible) {
                if(mBtnTop.getVisibility() != View.VISIBLE) {
                    mBtnTop.setVisibility(View.VISIBLE);
                }
            }else {
                if(mBtnTop.getVisibility() != View.GONE) {
                    mBtnTop.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void showTopTab(final int visibility) {
        // visibility is a View constant such as View.VISIBLE or View.GONE and is applied 50 ms
        // later. The null check covers a call that lands after unbind.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mTopTab != null && mTopTab.getVisibility() != visibility) {
                    mTopTab.setVisibility(visibility);
                }
            }
        }, 50);
    }

    @Override
    public void setTopTab(final String firstTabStr, final String secondTabStr, final String thirdTabStr) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mTopTab == null) {
                    return;
                }
                if(thirdTabStr != null && thirdTabStr.length() > 0) {
                    mTopTab.setTabMenu(firstTabStr, secondTabStr, thirdTabStr);
                }else {
                    mTopTab.setTabMenu(firstTabStr, secondTabStr);
                }

                //set listener
                mTopTab.setTabClickListener(tabClickListener);
            }
        }, 50);
    }

    @Override
    public void moveToPosition(int position, final int selected) {
        int offset = (position > 0 && selected != 0 ? MTVUtils.changeDP2Pixel(context, 39) : 0);

        mRecyclerView.stopScroll();
        layoutManager.scrollToPositionWithOffset(position, offset);
        if(selected >= 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setCurrentTopTab(selected);
                }
            }, 50);
        }
    }
    @Override
    public void moveToPosition(int position) {
        // Same jump, but always with the 39 dp offset and no tab change.
        int offset = MTVUtils.changeDP2Pixel(context, 39);

        mRecyclerView.stopScroll();
        layoutManager.scrollToPositionWithOffset(position, offset);
    }

    @Override
    public void setCurrentTopTab(int index) {
        if(mTopTab != null) {
            mTopTab.setTextStyle(index);
        }
    }

    @Override
    public void changeCommentTabString(boolean showLoaing, final String secondTabStr) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mTopTab != null) {
                    mTopTab.changeSecondTabString(secondTabStr);
                }
            }
        }, 50);
    }

    @Override
    public void onEpgUpdateComplete() {

    }


    @OnClick(R.id.btn_synopsis_top)
    void onClickTop(){
        if(presenter != null) {
            presenter.onClicksetTopTab(-1, "");
        }
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!MTVUtils.isLandScape()) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (keyboardVisible && presenter != null) {
                        presenter.clearCommentEdit();
                        presenter.setKeyboard(false, 0, "", "");
                        return true;
                    }
                }
            }
        }

        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!touched) {
                touched = true;
            }

            // The 30 ms delay lets the comment input's touch listeners reset touched first. The
            // keyboard is hidden only for presses outside that input.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (keyboardVisible && touched && presenter != null) {
                        presenter.setKeyboard(false, 0, "", "");
                    }
                }
            }, 30);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Starts at -1 so the first landscape layout counts as a change and is broadcast.
     */
    private int lastOrientation = -1;
    boolean keyboardVisible = false;
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            // context is null after destroy(), which makes this return early.
            Activity activity = (Activity) context;
            int orientation = getResources().getConfiguration().orientation;

            if (activity == null || contentView == null) {
                return;
            }

            // Landscape never reports a visible keyboard. changed stays true in portrait, so every
            // portrait layout pass is broadcast.
            keyboardVisible = false;
            boolean changed = true;

            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                final Rect r = new Rect();
                contentView.getWindowVisibleDisplayFrame(r);

                final int screenHeight;
                // From Lollipop the display size gives the screen height; older versions fall back
                // to the root view's height.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Display display = activity.getWindowManager().getDefaultDisplay();
                    Point point = new Point();
                    display.getSize(point);
                    screenHeight = point.y;
                } else {
                    screenHeight = contentView.getRootView().getHeight();
                }

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown,the r.bottom is smaller than that before.
                final int keypadHeight = screenHeight - r.bottom;
                // The threshold is in raw pixels. For example, with a screen height of 1920 and
                // r.bottom 1100, keypadHeight is 820, so the keyboard is visible; with r.bottom
                // 1920 it is 0, so it is hidden.
                if (keypadHeight > 100) {
                    keyboardVisible = true;
                } else {
                    if (keyboardVisible && presenter != null) {
                        LogWriter.info("ClipView", "key board close");
                        presenter.setKeyboard(false, 0, "", "");
                    }
                    keyboardVisible = false;
                }
            } else {
                // In landscape the state is broadcast only when the orientation differs from the
                // previous pass.
                if (lastOrientation == orientation) {
                    changed = false;
                }
            }

            if (changed) {
                MediaUtil.broadcastIMEVisibilityChanged(getContext(), keyboardVisible);
            }
            lastOrientation = orientation;
        }
    };

    @Override
    public Activity getActivity() {
        // Returns null after destroy(), because context has been cleared.
        return (Activity) context;
    }

    @Override
    public void showToastMessage(String message) {
        if(context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void startLoading() {
        // The host activity must be a MediaActivity; the cast fails otherwise.
        if(getActivity() != null) {
            ((MediaActivity)getActivity()).startLoading();
        }
    }

    @Override
    public void stopLoading() {
        if(getActivity() != null) {
            ((MediaActivity)getActivity()).stopLoading();
        }
    }

    @Override
    public void destroy() {
        LogWriter.debug("ClipView", "destroy()");
        if(presenter != null) {
            presenter.destroy();
            presenter = null;
        }

        if (Build.VERSION.SDK_INT >= 16) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        } else {
            contentView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }

        context = null;

        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
