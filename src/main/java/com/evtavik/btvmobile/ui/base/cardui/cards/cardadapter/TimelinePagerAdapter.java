/*
 * Keeps three indices into items: offset, the count of leading placeholders; lastPosition, the
 * last real date; and currentPosition, the highlighted item. A pager page p always corresponds to
 * item p + offset, and the constructor, the page change listener and the click handler all convert
 * between the two. Instantiated views are tracked by position, so the highlight can be restyled on
 * views already on screen. Subclasses supply the layout, the text binding, the highlighted style
 * and the key passed to the listener.
 */
package com.evtavik.btvmobile.ui.base.cardui.cards.cardadapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtavik.btvmobile.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Base of the schedule timelines: a pager of dates (days, weeks or months) with placeholders
 * (calendars at time 0) at both ends. The highlighted item stands as many pages right of the
 * pager's current item as there are leading placeholders, in the middle of the visible pages.
 * A settled page or a tap on the highlighted item reports the item with its key.
 */
public abstract class TimelinePagerAdapter extends PagerAdapter {

    /**
     * Receives the sports type given at construction, the subclass's key for the item and the item
     * itself.
     */
    public interface TimelineListener {
        void OnNoticeVPTimeLineItmes(String sportsType, String selectKey, Calendar selectedCalendar);
    }

    protected Context context;
    private ViewPager viewPager;
    private ArrayList<Calendar> items;
    private String sportsType;
    private TimelineListener listener;
    /**
     * Holds the views currently instantiated, by item position. Entries leave in destroyItem, so
     * highlight only reaches views the pager still holds.
     */
    private HashMap<Integer, View> views = new HashMap<>();
    /**
     * The number of leading placeholders, which is also how many pages sit on each side of the
     * highlighted one.
     */
    private int offset;
    private int lastPosition;
    private int currentPosition;

    /** teamCode: the team (or league) whose schedule the timeline belongs to. */
    protected TimelinePagerAdapter(Context context, ViewPager viewPager, ArrayList<Calendar> items,
                                   String sportsType, String teamCode, TimelineListener listener) {
        this.context = context;
        this.viewPager = viewPager;
        this.items = items;
        this.sportsType = sportsType;
        this.listener = listener;

        // Example: items [0, 0, d1, d2, d3, 0, 0], where 0 is time 0, give offset 2 and
        // lastPosition 4.
        while (offset < items.size() && isPlaceholder(offset)) {
            offset++;
        }
        lastPosition = items.size() - 1;
        // Trailing placeholders are skipped so that onPageSelected can never move the highlight
        // onto one.
        while (lastPosition > offset && isPlaceholder(lastPosition)) {
            lastPosition--;
        }
        // The pager's current page maps to the item offset places to its right, which is the one
        // shown in the middle.
        currentPosition = viewPager.getCurrentItem() + offset;
        // Clearing removes every page change listener on the pager, including one left by an
        // earlier adapter on the same pager, before this one is added.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    protected abstract int getLayoutId();

    protected abstract void bindItem(View view, Calendar item);

    protected abstract void setHighlighted(View view, boolean highlighted);

    protected abstract String getSelectKey(Calendar item);

    public void setListener(TimelineListener listener) {
        this.listener = listener;
    }

    /** Moves the highlight without scrolling the pager or notifying the listener. */
    public void setCurrentPosition(int position) {
        // position is an item index, not a page index. The old view is restyled first, so only one
        // item looks highlighted.
        highlight(currentPosition, false);
        currentPosition = position;
        highlight(position, true);
    }

    private boolean isPlaceholder(int position) {
        return items.get(position).getTimeInMillis() == 0;
    }

    private void highlight(int position, boolean highlighted) {
        View view = views.get(position);
        // Views not yet instantiated are skipped; instantiateItem styles them from currentPosition
        // when they appear.
        if (view != null && !isPlaceholder(position)) {
            setHighlighted(view, highlighted);
        }
    }

    private void notifySelected(int position) {
        if (listener != null) {
            listener.OnNoticeVPTimeLineItmes(sportsType, getSelectKey(items.get(position)), items.get(position));
        }
    }

    /** A label in the highlighted (large, white) or the dimmed style. */
    protected void style(TextView textView, boolean highlighted, float highlightedSize, float dimmedSize) {
        // Sizes are in dp. The shadow radius is 1 when highlighted and 0 otherwise, which turns
        // the shadow off.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, highlighted ? highlightedSize : dimmedSize);
        textView.setTextColor(context.getResources().getColor(highlighted ? R.color.c_ffffff : R.color.c_badffd));
        textView.setShadowLayer(highlighted ? 1 : 0, 1, 1, context.getResources().getColor(R.color.c_4013446c));
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 1/(2·offset+1) of the pager's width, so offset pages show on each side
        // of the middle one. With offset 2, five items show, each a fifth wide; with no
        // placeholders, one item fills the pager.
        return 1f / (2 * offset + 1);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Keeps views in step with the pages the pager holds.
        views.remove(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(getLayoutId(), container, false);
        // The click handler reads the item position back from this tag.
        view.setTag(position);
        container.addView(view);
        views.put(position, view);

        if (isPlaceholder(position)) {
            // Placeholders keep their space but are never bound, highlighted or clickable.
            view.setVisibility(View.INVISIBLE);
        } else {
            bindItem(view, items.get(position));
            setHighlighted(view, position == currentPosition);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    // Tapping the highlighted item reports it again. Tapping another item scrolls
                    // it to the middle, and onPageSelected then highlights and reports it. For
                    // example, with offset 2, tapping item 3 calls setCurrentItem(1), which gives
                    // target 3.
                    if (position == currentPosition) {
                        notifySelected(position);
                    } else {
                        viewPager.setCurrentItem(position - offset);
                    }
                }
            });
        }
        return view;
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // The target is clamped to the real dates: with offset 2 and lastPosition 4, page 3
            // would map to item 5 and is held at 4. The listener is told only on a change, so a
            // page that settles back on the same item reports nothing.
            int target = Math.min(Math.max(position + offset, offset), lastPosition);
            if (target != currentPosition) {
                setCurrentPosition(target);
                notifySelected(target);
            }
        }
    };
}
