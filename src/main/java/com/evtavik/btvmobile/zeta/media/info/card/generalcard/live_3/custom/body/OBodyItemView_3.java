/*
 * Shows one live channel cell. It finds the channel's current program and from the channel and
 * program sets the chat, free and on-air badges, the channel name, the program title, the
 * rating-19 badge, the progress bar and the thumbnail. The item is stored as the tag of both
 * clickable areas. A click on either area reads it back and reports the service id, the stored
 * position and the parent card fields to the listener that OBody_3 sets. setItemData must run
 * first, because an untagged area ignores clicks.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.live_3.custom.body;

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
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

public class OBodyItemView_3 extends LinearLayout {


    @BindView(R.id.rl_thumbnail_area)
    RelativeLayout mPoseterArea;

    @BindView(R.id.rl_content_info_area)
    RelativeLayout mContentInfoArea;

    @BindView(R.id.ivw_thumbnail)
    ImageViewWrapper mIvwThumbnail;

    @BindView(R.id.tv_content_item_live_channel_name)
    TextView mTvChannelName;

    @BindView(R.id.tv_content_item_live_free_icon)
    TextView mIvFreeIcon;

    @BindView(R.id.iv_live_chat_flag)
    ImageView mIvChatFlag;

    @BindView(R.id.on_air_badge)
    TextView mTvOnAirArea;

    @BindView(R.id.pb_live_progressbar)
    ProgressBar mPbLiveProgressbar;

    @BindView(R.id.iv_19_tag)
    ImageView mIv19Badge;

    @BindView(R.id.tv_program_title)
    TextView mTvContentName;

    private OBody_3.OnBodyClickListener clickListener;

    private Context context;
    /**
     * The item's own position field, not the adapter slot; it is reported on click.
     */
    private int position;


    public OBodyItemView_3(Context context) {
        this(context, null);
    }

    public OBodyItemView_3(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = inflate(context, R.layout.view_general_card_live_grid_3_item, this);
        ButterKnife.bind(this, view);
    }

    /**
     * channel must be non-null: it is dereferenced for the logo before any null check, and again
     * for the thumbnail.
     */
    public void setItemData(Live3ProgramItem item)
    {
        LiveChannel channel = item.channel;
        LiveProgram currentProgram = EPGManager.findCurrentProgram(channel);
        int position = item.position;
        Bitmap channelImage = MTVUtils.getChannelLogoImage(context, channel.channelImageName);

        if (LiveUtils.isChatting(channel)) {
            mIvChatFlag.setVisibility(VISIBLE);
        } else {
            mIvChatFlag.setVisibility(GONE);
        }

        if (LiveUtils.isFreeChannel(channel)) {
            mIvFreeIcon.setVisibility(VISIBLE);
        } else {
            mIvFreeIcon.setVisibility(GONE);
        }

        if (LiveUtils.isLiveStreamingOnAir(currentProgram)) {
            mTvOnAirArea.setVisibility(VISIBLE);
        } else {
            mTvOnAirArea.setVisibility(GONE);
        }

        // Hidden by default and shown only when the channel has a non-empty name.
        mTvChannelName.setVisibility(GONE);

        String channelName = "";
        if (channel != null) {
            channelName = channel.channelName;
        }

        if (!TextUtils.isEmpty(channelName)) {
            mTvChannelName.setVisibility(VISIBLE);
            mTvChannelName.setText(channelName);
        }

        boolean isErosChannel = AdultChecker.isErosChannel(channel);
        // Picks which of three titles appears. A licensed program shows its name. No program shows
        // a no-broadcast text. An unlicensed program shows a blackout text.
        boolean programExists = LiveUtils.isLicense(currentProgram);
        String ratingCd = "";
        String programName;
        if(currentProgram != null) ratingCd =  currentProgram.ratingCd;
        // A missing program or missing rating leaves an empty string, which is not "19", so no
        // badge is shown.
        boolean is19Program = "19".equals(ratingCd);

        if(programExists)
        {
            programName = currentProgram.programName;
            // Example: on an eros channel where AdultChecker says the adult screen is needed, a
            // program rated "19" whose item has exceptErosScreening false shows the eros_title
            // string instead of its name.
            if (new AdultChecker(getContext()).isAdultScreenNeeded(isErosChannel) && is19Program && !item.exceptErosScreening) {
                programName = getContext().getString(R.string.eros_title);
            }
        }
        else if(currentProgram == null)
        {
            // Reached only when there is no current program at all.
            programName = context.getString(R.string.no_broadcast_info);
        }
        else
        {
            // A current program exists but is not licensed: the channel's blackout comment is
            // shown, or a default text when that comment is empty.
            if (!TextUtils.isEmpty(channel.orgaBlackoutComment)) {
                programName = channel.orgaBlackoutComment;
            } else {
                programName = context.getString(R.string.channel_blockout_desc);
            }

        }

        int progress = 0;
        // Progress is computed from the start and end times only for a licensed program; otherwise
        // the bar shows 0.
        if (currentProgram != null && programExists) progress = MTVUtils.timeToPercent(currentProgram.startTime, currentProgram.endTime);  //프로그램이 있지 있을경우 디폴트값으로 표시
        mPbLiveProgressbar.setProgress(progress);

        // While the badge is visible the title is shifted right. Older SDKs use addIndentString
        // with 21dp converted to pixels, and newer ones use six leading spaces.
        if(is19Program) {
            mIv19Badge.setVisibility(VISIBLE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                mTvContentName.setText(MTVUtils.addIndentString(programName, MTVUtils.changeDP2Pixel(context, 21)));
            } else {
                mTvContentName.setText("      " + programName);
            }
        }
        else {
            mIv19Badge.setVisibility(GONE);
            mTvContentName.setText(programName);
        }

        String thumbnailUrl = "";
        // Channels with channel_extr_cd build the thumbnail from the current program's poster
        // URLs, chosen per channel kind. Other channels use their own thumbTypImageName.
        if (!TextUtils.isEmpty(channel.channel_extr_cd)) {
            String previewUrl = "";
            if(currentProgram != null) previewUrl = currentProgram.extr_custom_posterUrl;

            if (LiveUtils.isCjOttChannel(channel)) {
                thumbnailUrl = ImageLoader.makeThumbnailUrl(previewUrl,  23, null);
            } else if (LiveUtils.isCJNVODChannel(channel)) {
                // This branch reads currentProgram directly, so such a channel needs a current
                // program here.
                thumbnailUrl = currentProgram.extr_posterUrl;
            } else {
                thumbnailUrl = ImageLoader.makeThumbnailUrl(previewUrl, 3, null);
            }
        } else {
            thumbnailUrl = ImageLoader.makeThumbnailUrl(channel.thumbTypImageName, 3, null);
        }

        // Passes the channel logo, eros flag, license state and rating code to the loader along
        // with the URL.
        ImageLoader.loadImage4LiveChannel(mIvwThumbnail, thumbnailUrl, channelImage, isErosChannel, programExists, ratingCd);

        // Both areas carry the item, so onClick can read it back from whichever area was tapped.
        mPoseterArea.setTag(item);
        mContentInfoArea.setTag(item);

        this.position = position;
    }

    public void setListener(OBody_3.OnBodyClickListener listener)
    {
        this.clickListener = listener;
    }


    /**
     * Ignores a view with no tag or with a tag of another type. It sends an empty service id when
     * the item has no channel, and does nothing without a listener.
     */
    @OnClick({R.id.rl_thumbnail_area, R.id.rl_content_info_area})
    void onClick(View view) {
        if(view.getTag() == null)
            return;

        if(!(view.getTag() instanceof Live3ProgramItem))
        {
            return;
        }

        Live3ProgramItem item = (Live3ProgramItem)view.getTag();

        if (clickListener != null) {
            String serviceId = "";
            if(item.channel != null) serviceId = item.channel.serviceId;

            clickListener.onClick(serviceId, position, item.parentCardMenuId, item.parentCardTitleVar, item.parentCardTitle);
        }
    }
}
