/*
 * Presenter for the purchased-items list: it loads the list page by page through
 * PurchasedDataManager, appends the items to the view, and deletes the items the user has checked.
 * A load usually starts in getPairingStatus. The pairing listener then obtains the host device ID,
 * doPurchaseList2 either sends the request with the view's STB auth code or opens the auth-code
 * popup, and purchasedListLoader appends the returned page. The paging state (hasMoreItem,
 * currentPageNumber, isLoading) is shared by the request method and both loaders. start or init
 * must reset it before the first request, because hasMoreItem starts false.
 */
package com.evtavik.btvmobile.zeta2.view.my.purchased;

import android.content.Context;
import android.content.Intent;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.activity.IntroNpsManager;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.popup.PopupButton;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.PurchasedDataManager;
import com.evtavik.btvmobile.zeta.model.network.request.METV.RequestMETV_033;
import com.evtavik.btvmobile.zeta.model.network.response.meTv.ResponseMETV_033;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_106;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.nps.android.sdk.model.StbInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 나의 BTV 구매내역 Presenter
 */
class PurchasedPresenter implements PurchasedContract.PurchasedPresenter {
    private PurchasedContract.PurchasedView view;
    private Context context;
    private PurchasedDataManager dataModel;
    /**
     * Starts false, so requestPurchasedList does nothing until start or init sets it. Each
     * successful page recomputes it, and any load failure clears it.
     */
    private boolean hasMoreItem = false; // 현재 가지고있는 정보가 더 있는지 여부
    /**
     * Counts pages received so far. It only advances in purchasedListLoader.onDataChanged, so a
     * failed request leaves it unchanged.
     */
    private int currentPageNumber = 0; // 현재 페이지
    /**
     * Set from the STB info on the pairing path and sent with every list request. It stays null
     * until that path has run.
     */
    private String hostDeviceId;

    private String tag;

    /**
     * Set when a request is sent and cleared by either callback of purchasedListLoader. It keeps a
     * second request from being issued while one is pending.
     */
    private boolean isLoading;

    private PurchasedPresenter(Context context) {
        this.context = context;
        this.dataModel = PurchasedDataManager.getInstance(context);
    }

    /**
     * Builds the presenter and wires the view and tag in one call, since the constructor is
     * private.
     */
    static PurchasedPresenter create(Context context, PurchasedContract.PurchasedView view, String tag) {
        PurchasedPresenter presenter = new PurchasedPresenter(context);
        presenter.setView(view);
        presenter.setTag(tag);

        return presenter;
    }

    @Override
    public void setView(PurchasedContract.PurchasedView view) {
        this.view = view;
    }

    @Override
    public void setTag(String tag){
        this.tag = tag;
    }

    @Override
    public void start() {
        LogWriter.d(PurchasedPresenter.class.getSimpleName(), "start() : " + tag + " base : " + view.getBaseTag());
        // The reset is skipped when either tag is null. In that case hasMoreItem keeps its old
        // value, which is false unless init has run.
        if(view.getBaseTag() == null || tag == null){
            return;
        }

        hasMoreItem = true;
        currentPageNumber = 0;
    }

    @Override
    public void init() {
        // Resets paging without the tag check done in start.
        hasMoreItem = true;
        currentPageNumber = 0;
    }

    @Override
    public void changeEditMode(boolean mode) {

    }

    @Override
    public void requestPurchasedList(String baseTag, String tag){
        requestPurchasedList(baseTag, tag, null);
    }

    @Override
    public void requestPurchasedList(String baseTag, String tag, String eqpAuthCode){
        LogWriter.d(PurchasedPresenter.class.getSimpleName(), "requestPurchasedList() mCurrentPageNumber : " + currentPageNumber);
        LogWriter.d(PurchasedPresenter.class.getSimpleName(), "requestPurchasedList() poc : " + baseTag + ", groupCode : " + tag);

        // A call made while a load is pending cancels that request. isLoading is not cleared here,
        // so the next check returns and no new request is sent by this call.
        if (isLoading && purchasedListLoader != null) {
            purchasedListLoader.cancelRequest();
        }

        if (!hasMoreItem || isLoading) {
            LogWriter.d(PurchasedPresenter.class.getSimpleName(), "requestPurchasedList() mHasMoreItem false");
            return;
        }

        isLoading = true;
        if (view != null) {
            view.showLoading();
        }

        // The page number sent is one-based: currentPageNumber 0 requests page 1. The response
        // comes back in purchasedListLoader.
        dataModel.requestPurchasedList(purchasedListLoader, baseTag, tag, eqpAuthCode, hostDeviceId, currentPageNumber+1);
    }

