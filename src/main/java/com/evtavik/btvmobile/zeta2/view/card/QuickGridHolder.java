/*
 * Shows a quick-menu card whose items come from the QUICK list of the first sub-grid, either as
 * one 4-column grid or as a ViewPager of 12-item pages with a dot indicator. bind resets to
 * collapsed, starts in pager mode when there are more than 12 items and in grid mode otherwise,
 * sets up the extend button and builds one dot per page. The extend button flips the expanded flag
 * between the full grid and the pager. switchMode rebuilds mDtoList, which QuickPagerAdapter reads
 * for each page, and one SpacingItemDecoration is shared by the main grid and every page's inner
 * list.
 */
package com.evtavik.btvmobile.zeta2.view.card;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.QuickBinding;
import com.evtavik.btvmobile.databinding.ViewCustomQuickViewpagerItemBinding;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_100;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPQuickGrids;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;
import com.evtavik.btvmobile.zeta2.view.adapter2.CommonRecyclerViewAdapter;
import com.evtavik.btvmobile.zeta2.view.common.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class QuickGridHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseNSMXPG_100.RootGrids ,QuickBinding>  {

    /**
     * True while all items are shown as one grid after the extend button; reset to false on each
     * bind.
     */
    private boolean expanded = false ;
    /**
     * Replaced only when the bound item has sub-grids; otherwise the list from the previous bind
     * stays.
     */
    private List quickItems = null ;

    private CommonRecyclerViewAdapter gridAdapter = null;
    /**
     * Items per pager page, and also the count above which the pager and the extend button are
     * used.
     */
    private static int ITEMS_PER_PAGE = 12;
    /**
     * One sublist per pager page, rebuilt by switchMode(MODE_PAGER) and read by QuickPagerAdapter
     * and by the dot panel setup.
     */
    public List<List<ResponseAPIPQuickGrids>> mDtoList = new ArrayList<>();

    private final int MODE_PAGER = 10;
    private final int MODE_GRID = 11;
    /**
     * Bottom spacing of 1 drawn in color c_dedede, shared by the main grid and every inner page
     * grid.
     */
    public SpacingItemDecoration mDecoManager;

    private Context context13 = null;
    public QuickGridHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
        context13 = itemView.getContext();


        // In a new holder the adapter is still null, so this setup runs once per holder.
        if (gridAdapter == null) {

            gridAdapter = new CommonRecyclerViewAdapter(binding.getRoot().getContext() ,getAdapterModel(), ((QuickBinding)binding).commonRecyclerView);
            ((QuickBinding) binding).commonRecyclerView.setLayoutManager( new GridLayoutManager(binding.getRoot().getContext(), 4));
            mDecoManager = new SpacingItemDecoration(itemView.getContext());
            mDecoManager.setupSpanCount(1);
            mDecoManager.setupBottom(1);
            mDecoManager.setupColor(itemView.getContext().getResources().getColor(R.color.c_dedede));
            ((QuickBinding)binding).commonRecyclerView.addItemDecoration(mDecoManager);
        }
    }
    @Override
    protected void bind(int position, ResponseNSMXPG_100.RootGrids item) {
        binding.setItem(item);

        // Every bind starts collapsed, whatever state the recycled holder was left in.
        expanded = false;

        if(item != null) {
            if( item.grids != null && item.grids.size() > 0) {
                quickItems = item.grids.get(0).QUICK ;
            }
        }

        // The extend button is shown only for more than 12 items and hidden for 12 or fewer.
        updateQuickList(quickItems);
        updateExtendLabel(false);

        // For example 25 items start in pager mode with 3 pages, while exactly 12 items start in
        // grid mode.
        if(quickItems.size() > ITEMS_PER_PAGE) {
            switchMode(MODE_PAGER);
        } else {
            switchMode(MODE_GRID);
        }

        setupExtendButton(quickItems);
        // Called after switchMode so the dot count uses the mDtoList that switchMode just built.
        isClickAllowed();
    }

    /**
     * Sets up the page dots: item margin 15, 300 ms animation and one dot per entry of mDtoList.
     */
    private void isClickAllowed() {
        ((QuickBinding)binding).circleAnimIndicator.setItemMargin(15);
        ((QuickBinding)binding).circleAnimIndicator.setAnimDuration(300);
        ((QuickBinding)binding).circleAnimIndicator.createDotPanel(mDtoList.size(),
                R.drawable.page_indicator_circle_default);

    }

    /**
     * Keeps the selected dot in step with the page the pager settles on.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            ((QuickBinding) binding).circleAnimIndicator.selectDot(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Each tap flips expanded: expanding shows every item in the grid, collapsing goes back to
     * pages, and the label follows the new state.
     */
    private void setupExtendButton(List itemList) {
        ((QuickBinding)binding).flExtendButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(expanded) {
                    expanded = false;
                    switchMode(MODE_PAGER);
                    updateExtendLabel(expanded);
                } else {
                    expanded = true;
                    switchMode(MODE_GRID);
                    updateExtendLabel(expanded);
                }
            }
        });
    }

    /**
     * While expanded the visibility is left as it is, so the button stays available for
     * collapsing.
     */
    private void updateQuickList(List itemList) {
        if(itemList != null && itemList.size() > ITEMS_PER_PAGE) {
            if(!expanded){
                setExtendButtonVisibility(View.VISIBLE);
            }
        } else {
            setExtendButtonVisibility(View.GONE);
        }
    }

    private void setExtendButtonVisibility(int visibility) {
        ((QuickBinding)binding).flExtendButton.setVisibility(visibility);
    }

    /**
     * Expanding shows the close label with an up arrow and moves the dot back to 0; collapsing
     * shows the open label with a down arrow.
     */
    private void updateExtendLabel(boolean expand) {
        // 열기에서 닫기로
        if(expand) {
            ((QuickBinding)binding).tvExtend.setText(context13.getString(R.string.quick_view_item_no_extend));
            ((QuickBinding)binding).ivExtend.setBackgroundResource(R.drawable.icon_reply_top);
            ((QuickBinding) binding).circleAnimIndicator.selectDot(0);
            // 닫기에서 열기로
        } else {
            ((QuickBinding)binding).tvExtend.setText(context13.getString(R.string.quick_view_item_extend));
            ((QuickBinding)binding).ivExtend.setBackgroundResource(R.drawable.icon_reply_bottom);
        }
    }

    private void switchMode(int mode) {

        switch (mode) {
            // Grid mode hides the pager and dots and shows every quick item in one 4-column grid.
            case MODE_GRID :
                // 그리드
                ((QuickBinding)binding).commonRecyclerView.setVisibility(View.VISIBLE);
                ((QuickBinding)binding).commonViewpager.setVisibility(View.GONE);
                ((QuickBinding)binding).circleAnimIndicator.setVisibility(View.GONE);
                ((QuickBinding)binding).commonRecyclerView.setAdapter(null);
                ((QuickBinding)binding).commonRecyclerView.setAdapter(gridAdapter);

                if(quickItems != null ) {
                    gridAdapter.updateItems(quickItems);
                }

                // Scrolls the owning RecyclerView to this holder's position after the grid is
                // shown.
                getOwnerRecyclerView().scrollToPosition(getLayoutPosition());

                break;
            // Pager mode splits the quick items into 12-item pages and gives the ViewPager a fresh
            // adapter for them.
            case MODE_PAGER :
                // 페이저
                ((QuickBinding)binding).commonViewpager.setVisibility(View.VISIBLE);
                ((QuickBinding)binding).commonRecyclerView.setVisibility(View.GONE);
                ((QuickBinding)binding).circleAnimIndicator.setVisibility(View.VISIBLE);
                // Cleared before rebuilding so pages from an earlier item or mode don't remain.
                mDtoList.clear();

                if (quickItems != null) {
                    int pageSize = 0;

                    // Pages are made only for more than 12 items; otherwise pageSize stays 0 and
                    // the pager has no pages.
                    if (quickItems.size() > ITEMS_PER_PAGE) {
                        // Example: 25 items give 25 / 12 = 2 full pages, and the remainder of 1
                        // adds a third.
                        pageSize = quickItems.size() / ITEMS_PER_PAGE;
                        if(quickItems.size() % ITEMS_PER_PAGE > 0) {
                            pageSize++ ;
                        }
                    }

                    for(int i = 0 ;i < pageSize; i++) {
                        int startPosition = ITEMS_PER_PAGE * i;
                        int endPosition = (ITEMS_PER_PAGE * i) + ITEMS_PER_PAGE;

                        // The last page ends at the list size: with 25 items, page 2 starts at 24
                        // and is subList(24, 25), a single item.
                        if(ITEMS_PER_PAGE > (quickItems.size() - startPosition)) {
                            // subList returns a view backed by quickItems, not a copy.
                            mDtoList.add(i,quickItems.subList(startPosition,quickItems.size()));
                        } else {
                            mDtoList.add(i,quickItems.subList(startPosition,endPosition));
                        }
                    }
                }

                ((QuickBinding)binding).commonViewpager.setAdapter(new QuickPagerAdapter());
                ((QuickBinding)binding).commonViewpager.addOnPageChangeListener(pageChangeListener);

                break;
        }
    }

    /**
     * Each page inflates its own layout with a new 4-column inner grid filled from
     * mDtoList.get(position).
     */
    public class QuickPagerAdapter extends PagerAdapter {
        /**
         * Holds the page most recently inflated; bindPage reads it right after instantiateItem
         * sets it.
         */
        ViewCustomQuickViewpagerItemBinding binding ;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(((QuickBinding)QuickGridHolder.this.binding).getRoot().getContext()), R.layout.view_custom_quick_viewpager_item ,container ,false);
            container.addView(binding.getRoot());
            bindPage(position);
            return binding.getRoot();
        }

        private void bindPage(int position) {

            CommonRecyclerViewAdapter innerAdapter = new CommonRecyclerViewAdapter(((QuickBinding)QuickGridHolder.this.binding).getRoot().getContext(), getAdapterModel(), binding.rvInnerQuickItem);
            binding.rvInnerQuickItem.setLayoutManager( new GridLayoutManager(binding.getRoot().getContext(), 4));
            binding.rvInnerQuickItem.addItemDecoration(mDecoManager);
            binding.rvInnerQuickItem.setAdapter(innerAdapter);

            // Leaves the inner grid empty when position is past the current page list.
            if(mDtoList.size() > position) {
                innerAdapter.updateItem(mDtoList.get(position));
            }
        }

        @Override
        public int getCount() {
            return mDtoList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page's root view, so a page matches its key by identity.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }
    }

}
