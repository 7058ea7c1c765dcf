/*
 * Shows one clip as a row with a thumbnail, run time, program name, title, view count, open date
 * and optional adult and VR badges. The constructor inflates the row layout into this view and
 * binds its children, so setItemData can be called right after construction. setItemData copies a
 * ClipItemDto into those views and keeps the item and its listener, so a tap on the dim overlay
 * reports that item back.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.clip_24.body;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.datetime.DisplayUtils;
import com.evtavik.btvmobile.zeta.datetime.FormatUtils;
import com.evtavik.btvmobile.zeta.model.network.epg.ClipUtils;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

/**
 * 기본 body
 */
public class OBodyItemView extends RelativeLayout {
    private static final String TAG = "OBodyItemView";

    private Context context;

    @BindView(R.id.ll_body)
    LinearLayout mLlBodyArea;
    @BindView(R.id.tv_running_time)
    TextView mTvPlayTime;
    @BindView(R.id.ivw_thumbnail)
    ImageViewWrapper mIvwThumb;
    @BindView(R.id.iv_adult_tag)
    View mVAdultIcon;
    @BindView(R.id.tv_channel_name)
    TextView mTvProgramName;
    @BindView(R.id.tv_clip_title)
    TextView mTvTitle;
    @BindView(R.id.tv_view_count)
    TextView mTvViewCount;
    @BindView(R.id.tv_showing_date)
    TextView mTvOpenDate;
    @BindView(R.id.iv_vr_badge)
    ImageView mIvVrBadge;
    @BindView(R.id.iv_vr_stereoscopic_badge)
    ImageView mIvVrStereoscopicBadge;

    protected ContentClickListener listener;
    private ClipItemDto itemData;

    public interface ContentClickListener {
        void onContentClick(ClipItemDto item);
    }

    public OBodyItemView(Context context) {
        this(context, null);
    }

    public OBodyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        inflate(context, R.layout.view_gen_24_clip_1xn_thumb_item, this);
        ButterKnife.bind(this, this);
    }

    public void setItemData(ClipItemDto data) {
        // A null item returns at once, leaving the views, the stored item and the listener
        // unchanged.
        if (data == null) {
            return;
        }

        this.itemData = data;
        this.listener = this.itemData.listener;

        int imageWidth = mIvwThumb.getWidth();
        int imageHeight = mIvwThumb.getHeight();
        String sizeUrl;

        // 마지막 파람으로 세로 여부를 넘긴다.~~~~
        mIvwThumb.imageView.setScaleType(data.isLandscapeClip ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);

        // fall back to a default size while the thumbnail has not been measured yet
        if (imageWidth == 0) {
            imageWidth = (int) DisplayUtils.getWidth(context, 231);
        }

        if (imageHeight == 0) {
            // The height is derived from the width, whether measured or the fallback. A measured
            // width paired with an unmeasured height therefore still gets a matching height.
            imageHeight = DisplayUtils.getHeight(imageWidth, 231);
        }

        // The last argument is true for non-landscape clips, the same flag that picks FIT_CENTER
        // scaling above. The size URL uses the pixel size chosen just before.
        sizeUrl = ImageLoader.makeImageSizeUrl(this.itemData.imageUrl, imageWidth, imageHeight, !data.isLandscapeClip);
        ImageLoader.loadImage(mIvwThumb, sizeUrl, data.isEros, R.drawable.img_default_thumb_1x1);
        mTvPlayTime.setText(this.itemData.playTime);

        // A null or empty program name sets the field to GONE, so it takes no space in the row.
        if (this.itemData.programName != null && this.itemData.programName.length() > 0) {
            mTvProgramName.setVisibility(View.VISIBLE);
            mTvProgramName.setText(this.itemData.programName);
        } else {
            mTvProgramName.setVisibility(View.GONE);
        }

        // Either flag shows the adult tag. The title is then passed through
        // MTVUtils.addIndentString with the pixel value of 21dp.
        if (this.itemData.isAdult || data.isEros) {
            mVAdultIcon.setVisibility(View.VISIBLE);
            mTvTitle.setText(MTVUtils.addIndentString(this.itemData.title, MTVUtils.changeDP2Pixel(context, 21)));
        } else {
            mVAdultIcon.setVisibility(View.GONE);
            mTvTitle.setText(this.itemData.title);
        }

        // The raw view-count string is formatted by FormatUtils.priceWon before it is shown.
        mTvViewCount.setText(FormatUtils.priceWon(this.itemData.viewCount));
        mTvOpenDate.setText(this.itemData.openDate);

        // Both badges are reset first, so a reused row never keeps a badge from a previous clip.
        // At most one badge is then shown, and the stereoscopic check decides which one for any VR
        // code.
        mIvVrBadge.setVisibility(View.GONE);
        mIvVrStereoscopicBadge.setVisibility(View.GONE);
        if (ClipUtils.isVR(data.vrCode)) {
            if (ClipUtils.isStereoscopicVR(data.vrCode)) {
                mIvVrStereoscopicBadge.setVisibility(View.VISIBLE);
            } else {
                mIvVrBadge.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Taps on the dim overlay report the bound item. Until a non-null item with a listener has
     * been set, listener is null and the tap is ignored.
     */
    @OnClick(R.id.clicked_dim)
    public void onClicked(View view) {
        if (listener != null)
            listener.onContentClick(itemData);
    }

}
