/*
 * Keeps a horizontal RecyclerView snapped to whole items, selects the matching child of an
 * indicator container, and can rotate items every four seconds. Scroll callbacks and touch release
 * write firstVisiblePosition, and the inner handler steps it forward on each tick, so rotation
 * carries on from where the user left the list. A touch down pauses rotation and can block the
 * parent pager; touch up or cancel snaps, restarts rotation and unblocks it. Page views are logged
 * only for recommend cards.
 */
package com.evtavik.btvmobile.zeta2.view.card.util;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta2.view.activity.ActivityActionSender;

public class IndicatorScrollListener extends RecyclerView.OnScrollListener implements RecyclerView.OnItemTouchListener {

    private final static String TAG = "HorizontalScrollListener4Indicator";
    /**
     * When true, the enclosing pager is kept out of swipes here, both by disallowing parent
     * interception while dragging and by sending pager disable/enable actions on touch down and
     * up.
     */
    private boolean preventParentPaging;

    private RecyclerView recyclerView;
    /**
     * Shared current item: read from the layout manager on scroll or touch release, and advanced
     * by AutoScrollHandler.
     */
    private int firstVisiblePosition;

    private ViewGroup indicatorContainer;
    private boolean pageIndicatorEnabled;
    private boolean autoScrollEnabled = false;
    /**
     * Highest 1-based page already logged; it starts at 1, so page one itself is never logged, and
     * it goes back to 1 whenever the indicator is enabled.
     */
    private int maxReachedPage = 1;
    private boolean recommendCard = false;

    private AutoScrollHandler autoScrollHandler;

    public IndicatorScrollListener(RecyclerView recyclerView, ViewGroup indicatorContainer) {
        LogWriter.debug(TAG, "HorizontalScrollListener4Indicator()");
        this.recyclerView = recyclerView;
        this.indicatorContainer = indicatorContainer;
        this.autoScrollHandler = new AutoScrollHandler();
    }

    /**
     * page indicator 활성/비활성 설정
     */
    public void setPageIndicatorEnabled(boolean enabled) {
        // Disabling also cancels any pending rotation tick; enabling resets the logging mark so
        // pages are logged again.
        this.pageIndicatorEnabled = enabled;
        if (!enabled) {
            stopAutoScroll();
        }else{
            this.maxReachedPage = 1;
        }
    }

    /**
     * 로테이팅 기능 활성/비활성 설정
     */
    public void setAutoScrollEnabled(boolean enabled) {
        this.autoScrollEnabled = enabled;
    }

    /**
     * viewpager paging 기능 block
     */
    public void setPreventParentViewPagerPaging(boolean prevent) {
        this.preventParentPaging = prevent;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (!this.pageIndicatorEnabled) return;

        LinearLayoutManager lm = (LinearLayoutManager)recyclerView.getLayoutManager();
        firstVisiblePosition = lm.findFirstVisibleItemPosition();

        if(firstVisiblePosition >= 0){
            // Acts only once first and last visible positions match, meaning a single item is on
            // screen; it then finishes the snap and updates the indicator.
            if(lm.findFirstVisibleItemPosition() == lm.findLastVisibleItemPosition()){
                recyclerView.smoothScrollToPosition(firstVisiblePosition);
                setSelectedIndicatorPosition(firstVisiblePosition);
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // In prevent mode, parent interception is held off from the start of a drag until the list
        // goes idle.
        if (!this.preventParentPaging) return;
        LogWriter.debug(TAG, "onScrollStateChanged() " + newState);

        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
        }
    }


    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

        // ACTION_CANCEL falls through to ACTION_UP, so an interrupted gesture still snaps,
        // restarts rotation and re-enables paging.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (this.pageIndicatorEnabled) {
                    LinearLayoutManager lm = (LinearLayoutManager)recyclerView.getLayoutManager();
                    firstVisiblePosition = lm.findFirstVisibleItemPosition();
                    recyclerView.smoothScrollToPosition(firstVisiblePosition);
                    setSelectedIndicatorPosition(firstVisiblePosition);

                    if (this.autoScrollEnabled) {
                        this.autoScrollHandler.startAutoScroll2();
                    }
                }

                if (this.preventParentPaging) {
                    ActivityActionSender.enableViewPagerPaging(recyclerView.getContext());
                }

