/*
 * Shows a card's body entries as a horizontal RecyclerView strip of OBodyItemView_14_1 tiles.
 * setItemList builds a fresh BodyAdapter over the given list, and each BodyViewHolder fills its
 * tile and hands it a listener. A tap on a tile refreshes the whole adapter. It then passes the
 * entry's identifier, position and parent card values to the listener set through setListener.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_1.custom.body;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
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

/**
 * Vod 14-1 Card 의 Body View 에 대한 java 클래스.
 */
public class OBody_14_1 extends LinearLayout {

    private static final String TAG = "OBody_14_1";

    @BindView(R.id.rv_body) RecyclerView mRvBody;

    private Context context;
    private LinearLayoutManager layoutManager;
    private OBody_14_1.BodyAdapter adapter;
    /**
     * Overwritten on every bind with the tile bound last, so it does not stay tied to one entry.
     */
    OBodyItemView_14_1 itemView;
    protected ItemClickListener listener;

    public interface ItemClickListener {
        void onClick(String id, int position, String parentCardMenuId, String parentCardTitleVar, String parentCardTitle);
    }

    public OBody_14_1(Context context) {
        this(context, null);
    }

    public OBody_14_1(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // body layout param 설정
        inflate(context, R.layout.view_general_vod_14_1_body, this);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0);
        setLayoutParams(layoutParams);
        ButterKnife.bind(this, this);


        layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        mRvBody.addItemDecoration(new ListSpaceDecoration(this.context, 225, 16));
        mRvBody.setLayoutManager(layoutManager);
    }

    /**
     * Item list 를 설정한다.
     *
     * @param list {@link BodyItemData}
     */
    public void setItemList(ArrayList<BodyItemData> list) {
        // A new adapter is created on every call, which drops the previous adapter. The list is
        // shared rather than copied, so later changes to it show up in the strip after the next
        // notify.
        adapter = new OBody_14_1.BodyAdapter(context);
        adapter.initItem();
        mRvBody.setAdapter(adapter);
        adapter.setItemList(list);
        adapter.notifyDataSetChanged();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * bindData takes an Object, so BodyViewHolder casts it and fails with ClassCastException if
     * anything other than a BodyItemData is passed.
     */
    abstract class BaseBodyViewHolder extends RecyclerView.ViewHolder {
        public BaseBodyViewHolder(View itemView) {
            super(itemView);
        }

        protected abstract void bindData(Object object);
    }

    class BodyAdapter extends RecyclerView.Adapter<BaseBodyViewHolder> {

        public ArrayList<BodyItemData> mList = new ArrayList<>();

        /**
         * Stores the given context in the enclosing view's field; the adapter keeps no context of
         * its own.
         */
        public BodyAdapter(Context context) {
            OBody_14_1.this.context = context;
        }

        public void initItem() {
            if (mList == null) {
                mList = new ArrayList<BodyItemData>();
            }
            mList.clear();
        }

        /**
         * The adapter keeps the caller's list itself. A null list would make getItemCount throw
         * when the RecyclerView asks for the count.
         */
        public void setItemList(ArrayList<BodyItemData> datas) {
            if (null == mList) {
                mList = new ArrayList<BodyItemData>();
            }
            mList = datas;
        }

        @Override
        public BaseBodyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LogWriter.debug(TAG, "onCreateViewHolder() " + viewType);
            Context context = parent.getContext();
            OBodyItemView_14_1 view = new OBodyItemView_14_1(context);
            return new OBody_14_1.BodyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseBodyViewHolder holder, int position) {
            holder.bindData(mList.get(position));
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        public ArrayList<BodyItemData> getItemList() {
            return mList;
        }
    }

    /**
     * Adapter 에 표시할 실제 View 에 대한 holder.
     *
     */
    class BodyViewHolder extends OBody_14_1.BaseBodyViewHolder {

        /**
         * Notifying the adapter before forwarding redraws every tile; the outer listener is then
         * called only when one is set.
         */
        private ItemClickListener itemClickListener = new ItemClickListener() {
            @Override
            public void onClick(String id, int position, String parentCardMenuId, String parentCardTitleVar, String parentCardTitle) {
                adapter.notifyDataSetChanged();
                if (null != listener) {
                    listener.onClick(id, position, parentCardMenuId, parentCardTitleVar, parentCardTitle);
                }
            }
        };

        public BodyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(Object object) {
            LogWriter.info(TAG, "bindData() ");
            BodyItemData itemData = (BodyItemData) object;
            // Reads this holder's own itemView, which is the tile created in onCreateViewHolder,
            // and keeps it in the outer field.
            OBody_14_1.this.itemView = (OBodyItemView_14_1) this.itemView;
            OBody_14_1.this.itemView.setItemData(itemData);
            OBody_14_1.this.itemView.setListener(itemClickListener);
        }
    }
}
