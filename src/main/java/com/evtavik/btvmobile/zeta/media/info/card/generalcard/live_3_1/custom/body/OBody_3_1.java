/*
 * Shows a horizontal RecyclerView of live tiles and passes tile taps up to one
 * BodyItemClickListener. setItemList builds a fresh BodyItemAdapter on every call, attaches it and
 * hands it the list. The adapter creates an OBodyItemView_3_1 for each holder and binds each
 * LiveBodyItem into it. Each holder gives its tile a listener that refreshes the whole adapter and
 * then forwards the click to the listener from setListener, if one is set.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.live_3_1.custom.body;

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

public class OBody_3_1 extends LinearLayout {


    @BindView(R.id.rv_body)
    RecyclerView mRvBody;

    private BodyItemAdapter adapter;
    private Context context;
    private LinearLayoutManager layoutManager;
    protected BodyItemClickListener listener;


    public OBody_3_1(Context context) {
        this(context, null);
    }

    public OBody_3_1(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.view_general_live_3_1_body, this);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        ButterKnife.bind(this, this);
        // Tiles run horizontally in non-reversed order, with ListSpaceDecoration built from 206
        // and 11 spacing them.
        layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        mRvBody.addItemDecoration(new ListSpaceDecoration(this.context, 206, 11));
        mRvBody.setLayoutManager(layoutManager);
    }

    /**
     * A new adapter replaces the old one on every call, so no holder state from the previous list
     * carries over.
     */
    public void setItemList(ArrayList<LiveBodyItem> itemList) {
        adapter = new BodyItemAdapter(context);
        adapter.initItem();
        mRvBody.setAdapter(adapter);
        adapter.setItemList(itemList);
        adapter.notifyDataSetChanged();

    }

    public void setListener(BodyItemClickListener listener) {
        this.listener = listener;
    }

    class BodyItemAdapter extends RecyclerView.Adapter<BaseBodyHolder> {
        public ArrayList<LiveBodyItem> mList = new ArrayList<>();

        public BodyItemAdapter(Context context) {
            OBody_3_1.this.context = context;
        }

        public void initItem() {
            if (null == mList) {
                mList = new ArrayList<>();
            }
            mList.clear();
        }

        public void setItemList(ArrayList<LiveBodyItem> list) {
            if (null == mList) {
                mList = new ArrayList<>();
            }
            // mList becomes the caller's list itself, not a copy, so later changes to that list
            // show on the next refresh.
            mList = list;
        }

        @Override
        public BaseBodyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LogWriter.d("OBody_3_1", "onCreateViewHolder() " + viewType);
            parent.getContext();
            // Every holder gets a new tile view. viewType is only logged, since all rows are of
            // the same kind.
            OBodyItemView_3_1 currentView = new OBodyItemView_3_1(parent.getContext());

            return new OBody_3_1.BodyItemViewHolder(currentView);
        }

        @Override
        public void onBindViewHolder(BaseBodyHolder baseBodyHolder, int i) {
            baseBodyHolder.bind(mList.get(i));
        }


        @Override
        public int getItemCount() {
            return mList.size();
        }

        public ArrayList<LiveBodyItem> getItemList() {
            return mList;
        }
    }

    /**
     * Points to whichever tile was bound most recently by any holder.
     */
    OBodyItemView_3_1 itemView;

    public interface BodyItemClickListener {
        void onClick(String menuId, int position, String parentCardMenuId, String parentCardTitleVar, String parentCardTitle);
    }

    abstract class BaseBodyHolder extends RecyclerView.ViewHolder {

        public BaseBodyHolder(View itemView) {
            super(itemView);
        }

        protected abstract void bind(Object data);
    }

    class BodyItemViewHolder extends BaseBodyHolder {

        public BodyItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bind(Object data) {
            LogWriter.i(OBody_3_1.class.getSimpleName(), "bindData() ");
            LiveBodyItem item = (LiveBodyItem) data;
            // this.itemView here is the holder's own view from RecyclerView.ViewHolder. It is
            // stored in the outer field before the data and listener are set on it.
            OBody_3_1.this.itemView = (OBodyItemView_3_1) this.itemView;
            OBody_3_1.this.itemView.setItemData(item);
            OBody_3_1.this.itemView.setListener(eventListener);
        }

        private BodyItemClickListener eventListener = new BodyItemClickListener() {
            @Override
            public void onClick(String menuId, int position, String parentCardMenuId, String parentCardTitleVar, String parentCardTitle) {
                // The whole list is redrawn before the outer listener is called. If no outer
                // listener is set, only the refresh happens.
                adapter.notifyDataSetChanged();
                if(listener != null)
                    listener.onClick(menuId, position, parentCardMenuId, parentCardTitleVar, parentCardTitle);
            }
        };
    }
}