    @Override
    public void deletePurchasedList() {
        // Loading is shown before the checked items are collected. An empty selection returns
        // right after this.
        if (view != null) {
            view.showLoading();
        }
        // This is never null. It is empty when the view is gone or nothing qualifies.
        ArrayList<RequestMETV_033.RequestPurchaseDelItem> purchaseItem = getCheckedDeleteItems();
        if(purchaseItem == null || purchaseItem.size() <= 0){
            return;
        }

        dataModel.deletePurchasedList(new DataLoader<ResponseMETV_033>(){
            @Override
            public void onDataChanged(ResponseMETV_033 responseMETV_033) {
                if(view != null) {
                    view.hideLoading();
                    view.initAfterDelete();
                }

                // Paging is cleared and then start() restores hasMoreItem and page 0 when both
                // tags are set. The next requestPurchasedList then reloads from page 1.
                hasMoreItem = false;
                currentPageNumber = 0;

                start();
            }

            @Override
            public void onDataChangeFailed(LoaderException error) {
                // A failed delete leaves the paging state as it was, so the list can still be
                // extended.
                LogWriter.d(PurchasedPresenter.class.getSimpleName(), "RequestMETV_022 onDataChangeFailed() : " + error.getMessage());
                if(view != null){
                    view.hideLoading();
                    view.initAfterDelete();
                }
            }
        }, purchaseItem);
    }

    @Override
    public void destroy(){
        // Drops the references to the context, data manager and view. The presenter cannot issue
        // requests or show popups after this.
        LogWriter.d(PurchasedPresenter.class.getSimpleName(), "destroy()");
        context = null;
        dataModel = null;
        view = null;
    }

    /**
     * Builds delete entries only for checked rows of view type 1 whose content ID is non-null.
     * Title rows (type 2) and trailing rows (type 0) are never sent.
     */
    private ArrayList<RequestMETV_033.RequestPurchaseDelItem> getCheckedDeleteItems(){
        ArrayList<RequestMETV_033.RequestPurchaseDelItem> items = new ArrayList<>();


        if(view == null){
            return items;
        }

        List<PurchasedItem> purchasedItems = view.getItems();
        if(purchasedItems == null || purchasedItems.size() <=0)
            return items;

        for(PurchasedItem item : purchasedItems){
            if(item.isChecked.get()){
                // 체크 항목
                RequestMETV_033.RequestPurchaseDelItem delItem = new RequestMETV_033.RequestPurchaseDelItem(item.purcIdx, item.contentId);
                // view type 1: 구매 항목
                if(item.getViewType() == 1 && delItem.con_id != null) {
                    items.add(delItem);
                }
            }
        }

        return items;
    }

