/*
 * Binds the clip items of a card into RecyclerView tiles and starts playback when a tile is
 * tapped. create picks a layout-specific subclass from the card's UI type. Each subclass supplies
 * a layout resource and, optionally, an ItemSize that the view holders apply to the thumbnail.
 * onBindViewHolder fills titles, badges, duration, view count and the thumbnail, masking adult
 * content according to AdultAuthUtils. A tap runs adult authentication first, and only its success
 * callback opens MediaActivity; GridOneAndThreeAdapter adds a channel view type whose tap
 * broadcasts a tab change instead.
 */
package com.evtavik.btvmobile.ui.base.cardui.cards.cardadapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.auth.AdultAuthManager;
import com.evtavik.btvmobile.ui.base.cardui.cards.CardContent;
import com.evtavik.btvmobile.ui.base.cardui.cards.CardInfo;
import com.evtavik.btvmobile.ui.base.cardui.cards.ChannelContent;
import com.evtavik.btvmobile.ui.base.cardui.cards.ContentItem;
import com.evtavik.btvmobile.ui.media.MediaActivity;
import com.evtavik.btvmobile.util.AdultAuthUtils;
import com.evtavik.btvmobile.util.BlurredImageTarget;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.tracer.Tracer;

import java.text.DecimalFormat;

/**
 * Clip Content Adapter.
 */
public abstract class ClipCardContentAdapter extends CardAdapter {

    /**
     * Set by the large adapters' instance initializers. When true, binding loads largestImageUrl
     * through a BlurredImageTarget.
     */
    protected boolean useLargeImage;

    /**
     * One listener is shared by every bound tile. It finds the tapped item from the view's adapter
     * position, so it needs the owning recyclerView to be set.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Tracer.d("ClipCardContentAdapter", "onClick()");
            if (recyclerView == null) {
                Tracer.e("ClipCardContentAdapter", "owner recycler view is null.");
                return;
            }

            onItemClicked();
            int pos = recyclerView.getChildAdapterPosition(view);
            ContentItem content = (ContentItem) getContent(pos);
            Tracer.d("ClipCardContentAdapter", content + "");

            // Authentication runs before playback, with request code 602, the item as data and
            // adultAuthCallback as the handler; the same item comes back as data in the callback.
            AdultAuthManager.setIsFullProcess(true);
            AdultAuthManager.with(fragment.getBaseActivity()).start(
					602, content.isAdult, content.ratingCode, content, adultAuthCallback);
        }
    };
    private AdultAuthManager.AdultAuthCallback adultAuthCallback = new AdultAuthManager.AdultAuthCallback() {
        @Override
        public void onAdultAuthSuccess(int requestCode, Object data, boolean isRatingRequestRequired, boolean isAdultContent) {
            Tracer.d("ClipCardContentAdapter", "onAdultAuthSuccess() " + isRatingRequestRequired);

            // The result may arrive after the fragment has been detached; in that case no activity
            // is started.
            if (!fragment.isAdded()) {
                return;
            }

            ContentItem content = (ContentItem) data;
            // Items without a contentId open nothing.
            if(content.contentId != null) {
                Intent intent = new Intent(recyclerView.getContext(), MediaActivity.class);
                intent.putExtra("PLAY_CAST", true);
                intent.putExtra("CAST_ID", content.contentId);
                if(cardInfo != null) {
                    intent.putExtra("ENTRY_MENU_ID", cardInfo.menuId);
                }
                // REORDER_TO_FRONT together with SINGLE_TOP brings an existing MediaActivity
                // forward and hands it this intent, instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                // The rating is passed on only when authentication asked for a rating check;
                // AdultAuthUtils.toIntRating converts it from ratingCode.
                if (isRatingRequestRequired) {
                    intent.putExtra("ADULT_AUTH", AdultAuthUtils.toIntRating(content.ratingCode));
                }
                fragment.startActivity(intent);
            }
        }

        // A failure is only logged, so the tap has no visible effect.
        @Override
        public void onAdultAuthFailure(int requestCode, int reason, Object data) {
            Tracer.d("ClipCardContentAdapter", "onAdultAuthFailure() " + requestCode);
        }
    };

    /**
     * Maps cardInfo.type.cardUiType to a subclass, and only SmallGridAdapter also takes the card's
     * orientation. Any value other than 20, 12, 11, 10 or 14 returns null, so callers must handle
     * a missing adapter.
     */
    public static ClipCardContentAdapter create(CardInfo cardInfo) {
        ClipCardContentAdapter result = null;
        switch (cardInfo.type.cardUiType) {
            case 20:
                result = new ListContentsAdapter();
                break;
            case 12:
                result = new SmallGridAdapter(cardInfo.type.orientation);
                break;
            case 11:
                result = new LargeGridAdapter();
                break;
            case 10:
                result = new LargeWideGridAdapter();
                break;
            case 14:
                result = new GridOneAndThreeAdapter();
                break;
        }

        return result;
    }

