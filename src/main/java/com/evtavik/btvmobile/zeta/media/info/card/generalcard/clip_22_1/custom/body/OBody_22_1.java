/*
 * Shows a horizontally scrolling row of clip tiles and relays taps on them to an outer listener.
 * setItemList builds a new adapter each time and hands it the caller's list. ItemAdapter creates
 * one OBodyItemView_22_1 per holder, and ClipViewHolder binds a ClipItem into it and gives it a
 * listener. That listener refreshes the whole adapter and then passes the same five values to the
 * listener from setListener, if one is set.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.clip_22_1.custom.body;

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

public class OBody_22_1 extends LinearLayout {

    private static final String LOG_TAG = "OBody_22_1";
    private Context context;

    private ItemAdapter adapter;
    private LinearLayoutManager layoutManager;

    @BindView(R.id.rv_body)
    RecyclerView mRvBody;

    /**
     * Points at whichever item view was bound most recently, not at the one on screen or the one
     * tapped.
     */
    OBodyItemView_22_1 currentItemView;

    public OBody_22_1(Context context) {
        this (context, null);
    }

    public OBody_22_1(Context context, AttributeSet attrs) {
        super (context, attrs);

        this.context = context;
        View view = inflate(context, R.layout.view_general_card_clip_22_1_body, this);
        // Width matches the parent and height wraps the content with zero weight, replacing any
        // params taken from attrs.
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,  0.0f));

        ButterKnife.bind (this, view);

        layoutManager  = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);

        mRvBody.addItemDecoration(new ListSpaceDecoration(this.context, 232, 16));
        mRvBody.setLayoutManager(layoutManager);
    }

    /**
     * A new adapter is built on every call, so earlier adapter state is dropped; the list is
     * stored by reference, so later changes by the caller reach the adapter.
     */
    public void setItemList(ArrayList<ClipItem> list) {
        adapter = new ItemAdapter(context);

        adapter.initItem();
        mRvBody.setAdapter(adapter);
        adapter.setItemList(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Read at each tap, not captured at bind time, so setting it after setItemList still takes
     * effect.
     */
    protected OnItemClickListener listener;

    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onClick(String identifier, int position, final String cardMenuId, final String cardTitleVar, final String cardTitle);
    }

    class ItemAdapter extends RecyclerView.Adapter<BaseViewHolder>{
        public ArrayList<ClipItem> mList = new ArrayList<>();

        public ItemAdapter(Context context) {
            OBody_22_1.this.context = context;
        }

        public void initItem(){
            if(mList==null) mList = new ArrayList<>();
            mList.clear();
        }

        public void setItemList(ArrayList<ClipItem> list){
            if(this.mList==null) this.mList = new ArrayList<>();
            this.mList = list;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LogWriter.d(LOG_TAG, "onCreateViewHolder() " + viewType);

            Context context = parent.getContext();

            // Each holder gets a new item view built from the parent's context; viewType is only
            // logged, because every row uses the same view.
            OBodyItemView_22_1 view = new OBodyItemView_22_1(parent.getContext());

            ClipViewHolder viewHolder = new ClipViewHolder(view);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            holder.bindData2(mList.get(position));
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        public ArrayList<ClipItem> getItemList(){
            return mList;
        }
    }

    abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        protected abstract void bindData2(Object object);
    }

    class ClipViewHolder extends BaseViewHolder {

        public ClipViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData2(Object object) {
            LogWriter.i(LOG_TAG, "bindData() ");

            ClipItem item = (ClipItem)object;

            // Holder item views are always OBodyItemView_22_1, as created in onCreateViewHolder,
            // so this cast holds.
            currentItemView = (OBodyItemView_22_1)itemView;
            currentItemView.setItemData(item);
            currentItemView.setListener(itemListener);
        }


        /**
         * One listener instance per holder; notifyDataSetChanged requests a rebind of every tile,
         * and then the outer listener is called.
         */
        private OnItemClickListener itemListener = new OnItemClickListener() {
            @Override
            public void onClick(String identifier, int position, final String cardMenuId, final String cardTitleVar, final String cardTitle) {
                adapter.notifyDataSetChanged();

                if (listener!= null) listener.onClick(identifier, position, cardMenuId, cardTitleVar, cardTitle);
            }
        };
    }
}
