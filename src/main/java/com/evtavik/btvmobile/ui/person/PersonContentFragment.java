/*
 * Lists the VODs of the person held by the host PersonActivity and, when a row is clicked, opens
 * the media screen to play that VOD. The fragment passes itself to the adapter as the click
 * listener. onClick expects the clicked view's tag to be a RatedVod.
 */
package com.evtavik.btvmobile.ui.person;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.server.content.RatedVod;
import com.evtavik.btvmobile.server.model.StaffInfo;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.ui.media.MediaActivity;

/**
 * The related-contents tab of PersonActivity: the person's VODs (StaffInfo.contentList) in
 * PersonContentAdapter2; a row plays its VOD.
 */
public class PersonContentFragment extends BaseFragment implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.person_content_tab;
    }

    @Override
    protected void initViews() {
        // The cast throws a ClassCastException if the fragment is hosted by any activity other
        // than PersonActivity.
        StaffInfo staffInfo = ((PersonActivity) getActivity()).getMTVRelatedStaffInfo();
        RecyclerView listView = (RecyclerView) findView(R.id.person_content_list_view);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no staff info or no content list, the list gets no adapter and so shows nothing.
        if (staffInfo != null && staffInfo.contentList != null) {
            listView.setAdapter(new PersonContentAdapter2(getContext(), staffInfo.contentList, this));
        }
    }

    @Override
    public void onClick(View v) {
        RatedVod item = (RatedVod) v.getTag();
        Intent intent = new Intent(getContext(), MediaActivity.class);
        intent.putExtra("PLAY_VOD", true);
        intent.putExtra("CONTENT_ID", item.contentId);
        // REORDER_TO_FRONT brings an existing MediaActivity forward instead of stacking a new one.
        // With SINGLE_TOP, an instance already on top receives these extras through onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
