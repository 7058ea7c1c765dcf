/*
 * Binds live-channel cards in a RecyclerView and turns taps on them into playback requests. The
 * static factory picks a concrete subclass from the card's UI type, and each subclass gives a
 * layout and, optionally, a size that ContentViewHolder applies to its image area. Binding fills
 * channel name, progress, tags, logo or program image, and a title chosen from license, blackout
 * and adult-rating rules. A single click listener resolves the tapped item, runs it through
 * AdultAuthManager, and the success callback starts MediaActivity for the channel's service id.
 * recyclerView, fragment and cardInfo are inherited from CardAdapter and must be set before
 * holders are created or items clicked.
 */
package com.evtavik.btvmobile.ui.base.cardui.cards.cardadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.auth.AdultAuthManager;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.ui.base.cardui.cards.CardContent;
import com.evtavik.btvmobile.ui.base.cardui.cards.CardInfo;
import com.evtavik.btvmobile.ui.base.cardui.cards.LiveContent;
import com.evtavik.btvmobile.ui.media.MediaActivity;
import com.evtavik.btvmobile.util.AdultAuthUtils;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.tracer.Tracer;

public abstract class LiveCardContentAdapter extends CardAdapter {
    /**
     * Set once in create() from Btvmobile; when false the chat badge is hidden at holder creation
     * and binding never touches it again.
     */
    protected boolean chatSupported;
    /**
     * True only in GridLargeAdapter and GridLargeFullAdapter, where binding loads largestImageUrl
     * instead of the large-or-normal fallback.
     */
    protected boolean isLargeImage;

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Tracer.d("LiveCardContentAdapter", "onClick()");
            // The clicked position can only be resolved through the owning RecyclerView, so
            // without it the click is dropped before any auth starts.
            if (recyclerView == null) {
                Tracer.e("LiveCardContentAdapter", "owner recycler view is null.");
                return;
            }

            onItemClicked();

            // The position is looked up at click time rather than captured at bind, so a recycled
            // view maps to the item it currently shows.
            int itemPosition = recyclerView.getChildAdapterPosition(v);
            LiveContent contents = getContent(itemPosition);

            Tracer.d("LiveCardContentAdapter", "" + contents);

