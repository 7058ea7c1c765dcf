/*
 * Renders one poster tile. The constructor inflates the item layout, sizes the tile and its
 * thumbnail area through DisplayUtils, and binds the views. setItemData then loads the poster
 * image, toggles the adult badge and sets the title. A click on the thumbnail area is wired by
 * OBodyItemView_14_3_ViewBinding and reports the current item to the listener taken from that
 * item.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_3.custom.body;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.zeta.datetime.DisplayUtils;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

/**
 * 14_3 body 안에 아이템
 */
public class OBodyItemView_14_3 extends LinearLayout {

    @BindView(R.id.rl_thumbnail_area)
    RelativeLayout mPoseterArea;
    @BindView(R.id.ivw_thumbnail)
    ImageViewWrapper mIvThumbnail;
    @BindView(R.id.iv_19_tag)
    View mIv19Badge;
    @BindView(R.id.tv_program_title)
    TextView mTvContentName;

    private int position;

    private Context context;
    private OBody_14_3.OnItemClickListener listener;

    BodyItemData item;


    /**
     * 생성자
     *
     * @param context 컨텍스트
     */
    public OBodyItemView_14_3(Context context) {
        this(context, null);
    }

    /**
     * 생성자
     *
     * @param context 컨텍스트
     * @param attrs   속성
     */
    public OBodyItemView_14_3(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        // The same derived width sets both the tile's LayoutParams and the thumbnail area, whose
        // height DisplayUtils.getHeight computes from that width.
        float width = DisplayUtils.getWidth(this.context, 245);

        // Inflate a layout for the view.
        View.inflate(context, R.layout.view_general_card_broad_poster_flick_9_10_item, this);
        setLayoutParams(new LinearLayout.LayoutParams((int) width, LinearLayout.LayoutParams.WRAP_CONTENT, 0));
        // The views must be bound here, before mPoseterArea is resized on the lines below.
        ButterKnife.bind(this, this);

        int height = DisplayUtils.getHeight((float) width, 245);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) width, height);
        mPoseterArea.setLayoutParams(params);

    }

    /***
     * 아이템에 데이터 설정
     * @param data 아이템에 들어갈 데이터 정보
     */
    public void setItemData(BodyItemData data) {

        item = data;
        // The listener comes from each item, so an item carrying a null listener makes the tile
        // ignore clicks.
        listener = item.listener;

        String poster = ImageLoader.makePosterUrl(item.imageUrl, 13, "");
        ImageLoader.loadImage(mIvThumbnail, poster, data.isEros, R.drawable.img_default_thumb_grid_poster);

        // The badge visibility is set in both branches so a recycled tile does not keep the
        // previous item's badge.
        if(item.isAudltContent){
            mIv19Badge.setVisibility(View.VISIBLE);
        }else{
            mIv19Badge.setVisibility(View.GONE);
        }

        mTvContentName.setText(item.title);
        position = item.position;

    }

    @OnClick(R.id.rl_thumbnail_area)
    void onClick(View v) {
        if(listener != null){
            listener.onItemClick(item);
        }
    }
}
