/*
 * Draws one poster tile of the body strip, made of a thumbnail, an adult badge and a title. The
 * tile's width comes from DisplayUtils, and the poster height is derived from that width.
 * setItemData tags the poster area and the title area with the entry. A tap on either area reads
 * that tag and reports the entry to the listener set through setListener.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_1.custom.body;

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
import com.evtavik.btvmobile.zeta.datetime.AppUtils;
import com.evtavik.btvmobile.zeta.datetime.DisplayUtils;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

/**
 * Vod 14-1 Card 에 실제 들어갈 내용.
 */
public class OBodyItemView_14_1 extends LinearLayout {

    @BindView(R.id.content_name_container) RelativeLayout mContentInfoArea;
    @BindView(R.id.rl_thumbnail_area) RelativeLayout mPoseterArea;     // 썸네일 영역.
    @BindView(R.id.ivw_thumbnail) ImageViewWrapper mIvThumbnail;
    @BindView(R.id.iv_19_tag) View mIv19Badge;
    @BindView(R.id.tv_program_title) TextView mTvContentName;

    private Context context;
    private int position;
    private OBody_14_1.ItemClickListener listener;

    public OBodyItemView_14_1(Context context) {
        this(context, null);
    }

    public OBodyItemView_14_1(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // item width and poster height
        float wPx = DisplayUtils.getWidth(this.context, 225);
        // The height is taken from the computed width through DisplayUtils, so the two change
        // together.
        int hPx = DisplayUtils.getHeight(wPx, 225);

        inflate(context, R.layout.view_general_card_broad_poster_flick_9_10_item, this);
        // view 의 전체 적용될 layout param 설정
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) wPx, LayoutParams.WRAP_CONTENT, 0);
        this.setLayoutParams(layoutParams);

        ButterKnife.bind(this, this);

        // 실제 thumbnail 이미지가 적용될 Layout Param 설정
        RelativeLayout.LayoutParams ivLayoutParams = new RelativeLayout.LayoutParams((int) wPx, hPx);
        mPoseterArea.setLayoutParams(ivLayoutParams);
    }

    public void setItemData(BodyItemData itemData) {
        String thumbnail = itemData.imageUrl;
        String title = itemData.title;

        boolean isAdultContent = itemData.isAudltContent;
        int position = itemData.position;

        // 이미지 클릭 이벤트 안드로이드 시스템에서 처리를 위한 태그 설정.
        mPoseterArea.setTag(itemData);
        mContentInfoArea.setTag(itemData);

        // An empty thumbnail makes no image request.
        if (!AppUtils.isEmpty(thumbnail)) {
            String posterUrl = ImageLoader.makePosterUrl(thumbnail, 13, "");
            ImageLoader.loadImage(mIvThumbnail, posterUrl, itemData.isEros, R.drawable.img_default_thumb_grid_poster);
        }

        mIv19Badge.setVisibility(isAdultContent ? View.VISIBLE : View.GONE);

        mTvContentName.setText(title);

        // The reported position comes from the data's own position field, not from the tile's
        // place in the RecyclerView.
        this.position = position;
    }

    public void setListener(OBody_14_1.ItemClickListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.rl_thumbnail_area, R.id.content_name_container })
    void onClick(View view) {
        // Taps on views that carry no BodyItemData tag, or that arrive with no listener set, are
        // ignored.
        Object obj = view.getTag();
        if (obj != null && obj instanceof BodyItemData) {
            BodyItemData item = (BodyItemData) obj;
            if (this.listener != null) {
                this.listener.onClick(item.identifier, position, item.parentCardMenuId, item.parentCardTitleVar, item.parentCardTitle);
            }
        }
    }
}
