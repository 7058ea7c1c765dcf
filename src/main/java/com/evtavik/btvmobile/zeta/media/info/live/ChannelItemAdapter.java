/*
 * Feeds a RecyclerView with rows of live channels, which can be ranked, plus a header row that
 * shows when the ranking was made. onCreateViewHolder picks a layout from each item's view type.
 * ChannelViewHolder.bind looks up the channel's current program through EPGManager and fills in
 * the title, thumbnail, tags, progress bar and highlight. The adapter's selectedServiceId marks
 * the playing channel: setSelectedChannelServiceId swaps it and returns the rows the caller must
 * refresh, and onClickBody ignores taps on that channel. kidsLockReleased lets only the selected
 * channel show the real title of an adult program.
 */
package com.evtavik.btvmobile.zeta.media.info.live;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.LiveChannelListItemBinding;
import com.evtavik.btvmobile.databinding.LiveRankMadeTimeItemBinding;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;

import java.util.List;

public class ChannelItemAdapter extends ItemListAdapter<ChannelItemAdapter.ChannelItem> {
    /**
     * One checker is created per adapter and passed to every ChannelViewHolder it creates.
     */
    private AdultChecker adultChecker;
    /**
     * Service id of the channel shown as selected and now playing; null means no selection, so no
     * row is highlighted.
     */
    private String selectedServiceId;
    /**
     * Read in ChannelViewHolder.bind, so a change shows only once the affected rows are rebound.
     */
    private boolean kidsLockReleased;

    /**
     * One row of the channel list; viewType must be one of the constants below to get a holder.
     * The rank header row uses only rankMadeTime, and withRank makes a channel row show its
     * adapter position as its rank.
     */
    public static class ChannelItem extends AdapterItem {
        public LiveChannel channel;
        public boolean withRank;
        public String rankMadeTime;

        public static final int VIEW_TYPE_TIME_INFORM = 1;
        public static final int VIEW_TYPE_CHANNEL = 2;
        public static final int VIEW_TYPE_CHANNEL_4_GENRE = 3;
    }

    public ChannelItemAdapter(Context context) {
        adultChecker = new AdultChecker(context);
    }

    /**
     * Calls setSelectedChannelServiceId with the id that is already stored, so the previous and
     * new ids match and index 0 is the current row. It returns -1 when nothing is selected or the
     * channel is not in the list. For example, with items A,B,C and B selected, it returns 1.
     */
    public int getSelectedChannelPosition() {
        int oldPosition = -1;
        if (this.selectedServiceId != null) {
            int[] position = setSelectedChannelServiceId(selectedServiceId);
            if (position != null && position.length > 0) {
                oldPosition = position[0];
            }
        }
        LogWriter.debug("LiveChannelItemAdapter", "getSelectedChannelPosition() " + oldPosition);
        return oldPosition;
    }

    // Returns {index of the previously selected channel, index of the new channel}, -1 where not found.
    public int[] setSelectedChannelServiceId(String channelServiceId) {
        int[] indexes = new int[]{-1, -1};

        // The old id is kept before it is overwritten so its row can still be found for a refresh.
        String previousServiceId = selectedServiceId;
        this.selectedServiceId = channelServiceId;
        List<ChannelItem> items = getItems();
        // The new id is stored even when the list is null or empty, and the result is then
        // {-1,-1}.
        if (items != null && !items.isEmpty()) {
            int itemSize = items.size();
            for (int i = 0; i < itemSize; ++i) {
                ChannelItem item = items.get(i);
                if (item != null) {
                    // Skips rows that have no channel or no service id, such as the rank header
                    // row.
                    if (item.channel != null && !TextUtils.isEmpty(item.channel.serviceId)) {
                        // When previousServiceId is null this never matches, so the first
                        // selection leaves index 0 at -1.
                        if (item.channel.serviceId.equals(previousServiceId)) {
                            indexes[0] = i;
                        }

                        if (item.channel.serviceId.equals(channelServiceId)) {
                            indexes[1] = i;
                        }
                    }

                    // Stops early once both rows are found. For items A,B,C with B selected,
                    // passing C gives {1,2}; passing B again sets both entries at i=1.
                    if (indexes[0] != -1 && indexes[1] != -1) {
                        break;
                    }
                }
            }
        }

        return indexes;
    }

