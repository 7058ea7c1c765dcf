/*
 * Feeds a RecyclerView from a list of strings, one row per entry, each inflated from
 * popup_list_view_simple_1 with its height set to what MTVUtils.changeDP2Pixel returns for 44.
 * Every row shares the one click listener passed in, so that listener receives only the clicked
 * row view and must work out which entry it was.
 */
package com.evtavik.btvmobile.ui.schedule;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.MTVUtils;

import java.util.ArrayList;

public class PopupListAdapter extends RecyclerView.Adapter<PopupListAdapter.PopupItemViewHolder> 
{
	
	private View.OnClickListener clickListener;
	private ArrayList<String> items = new ArrayList<>();
	
	public PopupListAdapter(View.OnClickListener clickListener, ArrayList<String> items)
	{
		this.clickListener = clickListener;
		// The given list replaces the default empty one, so a null list is kept, and the adapter
		// then reports zero rows.
		this.items = items;
	}

	@Override
	public int getItemCount()
	{
		return items == null ? 0 : items.size();
	}
	
	public String getItem(int position)
	{
		return items == null ? "" : items.get(position);
	}

	@Override
	public PopupItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_list_view_simple_1, parent, false);

		return new PopupItemViewHolder(view);
	}

	@Override
	public void onBindViewHolder(PopupItemViewHolder holder, int position)
	{
		// A null entry skips setText, so the row keeps whatever text its view already had.
		if (getItem(position) != null && holder.titleView != null) {
			holder.titleView.setText(getItem(position));
		}
	}
	
	public class PopupItemViewHolder extends RecyclerView.ViewHolder
	{
    	TextView titleView;
    	
    	public PopupItemViewHolder(View view)
    	{
    		super(view);
    		view.setOnClickListener(clickListener);
    		view.getLayoutParams().height = MTVUtils.changeDP2Pixel(view.getContext(), 44);
    		titleView = (TextView) view.findViewById(R.id.popup_simple_txtview);
    	}
    }
}