    /**
     * Grouping format for view counts; the separator follows the default locale.
     */
    private DecimalFormat viewCountFormat = new DecimalFormat("#,###");
    /**
     * Parses viewCount as an int and groups its digits, so "1234567" becomes "1,234,567". A null,
     * non-numeric or out-of-int-range string throws inside the try and yields "0".
     */
    private String formatViewCount(String viewCount) {
        String result = "0";
        try {
            result = viewCountFormat.format(Integer.parseInt(viewCount));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Every item uses view type 0 here; only GridOneAndThreeAdapter returns 1.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    /**
     * Inflates the subclass's layout for the view type and wraps it: type 0 in a ClipViewHolder,
     * type 1 in a ClipChannelViewHolder, and any other type gives null. createItemSize is called
     * once for each holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false);

        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 0) {
            viewHolder = new ClipViewHolder(view, createItemSize());
        }
        else if (viewType == 1) {
            viewHolder = new ClipChannelViewHolder(view, createItemSize());
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The CardAdapter binding runs first. The rest assumes a ClipViewHolder and a ContentItem
        // at this position.
        super.onBindViewHolder(holder, position);

        ClipViewHolder h = (ClipViewHolder) holder;
        ContentItem data = (ContentItem) getContent(position);

        h.channelName.setText(data.channelName);

        String title = data.contentName;
        // When the title may not be shown for adult content, the eros_title string replaces it. A
        // null title shows as empty text.
        if (!AdultAuthUtils.isContentTitleAdultAuth(data.isAdult)) {
            title = h.itemView.getContext().getString(R.string.eros_title);
        }
        h.contentName.setText(title == null ? "" : title);

        h.adultBadge.setVisibility(data.isAdult ? View.VISIBLE : View.GONE);

        // A missing duration clears the field, so a reused holder does not keep the previous
        // item's value.
        if (data.duration != null) {
            h.duration.setText(MTVUtils.convertClipPlayTime(data.duration));
        } else {
            h.duration.setText("");
        }

        h.viewCount.setText(formatViewCount(data.viewCount));

        // Only content that passes isContentAdultAuth gets its real thumbnail; other content shows
        // default_play_19. An empty URL starts no load.
        if (AdultAuthUtils.isContentAdultAuth(data.isAdult)) {
            String imageUrl = data.imageUrl;
            BlurredImageTarget target = null;

            // Only the large adapters switch to largestImageUrl and a BlurredImageTarget. The others load
            // imageUrl with a null target.
            if (this.useLargeImage) {
                imageUrl = data.largestImageUrl;
                target = new BlurredImageTarget(h.thumb);
            }

            if (!TextUtils.isEmpty(imageUrl)) {
                // imageUrlPrefix is prepended to the item's URL, with default_play_newbrand as the
                // placeholder.
                ImageLoader.loadImage(h.thumb, imageUrlPrefix + imageUrl,
                        R.drawable.default_play_newbrand, true, target);
            }
        } else {
            h.thumb.setImageResource(R.drawable.default_play_19);
        }

        h.vrBadge.setVisibility(data.isVrContent ? View.VISIBLE : View.GONE);

        setTopSpace(h.topSpace, position);
        setBottomDivider(h.bottomDivider, position);

        // Setting the shared listener on every bind keeps reused holders on itemClickListener,
        // which resolves the item by position when the tap happens.
        holder.itemView.setOnClickListener(itemClickListener);
    }

    /**
     * Returning null leaves the inflated layout's sizes untouched; ListContentsAdapter relies on
     * this.
     */
    protected CardAdapter.ItemSize createItemSize() {
        return null;
    }

    /**
     * The returned layout must contain every view that ClipViewHolder requires.
     */
    protected abstract int getLayoutRes(int viewType);

    /**
     * Orientation 0 uses the horizontal small layout, and any other value uses the other small
     * layout.
     */
    private static class SmallGridAdapter extends ClipCardContentAdapter {
        private int orientation = 0;

        private SmallGridAdapter(int orientation) {
            this.orientation = orientation;
        }

        @Override
        protected int getLayoutRes(int viewType) {
            return this.orientation == 0 ? R.layout.card_content_clip_grid_small_contents_hori : R.layout.card_content_clip_grid_small_contents;
        }

        /**
         * Reads recyclerView and cardInfo, so both must be set by the time holders are created.
         * Orientation 1 fills the width and takes its height from the column count. Every other
         * orientation uses a width from getWidth and a height derived from that width.
         */
        @Override
        protected ItemSize createItemSize() {
            ItemSize result = new ItemSize();

            if (this.orientation == 1) {
                result.width = ViewGroup.LayoutParams.MATCH_PARENT;
                result.height = (int) MTVUtils.getHeight(recyclerView.getContext(), 30, cardInfo.type.numOfColumn, 16, 9);
            }
            else {
                result.width = (int) MTVUtils.getWidth(recyclerView.getContext(), 20.0f, 2.1f);
                result.height = (int) MTVUtils.getHeight(result.width, 16, 9);
            }

            return result;
        }
    };

    private static class LargeGridAdapter extends ClipCardContentAdapter {
        {
            this.useLargeImage = true;
        }

        @Override
        protected int getLayoutRes(int viewType) {
            return R.layout.card_content_clip_grid_large;
        }

        @Override
        protected ItemSize createItemSize() {
            ItemSize result = new ItemSize();

            result.width = (int) MTVUtils.getWidth(recyclerView.getContext(), 10.0f, 1.3f);
            result.height = (int) MTVUtils.getHeight(result.width, 16, 9);

            return result;
        }
    };

    /**
     * Fills the parent width and takes its height from the card's column count. Like
     * LargeGridAdapter, it loads largestImageUrl.
     */
    private static class LargeWideGridAdapter extends ClipCardContentAdapter {
        {
            this.useLargeImage = true;
        }

        @Override
        protected int getLayoutRes(int viewType) {
            return R.layout.card_content_clip_grid_large;
        }

        @Override
        protected ItemSize createItemSize() {
            ItemSize result = new ItemSize();
            result.width = ViewGroup.LayoutParams.MATCH_PARENT;
            result.height = (int) MTVUtils.getHeight(recyclerView.getContext(), 20, cardInfo.type.numOfColumn, 16, 9);

            return result;
        }
    };

    /**
     * Keeps the base null ItemSize, so the list layout's own dimensions are used.
     */
    private static class ListContentsAdapter extends ClipCardContentAdapter {
        @Override
        protected int getLayoutRes(int viewType) {
            return R.layout.card_content_clip_list_contents;
        }
    };

    private static class GridOneAndThreeAdapter extends ClipCardContentAdapter {
        @Override
        protected int getLayoutRes(int viewType) {
            return viewType == 1 ? R.layout.card_content_clip_grid_one_and_three_one : R.layout.card_content_clip_grid_one_and_three_othres;
        }

        /**
         * ChannelContent items get view type 1, which selects the "one" layout and a
         * ClipChannelViewHolder. Every other item is type 0.
         */
        @Override
        public int getItemViewType(int position) {
            CardContent content = getContent(position);
            return content != null && content instanceof ChannelContent ? 1 : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Channel items skip super.onBindViewHolder, so neither the CardAdapter binding, nor
            // the clip fields, nor the adult checks, nor itemClickListener apply to them.
            if (getItemViewType(position) == 1) {
                final ChannelContent data = (ChannelContent) getContent(position);
                ClipChannelViewHolder h = (ClipChannelViewHolder) holder;

                String imageUrl = data.imageUrl;
                if (!TextUtils.isEmpty(imageUrl)) {
                    ImageLoader.loadImage(h.thumb, imageUrlPrefix + imageUrl,
                            R.drawable.default_play_newbrand, true, null);
                }

                // A new listener on each bind captures this item's menuId. The tap sends a local
                // broadcast asking to move to that tab, and does nothing if fragment is null.
                h.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(fragment != null) {
                            Intent intent = new Intent().setAction("ACTION_MOVE_SPORTS_TAB");
                            intent.putExtra("KEY_STR_MOVE_TAB_MENU_ID", data.menuId);
                            fragment.sendLocalBroadcast(intent);
                        }
                    }
                });
            }
            else {
                super.onBindViewHolder(holder, position);
            }
        }

