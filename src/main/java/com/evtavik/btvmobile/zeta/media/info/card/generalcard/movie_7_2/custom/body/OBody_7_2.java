/*
 * Shows a movie card's body as a horizontal list of poster tiles. The constructor inflates the
 * body layout and sets up mRvBody with a horizontal LinearLayoutManager and ListSpaceDecoration.
 * setItem then gives it a new Adapter holding the body's itemList. The adapter creates an
 * OBodyItemView_7_2 for each view holder, and ItemViewHolder hands each Movie72BodyItem to it, so
 * clicks reach the listener carried by each item.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.movie_7_2.custom.body;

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
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.movie_7_2.Movie72Card;

import java.util.ArrayList;

public class OBody_7_2 extends LinearLayout {
    //-- views
    @BindView(R.id.rv_body) RecyclerView mRvBody;

    //-- adapter
    private LinearLayoutManager layoutManager;
    private Adapter adapter;

    private Context context;
    Movie72Card.BodyData currentItem;
    OBodyItemView_7_2 bodyItemView;

    public OBody_7_2(Context context) {
        this(context, null);
    }

    public OBody_7_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.view_general_movie_7_2_body, this);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
        ButterKnife.bind(this, this);

        // setHasFixedSize tells RecyclerView that item changes do not alter its own size, so it
        // can skip a full relayout of itself.
        mRvBody.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        mRvBody.addItemDecoration(new ListSpaceDecoration(this.context, 260, 16));
        mRvBody.setLayoutManager(layoutManager);
    }

    /**
     * Each call builds a new adapter, so no tiles from a previous body remain. The adapter keeps a
     * reference to item.itemList rather than a copy, so later changes to that list show up after
     * the next notify.
     */
    public void setItem(Movie72Card.BodyData item) {
        adapter = new Adapter(context);
        adapter.initItem();
        mRvBody.setAdapter(adapter);
        currentItem = item;
        adapter.setItemList(item.itemList);
        adapter.notifyDataSetChanged();
    }

    /**
     * 아이템의 이벤트
     */
    public interface OnItemClickListener {
        void onItemClick(Movie72BodyItem item);
    }


    class Adapter extends RecyclerView.Adapter<BaseViewHolder> {
        public ArrayList<Movie72BodyItem> mList;

        public Adapter(Context context) {
            super();
            mList = new ArrayList<>();
            OBody_7_2.this.context = context;
        }

        public void initItem() {
            if (mList == null) {
                mList = new ArrayList<>();
            }
            mList.clear();
        }

        public void setItemList(ArrayList<Movie72BodyItem> itemList) {
            if (mList == null) {
                mList = new ArrayList<>();
            }
            mList = itemList;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LogWriter.debug("OBody_7_2", "onCreateViewHolder() " + viewType);
            OBodyItemView_7_2 bodyItem;
            // Each tile uses the parent's context, and viewType is not used because all tiles are
            // alike.
            bodyItem = new OBodyItemView_7_2(parent.getContext());
            return new ItemViewHolder(bodyItem);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            // Positions come from RecyclerView and stay within 0 to getItemCount minus one.
            holder.bindData4(mList.get(position));
        }

        @Override
        public int getItemCount() {
            // Requires a non-null list; setItemList stores whatever it is given.
            return mList.size();
        }

        public ArrayList<Movie72BodyItem> getItemList() {
            return mList;
        }
    }

    /**
     * Lets onBindViewHolder pass any data object; subclasses cast it to what they show.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        protected abstract void bindData4(Object data);
    }

    class ItemViewHolder extends BaseViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData4(Object data) {
            LogWriter.info("OBody_7_2", "bindData() ");
            Movie72BodyItem item = (Movie72BodyItem) data;
            // itemView is always an OBodyItemView_7_2, because onCreateViewHolder creates only
            // that type.
            bodyItemView = (OBodyItemView_7_2) itemView;
            bodyItemView.setItemData(item);
        }
    }
}
