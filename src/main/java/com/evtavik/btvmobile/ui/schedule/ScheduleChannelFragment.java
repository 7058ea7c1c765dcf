/*
 * Shows all live channels in a four-column grid grouped into genre sections, and opens a channel's
 * detail page on click. clearLoading builds the grid, then either shows EPGManager's cached
 * channels at once or requests whichever of the channel list and genre codes is missing. Each
 * request sets its own loading flag, and the matching listener clears it and shows the channels
 * only if the other request is not still pending. showChannels puts each channel into the bucket
 * for its genre's index in genreCodes and adds one adapter section per non-empty bucket. The
 * listeners return early once the view is destroyed, and onDestroyView drops the adapter and
 * layout manager.
 */
package com.evtavik.btvmobile.ui.schedule;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_001;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_007;

import java.util.ArrayList;
import java.util.List;

/**
 * Schedule Channel fragment.
 */
public class ScheduleChannelFragment extends BaseFragment{
    private Context context = null;
    private Btvmobile app = null;

    /**
     * Holds one list per entry of genreCodes, in the same order, so a bucket's index is also the
     * index of its section name.
     */
    private ArrayList<ArrayList<LiveChannel>> genreChannelLists;
    private List<ResponseNSMEPG_007.CodeInfo> genreCodes = null;

    private GridLayoutManager layoutManager = null;
    private ScheduleChannelGridAdapter gridAdapter = null;

    @BindView(R.id.recyclerview_schedule_channel) RecyclerView mListView;

    /** epg 정보 수신시까지 로딩 */
    private boolean epgLoading;
    /** 카테고리 정보 수신시까지 로딩 */
    private boolean genreLoading;

    /**
     * True from onCreateView until the next onPause, so onStart rebuilds the grid only on the
     * first start after the view is created, not when the fragment returns from a pause.
     */
    private boolean resumed = false;

    public View.OnClickListener mOnItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            LogWriter.debug("ScheduleChannelFragment", "mOnItemClickListener::onClick()");

