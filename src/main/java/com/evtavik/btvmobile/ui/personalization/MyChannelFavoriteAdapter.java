/*
 * Drives a RecyclerView list of favorite channels. Each row is inflated, and its holder binds its
 * views, attaches the one shared click listener to both the row and the bookmark button, and works
 * out text widths from the screen width. onBindViewHolder fills a row from the ChannelInfo at its
 * position and the program now airing on it, choosing the title, adult badge, progress, time,
 * quality label and thumbnail. It also tags the row and the button with that ChannelInfo, so a
 * click handler can read the channel from the clicked view's tag.
 */
package com.evtavik.btvmobile.ui.personalization;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.server.epg.ChannelInfo;
import com.evtavik.btvmobile.server.epg.ProgramInfo2;
import com.evtavik.btvmobile.util.AdultAuthUtils;
import com.evtavik.btvmobile.util.DateFormatter;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;

import java.util.ArrayList;

public class MyChannelFavoriteAdapter extends RecyclerView.Adapter<MyChannelFavoriteAdapter.MyChannelFavoriteViewHolder> {

    /**
     * Held by reference and may be null; getItemCount treats null as an empty list.
     */
    private ArrayList<ChannelInfo> channelList = null;
    private Context context;
    private View.OnClickListener clickListener;

    public MyChannelFavoriteAdapter(Context context, ArrayList<ChannelInfo> channelList, View.OnClickListener listener) {
        this.context = context;
        this.channelList = channelList;
        clickListener = listener;
    }

    /**
     * Both branches end by assigning channels, so the result is always the passed list, null
     * included; nothing here notifies the RecyclerView, so the caller must do that for rows to
     * redraw.
     */
    public void setMyChannelList(ArrayList<ChannelInfo> channels) {

        if (channelList != null) {
            channelList = channels;
        } else {
            channelList = new ArrayList<ChannelInfo>();
            channelList = channels;
        }
    }

    /**
     * Returns the same instance the adapter renders, so edits made through it appear on the next
     * bind.
     */
    public ArrayList<ChannelInfo> getChannelList() {
        return channelList;
    }

    @Override
    public int getItemCount() {
        return channelList == null ? 0 : channelList.size();
    }

