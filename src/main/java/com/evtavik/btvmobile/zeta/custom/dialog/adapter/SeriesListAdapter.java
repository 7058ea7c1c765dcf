/*
 * Lists a series' episodes as rows titled with the episode number and title from each
 * ContentSummary, plus a tag and icon shown only for monthly-free episodes. New holders start with
 * the tag and icon hidden. Each bind then sets their visibility, the title's right padding and the
 * selected state, and stores the ContentSummary as the container's tag for the shared click
 * listener.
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
import com.evtavik.btvmobile.model.content.ContentSummary;
import com.evtavik.btvmobile.zeta.datetime.DisplayUtils;

import java.util.ArrayList;

public class SeriesListAdapter extends RecyclerView.Adapter<SeriesListAdapter.SeriesViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<ContentSummary> series;

    private int currentPosition;

    private View.OnClickListener clickListener;

    public SeriesListAdapter(Context context, ArrayList<ContentSummary> series, View.OnClickListener clickListener) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.series = series;
        this.clickListener = clickListener;
    }

    @Override
    public SeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.content_item_series, parent, false);
        SeriesViewHolder seriesViewHolder = new SeriesViewHolder(view);
        // Hiding both views here gives a fresh row the non-free look before its first bind; each
        // bind then sets both views again.
        seriesViewHolder.tag.setVisibility(View.GONE);
        seriesViewHolder.icon.setVisibility(View.GONE);
        return seriesViewHolder;
    }

    @Override
    public void onBindViewHolder(SeriesViewHolder holder, int position) {
        // For seriesNo 3 and s_title "Pilot", the row reads "[3회] Pilot". %s accepts seriesNo
        // whatever its type.
        final String format = "[%s회] %s";
        String title = String.format(format, series.get(position).seriesNo, series.get(position).s_title);
        holder.title.setText(title);

        if(series.get(position).isMonthlyFree) {
            holder.title.setPadding(0,0,0,0);
            holder.tag.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            // Without the tag and icon, the title keeps 20dp of right padding, converted to pixels
            // for this display; free rows set all padding to 0.
            holder.title.setPadding(0,0,DisplayUtils.changeDP2Pixel(context, 20),0);
            holder.tag.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
        }

        // The default currentPosition of 0 selects the first episode until setCurrentPosition
        // changes it.
        if(currentPosition == position) {
            holder.container.setSelected(true);
        } else {
            holder.container.setSelected(false);
        }

        holder.container.setTag(series.get(position));
    }

    @Override
    public int getItemCount() {
        return series.size();
    }

    /**
     * Does not notify the adapter, so the new selection appears only when rows are rebound.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public class SeriesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container_content_item_series)
        View container;

        @BindView(R.id.tv_content_item_series_title)
        TextView title;

        @BindView(R.id.tv_content_item_series_ppm_free_tag)
        TextView tag;

        @BindView(R.id.tv_content_item_series_ppm_free_icon)
        TextView icon;

        public SeriesViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            container.setOnClickListener(clickListener);
        }
    }
}
