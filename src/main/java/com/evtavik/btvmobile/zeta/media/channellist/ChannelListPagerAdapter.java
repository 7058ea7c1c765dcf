/*
 * Supplies a view pager with one channel-list page per MenuSection. The page fragment is chosen by
 * the section's menu organization code, and the current media id and kids-lock result are passed
 * to it as fragment arguments. getItem reads those two fields only when it creates a page, so the
 * setters must be called before pages are built. replaceItems swaps the list and notifies, and
 * getItemPosition then finds existing fragments again by menu id. restoreState is overridden with
 * an empty body, so pager state handed back by the framework is ignored.
 */
package com.evtavik.btvmobile.zeta.media.channellist;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.zeta.media.card.MenuSection;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;

import java.util.List;

public class ChannelListPagerAdapter extends FragmentStatePagerAdapter {
    public static final String ARG_CURRENT_MEDIA_ID = "ARG_CURRENT_MEDIA_ID";
    public static final String ARG_KIDS_LOCK_CHECK_RESULT = "ARG_KIDS_LOCK_CHECK_RESULT";

    private List<MenuSection> items;

    private String currentMediaId;
    private int kidsLockCheckResult;
    
    public ChannelListPagerAdapter(FragmentManager fm, List<MenuSection> items) {
        super(fm);
        this.items = items;
    }

    public void setCurrentMediaId(String currentMediaId) {
        this.currentMediaId = currentMediaId;
    }

    public void setKidsLockCheckResult(int kidsLockCheckResult) {
        this.kidsLockCheckResult = kidsLockCheckResult;
    }

    public void replaceItems(List<MenuSection> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * The body is empty, so any saved page state is discarded instead of being restored.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only a null list is guarded, so position must lie between 0 and getCount() - 1 or get()
        // throws.
        if (this.items == null || this.items.get(position).getMenuName() == null) {
            return "";
        }
        
        return this.items.get(position).getMenuName();
    }
    
    @Override
    public Fragment getItem(int position) {
        String menuId = null;
        MenuSection liveListInfo = null;

        // With a null or empty list, liveListInfo and menuId stay null, and the default fragment
        // is built with null section info.
        if (this.items != null && !this.items.isEmpty()) {
            liveListInfo = this.items.get(position);
            if (liveListInfo != null) {
                MenuManager.MenuItem2 menu = liveListInfo.getMenu();
                if (menu != null) {
                    menuId = menu.organizationCode;
                }
            }
        }

        //
        // MY채널은 엠메뉴 코드가 LIVE_MY.
        //
        BaseFragment fragment;
        // "RANK" selects the ranking page. Every other code, including null, falls through to the
        // default page.
        if ("LIVE_MY".equals(menuId)) {
        	fragment = new MyChannelListFragment();
        	((MyChannelListFragment)fragment).setLiveListInfo(liveListInfo);
        } else if ("RANK".equals(menuId)) {
            fragment = new RankChannelListFragment();
            ((RankChannelListFragment)fragment).setLiveListInfo(liveListInfo);
        } else {
            fragment = new ChannelListDefaultFragment();
            ((ChannelListDefaultFragment)fragment).setLiveListInfo(liveListInfo);
        }

        // Each page keeps the values the setters held when it was created. A later
        // setCurrentMediaId call does not reach pages that already exist.
        Bundle args = new Bundle();
        args.putString(ARG_CURRENT_MEDIA_ID, currentMediaId);
        args.putInt(ARG_KIDS_LOCK_CHECK_RESULT, kidsLockCheckResult);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getCount() {
        if (this.items == null) {
            return 0;
        }

        return this.items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        String menuId;

        // A String argument is taken as a menu id as it stands. RankChannelListFragment extends
        // ChannelListDefaultFragment, so the next branch also matches it.
        if (object instanceof String) {
            menuId = (String)object;
        } else if (object instanceof ChannelListDefaultFragment) {
            menuId = ((ChannelListDefaultFragment)object).getLiveListInfo().getMenuId();
        } else if (object instanceof MyChannelListFragment) {
            menuId = ((MyChannelListFragment)object).getLiveListInfo().getMenuId();
        } else {
            return super.getItemPosition(object);
        }

        // A null list yields 0.
        int position = 0;

        if (this.items == null) {
            return position;
        }

        for (; position < this.items.size(); position++) {
            // Matching ignores case. If nothing matches, the loop ends at items.size(), and that
            // value is returned; for example, 3 is returned for three sections.
            if (menuId.equalsIgnoreCase(this.items.get(position).getMenuId())) {
                break;
            }
        }

        return position;
    }
}