                break;
            }
            case MotionEvent.ACTION_DOWN: {
                // Rotation pauses on any touch down so it cannot move the list under the finger.
                if (this.pageIndicatorEnabled || autoScrollEnabled) {
                    this.autoScrollHandler.stopAutoScroll2();
                }
                if (this.preventParentPaging) {
                    ActivityActionSender.disableViewPagerPaging(recyclerView.getContext());
                }
                break;
            }

        }

        // Returning false never takes the gesture, so the RecyclerView still scrolls normally.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {
    }

    public void startAutoScroll() {
        LogWriter.debug(TAG, "startAutoScroll()");

        if (!this.pageIndicatorEnabled || !this.autoScrollEnabled) {
            return ;
        }
        this.autoScrollHandler.startAutoScroll2();

        setSelectedIndicatorPosition(firstVisiblePosition);
    }

    public void stopAutoScroll() {
        LogWriter.debug(TAG, "stopAutoScroll()");
        this.autoScrollHandler.stopAutoScroll2();
    }

    public void setSelectedIndicatorPosition(int position) {
        LogWriter.debug(TAG, "setSelectedIndicatorPosition() " + position);

        // Only the child whose index equals position is selected; a negative position or one past
        // the last child selects none.
        for (int i=0; i<this.indicatorContainer.getChildCount(); i++) {
            if (position == i) {
                this.indicatorContainer.getChildAt(i).setSelected(true);
            } else {
                this.indicatorContainer.getChildAt(i).setSelected(false);
            }
        }

        if(recommendCard){
            sendFlickingLogData2(position);
        }
    }

    private void sendFlickingLogData2(int index) {
        // Converts the 0-based position to a 1-based page; visiting positions 0, 1, 2, 1, 2 logs
        // page 2 and page 3 once each, and nothing else.
        index = index+1;

        if(index > this.maxReachedPage){
            this.maxReachedPage = index;
            LogWriter.debug(TAG, "sendFlickingLogData() " + Integer.toString(index));
            AppLogger.setStartPoint("BM_" + BtvCodeEnums.TrackingScreen.HOME_FLICKINGRIGHT.getCode());
            AppLogger.logging(this.recyclerView.getContext(), BtvCodeEnums.TrackingScreen.HOME_FLICKINGRIGHT, Integer.toString(index));
        }
    }

    public void setIsRecommendCard(boolean recommendCard){
        this.recommendCard = recommendCard;
    }

    /**
     * Runs rotation with message code 0 on the looper of the thread that created the listener; at
     * most one tick is pending, because each start first removes queued ones.
     */
    private class AutoScrollHandler extends Handler {
        private void startAutoScroll2() {
            LogWriter.debug(TAG, "AutoScrollHandler::startAutoScroll()");
            stopAutoScroll2();

            if (!IndicatorScrollListener.this.pageIndicatorEnabled) return;

            sendEmptyMessageDelayed(0, 4000);
        }

        private void stopAutoScroll2() {
            LogWriter.debug(TAG, "AutoScrollHandler::stopAutoScroll()");
            removeMessages(0);
        }

        @Override
        public void handleMessage(Message msg) {
            LogWriter.debug(TAG, "AutoScrollHandler::AutoScrollHandler is alive!");
            int adapterItemCount = 0;
            if(IndicatorScrollListener.this.recyclerView.getAdapter() != null) {
                adapterItemCount = IndicatorScrollListener.this.recyclerView.getAdapter().getItemCount();
            }
            firstVisiblePosition++;
            // Wraps after the last item: with 3 items, position 2 becomes 3, which exceeds 2, so
            // it returns to 0. A missing adapter counts as 0 items and always yields 0.
            if (firstVisiblePosition > adapterItemCount-1) {
                firstVisiblePosition = 0;
            }
            // Going back to the start jumps instead of animating when there are more than 2 items,
            // so the list does not slide backwards across every item; with 2 items the return is
            // smooth.
            if(firstVisiblePosition == 0 && adapterItemCount > 2){
                IndicatorScrollListener.this.recyclerView.scrollToPosition(firstVisiblePosition);
            }else{
                IndicatorScrollListener.this.recyclerView.smoothScrollToPosition(firstVisiblePosition);
            }
            setSelectedIndicatorPosition(firstVisiblePosition);
            // Schedules the next tick 4000 ms later; the pending-flag check in startAutoScroll2
            // ends the loop once the indicator is disabled.
            startAutoScroll2();
        }
    }


}