    /**
     * Lets the selected channel show the real title of an adult program instead of the masked
     * title; it takes effect only when rows are rebound.
     */
    public void setKidsLockReleased(boolean kidsLockReleased) {
        this.kidsLockReleased = kidsLockReleased;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder = null;

        Context context = parent.getContext();
        View itemView;
        switch (viewType) {
            case ChannelItem.VIEW_TYPE_CHANNEL:
                itemView = LayoutInflater.from(context).inflate(R.layout.view_live_channel_list_item, parent, false);
                holder = new ChannelViewHolder(itemView, adultChecker);
                break;
            case ChannelItem.VIEW_TYPE_TIME_INFORM:
                itemView = LayoutInflater.from(context).inflate(R.layout.view_live_rank_made_time_item, parent, false);
                holder = new RankTimeViewHolder(itemView);
                break;
            // The genre variant reuses the channel row layout. It sets the padding to 9dp left and
            // 14dp right with none at top or bottom, and uses smaller 11dip program text and 10dip
            // channel text.
            case ChannelItem.VIEW_TYPE_CHANNEL_4_GENRE:
                itemView = LayoutInflater.from(context).inflate(R.layout.view_live_channel_list_item, parent, false);
                View layoutChannel = itemView.findViewById(R.id.rl_whole_area);
                layoutChannel.setPadding(MTVUtils.changeDP2Pixel(context, 9.0), MTVUtils.changeDP2Pixel(context, 0.0), MTVUtils.changeDP2Pixel(context, 14.0), MTVUtils.changeDP2Pixel(context, 0.0));
                TextView tvProgramName = (TextView) itemView.findViewById(R.id.tv_program_name);
                tvProgramName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                TextView channelName = (TextView) itemView.findViewById(R.id.tv_channel_name);
                channelName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                holder = new ChannelViewHolder(itemView, adultChecker);
                break;

        }

        return holder;
    }

    /**
     * Static because it needs no adapter state; it only shows the item's rankMadeTime text.
     */
    public static class RankTimeViewHolder extends ItemViewHolder<ChannelItem> {
        private LiveRankMadeTimeItemBinding binding;

        public RankTimeViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void bind(ChannelItem item, int position) {
            if (item != null) {
                binding.tvRankMadeTime.setText(item.rankMadeTime);
            }
        }
    }

    /**
     * Inner, not static, because bind and onClickBody read the adapter's selectedServiceId and
     * kidsLockReleased, and bind also reads getItemCount.
     */
    public class ChannelViewHolder extends ItemViewHolder<ChannelItem> {
        private LiveChannelListItemBinding binding;
        private AdultChecker adultChecker;

        public ChannelViewHolder(View itemView, AdultChecker adultChecker) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            this.adultChecker = adultChecker;

        }

        @Override
        public void bind(ChannelItem item, int position) {
            // The item and holder are set on the binding before the channel check, so the layout
            // has its bound variables even when the row is left unfilled.
            binding.setItem(item);
            binding.setHolder(this);


            final LiveChannel channel = item.channel;
            Context context = itemView.getContext();
            if (channel == null || context == null) {
                return;
            }

            LiveProgram currentProgram = EPGManager.findCurrentProgram(channel);

            // Text shown when EPGManager finds no current program for the channel.
            CharSequence programName = itemView.getContext().getString(R.string.home_live_no_program_info);
            String ratingCd = "";
            String thumbImg = "";

            boolean isErosOnAir = AdultChecker.isErosChannel(channel);
            Bitmap bitmapLogo = MTVUtils.getChannelLogoImage(context, channel.channelImageName);
            // 8 is the value of View.GONE, so both tags stay hidden unless a current program
            // exists.
            int adultTagVisibility = 8;
            int onAirTagVisibility = 8;
            boolean isOnAir = false;
            int progress = 0;
            if (currentProgram != null) {
                // When the license check fails, the title is replaced by the blackout text below
                // and the progress stays 0.
                isOnAir = LiveUtils.isLicense(currentProgram);
                ratingCd = currentProgram.ratingCd;
                programName = currentProgram.programName;
                // A rating code of exactly "19" marks the program as adult for title masking.
                boolean isAdultLicense = "19".equals(ratingCd);

                if (isOnAir) {
                    // Replaces the adult title with the masked eros title unless the kids lock is
                    // released and this row is the selected channel.
                    if (adultChecker.isAdultScreenNeeded(isErosOnAir) && isAdultLicense) {
                        if (kidsLockReleased && !TextUtils.isEmpty(selectedServiceId) && selectedServiceId.equals(channel.serviceId)) {
                            programName = currentProgram.programName;
                        } else {
                            programName = context.getString(R.string.eros_title);
                        }
                    }
                } else {
                    // Uses the channel's own blackout comment, or the generic blackout text when
                    // that comment is empty.
                    programName = channel.orgaBlackoutComment;
                    if (TextUtils.isEmpty(programName)) {
                        programName = context.getString(R.string.channel_blockout_desc);
                    }
                }

                // Whether the adult tag shows is decided by AdultChecker.isAdultContent,
                // separately from the "19" check above.
                adultTagVisibility = AdultChecker.isAdultContent(ratingCd) ? View.VISIBLE : View.GONE;
                onAirTagVisibility = LiveUtils.isLiveStreamingOnAir(currentProgram) ? View.VISIBLE : View.GONE;

                // Channels with an extr code use the program's poster. CJ OTT channels pass the
                // custom poster with argument 23, CJ NVOD channels use extr_posterUrl as is, and
                // other channels pass the custom poster with argument 3. Channels without the code
                // use the channel's thumb image.
                if (!TextUtils.isEmpty(channel.channel_extr_cd)) {
                    if (LiveUtils.isCjOttChannel(channel)) {
                        thumbImg = ImageLoader.makeThumbnailUrl(currentProgram.extr_custom_posterUrl, 23, null);
                    } else if (LiveUtils.isCJNVODChannel(channel)) {
                        thumbImg = currentProgram.extr_posterUrl;
                    } else {
                        thumbImg = ImageLoader.makeThumbnailUrl(currentProgram.extr_custom_posterUrl, 3, null);
                    }
                } else {
                    thumbImg = ImageLoader.makeThumbnailUrl(channel.thumbTypImageName, 3, null);
                }


                // Progress through the program, from its start and end times, is shown only for
                // licensed programs; otherwise it stays 0.
                if (isOnAir) {
                    progress = MTVUtils.timeToPercent(currentProgram.startTime, currentProgram.endTime);
                }

            }

            // Leave room for the adult tag drawn over the start of the program name
            if (adultTagVisibility != View.GONE) {
                // Below API ICE_CREAM_SANDWICH_MR1 the title is indented by 21dp converted to
                // pixels; newer versions prefix six spaces instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    programName = MTVUtils.addIndentString(programName, MTVUtils.changeDP2Pixel(Btvmobile.getInstance(), 21));
                } else {
                    programName = "      " + programName;
                }
            }

