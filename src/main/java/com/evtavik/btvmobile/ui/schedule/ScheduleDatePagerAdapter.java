/*
 * Drives a horizontally scrolling strip of date pages, each a fifth of the pager's width, so five
 * dates show at once and the middle one counts as selected. Pages are inflated on demand and
 * cached in a position-keyed map, so highlightPage and resetPage restyle a date only while its
 * view exists. When scrolling stops, the centre index is the pager's current item plus two,
 * clamped to 2..8. If that centre has changed, the old and new centre pages are restyled and the
 * detail fragment loads the new date's schedule. Tapping a side date scrolls it to the centre, and
 * tapping the centre date reloads it.
 */
package com.evtavik.btvmobile.ui.schedule;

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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class ScheduleDatePagerAdapter extends PagerAdapter {
    /**
     * Index of the date currently styled and loaded as selected; it is compared with the centre
     * found after scrolling, so a schedule loads only when the centre really changes.
     */
    private int currentPosition = 0;
    private LayoutInflater inflater;
    private ViewPager viewPager;
    private ArrayList<Calendar> calendars;
    /**
     * Live page views keyed by position; instantiateItem fills it and destroyItem empties it, so a
     * lookup returns null for pages the pager has discarded.
     */
    private HashMap<Integer, View> viewsByPosition;
    private Context context;

    private ScheduleChannelDetailFragment detailFragment;

    @Override
    public int getCount() {
        return (calendars == null) ? 0 : calendars.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 0.2 of the pager width, which puts five pages on screen; that is why the
        // centre page is the current item plus two.
        return 0.2f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Keeps the cache in step with the pager, so highlight and reset calls skip views that are
        // no longer attached.
        if (viewsByPosition.containsKey(position)) {
            viewsByPosition.remove(position);
        }
    }

    public ScheduleDatePagerAdapter(ScheduleChannelDetailFragment fragment, ViewPager pager, ArrayList<Calendar> dates) {
        detailFragment = fragment;
        context = detailFragment.getContext();
        inflater = detailFragment.getActivity().getLayoutInflater();
        viewPager = pager;
        calendars = dates;
        viewsByPosition = new HashMap<>();

        // Seeds the selection from the pager's item at construction; setCurrentPosition can
        // overwrite it later.
        currentPosition = viewPager.getCurrentItem();

        // The listener reads calendars and detailFragment, so both are assigned above before it is
        // registered.
        viewPager.addOnPageChangeListener(pageChangeListener);

        // side by side pager
        viewPager.setClipChildren(false);
        viewPager.setClipToPadding(false);

    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // instantiateItem sets each tag to the page position; views without an Integer tag are
            // ignored.
            if (view.getTag() != null && view.getTag() instanceof Integer) {
                int position = (Integer) view.getTag();
                if (currentPosition == position) {
                    // The false argument is passed only on this re-tap path; the scroll path calls
                    // the one-argument overload.
                    detailFragment.loadEpg(calendars.get(position), false);
                } else {
                    // Subtracting two makes the tapped page the current item plus two, which is
                    // the centre; e.g. tapping position 6 sets item 4. The scroll listener then
                    // highlights and loads that date once the pager goes idle.
                    viewPager.setCurrentItem(position - 2);
                }
            }
        }
    };

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A cached view is returned without being added to the container again.
        View pageView = getPageView(position);
        if (pageView != null) {
            return pageView;
        }

        View view = inflater.inflate(R.layout.schedule_timeline_item, container, false);
        view.setTag(position);
        container.addView(view);

        // The view is cached before styling so that highlightPage, which looks views up by
        // position, finds it.
        viewsByPosition.put(position, view);

        // A calendar with time 0 marks a placeholder slot: it is hidden and gets no click
        // listener, so it never becomes a tap target.
        if (!isBlankDate(position)) {
            view.setOnClickListener(onClickListener);
            TextView timeline1Line = (TextView) view.findViewById(R.id.schedule_timeline_1line);
            TextView timeline2Line = (TextView) view.findViewById(R.id.schedule_timeline_2line);

            timeline1Line.setTypeface(null, Typeface.BOLD);
            timeline1Line.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            timeline1Line.setTextColor(context.getResources().getColor(R.color.c_606268));

            timeline1Line.setText(ScheduleDateUtils.getDayOfTheWeekKR(calendars.get(position)));
            timeline2Line.setText(ScheduleDateUtils.changeMMDD(calendars.get(position)));

            // A page created after the selection moved would otherwise miss the highlight, because
            // highlightPage skipped it while its view did not exist.
            if (currentPosition == position) {
                highlightPage(currentPosition);
            }
        } else {
            // 빈값
            view.setVisibility(View.GONE);
        }

        return view;
    }

    private boolean isBlankDate(int position) {
        return calendars.get(position).getTimeInMillis() == 0;

    }
    private OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageSelected(int i) {
        }

        @Override
        public void onPageScrolled(int i, float v, int i2) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Example: current item 3 gives focus 5; item 0 gives 2; item 7 gives 9, which is
                // clamped to 8.
                int focusItem = viewPager.getCurrentItem() + 2;

                if (focusItem < 2) {
                    focusItem = 2;
                }

                if (focusItem > 8) {
                    focusItem = 8;
                }

                // The reset uses the previous position before it is overwritten, and the date
                // loads only on a real change, so repeated idle events do nothing.
                if (currentPosition != focusItem) {
                    highlightPage(focusItem);
                    resetPage(currentPosition);

                    detailFragment.loadEpg(calendars.get(focusItem));
                    currentPosition = focusItem;
                }
            }
        }
    };

    /**
     * Enlarges both lines and applies the accent colours; does nothing if the page view is not
     * cached.
     */
    private void highlightPage(int focusItem) {
        View view = getPageView(focusItem);
        if (view != null) {
            TextView timeline1Line = (TextView) view.findViewById(R.id.schedule_timeline_1line);
            TextView timeline2Line = (TextView) view.findViewById(R.id.schedule_timeline_2line);

            timeline1Line.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            timeline1Line.setTextColor(context.getResources().getColor(R.color.c_64b5f6));

            timeline2Line.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
            timeline2Line.setTypeface(null, Typeface.BOLD);
            timeline2Line.setTextColor(context.getResources().getColor(R.color.c_ffffff));
        }
    }

    /**
     * Restores the unselected style: a 10dp first line and a 19dp normal-weight second line, both
     * in the grey used at inflation.
     */
    private void resetPage(int position) {
        View view = getPageView(position);
        if (view != null) {
            TextView timeline1Line = (TextView) view.findViewById(R.id.schedule_timeline_1line);
            TextView timeline2Line = (TextView) view.findViewById(R.id.schedule_timeline_2line);

            timeline1Line.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            timeline1Line.setTextColor(context.getResources().getColor(R.color.c_606268));

            timeline2Line.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
            timeline2Line.setTypeface(null, Typeface.NORMAL);
            timeline2Line.setTextColor(context.getResources().getColor(R.color.c_606268));
        }
    }

    private View getPageView(int positoin) {
        if (viewsByPosition.containsKey(positoin)) {
            return viewsByPosition.get(positoin);
        }

        return null;
    }

    /**
     * Lets the owner sync the selection after moving the pager itself; if the value matches the
     * next centre found after scrolling, no extra load happens.
     */
    public void setCurrentPosition(int position) {
        currentPosition = position;
    }
}
