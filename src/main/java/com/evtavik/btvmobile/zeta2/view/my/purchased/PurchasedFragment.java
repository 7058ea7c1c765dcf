/*
 * Shows the purchased-content list for one tab, named by the tag given to create ("MOBILE" or
 * "BTV"), and serves as the view for a presenter that loads pages and deletes items. onCreateView
 * builds the binding, presenter and adapter, then after 100 ms selects the sub-tab the host asks
 * for. onClickSubTab maps the tab index to subTabType "1", "2" or "3", clears the list, and either
 * requests it or, for "BTV", starts a pairing check. BTV requests carry an auth code that arrives
 * through onActivityResult. The host is shared state: it holds the loading indicator, footer and
 * right buttons, edit mode and which tab is visible.
 */
package com.evtavik.btvmobile.zeta2.view.my.purchased;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.PurchasedViewpagerBinding;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;
import com.evtavik.btvmobile.zeta2.view.my.BaseActivity2;
import com.evtavik.btvmobile.zeta2.view.my.ColorDividerDecoration;

import java.util.List;

public class PurchasedFragment extends Fragment implements PurchasedContract.PurchasedView {
    private final int defaultLimit = 100;

    /**
     * Request code whose result carries the entered code in the "POPUP_INPUT" extra;
     * onActivityResult handles it. REQ_RETRY_AUTH_CODE (2100) instead asks the presenter to show
     * the code popup again.
     */
    public static final int REQ_AUTH_CODE = 2000;
    public static final int REQ_RETRY_AUTH_CODE = REQ_AUTH_CODE + 100;

    /**
     * Vertical offset seen by the previous onScrolled call. While both the previous and current
     * offsets are above zero, the top-button update is skipped, so the host is only told when the
     * list leaves or returns to the top: 0→120 shows the button, 120→300 is skipped, 300→0 hides
     * it.
     */
    private int lastScrollOffset;       // 이전 스크롤 정보

    // 전달 데이터
    private PurchasedContract.PurchasedHost host;
    /**
     * Compared against the literals "MOBILE" and "BTV" throughout. It is read from this field,
     * which create sets, not from the "TAG" argument.
     */
    private String fragmentTag;

    /**
     * Bound to the layout through setIsEmpty. It starts true so the empty screen shows until
     * checkEmtpyMode sees items.
     */
    public ObservableBoolean isEmptyItem = new ObservableBoolean(true);

    // Observable Data
    public ObservableArrayList<String> pageTitle = new ObservableArrayList<>();    // TabLayout 표시 타이틀

    // variables
    public int mSelectTabIndex = -1;
    private int loadCount = -1;
    /**
     * Marks a pairing check as still pending. initSubTabs clears it, as does setUserVisibleHint
     * once it runs the check; initAfterDelete sets it again.
     */
    private boolean needsInit = true;
    /**
     * Sub-tab code sent with every list request and passed to presenter.setTag: "1" for index 0,
     * "2" for index 1, "3" for index 2 (MOBILE only).
     */
    private String subTabType;                             // 서브탭 정보(구매목록)

    private PurchasedViewpagerBinding binding;
    private PurchasedItemAdapter adapter;      // 구매목록 Adapter
    /**
     * Stays null until the auth popup returns a code. It is cleared on cancel and by
     * initStbAuthCode, and it is only sent with "BTV" requests.
     */
    private String stbAuthCode = null;

    private PurchasedContract.PurchasedPresenter presenter;

