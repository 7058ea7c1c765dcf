/*
 * Lists seasons as single-title rows, showing each HeaderItemData's seasonName and marking the row
 * at currentPosition as selected. It inflates the same row layout as the basic string list. Every
 * holder's container gets the shared click listener, and the bound HeaderItemData is stored as the
 * container's tag for that listener to read.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.card.vod.seasonlist.custom.header.HeaderItemData;

import java.util.List;

public class BroadSeasonListAdapter extends RecyclerView.Adapter<BroadSeasonListAdapter.SeasonListViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<HeaderItemData> seasons;

    /**
     * Defaults to 0, so the first season shows as selected until setCurrentPosition runs.
     */
    private int currentPosition;

    private View.OnClickListener clickListener;

    public BroadSeasonListAdapter(Context context, List<HeaderItemData> seasons, View.OnClickListener clickListener) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.seasons = seasons;
        this.clickListener = clickListener;
    }

    @Override
    public SeasonListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.custom_view_list_item, parent, false);
        SeasonListViewHolder listViewHolder = new SeasonListViewHolder(view);
        return listViewHolder;
    }

    @Override
    public void onBindViewHolder(SeasonListViewHolder holder, int position) {
        String title = seasons.get(position).seasonName;
        holder.mTitle.setText(title);

        // Set in both branches because a recycled holder may still carry another row's selection.
        if(currentPosition == position) {
            holder.mContainer.setSelected(true);
        } else {
            holder.mContainer.setSelected(false);
        }

        // Tags the whole HeaderItemData, not just its name, so a click handler gets the full
        // season entry.
        holder.mContainer.setTag(seasons.get(position));
    }

    @Override
    public int getItemCount() {
        return seasons.size();
    }

    /**
     * Takes effect on the next bind only. Notify the adapter afterwards to redraw the old and new
     * rows.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public class SeasonListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container_content_item_list)
        View mContainer;

        @BindView(R.id.custom_view_list_item_title)
        TextView mTitle;

        public SeasonListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mContainer.setOnClickListener(clickListener);
        }
    }
}