            // getPosition expects a direct child of the RecyclerView. Only items that are
            // LiveChannel objects open anything; other grid entries are ignored.
            int position = layoutManager.getPosition(v);
            Object object = gridAdapter.getItem(position);
            if (object instanceof LiveChannel) {
                final LiveChannel channel = (LiveChannel) object;
                onChannelClicked(channel);
            }
        }
    };

    private DataLoader<ResponseNSMEPG_001> epgListener = new DataLoader<ResponseNSMEPG_001>() {

        @Override
        public void onDataChanged(ResponseNSMEPG_001 data) {
            LogWriter.debug("ScheduleChannelFragment", "mEPGInfoListener::onDataChanged()");

            // 이력/편성정보 수신 완료
            epgLoading = false;

            if (isDestroyView()) {
                return;
            }

            // If genre codes are still loading, this skips showing; the genre listener shows the
            // channels later from EPGManager's list.
            if(!genreLoading) {
                List<LiveChannel> channelList = data.channels;
                showChannels(channelList);
                stopLoading();
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            LogWriter.error("ScheduleChannelFragment", "mEPGInfoListener::onDataChangeFailed()");

            // 이력/편성정보 수신 완료
            epgLoading = false;

            if (isDestroyView()) {
                return;
            }

            // On failure no channel list is shown; handleError gets false here and true for a
            // genre failure.
            handleError(e, false);
            stopLoading();
        }
    };


    private DataLoader<ResponseNSMEPG_007> genreListener = new DataLoader<ResponseNSMEPG_007>() {

        @Override
        public void onDataChanged(ResponseNSMEPG_007 data) {
            LogWriter.debug("ScheduleChannelFragment", "mEPGGenreCodeListener::onDataChanged()");

            // 카테고리 정보 수신 완료
            genreLoading = false;

            if (isDestroyView()) {
                return;
            }

            // Loading is stopped before the check. If the EPG request is still pending, its own
            // listener shows the channels when it arrives.
            stopLoading();
            genreCodes = data.codeInfos;
            if(!epgLoading)	{
                // The channels come from EPGManager rather than from this response, because the
                // genre response carries only codes.
                List<LiveChannel> channelList = EPGManager.getInstance().getAllLiveChannelList();
                showChannels(channelList);
                stopLoading();
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            LogWriter.error("ScheduleChannelFragment", "mEPGGenreCodeListener::onDataChangeFailed()");

            // 카테고리 정보 수신 완료
            genreLoading = false;

            if (isDestroyView()) {
                return;
            }

            stopLoading();
            handleError(e, true);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogWriter.debug("ScheduleChannelFragment","onCreateView()");
        this.context = getActivity();
        this.app = (Btvmobile)getActivity().getApplicationContext();
        this.genreCodes = EPGManager.getInstance().getGenreCodeList();

        this.resumed = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogWriter.debug("ScheduleChannelFragment","onActivityCreated()");
    }

    @Override
    protected void initViews() {
        getLayoutId();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.schedule_channel;
    }

    @Override
    public void onStart() {
        super.onStart();

        if(this.resumed) {
            this.clearLoading();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        this.resumed = false;
    }

    @Override
    public void onDestroyView() {
        this.resumed = false;

        // The adapter is emptied before both references are dropped; clearLoading must run again
        // before the grid is used.
        this.gridAdapter.removeAll();
        this.layoutManager = null;
        this.gridAdapter = null;
        if (this.genreChannelLists != null) this.genreChannelLists = null;

        // Cancelling the pending EPG request keeps its listener from running for this view; the
        // isDestroyView checks handle any callbacks that still arrive.
        this.epgListener.cancelRequest();
        super.onDestroyView();
    }

    private void clearLoading() {
        LogWriter.debug("ScheduleChannelFragment", "onActivityCreated()");

        this.resetGenreLists();
        this.layoutManager = new GridLayoutManager(this.context, 4);
        // Items whose view type is 0 or 9 span all four columns; every other item takes one
        // column.
        this.layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(gridAdapter!=null&&(gridAdapter.getItemViewType(position) == 0 || gridAdapter.getItemViewType(position) == 9)){
                    return layoutManager.getSpanCount();
                }

                return 1;
            }
        });
        this.layoutManager.scrollToPosition(0);

        this.gridAdapter = new ScheduleChannelGridAdapter(this.context, mOnItemClickListener);
        this.mListView.setClickable(true);
        this.mListView.setLayoutManager(this.layoutManager);
        this.mListView.setHasFixedSize(true);
        this.mListView.setAdapter(this.gridAdapter);

        List<LiveChannel> channelList = EPGManager.getInstance().getAllLiveChannelList();

        // Cached data is shown only when both the channel list and the genre codes exist.
        // Otherwise only the missing piece is requested, and the listeners do the showing.
        if((channelList != null && !channelList.isEmpty()) && this.genreCodes != null) {
            this.showChannels(channelList);
        } else {
            if (channelList == null || channelList.isEmpty()) {
                loadEpgAll();
            }

            if (this.genreCodes == null) {
                loadGenreCodes();
            }
        }
    }

    /**
     * Click Listener for channel Click event.
     *
     * @param channel an item for schedule channel clicked.
     */
    private void onChannelClicked(final LiveChannel channel) {
        LogWriter.debug("ScheduleChannelFragment", "clickNextDetailPage()");

        final String serviceId = channel.serviceId;
        final boolean isEros = LiveUtils.isErosChannel(channel);

        // A channel without a service id does nothing on click.
        if (serviceId == null || serviceId.length() <= 0) {
            return;
        }

        // If startAdultCheck returns 0, the detail opens at once. For any other result, opening is
        // left to the callback, which opens it only on success.
        if (isEros) {// 성인 채널은 진입 전, 성인에 대한 권한 체크를 한다.

            AdultChecker adultChecker = new AdultChecker(getContext());
            if (adultChecker.startAdultCheck(isEros, "19", null, new AdultChecker.KidsLockListener() {

                @Override
                public void onKidsLockResult(Object data, boolean success) {

                    if (success) {
                        openChannelDetail(serviceId, isEros);
                    }
                }
            }) == 0) {
                openChannelDetail(serviceId, isEros);
            }
        } else {
            openChannelDetail(serviceId, isEros);
        }
    }

    private void openChannelDetail(String serviceId, boolean isEros) {
        // The host activity must be a ScheduleActivity, or this cast throws ClassCastException.
        LogWriter.debug("ScheduleChannelFragment", "startChangeFragment()");
        ((ScheduleActivity) getActivity()).moveNextChannelDetails(serviceId, isEros);
    }

    private void loadEpgAll() {
        LogWriter.debug("ScheduleChannelFragment", "requestEPGAll()");

        // The flag is set before the request, so a genre response that arrives first waits for
        // this one.
        epgLoading = true;
        startLoading();
        EPGManager.getInstance().requestEPGAll(true, true, epgListener);
    }

    private void loadGenreCodes() {
        LogWriter.debug("ScheduleChannelFragment", "requestGenreCodeList()");

        genreLoading = true;
        startLoading();
        EPGManager.getInstance().requestGenreCodeList(genreListener);
    }

    private void showChannels(List<LiveChannel> tmpChannelList) {
        LogWriter.debug("ScheduleChannelFragment", "setupChannelList()");

        List<LiveChannel> channelList = tmpChannelList;
        if (channelList == null) {
            channelList = new ArrayList<LiveChannel>();
        }

        if (gridAdapter == null) {
            gridAdapter = new ScheduleChannelGridAdapter(context, mOnItemClickListener);
        }

        // Clearing and refreshing here, and again after grouping, removes the old sections before
        // the new ones are added.
        gridAdapter.removeAll();
        gridAdapter.notifyDataSetChanged();

        resetGenreLists();

        for (int i = 0; i < channelList.size(); i++) {
            LiveChannel channel = channelList.get(i);
            // A negative index means the genre is not in genreCodes, and such channels are
            // skipped, as are channels whose genre code is "800".
            int genreIndex = ScheduleDateUtils.getGenreIndex(channel.genreCd, genreCodes);

            if (genreIndex >= 0) {// 잘못된 장르정보가 전송되었을 경우, 해당 채널을 표시하지 않음
                ArrayList<LiveChannel> genreList = genreChannelLists.get(genreIndex);

                if(genreList != null && !"800".equals(channel.genreCd)){
                    genreList.add(channel);
                }
            }
        }

        // 채널의 장르정보에 따라 해당하는 화면에 채널이 추가되도록.

        gridAdapter.removeAll();
        gridAdapter.notifyDataSetChanged();

        // Worked example: codes A, B, C with channels in A, C and C give section A with one
        // channel and section C with two; B stays empty and gets no section.
        for (int i = 0; i < genreChannelLists.size(); i++) {
            if ((genreChannelLists.get(i).size() > 0 && !"800".equals(genreChannelLists.get(i).get(0).genreCd))){
                gridAdapter.addSection(genreCodes.get(i).cdName, genreChannelLists.get(i));
            }
        }

        // A final section with no title and no channels is appended after the genre sections on
        // every call.
        gridAdapter.addSection(null, null);
        stopLoading();
        gridAdapter.notifyDataSetChanged();
    }

    private void resetGenreLists() {
        if (genreChannelLists == null) {
            genreChannelLists = new ArrayList<ArrayList<LiveChannel>>();
        } else {
            genreChannelLists.clear();
        }

        // When there are no genre codes, no buckets are created.
        int codeSize = genreCodes != null ? genreCodes.size() : 0;

        for (int i = 0; i < codeSize; i++) {
            genreChannelLists.add(new ArrayList<LiveChannel>());
        }
    }
}
