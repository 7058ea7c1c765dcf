/*
 * Shows one search result list in a RecyclerView. SearchActivity gives each adapter one result
 * kind and hands it a list through the matching setter. Each row shows the item's name, or a
 * masked title for adult VOD and clips, and opens the item's screen when tapped. The type fixed at
 * construction decides how a row's item is cast for its name and which screen and extras a click
 * sends. The item travels from bind to click as the row view's tag.
 */
package com.evtavik.btvmobile.ui.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.server.content.ClipItem;
import com.evtavik.btvmobile.server.content.RatedSearchItem;
import com.evtavik.btvmobile.server.epg.ChannelInfo;
import com.evtavik.btvmobile.server.epg.ChannelItem;
import com.evtavik.btvmobile.server.model.StaffMember;
import com.evtavik.btvmobile.server.search.LiveItem;
import com.evtavik.btvmobile.ui.media.MediaActivity;
import com.evtavik.btvmobile.ui.person.PersonActivity;
import com.evtavik.btvmobile.util.AdultAuthUtils;

import java.util.ArrayList;

/**
 * The result list of SearchActivity, one kind per adapter: 0 VOD, 1 live channels, 2 persons,
 * 3 clips, 4 the application's channels. A row shows the item's name and opens it.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ResultViewHolder> implements View.OnClickListener {

    private final SearchActivity activity;
    /**
     * The result kind: 0 VOD, 2 persons, 3 clips, and any other value is read as channel items. It
     * is fixed for the adapter's life, and onBindViewHolder and onClick both branch on it.
     */
    private final int type;
    /**
     * Holds whichever list the last setter gave. It is wildcard typed, so each use casts items by
     * type. It is null until a setter runs, and getItemCount reads that as zero rows.
     */
    private ArrayList<?> items;

    public SearchResultAdapter(SearchActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    /**
     * The setters only swap the reference and make no notify call, so the list is redrawn only
     * when the caller notifies the adapter.
     */
    public void setMTVVODItem(ArrayList<RatedSearchItem> items) {
        this.items = items;
    }

    public void setMTVLiveItem(ArrayList<LiveItem> items) {
        this.items = items;
    }

    public void setMTVPersonItem(ArrayList<StaffMember> items) {
        this.items = items;
    }

    public void setMTVClipItem(ArrayList<ClipItem> items) {
        this.items = items;
    }

    public void setMTVChannelInfo(ArrayList<ChannelInfo> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every kind uses the same one-text row layout, so viewType is not read.
        return new ResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_auto_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {
        Object item = items.get(position);
        String name;
        if (type == 0) {
            RatedSearchItem vod = (RatedSearchItem) item;
            // An adult VOD title shows only when AdultAuthUtils allows it for vod.isAdult;
            // otherwise the row shows the eros_title string. Clips follow the same rule below.
            name = AdultAuthUtils.isContentTitleAdultAuth(vod.isAdult) ? vod.title : activity.getString(R.string.eros_title);
        } else if (type == 2) {
            name = ((StaffMember) item).name;
        } else if (type == 3) {
            ClipItem clip = (ClipItem) item;
            name = AdultAuthUtils.isContentTitleAdultAuth(clip.isAdult) ? clip.title : activity.getString(R.string.eros_title);
        } else {
            // Types 1, 4 and any other value cast the item to ChannelItem and show its channel
            // name.
            name = ((ChannelItem) item).channelName;
        }
        holder.text.setText(name);
        // The item rides on the row view as its tag. onClick is shared by all rows through this
        // adapter, so it reads the item from the tag without looking up a position.
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Object item = v.getTag();
        Intent intent;
        // Persons open PersonActivity with personId. Every other kind opens MediaActivity with a
        // play flag and the item's id, chosen by the same type split as onBindViewHolder.
        if (type == 2) {
            intent = new Intent(activity, PersonActivity.class);
            intent.putExtra("personId", ((StaffMember) item).personId);
        } else {
            intent = new Intent(activity, MediaActivity.class);
            if (type == 0) {
                intent.putExtra("PLAY_VOD", true);
                intent.putExtra("CONTENT_ID", ((RatedSearchItem) item).contentId);
            } else if (type == 3) {
                intent.putExtra("PLAY_CAST", true);
                intent.putExtra("CAST_ID", ((ClipItem) item).clipId);
            } else {
                intent.putExtra("PLAY_LIVE", true);
                intent.putExtra("SERVICE_ID", ((ChannelItem) item).serviceId);
            }
            // REORDER_TO_FRONT brings an existing MediaActivity forward instead of stacking a new
            // one. With SINGLE_TOP, a MediaActivity already on top gets the intent through
            // onNewIntent.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        activity.startActivity(intent);
    }

    static class ResultViewHolder extends RecyclerView.ViewHolder {

        TextView text;

        ResultViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.search_list_text);
        }
    }
}
