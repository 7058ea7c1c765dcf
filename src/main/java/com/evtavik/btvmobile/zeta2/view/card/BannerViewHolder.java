/*
 * Shows a card's banners in a horizontal pager. On each bind it resets the pager, sizes it to the
 * small banner height, and hands it with the item's banner list to a new BannerManager, which
 * fills the pages once bindView is called. A null item hides the pager instead.
 */
package com.evtavik.btvmobile.zeta2.view.card;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.evtavik.btvmobile.databinding.ViewCommonBannerBinding;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.click.ImageSizes;
import com.evtavik.btvmobile.zeta2.view.BigBanner.BannerManager;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;
import com.evtavik.btvmobile.zeta2.view.card.banner.BannerItem;

public class BannerViewHolder extends BaseRecyclerAdapter.BaseViewHolder<BannerItem, ViewCommonBannerBinding> {
    /**
     * Pager inside the bound layout; its adapter and layout params are replaced on every bind.
     */
    private ViewPager viewPager;
    /**
     * Rebuilt on each bind, so a recycled holder drives only the latest item's banners.
     */
    private BannerManager bigBanner;

    public BannerViewHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
        viewPager = binding.vpBannerViewPager;
    }

    @Override
    protected void bind(int position, BannerItem item) {
        if (item == null) {
            viewPager.setVisibility(View.GONE);
        } else {
            binding.setItem(item);

            // Empty adapter clears the pages of a previously bound item
            viewPager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return 0;
                }

                @Override
                public boolean isViewFromObject(View view, Object o) {
                    return false;
                }
            });
            // Resets the position so the new manager starts on the first page.
            viewPager.setCurrentItem(0);

            // Full width, with the height computed from the application context and truncated to
            // whole pixels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) ImageSizes.getNewSmallBannerHeigt(Btvmobile.getInstance().getApplicationContext()));

            viewPager.setLayoutParams(layoutParams);
            // The cast requires the item view to be inflated with an Activity context.
            bigBanner = new BannerManager((Activity) itemView.getContext(), viewPager, item.bannerItems);
            // Optional values are passed only when present, and bindView runs last so it sees
            // them.
            if (item.serviceMenuType != null) {
                bigBanner.setServiceMenuType(item.serviceMenuType);
            }
            if (item.menuId != null) {
                bigBanner.setParentMenuId(item.menuId);
            }
            bigBanner.bindView();
        }
    }
}
