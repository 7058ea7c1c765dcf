package com.evtavik.btvmobile.ui.benefit;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evtavik.btvmobile.server.menu.MenuItem2;
import com.evtavik.btvmobile.ui.home.fragment.MenuListFragment;

import java.util.ArrayList;

/**
 * The pages of BenefitActivity: one MenuListFragment per benefit sub menu.
 */
public class BenefitPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<MenuItem2> menuList;

    public BenefitPagerAdapter(FragmentManager fm, ArrayList<MenuItem2> menuList) {
        super(fm);
        this.menuList = menuList;
    }

    @Override
    public Fragment getItem(int position) {
        MenuListFragment fragment = new MenuListFragment();
        fragment.setMTVMenuListItem(menuList.get(position));
        return fragment;
    }

    @Override
    public int getCount() {
        return menuList.size();
    }

    /** The page of the sub menu whose id is object; the first page when none has it. */
    @Override
    public int getItemPosition(Object object) {
        for (int i = 0; i < menuList.size(); i++) {
            if (menuList.get(i).menuId != null && menuList.get(i).menuId.equals(object)) {
                return i;
            }
        }
        return 0;
    }
}
