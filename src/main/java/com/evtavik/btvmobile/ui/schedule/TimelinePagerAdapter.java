/*
 * Shows a horizontal strip of time slots, five per screen, in which the slot in the third column
 * counts as selected and is drawn larger and bold. When scrolling stops or a slot is tapped, the
 * selected index becomes the pager's current item plus two, the old slot's style is reset, and the
 * owning time fragment's loadEpgForTime is called with that slot's Calendar. Views are cached by
 * position while they exist, so the highlight can move without rebinding; slots whose time is zero
 * are hidden.
 */
package com.evtavik.btvmobile.ui.schedule;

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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class TimelinePagerAdapter extends PagerAdapter
{
	private ScheduleTimeFragment timeFragment;
	private Context context;
	private LayoutInflater inflater;

	private ViewPager viewPager;
	private ArrayList<Calendar> dates;
	private HashMap<Integer, View> viewsByPosition;
	/**
	 * Index into dates of the highlighted slot; after scrolling or moveViewPagerPosition it is the
	 * pager item plus two.
	 */
	private int currentPosition = 0;

	public TimelinePagerAdapter(ScheduleTimeFragment timeFragment, ViewPager vp,
			ArrayList<Calendar> dates)
	{
		this.timeFragment = timeFragment;
		this.context = timeFragment.getContext();
		this.inflater = timeFragment.getActivity().getLayoutInflater();
		this.viewPager = vp;
		this.dates = dates;

		if (viewsByPosition == null)
		{
			viewsByPosition = new HashMap<Integer, View>();
		}

		currentPosition = viewPager.getCurrentItem();

		viewPager.addOnPageChangeListener(pageChangeListener);
		viewPager.setClipChildren(false);
		viewPager.setClipToPadding(false);
	}

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener()
	{
		@Override
		public void onPageSelected(int i)
		{

		}

		@Override
		public void onPageScrolled(int i, float v, int i2)
		{

		}

		@Override
		public void onPageScrollStateChanged(int i)
		{
			if (i == ViewPager.SCROLL_STATE_IDLE)
			{
				// 선택된 slot은 현재 페이지보다 2칸 오른쪽 (2 ~ 25 범위)
				int position = viewPager.getCurrentItem() + 2;
				// For example, resting on item 7 selects slot 9, and dates.get(9) is what
				// loadEpgForTime receives.
				if (position < 2)
				{
					position = 2;
				} else if (position > 25)
				{
					position = 25;
				}

				// The check skips a reload when the pager settles on the slot already selected,
				// including after moveViewPagerPosition, which has already stored item plus two.
				if (currentPosition != position)
				{
					highlightTimeline(position);
					resetTimeline(currentPosition);

					timeFragment.loadEpgForTime(dates.get(position));
					currentPosition = position;
				}
			}
		}
	};

	@Override
	public int getCount()
	{
		return dates == null ? 0 : dates.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object o)
	{
		return view == o;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		// The cache entry goes with the view, so highlightTimeline and resetTimeline do nothing
		// for slots that are no longer instantiated.
		container.removeView((View) object);

		if (viewsByPosition.containsKey(position))
			viewsByPosition.remove(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		View view = getViewAt(position);
		if (view != null)
			return view;

		view = inflater.inflate(R.layout.schedule_timeline_item, container, false);
		view.setTag(position);
		container.addView(view);
		viewsByPosition.put(position, view);

		if (!isEmptySlot(position))
		{
			view.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					if (view.getTag() != null && view.getTag() instanceof Integer)
					{
						int position = (int) view.getTag();
						if (currentPosition == position)
						{
							// 이미 선택된 시간이면 epg데이터 로딩.
							timeFragment.loadEpg(dates.get(position), false);
						} else
						{
							// Scrolls so the tapped slot lands in the third column: tapping slot 9
							// sets item 7, and the idle callback then selects and loads slot 9.
							viewPager.setCurrentItem(position - 2);
						}
					}
				}
			});

			TextView oneLineView = (TextView) view.findViewById(R.id.schedule_timeline_1line);
			TextView twoLineView = (TextView) view.findViewById(R.id.schedule_timeline_2line);

			oneLineView.setVisibility(View.GONE);
			oneLineView.setText(ScheduleDateUtils.changeAMPM(dates.get(position)));
			twoLineView.setText(ScheduleDateUtils.changeTimeLine(dates.get(position)));

			if (currentPosition == position)
			{
				// default 노출시
				highlightTimeline(currentPosition);
			}
		} else
		{
			// 시간이 0인 slot은 빈 자리로 숨김
			view.setVisibility(View.GONE);
		}

		return view;
	}

	private boolean isEmptySlot(int position)
	{
		if (dates.get(position).getTimeInMillis() == 0)
		{
			return true;
		}

		return false;
	}

	private void highlightTimeline(int position)
	{
		View view = getViewAt(position);
		if (view != null)
		{
			TextView oneLineView = (TextView) view.findViewById(R.id.schedule_timeline_1line);
			TextView twoLineView = (TextView) view.findViewById(R.id.schedule_timeline_2line);

			oneLineView.setVisibility(View.VISIBLE);
			// The selected style shows the one-line text and sets the two-line text to 27dip,
			// bold, in c_ffffff; resetTimeline changes each of these back to 19dip, normal weight
			// and c_606268.
			twoLineView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27.0F);
			twoLineView.setTypeface(null, Typeface.BOLD);
			twoLineView.setTextColor(context.getResources().getColor(R.color.c_ffffff));
		}
	}

	private void resetTimeline(int position)
	{
		View view = getViewAt(position);
		if (view != null)
		{
			TextView oneLineView = (TextView) view.findViewById(R.id.schedule_timeline_1line);
			TextView twoLineView = (TextView) view.findViewById(R.id.schedule_timeline_2line);

			oneLineView.setVisibility(View.GONE);
			twoLineView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19.0F);
			twoLineView.setTypeface(null, Typeface.NORMAL);
			twoLineView.setTextColor(context.getResources().getColor(R.color.c_606268));
		}
	}

	@Override
	public float getPageWidth(int position)
	{
		// 한 화면에 5개의 slot
		return 0.2F;
	}

	private View getViewAt(int position)
	{
		if (viewsByPosition.containsKey(position))
			return viewsByPosition.get(position);

		return null;
	}

	/**
	 * Only stores the index; no view is restyled and no data is loaded.
	 */
	public void setCurrentPosition(int currentPosition)
	{
		this.currentPosition = currentPosition;
	}

	public int getCurrentPosition()
	{
		return currentPosition;
	}

	public void moveViewPagerPosition(int position)
	{
		// position is a pager item, not a slot index, and is not clamped here; item 3 selects slot
		// 5.
		viewPager.setCurrentItem(position);

		int selectedPosition = position + 2;

		// Resetting before highlighting means that when the slot is unchanged, it still ends up
		// highlighted.
		resetTimeline(currentPosition);
		highlightTimeline(selectedPosition);

		timeFragment.loadEpgForTime(dates.get(selectedPosition));

		// Storing this now means the listener's idle check sees no change once the scroll settles,
		// so loadEpgForTime is not called a second time.
		currentPosition = selectedPosition;
	}
}
