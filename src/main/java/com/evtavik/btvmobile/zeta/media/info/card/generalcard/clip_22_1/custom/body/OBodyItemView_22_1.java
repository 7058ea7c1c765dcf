/*
 * Renders one clip tile and reports taps on it. setItemData fills the inflated child views from a
 * ClipItem, hiding each optional element when its value is null or empty, and stores the item as
 * the tag of the poster and text areas. onClick reads that tag back and forwards the clip
 * identifier, stored position and parent card fields to the listener from setListener, so
 * setItemData must run before a tap can reach the listener.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.clip_22_1.custom.body;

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
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.ObjectUtil;
import com.evtavik.btvmobile.zeta.datetime.FormatUtils;
import com.evtavik.btvmobile.zeta.model.network.epg.ClipUtils;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

public class OBodyItemView_22_1 extends LinearLayout {
    private Context context;
    /**
     * Stays null until setListener is called; until then taps are dropped.
     */
    private OBody_22_1.OnItemClickListener listener;
    private int position;

    @BindView(R.id.rl_thumbnail_area)
    RelativeLayout mPoseterArea;

    @BindView(R.id.content_name_container)
    LinearLayout mContentInfoArea;

    @BindView(R.id.ivw_thumbnail)
    ImageViewWrapper mIvwThumbnail;

    @BindView(R.id.tv_channel_name)
    TextView mTvChannelName;

    @BindView(R.id.iv_19_tag)
    ImageView mIv19Badge;

    @BindView(R.id.tv_clip_name)
    TextView mTvClipName;

    @BindView(R.id.ll_view_count_area)
    LinearLayout mLlViewCountArea;

    @BindView(R.id.tv_view_count)
    TextView mTvViewCount;

    @BindView(R.id.tv_date)
    TextView mTvDate;

    @BindView(R.id.tv_time_tag)
    TextView mTvTimeTag;

    @BindView(R.id.v_divider)
    View mDivider;

    @BindView(R.id.iv_vr_badge)
    View mVrBadge;

    @BindView(R.id.iv_vr_stereoscopic_badge)
    View mVrStereoscopicBadge;

    public OBodyItemView_22_1(Context context) {
        this (context, null);
    }

    /**
     * Inflates the tile layout into this view, then binds the annotated fields and the click
     * handler to its children; the view fields are null before the bind.
     */
    public OBodyItemView_22_1(Context context, AttributeSet attrs) {
        super (context, attrs);
        this.context = context;
        View view = inflate(context, R.layout.view_general_clip_landscape_poster_item, this);
        ButterKnife.bind (this, view);
    }

    /**
     * Each branch sets visibility explicitly both ways, so a reused view does not keep a badge or
     * label from the item it showed before.
     */
    public void setItemData(final ClipItem item) {

        if (item.channelName != null && !item.channelName.isEmpty()) {
            mTvChannelName.setVisibility(View.VISIBLE);
            mTvChannelName.setText (item.channelName);
        } else {
            mTvChannelName.setVisibility(View.GONE);
        }

        // The image path is resolved against the configured image server and turned into a
        // thumbnail URL before loading; isEros and a default drawable are passed to the loader
        // with it.
        String imgUrl = ImageLoader.makeFullImageUrl (new AppConfig(context.getApplicationContext()).get_CONFIG_IMAGE_SERVER(), item.imageUrl);
        String rtUrl = ImageLoader.makeThumbnailUrl (imgUrl, 3, "");
        ImageLoader.loadImage (mIvwThumbnail, rtUrl, item.isEros, R.drawable.img_default_thumb_2xn);

        if(item.clipName != null && item.clipName.length() > 0) {
            mTvClipName.setVisibility(View.VISIBLE);
            // Adult or isEros clips show the badge, and their name is indented by the pixel width
            // of 21 dp, converted for this screen's density.
            if (item.isAudltContent || item.isEros) {
                mIv19Badge.setVisibility(View.VISIBLE);
                mTvClipName.setText (MTVUtils.addIndentString(
                        item.clipName,
                        MTVUtils.changeDP2Pixel (context, 21)));
            } else {
                mIv19Badge.setVisibility(View.GONE);
                if (item.clipName != null && !item.clipName.isEmpty()) {
                    mTvClipName.setText (item.clipName);
                }

            }
        } else {
            // With no name, both the name and the badge are hidden, even for adult items.
            mIv19Badge.setVisibility(View.GONE);
            mTvClipName.setVisibility(View.GONE);
        }

        if (item.time != null && !item.time.isEmpty()) {
            mTvTimeTag.setVisibility(View.VISIBLE);
            mTvTimeTag.setText(item.time);
        } else {
            mTvTimeTag.setVisibility(View.GONE);
        }

        //조회수
        if (item.viewCount != null && !item.viewCount.isEmpty()) {
            mLlViewCountArea.setVisibility(View.VISIBLE);
            String viewStr;
            viewStr = FormatUtils.priceWon(item.viewCount);
            mTvViewCount.setText (viewStr);

            // The date and its divider only appear inside the view count row; when viewCount is
            // empty the whole row is hidden, and the date is not shown even if it has a value.
            if (ObjectUtil.isEmpty(item.date)) {
                mDivider.setVisibility(View.GONE);
                mTvDate.setVisibility(View.GONE);
            } else {
                mDivider.setVisibility(View.VISIBLE);
                mTvDate.setVisibility(View.VISIBLE);
            }

            mTvDate.setText(item.date);
        } else {
            mLlViewCountArea.setVisibility(View.GONE);
        }


        //-----------------------------
        // VR
        //-----------------------------
        mVrBadge.setVisibility(View.GONE);
        mVrStereoscopicBadge.setVisibility(View.GONE);
        // Both VR badges were hidden just above, so at most one shows: the stereoscopic badge when
        // the code says so, otherwise the plain VR badge.
        if(ClipUtils.isVR(item.vrCode)) {
            //VR
            if (ClipUtils.isStereoscopicVR(item.vrCode)==true) {
                mVrStereoscopicBadge.setVisibility(View.VISIBLE);
            } else {
                mVrBadge.setVisibility(View.VISIBLE);
            }
        }


        //-----------------------------
        // 이벤트용 데이터 설정
        //-----------------------------
        mPoseterArea.setTag(item);
        // Both clickable areas carry the item as their tag; onClick depends on this to build the
        // callback.
        mContentInfoArea.setTag(item);

        this.position = item.position;
    }


    public void setListener(OBody_22_1.OnItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Handles taps from the poster and the text area; a view with no ClipItem tag, one not yet
     * bound, is ignored. The position sent is the field set by setItemData from the item, not the
     * adapter slot.
     */
    @OnClick({R.id.rl_thumbnail_area, R.id.content_name_container})
    void onClick(View v){

        if(v.getTag() != null && v.getTag() instanceof ClipItem){
            ClipItem data = (ClipItem)(v.getTag());

            String identifier     = data.identifier;
            String parentCardMenuId = data.parentCardMenuId;
            String parentCardTitleVar = data.parentCardTitleVar;
            String parentCardTitle  = data.parentCardTitle;

            if (listener!= null) listener.onClick(identifier, position, parentCardMenuId, parentCardTitleVar, parentCardTitle);
        }

    }

}
