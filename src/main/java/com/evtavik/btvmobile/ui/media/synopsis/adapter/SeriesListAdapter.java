/*
 * Shows a series' episode rows, one per RatedItem, each titled with its episode number and name.
 * The caller supplies the list and a click listener shared by every row, and each row container is
 * tagged with its RatedItem so that listener can tell rows apart. currentPos marks one row as
 * selected, and a monthly-free episode also shows the tag and icon views.
 */
package com.evtavik.btvmobile.ui.media.synopsis.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.server.model.RatedItem;
import com.evtavik.btvmobile.util.MTVUtils;

import java.util.ArrayList;

/**
 * 콘텐츠 상시페이지의 회 차 리스트 아이템 어댑터
 *
 */
public class SeriesListAdapter extends RecyclerView.Adapter<SeriesListAdapter.SeriesViewHolder> {

    /**
     * Starts at 0, so the first row shows as selected until setCurrentPos is called.
     */
    private int currentPos;
    private Context context;
    private ArrayList<RatedItem> items;
    private LayoutInflater inflater;
    private View.OnClickListener itemClickListener;

    public SeriesListAdapter(Context con, ArrayList<RatedItem> items, View.OnClickListener listener) {

        context = con;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        itemClickListener = listener;
    }

    @Override
    public SeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.content_item_series, parent, false);
        SeriesViewHolder holder = new SeriesViewHolder(view);

        // Hidden by default; onBindViewHolder sets both views again for every row it binds.
        holder.tag.setVisibility(View.GONE);
        holder.icon.setVisibility(View.GONE);

        return holder;
    }

    @Override
    public void onBindViewHolder(SeriesViewHolder holder, int position) {

        // For example, seriesNo 3 and s_title "Pilot" produce "[3회] Pilot".
        String seriesNoString = String.format("[%s회] %s", items.get(position).seriesNo, items.get(position).s_title);
        holder.title.setText(seriesNoString);

        // Both branches set padding and visibility, so a recycled holder never keeps the previous
        // episode's state; non-free rows get 20dp of right padding, converted to pixels.
        if (items.get(position).isMonthlyFree) {
            holder.title.setPadding(0, 0, 0, 0);
            holder.tag.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.title.setPadding(0, 0, MTVUtils.changeDP2Pixel(context, 20), 0);
            holder.tag.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
        }

        // Selection is reset on every bind, so only the row at currentPos shows as selected.
        if (currentPos == position) {
            holder.container.setSelected(true);
        } else {
            holder.container.setSelected(false);
        }

        holder.container.setTag(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SeriesViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.container_content_item_series)
        View container;

        @Bind(R.id.tv_content_item_series_title)
        TextView title;
        @Bind(R.id.tv_content_item_series_ppm_free_tag)
        TextView tag;
        @Bind(R.id.tv_content_item_series_ppm_free_icon)
        TextView icon;

        public SeriesViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);

            container.setOnClickListener(itemClickListener);
        }
    }

    /**
     * Only stores the position; rows already on screen keep their old selection until they are
     * bound again.
     */
    public void setCurrentPos(int p) {
        currentPos = p;
    }


}