        /**
         * Both view types share this size: full width, with the height taken from the column
         * count.
         */
        @Override
        protected ItemSize createItemSize() {
            ItemSize result = new ItemSize();
            result.width = ViewGroup.LayoutParams.MATCH_PARENT;
            result.height = (int) MTVUtils.getHeight(recyclerView.getContext(), 30, cardInfo.type.numOfColumn, 1, 1);

            return result;
        }
    };


    public static class ClipViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_channel_name)
        TextView channelName;

        @Bind(R.id.tv_content_name)
        TextView contentName;

        @Bind(R.id.iv_thumb)
        ImageView thumb;

        @Nullable
        @Bind(R.id.image_container)
        View imageContainer;

        @Nullable
        @Bind(R.id.content_desc_container)
        LinearLayout contentDescContainer;

        @Bind(R.id.iv_vr_badge)
        View vrBadge;

        @Bind(R.id.iv_19_badge)
        View adultBadge;

        @Bind(R.id.tv_duration)
        TextView duration;

        @Bind(R.id.tv_view_count)
        TextView viewCount;

        @Nullable
		@Bind(R.id.bottom_divider)
		View bottomDivider;

        @Nullable
        @Bind(R.id.card_item_list_top_space)
        View topSpace;

        /**
         * ButterKnife.bind must run first, since the sizing below reads the bound fields. With a
         * size, imageContainer is resized if the layout has one, and otherwise the thumbnail; the
         * description container gets the same width.
         */
        public ClipViewHolder(View itemView, CardAdapter.ItemSize ts) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            if (ts != null) {
                ViewGroup.LayoutParams layoutParams = imageContainer != null ? imageContainer.getLayoutParams() : thumb.getLayoutParams();
                layoutParams.width = ts.width;
                layoutParams.height = ts.height;

                if (contentDescContainer != null) {
                    contentDescContainer.getLayoutParams().width = ts.width;
                }
            }
        }

    }

    public static class ClipChannelViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_thumb)
        ImageView thumb;

        public ClipChannelViewHolder(View itemView, CardAdapter.ItemSize ts) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // A null ItemSize or a missing thumb leaves the layout's sizes unchanged.
            if (ts != null && thumb != null) {
                ViewGroup.LayoutParams layoutParams = thumb.getLayoutParams();
                layoutParams.width = ts.width;
                layoutParams.height = ts.height;
            }
        }
    }

}
