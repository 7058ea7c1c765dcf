/*
 * Binds a SubTabMenuCard item to the OSynopTopTab header and carries traffic both ways. Taps on
 * the header go out through topTabClickListener to the card click listener given to bind, as
 * onClickTopTab(index, label). In the other direction, bindTabItem stores tabChangeListener on the
 * TabItem, so code holding that item can restyle the selected tab or rename a label through this
 * holder's mTopTab. The card listener lives in a field, so each bind replaces the one that taps
 * are reported to.
 */
package com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu;

import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapter;
import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardManager;
import com.evtavik.btvmobile.zeta.media.info.card.CardOperations;
import com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu.custom.OSynopTopTab;

/**
 * 서브 탭 메뉴 카드 ViewHolder
 */
public class SubTabMenuViewHolder extends CardAdapter.CardViewHolder<Card> {
    private View rootView;

    @BindView(R.id.top_tap)
    OSynopTopTab mTopTab;
    private CardOperations.OnCardClickListener cardListener;

    public SubTabMenuViewHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
    }

    @Override
    protected void bind(Card card, int position, CardOperations.OnCardClickListener listener) {
        cardListener = listener;
        this.card = card = (SubTabMenuCard) card;
        item = CardManager.getInstance().getItem(card, position);
        // Item types other than TYPE_TAB_ITEM fall through and leave the header as it was.
        switch (CardManager.getInstance().getItem(card, position).mItemType) {
            case SubTabMenuCard.TYPE_TAB_ITEM:
                bindTabItem((SubTabMenuCard.TabItem) item);
                break;
        }
    }

    private void bindTabItem(SubTabMenuCard.TabItem tabItem) {
        Log.i("SubTabMenuViewHolder", "setBodyItem : " + tabItem.firstTab + ", " + tabItem.secondTab + ", " + tabItem.thirdTab);
        // Picks the overload by the last non-empty label: a third label shows three tabs, else a
        // second shows two, else all tabs are hidden; e.g. ("A", "B", "") takes the two-tab
        // branch.
        if (tabItem.thirdTab != null && tabItem.thirdTab.length() > 0) {
            mTopTab.setTabMenu(tabItem.firstTab, tabItem.secondTab, tabItem.thirdTab);
        } else if (tabItem.secondTab != null && tabItem.secondTab.length() > 0) {
            mTopTab.setTabMenu(tabItem.firstTab, tabItem.secondTab);
        } else {
            mTopTab.setTabMenu();
        }

        if (topTabClickListener != null) {
            mTopTab.setTabClickListener(topTabClickListener);
        }
        // Overwrites whatever listener the item was built with, pointing it at this holder's
        // header.
        tabItem.tabListener = tabChangeListener;
    }

    // tab click listener
    private OSynopTopTab.TabClickListener topTabClickListener = new OSynopTopTab.TabClickListener() {
        @Override
        public void onTabClick(int currentTab, String tabText) {
            if (cardListener != null) {
                cardListener.onClickTopTab(currentTab, tabText);
            }
        }
    };

    private TabChangeListener tabChangeListener = new TabChangeListener() {
        @Override
        public void onSetCurrentTab(int tab) {
            mTopTab.setTextStyle(tab);

        }

        @Override
        public void onChangeTabString(int tabMenuIdx, String tabName) {
            // Index 0 renames the left tab, 1 the middle, and any other value the right.
            if (tabMenuIdx == 0) {
                mTopTab.changeFirstTabString(tabName);
            } else if (tabMenuIdx == 1) {
                mTopTab.changeSecondTabString(tabName);
            } else
                mTopTab.changeThirdTabString(tabName);
        }
    };

    public interface TabChangeListener {
        void onChangeTabString(int tabMenuIdx, String tabName);

        void onSetCurrentTab(int tab);
    }

    public static int getLayoutResId() {
        return R.layout.view_common_synop_tab_view;
    }

}
