/*
 * Builds one vertical list of card views for a menu: initViews sets up the adapter, then asks the
 * card requester for the menu's cards and appends the non-empty ones. Card events arrive through
 * cardEventListener, which either hands landing data to the landing handler or fetches more
 * contents into the card's own adapter. Each scroll reports top state to whichever of three host
 * activities holds the fragment.
 */
package com.evtavik.btvmobile.ui.home.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.server.menu.MenuItem2;
import com.evtavik.btvmobile.ui.base.cardui.cards.CardInfo;
import com.evtavik.btvmobile.ui.base.cardui.cards.CardLandingHandler;
import com.evtavik.btvmobile.ui.base.cardui.cards.CardRequester;
import com.evtavik.btvmobile.ui.base.cardui.cards.cardtype.CardViewGeneralType;
import com.evtavik.btvmobile.ui.base.cardui.cards.cardtype.NormalCardView;
import com.evtavik.btvmobile.ui.base.cardui.cards.cardtype.SpecialCardView;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.ui.benefit.BenefitActivity;
import com.evtavik.btvmobile.ui.home.popup.HiddenActivity;
import com.evtavik.btvmobile.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards of one menu (a menu of the older home, hidden menus or benefit pages), one card view
 * each; a headline opens the card's landing and the more button or scroll adds its next page.
 * The host screen hears whether the list is at its top (its floating button) and asks for the
 * top with ACTION_SCROLL_TOP.
 */
public class MenuListFragment extends BaseFragment {

    /**
     * Must be set before initViews runs; when null no cards are requested and the list stays
     * empty.
     */
    private MenuItem2 menuItem;
    private CardRequester cardRequester;
    private CardLandingHandler cardLandingHandler;
    /**
     * Filled only by the card list result, in the order received, skipping cards whose contents
     * are empty.
     */
    private List<CardInfo> cards = new ArrayList<>();
    private RecyclerView.Adapter adapter;
    private RecyclerView recyclerView;

    public void setMTVMenuListItem(MenuItem2 menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_menu_list;
    }

    @Override
    protected void initViews() {
        cardRequester = new CardRequester(getContext(), cardEventListener);
        cardLandingHandler = new CardLandingHandler(getActivity());

        recyclerView = (RecyclerView) getView().findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                // Two view types: 1 for special cards, 0 for the rest, matched in
                // onCreateViewHolder.
                return cards.get(position).isSpecialCard ? 1 : 0;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Card views are built in code, not inflated, so the holder is an empty anonymous
                // subclass around them.
                View view = viewType == 1 ? new SpecialCardView(getContext(), MenuListFragment.this)
                        : new NormalCardView(getContext(), MenuListFragment.this);
                // Without explicit params the linear layout manager would give wrap-content width;
                // cards must span the list's width.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            // Both card view classes are cast to CardViewGeneralType here, so any new card view
            // type must implement it.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((CardViewGeneralType) holder.itemView).updateCardInfo(cards.get(position));
            }

            @Override
            public int getItemCount() {
                return cards.size();
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll step, so the host's top state follows the list
                // continuously.
                checkFirstVisible();
            }
        });
        // Registered with each view creation and unregistered in onDestroyView, keeping receiver
        // and view lifetimes paired.
        registerLocalReceiver(scrollTopReceiver, new IntentFilter("ACTION_SCROLL_TOP"));

        if (menuItem != null) {
            startLoading();
            cardRequester.requestCardList(menuItem.menuId, Btvmobile.getInstance().getSortMethodFromCache(menuItem.menuId),
                    new CardRequester.CardResultListener() {
                        @Override
                        public void onCardInfoResult(List<CardInfo> cardInfos) {
                            // Drops a result that arrives after the fragment was detached, so the
                            // adapter of a gone view is never touched.
                            if (isAdded()) {
                                // cards without contents are not shown
                                for (CardInfo info : cardInfos) {
                                    // A card with an empty contents list is skipped; contents
                                    // itself must not be null.
                                    if (!info.contents.isEmpty()) {
                                        cards.add(info);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                stopLoading();
                            }
                        }
                    });
        }
    }

    @Override
    public void onDestroyView() {
        unregisterLocalReceiver(scrollTopReceiver);
        super.onDestroyView();
    }

    /** Tells the host screen whether the first card is at the top. */
    public void checkFirstVisible() {
        // An offset of 0 pixels means the first card is at the top; a list not yet built also
        // counts as at the top.
        boolean first = recyclerView == null || recyclerView.computeVerticalScrollOffset() == 0;
        // Only these three hosts are told; under any other activity the state is dropped.
        if (getActivity() instanceof HiddenActivity) {
            ((HiddenActivity) getActivity()).firstItemVisibleChanged(first);
        } else if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).firstItemVisibleChanged(first);
        } else if (getActivity() instanceof BenefitActivity) {
            ((BenefitActivity) getActivity()).firstItemVisibleChanged(first);
        }
    }

    private BroadcastReceiver scrollTopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every registered list hears the broadcast, so only a visible one scrolls;
            // scrollToPosition jumps without animation.
            if (recyclerView != null && isVisible()) {
                recyclerView.scrollToPosition(0);
            }
        }
    };

    private CardInfo.CardEventListener cardEventListener = new CardInfo.CardEventListener() {
        @Override
        public void onHeadlineClick(String landingData, CardInfo cardInfo) {
            // The card is logged only when the landing handler reports that it moved.
            if (cardLandingHandler.move(cardInfo.landingType, cardInfo.landingData, String.valueOf(cardInfo.type.cardContentType))) {
                AppLogger.setCardInfo(cardInfo.headlineTag, cardInfo.headlineTitle, cardInfo.cardTypeCodeFromNSMXPG, cardInfo.menuId);
            }
        }

        @Override
        public void onRequestMoreCardContents(final CardInfo cardInfo) {
            // menuItem is non-null here, since cards, and so their events, only reach the list
            // through the request that initViews makes when menuItem is set.
            cardRequester.requestCardContents(cardInfo, null, null, null, Btvmobile.getInstance().getSortMethodFromCache(menuItem.menuId),
                    new CardRequester.CardResultListener() {
                        @Override
                        public void onCardInfoResult(List<CardInfo> cardInfos) {
                            // Only the card's own adapter is refreshed; the returned list is not
                            // read, and nothing runs once the fragment is detached.
                            if (isAdded() && cardInfo.cardContentAdapter != null) {
                                cardInfo.cardContentAdapter.notifyDataSetChanged();
                                // Cards that load more on scroll have no button to update; others
                                // show it only while hasMoreCardContent is true.
                                if (cardInfo.cardView != null && !cardInfo.useMoreContentRequestByScroll()) {
                                    cardInfo.cardView.setMoreButtonVisibility(cardInfo.hasMoreCardContent() ? View.VISIBLE : View.GONE);
                                }
                            }
                        }
                    });
        }
    };
}
