/*
 * Supplies one EventFragment per HomeContentItem to a ViewPager, and FragmentStatePagerAdapter
 * keeps each page's state. The list is held as given, not copied.
 */
package com.evtavik.btvmobile.ui.event;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evtavik.btvmobile.model.home.HomeContentItem;

import java.util.ArrayList;

public class EventPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<HomeContentItem> items = null;

    public EventPagerAdapter(FragmentManager fm, ArrayList<HomeContentItem> datas) {
        super(fm);
        items = datas;
    }

    @Override
    public Fragment getItem(int position) {
        // Each page receives its list position as its page number.
        return EventFragment.create(position, (items != null) ? items.get(position) : null);
    }

    @Override
    public int getCount() {
        // A null list reports zero pages.
        return (items != null) ? items.size() : 0;
    }

}
