/*
 * Builds a card header with an optional tag, a title, a "more" arrow and a horizontal row of hash
 * tag chips. setHeadLine fills these parts from the caller's data. Taps on any headline text or on
 * the headline container go to the outer HeaderListener as onArrowClick. Chips are OHashTagView
 * items in an inner RecyclerView. A chip tap goes to an inner listener that marks only that item
 * as selected in the shared list, redraws the row, and then forwards the item to the outer
 * listener if one is set.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.header;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;

import java.util.ArrayList;

public class OHeader extends LinearLayout {
    private Context context;
    @BindView(R.id.tv_headline_tag)
    TextView mTvHeadlineTag;

    @BindView(R.id.tv_headline_title)
    TextView mTvHeadlineTitle;

    @BindView(R.id.tv_headline_more)
    TextView mIbHeadlineAllow;

    @BindView(R.id.ll_hash_tag_area)
    LinearLayout mLlHashTagArea;

    @BindView(R.id.rv_hash_tag)
    RecyclerView mRvHashTag;

    protected HeaderListener listener;

    private HashTagAdapter hashTagAdapter;
    private LinearLayoutManager layoutManager;

    OHashTagView hashTagView;

    public OHeader(Context context) {
        this(context, null);
    }
    public OHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.view_general_header, this);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0));

        // Fields must be bound before the RecyclerView is configured, since mRvHashTag is read
        // right after this call.
        ButterKnife.bind(this, this);
        hashTagAdapter = new HashTagAdapter(this.context);
        mRvHashTag.setAdapter(hashTagAdapter);

        layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        mRvHashTag.setLayoutManager(layoutManager);
    }

    public void setListener(HeaderListener listener) {
        this.listener = listener;
    }

    public void setHeadLine(String tag, String title, boolean allow, ArrayList<OHashTagView.HashTagItem> hashTagList) {
        // The arrow is hidden first, so a header reused with allow false does not keep the arrow
        // from an earlier call.
        mIbHeadlineAllow.setVisibility(View.GONE);
        if(tag != null && tag.length()>0) {
            mTvHeadlineTag.setVisibility(View.VISIBLE);
            mTvHeadlineTag.setText(tag);
        } else {
            mTvHeadlineTag.setVisibility(View.GONE);
        }

        if(allow) mIbHeadlineAllow.setVisibility(View.VISIBLE);

        if( !CommonUtil.isEmpty(title) ) {
            mTvHeadlineTitle.setVisibility(View.VISIBLE);
            mTvHeadlineTitle.setText(title);
        } else {
            // An empty title becomes INVISIBLE rather than GONE, so its space is kept, unlike the
            // tag, which collapses.
            mTvHeadlineTitle.setVisibility(INVISIBLE);
        }

        if( hashTagList!=null && hashTagList.size()>0 ) {
            mLlHashTagArea.setVisibility(View.VISIBLE);
            // The adapter keeps the caller's list itself, so selection changes made on a chip tap
            // alter the caller's HashTagItem objects.
            hashTagAdapter.setList(hashTagList);
            hashTagAdapter.notifyDataSetChanged();
        } else {
            // A null or empty list hides the whole chip row, while the adapter keeps whatever list
            // it held before.
            mLlHashTagArea.setVisibility(View.GONE);
        }
    }

    /**
     * All four headline parts share this handler, so tapping the tag or the title reports
     * onArrowClick even when allow was false.
     */
    @OnClick({R.id.headline, R.id.tv_headline_tag, R.id.tv_headline_title, R.id.tv_headline_more })
    void onClickAllow(View v) {
        LogWriter.i("OHeader", "onClickAllow()");
        if (listener != null) {
            listener.onArrowClick();
        }
    }

    /**
     * Within this class only onArrowClick and onHashTagClick are raised on the outer listener.
     */
    public interface HeaderListener {
        void onClick(int position);
        void onArrowClick();
        void onHashTagClick(OHashTagView.HashTagItem tagItem);
    }

    class HashTagAdapter extends RecyclerView.Adapter<HeaderViewHolder> {

        public ArrayList<OHashTagView.HashTagItem> mList = new ArrayList<>();

        public HashTagAdapter(Context context) {
            OHeader.this.context = context;
        }

        public void setList(ArrayList<OHashTagView.HashTagItem> list) {
            mList = list;
        }

        @Override
        public HeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LogWriter.d("OHeader", "onCreateViewHolder() " + viewType);

            View view = null;
            Context context = parent.getContext();

            // Every row uses the same chip type, so viewType is not consulted.
            view = new OHashTagView(parent.getContext());
            return new HashTagViewHolder(view);
        }

        @Override
        public void onBindViewHolder(HeaderViewHolder holder, int position) {
            holder.bindData(mList.get(position));
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        public ArrayList<OHashTagView.HashTagItem> getItemList() {
            return mList;
        }
    }

    class HashTagViewHolder extends HeaderViewHolder {
        public HashTagViewHolder(View v) {
            super(v);
        }

        @Override
        protected void bindData(Object item) {
            LogWriter.i("OHeader", "bindData() ");
            OHashTagView.HashTagItem ti = (OHashTagView.HashTagItem) item;
            hashTagView = (OHashTagView)itemView;
            // Passes the holder's own listener rather than the outer one, so the selection is
            // updated here before the tap is forwarded.
            hashTagView.setTagData(ti, hashTagListener);
        }

        private HeaderListener hashTagListener = new HeaderListener() {
            @Override
            public void onClick(int position) {

            }

            @Override
            public void onArrowClick() {

            }

            @Override
            public void onHashTagClick(OHashTagView.HashTagItem tagItem) {
                // Clears every item's flag, then sets only the tapped item's flag, leaving exactly
                // one selected. The tapped item is found by its position field, so that field must
                // equal the item's list index; otherwise a different chip is marked or an
                // IndexOutOfBoundsException is thrown.
                ArrayList<OHashTagView.HashTagItem> list = hashTagAdapter.getItemList();

                for( int i=0; i<list.size(); i++ ) {
                    list.get(i).isSelect = false;
                }

                list.get(tagItem.position).isSelect = true;
                // A full refresh rebinds each visible chip, and setTagData restyles it from the
                // new isSelect values.
                hashTagAdapter.notifyDataSetChanged();

                // The tap is forwarded after the list is updated, so the outer listener sees the
                // new selection.
                if( listener!=null ) listener.onHashTagClick(tagItem);
            }
        };
    }

    /**
     * Base holder that lets the adapter bind any item through bindData; HashTagViewHolder casts
     * the item to HashTagItem.
     */
    abstract class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
        protected abstract void bindData(Object object);
    }
}
