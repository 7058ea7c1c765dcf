/*
 * Lets the user pick several baseball stadium feeds to watch together. The constructor chooses a
 * landscape or portrait layout by dialog type, broadcasts an orientation lock and requests stadium
 * state. The response fills a StadiumStatusAdapter with the home-stadium items first and the other
 * stadiums after them, pre-checking those whose service id appears in the options' list.
 * multiViewList holds the checked items, is shared with the adapter through the MultiViewListener
 * methods, and drives the ok button color. Ok with at least two checked sends the joined service
 * ids to the right-click listener; cancel unlocks orientation and dismisses.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.factory;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums.TrackingScreen;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DialogConfig;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks.OnLeftClickListener;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks.OnRightClickListener;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.stadium.StadiumStatusAdapter;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.stadium.StadiumStatusAdapter.MultiPlayItem;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.stadium.StadiumStatusAdapter.MultiViewListener;
import com.evtavik.btvmobile.zeta.model.manager.SpecialManager;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_114;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball.ResponseAPIPStadiumGrids;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * OMultiPlayListDialog
 *
 * OMultiPlayListDialog.java
 *
 */

public class OMultiPlayListDialog extends BaseFactoryDialog implements MultiViewListener {

    private DefaultDialogOptions params;

    @BindView(R.id.custom_dialog_bottom_ok)
    Button mMultiPlayBtn;


    private LinearLayoutManager layoutManager;

    private StadiumStatusAdapter adapter;

    /**
     * Checked items; ok acts only when this holds more than one. It is reset to null on close, and
     * several paths recreate it when it is null.
     */
    private ArrayList<MultiPlayItem> multiViewList;


    @BindView(R.id.multi_play_channel_list)
    RecyclerView mRecyclerView;

    private OnLeftClickListener leftClickListener;
    private OnRightClickListener rightClickListener;
    private Context context;

