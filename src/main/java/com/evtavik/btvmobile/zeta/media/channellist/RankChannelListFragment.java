/*
 * Turns the default channel-list page into a channel ranking. It creates an adapter with no items,
 * then requests the rank list from EPGManager once the layout is ready and again after each
 * refresh. The response is unwrapped through its first root grid and that grid's first sub-grid.
 * Each LIVE entry's serviceId is looked up in EPGManager, and channels that are found become grid
 * items in rank order while unknown ids are skipped. liveListInfo.itemList is rebuilt in place and
 * then handed to the adapter.
 */
package com.evtavik.btvmobile.zeta.media.channellist;

import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.card.CardInfoBuilder;
import com.evtavik.btvmobile.zeta.media.card.GridItem;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_101;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;

import java.util.ArrayList;

public class RankChannelListFragment extends ChannelListDefaultFragment {
    private static final String TAG = "ChannelListRankFragment";

    @Override
    protected ChannelListAdapter clearLoading() {
        LogWriter.debug(TAG, "createAdapter()");
        
        // The adapter starts with null items, and rows arrive later through setItems in the loader
        // callback.
        return new ChannelListAdapter(getActivity(), null);
    }

    //
    // Adapter 생성 후...
    //
    @Override
    protected void onLayoutReady() {
        LogWriter.debug(TAG, "onAdapterCreated()");
        
        bindView2();
    }

    @Override
    protected void onRefreshComplete2() {
        LogWriter.debug(TAG, "onRefreshComplete()");
        
        bindView2();
    }
    
    private void bindView2() {
        LogWriter.debug(TAG, "requestChannelRankList()");

        DataLoader<ResponseNSMXPG_101> loader = new DataLoader<ResponseNSMXPG_101>() {

            @Override
            public void onDataChanged(ResponseNSMXPG_101 data) {
                LogWriter.debug(TAG, "requestChannelRankList::onDataChanged()");

                // These fields are inherited from ChannelListDefaultFragment. If either is
                // missing, the response is dropped and the current rows stay.
                if (liveListInfo == null || adapter == null) {
                    LogWriter.error(TAG, "requestChannelRankList::onDataChanged() mLiveListInfo or mListAdapter is null.");
                    return;
                }

                if (data == null || data.grids == null || data.grids.isEmpty()) {
                    LogWriter.error(TAG, "requestChannelRankList::onDataChanged() grids is empty.");
                    return;
                }

                // Only the first root grid, and below it only the first sub-grid, are read. Any
                // further grids are ignored.
                ResponseNSMXPG_101.RootGrids rootGrids = data.grids.get(0);
                if (rootGrids == null || rootGrids.grids == null || rootGrids.grids.isEmpty()) {
                    LogWriter.error(TAG, "requestChannelRankList::onDataChanged() grids is empty.");
                    return;
                }

                ResponseNSMXPG_101.SubGrids subGrids = rootGrids.grids.get(0);
                if (subGrids == null || subGrids.LIVE == null || subGrids.LIVE.isEmpty()) {
                    LogWriter.error(TAG, "requestChannelRankList::onDataChanged() live grids is empty.");
                    return;
                }

                // position counts only the channels that were added, so indices stay contiguous.
                // If the second of three entries is unknown, the two added items get 0 and 1.
                int position = 0;
                EPGManager epgManager = EPGManager.getInstance();
                if (epgManager == null) {
                    LogWriter.error(TAG, "requestChannelRankList::onDataChanged() EPGManager is empty.");
                    return;
                }

                // The list is emptied before refilling, so repeated refreshes do not pile up
                // entries. A null list is replaced with a new one.
                if (liveListInfo.itemList != null) {
                    liveListInfo.itemList.clear();
                } else {
                    liveListInfo.itemList = new ArrayList<>();
                }
                
                for (ResponseAPIPLiveGrids grid : subGrids.LIVE) {
                    LiveChannel channel = epgManager.getLiveChannel(grid.serviceId);
                    if (channel != null) {
                        GridItem item = CardInfoBuilder.getCardItemInfo(203, "4", position, channel);

                        liveListInfo.addChannelItem(item);

                        position++;
                    }
                }
                
                adapter.setItems(liveListInfo.itemList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onDataChangeFailed(LoaderException error) {
                // A failure is only logged, and the list keeps its previous contents.
                LogWriter.error(TAG, "requestChannelRankList::onDataChangeFailed()");
            }
        };

        EPGManager epgManager = EPGManager.getInstance();
        // Without an EPGManager no request is made, and the list stays as it was.
        if (epgManager != null) {
            epgManager.requestChannelRankList(true, loader);
        }
    }
}
