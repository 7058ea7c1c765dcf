/*
 * Drives a horizontal month strip in a ViewPager: each date becomes a page a fifth of the pager
 * wide, and the month at the current item plus 2 is selected, the middle of five visible pages.
 * Its own page change listener moves the larger bold month style to the new centre and passes that
 * date to MonthSelectListener. pageViews holds the live views that the highlight methods restyle.
 * Dates with a year of zero or less give hidden, inert pages.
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

public class MonthPagerAdapter extends PagerAdapter {
    private Context context;

    private ViewPager viewPager;
    /**
     * Live page views by position, kept in step with instantiateItem and destroyItem.
     */
    private HashMap<Integer, View> pageViews;
    private ArrayList<LocalDateTime> dates;
    private int currentPosition = 0;

    private MonthSelectListener listener = null;

    public MonthPagerAdapter(Context context, ViewPager viewPager,
                             ArrayList<LocalDateTime> dates, MonthSelectListener listener) {
        this.context = context;

        if (ObjectUtil.isEmpty(this.viewPager)) {
            this.viewPager = viewPager;
        } else {
            this.viewPager = null;
            this.viewPager = viewPager;
        }

        setListener(listener);

        loadDates(dates);
    }

    public void setListener(MonthSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Uses the caller's list object directly and swaps every page change listener on the pager for
     * this adapter's own. It reads the pager, so the pager field must be set first.
     */
    private void loadDates(ArrayList<LocalDateTime> dates) {
        if (!ObjectUtil.isEmpty(this.dates)) {
            this.dates.clear();
        }

        this.dates = new ArrayList<LocalDateTime>();
        this.dates = dates;

        pageViews = new HashMap<Integer, View>();
        currentPosition = viewPager.getCurrentItem();
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public float getPageWidth(int position) {
        // Five pages share the width, which is why the centre is the current item plus 2.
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
        container.removeView((View) object);

        if (pageViews.containsKey(position)) {
            pageViews.remove(position);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = getPageView(position);

        // A view is inflated anew on each call and added manually; the tag carries the position
        // for the click handler.
        itemView = LayoutInflater.from(context).inflate(R.layout.sports_viewpager_timeline_month_item, container, false);
        itemView.setTag(position);
        container.addView(itemView);

        pageViews.put(position, itemView);

        // 연도가 설정되지 않은 항목은 숨김 처리
        if (!isUnsetYear(position)) {
            // Tapping the centred month reports it again, and tapping another month centres it.
            // For example, tapping 6 sets current item 4, which onPageSelected turns back into 6.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() == null || !(v.getTag() instanceof Integer))
                        return;

                    int viewpos = (int) v.getTag();
                    if (currentPosition == viewpos) {
                        listener.OnNoticeTimeLineItmesYYYYMM(dates.get(viewpos));
                    } else {
                        viewPager.setCurrentItem(viewpos - 2);
                    }
                }
            });

            TextView textView = (TextView) itemView.findViewById(R.id.schedule_tv_viewpager_month);
            textView.setVisibility(View.VISIBLE);
            // The month text from ScheduleDateUtils gets a fixed suffix appended.
            textView.setText(ScheduleDateUtils.getCurrentDateTimeM(dates.get(position)) + "월");

            // The selected month is styled here when its view is created after the selection was
            // made.
            if (currentPosition == position) {
                highlightMonth(currentPosition);
            }
        } else {
            itemView.setVisibility(View.GONE);
        }

        return itemView;
    }

    private boolean isUnsetYear(int position) {
        // A year of zero or less marks an entry that is shown as a GONE view with no text or click
        // handling.
        return dates.get(position).getYear() <= 0;
    }

    private void highlightMonth(int position) {
        View highlightedView = getPageView(position);

        // Positions with no live view are left alone.
        if (highlightedView != null) {
            TextView month =
                    (TextView) highlightedView.findViewById(R.id.schedule_tv_viewpager_month);

            month.setVisibility(View.VISIBLE);
            month.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) 30);
            month.setTypeface(null, Typeface.BOLD);
            month.setTextColor(context.getResources().getColor(R.color.c_ffffff));
            month.setShadowLayer(1, 1, 1, context.getResources().getColor(R.color.c_4013446c));
        }
    }

    private void unhighlightMonth(int position) {
        View unhighlightedView = getPageView(position);
        if (unhighlightedView != null) {
            TextView month =
                    (TextView) unhighlightedView.findViewById(R.id.schedule_tv_viewpager_month);
            month.setVisibility(View.VISIBLE);
            month.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) 21);
            month.setTypeface(null, Typeface.BOLD);
            month.setTextColor(context.getResources().getColor(R.color.c_badffd));
        }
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
            // Position 4 gives centre 6. The clamp keeps the centre between 2 and 13, e.g.
            // position 12 gives 14, which is capped to 13.
            int targetPos = position + 2;
            if (targetPos < 2)
                targetPos = 2;
            if (targetPos > 13)
                targetPos = 13;

            // The new centre is highlighted before the old one is restyled, and an unchanged
            // centre fires nothing.
            if (currentPosition != targetPos) {
                highlightMonth(targetPos);
                unhighlightMonth(currentPosition);

                currentPosition = targetPos;

                if (listener != null) {
                    listener.OnNoticeTimeLineItmesYYYYMM(dates.get(targetPos));
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Only moves the highlight; the pager does not scroll and the listener is not called.
     */
    public void setCurrentPosition(int pos) {
        unhighlightMonth(currentPosition);
        currentPosition = pos;
        highlightMonth(pos);
    }

    /**
     * Receives the centred month's date on each change of centre and on a tap of the centred
     * month.
     */
    public interface MonthSelectListener {
        void OnNoticeTimeLineItmesYYYYMM(LocalDateTime date);
    }
}
