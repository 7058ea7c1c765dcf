/*
 * Shows the user's purchased VOD list under two device tabs (this phone, or the STB box) and two
 * sub-tabs (base and purchase). It loads the list page by page and lets the user play an item,
 * send it to the TV, or delete checked items in editor mode. Each request goes out through a
 * short-lived BookmarkRequestManager or NpsRequestWorker and comes back as a Message on
 * responseHandler or pairingHandler. Their handle methods fill the shared items list, set pageNo
 * and hasMore, and call refreshList, which swaps the list and empty views and sets the adapter
 * footer. The fields deviceType, lastDeviceType, isBaseTab, shouldReload and pageNo carry the
 * current selection across clicks, lifecycle callbacks and replies, so any change to one has to
 * stay in step with the tab UI. Moving to the TV tab first needs pairing info and an entered auth
 * code before the list request is sent.
 */
package com.evtavik.btvmobile.ui.personalization;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.auth.AdultAuthManager;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.server.request.BookmarkRequestManager;
import com.evtavik.btvmobile.server.manager.DeletePurchaseRequest;
import com.evtavik.btvmobile.server.request.NpsRequestWorker;
import com.evtavik.btvmobile.server.manager.PlaybackRequest;
import com.evtavik.btvmobile.server.request.PlaytimeRequest;
import com.evtavik.btvmobile.server.manager.PurchasedListRequest;
import com.evtavik.btvmobile.server.info.PairingInfo2;
import com.evtavik.btvmobile.server.metv.CheckablePurchaseItem;
import com.evtavik.btvmobile.server.metv.MTVPlaytimeInfo;
import com.evtavik.btvmobile.server.metv.MobilePurchaseResponse;
import com.evtavik.btvmobile.server.metv.ProductPurchaseItem;
import com.evtavik.btvmobile.server.metv.PurchasedItem;
import com.evtavik.btvmobile.server.metv.StbPurchaseResponse;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.ui.media.MediaActivity;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.ui.popup.PopupButton;
import com.evtavik.btvmobile.util.AdultAuthUtils;
import com.evtavik.btvmobile.util.MTVUtils;

import java.util.ArrayList;

public class MyVodPurchasedFragment extends BaseFragment implements View.OnClickListener {

    private final String TAG = MyVodPurchasedFragment.class.getSimpleName();

    public final int REQ_AUTH_CODE = 2000;            //인증번호 팝업 요청 액티비티 결과 코드
    public final int REQ_RETRY_AUTH_CODE = 2100;        //인증번호 재입력

    /**
     * Request code for the delete OK/Cancel popup. onActivityResult matches it and starts the
     * deletion only on RESULT_OK.
     */
    private final int reqDeleteCode = 100;

    /**
     * Mobile device tab. Its selected state, rather than deviceType, is what onPause and the
     * sub-tab clicks read to decide which device is current.
     */
    @Bind(R.id.myvod_btn_mobile)
    RelativeLayout mBtnMobile;
    @Bind(R.id.myvod_title_tv_mobile)
    TextView mTvTitleMobile;
    @Bind(R.id.myvod_back_mobile)
    View mBackMobile;

    /**
     * TV device tab. Clicking it starts the pairing and auth-code flow instead of loading a list
     * directly.
     */
    @Bind(R.id.myvod_btn_tv)
    RelativeLayout mBtnBTv;
    @Bind(R.id.myvod_title_tv_btv)
    TextView mTvTitleBtv;
    @Bind(R.id.myvod_back_btv)
    View mBackBtv;

    /**
     * mExist wraps the list and mEmpty is the empty-state view. updateListVisibility keeps exactly
     * one of them visible.
     */
    @Bind(R.id.myvod_purchase_exist)
    RelativeLayout mExist;
    @Bind(R.id.myvod_list)
    RecyclerView mListView;
    @Bind(R.id.myvod_purchase_empty)
    View mEmpty;

    /**
     * Sub-tab buttons. updateSubTabUi sets their selected state, and onPause reads mBtnBase back
     * to store isBaseTab.
     */
    @Bind(R.id.myvod_sub_base_btn)
    RelativeLayout mBtnBase;
    @Bind(R.id.myvod_sub_purchase_btn)
    RelativeLayout mBtnPurchase;
    @Bind(R.id.myvod_sub_base_text)
    TextView mTvBase;
    @Bind(R.id.myvod_sub_purchase_text)
    TextView mTvPurchase;
    /**
     * Delete bar. showDeleteBtn and hideDeleteBtn show it only while editor mode is on.
     */
    @Bind(R.id.myvod_purchase_del_layout)
    View mDeleteLayout;
    /**
     * Select-all button. updateDeleteAllText switches its label between select-all and release.
     */
    @Bind(R.id.myvod_purchase_del_all)
    Button mDeleteAll;

    private Context context;
    private LinearLayoutManager layoutManager;
    private MyVodPurchasedListAdapter adapter;

    /**
     * Backing list given to the adapter in setupRecyclerView. Response handlers add to and clear
     * this same instance, and it holds entries from either kind of purchase reply.
     */
    private ArrayList<Object> items = null;
    /**
     * Most recent reply for each sub-tab, stored whatever its result. refreshList reads totalPage
     * from the one that matches isBaseTab.
     */
    private StbPurchaseResponse stbPurchaseResponse = null;
    private MobilePurchaseResponse mobilePurchaseResponse = null;

    /**
     * Code typed into the auth-code popup. It is sent with every list request, and it is reset to
     * null when the popup is cancelled or when a failed TV load falls back to mobile.
     */
    private String authCode = null;

    private MyVodActivity activity = null;

    /**
     * deviceType is the device whose list is requested. lastDeviceType is the device the items
     * list was last filled for, and a reply clears items when the two differ. Starting at NONE
     * makes the first reply always clear.
     */
    private DataTypes.DeviceType2 deviceType = DataTypes.DeviceType2.MOBILE;
    private DataTypes.DeviceType2 lastDeviceType = DataTypes.DeviceType2.NONE;

    /**
     * Tells which sub-tab the current items belong to. Each reply handler sets it to its own
     * sub-tab after adding items.
     */
    private boolean isBaseTab = true;
    /**
     * True while the base sub-tab is the target. handleStbPurchaseResponse applies a reply only
     * when this is true, and handleMobilePurchaseResponse only when it is false, so a reply for
     * the sub-tab the user has left is dropped.
     */
    private boolean shouldReload = true;
    /**
     * Set when a view is created and cleared on pause or hide. onResume reloads only while it is
     * still set, which is only after a fresh view.
     */
    private boolean isViewActive = false;
    /**
     * Sub-tab saved in onPause. handleStbPurchaseResponse reads it to decide which sub-tab to
     * return to after a failed TV load.
     */
    private boolean wasBaseTab = false;
    private PairingInfo2 pairingInfo = null;
    /**
     * Edit button owned by the activity's action bar, fetched in onActivityCreated. This fragment
     * sets the button's listener, label and selected state to follow editor mode.
     */
    private Button editButton;

