/*
 * Binds one home-screen card whose items come from a RootGrids response into an inner
 * RecyclerView, choosing layout, snapping, spacing, item list and header state from the card's
 * type codes on every bindItem call. The constructor creates one adapter, scroll listeners and
 * helpers per holder; bindItem resets their flags first and then re-enables only what the current
 * card needs, because holders are recycled across cards. More items are fetched in two ways:
 * horizontal cards page through LoadMoreScrollListener and vertical cards through the more button.
 * Both hand a CardMoreLoader to getAdapterModel().onLoadMoreInCard, and its merge appends the
 * returned items and updates paging state. Auto-sliding is exposed through isAutoScrollCard,
 * startAutoScroll and stopAutoScroll, all driven by the flickingEnabled flag set during bind.
 */
package com.evtavik.btvmobile.zeta2.view.card;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.ViewCommonCardTypeBinding;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_100.RootGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPImageCard;
import com.evtavik.btvmobile.zeta2.base.card.CardContract;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;
import com.evtavik.btvmobile.zeta2.view.adapter2.CommonRecyclerViewAdapter;
import com.evtavik.btvmobile.zeta2.view.adapter2.HomeCardTypes;
import com.evtavik.btvmobile.zeta2.view.card.util.IndicatorScrollListener;
import com.evtavik.btvmobile.zeta2.view.endless.EndlessScrollListener;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;
import com.evtavik.btvmobile.zeta2.view.common.SpacingItemDecoration;
import com.evtavik.btvmobile.zeta2.view.common.animation.SlideLeftCardAdapter;
import com.evtavik.btvmobile.zeta2.view.common.animation.SlideUpAnimationAdapter;
import com.evtavik.btvmobile.zeta2.view.fragment.RecyclerHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * <pre>
 * desc     : 그리드 타입 카드 뷰 홀더.
 * </pre>
 */
public class CardGridViewHolder extends BaseRecyclerAdapter.BaseViewHolder<RootGrids, ViewCommonCardTypeBinding> {
    private static String TAG = "e";
    private Context context;
    private CommonRecyclerViewAdapter adapter;
    private RecyclerView recyclerView;
    private LoadMoreScrollListener loadMoreListener;
    private SpacingItemDecoration decoration;
    private PagerSnapHelper snapHelper;
    private IndicatorScrollListener pagingHelper;
    private boolean flickingEnabled; // 페이지 전환 자동 슬라이딩 적용 여부.
    /**
     * Index from the last bindItem call; the remove listener uses it to drop this card from the
     * owning list.
     */
    private int position;
    /**
     * Card whose items were last loaded; stays null until a bind gets past the empty checks, and
     * is what the load-more and more-button paths extend.
     */
    private RootGrids card;
    private SlideLeftCardAdapter.CardRemoveListener cardActionListener = new SlideLeftCardAdapter.CardRemoveListener() {
        @Override
        public void removeThisCard() {
            // Casts the owning list's adapter to SlideUpAnimationAdapter, removes the entry at the
            // stored position, then refreshes the whole list.
            if (getOwnerRecyclerView().getAdapter() != null) {
                ((SlideUpAnimationAdapter) getOwnerRecyclerView().getAdapter()).removeItem(position);
                getOwnerRecyclerView().getAdapter().notifyDataSetChanged();
            }
        }
    };

