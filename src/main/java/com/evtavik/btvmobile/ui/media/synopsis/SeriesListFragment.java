/*
 * Shows a dialog listing a series' episodes so the user can jump to another one. The caller passes
 * in the list and the current series number through setSeriesInfo. This must happen before
 * onActivityCreated, where setupList sizes the list, builds the adapter and scrolls to the current
 * entry. Tapping a different entry asks the hosting MediaActivity to switch playback and then
 * closes the dialog. Both dismiss overrides tell the activity that the popup is gone.
 */
package com.evtavik.btvmobile.ui.media.synopsis;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.server.model.RatedItem;
import com.evtavik.btvmobile.ui.base.fragment.BaseDialogFragment;
import com.evtavik.btvmobile.ui.media.MediaActivity;
import com.evtavik.btvmobile.ui.media.synopsis.adapter.SeriesListAdapter;
import com.evtavik.btvmobile.util.MTVUtils;

import java.util.ArrayList;

/**
 * [동영상 상세 - 시리즈목록 레이어]
 */
public class SeriesListFragment extends BaseDialogFragment {

    @Bind(R.id.synop_series_list_recyclerview_warpper) View mListViewWrapper;
    @Bind(R.id.synop_series_list_recyclerview) RecyclerView mListView;

    /**
     * Must be non-null before setupList runs, since sizing and the current-entry search both read
     * its size.
     */
    public ArrayList<RatedItem> mList;
    private SeriesListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private String currentSeriesNo;
    private MediaActivity activity;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_synop_series_list;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so it is drawn without a title bar.
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupList();
    }

    /**
     * activity is assigned in setupList, so both dismiss paths rely on that having run first.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        activity.popupShowChanged(false);
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        activity.popupShowChanged(false);
    }

    public void setSeriesInfo(ArrayList<RatedItem> list, String currentSeriesNo) {
        this.mList = list;
        this.currentSeriesNo = currentSeriesNo;
    }

    private void setupList() {
        activity = (MediaActivity) getHostActivity();
        // Darkens the screen behind the dialog to 75 percent.
        getDialog().getWindow().getAttributes().dimAmount = 0.75f;
        updateListHeight();
        layoutManager = new LinearLayoutManager(getContext());
        adapter = new SeriesListAdapter(getContext(), mList, itemClickListener);
        mListView.setLayoutManager(layoutManager);
        // 현재 회차가 목록에 없으면 목록 크기가 위치로 쓰인다
        int currentPos = mList.size();
        // For example, with series numbers A, B, C and current B, the loop stops at index 1.
        for (int i = 0 ; i < mList.size() ; i++) {
            RatedItem item = mList.get(i);
            if (item.seriesNo.equals(currentSeriesNo)) {
                currentPos = i;
                break;
            }
        }
        // The adapter receives the position before it is attached to the view.
        adapter.setCurrentPos(currentPos);
        mListView.setAdapter(adapter);
        layoutManager.scrollToPosition(currentPos);
    }

    private void updateListHeight() {
        // 시리즈 목록 최대 높이 = 404dp - 44dp - 44dp
        int listMaxHeight = MTVUtils.changeDP2Pixel(getContext(), 404)
                - MTVUtils.changeDP2Pixel(getContext(), 44)
                - MTVUtils.changeDP2Pixel(getContext(), 44);
        int itemHeight = MTVUtils.changeDP2Pixel(getContext(), 44);
        // The wrapper grows with the list up to the cap. Taking one pixel per dp, 5 items give
        // 220, under the 316 cap, while 9 items give 396 and are held to 316, so the list scrolls.
        int listHeight = mList.size() * itemHeight;
        mListViewWrapper.getLayoutParams().height = (listHeight <= listMaxHeight) ? listHeight : listMaxHeight;
    }

    /**
     * Each item view's tag holds its RatedItem. Tapping the current episode does nothing. Any
     * other item is zapped to, using the adult check result for its rating, and the dialog then
     * closes.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RatedItem mRatedItem = (RatedItem) v.getTag();
            if (!mRatedItem.seriesNo.equals(currentSeriesNo)) {
                activity.doZappingVOD(mRatedItem,
                        activity.checkSeriesAdultProcess(((RatedItem)v.getTag()).rating),
                        false);
                dismissAllowingStateLoss();
            }
        }
    };

    /**
     * [닫기]
     */
    @OnClick(R.id.synop_series_list_btn_close) void OnClick() {
        // Going through dismissAllowingStateLoss means the activity is also notified that the
        // popup closed.
        dismissAllowingStateLoss();
    }
}
