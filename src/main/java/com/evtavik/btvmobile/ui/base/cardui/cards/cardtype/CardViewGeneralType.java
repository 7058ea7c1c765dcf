/*
 * Renders a card as a headline over a RecyclerView of contents, with an optional More button and
 * dividers, in a layout chosen by each subclass through getLayoutId. updateCardInfo drives
 * everything: it stores the CardInfo, then sets spacing, background, listeners, headline, layout
 * manager, adapter and dividers from the card's type. The item decoration, the load-more listener
 * and the click handlers all read that stored CardInfo, so a card must receive a non-null
 * updateCardInfo before it lays out items or handles clicks. Horizontal cards also send paging
 * disable and enable broadcasts through the fragment while touched, and keep the parent from
 * intercepting drags.
 */
package com.evtavik.btvmobile.ui.base.cardui.cards.cardtype;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.ui.base.cardui.cards.CardInfo;
import com.evtavik.btvmobile.ui.base.cardui.cards.cardadapter.CardAdapter;
import com.evtavik.btvmobile.util.MTVUtils;

public abstract class CardViewGeneralType extends LinearLayout {

    @Bind(R.id.headline)
    LinearLayout mHeadline;
    @Bind(R.id.tv_headline_tag)
    TextView mTvHeadlineTag;
    @Bind(R.id.tv_headline_title)
    TextView mTvHeadlineTitle;
    @Nullable
    @Bind(R.id.headline_divider)
    View mHeadlineDivider;
    @Bind(R.id.ibtn_headline_allow)
    ImageButton mBtnHeadlineAllow;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.btn_more)
    LinearLayout mBtnMore;

    @Nullable
    @Bind(R.id.bottom_divider)
    View mBottomDivider;


    /**
     * Fragment used to send local broadcasts and handed to CardAdapter.create; the touch listener
     * checks it for null before use.
     */
    private BaseFragment contentListener;
    /**
     * Added once in the constructor and only reconfigured afterwards, so repeated updateCardInfo
     * calls never stack decorations.
     */
    private SpaceItemDecoration itemDecoration;

    /**
     * Null until the first non-null updateCardInfo; read by the load-more listener, the click
     * handlers and SpaceItemDecoration.
     */
    private CardInfo cardInfo;

    /**
     * On ACTION_DOWN it broadcasts ACTION_DISABLE_PAGING, and on ACTION_UP or ACTION_CANCEL it
     * broadcasts ACTION_ENABLE_PAGING, so paging stays off for exactly the span of one touch.
     */
    private RecyclerView.OnItemTouchListener touchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            int action = e.getAction();
            Log.d("CardViewGeneralType", "onInterceptTouchEvent() " + action);
            switch (action){
                case MotionEvent.ACTION_DOWN:
                    if(contentListener != null) {
                        Intent intent = new Intent("ACTION_DISABLE_PAGING");
                        contentListener.sendLocalBroadcast(intent);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if(contentListener != null) {
                        Intent intent = new Intent("ACTION_ENABLE_PAGING");
                        contentListener.sendLocalBroadcast(intent);
                    }
                    break;
            }

            // Returning false means the listener only watches the gesture; the RecyclerView still
            // scrolls its items normally.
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
     * While the user drags, the parent is asked not to intercept touches, and the request is
     * released at idle; SCROLL_STATE_SETTLING leaves the previous request in place.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            Log.d("CardViewGeneralType", "onScrollStateChanged() " + newState);
            if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
            } else if(newState == RecyclerView.SCROLL_STATE_IDLE){
                recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
    };

    /**
     * Fires on every scroll callback while more content exists and the last item is visible; with
     * 10 items and findLastVisibleItemPosition returning 9, 10 == 9 + 1 triggers a request.
     */
    private RecyclerView.OnScrollListener loadMoreListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if(cardInfo.hasMoreCardContent()) {
                // The cast holds for the manager installed by updateCardInfo, since
                // CardLayoutManager extends GridLayoutManager, which extends LinearLayoutManager.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if(linearLayoutManager != null) {
                    int totalItemCount = linearLayoutManager.getItemCount();
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                    if(totalItemCount == lastVisibleItem + 1 && cardInfo.eventListener != null) {
                        cardInfo.eventListener.onRequestMoreCardContents(cardInfo);
                    }
                }
            }
        }
    };

    /**
     * getLayoutId is called here, before any subclass field initialisers run, so implementations
     * can rely only on constants. The layout must be inflated before ButterKnife.bind, or the
     * required views are not found.
     */
    public CardViewGeneralType(Context context, BaseFragment contentListener) {
        super(context);
        this.contentListener = contentListener;
        inflate(context, getLayoutId(), this);
        ButterKnife.bind(this, this);

        // Turning nested scrolling off keeps this list's scrolls from being passed up as nested
        // scrolls to an enclosing scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        itemDecoration = new SpaceItemDecoration(getContext());
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    public void setMoreButtonVisibility(int visibility) {
        mBtnMore.setVisibility(visibility);
    }

    /**
     * A null info is logged and ignored, leaving the previous state in place. Otherwise the info
     * is linked back to this view through cardView and every visual property is reset from it, so
     * the same view can be reused for another card.
     */
    public void updateCardInfo(final CardInfo info) {
        if(info == null) {
            Log.d("CardViewGeneralType", "CardInfo is null");
            return;
        }

        Log.d("CardViewGeneralType", "updateCardInfo()");
        Log.d("CardViewGeneralType", "" + info);

        cardInfo = info;
        cardInfo.cardView = this;

        // Spacing values arrive in dp; SpaceItemDecoration converts them to pixels.
        itemDecoration.setSpace(info.type.horizontalSpace, info.type.verticalSpace);

        mRecyclerView.setPadding(0, 0, 0, 0);
        mRecyclerView.setBackgroundColor(info.bgColor);

        // Both listeners are removed before being re-added, so rebinding never duplicates them,
        // and a vertical card drops any listeners left by an earlier horizontal one.
        mRecyclerView.removeOnItemTouchListener(touchListener);
        mRecyclerView.removeOnScrollListener(scrollListener);
        if (info.type.orientation == RecyclerView.HORIZONTAL) {
            mRecyclerView.addOnItemTouchListener(touchListener);
            mRecyclerView.addOnScrollListener(scrollListener);
        }

        // 백그라운드 하얀색인 경우 아래 구분선 표시
        if (info.bgColor == 0xFFFFFFFF) {
            // The divider is optional in the layout, and content type 10 never shows it, even on
            // white.
            if (mBottomDivider != null) {
                if(info.type.cardContentType == 10) {
                    mBottomDivider.setVisibility(View.GONE);
                } else {
                    mBottomDivider.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (mBottomDivider != null) {
                mBottomDivider.setVisibility(View.GONE);
            }
        }

        // 헤드라인 설정
        if(info.needHeadlineShow()) {
            mHeadline.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(info.headlineTag)) {
                mTvHeadlineTag.setVisibility(View.VISIBLE);
                mTvHeadlineTag.setText(info.headlineTag);
            } else {
                mTvHeadlineTag.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(info.headlineTitle)) {
                mTvHeadlineTitle.setVisibility(View.VISIBLE);
                mTvHeadlineTitle.setText(info.headlineTitle);
            }

        } else {
            mHeadline.setVisibility(View.GONE);
        }

        // 헤드라인 오른쪽 버튼 비주얼 처리
        if(!TextUtils.isEmpty(info.landingData)) {
            mBtnHeadlineAllow.setVisibility(View.VISIBLE);
            // A non-empty landingData marks the headline as clickable; setHeadlineEnabled is
            // protected so subclasses can change what enabling means.
            setHeadlineEnabled(true);
        } else {
            mBtnHeadlineAllow.setVisibility(View.GONE);
            setHeadlineEnabled(false);
        }

        if(info.hasMoreCardContent() && !TextUtils.isEmpty(info.menuId)) {
            mBtnMore.setVisibility(View.VISIBLE);
        } else {
            mBtnMore.setVisibility(View.GONE);
        }

        // An existing manager is reused and only its span count and orientation change, which
        // keeps the scroll position across updates.
        GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
        if(layoutManager == null) {
            layoutManager = new CardLayoutManager(getContext(), info.type.numOfColumn, info.type.orientation, false);
            mRecyclerView.setLayoutManager(layoutManager);
        } else {
            layoutManager.setSpanCount(info.type.numOfColumn);
            layoutManager.setOrientation(info.type.orientation);
        }

        // Removed first for the same reason as the other listeners, so a card that stops using
        // scroll loading no longer requests more.
        mRecyclerView.removeOnScrollListener(loadMoreListener);
        if(info.useMoreContentRequestByScroll()) {
            mRecyclerView.addOnScrollListener(loadMoreListener);
            mBtnMore.setVisibility(View.GONE);
        }


        // The adapter is cached on the CardInfo, so rebinding the same info reuses it; contents
        // are loaded only when the adapter is first created, and notifyDataSetChanged forces a
        // full rebind each time.
        RecyclerView.Adapter adapter = info.cardContentAdapter;
        if(adapter == null) {
            CardAdapter cardAdapter = CardAdapter.create(info, mRecyclerView, contentListener);
            adapter = cardAdapter;
            cardAdapter.setContents(info.contents);
            info.cardContentAdapter = adapter;
        }

        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // UI 타입 13, 22 는 좌우 여백 0 처리
        if(info.type.cardUiType == 13 ||
                info.type.cardUiType == 22) {
            // setPadding takes dp; 11 matches the default set in the decoration's constructor.
            itemDecoration.setPadding(0);
        } else {
            itemDecoration.setPadding(11);
        }


        // 헤드라인 구분선.
        if(mHeadlineDivider != null) {
            // Type O000000003 gets a light, full-width divider; types O000000001 and O000000002
            // get a darker one inset 11 dp on each side; all others hide it.
            if(info.type == CardInfo.CardType.O000000003) {
                mHeadlineDivider.setBackgroundColor(0xFFEAEAEA);
                mHeadlineDivider.setVisibility(View.VISIBLE);
                LinearLayout.MarginLayoutParams params = (MarginLayoutParams) mHeadlineDivider.getLayoutParams();
                params.setMargins(0,0,0,0);
            } else if(info.type == CardInfo.CardType.O000000001 ||
                    info.type == CardInfo.CardType.O000000002) {
                mHeadlineDivider.setBackgroundColor(0xFFCECECE);
                mHeadlineDivider.setVisibility(View.VISIBLE);
                LinearLayout.MarginLayoutParams params = (MarginLayoutParams) mHeadlineDivider.getLayoutParams();
                int margin = MTVUtils.changeDP2Pixel(getContext(), 11);
                params.setMargins(margin,0,margin,0);
            } else {
                mHeadlineDivider.setVisibility(View.GONE);
            }

            // Margins were changed on the existing params object, so a layout request is needed
            // for them to take effect.
            mHeadlineDivider.requestLayout();

        }

    }

    protected void setHeadlineEnabled(boolean enabled) {
        mHeadline.setEnabled(enabled);
    }

    /**
     * Forwards the card's landingData and the card itself to its event listener; cardInfo must
     * already be set.
     */
    protected void notifyHeadlineClick2() {
        Log.d("CardViewGeneralType", "notifyHeadlineClick()");
        if(cardInfo.eventListener != null) {
            cardInfo.eventListener.onHeadlineClick(cardInfo.landingData, cardInfo);
        }
    }

    /**
     * Called through the debouncing listener attached by the ViewBinder; asks the event listener
     * for more contents of this card.
     */
    @OnClick(R.id.btn_more)
    void onMoreButtonClick(View v) {
        Log.d("CardViewGeneralType", "onRequestMoreCardContents()");
        if(cardInfo.eventListener != null) {
            cardInfo.eventListener.onRequestMoreCardContents(cardInfo);
        }
    }

    /**
     * The layout must contain headline, tv_headline_tag, tv_headline_title, ibtn_headline_allow,
     * recycler_view and btn_more; headline_divider and bottom_divider are optional.
     */
    protected abstract int getLayoutId();

    /**
     * Holds every spacing in pixels, computed as dp times density and truncated; at density 3 the
     * default 11 dp padding is 33 px, and halfPadding is 16.
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private float density;
        private int horizontalSpace;
        private int halfHorizontalSpace;
        private int verticalSpace;
        private int padding;
        private int halfPadding;
        private int bottomExtraSpace;

        public SpaceItemDecoration(Context context) {
            density = context.getResources().getDisplayMetrics().density;
            padding = (int) (11.0f * density);
            halfPadding = padding / 2;
            // Extra gap of 5 dp, added only under the last item of vertical cards.
            bottomExtraSpace = (int) (5.0f * density);
        }

        public void setPadding(int padding) {
            this.padding = (int) (padding * density);
            halfPadding = this.padding / 2;
        }

        /**
         * At density 2, a horizontal space of 8 dp becomes 16 px, so halfHorizontalSpace is 8 px.
         */
        public void setSpace(int horizontalSpace, int verticalSpace) {
            this.horizontalSpace = (int) (horizontalSpace * density);
            this.halfHorizontalSpace = this.horizontalSpace / 2;
            this.verticalSpace = (int) (verticalSpace * density);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            int itemCount = parent.getAdapter().getItemCount();

            // Reads the stored cardInfo, which is why decoration passes depend on updateCardInfo
            // having run first.
            int orientation = cardInfo.type.orientation;
            // 가로 형태 처리
            if(orientation == RecyclerView.HORIZONTAL) {

                if(pos == 0) {
                    outRect.left = padding;
                }

                outRect.right = horizontalSpace;

                if(cardInfo.isSpecialCard) {
                    outRect.bottom = 0;
                } else {
                    outRect.bottom = verticalSpace;
                }
            }
            // 세로 형태 처리
            else {
                switch (cardInfo.type.numOfColumn) {
                    case 1 :
                        // Single-column cards of UI types 20 and 21 run edge to edge; all others
                        // get padding on both sides.
                        if(cardInfo.type.cardUiType == 20 ||
                                cardInfo.type.cardUiType == 21) {
                            outRect.left = 0;
                            outRect.right = 0;
                        } else {
                            outRect.left = padding;
                            outRect.right = padding;
                        }
                        break;
                    case 2 :
                        // Even positions are the left column: outer padding on the left and half
                        // the item spacing toward the neighbour.
                        if (pos % cardInfo.type.numOfColumn == 0) {
                            outRect.left = padding;
                            outRect.right = halfHorizontalSpace;
                        } else {
                            outRect.left = halfHorizontalSpace;
                            outRect.right = padding;
                        }
                        break;
                    default:
                        // With 3 columns, position 0 gets padding then halfPadding, position 1
                        // halfPadding on both sides, and position 2, because (2 + 1) % 3 == 0,
                        // halfPadding then padding. Grids of three or more columns use halfPadding
                        // between items, not horizontalSpace.
                        if (pos % cardInfo.type.numOfColumn == 0) {
                            outRect.left = padding;
                            outRect.right = halfPadding;
                        } else if ((pos + 1) % cardInfo.type.numOfColumn == 0) {
                            outRect.left = halfPadding;
                            outRect.right = padding;
                        } else {
                            outRect.left = halfPadding;
                            outRect.right = halfPadding;
                        }
                }

                if(cardInfo.isSpecialCard) {
                    outRect.bottom = 0;
                } else {
                    outRect.bottom = verticalSpace;

                    // 컨텐츠 타입 10 을 빼고
                    // 마지막 아이템에만 하단에 여백 추가
                    if(cardInfo.type.cardContentType != 10 &&
                            pos == --itemCount) {
                        outRect.bottom += bottomExtraSpace;
                    }

                }
            }
        }
    }

    /**
     * A GridLayoutManager with reverse layout off that only adds debug logging when items are
     * added, changed, removed or updated.
     */
    private class CardLayoutManager extends GridLayoutManager {

        public CardLayoutManager(Context context, int spanCount, int orientation, boolean v) {
            super(context, spanCount, orientation, v);
            Log.d("CardViewGeneralType", "CardContentGridLayoutManager()");
        }

        @Override
        public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
            super.onItemsAdded(recyclerView, positionStart, itemCount);
            Log.d("CardViewGeneralType", "onItemsAdded() " + positionStart + ", " + itemCount);
        }

        @Override
        public void onItemsChanged(RecyclerView recyclerView) {
            super.onItemsChanged(recyclerView);
            Log.d("CardViewGeneralType", "onItemsChanged()");
        }

        @Override
        public void onItemsRemoved(RecyclerView recyclerView, int positionStart, int itemCount) {
            super.onItemsRemoved(recyclerView, positionStart, itemCount);
            Log.d("CardViewGeneralType", "onItemsRemoved() " + positionStart + ", " + itemCount);
        }

        @Override
        public void onItemsUpdated(RecyclerView recyclerView, int positionStart, int itemCount, Object payload) {
            super.onItemsUpdated(recyclerView, positionStart, itemCount, payload);
            Log.d("CardViewGeneralType", "onItemsUpdated() " + positionStart + ", " + itemCount);
        }

        @Override
        public void onItemsMoved(RecyclerView recyclerView, int fromPosition, int toPosition, int itemCount) {
            super.onItemsMoved(recyclerView, fromPosition, toPosition, itemCount);
        }
    }
}