    /**
     * Drives paging and the host's top button from the list's scroll position.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The manager is set in onCreateView; before that the cast yields null and nothing is
            // done.
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvWatchedList.getLayoutManager();
            if(layoutManager == null) return;

            int scrollOffset = binding.rvWatchedList.computeVerticalScrollOffset();
            int itemCount = layoutManager.getItemCount();
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

            // 목록 끝에 도달하면 다음 목록 요청
            if(itemCount > 0 && lastVisiblePosition > 0 && itemCount <= lastVisiblePosition + 1){
                // The line above holds when the last visible position is the final item. For 20
                // items with position 19 visible, 20 <= 20. Position 0 is excluded, so a
                // single-item list never pages. The check runs on every onScrolled call while the
                // end is visible, so the presenter receives a request per event.
                if("BTV".equals(fragmentTag)){
                    presenter.requestPurchasedList(fragmentTag, subTabType, getStbAuthCode());
                }else{
                    presenter.requestPurchasedList(fragmentTag, subTabType);
                }
            }

            // Skips the host update while scrolling within the list; only a change to or from
            // offset 0 reaches the host.
            if(scrollOffset > 0 && lastScrollOffset > 0){
                lastScrollOffset = scrollOffset;
                return;
            }

            LogWriter.debug(PurchasedFragment.class.getSimpleName(), "call!!!");
            // 최상단이면 TOP 버튼 숨김
            int topButtonVisibility = scrollOffset == 0 ? View.GONE : View.VISIBLE;
            if(topButtonVisibility == View.VISIBLE){
                host.showTopButton(true);
            }else{
                host.showTopButton(false);
            }
            lastScrollOffset = scrollOffset;
        }
    };

    /**
     * The host is kept only in a field, not in the arguments, so an instance built any other way
     * has a null host; most host calls here are guarded for that.
     */
    public static PurchasedFragment create(PurchasedContract.PurchasedHost host, String fragmentTag) {
        LogWriter.info(PurchasedFragment.class.getSimpleName(), "create : " + fragmentTag);
        PurchasedFragment fragment = new PurchasedFragment();
        fragment.fragmentTag = fragmentTag;
        Bundle bundle = new Bundle();
        bundle.putString("TAG", fragmentTag);
        fragment.setArguments(bundle);
        fragment.setHost(host);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        LogWriter.info(PurchasedFragment.class.getSimpleName(), "onCreateView : " + fragmentTag);
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // view.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_purchased_viewpager, container, false);

        // VOD is the starting sub-tab, and the presenter is created with it.
        subTabType = "1";
        // The application context is used, so the presenter does not hold the activity through its
        // context.
        presenter = PurchasedPresenter.create(getActivity().getApplicationContext(), this, subTabType);

        // 구매목록 항목 Adapter 설정
        adapter = new PurchasedItemAdapter(presenter, this);
        binding.rvWatchedList.setAdapter(adapter);
        binding.rvWatchedList.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        binding.rvWatchedList.addItemDecoration(new ColorDividerDecoration(0xFFEBEBEB));
        binding.rvWatchedList.addOnScrollListener(scrollListener);
        binding.vMySubTab.setPageTitleList(pageTitle);
        binding.vMySubTab.setFragment(this); // onClick을 내부에서 바인딩하기 위해 프래그먼트 할당
        binding.setIsEmpty(isEmptyItem);

        // start runs before init; initRequest2 later calls init again before each reload.
        presenter.start();
        presenter.init();

        // Fills the sub-tab titles and, when this is the visible BTV tab, starts the pairing check
        // right away.
        initSubTabs(0);

        // onClickSubTab returns early unless isVisible(), which is false while the view is not yet
        // attached to a window. The delay lets the view attach before the initial sub-tab is
        // selected. The host's index is used when it is 0 or more; otherwise the first sub-tab is
        // used.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 구매목록 탭 초기 진입시 특정 서브탭 선택
                int index = 0;
                // 서브탭 선택
                if(host != null && host.getInitTabIndex() >= 0){
                    index = host.getInitTabIndex();
                }
                onClickSubTab(index);

                if(host != null)
                    host.initTabIndex();
            }
        }, 100L);
        
        // Because the view is not attached yet, getRootView returns the binding's root itself.
        return binding.getRoot().getRootView();
    }

    @Override
    public void onStart() {
        LogWriter.info(PurchasedFragment.class.getSimpleName(), "onStart : " + fragmentTag + ", " + loadCount);
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        LogWriter.info(PurchasedFragment.class.getSimpleName(), "onDestroyView : " + fragmentTag);
        // Items are cleared and scrolling stopped before the listener is removed, so no paging
        // request fires from a view being torn down.
        adapter.clearItems();
        binding.rvWatchedList.stopScroll();

        if (scrollListener != null)
            binding.rvWatchedList.removeOnScrollListener(scrollListener);

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        LogWriter.info(PurchasedFragment.class.getSimpleName(), "onResume : " + fragmentTag);
        super.onResume();

        // 스크롤 TOP 이동 리시버 등록
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_SCROLL_TOP");
        // Registered only while resumed; onPause unregisters it, so scroll-to-top broadcasts are
        // ignored in the background.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(scrollTopReceiver, filter);
    }

    @Override
    public void onPause() {
        LogWriter.info(PurchasedFragment.class.getSimpleName(), "onPause : " + fragmentTag);
        try {
            // Unregistering is wrapped so a failure is only printed and pause still completes.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(scrollTopReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onPause();
        // Hides the host's loading indicator so it does not stay up after the fragment pauses.
        hideLoading();
    }

    /**
     * The presenter carries the result of the pairing query; this method only logs and asks.
     */
    private void checkPairing() {
        LogWriter.info(PurchasedFragment.class.getSimpleName(), "checkParing() : " + fragmentTag);
        presenter.getPairingStatus();
    }

    /**
     * Acts only when getUserVisibleHint is true, so in a pager only the page the user sees jumps
     * to the top.
     */
    private BroadcastReceiver scrollTopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogWriter.debug(PurchasedFragment.class.getSimpleName(), "onReceive() : " + action);

            if ("ACTION_SCROLL_TOP".equals(action)) {
                if(getUserVisibleHint()){
                    LogWriter.debug(PurchasedFragment.class.getSimpleName(), "scroll to top!");
                    binding.rvWatchedList.stopScroll();
                    // The assignment resets lastScrollOffset and also supplies 0 as the adapter
                    // position to scroll to.
                    binding.rvWatchedList.scrollToPosition(lastScrollOffset = 0);
                    lastScrollOffset = 0;
                }
            }
        }
    };

    private void setHost(PurchasedContract.PurchasedHost host) {
        this.host = host;
    }

    /**
     * Loading indicators belong to the host; both methods do nothing without one.
     */
    @Override
    public void showLoading() {
        if(host == null) return;
        host.showLoading();
    }

    @Override
    public void hideLoading(){
        if(host == null) return;
        host.hideLoading();
    }

    @Override
    public List<PurchasedItem> getItems() {
        LogWriter.info(PurchasedFragment.class.getSimpleName(), "getItems : " + fragmentTag);
        // Returns null rather than an empty list before onCreateView has made the adapter.
        if(adapter == null) return null;

        return adapter.getItems();
    }

    @Override
    public void setItem(List<PurchasedItem> arrList) {
        LogWriter.info(PurchasedFragment.class.getSimpleName(), "setItems : " + fragmentTag);
        if(adapter == null) return;
        adapter.setItems(arrList);
    }

    /**
     * Appends one item at a time through the adapter, in list order.
     */
    @Override
    public void addItems(List<PurchasedItem> arrList) {
        LogWriter.info(PurchasedFragment.class.getSimpleName(), "addItems : " + fragmentTag);
        if(adapter == null) return;
        for(int i=0; i<arrList.size(); i++){
            adapter.addItem(arrList.get(i));
        }
    }

    @Override
    public void addItem(PurchasedItem detail) {
        LogWriter.info(PurchasedFragment.class.getSimpleName(), "addItem : " + fragmentTag);
        if(adapter == null) return;
        adapter.addItem(detail);
    }

    @Override
    public int getItemCount() {
        if(adapter == null) return 0;
        return adapter.getItemCount();
    }

    @Override
    public void notifyDataSetChanged() {
        LogWriter.info(PurchasedFragment.class.getSimpleName(), "notifyDataSetChanged : " + fragmentTag);
        if(adapter == null) return;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemChanged(int pos) {
        LogWriter.debug(PurchasedFragment.class.getSimpleName(), "notifyItemChanged() " + pos);
        if(adapter == null) return;
        adapter.notifyItemChanged(pos);
    }

    /**
     * Runs the pairing check at most once per needsInit cycle. The tab must become visible while
     * resumed, be "BTV", and be the host's visible tab; the comparison ignores case.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogWriter.info(PurchasedFragment.class.getSimpleName(), "setUserVisibleHint() : " + isVisibleToUser + ", " + fragmentTag);
        super.setUserVisibleHint(isVisibleToUser);
        if(host == null) return;
        // BTV 탭이 보이고 포그라운드 상태일 때 최초 1회 페어링 확인
        if( isVisibleToUser && needsInit && isResumed() && "BTV".equalsIgnoreCase(fragmentTag) && "BTV".equalsIgnoreCase(host.getVisibleFragmentTag())){
            needsInit = false;
            checkPairing();
        }
    }

    /**
     * After a delete, pairing is re-armed and the current sub-tab is reselected, which reloads its
     * list. If no sub-tab was ever chosen, mSelectTabIndex is -1, no case matches and the previous
     * subTabType is reused.
     */
    @Override
    public void initAfterDelete() {
        needsInit = true;
        initSubTabs(mSelectTabIndex);
        onClickSubTab(mSelectTabIndex);
    }

    /**
     * selectTabIndex is only logged. When this is the host's visible tab and is "BTV", pairing is
     * checked at once; in every other case needsInit is simply cleared.
     */
    private void initSubTabs(int selectTabIndex) {
        LogWriter.info(PurchasedFragment.class.getSimpleName(), "init : " + fragmentTag + ", " + selectTabIndex);
        if(host!=null && fragmentTag.equals(host.getVisibleFragmentTag()) && "BTV".equalsIgnoreCase(fragmentTag)){
            if("BTV".equalsIgnoreCase(host.getVisibleFragmentTag())){
                needsInit = false;
                checkPairing();
            }
        }else {
            needsInit = false;
        }

        // Cleared first so repeated calls rebuild the titles instead of appending duplicates.
        // MOBILE gets a third "My Keep" title and a visible right area only when the host reports
        // kept items; every other case gets two titles.
        pageTitle.clear();
        // 모바일 : 보관 항목 탭 추가확인
        if ("MOBILE".equals(fragmentTag)) {
            if(host != null && host.hasKeepPurchasedItem()) {
                binding.vMySubTab.llRightArea.setVisibility(View.VISIBLE);
                pageTitle.add(getString(R.string.purchased_sub_tab_vod));                     // 구매목록[VOD]
                pageTitle.add(getString(R.string.purchased_sub_tab_unlimited_vod));           // 구매목록[무제한감상]
                pageTitle.add(getString(R.string.purchased_sub_tab_keep));       // 구매목록[My Keep]
            }else{
                binding.vMySubTab.llRightArea.setVisibility(View.GONE);
                pageTitle.add(getString(R.string.purchased_sub_tab_vod));                     // 구매목록[VOD]
                pageTitle.add(getString(R.string.purchased_sub_tab_unlimited_vod));           // 구매목록[무제한감상]
            }
            // BTV
        } else {
            binding.vMySubTab.llRightArea.setVisibility(View.GONE);
            pageTitle.add(getString(R.string.purchased_sub_tab_vod));                     // 구매목록[VOD]
            pageTitle.add(getString(R.string.purchased_sub_tab_unlimited_vod));           // 구매목록[무제한감상]
        }
        // 전체 선택 해제
        setAllChecked(false);
        // Redraws rows so the unchecked state is shown.
        notifyDataSetChanged();
    }

    /**
     * Tells the host to show or hide the footer with "select all" and "delete" labels. It then
     * shows or hides each row's checkbox and clears all checks.
     */
    @Override
    public void onChangeEditMode(boolean checkVisible) {
        LogWriter.debug(PurchasedFragment.class.getSimpleName(), "onChangeEditMode() : " + checkVisible);
        if(isAdded() && host != null)
            host.showFooterButton(checkVisible, getActivity().getString(R.string.watched_select_all), getActivity().getString(R.string.watched_delete));

        setCheckVisible(checkVisible);
        setAllChecked(false);
        notifyDataSetChanged();
    }

    /**
     * checked=true is the select-all toggle. Its label decides the action: "select all" checks
     * everything and relabels to "deselect", while any other label unchecks everything.
     * checked=false is the delete button, which warns when nothing is selected (dialog id 1001)
     * and otherwise asks for confirmation (id 1002).
     */
    @Override
    public void onClickFooterButton(boolean checked, String label) {
        if(checked){
            if(getActivity().getString(R.string.watched_select_all).equalsIgnoreCase(label)){
                if(isAdded() && host != null)
                    host.showFooterButton(true, getActivity().getString(R.string.watched_deselect), getActivity().getString(R.string.watched_delete));

                setAllChecked(true);
            }else{
                if(isAdded() && host != null)
                    host.showFooterButton(true, getActivity().getString(R.string.watched_select_all), getActivity().getString(R.string.watched_delete));
                setAllChecked(false);
            }
        }else{
            // 1개이상 선택해야 된다.
            if(isAllUnchecked()){
                // 1개이상 선택해야 됩니다.
                DefaultDialogOptions dialogBuilder = new DefaultDialogOptions(getActivity(), 1001);
                dialogBuilder.setMessage(R.string.purchased_deselect_popup);
                DialogBuilder.makeDialog(dialogBuilder).show();
            }else{
                // 선택 콘텐츠 삭제팝업
                DefaultDialogOptions dialogBuilder = new DefaultDialogOptions(getActivity(), 1002);
                // Only the no-argument right-button callback acts. It asks the presenter to delete
                // and restores the host's right button; the other two overloads do nothing.
                DialogBuilder.makeDialog(dialogBuilder.setMessage(R.string.purchased_delete_popup)
                        .setButtonLabel(R.string.popup_btn_cancel, R.string.popup_btn_confirm)
                        .setRightClickListener(new DialogCallbacks.OnRightClickListener() {
                            @Override
                            public void onClickRight() {
                                LogWriter.info(PurchasedFragment.class.getSimpleName(), "onClickRight()");
                                presenter.deletePurchasedList();

                                if(isAdded() && host != null)
                                    host.initRightButton(true);
                            }

                            @Override
                            public void onClickRight(int arg1) {
                            }

                            @Override
                            public void onClickRight(String arg1, int arg2,
                                                     boolean arg3) {
                            }
                        })).show();
            }
        }
    }

    /**
     * Reads the host without a null check, so it needs a host.
     */
    @Override
    public boolean isEditMode(){
        return host.isEditMode();
    }

    /**
     * Checking any item offers "deselect". Unchecking offers "select all" only when no item stays
     * checked, and "deselect" otherwise.
     */
    @Override
    public void onClickItemCheck(boolean checked) {
        if(isAdded() && host != null){
            if(checked){
                host.showFooterButton(true, getActivity().getString(R.string.watched_deselect), getActivity().getString(R.string.watched_delete));
            }else{
                if(isAllUnchecked()){
                    host.showFooterButton(true, getActivity().getString(R.string.watched_select_all), getActivity().getString(R.string.watched_delete));
                }else{
                    host.showFooterButton(true, getActivity().getString(R.string.watched_deselect), getActivity().getString(R.string.watched_delete));
                }
            }
        }
    }

    @Override
    public String getBaseTag() {
        return fragmentTag;
    }

    @Override
    public BaseActivity2 getBaseActivity() {
        if(host == null) return null;
        return host.getActivity();
    }

    /**
     * Started from the fragment so the result comes back to this fragment's onActivityResult; a
     * launch failure is only printed.
     */
    @Override
    public void sendStartActivityForResult(Intent intent, int reqCode){
        try{
            startActivityForResult(intent, reqCode);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void sendStartActivity(Intent intent){
        startActivity(intent);
    }

    @Override
    public boolean isVisableFragment() {
        return false;
    }

    @Override
    public String getStbAuthCode(){
        return stbAuthCode;
    }

    /**
     * Stops scrolling before clearing so the list does not lay out removed rows; any exception is
     * printed and swallowed.
     */
    @Override
    public void clearItem() {
        try{
            LogWriter.info(PurchasedFragment.class.getSimpleName(), "clearItem() : " + fragmentTag + ", " + subTabType);
            binding.rvWatchedList.stopScroll();
            adapter.clearItems();
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reports the resumed state, which presenter callbacks can use to skip work while paused.
     */
    @Override
    public boolean isForeground() {
        return isResumed();
    }

    @Override
    public void initStbAuthCode() {
        if(stbAuthCode != null)stbAuthCode = null;
    }

    /**
     * An empty list shows the empty screen and turns the right button off. With items, the right
     * button stays off when the visible tab and this fragment are both "BTV". Otherwise it is
     * enabled unless the host reports it already selected.
     */
    @Override
    public void checkEmtpyMode() {
        // 목록 유무에 따라 빈 화면과 우측버튼 상태 갱신
        LogWriter.info(PurchasedFragment.class.getSimpleName(), "checkEmtpyMode() : " + adapter.getItemCount());
        if(adapter == null || host == null) return;

        if(adapter.getItemCount() <= 0){
            isEmptyItem.set(true);
            host.initRightButton(false);
        }else{
            isEmptyItem.set(false);

            // 현재 보이는 탭 : BTV && 이 프래그먼트 : BTV
            if("BTV".equals(host.getVisibleFragmentTag()) && "BTV".equals(fragmentTag)){
                host.initRightButton(false);
            }else{
                // 우측버튼 : 완료(false)
                if(!host.isSelRightButton())
                    host.initRightButton(true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogWriter.info(PurchasedFragment.class.getSimpleName(), "onActivityResult : " + requestCode + ", " + resultCode);
        switch (requestCode) {
            case REQ_RETRY_AUTH_CODE:
                // Asks the presenter to show the code popup again.
                presenter.popupAuthCode();
                break;
            case REQ_AUTH_CODE:
                // 팝업의 - 취소(CANCEL) -, 확인(OK) +
                if(resultCode == Activity.RESULT_OK) {
                    // With a code, the presenter is reset and the list cleared before the first
                    // request that carries the code.
                    if(data != null){
                        // 인증번호 확보
                        stbAuthCode = data.getStringExtra("POPUP_INPUT");
                        initRequest2();
                        
                        if("BTV".equals(fragmentTag)){
                            presenter.requestPurchasedList(fragmentTag, subTabType, getStbAuthCode());
                        }else{
                            presenter.requestPurchasedList(fragmentTag, subTabType);
                        }
                    } else {
                        // A missing result is treated like a cancel: the code is dropped and the
                        // host returns to its previous fragment.
                        stbAuthCode = null;
                        host.setBeforeFragment();
                    }
                } else {
                    stbAuthCode = null;
                    host.setBeforeFragment();
                }
                break;
        } // end of switch
    }

    /**
     * An empty or missing list counts as all unchecked, which triggers the "select at least one"
     * dialog on delete.
     */
    private boolean isAllUnchecked() {
        List<PurchasedItem> items = adapter.getItems();

        if(items == null || items.size() <= 0) return true;

        for (PurchasedItem i : items) {
            if (i.isChecked.get()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Changes only the observable flags; callers redraw through notifyDataSetChanged.
     */
    private void setAllChecked(boolean b) {
        List<PurchasedItem> items = adapter.getItems();
        if(items == null || items.size() <= 0) return;

        for (PurchasedItem i : items) {
            i.isChecked.set(b);
        }
    }

    private void setCheckVisible(boolean b) {
        List<PurchasedItem> items = adapter.getItems();
        if(items == null || items.size() <= 0) return;

        for (PurchasedItem i : items) {
            i.isCheckVisible.set(b);
        }
    }

    /**
     * Resets the presenter, then sets the current sub-tab code, then stops scrolling before
     * clearing so no stale row stays bound. Callers then issue the new request.
     */
    private void initRequest2() {
        LogWriter.debug(PurchasedFragment.class.getSimpleName(), "initRequest() : " + fragmentTag + ", " + subTabType);
        presenter.init();
        presenter.setTag(subTabType);
        binding.rvWatchedList.stopScroll();
        adapter.clearItems();
        notifyDataSetChanged();
    }

    /** 서브탭 이동
     *          LeftArea        MidArea     RightArea
     * MOBILE : VOD,            무제한감상, My Keep
     * BTV    : VOD,            무제한감상
     * */
    @Override
    public void onClickSubTab(int tab) {
        // Ignored unless this fragment is the host's visible tab and is attached and shown. This
        // is why the first selection in onCreateView is posted with a delay.
        LogWriter.debug(PurchasedFragment.class.getSimpleName(), "onClickSubTab() : " + fragmentTag + ", " + tab);
        if(fragmentTag == null || host == null || !fragmentTag.equals(host.getVisibleFragmentTag()) || !isVisible()){
            LogWriter.debug(PurchasedFragment.class.getSimpleName(), "onClickSubTab() not resumed()");
            return;
        }

        mSelectTabIndex = tab;
        // Index to code: 0→"1", 1→"2", 2→"3" (MOBILE only). The matching area is marked selected
        // and the others cleared. An index with no case leaves subTabType and the selection as
        // they were.
        if ("MOBILE".equals(fragmentTag)) {
            switch (mSelectTabIndex) {
                case 0:
                    subTabType = "1";
                    binding.vMySubTab.llLeftArea.setSelected(true);
                    binding.vMySubTab.llMidArea.setSelected(false);
                    binding.vMySubTab.llRightArea.setSelected(false);
                    break;
                case 1:
                    subTabType = "2";
                    binding.vMySubTab.llLeftArea.setSelected(false);
                    binding.vMySubTab.llMidArea.setSelected(true);
                    binding.vMySubTab.llRightArea.setSelected(false);
                    break;
                case 2:
                    subTabType = "3";
                    binding.vMySubTab.llLeftArea.setSelected(false);
                    binding.vMySubTab.llMidArea.setSelected(false);
                    binding.vMySubTab.llRightArea.setSelected(true);
                    break;
            }
        } else {
            switch (mSelectTabIndex) {
                case 0:
                    subTabType = "1";
                    binding.vMySubTab.llLeftArea.setSelected(true);
                    binding.vMySubTab.llMidArea.setSelected(false);
                    binding.vMySubTab.llRightArea.setSelected(false);
                    break;
                case 1:
                    subTabType = "2";
                    binding.vMySubTab.llLeftArea.setSelected(false);
                    binding.vMySubTab.llMidArea.setSelected(true);
                    binding.vMySubTab.llRightArea.setSelected(false);
                    break;
            }
        }

        // 서브탭 변경시 완료버튼으로 초기화
        host.initRightButton(false);
        // Hides the footer and resets its label to "select all", leaving edit mode on a sub-tab
        // change.
        if(isAdded() && host != null)
            host.showFooterButton(false, getActivity().getString(R.string.watched_select_all), getActivity().getString(R.string.watched_delete));

        // Clears the old sub-tab's rows before the new request so the two lists never mix.
        initRequest2();

        // BTV lists need pairing and an auth code, so the request waits for the pairing check;
        // MOBILE requests at once.
        if("BTV".equals(fragmentTag)){
            checkPairing();
        }else{
            presenter.requestPurchasedList(fragmentTag, subTabType);
        }
        
        // Refreshes the sub-tab view's bindings after the selected areas change.
        binding.vMySubTab.notifyChange();
    }

    public void load() {
    }
}