    /**
     * Instantiates a new multi play list dialog.
     *
     * @param context the context
     * @param config  the config
     */
    public OMultiPlayListDialog(Context context, DialogConfig config) {
        super(context, config);
        // The cast requires a DefaultDialogOptions; the layout choice below depends on its dialog
        // type.
        this.params = (DefaultDialogOptions) config;

        int layoutId;
        // 다이얼로그 타입 1019 는 가로 레이아웃을 사용한다.
        if( params.getDialogType() == 1019 ){
            layoutId = R.layout.custom_dialog_multiview_list_land;
        }else{
            layoutId = R.layout.custom_dialog_multiview_list_port;
        }

        // 다이얼로그가 떠 있는 동안 화면 회전을 고정한다.
        MediaUtil.broadcastOrientationLockedChanged(getContext(), true);

        setContentView(layoutId);
        this.context = context;

        multiViewList = new ArrayList<>();

        // Uses the context and params set above, and returns without requesting if either is null.
        loadStadiumGrids();

        initViews();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViews() {

        ButterKnife.bind(this, OMultiPlayListDialog.this);

        // Type 1019 pairs the landscape layout with a two-column vertical grid; every other type
        // gets a single vertical list.
        if( params != null && params.getDialogType() == 1019 ){
            layoutManager = new GridLayoutManager(context,2, GridLayoutManager.VERTICAL, false);
        }else{
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        }

        adapter = new StadiumStatusAdapter();

        // Assign the adapter to the recycler view,
        // and provide a layout manager to the recycler view
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(layoutManager);

        multiViewList = null;

        leftClickListener = params.getLeftClickListener();
        rightClickListener = params.getRightClickListener();

        /* 초기화 */
        if (params.isDismissByOutsideTouchPrevented()) {
            setCanceledOnTouchOutside(false);
        }
    }

    @OnClick(R.id.custom_dialog_bottom_ok)
    public void onClickOk() {
        // With fewer than two checked items ok does nothing, and the dialog stays open.
        if(this.getMultiViewList() != null && this.getMultiViewList().size() > 1){
            if(rightClickListener != null && adapter != null){

                ArrayList<MultiPlayItem> multiViewList = this.getMultiViewList();
                StringBuilder serviceIdBuilder = new StringBuilder("");

                StringBuilder teamCodeBuilder = new StringBuilder("");
                for (int i = 0; i < multiViewList.size(); i++)
                {
                    MultiPlayItem multiPlayItem = multiViewList.get(i);
                    // Every id is followed by a colon, including the last, so ids A and B give
                    // A:B:.
                    serviceIdBuilder.append(multiPlayItem.serviceId +":");
                    teamCodeBuilder.append(multiPlayItem.leftTeamCd);
                    teamCodeBuilder.append("vs");
                    teamCodeBuilder.append(multiPlayItem.rightTeamCd);

                    // A bar goes only between pairs, so two items give L1vsR1|L2vsR2.
                    if( i < multiViewList.size()-1 ){
                        teamCodeBuilder.append("|");
                    }
                }
                // The score and watched arguments are fixed at 0 and false; only the joined ids
                // carry the choice.
                rightClickListener.onClickRight(serviceIdBuilder.toString(), 0, false);

                AppLogger.logging(getContext(), TrackingScreen.MULTI_VIEW, teamCodeBuilder.toString());
            }

            this.multiViewList = null;
            dismiss();
        }
    }

    @OnClick(R.id.custom_dialog_bottom_btn_cancel)
    public void onClickCancel() {
        if(leftClickListener != null){
            leftClickListener.onClickLeft();
        }

        // Cancel asks for the system UI to be hidden and releases the orientation lock broadcast
        // in the constructor.
        MediaUtil.requestHideSystemUi(getContext());

        // 화면 회전 고정을 해제한다.
        MediaUtil.broadcastOrientationLockedChanged(getContext(), false);

        this.multiViewList = null;
        dismiss();
    }

    private void loadStadiumGrids(){
        if( context == null || params == null ){
            return;
        }

        // The list is read untyped: indices 0 and 1 are passed as strings to the stadium request,
        // and indices from 2 up are the preselected service ids matched in refineStadiumItems. A
        // list with fewer than two entries throws IndexOutOfBoundsException.
        final ArrayList serviceList = params.getArrayList();
        SpecialManager.getInstance(context).requestStadiumCondition("KBO", (String) serviceList.get(0), (String) serviceList.get(1), new DataLoader<ResponseNSMXPG_114>() {
            @Override
            public void onDataChanged(ResponseNSMXPG_114 model) {
                try {

                    List<MultiPlayItem> onAir = null;
                    List<MultiPlayItem> offAir = null;

                    for(Iterator<ResponseNSMXPG_114.RootGrids> gridItrator = model.grids.iterator(); gridItrator.hasNext();){

                        ResponseNSMXPG_114.RootGrids rootGrid = gridItrator.next();
                        // Root grids with no sub-grids are skipped, and only the first sub-grid of
                        // each is read.
                        if(rootGrid.grids == null || rootGrid.grids.isEmpty()){
                            continue;
                        }

                        ResponseNSMXPG_114.SubGrids stadiumStateGrid = rootGrid.grids.get(0);

                        // HOMESTADIUM / STADIUM 추출.
                        if ("STADIUM".equals(rootGrid.section) ) {

                            if (stadiumStateGrid != null && stadiumStateGrid.HOMESTADIUM != null) {
                                // A home stadium replaces multiViewList with a fresh list whose
                                // first element is the first home item, which refineStadiumItems
                                // marks checked. An empty home list returns null, and the get then
                                // throws into the catch below.
                                multiViewList = new ArrayList<>();
                                onAir = refineStadiumItems(stadiumStateGrid.HOMESTADIUM, null);
                                multiViewList.add(onAir.get(0));
                            }

                            if (stadiumStateGrid != null && stadiumStateGrid.STADIUM != null) {
                                // Other stadiums are checked, and appended to multiViewList, only
                                // when their service id is among the preselected ids.
                                offAir = refineStadiumItems(stadiumStateGrid.STADIUM, serviceList);
                            }

                        }
                    }

                    if(adapter != null) {

                        if (onAir != null) {
                            for (MultiPlayItem item : onAir) {
                                adapter.addItem(item);
                            }
                        }

                        if (offAir != null) {
                            for (MultiPlayItem item : offAir) {
                                adapter.addItem(item);
                            }
                        }

                        adapter.notifyDataSetChanged();


                        mMultiPlayBtn.setTextColor( ContextCompat.getColor(context,( multiViewList != null && multiViewList.size() < 2 ) ? R.color.c_cecece : R.color.c_f99d1a));
                    }
                } catch(Exception e){
                    // Any exception while parsing, such as a missing grids list, shows a retry
                    // toast and closes the dialog.
                    e.printStackTrace();
                    MTVUtils.showToast(context, context.getString(R.string.error_temporary_please_retry));
                    dismiss();
                }

            }

            @Override
            public void onDataChangeFailed(LoaderException exception) {
                // A loader failure also ends in the retry toast and dismissal.
                if(context != null){
                    MTVUtils.showToast(context, context.getString(R.string.error_temporary_please_retry));
                    dismiss();
                }
            }

        });
    }

    private List<MultiPlayItem> refineStadiumItems( List<ResponseAPIPStadiumGrids> stadium, ArrayList<String> serviceList ){

        // Returns null for a missing or empty list, which the adapter loops check before adding.
        if(stadium == null || stadium.isEmpty()) {
            LogWriter.e("OMultiPlayListDialog", "refineMultiViewStadiumItems() stadiums is empty.");
            return null;
        }

        LogWriter.d("OMultiPlayListDialog", "refineMultiViewStadiumItems()");
        // Created if absent so matches can be appended below; an existing list is extended, not
        // replaced.
        if(multiViewList == null){
            multiViewList = new ArrayList<>();
        }
        List<MultiPlayItem> multiViewStadiumItems = new ArrayList<>();

        for( ResponseAPIPStadiumGrids item : stadium){
            MultiPlayItem OStadiumItem = new MultiPlayItem(item);
            OStadiumItem.isChecked = false;
            OStadiumItem.setMultiViewListener(this);

            // With a service list, an item is checked only when its id is among the entries from
            // index 2 onward. Each matching entry appends the item to multiViewList, so a repeated
            // id adds it twice.
            if( serviceList != null ){

                // 앞의 두 항목을 제외한 나머지가 선택된 서비스 아이디이다.
                for(int i = 2; i < serviceList.size(); i++){
                    if(OStadiumItem.serviceId.equals(serviceList.get(i))){
                        OStadiumItem.isChecked = true;
                        multiViewList.add(OStadiumItem);
                    }
                }
            }else{
                // Without a service list, as for home-stadium items, every item starts checked but
                // is not added to multiViewList here.
                OStadiumItem.isChecked = true;
            }
            multiViewStadiumItems.add(OStadiumItem);
        }

        return multiViewStadiumItems;
    }

    @Override
    public ArrayList<MultiPlayItem> getMultiViewList() {
        return multiViewList;
    }

    @Override
    public void setMultiViewList( ArrayList<MultiPlayItem> multiViewList) {
        this.multiViewList = multiViewList;
    }


    /********************
     * StadiumStatusAdapter Listener
     ********************/


    @Override
    public void removeCheckedItem(int position) {

        if( multiViewList != null ){
            // Removes by index into multiViewList; an index outside it throws
            // IndexOutOfBoundsException.
            multiViewList.remove(position);
            // Shows the c_cecece color whenever fewer than two items remain checked, matching the
            // guard in onClickOk.
            mMultiPlayBtn.setTextColor(ContextCompat.getColor(context,(multiViewList.size() < 2 ? R.color.c_cecece : R.color.c_f99d1a )));
        }
    }

    @Override
    public void addCheckedItem(StadiumStatusAdapter.MultiPlayItem OStadiumItem) {
        if( multiViewList == null ){
            // The list can be null here, so the first check creates it.
            multiViewList = new ArrayList<>();
        }
        multiViewList.add(OStadiumItem);

        mMultiPlayBtn.setTextColor(ContextCompat.getColor(context,(multiViewList.size() < 2 ? R.color.c_cecece : R.color.c_f99d1a )));
    }

    /********************
     * StadiumStatusAdapter END
     ********************/

}
