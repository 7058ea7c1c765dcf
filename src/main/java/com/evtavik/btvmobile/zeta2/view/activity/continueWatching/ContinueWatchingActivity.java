/*
 * Shows the "continue watching" list in a RecyclerView and lets the user check and delete entries.
 * onCreate builds the data binding, the sort/top-button controller, a WatchedPresenter and a
 * ContinueWatchingAdapter, then starts the presenter, which drives the screen through the
 * ContinueWatchingContract.View2 methods. The header's right text button toggles edit mode: its
 * label is compared with the editor-normal string to decide the mode, and footer visibility then
 * doubles as the edit-mode flag. Footer buttons select or clear every item and delete the checked
 * ones after a confirmation dialog. A scroll listener asks the presenter for more rows at the end
 * of the list and shows the top button away from the top.
 */
package com.evtavik.btvmobile.zeta2.view.activity.continueWatching;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.ActivityContinueWatchingBinding;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;
import com.evtavik.btvmobile.zeta2.view.common.SortMenuController;
import com.evtavik.btvmobile.zeta2.view.common.SpacingItemDecoration;

import java.util.List;

public class ContinueWatchingActivity extends Activity implements ContinueWatchingContract.View2 {

    private Context context;

    private ActivityContinueWatchingBinding binding;

    private ContinueWatchingContract.Presenter presenter;

    private ContinueWatchingAdapter adapter;

    /**
     * Result code set on both back paths (onClickBackButton and onBackPressed), so the launching
     * activity receives it in onActivityResult under the request code passed to launcher.
     */
    public static final int ACTIVITY_RESULT_LIST_REFRESH = 300;

