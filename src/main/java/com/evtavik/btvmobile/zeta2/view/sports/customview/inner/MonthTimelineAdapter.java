/*
 * Shows a horizontal strip of week pages, one per DateTime in the list, in a ViewPager where each
 * page takes a third of the width, so three are visible at once. Pages are inflated in
 * instantiateItem and cached in monthViews by position, so highlightMonth and dimMonth can restyle
 * the week label of a page that is on screen; destroyItem drops them from the cache. The
 * page-change listener installed by updateDates turns the pager index into position + 1, clamped
 * to 1..54. It moves the highlight from currentPosition to that entry and reports the entry's date
 * to the listener. Tapping a page either reports the date again or scrolls the pager so the tapped
 * page becomes the selected entry.
 */
package com.evtavik.btvmobile.zeta2.view.sports.customview.inner;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.schedule.ScheduleDateUtils;
import com.evtavik.btvmobile.util.ObjectUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.joda.time.DateTime;

class MonthTimelineAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<DateTime> dates;
    /**
     * Only pages that are currently instantiated are in this map, so restyling a position without
     * a page does nothing.
     */
    private HashMap<Integer, View> monthViews;
    private ViewPager viewPager;
    /**
     * Index into dates of the highlighted entry; after a page change it is one more than the
     * pager's current item.
     */
    private int currentPosition = 0;
    private OnMonthSelectedListener listener = null;

    public MonthTimelineAdapter(Context context, ViewPager viewPager, ArrayList<DateTime> initDates, OnMonthSelectedListener listener) {
        this.context = context;
        if (!ObjectUtil.isEmpty(this.viewPager)) {
            this.viewPager = null;
            this.viewPager = viewPager;
        } else {
            this.viewPager = viewPager;
        }
        setListener(listener);
        updateDates(initDates);
    }

    public void setListener(OnMonthSelectedListener listener) {
        this.listener = listener;
    }

    private void updateDates(ArrayList<DateTime> initDates) {
        if (!ObjectUtil.isEmpty(dates)) {
            dates.clear();
        }
        dates = new ArrayList<>();
        dates = initDates;
        monthViews = new HashMap<Integer, View>();
        // Seeded from the pager's own index, not the +1 form that onPageSelected uses.
        currentPosition = viewPager.getCurrentItem();
        // Removes every page-change listener on the pager, including any added elsewhere, so only
        // this adapter's listener stays attached.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(pageChangeListener);
    }


    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
            // Nothing
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Nothing
        }

        @Override
        public void onPageSelected(int position) {
            // The selected entry is one to the right of the pager index, which is the middle of
            // the three visible pages. For example, index 4 highlights entry 5.
            int act_position = position + 1;
            if (act_position < 1) act_position = 1;
            if (act_position > 54) act_position = 54;

            if (currentPosition != act_position) {
                highlightMonth(act_position);
                // Dims the old entry after the new one is highlighted; an entry whose page is not
                // cached is skipped by both calls.
                dimMonth(currentPosition);
                currentPosition = act_position;

                if (listener != null) {
                    listener.OnNoticeTimeLineItmesYYYYMMW(dates.get(act_position));
                }
            }
        }
    };

    @Override
    public int getCount() {
        return dates == null ? 0 : dates.size();
    }

    @Override
    public float getPageWidth(int position) {
        // A third of the pager width per page, so three pages share the screen.
        return 0.33f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        if (monthViews.containsKey(position)) {
            monthViews.remove(position);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View monthView = getMonthView(position);
        monthView = LayoutInflater.from(context).inflate(R.layout.sports_viewpager_timeline_month_item, container, false);

        monthView.setTag(position);
        container.addView(monthView);
        // Cached so highlightMonth and dimMonth can reach this page until destroyItem removes it.
        monthViews.put(position, monthView);
        // An entry whose year is 0 is shown as a gone page, with no click handler and no label.
        if (isEmptyMonth(position)) {
            monthView.setVisibility(View.GONE);
        } else {
            monthView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() == null) return;
                    if (v.getTag() instanceof Integer == false) return;
                    int pos = (int) v.getTag();
                    // Tapping the highlighted page reports its date again. Tapping any other page
                    // scrolls to index pos - 1, and the listener then turns that back into pos.
                    // For example, tapping page 7 calls setCurrentItem(6) and onPageSelected
                    // highlights 7.
                    if (currentPosition == pos) {
                        listener.OnNoticeTimeLineItmesYYYYMMW(dates.get(pos));
                    } else {
                        viewPager.setCurrentItem(pos - 1);

                    }
                }
            });
            TextView weekTV = (TextView) monthView.findViewById(R.id.schedule_tv_viewpager_week);
            weekTV.setVisibility(View.VISIBLE);

            ScheduleDateUtils.getAnotherDayCalToStr_yymmdd(dates.get(position));
            weekTV.setText(ScheduleDateUtils.getWeekOfMonth(dates.get(position)));

            // A page created after the selection changed missed the earlier highlight call, so it
            // is styled here.
            if (currentPosition == position) {
                highlightMonth(currentPosition);
            }
        }
        return monthView;
    }

    private boolean isEmptyMonth(int position) {
        // Year 0 marks a placeholder slot rather than a real date.
        return dates.get(position).getYear() == 0;
    }


    private View getMonthView(int position) {
        if (monthViews.containsKey(position)) {
            return monthViews.get(position);
        }
        return null;
    }

    private void highlightMonth(int position) {
        View monthView = getMonthView(position);
        if (monthView != null) {
            TextView weekTV = (TextView) monthView.findViewById(R.id.schedule_tv_viewpager_week);
            weekTV.setVisibility(View.VISIBLE);
            // Highlighted style: 30dip white bold text with a shadow. dimMonth resets the size to
            // 21dip and changes the colour, but it does not clear this shadow.
            weekTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
            weekTV.setTypeface(null, Typeface.BOLD);
            weekTV.setTextColor(context.getResources().getColor(R.color.c_ffffff));
            weekTV.setShadowLayer(1, 1, 1, context.getResources().getColor(R.color.c_4013446c));
        }
    }

    private void dimMonth(int position) {
        View v = getMonthView(position);
        if (v != null) {
            TextView weekTV = (TextView) v.findViewById(R.id.schedule_tv_viewpager_week);
            weekTV.setVisibility(View.VISIBLE);
            weekTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            weekTV.setTypeface(null, Typeface.BOLD);
            weekTV.setTextColor(context.getResources().getColor(R.color.c_badffd));
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Moves the highlight directly, without scrolling the pager and without notifying the
     * listener.
     */
    public void setCurrentPosition(int position) {
        dimMonth(currentPosition);
        currentPosition = position;
        highlightMonth(position);
    }

    public interface OnMonthSelectedListener {
        void OnNoticeTimeLineItmesYYYYMMW(DateTime date);
    }
}
