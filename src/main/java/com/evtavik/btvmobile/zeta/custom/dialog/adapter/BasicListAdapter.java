/*
 * Shows a list of strings as single-title rows in a RecyclerView and marks one row as selected.
 * Each holder binds its views through ButterKnife and gives the row container the shared click
 * listener. onBindViewHolder fills the title, sets the selected state by comparing the position
 * with currentPosition, and puts the string in the container's tag so the listener can tell which
 * row was tapped.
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

import java.util.ArrayList;

public class BasicListAdapter extends RecyclerView.Adapter<BasicListAdapter.ListViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String> items;

    /**
     * Index of the row drawn as selected. It starts at 0, so the first row shows as selected until
     * setCurrentPosition is called.
     */
    private int currentPosition;

    private View.OnClickListener clickListener;

    public BasicListAdapter(Context context, ArrayList<String> items, View.OnClickListener clickListener) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.custom_view_list_item, parent, false);
        ListViewHolder listViewHolder = new ListViewHolder(view);
        return listViewHolder;
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {
        String title = items.get(position);
        holder.mTitle.setText(title);

        // Recycled holders keep their old state, so both branches set the selection explicitly.
        if(currentPosition == position) {
            holder.mContainer.setSelected(true);
        } else {
            holder.mContainer.setSelected(false);
        }

        holder.mContainer.setTag(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Only rows bound after this call pick up the new value. The adapter does not notify itself,
     * so the caller must trigger a rebind.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container_content_item_list)
        View mContainer;

        @BindView(R.id.custom_view_list_item_title)
        TextView mTitle;

        public ListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mContainer.setOnClickListener(clickListener);
        }
    }
}