    /**
     * The context is cast to Activity, so callers must pass an Activity; any other Context type
     * throws ClassCastException before anything starts.
     */
    public static void launcher(Context context, int requestCode) {
        final Intent intent = new Intent(context, ContinueWatchingActivity.class);

        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public SortMenuController topBtn;
    /**
     * Public observable state that the layout reads through binding.setActivity(this); setting a
     * field here updates the bound views without touching them directly.
     */
    public ObservableField<String> headerTitle = new ObservableField<>();
    public ObservableField<String> headerCount = new ObservableField<>();
    public ObservableBoolean settingBtnVisible = new ObservableBoolean();
    public ObservableField<String> rightBtnText = new ObservableField<>();
    public ObservableBoolean footerButtonVisible = new ObservableBoolean();
    public ObservableField<String> footerLeftString = new ObservableField<>();
    public ObservableField<String> footerRightString = new ObservableField<>();

    // top button listener
    private SortMenuController.SortListener topButtonListener = new SortMenuController.SortListener() {
        @Override
        public void onClickTopButton() {

            LogWriter.info("ContinueWatchingActivity", "onClickTopButton()");

            // 상단 이동버튼 감춤
            showTopButton(false);

            LogWriter.debug("ContinueWatchingActivity", "scroll to top!");

            // Stopping an ongoing fling first keeps it from carrying the list away from position 0
            // after the jump; resetting scrollOffset to 0 lets the next scroll away from the top
            // show the button again.
            binding.rvContinueList.stopScroll();
            binding.rvContinueList.scrollToPosition(scrollOffset = 0);
            scrollOffset = 0;
        }

        @Override
        public void onClickSortButton(String selSortName) {
            LogWriter.info("ContinueWatchingActivity", "onClickSortButton() : " + selSortName);
        }

        @Override
        public void onClickRefreshButton() {
        }
    };

    /**
     * The current label is passed in because processRightButton2 decides the new mode from the
     * label itself, not from a separate flag.
     */
    public void onClickRightTextButton() {
        LogWriter.info("ContinueWatchingActivity", "onClickRightTextButton()");

        processRightButton2(rightBtnText.get());
    }

    public void onClickBackButton() {
        LogWriter.info("ContinueWatchingActivity", "onClickBackButton()");

        setResult(ACTIVITY_RESULT_LIST_REFRESH);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(ACTIVITY_RESULT_LIST_REFRESH);
        super.onBackPressed();
    }

    /**
     * Only the label currently shown on the tapped side is forwarded; onClickFooterButton chooses
     * its action by comparing that label with the string resources.
     */
    public void onClickFooter(View v, boolean isLeft) {
        LogWriter.info("ContinueWatchingActivity", "onClickFooter()");
        onClickFooterButton(isLeft, isLeft ? footerLeftString.get() : footerRightString.get());
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Entry animation; finish() sets the matching exit animation so opening and closing mirror
        // each other.
        overridePendingTransition(R.anim.activity_start_up_animation, R.anim.activity_start_enter_animation);

        context = this;

        binding = DataBindingUtil.setContentView(this, R.layout.activity_continue_watching);

        binding.setActivity(this);

        // custom top button
        {
            // The controller is stored before binding so the layout can reach it through
            // setCustomTopBtn; the listener above handles its top-button taps.
            topBtn = new SortMenuController(binding.customTopArea, topButtonListener);
            binding.setCustomTopBtn(topBtn);
        }

        headerTitle.set("시청 중");

        // header 편집 버튼 초기화
        initRightButton();

        // data init
        {
            // The adapter receives the same presenter, so item views and this activity share one
            // presenter instance.
            presenter = new WatchedPresenter(context, this);

            adapter = new ContinueWatchingAdapter(presenter, this);
            binding.rvContinueList.setAdapter(adapter);
            binding.rvContinueList.setLayoutManager(new LinearLayoutManager(ContinueWatchingActivity.this));
            // Each row gets a 1-pixel bottom divider in the given ARGB colour (see
            // createItemDecoration).
            binding.rvContinueList.addItemDecoration(createItemDecoration(0xffebebeb));
            binding.rvContinueList.addOnScrollListener(scrollListener);

            // Started last, once the adapter and scroll listener are attached, because the View
            // methods it may call, such as setItems and notifyDataSetChanged, dereference adapter.
            presenter.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        LogWriter.debug("ContinueWatchingActivity", "onStart()");

        super.onStart();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {

        // Items are cleared and the scroll listener removed before super.onDestroy so that no
        // callback reaches this activity's presenter after teardown.
        if (adapter != null) {
            adapter.clearItems();
        }

        // 스크롤 리스너 해제
        if (scrollListener != null) {
            binding.rvContinueList.removeOnScrollListener(scrollListener);
        }

        super.onDestroy();
    }

    @Override
    public List<WatchedItem> getItems() {
        LogWriter.debug("ContinueWatchingActivity", "getItems()");

        return adapter.getItems();
    }

    @Override
    public void setItems(List<WatchedItem> items) {
        LogWriter.debug("ContinueWatchingActivity", "setItems()");

        // Items are appended one by one after whatever is already in the adapter; a null or empty
        // list adds nothing and clears nothing, and no redraw is triggered here, so callers follow
        // with notifyDataSetChanged.
        if (items != null && items.size() > 0) {

            for (int ii = 0; ii < items.size(); ii++) {

                // item 설정
                adapter.addItem(items.get(ii));
            }
        }
    }

    @Override
    public void addItem(WatchedItem item) {
        LogWriter.debug("ContinueWatchingActivity", "addItem()");

        adapter.addItem(item);
    }

    @Override
    public void notifyDataSetChanged() {
        LogWriter.debug("ContinueWatchingActivity", "notifyDataSetChanged()");

        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemChanged(int position) {
        LogWriter.debug("ContinueWatchingActivity", "notifyItemChanged() " + position);

        adapter.notifyItemChanged(position);
    }

    @Override
    public void init() {
        LogWriter.debug("ContinueWatchingActivity", "init()");

        // Full reset: scrolling stops, the list empties, the right button returns to the
        // editor-normal label, and the footer hides, which also leaves edit mode because
        // isEditMode reads footer visibility.
        binding.rvContinueList.stopScroll();

        adapter.clearItems();
        initRightButton();
        showFooterButton(false, context.getString(R.string.watched_select_all)
                , context.getString(R.string.watched_delete));

        // 전체 아이템 선택 해제
        setAllChecked(false);

        notifyDataSetChanged();
    }

    @Override
    public void onChangeEditMode(boolean isEdit) {
        // Entering or leaving edit mode always clears every check, so no selection survives a
        // toggle; footer and checkbox visibility both follow isEdit.
        LogWriter.debug("ContinueWatchingActivity", "onChangeEditMode() : " + isEdit);

        showFooterButton(isEdit, context.getString(R.string.watched_select_all)
                , context.getString(R.string.watched_delete));

        // 아이템 체크버튼 노출 여부 설정
        setAllCheckVisible(isEdit);

        // 전체 아이템 선택 해제
        setAllChecked(false);

        notifyDataSetChanged();
    }

    @Override
    public void onClickFooterButton(boolean isLeft, String text) {

        // The left button toggles by label: showing select-all means check everything and relabel
        // to deselect; any other label clears every check and restores select-all.
        if (isLeft) {

            if (context.getString(R.string.watched_select_all).equalsIgnoreCase(text)) {
                showFooterButton(true, context.getString(R.string.watched_deselect)
                        , context.getString(R.string.watched_delete));

                setAllChecked(true);

            } else {
                showFooterButton(true, context.getString(R.string.watched_select_all)
                        , context.getString(R.string.watched_delete));
                setAllChecked(false);
            }

        } else {

            // With nothing checked (an empty list counts as nothing checked) only an informational
            // dialog is shown; otherwise deletion waits for the dialog's right (confirm) button.
            if (isAllUnchecked()) {
                DefaultDialogOptions options = new DefaultDialogOptions(context, 1001);
                options.setMessage(R.string.watched_deselect_popup);
                DialogBuilder.makeDialog(options).show();

            } else {

                // Only the no-argument onClickRight triggers the delete; the other two overloads
                // required by the listener do nothing.
                DialogBuilder.makeDialog(new DefaultDialogOptions(context, 1002)
                        .setMessage(R.string.watched_delete_popup)
                        .setButtonLabel(R.string.popup_btn_cancel, R.string.popup_btn_confirm)
                        .setRightClickListener(new DialogCallbacks.OnRightClickListener() {
                            @Override
                            public void onClickRight() {
                                LogWriter.info("ContinueWatchingActivity", "onClickRight()");

                                presenter.deleteWatchList();
                            }

                            @Override
                            public void onClickRight(String password, int code, boolean netErrFinish) {

                            }

                            @Override
                            public void onClickRight(int code) {

                            }
                        })).show();
            }

        }
    }

    @Override
    public void onClickItemCheck(boolean isChecked) {
        // Checking any item switches the left label to deselect; unchecking one brings back
        // select-all only when no other item remains checked.
        if (isChecked) {
            showFooterButton(true, context.getString(R.string.watched_deselect)
                    , context.getString(R.string.watched_delete));

        } else {

            if (isAllUnchecked()) {
                showFooterButton(true, context.getString(R.string.watched_select_all)
                        , context.getString(R.string.watched_delete));
            } else {
                showFooterButton(true, context.getString(R.string.watched_deselect)
                        , context.getString(R.string.watched_delete));
            }
        }
    }

    @Override
    public void showTopButton(boolean isShow) {
        topBtn.showTopButton(isShow);
    }

    @Override
    public void initRightButton() {
        showRightTextButton(getString(R.string.gnb_btn_editor_nor));
    }

    @Override
    public boolean isSelRightButton() {
        // True whenever the label is anything other than the editor-normal text, i.e. while edit
        // mode is on.
        return (!getString(R.string.gnb_btn_editor_nor).equalsIgnoreCase(getRightButtonText()));
    }

    @Override
    public void showFooterButton(boolean visible, String leftText, String rightText) {
        showFooterEditButton(visible, leftText, rightText);
    }

    @Override
    public boolean isEditMode() {
        // Edit mode is not stored separately; it is whatever footerButtonVisible holds, so any
        // showFooterButton(false, ...) call also ends edit mode.
        return footerButtonVisible.get();
    }

    @Override
    public void setHeaderCount(String cnt) {
        LogWriter.debug("ContinueWatchingActivity", "setHeaderCount() : " + cnt);

        headerCount.set(cnt);
    }

    protected boolean isLoadingVisible() {
        if (null == binding || null == binding.ivLoading) {
            return false;
        }

        // isShown is true only if the view and all its ancestors are visible, so this also reports
        // false while the view is detached.
        return binding.ivLoading.isShown();
    }

    protected String getRightButtonText() {
        LogWriter.debug("ContinueWatchingActivity", "getRightBtnString()");
        return rightBtnText.get();
    }

    public void showFooterEditButton(boolean visible, String leftText, String rightText) {
        footerButtonVisible.set(visible);
        footerLeftString.set(leftText);
        footerRightString.set(rightText);
    }

    protected void processRightButton2(String btnStr) {
        LogWriter.info("ContinueWatchingActivity", "processRightButton()");

        boolean editMode;

        // The label alone decides the toggle: editor-normal becomes editor-selected and turns edit
        // mode on; any other label returns to editor-normal and turns it off.
        if (getString(R.string.gnb_btn_editor_nor).equalsIgnoreCase(btnStr)) {
            showRightTextButton(getString(R.string.gnb_btn_editor_sel));
            editMode = true;
        } else {
            showRightTextButton(getString(R.string.gnb_btn_editor_nor));
            editMode = false;
        }

        onChangeEditMode(editMode);
    }

    public void showRightTextButton(String str) {
        // A null label is ignored and the previous text kept.
        if (str == null) {
            return;
        }

        rightBtnText.set(str);
    }

    private boolean isAllUnchecked() {
        List<WatchedItem> items = adapter.getItems();

        // An empty or missing list counts as all unchecked, so the delete button only shows the
        // notice dialog.
        if (items == null || items.size() <= 0) {
            return true;
        }

        for (WatchedItem item : items) {
            if (item.isChecked.get()) {
                return false;
            }
        }

        return true;
    }

    private void setAllChecked(boolean isChecked) {

        List<WatchedItem> items = adapter.getItems();

        // Changes the items' observable flags directly; callers redraw themselves when needed.
        if (items == null || items.size() <= 0) {
            return;
        }

        for (WatchedItem item : items) {
            item.isChecked.set(isChecked);
        }
    }

    private void setAllCheckVisible(boolean isVisible) {

        List<WatchedItem> items = adapter.getItems();

        if (items == null || items.size() <= 0) {
            return;
        }

        for (WatchedItem item : items) {
            item.isCheckVisible.set(isVisible);
        }
    }

    @Override
    public void showLoading() {
        LogWriter.debug("ContinueWatchingActivity", "showLoading()");

        // Skipped while the activity is finishing or the spinner is already visible, so repeated
        // calls do not restart the animation.
        if (!(isFinishing() || isLoadingVisible())) {

            // 로딩 바 start
            if (loadingAnimation == null && getBaseContext() != null) {
                // The AnimationDrawable is taken from the view's background once and cached for
                // hideLoading to stop.
                loadingAnimation = (AnimationDrawable) binding.ivLoading.getBackground();
            }

            if (binding != null && binding.ivLoading != null) {
                binding.ivLoading.setVisibility(View.VISIBLE);
                loadingAnimation.start();
            }

        } else {
            LogWriter.debug("ContinueWatchingActivity", "showLoading() ignore...");
        }
    }

    @Override
    public void hideLoading() {
        LogWriter.debug("ContinueWatchingActivity", "hideLoading()");

        // Once the activity is finishing, the spinner is left as it is.
        if (isFinishing()) {
            return;
        }

        // 로딩 바 stop
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }

        if (binding != null && binding.ivLoading != null) {
            binding.ivLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        // The transition must be overridden after super.finish for the exit animation to take
        // effect.
        super.finish();
        overridePendingTransition(R.anim.activity_finish_enter_animation, R.anim.activity_finish_down_animation);
    }

    private RecyclerView.ItemDecoration createItemDecoration(int color) {
        final SpacingItemDecoration decoration = new SpacingItemDecoration(context);

        // One pixel of bottom spacing in the given colour acts as the row divider.
        decoration.setupBottom(1);
        decoration.setupColor(color);

        return decoration;
    }

    private AnimationDrawable loadingAnimation;
    /**
     * Vertical scroll offset seen on the previous onScrolled call; 0 means the list was at the
     * top.
     */
    private int scrollOffset;
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);


            LinearLayoutManager ll = (LinearLayoutManager) binding.rvContinueList.getLayoutManager();

            if (ll != null) {
                int offset = binding.rvContinueList.computeVerticalScrollOffset();
                int itemCount = ll.getItemCount();
                int lastCount = ll.findLastVisibleItemPosition();
                // Fires when the last item is visible. With 20 items and last visible position 19,
                // 20 <= 19 + 1 holds and the presenter is asked for more "WATCHING" rows; at
                // position 18 it does not. A last visible position of 0 never triggers.
                if (itemCount > 0 && lastCount > 0 && itemCount <= lastCount + 1) {
                    presenter.requestWatchedList("WATCHING");
                }

                // The top button is only updated on a transition to or from the top: offsets 0
                // then 120 show it, 120 then 240 return early, 240 then 0 hide it.
                if (offset > 0 && scrollOffset > 0) {
                    scrollOffset = offset;
                    return;
                }

                // 최상단이면 상단 이동버튼 감춤
                int visibility = offset == 0 ? View.GONE : View.VISIBLE;

                LogWriter.debug("ContinueWatchingActivity", "call!!!");

                if (visibility == View.VISIBLE) {
                    showTopButton(true);
                } else {
                    showTopButton(false);
                }

                scrollOffset = offset;
            }
        }
    };

}
