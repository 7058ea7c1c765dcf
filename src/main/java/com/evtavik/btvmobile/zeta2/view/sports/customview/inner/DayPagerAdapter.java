/*
 * Drives a horizontal day strip in a ViewPager: each date becomes one page a fifth of the pager
 * wide, and the day at the pager's current item plus 2 is the selected one, the middle of five
 * visible pages. The adapter installs its own page change listener. That listener moves the
 * highlighted text style from the old centre to the new one and passes the new date to
 * DaySelectListener. pageViews maps each live position to its view, which is how the highlight
 * methods find what to restyle. Dates with a year of zero or less yield hidden, inert pages.
 */
package com.evtavik.btvmobile.zeta2.view.sports.customview.inner;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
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

import org.joda.time.LocalDateTime;

class DayPagerAdapter extends PagerAdapter {
    private Context context;

    private ViewPager viewPager;
    /**
     * Views the pager currently holds, keyed by position; instantiateItem fills it and destroyItem
     * empties it.
     */
    private HashMap<Integer, View> pageViews;
    private ArrayList<LocalDateTime> dates;
    /**
     * Index of the highlighted day; after a selection it is the selected page plus 2.
     */
    private int currentPosition;

    private DaySelectListener listener;

    public DayPagerAdapter(Context context, ViewPager viewPager,
                           ArrayList<LocalDateTime> dates, DaySelectListener listener) {
        this.context = context;
        if (this.viewPager == null) {
            this.viewPager = viewPager;
        } else {
            this.viewPager = null;
            this.viewPager = viewPager;
        }

        setListener(listener);

        loadDates(dates);
    }

    public void setListener(DaySelectListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list object as the data and replaces every page change listener on the
     * pager with this adapter's own, so any listeners added to the pager earlier are dropped. The
     * pager must already be set.
     */
    private void loadDates(ArrayList<LocalDateTime> dates) {
        if (!ObjectUtil.isEmpty(this.dates)) {
            this.dates.clear();
        }

        this.dates = new ArrayList<>();
        this.dates = dates;

        pageViews = new HashMap<>();
        currentPosition = viewPager.getCurrentItem();
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public float getPageWidth(int position) {
        // Five pages fit the pager, so the centred one sits two after the current item; the +2 and
        // -2 offsets elsewhere depend on this width.
        return 0.2f;
    }

    @Override
    public int getCount() {
        return (dates == null) ? 0 : dates.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Once its map entry is gone, a destroyed page is skipped by highlightDay and
        // unhighlightDay.
        container.removeView((View) object);

        if (pageViews.containsKey(position)) {
            pageViews.remove(position);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = getPageView(position);

        // A new view is inflated every time and attached by hand; its tag holds the position that
        // the click handler reads back.
        itemView = LayoutInflater.from(context).inflate(R.layout.sports_viewpager_timeline_item, container, false);
        itemView.setTag(position);
        container.addView(itemView);

        pageViews.put(position, itemView);
        // Hide items whose year is not set
        if (!isUnsetYear(position)) {
            // A tap on the centred day reports its date again, and a tap elsewhere centres that
            // day. For example, tapping position 7 sets current item 5, and onPageSelected(5) then
            // selects 7.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() == null || !(v.getTag() instanceof Integer))
                        return;

                    int viewpos = (int) v.getTag();
                    if (currentPosition == viewpos) {
                        listener.OnNoticeTimeLineItmesYYYYMMDD(dates.get(viewpos));
                    } else {
                        viewPager.setCurrentItem(viewpos - 2);
                    }
                }
            });

            TextView day  = (TextView) itemView.findViewById(R.id.schedule_tv_viewpage_day);
            TextView date = (TextView) itemView.findViewById(R.id.schedule_tv_viewpager_date);

            String dayStr  = ScheduleDateUtils.getDayOfTheWeekKR(dates.get(position));
            String dateStr = ScheduleDateUtils.getCurrentDateTimeMd(dates.get(position));

            day.setText(dayStr);
            date.setText(dateStr);

            // A view inflated for the selected position needs the highlight here, because an
            // earlier highlightDay found no view for it.
            if (currentPosition == position) {
                setCurrentPosition(currentPosition);
            }
        } else {
            itemView.setVisibility(View.GONE);
        }

        return itemView;
    }

    private boolean isUnsetYear(int position) {
        return dates.get(position).getYear() <= 0;
    }

    private void highlightDay(int position) {
        View highlightedView = getPageView(position);
        // Pages without a live view are skipped.
        if (highlightedView == null)    return;

        TextView day =
                (TextView) highlightedView.findViewById(R.id.schedule_tv_viewpage_day);
        TextView date =
                (TextView) highlightedView.findViewById(R.id.schedule_tv_viewpager_date);

        day.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) 14);
        day.setTextColor(context.getResources().getColor(R.color.c_ffffff));
        day.setShadowLayer(1, 1, 1, context.getResources().getColor(R.color.c_4013446c));

        date.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) 27);
        date.setTypeface(null, Typeface.BOLD);
        date.setTextColor(context.getResources().getColor(R.color.c_ffffff));
        date.setShadowLayer(1, 1, 1, context.getResources().getColor(R.color.c_4013446c));
    }

    private void unhighlightDay(int position) {
        View unhighlightedView = getPageView(position);
        if (unhighlightedView == null)  return;

        TextView day =
                (TextView) unhighlightedView.findViewById(R.id.schedule_tv_viewpage_day);
        TextView date =
                (TextView) unhighlightedView.findViewById(R.id.schedule_tv_viewpager_date);

        day.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) 12);
        day.setTypeface(null, Typeface.NORMAL);
        day.setTextColor(context.getResources().getColor(R.color.c_badffd));

        date.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) 20);
        date.setTypeface(null, Typeface.BOLD);
        date.setTextColor(context.getResources().getColor(R.color.c_badffd));
    }

    private View getPageView(int index) {
        if (pageViews.containsKey(index)) {
            return pageViews.get(index);
        }

        return null;
    }

    private OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Converts the first visible page to the centred day, e.g. position 3 gives 5. Past
            // the upper bound the index is capped, e.g. position 34 gives 36, which becomes 34.
            int targetPos = position + 2;
            if (targetPos < 2)
                targetPos = 2;
            if (targetPos > 35)
                targetPos = 34;

            // Selecting the same centre again does nothing, so the listener fires once per change
            // of day.
            if (currentPosition != targetPos) {
                highlightDay(targetPos);
                unhighlightDay(currentPosition);

                currentPosition = targetPos;

                if (listener != null) {
                    listener.OnNoticeTimeLineItmesYYYYMMDD(dates.get(targetPos));
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Restyles only; it neither scrolls the pager nor notifies the listener.
     */
    public void setCurrentPosition(int pos) {
        unhighlightDay(currentPosition);
        currentPosition = pos;
        highlightDay(pos);
    }

    /**
     * Gets the centred date both when the pager settles on a new centre and when the centred day
     * is tapped.
     */
    public interface DaySelectListener {
        void OnNoticeTimeLineItmesYYYYMMDD(LocalDateTime date);
    }
}
