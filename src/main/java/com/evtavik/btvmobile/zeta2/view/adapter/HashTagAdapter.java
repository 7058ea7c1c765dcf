/*
 * Shows a list of tag strings, each prefixed with "#", in a RecyclerView, using one of two item
 * layouts chosen once for the whole adapter by the viewType given at construction.
 * onCreateViewHolder inflates the top or bottom layout and records every created holder in a
 * shared list, and onBindViewHolder fills in the title. In the top style, a tap walks that shared
 * list to reset each holder to the normal look and then highlights the tapped item. In both styles
 * the tap goes to the TagClickListener with the adapter position and is logged as an analytics
 * event with the displayed text.
 */
package com.evtavik.btvmobile.zeta2.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.databinding.HashTagBottomItemBinding;
import com.evtavik.btvmobile.databinding.HashTagTopItemBinding;
import com.evtavik.btvmobile.util.MTVUtils;

import java.util.ArrayList;
import java.util.List;

public class HashTagAdapter extends RecyclerView.Adapter<HashTagAdapter.TagViewHolder> {

    /**
     * Constants for the adapter-wide layout style; getItemViewType returns whichever one was
     * passed in, so every row of one adapter uses the same layout.
     */
    public static final int TYPE_BOTTOM = 100;
    public static final int TYPE_TOP = 101;

    private Context context;
    private List<String> tags;
    private int viewType;
    /**
     * Every holder made by onCreateViewHolder, in creation order; the top-style click handler
     * loops over it to clear earlier highlights. Holders are added here and never removed.
     */
    private ArrayList<TagViewHolder> holders = new ArrayList<>();
    private TagClickListener listener;

    public HashTagAdapter(Context context, List<String> tags, int viewType, TagClickListener listener) {
        this.context = context;
        this.tags = tags;
        this.viewType = viewType;
        this.listener = listener;
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());

        View view;
        TagViewHolder tagViewHolder = null;

        // The switch reads the field rather than the i argument; both carry the same value because
        // getItemViewType returns this.viewType.
        switch (this.viewType) {

            case HashTagAdapter.TYPE_BOTTOM:

                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.widget_hash_tag_bottom_item, viewGroup, false);
                tagViewHolder = new BottomTagViewHolder(view);
                break;
            case TYPE_TOP:

                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.widget_hash_tag_top_item, viewGroup, false);
                tagViewHolder = new TopTagViewHolder(view);
                break;
        }

        // Recorded so that a later top-style click can also reset holders that are off screen or
        // waiting for reuse.
        this.holders.add(tagViewHolder);

        return tagViewHolder;
    }

    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(TagViewHolder holder, int position) {
        holder.bind(position);
        // In the top style the first tag starts highlighted with tag_sel_g and orange text, the
        // same look a click gives.
        if (position == 0 && viewType == TYPE_TOP) {

            holder.container.setBackground(context.getResources().getDrawable(R.drawable.tag_sel_g));
            holder.titleView.setTextColor(context.getResources().getColor(R.color.c_f99d1a));
        }
    }

    /**
     * The list is stored by reference and all rows are redrawn.
     */
    public void setDataList(List<String> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        return viewType;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    /**
     * Base holder with the container and title views that the adapter and click handlers style;
     * each subclass fills binding, container and titleView in its constructor from the generated
     * binding.
     */
    public abstract static class TagViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {

        protected FrameLayout container;
        protected TextView titleView;
        protected B binding;

        public TagViewHolder(View itemView) {
            super(itemView);
        }

        protected abstract void bind(int position);
    }

    public class TopTagViewHolder extends TagViewHolder<HashTagTopItemBinding> {

        public TopTagViewHolder(View itemView) {
            super(itemView);
            this.binding = DataBindingUtil.bind(itemView);
            this.container = binding.tagItemContainer;
            this.titleView = binding.tagItemTitle;

            // Single-selection click: first every recorded holder gets tag_nor and grey text, then
            // this holder gets tag_sel_g and orange. The version checks use setBackground on API
            // 16+ and Context.getColor on API 23+, and the older calls otherwise.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    for (TagViewHolder holder : holders) {

                        holder.container.setPressed(false);
                        if (Build.VERSION.SDK_INT >= 16) {
                            holder.container.setBackground(context.getResources().getDrawable(R.drawable.tag_nor));
                        } else {
                            holder.container.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.tag_nor));
                        }

                        if (Build.VERSION.SDK_INT >= 23) {
                            holder.titleView.setTextColor(context.getColor(R.color.c_535353));
                        } else {
                            holder.titleView.setTextColor(context.getResources().getColor(R.color.c_535353));
                        }
                    }


                    holders.get(getAdapterPosition()).container.setPressed(true);

                    if (Build.VERSION.SDK_INT >= 16) {
                        container.setBackground(context.getResources().getDrawable(R.drawable.tag_sel_g));
                    } else {
                        container.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.tag_sel_g));
                    }


                    if (Build.VERSION.SDK_INT >= 23) {
                        titleView.setTextColor(context.getColor(R.color.c_f99d1a));
                    } else {
                        titleView.setTextColor(context.getResources().getColor(R.color.c_f99d1a));
                    }

                    // The listener runs after the highlight is applied. getAdapterPosition returns
                    // RecyclerView.NO_POSITION (-1) while the item is not part of the adapter's
                    // current data.
                    listener.onTagAdapterClickListener(getAdapterPosition());

                    // The analytics label is the visible text, so it includes the "#" added in
                    // bind.
                    if (titleView != null && titleView.getText() != null) {

                        GaHelper.event(GaNames.EventCategory.homeui, GaNames.EventAction.home_keyword, titleView.getText().toString());
                    }

                }
            });
        }

        @Override
        protected void bind(int position) {
            binding.tagItemTitle.setText("#" + tags.get(position));
        }
    }

    public class BottomTagViewHolder extends TagViewHolder<HashTagBottomItemBinding> {

        public BottomTagViewHolder(View itemView) {
            super(itemView);
            this.binding = DataBindingUtil.bind(itemView);
            this.container = binding.tagItemContainer;
            this.titleView = binding.tagItemTitle;

            // Bottom-style items get no highlighting; a tap only notifies the listener and logs
            // the event.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onTagAdapterClickListener(getAdapterPosition());

                    if (titleView != null && titleView.getText() != null) {
                        GaHelper.event(GaNames.EventCategory.homeui, GaNames.EventAction.home_keyword, titleView.getText().toString());
                    }

                }
            });
        }

        @Override
        protected void bind(int position) {

            binding.tagItemTitle.setText("#" + tags.get(position));
            // Sets the container's right margin to 5 dp, converted to pixels by MTVUtils, which
            // spaces the tags apart in the row.
            if (position < getItemCount()) {
                RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) container.getLayoutParams();
                param.rightMargin = MTVUtils.changeDP2Pixel(context, 5);
                container.setLayoutParams(param);
            }
        }
    }

    /**
     * Callback that receives the adapter position of a tapped tag.
     */
    public interface TagClickListener<T extends ViewDataBinding> {

        void onTagAdapterClickListener(int position);
    }
}
