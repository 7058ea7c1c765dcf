/*
 * Supplies the two pages of the person screen. Each request creates a fresh fragment and gives it
 * the same string argument under the "auto_keyWord" key.
 */
package com.evtavik.btvmobile.zeta2.view.search.person;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class PersonPagerAdapter extends FragmentStatePagerAdapter {
    String keyword;

    public PersonPagerAdapter(FragmentManager fm, String keyword) {
        super(fm);

        this.keyword = keyword;
    }

    @Override
    public Fragment getItem(int position) {
        // Only positions 0 and 1 yield a fragment; any other leaves it null, so callers must stay
        // within getCount.
        Fragment fragment = null;

        switch (position) {
            case 0:
                fragment = new ProfileFragment();
                break;
            case 1:
                fragment = new MovieListFragment();
                break;
        }

        Bundle bundle = new Bundle();
        bundle.putString("auto_keyWord", keyword);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
