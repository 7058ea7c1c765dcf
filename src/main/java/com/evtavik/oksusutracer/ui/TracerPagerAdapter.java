/*
 * Supplies the pager with a fixed list of fragments and their tab titles, both filled before the
 * adapter is attached.
 */
package com.evtavik.oksusutracer.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

class TracerPagerAdapter extends FragmentPagerAdapter {

    /**
     * Created on first add. Fragments and titles must be added in pairs so that position n maps to
     * both the n-th fragment and the n-th title.
     */
    private List<Fragment> fragments;
    private List<String> titles;

    public TracerPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragmentItem(Fragment fragment) {
        if (fragments == null) {
            fragments = new ArrayList<Fragment>();
        }
        fragments.add(fragment);
    }

    public void addFragmentTitle(String title) {
        if (titles == null) {
            titles = new ArrayList<String>();
        }
        titles.add(title);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * FragmentPagerAdapter calls this only when the FragmentManager has no fragment for the
     * position yet, and it returns the stored instance.
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
