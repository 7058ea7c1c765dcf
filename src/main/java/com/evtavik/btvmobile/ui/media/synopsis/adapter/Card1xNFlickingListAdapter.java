/*
 * Feeds a horizontal RecyclerView of cards on the content page, showing either corner items or
 * related clips. setData stores the list and remembers its first element, and onCreateViewHolder
 * picks one layout and holder class from that element's type, so a list is expected to hold one
 * kind of item. Each holder sizes its card when created and sends clicks to the fragment. On bind
 * it fills its views from items and tags the clickable container with the item. The fragment must
 * implement View.OnClickListener, because both holders cast it to one.
 */
package com.evtavik.btvmobile.ui.media.synopsis.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.config.ServerConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.server.content.ClipItem2;
import com.evtavik.btvmobile.server.content.CornerContentItem;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.ui.media.MediaActivity;
import com.evtavik.btvmobile.util.AdultAuthUtils;
import com.evtavik.btvmobile.util.BlurredImageTarget;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;

import java.util.ArrayList;

/**
 * 콘텐츠 상시페이지의 1xN 플리킹 리스트 어댑터
 *
 */
public class Card1xNFlickingListAdapter<T> extends RecyclerView.Adapter<Card1xNFlickingListAdapter.BaseViewHolder> {

    /**
     * Element at index 0 of the last non-empty list passed to setData; it alone decides the holder
     * type for every row.
     */
    private Object firstItem;
    private BaseFragment fragment;
    private ArrayList<T> items;
    private LayoutInflater inflater;

    public Card1xNFlickingListAdapter(BaseFragment fragment) {
        MTVUtils.printTrace();

        this.fragment = fragment;
        inflater = (LayoutInflater) fragment.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Keeps the caller's list object itself and triggers no refresh; firstItem changes only when
     * the new list has at least one element.
     */
    public void setData(ArrayList<T> items) {
        this.items = items;
        if (this.items != null && this.items.size() > 0) {
            Object item = this.items.get(0);
            firstItem = item;
        }
    }

    @Override
    public Card1xNFlickingListAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MTVUtils.printTrace();

        BaseViewHolder holder = null;
        // viewType is not consulted: the first item's class picks the layout, so every row gets
        // the same kind of holder.
        if (firstItem instanceof CornerContentItem) {
            View view = inflater.inflate(R.layout.content_item_vod_corner_item, parent, false);
            holder = new CornerViewHolder(view);

        } else if (firstItem instanceof ClipItem2) {
            View view = inflater.inflate(R.layout.content_item_cast_relation, parent, false);
            holder = new VH_RelationClip(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(Card1xNFlickingListAdapter.BaseViewHolder holder, int position) {
        MTVUtils.printTrace("position: " + position);
        // The holder reads items at this position itself; BaseViewHolder's default bindView does
        // nothing.
        holder.bindView(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached to a RecyclerView before
        // setData is called.
        return items == null ? 0 : items.size();
    }

    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View convertView) {
            super(convertView);
            // Binding here sets the subclass's @Bind fields before any subclass constructor body
            // runs, so those bodies can already size and wire the views.
            ButterKnife.bind(this, convertView);
        }

        public void bindView(int position) {}
    }

    public class CornerViewHolder extends BaseViewHolder {

        @Bind(R.id.corner_container)
        View mContainer;
        @Bind(R.id.corner_image_container)
        View mImageContainer;

        @Bind(R.id.corner_still_image)
        ImageView mImage;
        @Bind(R.id.corner_program_name)
        TextView mText;

        public CornerViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);

            // The cast requires the fragment to implement View.OnClickListener; one listener
            // serves every card and tells cards apart by the tag set in bindView.
            mContainer.setOnClickListener((View.OnClickListener) fragment);

            // The card width comes from getWidth with the fragment's context, and the height is
            // derived from that width alone using 16 and 9.
            int width = (int) MTVUtils.getWidth(fragment.getContext(), 20, (float) 2.1);
            int height = (int) MTVUtils.getHeight(width, 16, 9);

            mImageContainer.getLayoutParams().width = width;
            mImageContainer.getLayoutParams().height = height;
        }

        @Override
        public void bindView(int position) {
            MTVUtils.printTrace("position: " + position);

            // The cast holds only while every element is a CornerContentItem, which
            // onCreateViewHolder checked only for the first element.
            CornerContentItem item = (CornerContentItem) items.get(position);

            if (item.title != null) {
                mText.setText(item.title);
            }

            ServerConfig config = new ServerConfig(fragment.getContext());

            // i_img is appended to the configured image server prefix to form the address that
            // ImageLoader loads into mImage.
            ImageLoader.loadImage(mImage, (config.get_CONFIG_IMAGE_SERVER() + item.i_img), R.drawable.default_play_newbrand);
            // The tag is the only per-card data that reaches the shared fragment listener through
            // the clicked view.
            mContainer.setTag(item);

        }
    }

