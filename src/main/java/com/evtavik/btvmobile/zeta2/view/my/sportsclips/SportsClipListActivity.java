/*
 * Lists the clips for the team code saved in shared preferences. onCreate builds the header and an
 * empty RecyclerView with a ClipAdapter, then requestClips asks ContentManager once for that
 * team's clips. The loader callback flattens the response into ClipItems and hands them to the
 * adapter. The no-clip view is shown when that list is empty or the request fails. The loading
 * indicator shown before the request is hidden in both callbacks.
 */
package com.evtavik.btvmobile.zeta2.view.my.sportsclips;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.SportsClipListBinding;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.ContentManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_108;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta2.view.my.BaseActivity2;

import java.util.ArrayList;
import java.util.List;

/**
 * 마이TV > 내 팀 클립 (NSMXPG_108, the cheer team set in the KBO team setting).
 */
public class SportsClipListActivity extends BaseActivity2 {
    private static final String TAG = "SportsClipListActivity";

    private SportsClipListBinding binding;
    private ClipAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = inflateContent(R.layout.activity_sports_clip_list);
        binding.setActivity(this);
        setBackBtnVisible(true);
        setHeaderTitle(getString(R.string.zeta2_my_team_clip));

        adapter = new ClipAdapter();
        binding.rvSportsClipList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        binding.rvSportsClipList.setAdapter(adapter);

        // Runs after the adapter is attached, since the callbacks write straight into adapter and
        // binding.
        requestClips();
    }

    private void requestClips() {
        showLoading();
        String teamCode = (String) MTVUtils.getSharedPreferences(getApplicationContext(), "STRING_MY_KBO_TEAM_CODE");
        ContentManager.getInstance().requestMyTeamClips(new DataLoader<ResponseNSMXPG_108>() {
            @Override
            public void onDataChanged(ResponseNSMXPG_108 data) {
                hideLoading();
                List<ClipItem> items = new ArrayList<>();
                // Only the first top-level grid is read, and each of its sub-grids adds its CLIP
                // entries in order. Sub-grids holding 3 and 2 clips give 5 rows, while a null or
                // empty response gives none and shows the empty view.
                if (data != null && data.grids != null && !data.grids.isEmpty() && data.grids.get(0).grids != null) {
                    for (ResponseNSMXPG_108.SubGrids subGrids : data.grids.get(0).grids) {
                        if (subGrids.CLIP != null) {
                            for (ResponseAPIPClipGrids clip : subGrids.CLIP) {
                                items.add(new ClipItem(clip));
                            }
                        }
                    }
                }
                adapter.setItems(items);
                binding.llNoNewClip.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                // The adapter is left as it was, so on this first and only request the list stays
                // empty under the no-clip view.
                hideLoading();
                binding.llNoNewClip.setVisibility(View.VISIBLE);
                handleErrorPopup(e, true);
            }
        }, "KBO", teamCode, 1, 100);
    }

    @Override
    protected void onBackAction() {
        LogWriter.i(TAG, "onBackAction()");
        finish();
    }

    @Override
    protected void onSettingAction(String title) {
    }

    @Override
    protected void onFooterAction(boolean isLeft, String title) {
    }

    @Override
    protected void onTopButtonClick() {
        // Stopping an ongoing fling first keeps it from carrying the list away from the top after
        // the jump.
        binding.rvSportsClipList.stopScroll();
        binding.rvSportsClipList.scrollToPosition(0);
        showTopButton(false);
    }

    @Override
    protected void onSortAction(String tagPicker) {
    }
}
