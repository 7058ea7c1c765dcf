/*
 * Feeds the favorite channel list: the adapter keeps a list of ChannelItem that the activity fills
 * through addItem and clearItems, and it creates either a channel-row holder or a bottom holder
 * from each item's view type. ChannelItemViewHolder binds a row: the favorite icon, a program
 * title chosen by on-air, license and adult rules, a thumbnail URL chosen by channel kind, the
 * tags and the progress bar. Clicks on the favorite, subscribe and body areas read the bound item
 * back from the data binding. They then either hand it to the shared presenter or launch live
 * playback.
 */
package com.evtavik.btvmobile.zeta2.view.my.channels;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.databinding.ViewMyChannelsListItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList;
import com.evtavik.btvmobile.zeta2.view.my.ContentViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChannelsAdapter extends RecyclerView.Adapter<ContentViewHolder> {
    private static final String TAG = "ChannelsItemAdapter";

    /**
     * Starts empty. addItem and clearItems change it without notifying, so callers must trigger a
     * notify afterwards for the list to redraw.
     */
    private List<ChannelItem> items; // 데이터 집합
    private ChannelsContract.Presenter presenter;

    ChannelsAdapter(ChannelsContract.Presenter presenter) {
        this.presenter = presenter;
        this.items = new ArrayList<>();
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // LAYOUT
        ContentViewHolder viewHolder;
        // Every type other than the channel-row type, including the dummy 0, gets the bottom
        // layout.
        if (viewType == ChannelItem.VIEW_TYPE_CHANNELS_ITEM) {
            // 카드 아이템 레이아웃
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_my_channels_list_item, parent, false);
            viewHolder = new ChannelItemViewHolder(view, presenter);
        } else {
            // bottom 레이아웃
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_common_recyclerview_bottom, parent, false);
            viewHolder = new BottomViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        // position must be below getItemCount; the item goes to whichever holder type
        // onCreateViewHolder chose for its view type.
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The empty check only covers a call made while the count is zero; otherwise each item's
        // own view type is returned.
        return items == null || items.isEmpty() ? ChannelItem.VIEW_TYPE_DUMMY : items.get(position).getViewType();
    }

    void addItem(ChannelItem item) {
        if (null == items) {
            items = new ArrayList<>();
        }
        // Duplicates are kept, with no check for a channel that is already present.
        items.add(item);
    }

    void clearItems() {
        if (null != items) {
            items.clear();
        }
    }

    List<ChannelItem> getItems() {
        return items;
    }


    /**
     * 하단 더보기 영역 뷰홀더 클래스
     */
    public static class BottomViewHolder extends ContentViewHolder<ChannelItem> {

        public BottomViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The bottom row ignores the item and shows only its layout's fixed content.
         */
        @Override
        public void bind(ChannelItem item) {
            // No operation.
        }
    }

    /**
     * 실 아이템 영역 뷰홀더 클래스
     */
    public static class ChannelItemViewHolder extends ContentViewHolder<ChannelItem> {
        private ChannelsContract.Presenter presenter;

        private ViewMyChannelsListItemBinding binding;
        private AdultChecker adultChecker;

        public ChannelItemViewHolder(View itemView, ChannelsContract.Presenter presenter) {
            super(itemView);
            this.presenter = presenter;
            binding = DataBindingUtil.bind(itemView);
            // One checker per holder, created with the row's context and reused across binds.
            adultChecker = new AdultChecker(itemView.getContext());
        }

        @Override
        public void bind(ChannelItem item) {
            if (null == item) {
                return;
            }

            //크리에이터 아이콘 표시 : 외부채널 분기판단
            if (item.channelExtrCd != null && item.channelExtrCd.equals("2")) {//외부채널 && 크리에이터(VOD & NVOD)
                // Code "2" matches EXTERNAL_TYPE_LIVE_STREAMING. Those channels show the creator
                // icon in place of the regular one, and either icon is selected when isFavorite is
                // false.
                binding.iconCreatorFavorite.setVisibility(View.VISIBLE);
                binding.iconFavorite.setVisibility(View.GONE);
                binding.iconCreatorFavorite.setSelected(!item.isFavorite);
            } else {//일반채널
                binding.iconFavorite.setVisibility(View.VISIBLE);
                binding.iconCreatorFavorite.setVisibility(View.GONE);
                binding.iconFavorite.setSelected(!item.isFavorite);
            }

            // Setting the item here is what the click handlers later read back through
            // binding.getItem().
            binding.setItem(item);
            binding.setHolder(this);

            ResponseAPIPLiveProgramList nowProgramObject = null;
            if (item.programs != null) {
                nowProgramObject = item.programs.get(0);
            }
            // With no current program, binding stops after the icons and the item, so the title,
            // thumbnail, tags and progress views are not updated for this item.
            if (nowProgramObject == null) return;

            // isLive here comes from the license check on contPocCd, not from the program's isLive
            // flag, which drives the ON AIR tag.
            boolean isLive = LiveUtils.isLicense(nowProgramObject.contPocCd);
            boolean isAdult = item.isErosChannel();

            // 프로그램 이름 표시 ---------------------
            Context context = itemView.getContext();
            String programName = nowProgramObject != null ? nowProgramObject.programName : context.getString(R.string.home_live_no_program_info);
            boolean isAdultContent = "19".equals(nowProgramObject.ratingCd);

            //크리에이터 채널이 라이브 중이 아닐 때는 프로그램 이름 + 's 라이브
            if ("2".equals(item.channelExtrCd) && !"Y".equals(nowProgramObject.isLive)) {
                // Order matters here. A live-streaming channel whose program is not on air shows
                // its program name plus "'s 라이브", even if unlicensed or adult. Otherwise an
                // unlicensed program shows the blackout comment or the default text. Only a
                // licensed program rated "19", where
                // adultChecker.isAdultScreenNeeded(item.isAdult) is true, shows the restricted
                // title.
                programName = nowProgramObject.programName + "'s 라이브";
            } else if (!isLive) {
                programName = item.orgaBlackoutComment;
                if (TextUtils.isEmpty(programName)) {
                    programName = itemView.getContext().getString(R.string.channel_blockout_desc);
                }
            } else if (adultChecker.isAdultScreenNeeded(item.isAdult) && isAdultContent) {
                programName = itemView.getContext().getString(R.string.eros_title); // 미성년자 시청불가[19금 or Eros채널]
            }

            binding.tvProgramName.setText(programName != null ? programName : "");
            // ---------------------------------------------------------------------
            // 채널 로고 이미지 표시
            Bitmap channelLogo = MTVUtils.getChannelLogoImage(binding.getRoot().getContext(), item.channelImageName != null ? item.channelImageName : "");
            // 채널 메인 이미지 표시
            String thumbnailUrl = item.isExternalChannel() ?
                    (item.isCjOttChannel() ? ImageLoader.makeThumbnailUrl(nowProgramObject.extrCustomPosterUrl != null ? nowProgramObject.extrCustomPosterUrl : "", 23, "") :
                            (item.isCjNVODChannel() ? nowProgramObject.extrPosterUrl != null ? nowProgramObject.extrPosterUrl : "" :
                                    ImageLoader.makeThumbnailUrl(nowProgramObject.extrCustomPosterUrl != null ? nowProgramObject.extrCustomPosterUrl : "", 3, "")))
                    : ImageLoader.makeThumbnailUrl(item.thumbTypImageName != null ? item.thumbTypImageName : "", 3, "");

            // The thumbnail depends on the channel kind. An OTT-coded channel wraps
            // extrCustomPosterUrl with 23, and an NVOD channel with code "10" uses extrPosterUrl
            // as is. Any other external channel wraps extrCustomPosterUrl with 3, and a regular
            // channel wraps thumbTypImageName with 3; null sources become empty strings.
            ImageLoader.loadImage4LiveChannel(binding.ivwThumbnail, thumbnailUrl, channelLogo, isAdult, isLive, nowProgramObject.ratingCd);

            // 채팅 태그 표시 처리
            boolean isChatTag = CommonHelper.getBooleanUppercaseYN(item.chatYn);

            // 무료 태그 표시 처리
            boolean isFreeTag = CommonHelper.getBooleanUppercaseYN(item.freeYn);

            // 현재 방송 여부 체크 처리(ON AIR)
            boolean isCurrentBroadCasting = CommonHelper.getBooleanUppercaseYN(item.programs != null && item.programs.get(0) != null ? item.programs.get(0).isLive : "N");
            // ON AIR follows the first program's isLive flag, which is read as "N" when the list
            // or its first entry is null.
            binding.tvOnAirTag.setVisibility(isCurrentBroadCasting ? View.VISIBLE : View.GONE);
            binding.ivChatTag.setVisibility(isChatTag ? View.VISIBLE : View.GONE);
            binding.tvTag.setVisibility(isFreeTag ? View.VISIBLE : View.GONE);

            // 프로그레스 처리
            String startTime = DateTimeUtils.getDateToTime(item.programs.get(0).startTime);
            String endTime = DateTimeUtils.getDateToTime(item.programs.get(0).endTime);
            // Unlicensed programs always show 0 percent. Otherwise the percent comes from the
            // first program's start and end, converted by DateTimeUtils.getDateToTime.
            int selectedPercent = isLive ? MTVUtils.timeToPercent(startTime, endTime) : 0;
            binding.pbProgress.setProgress(selectedPercent);

            // 19금 정보 표시
            int tagVisibility = AdultChecker.isAdultContent(nowProgramObject.ratingCd) ? View.VISIBLE : View.GONE;
            // The 19 tag follows the program rating alone, whatever title rule was applied above.
            binding.iv19Tag.setVisibility(tagVisibility);
        }

        /**
         * 즐겨찾기 클릭 처리
         */
        public void onClickFavorite(View view) {
            LogWriter.d(TAG, "onClickFavorite()");
            ChannelItem item = binding.getItem();
            // The presenter receives the item last bound to this holder, together with the clicked
            // view.
            presenter.processFavoriteContent(item, view);
        }

        /**
         * 채널 구독 클릭 처리
         */
        public void onClickSubscribe(View view) {
            LogWriter.d(TAG, "onClickSubscribe()");
            ChannelItem item = binding.getItem();
            presenter.processSubscribeContent(item, view);
        }

        /**
         * 본문 영역 클릭
         */
        public void onClickBody(View view) {
            LogWriter.d(TAG, "onClickBody()");

            ChannelItem item = binding.getItem();

            if (null == item) {
                return;
            }

            //  미디어 상세 진입(Live TV)
            if (null != item.programs && null != item.programs.get(0)) {
                // 외부채널(크리에이터)에서 방송중이 아닐경우 시청불가 표시
                if ("2".equals(item.channelExtrCd) && !"Y".equals(item.programs.get(0).isLive)) {
                    // A live-streaming channel whose current program is not on air shows a toast
                    // and opens nothing.
                    Toast.makeText(binding.getRoot().getContext(), "지금은 방송 중이 아닙니다.", Toast.LENGTH_SHORT).show();
                    return;
                }
                String parentalRate = item.programs != null && !item.programs.isEmpty() ? item.programs.get(0).ratingCd : "0";
                // The first program's rating, the service ID and the channel's adult flag go to
                // launchWithAdultCheck with the live TV media type string.
                launchWithAdultCheck("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV", item.serviceId, parentalRate, item.isErosChannel());
            }
        }
    }
}