    /**
     * 생성자. 그리드 타입 카드 뷰 홀더.
     *
     * @param view 그리드 타입 카드 레이아웃.
     */
    public CardGridViewHolder(View view) {
        super(view);
        binding = DataBindingUtil.bind(view);
        context = binding.getRoot().getContext();
        recyclerView = ((ViewCommonCardTypeBinding) binding).commonRecyclerView;
        // The fields are still unset while the constructor runs, so this block builds the adapter,
        // decoration and listeners once per holder, and every later bind reuses them.
        if (CommonUtil.isEmpty(adapter)) {
            adapter = new CommonRecyclerViewAdapter(context, getAdapterModel(), recyclerView);
            decoration = new SpacingItemDecoration(context);
            loadMoreListener = new LoadMoreScrollListener(recyclerView);
            recyclerView.addOnScrollListener(loadMoreListener);

            snapHelper = new PagerSnapHelper();
            pagingHelper = new IndicatorScrollListener(((ViewCommonCardTypeBinding) binding).commonRecyclerView, ((ViewCommonCardTypeBinding) binding).llCirclePageIndicator);
            recyclerView.addOnScrollListener(pagingHelper);
            recyclerView.addOnItemTouchListener(pagingHelper);
        }
    }

    /**
     * 카드 데이타 콘텐츠를 바인딩한다.
     *
     * @param position 카드 위치.
     * @param grids    카드 데이타.
     */
    @Override
    protected void bindItem(final int position, final RootGrids grids) {

        // Recycled holders keep the previous card's load-more, indicator and parent-paging flags,
        // so all are switched off here and turned back on further down only if this card
        // qualifies.
        this.position = position;
        loadMoreListener.setEnabled(false);
        flickingEnabled = false;
        pagingHelper.setPageIndicatorEnabled(false);
        pagingHelper.setPreventParentViewPagerPaging(false);


        //홈탭의 리사이클러 뷰에 그리드 형식의 어댑터를 장착합니다.
        adapter.setCirclePageIndicator(((ViewCommonCardTypeBinding) binding).llCirclePageIndicator, pagingHelper);

        // 먼저 null 셋팅 후, 현재 어댑터 셋팅.
        recyclerView.setAdapter(null);
        // Clearing the adapter first drops the views left from the previous card before the same
        // adapter instance is attached again.
        recyclerView.setAdapter(adapter);

        // On null data the adapter stays attached, but the layout manager and items from an
        // earlier bind are left unchanged.
        if (CommonUtil.isEmpty(grids)) {
            LogWriter.e(TAG, " data is null");
            return;
        }

        // The view type is worked out before the empty check only so it can be logged when the
        // card has no grids.
        int type = HomeCardTypes.CardType.findViewTypeByCardType(grids.cardTypCd);
        if (CommonUtil.isEmpty(grids.grids) || grids.grids.size() == 0) {
            LogWriter.d(TAG, " grids is empty");
            LogWriter.d(TAG, " type = " + type);
            return;
        }

        card = grids;

        // Layout manager and snap helper are both picked by view type, so the same holder can show
        // a pager-like row or a vertical grid.
        recyclerView.setLayoutManager(RecyclerHelper.getInstance().getLayoutManager(context, type));
        recyclerView.setHasFixedSize(true);
        RecyclerHelper.getInstance().setSnapHelper(snapHelper, type, recyclerView);

        // 카드를 bind() 할 때마다 커버 플로팅이 적용되는 카드인지 체크하여 플래그로 보관한다.
        flickingEnabled = RecyclerHelper.getInstance().check1X1Flicking(context, grids, recyclerView, ((ViewCommonCardTypeBinding) binding).llCirclePageIndicator);
        // Turns the page indicator on only for cards RecyclerHelper marks as flicking; that flag
        // also gates auto scroll and load-more below.
        pagingHelper.setPageIndicatorEnabled(flickingEnabled);

        LogWriter.d(TAG, "onBind() " + grids.cardTitle + ", " + flickingEnabled);

        RecyclerHelper.getInstance().setAnimator(recyclerView, adapter, type, cardActionListener);

        //카드 개체 구분에 따라 달라지는 부분 입니다.
        List list = null;
        // Image cards show a single item that wraps the whole grid; other cards take one list from
        // the first sub-grid, chosen by typCd.
        boolean isImageCard = HomeCardTypes.CardType.isImageTypeCard(grids.cardTypCd);
        if (isImageCard) {
            // 홈 화면 이미지 카드 타입이라면
            list = new ArrayList<>();
            ResponseAPIPImageCard imageCard = new ResponseAPIPImageCard(grids);
            list.add(imageCard);

        } else {
            String typCd = grids.typCd;

            if (!TextUtils.isEmpty(typCd)) {
                if (grids.grids != null && grids.grids.size() > 0) {
                    // Example: typCd "4" takes LIVE, "6" or "7" take VOD, and "9" takes ALL. Any
                    // other code leaves list null, so the bind stops at the size check.
                    switch (typCd) {
                        case "6":
                        case "7":
                            list = grids.grids.get(0).VOD;
                            break;
                        case "4":
                            list = grids.grids.get(0).LIVE;
                            break;
                        case "2":
                            // When typCd is "2", a cardTypCd equal to "O100000002" takes ALL and
                            // any other value takes CLIP.
                            if ("O100000002".equals(grids.cardTypCd)) {
                                /*
                                 type: 2 이고 cardTypCd가 "O100000002"가 아닐 때만 따로 clip을 설정해준다.
                                 */
                                list = grids.grids.get(0).ALL;
                            } else {
                                list = grids.grids.get(0).CLIP;
                            }
                            break;
                        case "9":
                            list = grids.grids.get(0).ALL;
                            break;
                        default:
                            break;
                    }

                }
            }

        }

        if (list == null || list.size() <= 0) {
            return;
        }


        // Spacing is set up from the item count before the items are handed to the adapter.
        RecyclerHelper.getInstance().setupDecoration(context, decoration, recyclerView, type, list.size());


        // randomizeYn이 "Y"인 1:1 카드는 임의의 위치에서 시작하도록 합니다.
        if (grids.randomizeYn != null) {
            if (grids.randomizeYn.equals("Y")) {
                if (RecyclerHelper.getInstance().check1X1Card(type)) {// 모든 1:1 카드 타입
                    Random rand = new Random();
                    // nextInt(n) returns 0 to n-1, so with 5 items the row starts at one of
                    // positions 0 to 4.
                    int firstPos = rand.nextInt(list.size());
                    recyclerView.scrollToPosition(firstPos);
                }
            }

        }

        adapter.updateItems(list);
        ((ViewCommonCardTypeBinding) binding).btnMore.setVisibility(View.GONE);
        // Seeds the endless listener with the page the card already holds, so the next request
        // continues from there.
        loadMoreListener.setCurrentPage(grids.currentPage);
        // Image cards never page; other cards page only while hasMoreItems reports that the server
        // total exceeds the loaded count.
        boolean hasMoreLoad = !isImageCard && hasMoreItems(grids, list);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // Horizontal rows stop the parent pager from taking swipes and use scroll-triggered
            // paging, except on auto-sliding cards; vertical grids with more items show the more
            // button instead.
            if (layoutManager.canScrollHorizontally()) {
                // 가로 스크롤 카드인 경우 부모뷰의 페이징 동작을 막음.
                pagingHelper.setPreventParentViewPagerPaging(true);
                if (hasMoreLoad && !flickingEnabled) {
                    loadMoreListener.setEnabled(true);
                }

            } else if (layoutManager.canScrollVertically() && hasMoreLoad) {
                ((ViewCommonCardTypeBinding) binding).btnMore.setVisibility(View.VISIBLE);
                ((ViewCommonCardTypeBinding) binding).btnMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LogWriter.d(TAG, "more button clicked!");
                        // Uses the constructor that takes the button view, so merge can hide the
                        // button once nothing remains; this path carries no decoration or scroll
                        // callback.
                        CardMoreLoader more = new CardMoreLoader(CardGridViewHolder.this.card, adapter, view);
                        // Requests the page after the card's current one; merge increments
                        // currentPage, so each press asks for the next page.
                        getAdapterModel().onLoadMoreInCard(more, CardGridViewHolder.this.card.currentPage + 1);
                    }
                });
            }
        }


        // Both header variants get the same text; the block further down decides which one is
        // actually visible.
        if (CommonUtil.isEmpty(grids.cardHeadline)) {

            ((ViewCommonCardTypeBinding) binding).generalHeader.tvHeadlineTag.setVisibility(View.GONE);
            ((ViewCommonCardTypeBinding) binding).general2lineHeader.tvHeadlineTag.setVisibility(View.GONE);
        } else {
            ((ViewCommonCardTypeBinding) binding).generalHeader.tvHeadlineTag.setVisibility(View.VISIBLE);
            ((ViewCommonCardTypeBinding) binding).generalHeader.tvHeadlineTag.setText(grids.cardHeadline);

            ((ViewCommonCardTypeBinding) binding).general2lineHeader.tvHeadlineTag.setVisibility(View.VISIBLE);
            ((ViewCommonCardTypeBinding) binding).general2lineHeader.tvHeadlineTag.setText(grids.cardHeadline);
        }

        // An empty title uses INVISIBLE rather than GONE, so the title keeps its space in the
        // header layout.
        if (CommonUtil.isEmpty(grids.cardTitle)) {
            ((ViewCommonCardTypeBinding) binding).generalHeader.tvHeadlineTitle.setVisibility(View.INVISIBLE);
            ((ViewCommonCardTypeBinding) binding).general2lineHeader.tvHeadlineTitle.setVisibility(View.INVISIBLE);
        } else {
            ((ViewCommonCardTypeBinding) binding).generalHeader.tvHeadlineTitle.setVisibility(View.VISIBLE);
            ((ViewCommonCardTypeBinding) binding).generalHeader.tvHeadlineTitle.setText(grids.cardTitle);

            ((ViewCommonCardTypeBinding) binding).general2lineHeader.tvHeadlineTitle.setVisibility(View.VISIBLE);
            ((ViewCommonCardTypeBinding) binding).general2lineHeader.tvHeadlineTitle.setText(grids.cardTitle);
        }


        // Only the GEN_41 Nx1 thumbnail view type counts as one-to-one; it uses the two-line
        // header and a recommend-card indicator.
        boolean isOneToOne = type == HomeCardTypes.CardType.GEN_41_HOME_NX1_THUMBNAIL.getViewType();

        pagingHelper.setIsRecommendCard(isOneToOne);


        // Both headers are hidden when headline and title are both empty; otherwise one-to-one
        // cards show the two-line header and all others show the general one.
        if (CommonUtil.isEmpty(grids.cardHeadline) && CommonUtil.isEmpty(grids.cardTitle)) {
            ((ViewCommonCardTypeBinding) binding).generalHeader.rlGeneralCardHeader.setVisibility(View.GONE);
            ((ViewCommonCardTypeBinding) binding).general2lineHeader.rlGeneralCard2lineHeader.setVisibility(View.GONE);

        } else {
            ((ViewCommonCardTypeBinding) binding).generalHeader.rlGeneralCardHeader.setVisibility(isOneToOne ? View.GONE : View.VISIBLE);
            ((ViewCommonCardTypeBinding) binding).general2lineHeader.rlGeneralCard2lineHeader.setVisibility(isOneToOne ? View.VISIBLE : View.GONE);
        }

        // 이미지 카드 아닐 때에만 callType 체크하여 출력함.
        boolean hasHeaderMore = !isImageCard && !CommonUtil.isEmpty(grids.callType);
        if (hasHeaderMore) {
            ((ViewCommonCardTypeBinding) binding).generalHeader.tvHeadlineMore.setVisibility(View.VISIBLE);
            ((ViewCommonCardTypeBinding) binding).generalHeader.viewHeaderDim.setClickable(true);
            ((ViewCommonCardTypeBinding) binding).generalHeader.viewHeaderDim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The parent menu id is passed only when the card has a parent; otherwise null
                    // goes to moveByCall.
                    String parentId = (grids.getParent() != null) ? grids.getParent().getParentMenuId() : null;
                    MenuManager.getInstance().moveByCall(view.getContext(), grids.callType, grids.callObject, null, parentId);
                }
            });

            ((ViewCommonCardTypeBinding) binding).general2lineHeader.viewHeaderDim.setClickable(true);
            ((ViewCommonCardTypeBinding) binding).general2lineHeader.viewHeaderDim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String parentId = (grids.getParent() != null) ? grids.getParent().getParentMenuId() : null;
                    MenuManager.getInstance().moveByCall(view.getContext(), grids.callType, grids.callObject, null, parentId);
                }
            });

        } else {
            ((ViewCommonCardTypeBinding) binding).generalHeader.tvHeadlineMore.setVisibility(View.GONE);

            ((ViewCommonCardTypeBinding) binding).generalHeader.viewHeaderDim.setClickable(false);
            ((ViewCommonCardTypeBinding) binding).general2lineHeader.viewHeaderDim.setClickable(false);
        }

    }

    /**
     * 자동 슬라이드 가능한 카드 타입인지 확인한다.
     *
     * @return 자동 슬라이드 가능 여부.
     */
    @Override
    public boolean isAutoScrollCard() {
        LogWriter.d(TAG, "isAutoScrollCard() " + flickingEnabled);
        // Reflects the last bind; it is false until a bind reaches the flicking check and after
        // any bind that returns early.
        return flickingEnabled;
    }

    /**
     * 자동 슬라이드를 시작한다.
     */
    @Override
    public void startAutoScroll() {
        LogWriter.d(TAG, "startAutoScroll()");
        // Starts only on flicking cards, while stopAutoScroll stops whatever is running regardless
        // of the flag, so a holder rebound to a static card can still be halted.
        if (flickingEnabled && pagingHelper != null) {
            pagingHelper.startAutoScroll();
        }
    }

    /**
     * 자동 슬라이드를 중단한다.
     */
    @Override
    public void stopAutoScroll() {
        LogWriter.d(TAG, "stopAutoScroll()");
        if (pagingHelper != null) {
            pagingHelper.stopAutoScroll();
        }
    }

    /**
     * 가로/세로 스크롤 인 경우의 무한스크롤 리스너
     */
    private class LoadMoreScrollListener extends EndlessScrollListener {
        public LoadMoreScrollListener(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        public void onLoadMore(int page) {
            LogWriter.d(TAG, "onLoadMore() " + page);
            CardMoreLoader more = new CardMoreLoader(card, adapter, decoration, this);
            getAdapterModel().onLoadMoreInCard(more, page);
        }
    }

    /**
     * Example: totalGridsCount "30" with 20 items gives true, "20" gives false, and a null count
     * is read as "0" and gives false; a non-numeric count throws, is caught, and also gives false.
     */
    private boolean hasMoreItems(final RootGrids grids, List items) {
        if (!useMoreRequestInCard) {
            return false;
        }

        boolean hasMore = false;
        if (grids == null || items == null || items.isEmpty()) {
            hasMore = false;
        } else {
            try {
                if (Integer.parseInt(grids.totalGridsCount != null ? grids.totalGridsCount : "0") > items.size()) {
                    hasMore = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return hasMore;
    }

    /**
     * 더 보기 동작을 담당할 로더 클래스
     */
    private class CardMoreLoader implements CardContract.CardData {

        private RootGrids grids;
        private CommonRecyclerViewAdapter adapter;
        private SpacingItemDecoration spanDecoration;
        private EndlessScrollListener loadCallback;
        private View footerView; //더보기 View를 임시로 변수에 담아둡니다.

        private CardMoreLoader(final RootGrids grids, final CommonRecyclerViewAdapter adapter, SpacingItemDecoration spanDecoration, EndlessScrollListener loadCallback) {
            this.grids = grids;
            this.adapter = adapter;
            this.spanDecoration = spanDecoration;
            this.loadCallback = loadCallback;
        }

        private CardMoreLoader(final RootGrids grids, final CommonRecyclerViewAdapter adapter, final View view) {
            this.grids = grids;
            this.adapter = adapter;
            this.footerView = view;
        }

        /**
         * Without the card data or the adapter there is nowhere to merge the new items, so merge
         * logs and exits.
         */
        private boolean isInvalidState() {
            if (grids == null || adapter == null) {
                return true;
            }

            return false;
        }

        @Override
        public String getCardId() {
            // Returns an empty id when no card is held.
            return grids != null ? grids.menuId : "";
        }

        @Override
        public int getMoreCount() {
            // plusBasCnt is parsed as the page size; a missing or unparseable value yields 0.
            int limit = 0;
            try {
                limit = Integer.parseInt(grids != null && grids.plusBasCnt != null ? grids.plusBasCnt : "0");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return limit;
        }

        @Override
        public void merge(List<CardDto> list) {
            LogWriter.d(TAG, "merge()");
            if (isInvalidState()) {
                LogWriter.e(TAG, "merge() invalid state.");
                return;
            }

            // Only the first element of the response is used, and only when it is a RootGrids
            // holding the next page of sub-grids.
            if (list != null && !list.isEmpty()) {
                CardDto item = list.get(0);
                if (item instanceof RootGrids) {
                    RootGrids subGrids = (RootGrids) item;
                    // Merging into the held card keeps its stored grids in step with what the
                    // adapter shows.
                    if (!CommonUtil.isEmpty(grids))
                        grids.mergeSubGrids(subGrids);

                    List<CardDto> more = subGrids.getValidSubGrids();
                    // Example: with 10 items shown, startIndex is 9; adding 5 items then signals a
                    // change for positions 9 through 13.
                    int startIndex = (adapter != null && adapter.getItemCount() > 0) ? adapter.getItemCount() - 1 : 0;
                    int insertCount = more != null ? more.size() : 0;
                    if (insertCount > 0) {
                        if (adapter != null) {
                            adapter.addItems(more);
                            if (spanDecoration != null)
                                spanDecoration.setupSpanCount(adapter.getItemCount());

                            adapter.notifyItemRangeChanged(startIndex, insertCount);
                        }

                        // 자동 슬라이드 카드인 경우 늘어난 아이템 수로 indicator를 다시 그린다.
                        if (flickingEnabled && grids != null && card == grids) {
                            RecyclerHelper.drawCirclePageIndicator(recyclerView.getContext(),
                                    ((ViewCommonCardTypeBinding) binding).llCirclePageIndicator,
                                    adapter.getItemCount(),
                                    RecyclerHelper.isTopCard(grids.cardTypCd));
                        }
                    }

                    if (loadCallback != null) {
                        // Tells the scroll listener this page has finished, so it can request the
                        // next one; the button path has no callback here.
                        loadCallback.onNextPageLoadComplete();
                    }

                    // Checks the adapter's full item list after the append; once the total is
                    // reached, it hides the more button and stops scroll paging.
                    if (!hasMoreItems(grids, adapter.getItems())) {
                        if (footerView != null) {
                            footerView.setVisibility(View.GONE); //더보기 버튼을 없앱니다.
                        }
                        if (loadMoreListener != null) {
                            loadMoreListener.setEnabled(false);
                        }
                    }

                    grids.currentPage += 1;

                }

            } else {
                // A null or empty response is treated as a failed load: the scroll listener is
                // told the page failed and a network-error toast is shown.
                LogWriter.e(TAG, "merge() more list is empty.");
                if (loadCallback != null) {
                    loadCallback.onNextPageLoadFailed();
                }

                String msg = context.getString(R.string.popup_network_error);
                MTVUtils.showToast(context, msg);

            }
        }
    }
}