    /**
     * Items picked for deletion, captured when the confirm popup opens, so requestDeleteContents
     * sends the list the user confirmed.
     */
    private ArrayList<CheckablePurchaseItem> checkedItems;

    @Override
    protected void initViews() {
        getLayoutId();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_myvod_purchased;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the host to be MyVodActivity. Any other host throws ClassCastException
        // here.
        context = getActivity();
        activity = (MyVodActivity) getBaseActivity();
        isViewActive = true;
        // Drops the layout manager and adapter of a previous view, so setupRecyclerView builds new
        // ones against this view's list.
        if (layoutManager != null) {
            layoutManager = null;
        }
        if (adapter != null) {
            adapter = null;
        }
        // A recreated view restarts paging at page 1 with more pages assumed and an empty scroll
        // snapshot.
        items = new ArrayList<>();
        pageNo = 1;
        firstVisiblePosition = 0;
        visibleItemCount = 0;
        totalItemCount = 0;
        hasMore = true;

        // Listens for logout and kids-lock broadcasts. onDestroyView unregisters the receiver, so
        // it lives only as long as the view.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_LOG_OUT");
        filter.addAction("com.evtavik.btvmobile.changedkidslock");
        getBaseActivity().registerLocalReceiver(receiver , filter);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Edit starts enabled. Later, the reply handlers and tab switches disable it when the list
        // is empty or the TV device is selected.
        getBaseActivity().enableEdit();
        editButton = getBaseActivity().getBtnEdit();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skipped while hidden, because onHiddenChanged handles becoming visible. The tabs are
        // redrawn from the deviceType and isBaseTab that onPause stored.
        if ( !isHidden() ) {
            mBtnBase.setClickable(true);
            mBtnPurchase.setClickable(true);
            mBtnPurchase.setSelected(false);
            updateDeviceTabUi();
            updateSubTabUi(isBaseTab);
            // Sizes each underline to the width of its tab title.
            setUnderlineWidth(mTvTitleBtv, mBackBtv);
            setUnderlineWidth(mTvTitleMobile, mBackMobile);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // When logged out, the host activity is finished. The rest of onResume still runs on this
        // pass.
        if (!Btvmobile.getIsLogin()) {
            getBaseActivity().finish();
        }

        // Only the visible fragment takes clicks from the shared edit button.
        if(!isHidden()) {
            editButton.setOnClickListener(this);
        }

        // A freshly created view always reloads the base sub-tab for the current deviceType, which
        // overrides any sub-tab stored before. Otherwise the loaded list is kept, and the empty
        // state is reapplied only when this tab is current and no items exist.
        if (isViewActive) {
            if (mEmpty != null) {
                mEmpty.setVisibility(View.GONE);
            }

            isBaseTab = true;
            setupRecyclerView();
            requestPurchasedList(isBaseTab);
            setTabClickListeners();
        }
        else if(activity != null && activity.getCurrentTap() != null && activity.getCurrentTap().equals(MyVodTabFragment.TeamCode.TAB_MY_VOD_PURCHASED) && mListView != null) {

            if (items == null || items.size() == 0) {
                getBaseActivity().disableEdit();
                updateListVisibility(false);
            }
        }

        // Editing stays off whenever the TV device is selected.
        if(deviceType == DataTypes.DeviceType2.STB){
            getBaseActivity().disableEdit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stores the visible tab selection so onStart can redraw it. Clearing isViewActive makes
        // the next onResume skip the reload.
        if(!isHidden()) {
            isViewActive = false;
            if (mBtnMobile.isSelected()) {
                deviceType = DataTypes.DeviceType2.MOBILE;
                lastDeviceType = DataTypes.DeviceType2.MOBILE;
                getBaseActivity().enableEdit();
            } else {
                deviceType = DataTypes.DeviceType2.STB;
                lastDeviceType = DataTypes.DeviceType2.STB;
                getBaseActivity().disableEdit();
            }

            // Keeps the same choice in wasBaseTab for the fallback taken after a failed TV load.
            if (mBtnBase.isSelected()) {
                isBaseTab = true;
                wasBaseTab = true;
            } else {
                isBaseTab = false;
                wasBaseTab = false;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        MTVUtils.printTrace("hidden "+hidden);
        // Both branches leave editor mode first. exitEditorMode clears isEditorMode, so the button
        // ends up unselected with the normal label.
        if(hidden){
            exitEditorMode();
            String str = this.getString(R.string.gnb_btn_editor_nor);
            editButton.setSelected(false);
            if( isEditorMode ){
                str = this.getString(R.string.gnb_btn_editor_sel);
                editButton.setSelected(true);
            }
            editButton.setText(str);

            if (adapter != null && items != null && items.size() > 0) {
                adapter.notifyDataSetChanged();
            }
            // A hidden tab always leaves the shared edit button disabled.
            getBaseActivity().disableEdit();
            if(isViewActive) {
                isViewActive = false;
            }
        } else {
            exitEditorMode();
            // Reattaches this fragment as the shared edit button's listener on becoming visible.
            editButton.setOnClickListener(this);
            String str = this.getString(R.string.gnb_btn_editor_nor);
            editButton.setSelected(false);
            if( isEditorMode ){
                str = this.getString(R.string.gnb_btn_editor_sel);
                editButton.setSelected(true);
            }
            editButton.setText(str);
            editButton.setOnClickListener(this);

            // Edit is enabled only when items exist and the mobile device is selected. An empty
            // list or the TV device disables it.
            if (adapter != null && items != null && items.size() > 0) {
                adapter.notifyDataSetChanged();
                if (deviceType == DataTypes.DeviceType2.MOBILE) {
                    getBaseActivity().enableEdit();
                } else{
                    getBaseActivity().disableEdit();
                }
            }else{
                getBaseActivity().disableEdit();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters the receiver that onCreateView registered, so a destroyed view gets no
        // broadcasts.
        isViewActive = false;
        if (receiver != null) {
            getBaseActivity().unregisterLocalReceiver(receiver);
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Drops list state and sets deviceType back to MOBILE, so a later onCreateView on this
        // instance starts on the mobile tab.
        if (layoutManager != null){
            layoutManager = null;
        }

        if (adapter != null){
            adapter = null;
        }

        if (items != null){
            items = null;
        }

        if (deviceType != DataTypes.DeviceType2.MOBILE){
            deviceType = DataTypes.DeviceType2.MOBILE;
        }

        super.onDestroy();
    }

    /**
     * Shows either the list container or the empty view, never both. Visibility is written only
     * when it differs from the wanted state.
     */
    private void updateListVisibility(boolean isVisible) {
        if (isVisible) {
            if ((mExist.getVisibility() == View.GONE) || (mExist.getVisibility() == View.INVISIBLE))
                mExist.setVisibility(View.VISIBLE);

            if (mEmpty.getVisibility() == View.VISIBLE)
                mEmpty.setVisibility(View.GONE);
        } else {
            if (mExist.getVisibility() == View.VISIBLE)
                mExist.setVisibility(View.GONE);

            if ((mEmpty.getVisibility() == View.GONE) || (mEmpty.getVisibility() == View.INVISIBLE))
                mEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Device and sub-tab clicks all go to onClick, which switches on the view id.
     */
    private void setTabClickListeners() {
        mBtnMobile.setOnClickListener(this);
        mBtnBTv.setOnClickListener(this);

        mBtnBase.setOnClickListener(this);
        mBtnPurchase.setOnClickListener(this);
    }

    /**
     * Reuses items, the layout manager and the adapter when present. items is cleared in place
     * rather than replaced. setHasFixedSize tells RecyclerView that its own size does not change
     * with the adapter's contents.
     */
    private void setupRecyclerView() {
        if (items == null) {
            items = new ArrayList<>();
        }
        else{
            items.clear();
        }
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(context);
        }
        if (adapter == null) {
            adapter = new MyVodPurchasedListAdapter(context , items, this);
        }

        mListView.setLayoutManager(layoutManager);
        mListView.setHasFixedSize(true);

        mListView.setAdapter(adapter);
    }

    /**
     * Selected state and bold title mark the active device, driven only by deviceType.
     */
    private void updateDeviceTabUi() {
        if (deviceType == DataTypes.DeviceType2.MOBILE) {
            mBtnBTv.setSelected(false);
            mTvTitleBtv.setTypeface(Typeface.DEFAULT);

            mBtnMobile.setSelected(true);
            mTvTitleMobile.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            mBtnBTv.setSelected(true);
            mTvTitleBtv.setTypeface(Typeface.DEFAULT_BOLD);

            mBtnMobile.setSelected(false);
            mTvTitleMobile.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * true selects the base sub-tab and false the purchase sub-tab. The selected one gets bold
     * text in c_151515, the other plain text in c_888888.
     */
    private void updateSubTabUi(boolean isPersonalRental) {
        if (isPersonalRental) {
            mBtnBase.setSelected(true);
            mTvBase.setTypeface(Typeface.DEFAULT_BOLD);
            mTvBase.setTextColor(ContextCompat.getColor(context , R.color.c_151515));

            mBtnPurchase.setSelected(false);
            mTvPurchase.setTypeface(Typeface.DEFAULT);
            mTvPurchase.setTextColor(ContextCompat.getColor(context , R.color.c_888888));
        } else {
            mBtnBase.setSelected(false);
            mTvBase.setTypeface(Typeface.DEFAULT);
            mTvBase.setTextColor(ContextCompat.getColor(context , R.color.c_888888));

            mBtnPurchase.setSelected(true);
            mTvPurchase.setTypeface(Typeface.DEFAULT_BOLD);
            mTvPurchase.setTextColor(ContextCompat.getColor(context , R.color.c_151515));
        }
    }

    /**
     * Underline width is the measured text width plus 22dp, and its height is 3dp. For example, a
     * title measuring 100px gives 100px plus the pixel value of 22dp. The underline is pinned to
     * the bottom center through RelativeLayout rules.
     */
    private void setUnderlineWidth(TextView tv, View underline) {
        if ((tv != null) && (underline != null)) {
            Rect rect = new Rect();

            String str = tv.getText().toString();

            mTvTitleMobile.getPaint().getTextBounds(str, 0, str.length(), rect);

            int width = rect.width();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width + MTVUtils.changeDP2Pixel(context, 22), MTVUtils.changeDP2Pixel(context, 3));
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);

            underline.setLayoutParams(params);
        }
    }

    /**
     * Scroll snapshot, refreshed on every scroll event.
     */
    private int firstVisiblePosition;
    private int visibleItemCount;
    private int totalItemCount;

    /**
     * Threshold used only when a failed TV load falls back to mobile. With at least this many
     * items loaded, pageNo is restored from the saved reply.
     */
    private final static int MIN_INDEX = 20;
    /**
     * pageNo is the page to request next, overwritten by the page the server reports. hasMore
     * gates the scroll listener so one next-page request is pending at a time.
     */
    private int pageNo = 1;
    private boolean hasMore = true;

    /**
     * Requests the next page once the last row is on screen. Example: 5 rows visible from position
     * 15 of 20 gives 5+15>=20, so pageNo goes from 1 to 2 and that page is requested without the
     * loading indicator.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (layoutManager != null) {
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

                if (hasMore) {
                    if (visibleItemCount + firstVisiblePosition >= totalItemCount) {
                        // Moves the list one row forward before loading. This is skipped while the
                        // first row is still at the top.
                        if (firstVisiblePosition > 0) {
                            layoutManager.scrollToPositionWithOffset(firstVisiblePosition + 1, 0);
                        }

                        // Cleared before the request so further scroll events during the load
                        // don't request the same page again. refreshList sets it back when
                        // totalPage still exceeds pageNo.
                        hasMore = false;

                        pageNo++;
                        requestPurchasedList(isBaseTab, false);
                    }
                }
            }
        }
    };

    /**
     * START 서버연동구간
     */
    private void requestPurchasedList(boolean isPersonalRent) {
        // User-started loads show the loading indicator. Paging loads call the two-argument form
        // with false.
        requestPurchasedList(isPersonalRent, true);
    }

    /**
     * Each call creates its own manager, posts one message and destroys the manager, and the reply
     * arrives on responseHandler. The sub-tab flag picks one of two message codes. stbId is filled
     * only for the TV device, so mobile requests send null.
     */
    private void requestPurchasedList(boolean isPersonalRent, boolean isProgress) {
        if (isProgress) {
            startLoading();
        }
        String userId = MTVUtils.getUserName(context);        // UserID
        String stbId = null;                                    // STBID or MobileID
        switch (deviceType) {
            case STB:
                stbId = Btvmobile.getSTBID();
                break;
            case MOBILE:
                break;
            default:
                break;
        }

        BookmarkRequestManager manager = new BookmarkRequestManager(context, responseHandler , "MTVMeTVMyVodPurchasedFragment");
        manager.start();

        Handler handler = manager.getManagerHandler();
        if ( handler != null ) {
            PurchasedListRequest reqData = new PurchasedListRequest();
            reqData.deviceType = deviceType;
            reqData.userId = userId;
            reqData.pageNo = pageNo;
            reqData.stbId = stbId;
            reqData.authCode = authCode;

            Message msg = manager.getManagerHandler().obtainMessage();
            msg.what = 0;
            if ( isPersonalRent ) {
                msg.what = 11108;
            } else {
                msg.what = 11112;
            }
            msg.obj = reqData;

            handler.sendMessage(msg);
        }
        // The manager is destroyed right after posting, and no reference to it is kept here.
        manager.destroy();
    }

    /**
     * Takes the adapter's current checked list. With nothing checked only a notice popup appears.
     * Otherwise an OK/Cancel popup opens, and its result returns to onActivityResult under
     * reqDeleteCode.
     */
    private void showDeleteConfirm(){
        if (checkedItems != null) {
            checkedItems.clear();
        }

        checkedItems = adapter.getCheckedItemList();
        if(checkedItems == null || checkedItems.size() == 0) {
            PopupHelper.with(this).CONFIRM(R.string.myvod_purchased_delete_empty);
        } else {
            PopupHelper.with(this).OKCANCEL(R.string.myvod_purchased_delete_confirm, reqDeleteCode);
        }
    }

    /**
     * Sends the items captured by showDeleteConfirm. The reply returns on responseHandler and goes
     * to handleDeleteResponse.
     */
    private void requestDeleteContents() {
        startLoading();
        BookmarkRequestManager manager = new BookmarkRequestManager(context, responseHandler , "MTVMeTVMyVodPurchasedFragment");
        manager.start();
        Handler handler = manager.getManagerHandler();
        if ( handler != null ) {
            DeletePurchaseRequest reqData = new DeletePurchaseRequest();
            reqData.userId = MTVUtils.getUserName(context);
            reqData.purchaseList = checkedItems;

            Message msg = manager.getManagerHandler().obtainMessage();
            msg.what = 11113;
            msg.obj = reqData;
            handler.sendMessage(msg);
        }
        manager.destroy();
    }

    /**
     * One code carries an Integer, shown as a developer error popup. The other two carry the
     * server's result string.
     */
    private void handleDeleteResponse(int msgWhat, Object obj){
        switch (msgWhat) {
            case 11240:
                if ( obj instanceof Integer ) {
                    PopupHelper.with(getActivity()).ERROR_DEV((int)obj, -1, msgWhat);
                }
                break;
            case 11238:
            case 11239:
                String result = (String) obj;
                if ("OK".equalsIgnoreCase(result)) {
                    // Delete is reachable only from editor mode, so toggling here turns editor
                    // mode off.
                    toggleEditorMode();
                    if(checkedItems !=null) {
                        // With more pages still on the server, the list is reloaded from page 1.
                        // With everything already loaded, the deleted entries are removed locally
                        // instead.
                        if (hasMore) {
                            pageNo = 1;
                            items.clear();
                            requestPurchasedList(isBaseTab);

                        } else {
                            // Each checked item removes the first entry with the same contentId,
                            // compared ignoring case. The cast requires every entry in items to be
                            // a PurchasedItem.
                            for (int checkCount = 0; checkCount < checkedItems.size(); checkCount++) {
                                CheckablePurchaseItem item = checkedItems.get(checkCount);
                                for (int itemCount = 0; itemCount < items.size(); itemCount++) {
                                    if (item.contentId.equalsIgnoreCase(((PurchasedItem) items.get(itemCount)).contentId)) {
                                        items.remove(itemCount);
                                        break;
                                    }
                                }
                            }
                            if (items == null || items.size() == 0) {
                                updateListVisibility(false);
                            }
                            adapter.notifyDataSetChanged();
                        }
                        // Empties the checked list after use. Edit stays enabled only for a
                        // non-empty mobile list.
                        checkedItems.clear();
                        if (deviceType == DataTypes.DeviceType2.MOBILE && adapter != null && items != null && items.size() > 0) {
                            getBaseActivity().enableEdit();
                        }else{
                            getBaseActivity().disableEdit();
                        }
                    }
                }
                else {
                    PopupHelper.with(this).ERROR_SEV(result, 1012);
                }
                break;
        }
    }
    /**
     * Sets paging from the latest reply: more pages exist when that sub-tab's totalPage exceeds
     * pageNo. Example: totalPage 3 with pageNo 1 gives hasMore true, shows the footer and attaches
     * the scroll listener. On page 3, hasMore becomes false and the footer is hidden.
     */
    private void refreshList() {
        if ((items == null) || (items.size() == 0)) {
            hasMore = false;
            adapter.changeFooterState(false);

            items.clear();
            updateListVisibility(false);
        }
        else {
            updateListVisibility(true);
            boolean checkRefreshListSize = false;
            // isBaseTab picks which stored reply holds totalPage. The matching handler has just
            // stored it.
            if(isBaseTab) {
                if(stbPurchaseResponse.totalPage > pageNo){
                    checkRefreshListSize = true;
                }
            } else{
                if(mobilePurchaseResponse.totalPage > pageNo){
                    checkRefreshListSize = true;
                }
            }
            if (!checkRefreshListSize) {
                hasMore = false;
                adapter.changeFooterState(false);
            }
            else {
                hasMore = true;
                adapter.changeFooterState(true);
                // The listener is removed before being added, so it is never attached twice.
                attachScrollListener();
            }
            adapter.notifyDataSetChanged();
            updateDeleteAllText();
        }
    }

    private void attachScrollListener() {
        if (mListView != null) {
            mListView.removeOnScrollListener(scrollListener);
            mListView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * Only items with a non-null rating go through the adult check. Playback starts from the
     * callback, so an item without a rating does nothing on tap.
     */
    private void checkAdultAuth(final Object item) {
        boolean isAdult = false;
        String rating = null;
        if (item instanceof PurchasedItem) {
            isAdult = ((PurchasedItem) item).isAdult;
            rating = ((PurchasedItem) item).rating;
        } else if (item instanceof ProductPurchaseItem) {
            isAdult = ((ProductPurchaseItem) item).isAdult;
            rating = ((ProductPurchaseItem) item).rating;
        }

        if (rating != null) {
            AdultAuthManager.with(getBaseActivity()).start(406, isAdult, rating, item, adultAuthCallback);
        }
    }

    /**
     * A success carrying this fragment's request code plays the item. A failure is ignored.
     */
    AdultAuthManager.AdultAuthCallback<Object> adultAuthCallback = new AdultAuthManager.AdultAuthCallback<Object>() {
        @Override
        public void onAdultAuthSuccess(int reqCode, Object item, boolean isPinSetup, boolean isAuthed) {
            if (reqCode == 406) {
                playContent(item, isPinSetup);
            }
        }

        @Override
        public void onAdultAuthFailure(int reqCode, int resultCode, Object item) {

        }
    };

    /**
     * rating defaults to 0 and stays 0 when the rating string is not a number. It is attached as
     * ADULT_AUTH only when a PIN was set up. REORDER_TO_FRONT together with SINGLE_TOP brings an
     * existing MediaActivity forward instead of stacking a new one.
     */
    private void playContent(Object item, boolean isPinSetup) {
        String contentId = null;
        int rating = 0;
        if (item instanceof PurchasedItem) {
            PurchasedItem purchasedItem = (PurchasedItem) item;
            if (purchasedItem == null) {
                return;
            }
            try {
                if (purchasedItem != null && purchasedItem.rating != null) {
                    rating = Integer.parseInt(purchasedItem.rating);
                }
            } catch (NumberFormatException e) {

            }
            contentId = purchasedItem != null ? purchasedItem.contentId : null;
        } else if (item instanceof ProductPurchaseItem) {
            ProductPurchaseItem purchasedItem = (ProductPurchaseItem) item;
            if (purchasedItem == null) {
                return;
            }
            try {
                if (purchasedItem != null && purchasedItem.rating != null) {
                    rating = Integer.parseInt(purchasedItem.rating);
                }
            } catch (NumberFormatException e) {

            }
            contentId = purchasedItem != null ? purchasedItem.contentId : null;
        }

        if (contentId != null) {
            Intent i = new Intent(context, MediaActivity.class);
            i.putExtra("PLAY_VOD", true);
            i.putExtra("CONTENT_ID", contentId);
            if (isPinSetup) {
                i.putExtra("ADULT_AUTH", rating);
            }
            i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(i);
        }
    }

    /**
     * An unpaired phone gets the pairing popup instead of a request.
     */
    private void watchOnTv(Object item) {
        if ( !Btvmobile.isPaired() ) {
            PopupHelper.with(getBaseActivity()).PAIRING_FOR_WATCH_TV(3000);
        }
        else if ( item != null ) {
            requestTvPlayback(item);
        }
    }
    /**
     * Sends empty ids when the item is neither type. stbId and charId are filled only for the TV
     * device. The reply arrives on responseHandler and goes to handlePlaytimeResponse.
     */
    private void requestTvPlayback(Object item) {
        String contentId = "";
        String productId = "";
        if(item instanceof PurchasedItem){
            contentId = ((PurchasedItem)item).contentId;
            productId = ((PurchasedItem)item).productId;
        } else if(item instanceof ProductPurchaseItem){
            contentId = ((ProductPurchaseItem)item).contentId;
            productId = ((ProductPurchaseItem)item).productId;
        }
        BookmarkRequestManager manager = new BookmarkRequestManager(context, responseHandler , "MTVMeTVMyVodPurchasedFragment");
        manager.start();

        Handler handler = manager.getManagerHandler();
        if ( handler != null ) {
            PlaybackRequest reqData = new PlaybackRequest();
            reqData.deviceType = deviceType;
            reqData.userId = MTVUtils.getUserName(context);
            reqData.contentId = contentId;
            reqData.productId = productId;
            reqData.stbId = null;
            reqData.charId = null;

            switch ( deviceType ) {
                case STB:
                    reqData.stbId = Btvmobile.getSTBID();
                    reqData.charId = Btvmobile.getCharID();
                    break;
                case MOBILE:
                    reqData.stbId = null;
                    reqData.charId = null;
                    break;
            }

            Message msg = manager.getManagerHandler().obtainMessage();
            msg.what = 0;
            msg.what = 11111;

            msg.obj = reqData;
            handler.sendMessage(msg);
        }
        manager.destroy();
    }

    /**
     * On OK, the content id and its endTime are forwarded to sendPlaytime as the play position.
     * Any other result shows the server's message.
     */
    private void handlePlaytimeResponse(int msgWhat, Object obj) {
        if ( obj == null ) {
            return;
        }

        switch ( msgWhat ) {
            case 11234:
                if ( obj instanceof Integer ) {
                    PopupHelper.with(this).ERROR_DEV((int)obj, -1, msgWhat);
                }
                break;
            case 11232:
            case 11233:
                if ( obj instanceof MTVPlaytimeInfo ) {
                    MTVPlaytimeInfo data = (MTVPlaytimeInfo) obj;
                    if ( "OK".equals( data.result ) ) {
                        int replayTime = (data != null) ? data.endTime : 0;
                        sendPlaytime(data.contentId, replayTime);
                    }
                    else {
                        PopupHelper.with(this).ERROR_SEV(data.result);
                    }
                }
                break;
        }
    }

    /**
     * The reply goes to the activity's MyVodTvWatchHandler rather than to either handler in this
     * fragment.
     */
    private void sendPlaytime(String data, int replayTime) {
        startLoading();

        NpsRequestWorker worker = new NpsRequestWorker(context, activity.MyVodTvWatchHandler , "MTVNPSMyVodPurchasedFragment");
        worker.start();

        Handler handler = worker.getManagerHandler();
        if ( handler != null ) {
            PlaytimeRequest req = new PlaytimeRequest();
            req.contentID = data;
            req.playTime = replayTime;
            Message msg = worker.getManagerHandler().obtainMessage();
            msg.what = 21110;
            msg.obj = req;
            handler.sendMessage(msg);
        }
        worker.destroy();
    }

    /**
     * The reply comes back on pairingHandler and continues in handlePairingResponse.
     */
    private void requestPairingInfo() {
        startLoading();
        NpsRequestWorker worker = new NpsRequestWorker(context, pairingHandler , "MTVNPSMyVodPurchasedFragment");
        worker.start();

        Handler handler = worker.getManagerHandler();
        if ( handler != null ) {
            String userId = MTVUtils.getUserName(context);

            Message msg = worker.getManagerHandler().obtainMessage();
            msg.what = 21106;
            msg.obj = userId;
            handler.sendMessage(msg);
        }
        worker.destroy();
    }
    /**
     * END 서버연동구간
     */

    /**
     * START Handler 구간
     */
    private Handler responseHandler = new Handler(new Handler.Callback() {
        // Runs on the Looper of the thread that created the fragment. It ignores messages after
        // detach or view destruction, and messages with no payload, then routes each code group to
        // its handler.
        @Override
        public boolean handleMessage(Message msg) {
            if ((isDetach()) || (isDestroyView()) || (msg == null) || (msg.obj == null))
                return false;

            switch (msg.what) {
                // base tab list
                case 11222:
                case 11223:
                case 11224:
                    handleStbPurchaseResponse(msg.what, msg.obj);
                    break;

                // watch on TV
                case 11232:
                case 11233:
                case 11234:
                    handlePlaytimeResponse(msg.what, msg.obj);
                    break;

                // purchase tab list
                case 11235:
                case 11236:
                case 11237:
                    handleMobilePurchaseResponse(msg.what, msg.obj);
                    break;

                // delete
                case 11238:
                case 11239:
                case 11240:
                    handleDeleteResponse(msg.what, msg.obj);
                    break;
            }

            // stopLoading runs for every message that passed the check, including codes no case
            // matches. Messages rejected by the check leave the indicator as it was.
            stopLoading();

            return false;
        }
    });

    private Handler pairingHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Unlike responseHandler, this handler lets a null payload through.
            // handlePairingResponse checks the payload type itself.
            if ((isDetach()) || (isDestroyView()) || (msg == null))
                return false;

            switch ( msg.what ) {
                case 21216:
                case 21217:
                case 21218:
                    handlePairingResponse(msg.what, msg.obj);
                    break;
            }

            stopLoading();

            return false;
        }
    });

    /**
     * Broadcasts are ignored while hidden or after the view is gone. Logout finishes the host
     * activity, and a kids-lock change redraws the current list.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ( action != null && !isDetach() && !isDestroyView()) {
                if ( isHidden() ) {
                    return;
                }
                if ( action.equals("ACTION_LOG_OUT") ) {

                    getBaseActivity().finish();

                }
                else if (action.equals("com.evtavik.btvmobile.changedkidslock") ) {
                    refreshOnKidsLockChanged();
                }
            }
        }
    };
    /**
     * END Handler 구간
     */

    /***
     * START 결과처리 구간
     */
    private void handleStbPurchaseResponse(int msgWhat, Object obj) {
        // Applies a base sub-tab reply. The error code keeps what is already loaded and stops
        // paging. On OK, the page is added only while shouldReload is set. items is cleared first
        // when the device changed or the list shown was the purchase sub-tab, so page 2 of the
        // same list is appended to page 1.
        switch ( msgWhat ) {
            case 11224:
                if ( obj instanceof Integer ) {
                    PopupHelper.with(getActivity()).ERROR_DEV((int)obj, -1, msgWhat);
                }
                if (items == null || items.size() == 0) {
                    updateListVisibility(false);
                } else {
                    hasMore = false;
                    adapter.changeFooterState(false);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 11222:
            case 11223:
                if ( obj instanceof StbPurchaseResponse ) {
                    stbPurchaseResponse = (StbPurchaseResponse) obj;
                    if ( "OK".equalsIgnoreCase(stbPurchaseResponse.result)) {
                        if (shouldReload) {
                            if ( lastDeviceType != deviceType || !isBaseTab) {
                                items.clear();
                            }
                            lastDeviceType = deviceType;

                            // adult items are only listed for adult users without kids lock
                            isBaseTab = true;
                            if (stbPurchaseResponse.purchaseList != null) {
                                for (int i = 0; i < stbPurchaseResponse.purchaseList.size(); i++) {
                                    if (stbPurchaseResponse.purchaseList.get(i).isAdult) {
                                        if (Btvmobile.getIsAdult() && !AdultAuthUtils.isKidsLockEnabled()) {
                                            items.add(stbPurchaseResponse.purchaseList.get(i));
                                        }
                                    } else {
                                        items.add(stbPurchaseResponse.purchaseList.get(i));
                                    }
                                }
                            }
                            if (deviceType == DataTypes.DeviceType2.MOBILE && adapter != null && items != null && items.size() > 0) {
                                getBaseActivity().enableEdit();
                            }else{
                                getBaseActivity().disableEdit();
                            }
                            // pageNo takes the server's page so that refreshList can compare it
                            // with totalPage.
                            pageNo = stbPurchaseResponse.pageNo;
                            refreshList();
                        }
                    }
                    else {
                        PopupHelper.with(getActivity()).ERROR_SEV(stbPurchaseResponse.result);

                        // A failed TV load, coming straight from the mobile tab, falls back to the
                        // mobile device without a new request. The sub-tab returns to base only
                        // when both the button and wasBaseTab say so.
                        if ((deviceType == DataTypes.DeviceType2.STB) && (lastDeviceType == DataTypes.DeviceType2.MOBILE)) {
                            if (deviceType  != DataTypes.DeviceType2.MOBILE) {
                                deviceType = DataTypes.DeviceType2.MOBILE;
                            }
                            if (mBtnBase.isSelected() && wasBaseTab) {
                                shouldReload = true;
                                isBaseTab = true;
                                wasBaseTab = true;
                            } else {
                                shouldReload = false;
                                isBaseTab = false;
                                wasBaseTab = false;
                            }
                            updateDeviceTabUi();
                            updateSubTabUi(isBaseTab);
                            authCode = null;

                            // With 20 or more items loaded, pageNo is restored from the saved
                            // reply of the selected sub-tab.
                            if ((items != null) && (items.size() >= MIN_INDEX)) {
                                if ((mBtnBase.isSelected()) && (stbPurchaseResponse != null)) {
                                    pageNo = stbPurchaseResponse.pageNo;
                                } else if ((mBtnPurchase.isSelected()) && (mobilePurchaseResponse != null)) {
                                    pageNo = mobilePurchaseResponse.pageNo;
                                }
                            }

                            if (deviceType == DataTypes.DeviceType2.MOBILE && adapter != null && items != null && items.size() > 0) {
                                getBaseActivity().enableEdit();
                            }else{
                                getBaseActivity().disableEdit();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Applies a purchase sub-tab reply. It is used only while shouldReload is false, so a reply
     * that arrives after the user switched back to base is dropped. items is cleared when the
     * device changed or the list shown was the base sub-tab. A failed result keeps what is loaded,
     * stops paging and shows the server's message.
     */
    private void handleMobilePurchaseResponse(int msgWhat, Object obj) {
        switch ( msgWhat ) {
            case 11237:
                if ( obj instanceof Integer ) {
                    PopupHelper.with(getActivity()).ERROR_DEV((int)obj, -1, msgWhat);
                }
                if (items == null || items.size() == 0) {
                    updateListVisibility(false);
                } else {
                    hasMore = false;
                    adapter.changeFooterState(false);
                    adapter.notifyDataSetChanged();
                }

                break;
            case 11235:
            case 11236:
                if ( obj instanceof MobilePurchaseResponse ) {
                    mobilePurchaseResponse = (MobilePurchaseResponse) obj;

                    if ("OK".equalsIgnoreCase( mobilePurchaseResponse.result)) {
                        // Stays false on the dropped path, so refreshList runs only when items
                        // were rebuilt.
                        boolean isShouldAdd = false;
                        if ( shouldReload ) {

                        }
                        else {
                            if (lastDeviceType != deviceType || isBaseTab) {
                                items.clear();
                            }
                            lastDeviceType = deviceType;

                            isBaseTab = false;
                            isShouldAdd = true;

                            // adult items are only listed for adult users without kids lock
                            if (mobilePurchaseResponse.purchaseList != null) {
                                for (int i = 0; i < mobilePurchaseResponse.purchaseList.size(); i++) {
                                    if (mobilePurchaseResponse.purchaseList.get(i).isAdult) {
                                        if (Btvmobile.getIsAdult() && !AdultAuthUtils.isKidsLockEnabled()) {
                                            items.add(mobilePurchaseResponse.purchaseList.get(i));
                                        }
                                    } else {
                                        items.add(mobilePurchaseResponse.purchaseList.get(i));
                                    }
                                }
                            }

                            if (deviceType == DataTypes.DeviceType2.MOBILE && adapter != null && items != null && items.size() > 0) {
                                getBaseActivity().enableEdit();
                            }else{
                                getBaseActivity().disableEdit();
                            }
                            pageNo = mobilePurchaseResponse.pageNo;
                        }

                        if ( isShouldAdd ) {
                            refreshList();
                        }
                    }
                    else {
                        if (items == null || items.size() == 0) {
                            updateListVisibility(false);
                        } else {
                            hasMore = false;
                            adapter.changeFooterState(false);
                            adapter.notifyDataSetChanged();
                        }
                        if (deviceType == DataTypes.DeviceType2.MOBILE && adapter != null && items != null && items.size() > 0) {
                            getBaseActivity().enableEdit();
                        }else{
                            getBaseActivity().disableEdit();
                        }

                        PopupHelper.with(getActivity()).ERROR_SEV(mobilePurchaseResponse.result);
                    }
                }
                break;
        }
    }

    /**
     * On success, the received pairing info replaces the stored one. A PairingStatus of 1 stores
     * it globally and goes on to the popups. Any other status, or the failure code, shows a
     * generic error.
     */
    private void handlePairingResponse(int msgWhat, Object obj){
        switch ( msgWhat ) {
            case 21216:
            case 21217:
                if ( obj instanceof PairingInfo2 ) {
                    PairingInfo2 data = (PairingInfo2) obj;

                    if ( data != null ) {
                        if ( pairingInfo != null ) {
                            pairingInfo = null;
                        }

                        pairingInfo = data;
                    }

                    if ( pairingInfo.PairingStatus == 1 ) {
                        Btvmobile.setPairingStatus(pairingInfo);
                        showPairingPopup();
                    }
                    else {
                        PopupHelper.with(getBaseActivity()).CONFIRM(R.string.EXCEPTION_ERROR_ETC);
                    }
                }
                break;

            case 21218:
                PopupHelper.with(getBaseActivity()).CONFIRM(R.string.EXCEPTION_ERROR_ETC);
                break;
        }
        // pairingHandler calls stopLoading again after this method returns.
        stopLoading();
    }

    /**
     * When isRepresent is false, an info popup is shown. Otherwise the auth-code input opens, and
     * its result returns through onActivityResult.
     */
    private void showPairingPopup() {
        if ( !pairingInfo.isRepresent ) {
            popupSubphone();
        }
        else {
            popupAuthCode();
        }
    }

    /**
     * Started from the activity, so no result comes back to this fragment.
     */
    public void popupSubphone() {
        Intent intent = new Intent(context, PopupButton.class);
        intent.putExtra("POPUP_TYPE", 7);
        intent.putExtra("POPUP_TITLE", getResources().getString(R.string.popup_title_default));
        intent.putExtra("POPUP_INFO", getResources().getString(R.string.popup_body_purchase_subphone));
        activity.startActivity(intent);
    }

    /**
     * Started from the fragment with REQ_AUTH_CODE, so onActivityResult receives the entered code.
     */
    public void popupAuthCode() {
        Intent intent = new Intent(context, PopupButton.class);
        intent.putExtra("POPUP_TYPE", 2);
        intent.putExtra("POPUP_TITLE", getResources().getString(R.string.popup_title_purchase_authcode));
        intent.putExtra("POPUP_INFO", getResources().getString(R.string.popup_body_purchase_authcode));
        startActivityForResult(intent, REQ_AUTH_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A retry reopens the input popup. An OK auth-code result with data switches to the TV
        // device and loads its base sub-tab using the code. Cancel or missing data clears authCode
        // and stays on the current tab.
        switch (requestCode) {
            case REQ_RETRY_AUTH_CODE:
                popupAuthCode();
                break;

            case REQ_AUTH_CODE:
                getActivity();
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        authCode = data.getStringExtra("POPUP_INPUT");
                        exitEditorMode();
                        deviceType = DataTypes.DeviceType2.STB;
                        getBaseActivity().disableEdit();
                        shouldReload = true;
                        updateDeviceTabUi();
                        updateSubTabUi(true);
                        requestPurchasedList(true);
                    }
                    else {
                        authCode = null;
                    }
                }
                else {
                    authCode = null;
                }
                break;

            case reqDeleteCode:
                if ( resultCode == Activity.RESULT_OK ) {
                    requestDeleteContents();
                }
                break;
        }
    }
    /***
     * END 결과처리 구간
     */

    @OnClick({R.id.myvod_purchase_del_all, R.id.myvod_purchase_del_confirm})
    public void OnClick(View v) {
        // Select-all toggles: when every row is checked it clears all checks, otherwise it checks
        // all. The button label then follows.
        switch (v.getId()) {
            case R.id.myvod_purchase_del_all:
                if (adapter.isAllChecked()) {
                    adapter.clearAllCheck();
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setAllCheck();
                    adapter.notifyDataSetChanged();
                }
                updateDeleteAllText();
                break;

            case R.id.myvod_purchase_del_confirm:
                showDeleteConfirm();
                break;
        }
    }

    @Override
    public void onClick(View v) {

        // Shared handler for the edit button, the device and sub-tab buttons, and list rows. A row
        // view carries its item in its tag, and a checkbox carries its position.
        switch (v.getId()) {
            case R.id.actionbar_btn_edit:
                toggleEditorMode();
                break;

            case R.id.myvod_btn_mobile:
                // Ignored when mobile is already selected or while editor mode is on. Switching
                // resets to page 1 and the base sub-tab.
                if (deviceType != DataTypes.DeviceType2.MOBILE && !editButton.isSelected()) {
                    exitEditorMode();
                    deviceType = DataTypes.DeviceType2.MOBILE;
                    getBaseActivity().enableEdit();
                    shouldReload = true;
                    pageNo = 1;
                    layoutManager.scrollToPosition(0);

                    updateDeviceTabUi();
                    updateSubTabUi(true);
                    requestPurchasedList(true);
                }
                break;

            case R.id.myvod_btn_tv:
                // Only pageNo is reset here. The device switch happens later in onActivityResult,
                // after the pairing info and the auth code arrive.
                if (deviceType != DataTypes.DeviceType2.STB && !editButton.isSelected()) {
                    pageNo = 1;
                    if ( Btvmobile.isPaired() ) {

                        requestPairingInfo();

                    } else {
                        PopupHelper.with(getBaseActivity()).PAIRING_FOR_PURCHASE(3000);
                    }
                }
                break;

            case R.id.myvod_sub_base_btn:
                // deviceType is resynced from whichever device tab is selected, before the sub-tab
                // change.
                if (mBtnMobile.isSelected()) {
                    if (deviceType != DataTypes.DeviceType2.MOBILE) {
                        deviceType = DataTypes.DeviceType2.MOBILE;
                        getBaseActivity().enableEdit();
                    }
                }else{
                    if (deviceType != DataTypes.DeviceType2.STB) {
                        deviceType = DataTypes.DeviceType2.STB;
                        getBaseActivity().disableEdit();
                    }
                }

                MTVUtils.printTrace("일반 클릭");

                // Reloads only when coming from the purchase sub-tab, that is with isBaseTab and
                // shouldReload both false, and outside editor mode. Both list views stay hidden
                // until the reply decides which one to show.
                if(!isBaseTab && !shouldReload && !editButton.isSelected()) {
                    exitEditorMode();

                    shouldReload = true;

                    mExist.setVisibility(View.GONE);
                    mEmpty.setVisibility(View.GONE);

                    pageNo = 1;
                    layoutManager.scrollToPosition(0);
                    updateDeviceTabUi();
                    updateSubTabUi(true);
                    requestPurchasedList(true);
                }
                break;

            case R.id.myvod_sub_purchase_btn:
                if (mBtnMobile.isSelected()) {
                    if (deviceType != DataTypes.DeviceType2.MOBILE) {
                        deviceType = DataTypes.DeviceType2.MOBILE;
                        getBaseActivity().enableEdit();
                    }
                }else{
                    if (deviceType != DataTypes.DeviceType2.STB) {
                        deviceType = DataTypes.DeviceType2.STB;
                        getBaseActivity().disableEdit();
                    }
                }

                MTVUtils.printTrace("소장용 클릭");

                // Mirrors the base case. Setting shouldReload to false is what lets
                // handleMobilePurchaseResponse apply the reply.
                if(isBaseTab && shouldReload&& !editButton.isSelected()) {
                    exitEditorMode();

                    shouldReload = false;

                    mExist.setVisibility(View.GONE);
                    mEmpty.setVisibility(View.GONE);

                    pageNo = 1;
                    layoutManager.scrollToPosition(0);

                    updateDeviceTabUi();
                    updateSubTabUi(false);
                    requestPurchasedList(false);
                }
                break;

            case R.id.myvod_purchase_layout:
                // Outside editor mode, a row tap plays the item after the adult check. Inside
                // editor mode, it toggles that row's check using the position stored on its
                // checkbox tag.
                if(!isEditorMode) {
                    if (v.getTag() != null && v.getTag() instanceof PurchasedItem) {
                        checkAdultAuth((PurchasedItem) v.getTag());
                    } else if (v.getTag() != null && v.getTag() instanceof ProductPurchaseItem) {
                        checkAdultAuth((ProductPurchaseItem)v.getTag());
                    }
                }else{
                    Integer position = (Integer)v.findViewById(R.id.myvod_check).getTag();
                    adapter.setClickPosition(position);
                    adapter.notifyDataSetChanged();
                    updateDeleteAllText();
                }

                break;
            case R.id.myvod_check:
                Integer position = (Integer)v.getTag();
                adapter.setClickPosition(position);
                adapter.notifyDataSetChanged();
                updateDeleteAllText();
                break;
            // Sends the row's item to the TV, after the pairing check in watchOnTv.
            case R.id.myvod_purchase_watch:
                if (v.getTag() != null && v.getTag() instanceof PurchasedItem) {
                    watchOnTv((PurchasedItem)v.getTag());
                } else if (v.getTag() != null && v.getTag() instanceof ProductPurchaseItem) {
                    watchOnTv((ProductPurchaseItem)v.getTag());
                }
                break;
        }
    }

    /**
     * Does not reload. The adapter redraws the items already loaded, or the empty view shows when
     * there are none.
     */
    private void refreshOnKidsLockChanged() {
        if (items == null || items.size() == 0) {
            updateListVisibility(false);
        }
        else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * True while rows show checkboxes. The delete bar and the edit button label follow it.
     */
    private boolean isEditorMode = false;

    /**
     * Flips editor mode and updates the delete bar, the edit button's label and selected state,
     * and the adapter together, then the select-all label.
     */
    private void toggleEditorMode() {
        isEditorMode = !isEditorMode;
        if(isEditorMode){
            showDeleteBtn();
            editButton.setText(getString(R.string.gnb_btn_editor_sel));
            editButton.setSelected(true);
        }else{
            hideDeleteBtn();
            editButton.setText(getString(R.string.gnb_btn_editor_nor));
            editButton.setSelected(false);
        }

        if(adapter != null) {
            adapter.setIsEditorMode(isEditorMode);
            adapter.notifyDataSetChanged();
        }
        updateDeleteAllText();
    }

    /**
     * Forces editor mode off. Unlike toggleEditorMode, it neither redraws the adapter nor changes
     * the edit button's selected state.
     */
    private void exitEditorMode(){
        isEditorMode = false;
        if(adapter != null) {
            adapter.setIsEditorMode(isEditorMode);
        }
        hideDeleteBtn();
        editButton.setText(getString(R.string.gnb_btn_editor_nor));
        updateDeleteAllText();
    }
    /**
     * Each of these changes visibility only from the opposite state, and does nothing when the bar
     * is not bound.
     */
    public void showDeleteBtn(){
        if (mDeleteLayout != null && mDeleteLayout.getVisibility() == View.GONE) {
            mDeleteLayout.setVisibility(View.VISIBLE);
        }
    }
    public void hideDeleteBtn(){
        if (mDeleteLayout != null && mDeleteLayout.getVisibility() == View.VISIBLE) {
            mDeleteLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the release text when every row is checked, otherwise the select-all text. It reads
     * the adapter, so it can run only after setupRecyclerView.
     */
    private void updateDeleteAllText(){
        String text = adapter.isAllChecked() ? getResources().getString(R.string.myvod_delete_release) : getResources().getString(R.string.myvod_delete_all);
        mDeleteAll.setText(text);
    }
}
