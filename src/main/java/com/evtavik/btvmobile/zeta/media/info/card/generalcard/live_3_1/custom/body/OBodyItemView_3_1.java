/*
 * Draws one live channel tile (thumbnail, badges, progress bar, channel name and current program
 * title) and reports taps on its info area. setItemData reads the flags from a LiveBodyItem and
 * looks up the channel and its current program through EPGManager. It then picks a thumbnail URL
 * by channel kind, and picks the title from the program name, an adult-screen placeholder or a
 * blackout text. The item is stored as the info area's tag, and onClick reads it back to call the
 * listener given to setListener, so setListener must be called before a tap is handled.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.live_3_1.custom.body;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.ObjectUtil;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.datetime.DisplayUtils;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

public class OBodyItemView_3_1 extends LinearLayout {


    @BindView(R.id.ivw_thumbnail)
    ImageViewWrapper mIvwThumbnail;


    /* 채팅아이콘 */
    @BindView(R.id.iv_live_chat_flag)
    ImageView mIvChatFlag;

    /* 방송중 유무 */
    @BindView(R.id.on_air_badge)
    TextView mTvOnAirArea;

    /* 무료 유무*/
    @BindView(R.id.tv_content_item_live_free_icon)
    TextView mIvFreeFlag;

    /* 진행바 */
    @BindView(R.id.pb_live_progressbar)
    ProgressBar mPbLiveProgressbar;

    /* 성인 플래그 */
    @BindView(R.id.iv_19_tag)
    ImageView mIv19Badge;

    /* 컨텐츠 명 */
    @BindView(R.id.tv_program_title)
    TextView mTvContentName;

    /* 채널 명 */
    @BindView(R.id.tv_content_item_live_channel_name)
    TextView mIvChannelName;

    @BindView(R.id.rl_content_info_area)
    RelativeLayout mContentInfoArea;

    /**
     * Taken from the item's own position field in setItemData, not from the adapter, and passed
     * back on click.
     */
    private int position;

    private OBody_3_1.BodyItemClickListener clickListener;
    private Context context;

    public OBodyItemView_3_1(Context context) {
        this(context, null);
    }

    public OBodyItemView_3_1(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The tile width comes from DisplayUtils.getWidth with 206, and the thumbnail height comes
        // from DisplayUtils.getHeight applied to that width. The width sets the tile's layout
        // params and the pair sizes the thumbnail.
        int width = (int) DisplayUtils.getWidth(context, 206);
        int height = DisplayUtils.getHeight(width, 206);

        inflate(context, R.layout.view_general_card_live_landscape_3_1_item, this);

        setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Binding has to follow inflate so that the ids exist inside this view, and the thumbnail
        // can only be resized after mIvwThumbnail is bound.
        ButterKnife.bind(this, this);
        RelativeLayout.LayoutParams thumbnailPramas = new RelativeLayout.LayoutParams(width, height);
        mIvwThumbnail.setLayoutParams(thumbnailPramas);
    }

    public void setItemData(LiveBodyItem item) {
        boolean isChat = item.isChat;
        boolean isOnAir = item.isOnAir;
        boolean isFree = item.isFree;
        String channelName = item.channelName;
        boolean isAudltContent = item.isAudltContent;
        String identifier = item.identifier;
        int position = item.position;
        String thumbnailUrl;
        int progress;
        String ratingCd = "";

        LiveChannel channel = EPGManager.getInstance().getLiveChannel(identifier);
        LiveProgram program = EPGManager.findCurrentProgram(channel);
        // The logo name falls back to an empty string when the channel or its image name is null,
        // and that name is used to get the default logo bitmap.
        String logoUrl = channel == null || channel.channelImageName == null ? "" : channel.channelImageName;
        Bitmap defaultImage = MTVUtils.getChannelLogoImage(context, logoUrl);
        boolean isEros = AdultChecker.isErosChannel(channel);

        // Without a license for the current program, the progress bar shows 0 instead of the
        // item's progress value.
        if (LiveUtils.isLicense(program)) {
            progress = item.progressValue;
        } else {
            progress = 0;
        }

        if (program != null) {
            ratingCd = program.ratingCd;
        }

        // Channels with an extr code use the program's poster. One channel kind uses the custom
        // poster through makeThumbnailUrl with 23, another uses extr_posterUrl unchanged, and all
        // others use type 3. Channels without the code use thumbTypImageName with 3. With no
        // channel, the URL is empty.
        if (channel != null && !TextUtils.isEmpty(channel.channel_extr_cd)) {
            String imageName = "";
            if (program != null) {
                imageName = program.extr_custom_posterUrl;
            }

            if (LiveUtils.isCjOttChannel(channel)) {
                thumbnailUrl = ImageLoader.makeThumbnailUrl(imageName, 23, null);
            } else if (LiveUtils.isCJNVODChannel(channel)) {
                imageName = "";
                if (program != null) {
                    imageName = program.extr_posterUrl;
                }
                thumbnailUrl = imageName;
            } else {
                thumbnailUrl = ImageLoader.makeThumbnailUrl(imageName, 3, null);
            }
        } else {
            if (channel != null) {
                thumbnailUrl = ImageLoader.makeThumbnailUrl(channel.thumbTypImageName, 3, null);
            } else {
                thumbnailUrl = "";
            }
        }

        // An empty URL skips loading, so the thumbnail is left as it was.
        if (!TextUtils.isEmpty(thumbnailUrl)) {
            ImageLoader.loadImage4LiveChannel(mIvwThumbnail, thumbnailUrl, defaultImage, isEros, LiveUtils.isLicense(program), ratingCd);
        }

        // 나머지 플래그들 숨김.
        mIvChatFlag.setVisibility(View.GONE);
        mTvOnAirArea.setVisibility(View.GONE);
        mIvFreeFlag.setVisibility(View.GONE);
        mIvChannelName.setVisibility(View.GONE);

        // 진행바를 세팅
        mPbLiveProgressbar.setProgress(progress);

        // 채팅 가능채널 ?
        if (isChat) {
            mIvChatFlag.setVisibility(View.VISIBLE);
        }

        // 방송중 유무
        if (isOnAir) {
            mTvOnAirArea.setVisibility(View.VISIBLE);
        }

        // 무료 유료
        if (isFree) {
            mIvFreeFlag.setVisibility(View.VISIBLE);
        }

        // 채널 이름
        if (channelName != null && channelName.length() > 0) {
            // If the channel name view is missing, the method returns here, before the title,
            // adult badge, tag and position are set.
            if (ObjectUtil.isEmpty(mIvChannelName)) {
                return;
            }
            mIvChannelName.setVisibility(View.VISIBLE);
            mIvChannelName.setText(channelName);
        }

        CharSequence epgName;
        // With a license, the program name is shown. It is replaced by eros_title when the rating
        // code is "19" and AdultChecker requires the adult screen for this channel. Without a
        // license, the channel's blackout comment is shown, or channel_blockout_desc when that
        // comment or the channel is null.
        if (LiveUtils.isLicense(program)) {
            epgName = program.programName;
            AdultChecker adultChecker = new AdultChecker(getContext());
            boolean isAdult = "19".equals(ratingCd);
            if (adultChecker.isAdultScreenNeeded(isEros) && isAdult) {
                epgName = getContext().getString(R.string.eros_title);
            }
        } else {
            if (channel != null && channel.orgaBlackoutComment != null) {
                epgName = channel.orgaBlackoutComment;
            } else {
                epgName = context.getString(R.string.channel_blockout_desc);
            }
        }

        // When the 19 badge is shown, the title is indented. Below API level
        // ICE_CREAM_SANDWICH_MR1 the indent is 21 dp converted to pixels; on later levels it is
        // six leading spaces.
        if (isAudltContent) {
            mIv19Badge.setVisibility(VISIBLE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                epgName = MTVUtils.addIndentString(epgName, MTVUtils.changeDP2Pixel(context, 21));
                mTvContentName.setText(epgName);
            } else {
                epgName = "      " + epgName;
                mTvContentName.setText(epgName);
            }
        } else {
            mIv19Badge.setVisibility(GONE);
            mTvContentName.setText(epgName);
        }

        // 아이템 data
        mContentInfoArea.setTag(item);
        this.position = position;
    }

    public void setListener(OBody_3_1.BodyItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Only a LiveBodyItem tag (the one set by setItemData) triggers the listener, which receives
     * the item's identifier as the menu id along with the stored position and the parent card
     * fields. clickListener must already be set when this runs.
     */
    @OnClick(R.id.rl_content_info_area)
    void onClick(View view) {
        if (view.getTag() != null && view.getTag() instanceof LiveBodyItem) {
            LiveBodyItem item = (LiveBodyItem) view.getTag();
            clickListener.onClick(item.identifier, position, item.parentCardMenuId, item.parentCardTitleVar, item.parentCardTitle);
        }
    }
}
