/*
 * Splits a list of emoticon file names into ViewPager pages, each a GridView backed by an
 * EmoticonAdapter for its slice. The page count and slice bounds follow from emoticonsPerPage,
 * while numCol and verticalSpacing in dp only shape each grid. Setters take effect for pages
 * instantiated afterwards.
 */
package com.evtavik.btvmobile.zeta.media.chat.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.MTVUtils;

import java.util.ArrayList;

public class EmoticonPagerAdapter extends PagerAdapter {

    FragmentActivity activity;
    EmoticonAdapter.EmoticonClickListener listener;
    ArrayList<String> emoticons;

    /**
     * By default 8 per page in 4 columns, which gives two rows per page.
     */
    int emoticonsPerPage = 8;
    int numCol = 4;
    int verticalSpacing = 24;


    public EmoticonPagerAdapter(FragmentActivity activity, ArrayList<String> list, EmoticonAdapter.EmoticonClickListener listener) {
        this.emoticons = list;
        this.activity = activity;
        this.listener = listener;
    }

    public void setEmoticonsPerPage(int emoticonsPerPage) {
        this.emoticonsPerPage = emoticonsPerPage;
    }

    public void setNumCol(int numCol) {
        this.numCol = numCol;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public int getCount() {
        // Rounds up so a partial last page counts. Example: 20 emoticons at 8 per page gives
        // ceil(2.5) = 3 pages.
        return (int) Math.ceil(emoticons.size() / (double) emoticonsPerPage);
    }

    @Override
    public Object instantiateItem(View collection, int position) {
        View gridView = activity.getLayoutInflater().inflate(R.layout.chat_emoticon_grid, null);
        // Page 2 at 8 per page starts at index 16 and runs to 23, clipped at the list end, so with
        // 20 emoticons it holds 4.
        int offset = emoticonsPerPage * position;
        ArrayList<String> listForPage = new ArrayList<String>();

        for (int i = offset; i < emoticonsPerPage + offset && i < emoticons.size(); i++) {
            listForPage.add(emoticons.get(i));
        }

        GridView gv = (GridView) gridView.findViewById(R.id.chat_emoticon_gridview);
        gv.setAdapter(new EmoticonAdapter(activity.getApplicationContext(), listForPage, position, listener));
        gv.setNumColumns(numCol);
        gv.setVerticalSpacing(MTVUtils.changeDP2Pixel(activity.getApplicationContext(), verticalSpacing));
        ((ViewPager) collection).addView(gridView);

        return gridView;
    }

    @Override
    public void destroyItem(View collection, int position, Object view) {
        ((ViewPager) collection).removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object returned by instantiateItem.
        return view == object;
    }
}