    public class VH_RelationClip extends BaseViewHolder {

        @Bind(R.id.container_content_item_cast)
        LinearLayout mContainer;
        @Bind(R.id.container_content_item_cast_top)
        View mThumbnailWrapper;
        @Bind(R.id.iv_content_item_cast_thumbnail)
        ImageView mThumbnail;
        @Bind(R.id.tv_content_item_cast_channel_name)
        TextView mChannelName;
        @Bind(R.id.tv_content_item_cast_title)
        TextView mTitle;
        @Bind(R.id.tv_content_item_cast_content_info_play_time)
        TextView mPlayTime;
        @Bind(R.id.tv_content_item_cast_content_info_view_count)
        TextView mViewCount;
        @Bind(R.id.tv_content_item_cast_adult)
        View mAdult;
        @Bind(R.id.iv_content_item_cast_vr)
        View mVR;

        int titleWidth;

        public VH_RelationClip(View convertView) {
            super(convertView);
            mContainer.setOnClickListener((View.OnClickListener) fragment);


            int width = (int) MTVUtils.getWidth(fragment.getContext(), 20, (float) 2.1);
            mContainer.getLayoutParams().width = width;
            int height = (int) MTVUtils.getHeight(width, 16, 9);

            mThumbnailWrapper.getLayoutParams().height = height;

            // The title area is the card width minus 25dp in pixels; for example, a 400-pixel card
            // where 25dp measures 50 pixels leaves 350 pixels for the title.
            titleWidth = width - MTVUtils.changeDP2Pixel(convertView.getContext(), 25);
        }

        @Override
        public void bindView(int position) {
            super.bindView(position);

            ClipItem2 clipItem = (ClipItem2) items.get(position);

            mThumbnail.setBackgroundResource(R.color.tran_color);
            mChannelName.setText(clipItem.clipChannelName);
            mPlayTime.setText(MTVUtils.convertClipPlayTime(clipItem.playTime));
            mViewCount.setText(MTVUtils.convertViewCountFormat(clipItem.viewCount));

            String title = "";

            // When the activity's adult-auth flag is 0 and isContentAdultAuth rejects the clip's
            // isAdult value, the real thumbnail and title are replaced by the 19 placeholder and
            // the eros_title string; the fragment's activity must be a MediaActivity for this cast
            // to succeed.
            if (((MediaActivity) fragment.getBaseActivity()).getAdultAuthPassed() == 0 &&
                    !AdultAuthUtils.isContentAdultAuth(clipItem.isAdult)) {

                mThumbnail.setImageResource(R.drawable.default_thumbnail_19);
                title = fragment.getString(R.string.eros_title);

            } else if (clipItem.thumbnailList != null && clipItem.thumbnailList.size() > 0) {

                // Only the first thumbnail entry is used, loaded through a BlurredImageTarget with
                // ratio checking on; a null or empty list falls through to the plain placeholder
                // below.
                BlurredImageTarget callback = new BlurredImageTarget(mThumbnail);
                callback.setCheckRatio(true);

                ServerConfig config = new ServerConfig(fragment.getContext());
                ImageLoader.loadImage(
                        mThumbnail,
                        config.get_CONFIG_IMAGE_SERVER() + clipItem.thumbnailList.get(0),
                        R.drawable.default_play_newbrand,
                        false,
                        callback);

                title = clipItem.title;

            } else {
                mThumbnail.setImageResource(R.drawable.default_play_newbrand);
                title = clipItem.title;
            }

            // Both visibility branches run on every bind, because recycled holders would otherwise
            // keep the previous clip's badge.
            if (clipItem.eRating_Code == BtvCodeEnums.RatingType.AGE19) {
                mAdult.setVisibility(View.VISIBLE);
            } else {
                mAdult.setVisibility(View.GONE);
            }

            // This must follow the badge update above: the 21dp offset, converted to pixels,
            // applies only while the age-19 badge shows, and is passed with titleWidth and the
            // chosen title to setConvertedText.
            int offset = 0;
            if (mAdult.getVisibility() == View.VISIBLE) {
                offset = MTVUtils.changeDP2Pixel(fragment.getContext(), 21);
            }
            MTVUtils.setConvertedText(mTitle, title, titleWidth, offset);

            // Set both ways on every bind so that a recycled holder does not keep the previous
            // clip's VR mark.
            if (clipItem.isVRContent) {
                mVR.setVisibility(View.VISIBLE);
            } else {
                mVR.setVisibility(View.GONE);
            }

            // The fragment's listener, attached in the constructor, gets this clip back from the
            // clicked container's tag.
            mContainer.setTag(clipItem);
        }
    }
}