    /**
     * Handles each list page. It appends rows to the view in order: an optional title row, the
     * page's VOD items, and a trailing row after the last page.
     */
    private DataLoader<ResponseNSMXPG_106> purchasedListLoader = new DataLoader<ResponseNSMXPG_106>(){
        @Override
        public void onDataChanged(ResponseNSMXPG_106 response) {
            LogWriter.d(PurchasedPresenter.class.getSimpleName(), "onDataChanged()");
            isLoading = false;

            if (view != null) {
                view.hideLoading();
            }

            try {
                // The try also catches an empty grids list, because get(0) throws there. Both
                // cases stop paging and let the view show its empty state.
                if (context == null || response == null || response.grids == null ||  response.grids.get(0) == null ) {
                    hasMoreItem = false;
                    LogWriter.e(PurchasedPresenter.class.getSimpleName(), "createFeedItemList() is empty.");
                    view.checkEmtpyMode();
                    return;
                }
            } catch (Exception e) {
                hasMoreItem = false;
                view.checkEmtpyMode();
                e.printStackTrace();
                return;
            }

            int totalRequestCount = 0;
            // totalGridsCount is parsed from text. A non-numeric value is treated like an empty
            // response.
            try {
                totalRequestCount =  Integer.valueOf(response.grids.get(0).totalGridsCount);
            } catch (Exception e) {
                e.printStackTrace();
                hasMoreItem = false;
                view.checkEmtpyMode();
                return;
            }

            // group "3" 첫 페이지에는 타이틀 항목(view type 2)을 먼저 추가
            if("3".equals(response.group) && currentPageNumber == 0) {
                PurchasedItem purchasedTitleItem = new PurchasedItem();
                purchasedTitleItem.setViewType(2);
                view.addItem(purchasedTitleItem);
            }

            // The counter advances before items are built, so a page whose items fail to parse
            // still counts as received.
            currentPageNumber++;
            LogWriter.d(PurchasedPresenter.class.getSimpleName(), "mCurrentPageNumber : " + currentPageNumber);

            // This assumes 20 items per page. For example, with a total of 45: page 1 gives 20 ≤
            // 45 (more), page 2 gives 40 ≤ 45 (more), and page 3 gives 60 > 45 (stop). With a
            // total of exactly 40, page 2 gives 40 ≤ 40, so page 3 is still requested.
            if (currentPageNumber * 20 <= totalRequestCount) {
                hasMoreItem = true;
            }
            else{
                hasMoreItem = false;
            }

            // This may return null; the loop below then adds nothing.
            List<PurchasedItem> items = createPurchasedItemList2(response);

            if(view != null){
                for(int i = 0; items != null && i < items.size(); i++){
                    view.addItem(items.get(i));
                }

                // 마지막 페이지 뒤에 view type 0 항목 추가
                if(!hasMoreItem){
                    PurchasedItem apvPromotionItem = new PurchasedItem();
                    apvPromotionItem.setViewType(0);
                    view.addItem(apvPromotionItem);
                }

                // The empty-mode check runs before notifyDataSetChanged, so the view decides its
                // empty state on the updated item list.
                view.checkEmtpyMode();
                view.notifyDataSetChanged();
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException error) {
            LogWriter.d(PurchasedPresenter.class.getSimpleName(), "onDataChangeFailed() : " + error.getMessage());
            isLoading = false;
            // Any failure stops further paging until start or init resets it.
            hasMoreItem = false;

            if (view != null) {
                view.hideLoading();
                view.checkEmtpyMode();
            }

            // These two error codes open the auth-code re-input popup and make the view reset its
            // stored STB auth code. Every other error goes to the base activity's error popup.
            if(error.getErrMsgCode() != null && ("ME-10900".equalsIgnoreCase(error.getErrMsgCode()) || "ME-50003".equalsIgnoreCase(error.getErrMsgCode())))
            {
                // auth code 재입력 팝업
                popupAuthCodeReinput();
                view.initStbAuthCode();
            }
            else
            {
                view.getBaseActivity().handleErrorPopup(error, true);
            }
        }
    };

    /**
     * Items are read only from the VOD list of the first inner grid of the first grid. Any
     * exception while reading yields null rather than a partial list.
     */
    private List<PurchasedItem> createPurchasedItemList2(ResponseNSMXPG_106 data){
        try{
            if (data == null || data.grids == null ||  data.grids.get(0) == null ) {
                LogWriter.e(PurchasedPresenter.class.getSimpleName(), "createFeedItemList() is empty.");
                return null;
            }
        } catch (Exception e) {
            return null;
        }

        LogWriter.d(PurchasedPresenter.class.getSimpleName(), "createPurchasedItemList()");

        List<PurchasedItem> items = new ArrayList<>();

        try{
            for(ResponseAPIPVodGrids grids : data.grids.get(0).grids.get(0).VOD){
                items.add(new PurchasedItem(grids));
            }
        }catch(Exception e){
            e.printStackTrace();
            items = null;
        }

        return items;
    }

    /**
     * Initialises the NPS SDK and registers npsListener before asking for pairing info. The answer
     * arrives asynchronously in onPairedStatus.
     */
    @Override
    public void getPairingStatus()
    {
        IntroNpsManager.getInstance(Btvmobile.getInstance()).initNpsSDK();
        IntroNpsManager.getInstance(Btvmobile.getInstance()).setNpsListener(npsListener);
        IntroNpsManager.getInstance(Btvmobile.getInstance()).requestPairingInfo();
    }

    private IntroNpsManager.IntroNpsListener npsListener = new IntroNpsManager.IntroNpsListener() {
        @Override
        public void onPairedStatus(int i)
        {
            LogWriter.i(PurchasedPresenter.class.getSimpleName(), "onPairedStatus() : " + i);

            // For status 0, a cached STB info supplies the host device ID right away. Otherwise
            // requestStbInfo is called and loading continues in onStbInfoReceived.
            if(i == 0)
            {
                if(IntroNpsManager.getInstance(Btvmobile.getInstance()).getStbInfo() == null)
                {
                    IntroNpsManager.getInstance(Btvmobile.getInstance()).requestStbInfo();
                }
                else
                {
                    hostDeviceId = IntroNpsManager.getInstance(Btvmobile.getInstance()).getStbInfo().getHostDeviceID();
                    doPurchaseList2(hostDeviceId);
                }
            }
            else if(i == 1)
            {
                // Status 1 shows the pairing popup with the value 3000. Any other status shows a
                // generic error confirm.
                PopupHelper.with(view.getBaseActivity()).PAIRING_FOR_PURCHASE(3000);
            }
            else
            {
                PopupHelper.with(view.getBaseActivity()).CONFIRM(R.string.EXCEPTION_ERROR_ETC);
            }
        }

        @Override
        public void onPairedComplete(int i)
        {
            LogWriter.i(PurchasedPresenter.class.getSimpleName(), "onPairedComplete() : " + i);
        }

        @Override
        public void onPairedOtherDevice(StbInfo stbInfo)
        {
            LogWriter.i(PurchasedPresenter.class.getSimpleName(), "onPairedOtherDevice()");
        }

        @Override
        public void onUnPairedComplete(int i)
        {
            LogWriter.i(PurchasedPresenter.class.getSimpleName(), "onUnPairedComplete() : " + i);
        }

        @Override
        public void onOtherDeviceUnPairedComplete(int i)
        {
            LogWriter.i(PurchasedPresenter.class.getSimpleName(), "onOtherDeviceUnPairedComplete() : " + i);
        }

        @Override
        public void onSearchMdnsComplete(int i, Collection<StbInfo> collection)
        {
            LogWriter.i(PurchasedPresenter.class.getSimpleName(), "onSearchMdnsComplete() : " + i);
        }

        @Override
        public void onMdnsPairedComplete(int i)
        {
            LogWriter.i(PurchasedPresenter.class.getSimpleName(), "onMdnsPairedComplete() : " + i);
        }

        @Override
        public void onStbInfoReceived(int i, StbInfo stbInfo)
        {
            LogWriter.i(PurchasedPresenter.class.getSimpleName(), "onStbInfoReceived() : " + i);
            // The list is requested only for result 0 with non-null info. Any other result ends
            // the pairing path without a request or popup.
            if(i == 0 && stbInfo != null)
            {
                hostDeviceId = stbInfo.getHostDeviceID();
                doPurchaseList2(hostDeviceId);
            }
        }

        @Override
        public void onTvLivePlayComplete(int i)
        {
            LogWriter.i(PurchasedPresenter.class.getSimpleName(), "onTvLivePlayComplete() : " + i);
        }

        @Override
        public void onTvVodPlayComplete(int i)
        {
            LogWriter.i(PurchasedPresenter.class.getSimpleName(), "onTvVodPlayComplete() : " + i);
        }

        @Override
        public void onUpdateAgreementComplete(int i)
        {
            LogWriter.i(PurchasedPresenter.class.getSimpleName(), "onUpdateAgreementComplete() : " + i);
        }
    };

    private void doPurchaseList2(String hostDeviceId)
    {
        LogWriter.i(PurchasedPresenter.class.getSimpleName(), "doPurchaseList()");

        // A stored auth code of at most 4 characters is sent directly. A missing or longer code
        // opens the auth-code popup, whose result goes back to the view.
        if(view != null && view.getStbAuthCode() != null
                && view.getStbAuthCode().length() <= 4)
        {
            // STB 인증 번호가 있다면 바로 요청
            requestPurchasedList(view.getBaseTag(), tag, view.getStbAuthCode());
        }
        else
        {
            popupAuthCode();
        }
        return;
    }

    /**
     * Opens popup type 7 through the view without waiting for a result.
     */
    public void popupSubphone()
    {
        LogWriter.i(PurchasedPresenter.class.getSimpleName(), "popupSubphone()");

        // 서브폰 단말에서 접근 제한 팝업
        Intent intent = new Intent(context, PopupButton.class);
        intent.putExtra("POPUP_TYPE", 7);
        intent.putExtra("POPUP_TITLE", context.getString(R.string.popup_title_default));
        intent.putExtra("POPUP_INFO", context.getString(R.string.popup_body_purchase_subphone));
        view.sendStartActivity(intent);
    }

    @Override
    public void popupAuthCode()
    {
        LogWriter.i(PurchasedPresenter.class.getSimpleName(), "popupAuthCode()");

        // 다른 단말에서 접근 제한 팝업 (구매한 STB 인증 번호 입력)
        Intent intent = new Intent(context, PopupButton.class);
        intent.putExtra("POPUP_TYPE", 2);
        intent.putExtra("POPUP_TITLE", context.getString(R.string.popup_title_purchase_authcode));
        intent.putExtra("POPUP_INFO", context.getString(R.string.popup_body_purchase_authcode));
        // Request code 2000 is shared with popupAuthCodeReinput. The view's result handler can
        // tell the two apart only by the popup type, not by the request code.
        view.sendStartActivityForResult(intent, 2000);
    }

    /**
     * Same as popupAuthCode but with popup type 100. It is used after the two auth error codes in
     * purchasedListLoader.
     */
    public void popupAuthCodeReinput()
    {
        LogWriter.i(PurchasedPresenter.class.getSimpleName(), "popupAuthCodeReinput()");

        // 다른 단말에서 접근 제한 팝업 (구매한 STB 인증 번호 입력)
        Intent intent = new Intent(context, PopupButton.class);
        intent.putExtra("POPUP_TYPE", 100);
        intent.putExtra("POPUP_TITLE", context.getString(R.string.popup_title_purchase_authcode));
        intent.putExtra("POPUP_INFO", context.getString(R.string.popup_body_purchase_authcode));
        view.sendStartActivityForResult(intent, 2000);
    }
}
