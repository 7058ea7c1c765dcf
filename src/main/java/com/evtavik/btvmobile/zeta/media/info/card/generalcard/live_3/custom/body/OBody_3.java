/*
 * Lays out a row's channel items as a two-column grid inside a RecyclerView and passes cell clicks
 * outward. setItemList builds a new adapter around the given list each time. Each holder fills an
 * OBodyItemView_3 and gives it a listener that refreshes the whole grid and then calls the
 * listener set through setListener. That listener is read at click time, so setListener and
 * setItemList may be called in either order.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.live_3.custom.body;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.info.card.GridSpaceDecoration;

import java.util.ArrayList;

public class OBody_3 extends RelativeLayout {

    @BindView(R.id.card_live_3_rv_body)
    RecyclerView mRvBody;

    protected OnBodyClickListener listener;

    private Context context;

    private ItemAdapter adapter;
    private GridLayoutManager layoutManager;

    /**
     * Last cell view bound by any holder; overwritten on every bind.
     */
    OBodyItemView_3 currentItemView;

    public OBody_3(Context context) {
        this(context, null);
    }

    public OBody_3(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = inflate(context, R.layout.view_general_live_3_body, this);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, view);

        // Six spans with every item taking three gives two items per row: items 0 and 1 fill the
        // first row, items 2 and 3 the second.
        layoutManager = new GridLayoutManager(this.context, 6);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 3;
            }
        });

        // Spacing between cells comes from GridSpaceDecoration with the values 203 and 16.
        mRvBody.addItemDecoration(new GridSpaceDecoration(this.context, 203, 16));
        mRvBody.setLayoutManager(layoutManager);
    }

    /**
     * list must be non-null, since getItemCount calls size on it. The adapter keeps this same list
     * object rather than a copy.
     */
    public void setItemList(ArrayList<Live3ProgramItem> list) {
        adapter = new ItemAdapter(context);
        adapter.initItem();
        mRvBody.setAdapter(adapter);
        adapter.setItemList(list);
        adapter.notifyDataSetChanged();
    }

    public void setListener(OnBodyClickListener listener)
    {
        this.listener = listener;
    }

    class ItemViewHolder extends BaseViewHolder
    {

        public ItemViewHolder(View itemView)
        {
            super(itemView);
        }

        @Override
        protected void bindData3(Object data)
        {
            LogWriter.i("OBody_3", "bindData() ");

            Live3ProgramItem item = (Live3ProgramItem) data;
            currentItemView = (OBodyItemView_3) itemView;
            currentItemView.setItemData(item);
            currentItemView.setListener(forwardListener);
        }

        /**
         * Rebinds every cell before passing the click on, so each cell re-reads its current
         * program; the outer listener is skipped when none is set.
         */
        private OnBodyClickListener forwardListener = new OnBodyClickListener() {
            @Override
            public void onClick(String serviceId, int tablePosition, String parentCardMenuId, String parentCardTitleVar, String parentCardTitle) {
                adapter.notifyDataSetChanged();
                if (listener != null) {
                    listener.onClick(serviceId, tablePosition, parentCardMenuId, parentCardTitleVar, parentCardTitle);
                }
            }
        };
    }


    class ItemAdapter extends RecyclerView.Adapter<BaseViewHolder>
    {

        public ArrayList<Live3ProgramItem> mList = new ArrayList<>();


        public ItemAdapter(Context context) {
            // Replaces the outer view's context with the one passed in.
            OBody_3.this.context = context;
        }

        /**
         * Clears the adapter's starting list; setItemList then replaces it.
         */
        public void initItem() {
            if (mList == null) {
                mList = new ArrayList<>();
            }
            mList.clear();
        }

        public void setItemList(ArrayList<Live3ProgramItem> list) {
            if (mList == null) {
                mList = new ArrayList<>();
            }
            // Takes the caller's list object itself rather than a copy.
            mList = list;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
        {
            LogWriter.d("OBody_3", "onCreateViewHolder() " + viewType);
            viewGroup.getContext();
            // Every viewType gets the same cell type, a new OBodyItemView_3 built from the
            // parent's context.
            OBodyItemView_3 view = new OBodyItemView_3(viewGroup.getContext());
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder baseViewHolder, int position)
        {
            baseViewHolder.bindData3(mList.get(position));
        }

        @Override
        public int getItemCount()
        {
            return mList.size();
        }

        public ArrayList<Live3ProgramItem> getItemList()
        {
            return mList;
        }
    }

    /**
     * Base holder that lets the adapter bind any item through bindData3.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder
    {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        protected abstract void bindData3(Object data);
    }




    /**
     * id is the channel's service id, and tablePosition is the item's own position field.
     */
    public interface OnBodyClickListener
    {
        void onClick(String id , int tablePosition, String parentCardMenuId, String parentCardTitleVar, String parentCardTitle);
    }
}
