/*
 * Draws one thumbnail tile of the horizontal VOD list. setItemData fills the poster, title,
 * genre/date row, adult badge and event tag from a VodBodyItem, and stores the item as the tag of
 * both the poster area and the title area. A tap on either area reads that tag back and reports
 * the item's identifier, its position and its parent card info to the listener set by OBody_14_2.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_2.custom.body;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.ObjectUtil;
import com.evtavik.btvmobile.zeta.model.network.epg.VodUtils;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

public class OBodyItemView_14_2 extends LinearLayout {
    @BindView(R.id.content_name_container)
    LinearLayout mContentInfoArea;

    @BindView(R.id.ivw_thumbnail)
    ImageViewWrapper mIvThumbnail;

    @BindView(R.id.iv_adult_tag)
    ImageView mIv19Badge;

    @BindView(R.id.tv_program_title)
    TextView mTvContentName;

    @BindView(R.id.ll_channel_area)
    LinearLayout mLlChannelArea;

    @BindView(R.id.tv_channel_name)
    TextView mTvChannelName;

    @BindView(R.id.v_divider)
    View mVdivider;

    @BindView(R.id.tv_showing_date)
    TextView mTvDate;

    @BindView(R.id.fl_thumbnail_area)
    FrameLayout mPoseterArea;

    @BindView(R.id.tv_event_tag)
    TextView mTvEventTag;

    private Context context;
    /**
     * Copied from the item in setItemData and sent with each click.
     */
    private int position;
    private OBody_14_2.BodyClickListener listener;

    public OBodyItemView_14_2(Context context) {
        this(context, null);
    }

    public OBodyItemView_14_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        inflate(context, R.layout.view_gen_7_vod_nx1_thumb_item, this);

        ButterKnife.bind(this, this);
    }

    public void setItemData(VodBodyItem item) {

        String contentImgUrl = item.imageUrl;
        String title = item.title;
        String seriesNo = item.seqNo;
        boolean adult19plus = item.isAdultContent;
        boolean isEros = item.isEros;
        int position = item.position;

        // No image load is started for an empty URL, so the thumbnail keeps whatever it showed
        // before.
        if (!ObjectUtil.isEmpty(contentImgUrl)) {

            String url = ImageLoader.makeThumbnailUrl(contentImgUrl, 3, "");
            ImageLoader.loadImage(mIvThumbnail, url, isEros, R.drawable.img_default_thumb_2xn);
        }

        // The episode suffix is added only when seqNo parses to a number above zero: "3" appends
        // (3회) to the title, while "0" or a non-numeric value leaves the title unchanged; parse
        // failures are caught and only printed.
        if (!ObjectUtil.isEmpty(seriesNo)) {
            int idx = 0;
            if (seriesNo != null) {
                try {
                    idx = Integer.valueOf(seriesNo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (idx > 0) {
                title += "(" + seriesNo + "회" + ")";
            }
        }

        //Channel Area
        if (!(item.genreName == null && item.date == null)) {
            mLlChannelArea.setVisibility(VISIBLE);

            if (!(item.genreName == null || item.date == null)) {
                mVdivider.setVisibility(VISIBLE);
            }
            if (item.genreName != null) {
                mTvChannelName.setVisibility(VISIBLE);
                mTvChannelName.setText(item.genreName);
            }
            if (item.date != null) {
                mTvDate.setVisibility(VISIBLE);
                mTvDate.setText(item.date);
            }
        }

        // When the badge is shown the title is indented: below API level 15 by an indent computed
        // from 21 dp, otherwise by six leading spaces.
        if (adult19plus || isEros) {
            mIv19Badge.setVisibility(View.VISIBLE);

            if (Build.VERSION.SDK_INT < 15) {
                mTvContentName.setText(MTVUtils.addIndentString(title, MTVUtils.changeDP2Pixel(context, 21)));
            } else {
                mTvContentName.setText("      " + title);
            }
        } else {
            mIv19Badge.setVisibility(View.GONE);
            mTvContentName.setText(title);
        }

        //이벤트태그 추가
        mPoseterArea.setTag(item);
        mContentInfoArea.setTag(item);

        // Hidden first so an item without a recognized event tag shows none.
        mTvEventTag.setVisibility(View.GONE);
        String eventTag = VodUtils.getEventTag(item.eventTag);
        if (!TextUtils.isEmpty(eventTag)) {
            mTvEventTag.setText(eventTag);
            mTvEventTag.setVisibility(View.VISIBLE);

            // Padding is read before setBackgroundResource and written back afterwards, because
            // setting a background drawable can replace the view's padding with the drawable's
            // own.
            int bottomPadding = mTvEventTag.getPaddingBottom();
            int topPadding = mTvEventTag.getPaddingTop();
            int leftPadding = mTvEventTag.getPaddingLeft();
            int rightPadding = mTvEventTag.getPaddingRight();

            int backgroundId = VodUtils.getEventTagDrawable(item.eventTag);
            mTvEventTag.setBackgroundResource(backgroundId);
            mTvEventTag.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
        }
        this.position = position;
    }

    @OnClick({R.id.fl_thumbnail_area, R.id.content_name_container})
    void onClick(View view) {
        // Views without a VodBodyItem tag are ignored, so a tap before setItemData has run does
        // nothing.
        if (view.getTag() == null || !(view.getTag() instanceof VodBodyItem))
            return;
        VodBodyItem item = (VodBodyItem) view.getTag();
        if (listener != null) {
            listener.onClick(item.identifier, position, item.parentCardMenuId, item.parentCardTitleVar, item.parentCardTitle);
        }
    }

    public void setListener(OBody_14_2.BodyClickListener listener) {
        this.listener = listener;
    }
}
