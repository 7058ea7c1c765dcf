package com.evtavik.btvmobile.zeta2.view.my.sportschannels;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.MyTeamChannelsListItemBinding;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta2.view.my.ContentViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 나의 팀 채널 리스트 어댑터
 */
public class SportsChannelsAdapter extends RecyclerView.Adapter<ContentViewHolder> {

    /**
     * 아이템 목록
     */
    private List<SportsChannelItem> items;
    /**
     * 프레젠터 객체
     */
    private SportsChannelsContract.Presenter presenter;

    /**
     * 생성자
     */
    SportsChannelsAdapter(@NonNull SportsChannelsContract.Presenter presenter) {
        // 프레젠터 제공
        this.presenter = presenter;
        // 리스트 할당
        this.items = new ArrayList<>();
    }

    /**
     * 뷰 생성
     * @param parent ViewGroup
     * @param viewType 뷰 타입
     * @return ContentViewHolder
     */
    @NonNull
    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContentViewHolder holder;

        // Every type other than the channel row, including the dummy type, gets the bottom spacer
        // layout.
        if (viewType == SportsChannelItem.VIEW_TYPE_SPORTS_CHANNELS_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_my_team_channels_list_item, parent, false);
            holder = new ChannelViewHolder(view, presenter);

        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_common_recyclerview_bottom, parent, false);
            holder = new BottomViewHolder(view);
        }

        return holder;
    }

    /** 
     * 뷰 바인딩
     * @param holder ContentViewHolder
     * @param position 데이터 인덱스
     */
    @Override
    public void onBindViewHolder(@NonNull ContentViewHolder holder, int position) {
        // No type check is done here; the spacer holder ignores the item it is given.
        holder.bind(items.get(position));
    }

    /** 
     * 아이템 개수
     * @return 아이템 개수 반환
     */
    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    /**
     * 뷰 타입 반환
     * @param position 데이터 인덱스
     * @return 뷰 타입
     */
    @Override
    public int getItemViewType(int position) {
        // A null or empty list reports the dummy type; otherwise each item's own view type is
        // used.
        return (items == null || items.isEmpty()) ? SportsChannelItem.VIEW_TYPE_DUMMY : items.get(position).getViewType();
    }

    /**
     * 기존 데이터를 대체
     * @param items 데이터 목록
     */
    void replaceItems(@NonNull List<SportsChannelItem> items) {
        // The caller's list is kept by reference and nothing is notified; the caller must call
        // notifyDataSetChanged.
        this.items = items;
    }

    /**
     * 기존 데이터에 신규로 추가
     * @param item 신규로 추가된 데이터 항목 
     */
    void addItem(@NonNull SportsChannelItem item) {
        // The list can only be null if replaceItems was given null.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.add(item);
    }

    /**
     * 데이터 목록 가져오기
     * @return 데이터 목록
     */
    List<SportsChannelItem> getItems() {
        // The live list is returned, and the view and the presenter change it in place.
        return this.items;
    }

    /**
     * 하단 여백유지를 위한 Dummy 데이터 뷰 홀더
     */
    public static class BottomViewHolder extends ContentViewHolder<SportsChannelItem> {
        /**
         * 생성자
         * @param itemView ViewType 뷰
         */
        public BottomViewHolder(View itemView) {
            super(itemView);
        }
        /**
         * 데이터 바인딩
         * @param item 데이터 항목
         */
        @Override
        public void bind(SportsChannelItem item) {
        }

    }

    /**
     * 팀 채널 리스트 데이터 뷰 홀더
     */
    public static class ChannelViewHolder extends ContentViewHolder<SportsChannelItem> {

        /**
         * 프레젠터 객체
         */
        private SportsChannelsContract.Presenter presenter;
        /**
         * 항목 데이터 바인딩
         */
        private MyTeamChannelsListItemBinding binding;

        /**
         * 생성자
         * @param itemView ViewType 뷰
         */
        public ChannelViewHolder(View itemView, @NonNull SportsChannelsContract.Presenter presenter) {
            super(itemView);
            this.presenter = presenter;
            // Attaches the generated binding to the view that was already inflated in
            // onCreateViewHolder.
            binding = DataBindingUtil.bind(itemView);
        }

        /**
         * 데이터 바인딩
         * @param item 데이터 항목
         */
        @Override
        public void bind(SportsChannelItem item) {
            if (item == null) {
                return;
            }
            binding.setItem(item);
            binding.setHolder(this);

            // A null team image is turned into an empty string before the logo lookup.
            String teamImage = (item.teamImg != null) ? item.teamImg : "";
            Bitmap channelImage = MTVUtils.getChannelLogoImage(itemView.getContext(), teamImage);
            binding.ivTeamLogo.setImageBitmap(channelImage);
        }

        /**
         * 예약 버튼 클릭
         * @param view View
         */
        public void onClickReservation(View view) {
            LogWriter.debug("SportsChannelsItemAdapter", "onClickReservation()");
            binding.getItem();
            getAdapterPosition();
        }
                
        /**
         * 항목 영역 클릭
         * @param view View
         */
        public void onClickBody(View view) {
            LogWriter.debug("SportsChannelsItemAdapter", "onClickBody()");

            // The item is read from the binding rather than from the position, so the row's
            // currently bound item is used.
            SportsChannelItem item = binding.getItem();
            if (item == null) {
                return;
            }

            // Opens live TV on the item's serviceId, which is the channel number.
            MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV", item.serviceId)
                    .launch(view.getContext());
        }
    }
}