    @Override
    public MyChannelFavoriteAdapter.MyChannelFavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mychannel_favorite_list, parent, false);

        return new MyChannelFavoriteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyChannelFavoriteAdapter.MyChannelFavoriteViewHolder holder, int position) {

        // RecyclerView only passes positions below getItemCount, so the list is non-null and the
        // index is in range here.
        ChannelInfo channelInfo = channelList.get(position);
        ProgramInfo2 programInfo = null;
        String textTitle = null;
        Drawable image = null;
        String imageURL = null;
        Bitmap backImage = null;

        // Holders are recycled, so both tags are cleared first and then set again for the current
        // channel further down.
        holder.mTopLayout.setTag(null);
        holder.mBookmark.setTag(null);

        // When the name is null the previous text is left in place.
        if (channelInfo.channelName != null) {
            holder.mBroad.setText(channelInfo.channelName);
        }

        MTVUtils.checkFreeChannel(channelInfo.eChargeCode, holder.mFree);
        holder.mTopLayout.setTag(channelInfo);
        MTVUtils.checkChatIcon(channelInfo.chatYn, holder.mChat);

        // The logo is scaled to 90 by 50; with no image name, or a null result, the default
        // channel thumbnail is shown instead.
        if (channelInfo.channelImageName != null) {
            backImage = MTVUtils.getChannelLogoImageScaled(context, channelInfo.channelImageName, 90, 50, true);
        }
        if (backImage != null) {
            holder.mThumnail.setImageBitmap(backImage);
        } else {
            holder.mThumnail.setImageResource(R.drawable.thumbnail_channel);
        }

        // The same logo is built again as a Drawable, which becomes the placeholder passed to
        // ImageLoader.loadImage further down.
        if (channelInfo.channelImageName != null) {
            Bitmap ChannelLogo = MTVUtils.getChannelLogoImageScaled(context, channelInfo.channelImageName, 90, 50, true);
            if (ChannelLogo == null) {
                image = context.getResources().getDrawable(R.drawable.thumbnail_channel);
            } else {
                image = new BitmapDrawable(context.getResources(), ChannelLogo);
            }
        } else {
            image = context.getResources().getDrawable(R.drawable.thumbnail_channel);
        }

        // A null result means no current program is known, which selects the placeholder branch
        // below.
        programInfo = Btvmobile.getCurrentProgram(channelInfo);

        if (programInfo != null) {
            // Only an AGE19 rating shows the adult badge; any other rating hides it and removes
            // the title's drawable padding.
            if (programInfo.ratingCode == BtvCodeEnums.RatingType.AGE19) {
                holder.mAdult.setVisibility(View.VISIBLE);
            } else {
                holder.mAdult.setVisibility(View.GONE);
                holder.mTitle.setCompoundDrawablePadding(0);
            }

            // The real program name is shown only when the adult check passes for this channel;
            // otherwise a fixed substitute string is used.
            if (AdultAuthUtils.isLiveChannelTitleAdultAuth(channelInfo.isAdultChannel)) {
                textTitle = programInfo.programName;
            } else {
                textTitle = context.getString(R.string.eros_title);
            }

            // An unlicensed program overrides both titles above, using the channel's own blackout
            // text or, if that is null, a default string.
            if (!programInfo.isLicense) {
                textTitle = channelInfo.orgaBlackoutText == null ? context.getString(R.string.channel_blockout_desc) : channelInfo.orgaBlackoutText;
            }

            holder.mProgress.setProgress(MTVUtils.timeToPercent(programInfo.lStartTime, programInfo.lEndTime));
            holder.mTime.setText(DateFormatter.getInstances().getTimeForLive(programInfo.lStartTime, programInfo.lEndTime));

            // The live thumbnail replaces the logo only when the genre code is not "800", the
            // program is licensed and the adult check passes for its rating; otherwise the logo
            // set above stays.
            if (!"800".equalsIgnoreCase(channelInfo.channelGenreCode) && programInfo.isLicense) {

                if (AdultAuthUtils.isLiveChannelAdultAuth(channelInfo.isAdultChannel, programInfo.ratingCode)) {
                    imageURL = channelInfo.thumbImageName;
                    ImageLoader.loadImage(holder.mThumnail, imageURL, image, 0);
                }
            }
        } else {
            // Without program data the row shows fixed placeholder text, zero progress, and an
            // adult badge driven only by the channel's own flag.
            holder.mTitle.setCompoundDrawablePadding(0);
            textTitle = context.getString(R.string.no_broadcast_info);
            holder.mProgress.setProgress(0);
            holder.mTime.setText(R.string.no_time_info);

            if (channelInfo.isAdultChannel) {
                holder.mAdult.setVisibility(View.VISIBLE);
            } else {
                holder.mAdult.setVisibility(View.GONE);
            }
        }


        // When the badge is visible, 21dp is reserved so the converted title leaves room for it;
        // otherwise nothing is reserved.
        int drawableChatWidth = 0;
        if (holder.mAdult.getVisibility() == View.VISIBLE) {
            drawableChatWidth = MTVUtils.changeDP2Pixel(context, 21);
        }

        MTVUtils.setConvertedText(holder.mTitle, textTitle, holder.mChannelWidth, drawableChatWidth);

        holder.mBookmark.setTag(channelInfo);

        holder.mBroad.setMaxWidth(holder.mChannelWidth);

        int remainWidth = holder.mChannelWidth;
        // The label is hidden first so a recycled row does not keep an old one; Full HD is shown
        // only if the device supports it and that URL exists, otherwise HD if its URL exists.
        holder.mHD.setVisibility(View.GONE);
        // HD 처리
        if(Btvmobile.isFHDSupported() && channelInfo.HLSUrlPhoneFullHD != null) {
            holder.mHD.setText(context.getString(R.string.str_fullhd));
            holder.mHD.setVisibility(View.VISIBLE);
        } else if(channelInfo.HLSUrlPhoneHD != null) {
            holder.mHD.setText(context.getString(R.string.str_hd));
            holder.mHD.setVisibility(View.VISIBLE);
        }
        if(holder.mHD.getVisibility() == View.VISIBLE) {
            int measuredWidth;
            holder.mHD.measure(ViewGroup.LayoutParams.WRAP_CONTENT, 0);
            measuredWidth = holder.mHD.getMeasuredWidth();
            // Example: width 459, label 40 and margin 18 leave 459 - (40 + 18) = 401 pixels for
            // the channel name.
            remainWidth = holder.mChannelWidth - (measuredWidth + holder.mChannelMargin);
        }
        holder.mBroad.setMaxWidth(remainWidth);

        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) holder.mBottomDivider.getLayoutParams();

        // 마지막 항목의 구분선은 좌우 여백 없이 표시
        if (channelList == null || (position >= 0 && position == channelList.size() - 1)) {
            p.leftMargin = 0;
            p.rightMargin = 0;
        } else {
            // Every other row gets an 11dp inset on both sides; both branches set both margins, so
            // a recycled holder never keeps the last row's values.
            p.leftMargin = MTVUtils.changeDP2Pixel(context, 11);
            p.rightMargin = MTVUtils.changeDP2Pixel(context, 11);
        }
    }

    /**
     * An inner, non-static class, so each holder can reach the adapter's clickListener.
     */
    public class MyChannelFavoriteViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.mychannel_favorite_layout)
        RelativeLayout mTopLayout;
        @Bind(R.id.mychannel_favorite_thumnail)
        ImageView mThumnail;
        @Bind(R.id.mychannel_favorite_title)
        TextView mTitle;
        @Bind(R.id.mychannel_favorite_broad)
        TextView mBroad;
        @Bind(R.id.mychannel_favorite_adult)
        TextView mAdult;
        @Bind(R.id.mychannel_favorite_free)
        TextView mFree;
        @Bind(R.id.mychannel_favorite_chat)
        View mChat;
        @Bind(R.id.mychannel_favorite_hd)
        TextView mHD;
        @Bind(R.id.mychannel_favorite_progress)
        ProgressBar mProgress;
        @Bind(R.id.mychannel_favorite_time)
        TextView mTime;
        @Bind(R.id.mychannel_favorite_button)
        ImageButton mBookmark;
        @Bind(R.id.mychannel_favorite_contents_divider)
        View mBottomDivider;

        /**
         * Screen width minus 207dp; on a 1080px screen where 207dp came to 621px this would be
         * 459.
         */
        public int mChannelWidth;
        /**
         * Gap kept between the quality label and the channel name when narrowing the name.
         */
        public int mChannelMargin;

        public MyChannelFavoriteViewHolder(View itemView) {
            super(itemView);

            // Must run before the listener calls, since the bound fields are null until then.
            ButterKnife.bind(this, itemView);
            mTopLayout.setOnClickListener(clickListener);
            mBookmark.setOnClickListener(clickListener);

            mChannelWidth = (int) MTVUtils.getDisplayMetricsWidth(itemView.getContext()) - MTVUtils.changeDP2Pixel(itemView.getContext(), 207);
            mChannelMargin = MTVUtils.changeDP2Pixel(itemView.getContext(), 6);

        }
    }
}
