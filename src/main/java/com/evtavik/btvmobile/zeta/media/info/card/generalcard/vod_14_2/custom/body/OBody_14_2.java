/*
 * Hosts a horizontal RecyclerView of VOD tiles. setItemList installs a new BodyAdapter over the
 * caller's list, and each row is an OBodyItemView_14_2 filled by BodyItemHolder. A tile tap
 * refreshes the adapter and is then forwarded to the listener given to setListener. That listener
 * field is read at click time, so it can be set before or after the list.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_2.custom.body;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.info.card.ListSpaceDecoration;

import java.util.ArrayList;

public class OBody_14_2 extends LinearLayout {

    @BindView(R.id.rv_body)
    RecyclerView mRvBody;

    /**
     * Also overwritten by BodyAdapter's constructor with the context passed to it.
     */
    private Context context;
    private BodyAdapter adapter;
    private LinearLayoutManager layoutManager;

    protected BodyClickListener listener;

    /**
     * Holds the tile view bound most recently, not one view per row.
     */
    OBodyItemView_14_2 itemView;

    public OBody_14_2(Context context) {
        this(context, null);
    }

    public OBody_14_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        inflate(context, R.layout.view_general_vod_14_2_body, this);

        ButterKnife.bind(this,this);
        layoutManager = new LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false);
        // Spacing between tiles is added once here, so rebuilding the adapter in setItemList does
        // not stack decorations.
        mRvBody.addItemDecoration(new ListSpaceDecoration(context, 244, 16));
        mRvBody.setLayoutManager(layoutManager);
    }

    public void setItemList(ArrayList<VodBodyItem> list) {

        // A new adapter is made on every call. initItem clears the adapter's own empty list, then
        // setItemList replaces that list with the caller's reference, so later changes to the
        // caller's list appear after the next notify.
        adapter = new BodyAdapter(context);
        adapter.initItem();
        mRvBody.setAdapter(adapter);
        adapter.setItemList(list);
        adapter.notifyDataSetChanged();
    }


    /**
     * Adapter
     */
    class BodyAdapter extends RecyclerView.Adapter<BodyHolder> {
        public ArrayList<VodBodyItem> mList = new ArrayList<>();

        public BodyAdapter(Context context) {
            OBody_14_2.this.context = context;
        }

        public void initItem() {
            if (mList == null)
                mList = new ArrayList<>();

            mList.clear();
        }

        public void setItemList(ArrayList<VodBodyItem> list) {
            if (mList == null)
                mList = new ArrayList<>();

            this.mList = list;
        }

        @Override
        public BodyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LogWriter.debug("OBody_14_2", "onCreateViewHolder() " + viewType);

            // Rows are built in code rather than inflated from the parent, and every row uses the
            // same holder type whatever the viewType.
            OBodyItemView_14_2 itemView = new OBodyItemView_14_2(parent.getContext());
            BodyHolder vh = new BodyItemHolder(itemView);

            return vh;
        }

        @Override
        public void onBindViewHolder(BodyHolder holder, int position) {
            holder.bindData6(mList.get(position));
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        public ArrayList<VodBodyItem> getItemList() {
            return mList;
        }
    }

    /**
     * Adapter의 Item마다 보여줄 ViewHolder
     */
    abstract class BodyHolder extends RecyclerView.ViewHolder {
        public BodyHolder(View itemView) {
            super(itemView);
        }

        protected abstract void bindData6(Object item);
    }

    class BodyItemHolder extends BodyHolder {

        public BodyItemHolder(View itemView) {
            super(itemView);
        }

        protected void bindData6(Object item) {
            LogWriter.info("OBody_14_2", "bindData() ");

            VodBodyItem mineData = (VodBodyItem) item;

            // The holder's itemView is an OBodyItemView_14_2 because onCreateViewHolder only
            // creates those.
            OBody_14_2.this.itemView = (OBodyItemView_14_2) this.itemView;
            OBody_14_2.this.itemView.setItemData(mineData);
            OBody_14_2.this.itemView.setListener(clickListener);
        }

        private BodyClickListener clickListener = new BodyClickListener() {
            @Override
            public void onClick(String menuId, int position, String parentCardMenuId, String parCardTitleVar, String parCardTitle) {
                // The whole list is rebound before the click is forwarded.
                adapter.notifyDataSetChanged();

                if (listener != null)
                    listener.onClick(menuId, position, parentCardMenuId, parCardTitleVar, parCardTitle);
            }
        };
    }

    public void setListener(BodyClickListener listener) {
        this.listener = listener;
    }

    /**
     * Reports a tile tap with the item's identifier, its position, and its parent card's menu id
     * and titles.
     */
    public interface BodyClickListener {
        void onClick(String menuId, int position, String parentCardMenuId, String parCardTitleVar, String parCardTitle);
    }



}
