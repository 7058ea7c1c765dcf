/*
 * Shows a horizontal list of poster tiles for a Vod14_3Card.BodyContent. The constructor inflates
 * the body layout, binds mRvBody, and gives it a horizontal LinearLayoutManager and a spacing
 * decoration. setItem builds a fresh BodyAdapter, attaches it and hands it the content's itemList.
 * The adapter creates one OBodyItemView_14_3 per holder and passes each BodyItemData to its tile
 * through bindData7. Clicks reach OnItemClickListener through the listener stored on each
 * BodyItemData.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_3.custom.body;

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
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_3.Vod14_3Card;

import java.util.ArrayList;

/**
 * 14_3 vod body
 */
public class OBody_14_3  extends LinearLayout {

    @BindView(R.id.rv_body)
    RecyclerView mRvBody;



    private Context context;
    private Vod14_3Card.BodyContent data;
    private LinearLayoutManager layoutManager;
    private BodyAdapter adapter;
    OBodyItemView_14_3 itemView;


    /**
     * 생성자
     *
     * @param context 컨텍스트
     */
    public OBody_14_3(Context context) {
        this(context, null);
    }

    /**
     * 생성자
     *
     * @param context 컨텍스트
     * @param attrs   속성
     */
    public OBody_14_3(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        // Inflate a layout for the view.
        View.inflate(context, R.layout.view_general_vod_14_3_body, this);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0));
        ButterKnife.bind(this, this);

        // setHasFixedSize tells RecyclerView that adapter changes do not change its own size, so
        // it skips re-measuring itself on updates.
        mRvBody.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        mRvBody.addItemDecoration(new ListSpaceDecoration(this.context, 245, 16));
        mRvBody.setLayoutManager(layoutManager);

    }



    /**
     * 아이템 설정
     *
     * @param content 카드
     */
    public void setItem(Vod14_3Card.BodyContent content) {
        // Each call replaces the adapter, so no item state carries over from a previously bound
        // BodyContent.
        adapter = new BodyAdapter(this.context);
        adapter.initItem();
        mRvBody.setAdapter(adapter);

        data = content;
        // itemList must not be null, because getItemCount calls size on the stored list.
        adapter.setItemList(content.itemList);
        adapter.notifyDataSetChanged();

    }

    /**
     * 바디아이템 전체 class
     */
    class BodyAdapter extends RecyclerView.Adapter<BodyBaseViewHolder> {

        /**
         * The list starts empty, so the adapter reports zero items until setItemList runs.
         */
        public ArrayList<BodyItemData> mList = new ArrayList<>();

        public BodyAdapter(Context context) {
            OBody_14_3.this.context = context;
        }

        public void initItem() {
            if (mList == null) {
                mList = new ArrayList<>();
            }

            mList.clear();
        }

        public void setItemList(ArrayList<BodyItemData> itemList) {
            if (mList == null) {
                mList = new ArrayList<>();
            }
            // The caller's list reference replaces mList; its elements are not copied.
            mList = itemList ;
        }


        @Override
        public BodyBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LogWriter.debug("OBody_14_3", "onCreateViewHolder() " + viewType);

            Context ctx = parent.getContext();

            // getItemViewType is not overridden, so viewType is always 0 and every holder gets the
            // same kind of tile.
            OBodyItemView_14_3 itemView = new OBodyItemView_14_3(parent.getContext());
            return new BodyItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(BodyBaseViewHolder holder, int position) {

            // The tile reads its position from the BodyItemData itself, not from this adapter
            // index.
            holder.bindData7(mList.get(position));

        }

        @Override
        public int getItemCount() {
            return mList.size() ;
        }

        public ArrayList<BodyItemData> getItemList(){
            return mList;
        }

    }

    /**
     * 바디아이템 부모 class
     */
    abstract class BodyBaseViewHolder extends RecyclerView.ViewHolder {

        /**
         * 생성자
         *
         * @param itemView
         */
        public BodyBaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * 바디아이템 설정
         *
         * @param dataList data
         */
        protected abstract void bindData7(Object dataList);
    }

    /**
     * 바디아이템 class
     */
    class BodyItemViewHolder extends BodyBaseViewHolder {

        /**
         * 생성자
         *
         * @param itemView
         */
        public BodyItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData7(Object data) {

            LogWriter.info("OBody_14_3", "bindData() ");

            BodyItemData item = (BodyItemData) data;

            // The cast holds because onCreateViewHolder creates only OBodyItemView_14_3 tiles. The
            // outer field is overwritten on every bind, so it points at the tile bound most
            // recently.
            OBody_14_3.this.itemView = (OBodyItemView_14_3) this.itemView;
            OBody_14_3.this.itemView.setItemData(item);


        }
    }


    /**
     * 카드 아이템 클릭
     */
    public interface OnItemClickListener  {
        /**
         * 아이템 클릭
         * @param item         아이템
         */
        public void onItemClick(BodyItemData item);
    }



}