            // Request code 601 comes back as requestCode in the callback, and contents is handed
            // back as its content argument.
            AdultAuthManager.setIsFullProcess(true);
            AdultAuthManager.with(fragment.getBaseActivity())
                    .start(601, contents.isAdultProgram, contents.programRatingCode, contents, adultAuthCallback);
        }
    };

    private AdultAuthManager.AdultAuthCallback adultAuthCallback = new AdultAuthManager.AdultAuthCallback() {
        @Override
        public void onAdultAuthSuccess(int requestCode, Object content, boolean needsPopup, boolean isFromPush) {
            Tracer.d("LiveCardContentAdapter", "onAdultAuthSuccess() " + needsPopup);
            // The auth result can arrive after the fragment is detached; Fragment.startActivity
            // would then throw, so the callback returns early.
            if (!fragment.isAdded()) {
                return;
            }

            // The object is the LiveContent passed to start() by the click listener above.
            LiveContent liveContent = (LiveContent) content;
            // Without a service id nothing is launched and the auth success is silently ignored.
            if (liveContent.serviceId != null) {
                Intent intent = new Intent(recyclerView.getContext(), MediaActivity.class);
                intent.putExtra("PLAY_LIVE", true);
                intent.putExtra("SERVICE_ID", liveContent.serviceId);
                if (cardInfo != null) {
                    intent.putExtra("ENTRY_MENU_ID", cardInfo.menuId);
                }
                // REORDER_TO_FRONT reuses an existing MediaActivity from the task, and SINGLE_TOP
                // delivers the intent to it via onNewIntent when it is already on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The rating is forwarded as an int only when the auth manager asks for a popup;
                // otherwise MediaActivity gets no ADULT_AUTH extra.
                if (needsPopup) {
                    intent.putExtra("ADULT_AUTH", AdultAuthUtils.toIntRating(liveContent.programRatingCode));
                }
                fragment.startActivity(intent);
            }
        }

        @Override
        public void onAdultAuthFailure(int requestCode, int result, Object content) {
            Tracer.d("LiveCardContentAdapter", "onAdultAuthFailure() " + requestCode);
        }
    };

    /**
     * Maps cardUiType 10 to full-width large grid, 11 to large grid, 12 to small grid using the
     * type's orientation, and 20 to list.
     */
    public static LiveCardContentAdapter create(CardInfo cardInfo) {
        LiveCardContentAdapter adapter = null;
        switch (cardInfo.type.cardUiType) {
            case 10:
                adapter = new GridLargeFullAdapter();
                break;
            case 11:
                adapter = new GridLargeAdapter();
                break;
            case 12:
                adapter = new GridSmallAdapter(cardInfo.type.orientation);
                break;
            case 20:
                adapter = new ListAdapter();
                break;
        }
        adapter.chatSupported = Btvmobile.isChattingSupported();
        return adapter;
    }

    /**
     * Null tells ContentViewHolder to keep the layout's own dimensions; ListAdapter relies on this
     * default.
     */
    protected CardSize getCardSize() {
        return null;
    }

    protected abstract int getLayoutId();

    @Override
    public LiveContent getContent(int position) {
        CardContent content = super.getContent(position);

        return content == null ? null : (LiveContent) content;
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        // Subclass sizes read recyclerView and cardInfo here, so the size is recomputed for each
        // new holder.
        ContentViewHolder viewHolder = new ContentViewHolder(view, getCardSize());

        // chat 미지원시 badge 를 감춘다.
        if (!chatSupported) {
            // Hiding at creation is enough because onBindViewHolder only changes this badge when
            // chat is supported.
            viewHolder.chatBadge.setVisibility(View.GONE);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        ContentViewHolder viewHolder = (ContentViewHolder) holder;
        LiveContent contents = getContent(position);

        Context context = viewHolder.itemView.getContext();
        viewHolder.channelName.setText(contents.channelName);
        viewHolder.progress.setProgress(contents.progress);

        // freeTag and hdIcon are optional in the layouts, so each is touched only when present.
        if (viewHolder.freeTag != null) {
            viewHolder.freeTag.setVisibility(contents.isFree ? View.VISIBLE : View.GONE);
        }

        if (viewHolder.hdIcon != null) {
            // An empty definitionText hides the icon; any other value is shown as its text.
            int visibility = TextUtils.isEmpty(contents.definitionText) ? View.GONE : View.VISIBLE;
            viewHolder.hdIcon.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                viewHolder.hdIcon.setText(contents.definitionText);
            }
        }

        // The channel logo goes in first as the default thumbnail; when no logo bitmap is found,
        // the thumb is left as it was.
        Bitmap bm = MTVUtils.getChannelLogoImage(viewHolder.itemView.getContext(), contents.logoImageName);
        if (bm != null) {
            viewHolder.thumb.setImageBitmap(bm);
        }

        // adult auth.
        if (contents.hasProgramLicense && AdultAuthUtils.isLiveChannelAdultAuth(contents.isAdultChannel, contents.programRatingCode)) {
            String imageUrl;
            if (isLargeImage) {
                imageUrl = contents.largestImageUrl;
            } else {
                // Small layouts prefer largeImageUrl and fall back to imageUrl when it is empty.
                imageUrl = !TextUtils.isEmpty(contents.largeImageUrl) ? contents.largeImageUrl : contents.imageUrl;
            }
            ImageLoader.loadIGS("LIVE", viewHolder.thumb, imageUrl, null, 0);
        }

        String textProgramTitle = contents.contentName;
        // Licensed with an empty name shows the no-program-info string; licensed with a name that
        // fails the title adult check shows eros_title; unlicensed shows blackoutText, or
        // channel_blockout_desc when that is empty.
        if (contents.hasProgramLicense == true) {
            if (TextUtils.isEmpty(textProgramTitle)) {
                textProgramTitle = context.getString(R.string.home_live_no_program_info);
            } else if (!AdultAuthUtils.isLiveChannelTitleAdultAuth(contents.isAdultChannel)) {
                textProgramTitle = context.getString(R.string.eros_title);
            }
        } else {
            if (!TextUtils.isEmpty(contents.blackoutText)) {
                textProgramTitle = contents.blackoutText;
            } else {
                textProgramTitle = context.getString(R.string.channel_blockout_desc);
            }
        }

        viewHolder.programName.setText(textProgramTitle);

        // The adult badge is shown only for the AGE19 rating and cleared for every other rating,
        // so recycled holders do not keep it.
        if (BtvCodeEnums.RatingType.AGE19 == contents.programRatingCode) {
            viewHolder.adultBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.adultBadge.setVisibility(View.GONE);
        }

        if (chatSupported == true) {
            if (contents.isChatAvailable == true) {
                viewHolder.chatBadge.setVisibility(View.VISIBLE);
            } else {
                viewHolder.chatBadge.setVisibility(View.GONE);
            }
        }

        setTopSpace(viewHolder.topSpace, position);
        setBottomDivider(viewHolder.bottomDivider, position);

        // One shared listener serves all items; it finds the item through the clicked view.
        holder.itemView.setOnClickListener(itemClickListener);
    }

    private static class GridSmallAdapter extends LiveCardContentAdapter {
        private int orientation;

        private GridSmallAdapter(int orientation) {
            this.orientation = orientation;
        }

        @Override
        protected int getLayoutId() {
            // Orientation 0 picks the horizontal layout and any other value the vertical one.
            return orientation == 0 ? R.layout.card_content_live_grid_small_contents_hori : R.layout.card_content_live_grid_small_contents;
        }

        @Override
        protected CardSize getCardSize() {
            CardSize size = new CardSize();
            // Only orientation 1 fills the parent width with a height from the column count; 0 and
            // any other value compute a width first and derive the height from it.
            if (orientation == 1) {
                size.width = ViewGroup.LayoutParams.MATCH_PARENT;
                size.height = (int) MTVUtils.getHeight(recyclerView.getContext(), 30, cardInfo.type.numOfColumn, 16, 9);

            } else {
                size.width = (int) MTVUtils.getWidth(recyclerView.getContext(), 20.f, 2.1f);
                size.height = (int) MTVUtils.getHeight(size.width, 16, 9);
            }

            return size;
        }
    }

    private static class GridLargeAdapter extends LiveCardContentAdapter {
        private GridLargeAdapter() {
            this.isLargeImage = true;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.card_content_live_grid_large;
        }

        @Override
        protected LiveCardContentAdapter.CardSize getCardSize() {
            CardSize size = new CardSize();

            // Width comes from the screen through MTVUtils and the height is derived from that
            // width, so both stay in proportion.
            size.width = (int) MTVUtils.getWidth(recyclerView.getContext(), 10.f, 1.3f);
            size.height = (int) MTVUtils.getHeight(size.width, 16, 9);

            return size;
        }
    }

    private static class GridLargeFullAdapter extends LiveCardContentAdapter {
        private GridLargeFullAdapter() {
            this.isLargeImage = true;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.card_content_live_grid_large;
        }

        @Override
        protected CardSize getCardSize() {
            CardSize size = new CardSize();

            size.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Width fills the parent while the height depends on the card type's numOfColumn.
            size.height = (int) MTVUtils.getHeight(recyclerView.getContext(), 20, cardInfo.type.numOfColumn, 16, 9);


            return size;
        }
    }

    /**
     * Declares no size, so list items keep the layout's dimensions, and isLargeImage stays false.
     */
    private static class ListAdapter extends LiveCardContentAdapter {
        @Override
        protected int getLayoutId() {
            return R.layout.card_content_live_list_contents;
        }
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_channel_name)
        TextView channelName;
        @Bind(R.id.tv_content_name)
        TextView programName;
        @Bind(R.id.pb_progress)
        ProgressBar progress;
        @Bind(R.id.iv_thumb)
        ImageView thumb;
        @Bind(R.id.chat_badge)
        View chatBadge;
        @Nullable
        @Bind(R.id.image_container)
        View imageContainer;
        @Nullable
        @Bind(R.id.tv_free_tag)
        View freeTag;
        @Nullable
        @Bind(R.id.iv_19_badge)
        View adultBadge;
        @Nullable
        @Bind(R.id.tv_hd_icon)
        TextView hdIcon;
        @Nullable
        @Bind(R.id.bottom_divider)
        View bottomDivider;
        @Nullable
        @Bind(R.id.card_item_list_top_space)
        View topSpace;

        public ContentViewHolder(View view, CardSize size) {
            super(view);
            ButterKnife.bind(this, view);

            // The size goes to imageContainer when the layout has one, else to thumb; the params
            // object is changed in place before the freshly inflated view is first laid out.
            if (size != null) {
                ViewGroup.LayoutParams params;
                if (imageContainer != null) {
                    params = imageContainer.getLayoutParams();
                } else {
                    params = thumb.getLayoutParams();
                }
                params.width = size.width;
                params.height = size.height;
            }
        }
    }
}
