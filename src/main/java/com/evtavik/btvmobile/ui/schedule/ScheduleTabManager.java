/*
 * Switches the schedule screen between a time fragment and a channel fragment that share one
 * container, and places a channel detail fragment in a second container. The time and channel
 * fragments are created on first selection and afterwards detached and reattached, so the
 * instances held in the fields live across tab switches. Detail fragments are replaced on each
 * call and are found only by their tag. Each method that changes fragments commits its own
 * transaction with commitAllowingStateLoss.
 */
package com.evtavik.btvmobile.ui.schedule;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.evtavik.btvmobile.R;

public class ScheduleTabManager
{
	public static final String SERVICE_ID = "service_id";
	public static final String IS_ADULT_CHANNEL = "isErosChannel";
	
	public static enum ScheduleTab
    {
        TAB_NOTHING(0),
        TAB_TIME(1),
        TAB_CHANNEL(2),
        TAB_CHANNEL_DETAIL(3);

        private int id;

        private ScheduleTab(int id)
        {
            this.id = id;
        }

        public int getId()
        {
            return id;
        }

        /**
         * Linear search over the values; an id with no match, such as 4, returns null.
         */
        public static ScheduleTab find(int id)
        {
            for (ScheduleTab word : values())
            {
                if (word.id == id)
                {
                    return word;
                }
            }
            return null;
        }
    }
	
	private final String timeTag = "TIME";
	private final String channelTag = "CHANNEL";
	private final String detailTag = "DETAIL";
	private final int containerId = R.id.schedule_main_layout_container;
	private final int detailContainerId = R.id.schedule_detail_layout_container;
	
	private FragmentManager fragmentManager;
	private ScheduleTimeFragment timeFragment = null;
	private ScheduleChannelFragment channelFragment = null;

	public ScheduleTabManager(FragmentManager fragmentManager)
	{
		this.fragmentManager = fragmentManager;
	}
	
	/**
	 * Only TAB_TIME and TAB_CHANNEL change anything; other tabs commit an empty transaction, and a
	 * null tab throws when switched on.
	 */
	public void onScheduleTabSelected(ScheduleTab tab)
	{
		 FragmentTransaction transaction = fragmentManager.beginTransaction();
		 
		 switch (tab)
		 {
		 case TAB_TIME:
		 {
			 // The first selection adds the fragment under its tag; later selections reattach the
			 // instance kept in the field.
			 if (timeFragment == null)
			 {
				 timeFragment = new ScheduleTimeFragment();
				 transaction.add(containerId, timeFragment, timeTag);
			 } else
			 {
				 transaction.attach(timeFragment);
			 }
			 
			 break;
		 }
		 
		 case TAB_CHANNEL:
		 {
			 if (channelFragment == null)
			 {
				 channelFragment = new ScheduleChannelFragment();
				 transaction.add(containerId, channelFragment, channelTag);
			 } else
			 {
				 transaction.attach(channelFragment);
			 }
			 
			 break;
		 }
		 }			 
		 
		transaction.commitAllowingStateLoss();
	}
	
	public void moveNextChannelDetailPage(Bundle arguments)
	{
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		
		ScheduleChannelDetailFragment detailFragment = new ScheduleChannelDetailFragment();
		detailFragment.setArguments(arguments);
		
		// replace removes any fragment already in the detail container, so each call drops the
		// previous detail page.
		transaction.replace(detailContainerId, detailFragment, detailTag);
		
		transaction.commitAllowingStateLoss();
	}
	
	public void onMenuUnSelected(ScheduleTab tab)
	{
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		
		// The argument picks which fragment is detached: TAB_CHANNEL detaches the time fragment
		// and TAB_TIME detaches the channel fragment, while any detail page is removed in both
		// cases.
		if (tab == ScheduleTab.TAB_CHANNEL && timeFragment != null)
		{
			transaction.detach(timeFragment);
		}
		
		if (tab == ScheduleTab.TAB_TIME && channelFragment != null)
		{
			transaction.detach(channelFragment);
		}
		
		Fragment detail = fragmentManager.findFragmentByTag(detailTag);
		if (detail  != null)
		{
			transaction.remove(detail);
		}
		
		transaction.commitAllowingStateLoss();
	}
	
	public void removeChannelFragment()
	{
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		
		// Detaching keeps the instance alive, so the next TAB_CHANNEL selection reattaches it
		// instead of creating a new one.
		Fragment channelFragment = fragmentManager.findFragmentByTag(channelTag);
		if (channelFragment != null)
		{
			transaction.detach(channelFragment);
		}
		
		transaction.commitAllowingStateLoss();
	}
	
	public void removeDetailFragment()
	{
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		
		Fragment detailFragment = fragmentManager.findFragmentByTag(detailTag);
		if (detailFragment != null)
		{
			transaction.remove(detailFragment);
		}
		
		transaction.commitAllowingStateLoss();
		
		// onResume is called directly, outside the lifecycle, and only while the time fragment is
		// added.
		if(ScheduleTabManager.this.timeFragment != null && ScheduleTabManager.this.timeFragment.isAdded())
		{
			ScheduleTabManager.this.timeFragment.onResume();
		}
	}
	
	public boolean isDetailFragment()
	{
		// Commits are scheduled, not run at once, so this sees only transactions that have already
		// executed.
		Fragment detailFragment = fragmentManager.findFragmentByTag(detailTag);
		
		return detailFragment != null ? true : false;
	}
}
