/*
 * Draws one selectable hash tag chip. setTagData stores the item and listener, shows the title
 * with a leading '#', and applies the selected or normal style from the item's isSelect flag.
 * setSelect restyles the chip without touching the item. A tap on the chip area hands the stored
 * item back to the header listener, which decides the selection.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.header;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseGridInfo;

public class OHashTagView extends LinearLayout {
    private Context context;
    private HashTagItem tagData;
    private OHeader.HeaderListener listener;

    @BindView(R.id.ll_hash_tag_area)
    LinearLayout mTagArea;

    @BindView(R.id.tv_tag_title)
    TextView mTvTag;

    private boolean selected = false;

    public OHashTagView(Context context) {
        this(context, null);
    }
    public OHashTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.view_general_hash_tag, this);
        // Weight 0 with wrap-content size lets each chip take only its text width in a horizontal
        // row.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
        ButterKnife.bind(this, this);
    }

    public void setTagData(HashTagItem tagData, OHeader.HeaderListener listener) {
        this.listener = listener;
        this.tagData = tagData;

        mTvTag.setText("#" + tagData.title );

        if( tagData.isSelect ) {
            mTvTag.setBackgroundResource(R.drawable.tag_sel_g);
            mTvTag.setTextColor(ContextCompat.getColor(context, R.color.c_f99d1a));
        } else {
            mTvTag.setBackgroundResource(R.drawable.tag_nor);
            mTvTag.setTextColor(ContextCompat.getColor(context, R.color.c_535353));
        }

        // The local flag mirrors the item here, but setSelect later changes only this flag and not
        // tagData.isSelect.
        selected = tagData.isSelect;
    }

    public void setSelect(boolean b) {
        selected = b;
        if( selected ) {
            mTvTag.setBackgroundResource(R.drawable.tag_sel_g);
            mTvTag.setTextColor(ContextCompat.getColor(context, R.color.c_f99d1a));
        } else {
            mTvTag.setBackgroundResource(R.drawable.tag_nor);
            mTvTag.setTextColor(ContextCompat.getColor(context, R.color.c_535353));
        }
    }

    public boolean isSelect() {
        return selected;
    }

    /**
     * Must be called after setTagData; before it tagData is null and this throws a
     * NullPointerException.
     */
    public int getPosition() {
        return tagData.position;
    }

    @OnClick(R.id.ll_hash_tag_area)
    void onClick(View v) {
        // Without a listener the tap is ignored.
        if (listener != null) {
            listener.onHashTagClick(tagData);
        }
    }

    /**
     * Data for one chip; OHeader uses position as the index of the item in its adapter list, so
     * the two must match.
     */
    public static class HashTagItem {
        public int position;
        public boolean isSelect;
        public String title;

        public ResponseGridInfo.Grids hashCard = null;
        public  int hashCardPosition;
    }
}