            binding.tvProgramName.setText(programName);
            binding.tvChannelName.setText(channel.channelName);
            // The loader also gets the channel logo bitmap and the eros, on-air and rating values
            // for this row.
            ImageLoader.loadImage4LiveChannel(binding.ivwThumbnail, thumbImg, bitmapLogo, isErosOnAir, isOnAir, ratingCd);

            binding.ivAdultTag.setVisibility(adultTagVisibility);
            binding.pbProgressbar.setProgress(progress);
            binding.tvOnAirTag.setVisibility(onAirTagVisibility);

            // The chat tag needs both app-wide chat support and the channel's chatYn set to "Y".
            if (Btvmobile.isChattingSupported() && "Y".equals(channel.chatYn)) {
                binding.ivChattingTag.setVisibility(View.VISIBLE);
            } else {
                binding.ivChattingTag.setVisibility(View.GONE);
            }


            int freeTagVisibility = LiveUtils.isFreeChannel(channel) ? View.VISIBLE : View.GONE;
            binding.tvFreeTag.setVisibility(freeTagVisibility);

            // Only the row whose service id matches the selection is highlighted and shows the
            // now-playing marker.
            if (selectedServiceId != null && selectedServiceId.equals(channel.serviceId)) {
                binding.rlWholeArea.setSelected(true);
                binding.vNowPlaying.setVisibility(View.VISIBLE);
            } else {
                binding.rlWholeArea.setSelected(false);
                binding.vNowPlaying.setVisibility(View.GONE);
            }


            // Reset first because recycled holders may still show the tag from an earlier row.
            binding.ivRankingTopTag.setVisibility(View.GONE);
            // The rank shown is the adapter position itself. With the rank header at position 0,
            // the first channel is rank 1 and gets the top tag.
            if (item.withRank) {
                if (position == 1) {
                    binding.ivRankingTopTag.setVisibility(View.VISIBLE);
                }

                binding.tvRank.setVisibility(View.VISIBLE);
                binding.tvRank.setText(String.valueOf(position));

            } else {
                binding.tvRank.setVisibility(View.GONE);
            }

            // Only the last row shows the bottom spacer.
            if (getItemCount() - 1 == position) {
                binding.bottomDummy.setVisibility(View.VISIBLE);
            } else {
                binding.bottomDummy.setVisibility(View.GONE);
            }

        }

        /**
         * Click handler for a channel row, invoked with the row's item.
         */
        public void onClickBody(View v, ChannelItem item) {
            LogWriter.debug("LiveChannelItemAdapter", "onClickBody()");

            if (item != null && item.channel != null) {
                // Tapping the channel that is already selected does nothing.
                if (!TextUtils.isEmpty(selectedServiceId) && selectedServiceId.equals(item.channel.serviceId)) {
                    LogWriter.error("LiveChannelItemAdapter", "onClickBody() it's same channel. don't have to zapping.");
                    return;
                }

                // The current program's rating is passed to the adult check; it stays empty when
                // no program is found.
                LiveProgram currentProgram = EPGManager.findCurrentProgram(item.channel);
                String ratingCd = "";
                if (currentProgram != null) {
                    ratingCd = currentProgram.ratingCd;
                }

                // Opens live TV for the tapped service id through the adult and kids-lock check in
                // ItemViewHolder; selectedServiceId is not changed here.
                launchWithAdultCheck("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV", item.channel.serviceId, ratingCd,
                        LiveUtils.isErosChannel(item.channel));
            } else {
                LogWriter.error("LiveChannelItemAdapter", "onClickBody() invalid parameter");
            }
        }
    }
}
