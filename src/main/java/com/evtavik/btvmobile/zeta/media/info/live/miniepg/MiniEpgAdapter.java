/*
 * Displays a channel's remaining programs in a RecyclerView with two row layouts: one for the
 * program on air now and a compact one for later programs. The presenter supplies the list through
 * setItems and then triggers a notify, since setItems alone does not refresh the list. Each row's
 * viewType picks its holder, and scheduled rows forward taps to the presenter along with the
 * adapter position so it can refresh that row.
 */
package com.evtavik.btvmobile.zeta.media.info.live.miniepg;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.MiniEpgItemBinding;
import com.evtavik.btvmobile.databinding.MiniEpgTopItemBinding;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;

import java.util.ArrayList;
import java.util.List;

public class MiniEpgAdapter extends RecyclerView.Adapter<MiniEpgAdapter.ItemViewHolder> {
    /**
     * Starts empty and is replaced wholesale by setItems; a null list counts as zero rows.
     */
    private List<MiniEpgItem> items;
    private MiniEpgContract.Presenter presenter;

    MiniEpgAdapter(MiniEpgContract.Presenter presenter) {
        this.presenter = presenter;
        this.items = new ArrayList<>();
    }

    void setItems(List<MiniEpgItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (items != null && !items.isEmpty()) {
            return items.get(position).viewType;
        } else {
            return MiniEpgItem.VIEW_TYPE_SCHEDULED;
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder viewHolder = null;
        // Any type other than VIEW_TYPE_NOW gets the scheduled layout; only scheduled holders
        // receive the presenter, since only they handle reservation taps.
        if (viewType == MiniEpgItem.VIEW_TYPE_NOW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_mini_epg_top_item, parent, false);
            viewHolder = new NowViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_mini_epg_item, parent, false);
            viewHolder = new ScheduledViewHolder(view, presenter);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public abstract static class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        protected abstract void bind(MiniEpgItem item);
    }

    /**
     * Row for the current program: time range, thumbnail, adult badge and progress bar.
     */
    public static class NowViewHolder extends ItemViewHolder {
        private MiniEpgTopItemBinding binding;

        public NowViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        @Override
        protected void bind(MiniEpgItem item) {
            if (item == null) {
                return;
            }

            Context context = itemView.getContext();

            // Example: display strings "PM 21:00" and "PM 22:30" give "PM 21:00 ~ PM 22:30".
            binding.tvBroadcastTime.setText(item.broadcastStartTime4Display + " ~ " + item.broadcastEndTime4Display);

            Bitmap channelLogoImage = MTVUtils.getChannelLogoImage(context, item.logoImageFilename);
            // ImageLoader.loadImage4LiveChannel fills ivwThumb, given the still image URL, the
            // logo bitmap and the channel, licence and rating values.
            ImageLoader.loadImage4LiveChannel(binding.ivwThumb, item.stillImageUrl, channelLogoImage, item.isErosChannel, item.hasProgramLicense, item.programRating);

            boolean isAdultContent = AdultChecker.isAdultContent(item.programRating);
            int visibility = isAdultContent ? View.VISIBLE : View.GONE;
            binding.adultBadge.setVisibility(visibility);
            // With the badge visible, the title shown is the result of MTVUtils.getIndentString
            // for it; otherwise the raw title is shown.
            if (visibility != View.GONE) {
                String indent = MTVUtils.getIndentString(context, 19, item.title);
                binding.tvProgramName.setText(indent);
            } else {
                binding.tvProgramName.setText(item.title);
            }

            // Unlicensed programs keep 0 progress; for licensed ones MTVUtils.timeToPercent
            // derives it from the raw start and end strings, a null time being replaced by the
            // fixed default so the call never gets null.
            int progress = 0;
            if (item.hasProgramLicense) {
                String startTime = "000000000000";
                String endTime = "000000000000";
                if (item.broadcastStartTime != null) {
                    startTime = item.broadcastStartTime;
                }
                if (item.broadcastEndTime != null) {
                    endTime = item.broadcastEndTime;
                }
                progress = MTVUtils.timeToPercent(startTime, endTime);
            }
            binding.pbProgress.setProgress(progress);
        }
    }

    public static class ScheduledViewHolder extends ItemViewHolder {
        private MiniEpgItemBinding binding;
        private MiniEpgContract.Presenter presenter;

        public ScheduledViewHolder(View itemView, MiniEpgContract.Presenter presenter) {
            super(itemView);
            this.presenter = presenter;
            binding = DataBindingUtil.bind(itemView);
        }

        @Override
        protected void bind(MiniEpgItem item) {
            if (item == null) {
                return;
            }

            binding.setHolder(this);

            binding.tvBroadcastTime.setText(item.broadcastStartTime4Display);
            // Mirrors isReserved, which the presenter flips after a successful register or cancel
            // before asking for a redraw.
            binding.iconReservation.setSelected(item.isReserved);
            // onClick reads this tag back to learn which item was tapped.
            binding.body.setTag(item);

            boolean isAdultContent = AdultChecker.isAdultContent(item.programRating);
            int adultVisibility = isAdultContent ? View.VISIBLE : View.GONE;
            binding.adultBadge.setVisibility(adultVisibility);
            if (adultVisibility != View.GONE) {
                String indent = MTVUtils.getIndentString(itemView.getContext(), 19, item.title);
                binding.tvProgramName.setText(indent);
            } else {
                binding.tvProgramName.setText(item.title);
            }
        }

        /**
         * A reserved item is cancelled and any other is registered; a view without a MiniEpgItem
         * tag, or a missing presenter, ends the click silently. getAdapterPosition may be
         * RecyclerView.NO_POSITION if the holder has lost its position, and it is passed on
         * unchanged.
         */
        public void onClick(View v) {
            if (presenter == null) {
                return;
            }

            Object object = v.getTag();
            if (object == null) {
                return;
            }

            if (object instanceof MiniEpgItem) {
                int position = getAdapterPosition();
                MiniEpgItem item = (MiniEpgItem) object;
                if (item.isReserved) {
                    presenter.requestCancelReservation(item, position);
                } else {
                    presenter.requestRegisterReservation(item, position);
                }
            }
        }
    }
}
