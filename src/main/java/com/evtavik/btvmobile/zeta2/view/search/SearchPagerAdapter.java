/*
 * Supplies the search result pager with one SearchFragment per category, tagged contents_list and
 * carrying its category in the arguments. FragmentStatePagerAdapter creates pages on demand.
 */
package com.evtavik.btvmobile.zeta2.view.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evtavik.btvmobile.zeta.model.network.response.nsCss.ResponseNSCSS_204;

import java.util.List;

public class SearchPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Holds the caller's list itself, so onDestroy empties the caller's list as well.
     */
    List<ResponseNSCSS_204.Category> categories;

    public SearchPagerAdapter(FragmentManager fm,  List<ResponseNSCSS_204.Category> categoryList) {
        super(fm);
        categories = categoryList;
    }

    @Override
    public Fragment getItem(int i) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();

        args.putString("f_type", "contents_list");
        // The page index doubles as the category index.
        args.putSerializable(SearchFragment.EXTRA_CATEGORY_KEY, categories.get(i));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getCount() {
        if (categories != null) {
            return categories.size();
        }
        return 0;
    }

    /**
     * Afterwards getCount returns 0.
     */
    public void onDestroy(){
        if(categories != null){
            categories.clear();
            categories = null;
        }
    }


}
