/*
 * An abstract RecyclerView adapter that shows VOD cards in one of four layouts and opens playback
 * when an item is tapped. create picks a concrete subclass from the card's UI type. Each subclass
 * supplies the layout, default image, title rule, line count and item size, and onCreateViewHolder
 * passes the size into ContentViewHolder to resize the image, title and poster views.
 * onBindViewHolder fills the title, adult badge, thumbnail or poster, comment text, use period and
 * sale prices, then attaches one shared click listener. A click runs the adult authentication
 * flow, and only its success callback starts MediaActivity with the content id.
 */
package com.evtavik.btvmobile.ui.base.cardui.cards.cardadapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.evtavik.btvmobile.ui.base.cardui.cards.VodContent;
import com.evtavik.btvmobile.ui.media.MediaActivity;
import com.evtavik.btvmobile.util.BlurredImageTarget;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.AdultAuthUtils;
import com.evtavik.btvmobile.util.tracer.Tracer;

import java.text.DecimalFormat;

/**
 * Reads recyclerView, fragment, cardInfo and imageUrlPrefix, which are not declared here and so
 * come from CardAdapter.
 */
public abstract class VodCardContentAdapter extends CardAdapter {

    private static final String TAG = "VodCardContentAdapter";

    /**
     * Only the LargeGridAdapter and LargeFullGridAdapter constructors set this. When it is true,
     * binding prefers the item's large image URL and otherwise falls back to the poster view.
     */
    protected boolean largeImageMode;
    /**
     * Groups digits by thousands with no decimal part, and only formatPrice uses it.
     */
    private DecimalFormat priceFormat = new DecimalFormat("#,###");
    /**
     * One instance is shared by every bound item. It resolves the tapped item from the clicked
     * view through recyclerView, so holders carry no per-item click state.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Tracer.d(TAG, "onClick()");

            // Without an owning RecyclerView the adapter position cannot be found, so the click is
            // dropped after logging.
            if (recyclerView == null) {
                Tracer.e(TAG, "owner recycler view is null.");
                return;
            }
            onItemClicked();
            // getChildAdapterPosition maps the tapped item view back to its adapter position, and
            // getContent returns the VodContent there.
            int adapterPosition = recyclerView.getChildAdapterPosition(v);
            VodContent vodContent = getContent(adapterPosition);

            Tracer.d(TAG, "" + vodContent);
            AdultAuthManager.setIsFullProcess(true);
            // vodContent is passed as the request's data, and adultAuthListener casts that data
            // back to VodContent on success, so the two must stay in step.
            AdultAuthManager.with(fragment.getBaseActivity()).start(602, vodContent.isAdult, vodContent.level, vodContent, adultAuthListener);
        }
    };
    /**
     * Runs once the authentication flow ends. Success may launch playback, while failure only
     * logs.
     */
    private AdultAuthManager.AdultAuthCallback adultAuthListener = new AdultAuthManager.AdultAuthCallback() {
        @Override
        public void onAdultAuthSuccess(int requestCode, Object data, boolean isAdulAuth, boolean isTextView) {
            Tracer.d(TAG, "onAdultAuthSuccess() " + isAdulAuth);

            // fragment.startActivity throws when the fragment is not attached to an activity, so a
            // result arriving after detachment is ignored.
            if (!fragment.isAdded()) {
                return;
            }

            VodContent vodContent = (VodContent) data;

            // An item without a content id does nothing on tap, even after successful
            // authentication.
            if (vodContent.contentId != null) {
                Intent intent = new Intent(recyclerView.getContext(), MediaActivity.class);
                intent.putExtra("PLAY_VOD", true);
                intent.putExtra("CONTENT_ID", vodContent.contentId);

                if (cardInfo != null) {
                    intent.putExtra("ENTRY_MENU_ID", cardInfo.menuId);
                }
                // Together these flags bring an existing MediaActivity forward, or deliver the
                // intent to it when it is already on top, instead of stacking a new instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                // The rating extra is added only when authentication actually took place. It is
                // converted from the content's level string by AdultAuthUtils.
                if (isAdulAuth) {
                    intent.putExtra("ADULT_AUTH", AdultAuthUtils.toIntRating(vodContent.level));
                }
                fragment.startActivity(intent);
            }
        }

        @Override
        public void onAdultAuthFailure(int requestCode, int flag, Object data) {
            Tracer.d(TAG, "onAdultAuthFailure() " + requestCode);

        }
    };

    /**
     * Maps cardInfo.type.cardUiType to a subclass: 10 is the full-width large grid, 11 the large
     * grid, 12 the small grid sized by the type's orientation, and 20 the list. Any other value
     * returns null, so callers must handle null.
     */
    public static VodCardContentAdapter create(CardInfo cardInfo) {
        VodCardContentAdapter cardContentAdapter = null;
        switch (cardInfo.type.cardUiType) {
            case 10:
                cardContentAdapter = new LargeFullGridAdapter();
                break;
            case 11:
                cardContentAdapter = new LargeGridAdapter();
                break;
            case 12:
                cardContentAdapter = new SmallGridAdapter(cardInfo.type.orientation);
                break;
            case 20:
                cardContentAdapter = new ListAdapter();
                break;
        }
        return cardContentAdapter;
    }

    /**
     * Parses the string as an int, then appends the won sign. For example, "12000" becomes
     * "12,000원" under a comma-grouping locale. A null or non-numeric string prints the stack trace
     * and returns an empty string.
     */
    private String formatPrice(String priceStr) {
        String price = "";
        try {
            int priceInt = Integer.parseInt(priceStr);
            price = priceFormat.format(priceInt);
            price += "원";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    protected abstract int getLayoutResId();

    /**
     * The fallback image used while loading the thumbnail. Both large adapters replace it.
     */
    protected int getDefaultPosterRes() {
        return R.drawable.default_poster_newbrand;
    }

    /**
     * The default title is the plain content name, or "" for a missing item. ListAdapter and both
     * large adapters append the episode number.
     */
    protected String getContentName(int cardContentPosition) {
        VodContent vodContent = getContent(cardContentPosition);
        return vodContent != null ? vodContent.contentName : "";
    }

    /**
     * A value of 1 makes the title single-line. onBindViewHolder applies this through
     * setSingleLine and setMaxLines on each bind.
     */
    protected int getMaxLines() {
        return 1;
    }

    /**
     * Returning null leaves the layout's own sizes in place, because ContentViewHolder resizes
     * only when it is given a CardSize. ListAdapter keeps this default.
     */
    protected CardSize createItemSize() {
        return null;
    }

    /**
     * Narrows the superclass item to VodContent. A null item stays null, but any other CardContent
     * type would throw ClassCastException.
     */
    @Override
    public VodContent getContent(int position) {
        CardContent content = super.getContent(position);
        return content == null ? null : (VodContent) content;
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the view itself while parent still supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(), parent, false);
        // createItemSize is called for each new holder, so subclasses read recyclerView and
        // cardInfo at that moment.
        return new ContentViewHolder(view, createItemSize());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are reused, so every branch below sets or resets its views for this item instead
        // of relying on earlier state.
        super.onBindViewHolder(holder, position);
        ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
        VodContent vodContent = getContent(position);
        String contentName = "";

        // When isContentTitleAdultAuth returns false for the item's adult flag, the eros_title
        // string is shown instead of anything getContentName would give.
        if (!AdultAuthUtils.isContentTitleAdultAuth(vodContent.isAdult)) {
            contentName = contentViewHolder.itemView.getContext().getString(R.string.eros_title);
        } else {
            contentName = getContentName(position);
        }

        // getContentName can return null when contentName is null, so it is shown as empty text.
        contentViewHolder.contentName.setText(contentName != null ? contentName : "");

        int maxLines = getMaxLines();
        contentViewHolder.contentName.setSingleLine(maxLines == 1);
        contentViewHolder.contentName.setMaxLines(maxLines);

        if (contentViewHolder.adultBadge != null) {
            // The badge shows for items flagged adult or with level "19". For example, isAdult
            // false with level "19" still shows it.
            int visibility = vodContent.isAdult || "19".equals(vodContent.level) ? View.VISIBLE : View.GONE;
            contentViewHolder.adultBadge.setVisibility(visibility);
        }

        // Gravity and poster visibility are reset first because the large-image branch below may
        // have centered the title and shown the poster on this recycled holder.
        if (contentViewHolder.contentNameContainer != null) {
            contentViewHolder.contentNameContainer.setGravity(Gravity.LEFT);
        }

        if (contentViewHolder.poster != null) {
            contentViewHolder.poster.setVisibility(View.GONE);
        }

        // When isContentAdultAuth allows the image, the real artwork loads. Otherwise a fixed
        // drawable is set and no URL is requested.
        if (AdultAuthUtils.isContentAdultAuth(vodContent.isAdult)) {
            String imageUrl = vodContent.imageUrl;
            if (largeImageMode) {
                // image 2:1 처리.
                if (TextUtils.isEmpty(vodContent.largestImageUrl)) {
                    if (contentViewHolder.contentNameContainer != null) {
                        contentViewHolder.contentNameContainer.setGravity(Gravity.CENTER_HORIZONTAL);
                    }
                    // 2:1 이미지가 없으므로 포스터를 노출한다.
                    contentViewHolder.poster.setVisibility(View.VISIBLE);
                    // The poster loads with BlurredImageTarget, which is given both the poster and
                    // the thumb.
                    ImageLoader.loadImage(contentViewHolder.poster, imageUrlPrefix + imageUrl, R.drawable.default_poster_newbrand, true,
                            new BlurredImageTarget(contentViewHolder.poster, contentViewHolder.thumb));
                    // Clearing imageUrl skips the thumb load below, so in this case thumb is only
                    // handled by that BlurredImageTarget.
                    imageUrl = null;
                    // Overrides the subclass's two-line setting for this item only. The next bind
                    // restores it from getMaxLines.
                    contentViewHolder.contentName.setMaxLines(1);
                    contentViewHolder.contentName.setSingleLine(true);
                } else {   // 2:1 이미지가 있는 경우.
                    imageUrl = vodContent.largestImageUrl;
                }
            }

            if (!TextUtils.isEmpty(imageUrl)) {
                // Image URLs are relative and get imageUrlPrefix prepended. getDefaultPosterRes
                // supplies the subclass's fallback.
                ImageLoader.loadImage(contentViewHolder.thumb, imageUrlPrefix + imageUrl, getDefaultPosterRes(), true, null);
            }
        } else {
            // Large-image layouts get a play-style placeholder and the others a poster-style one.
            if (largeImageMode) {
                contentViewHolder.thumb.setImageResource(R.drawable.default_play_19);
            } else {
                contentViewHolder.thumb.setImageResource(R.drawable.default_poster_19);
            }
        }

        // The sales comment wins over the synopsis and uses a fixed ARGB color, while the synopsis
        // is gray. With neither, the text is cleared and the view hidden.
        if (contentViewHolder.synopsisOrSalesComment != null) {
            String text = "";
            int visibility = View.GONE;
            if (!TextUtils.isEmpty(vodContent.salesComment)) {
                visibility = View.VISIBLE;
                text = vodContent.salesComment;
                contentViewHolder.synopsisOrSalesComment.setTextColor(0xFFE63C8C);
            } else if (!TextUtils.isEmpty(vodContent.synopsis)) {
                visibility = View.VISIBLE;
                text = vodContent.synopsis;
                contentViewHolder.synopsisOrSalesComment.setTextColor(Color.GRAY);
            }
            contentViewHolder.synopsisOrSalesComment.setText(text);
            contentViewHolder.synopsisOrSalesComment.setVisibility(visibility);
        }

        // The use period shows only on B000000005 cards with a non-empty expiry string, as "이용기간 :
        // <date>까지". In every other case the view, if present, is hidden.
        if (contentViewHolder.useDuration != null && cardInfo != null && cardInfo.type == CardInfo.CardType.B000000005) {
            if (!TextUtils.isEmpty(vodContent.expireDateString)) {
                contentViewHolder.useDuration.setVisibility(View.VISIBLE);
                contentViewHolder.useDuration.setText("이용기간 : " + vodContent.expireDateString + "까지");
            } else {
                contentViewHolder.useDuration.setVisibility(View.GONE);
            }
        } else if (contentViewHolder.useDuration != null) {
            contentViewHolder.useDuration.setVisibility(View.GONE);
        }

        // Prices show only for sale items on B000000006 cards. A layout that has
        // salePriceContainer must then also contain originalPrice and salePrice.
        if (vodContent.isSale && cardInfo != null && cardInfo.type == CardInfo.CardType.B000000006) {
            // 할인정보를 노출한다.
            if (contentViewHolder.salePriceContainer != null) {
                contentViewHolder.salePriceContainer.setVisibility(View.VISIBLE);

                // formatPrice turns an unparsable price into empty text instead of failing the
                // bind.
                contentViewHolder.originalPrice.setText(formatPrice(vodContent.prevSalePriceString));
                contentViewHolder.salePrice.setText(formatPrice(vodContent.salePriceString));
            }
        } else {
            if (contentViewHolder.salePriceContainer != null) {
                contentViewHolder.salePriceContainer.setVisibility(View.GONE);
            }
        }

        if (contentViewHolder.contentNameContainer != null) {
            // Asks the title container to lay out again after its gravity, text and child
            // visibility changed above.
            contentViewHolder.contentNameContainer.requestLayout();
        }

        // The superclass decides the top spacing and bottom divider from the position. Either view
        // may be null here.
        setTopSpace(contentViewHolder.topSpace, position);
        setBottomDivider(contentViewHolder.bottomDivider, position);

        holder.itemView.setOnClickListener(itemClickListener);
    }

    /**
     * sizeType is the card type's orientation. A value of 1 makes items fill the width with a
     * height based on numOfColumn, while any other value gives a computed fixed width and a height
     * derived from it with the same 1.435 ratio.
     */
    private static class SmallGridAdapter extends VodCardContentAdapter {

        private int sizeType;

        private SmallGridAdapter(int sizeType) {
            super();
            this.sizeType = sizeType;
        }

        @Override
        protected int getLayoutResId() {
            return R.layout.card_content_vod_grid_small_contents;
        }

        @Override
        protected CardSize createItemSize() {
            CardSize cardSize = new CardSize();
            if (sizeType == 1) {
                cardSize.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // This reads recyclerView and cardInfo, so both must be set before the first
                // holder is created.
                cardSize.height = (int) MTVUtils.getHeight(recyclerView.getContext(), 40, cardInfo.type.numOfColumn, 1.435f);
            } else {
                cardSize.width = (int) MTVUtils.getWidth(recyclerView.getContext(), 40.0f, 3.5f);
                cardSize.height = (int) MTVUtils.getHeight(cardSize.width, 1.435f);
            }
            return cardSize;
        }
    }

    /**
     * A large-image grid with two-line titles carrying the episode number. Items have a computed
     * fixed width and a 16:9 height.
     */
    private static class LargeGridAdapter extends VodCardContentAdapter {

        private LargeGridAdapter() {
            super();
            largeImageMode = true;
        }

        @Override
        protected int getLayoutResId() {
            return R.layout.card_content_vod_grid_large;
        }

        @Override
        protected int getDefaultPosterRes() {
            return R.drawable.default_play_newbrand;
        }

        @Override
        protected String getContentName(int cardContentPosition) {
            String contentName = "";
            VodContent vodContent = getContent(cardContentPosition);
            if (vodContent != null) {
                contentName = vodContent.contentName;
                // The suffix is added only for positive episode numbers. For example, name "Drama"
                // with episode 3 becomes "Drama (3회)", while 0 leaves the name unchanged.
                if (vodContent.episodeNumber > 0) {
                    contentName += " (" + vodContent.episodeNumber + "회)";
                }
            }
            return contentName;
        }

        @Override
        protected int getMaxLines() {
            return 2;
        }

        @Override
        protected CardSize createItemSize() {
            CardSize cardSize = new CardSize();
            cardSize.width = (int) MTVUtils.getWidth(recyclerView.getContext(), 10.0f, 1.3f);
            cardSize.height = (int) MTVUtils.getHeight(cardSize.width, 16, 9);
            return cardSize;
        }
    }

    /**
     * Keeps the default one-line title, poster fallback and layout-defined size. Only the layout
     * and the episode-number title differ from the base.
     */
    private static class ListAdapter extends VodCardContentAdapter {

        @Override
        protected int getLayoutResId() {
            return R.layout.card_content_vod_list_contents;
        }

        @Override
        protected String getContentName(int cardContentPosition) {
            String contentName = "";
            VodContent vodContent = getContent(cardContentPosition);
            if (vodContent != null) {
                contentName = vodContent.contentName;
                if (vodContent.episodeNumber > 0) {
                    contentName += " (" + vodContent.episodeNumber + "회)";
                }
            }
            return contentName;
        }
    }

    /**
     * Like LargeGridAdapter, but items fill the width and the height is computed from numOfColumn
     * at a 16:9 ratio.
     */
    private static class LargeFullGridAdapter extends VodCardContentAdapter {

        private LargeFullGridAdapter() {
            super();
            largeImageMode = true;
        }

        @Override
        protected int getLayoutResId() {
            return R.layout.card_content_vod_grid_large;
        }

        @Override
        protected int getDefaultPosterRes() {
            return R.drawable.default_play_newbrand;
        }

        @Override
        protected String getContentName(int cardContentPosition) {
            String contentName = "";
            VodContent vodContent = getContent(cardContentPosition);
            if (vodContent != null) {
                contentName = vodContent.contentName;
                if (vodContent.episodeNumber > 0) {
                    contentName += " (" + vodContent.episodeNumber + "회)";
                }
            }
            return contentName;
        }

        @Override
        protected int getMaxLines() {
            return 2;
        }

        @Override
        protected CardSize createItemSize() {
            CardSize cardSize = new CardSize();
            cardSize.width = ViewGroup.LayoutParams.MATCH_PARENT;
            cardSize.height = (int) MTVUtils.getHeight(recyclerView.getContext(), 20, cardInfo.type.numOfColumn, 16, 9);
            return cardSize;
        }
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_thumb)
        ImageView thumb;
        @Bind(R.id.iv_19_badge)
        View adultBadge;
        @Bind(R.id.tv_content_name)
        TextView contentName;

        @Nullable
        @Bind(R.id.iv_poster)
        ImageView poster;
        @Nullable
        @Bind(R.id.image_container)
        View imageContainer;
        @Nullable
        @Bind(R.id.content_name_container)
        LinearLayout contentNameContainer;
        @Nullable
        @Bind(R.id.tv_synopsis_or_sales_comment)
        TextView synopsisOrSalesComment;
        @Nullable
        @Bind(R.id.tv_use_duration)
        TextView useDuration;

        @Nullable
        @Bind(R.id.sale_price_container)
        View salePriceContainer;
        @Nullable
        @Bind(R.id.tv_original_price)
        TextView originalPrice;
        @Nullable
        @Bind(R.id.tv_sale_price)
        TextView salePrice;

        @Nullable
        @Bind(R.id.bottom_divider)
        View bottomDivider;
        @Nullable
        @Bind(R.id.card_item_list_top_space)
        View topSpace;

        public ContentViewHolder(View itemView, CardSize cardSize) {
            super(itemView);
            // Binding must come first because the sizing code below reads the bound fields.
            ButterKnife.bind(this, itemView);
            if (cardSize != null) {
                ViewGroup.LayoutParams params;
                // The size goes to image_container when the layout has one, and otherwise to thumb
                // itself.
                if (imageContainer != null) {
                    params = imageContainer.getLayoutParams();
                } else {
                    params = thumb.getLayoutParams();
                }
                // The width may be the MATCH_PARENT constant from SmallGridAdapter or
                // LargeFullGridAdapter rather than a pixel count.
                params.width = cardSize.width;
                params.height = cardSize.height;

                if (contentNameContainer != null) {
                    // The title container takes the same width as the image area.
                    params = contentNameContainer.getLayoutParams();
                    params.width = cardSize.width;
                }

                if (poster != null) {
                    // The poster height is the card height minus 46dp in pixels, and its width is
                    // that height divided by 1.435. For example, a 300px card where 46dp is 138px
                    // gives 162px tall and 112px wide after truncation.
                    int useHeight = cardSize.height - MTVUtils.changeDP2Pixel(itemView.getContext(), 46);
                    params = poster.getLayoutParams();
                    params.width = (int) (useHeight / 1.435f);
                    params.height = useHeight;
                }
            }

            if (originalPrice != null) {
                // Strike-through is set once per holder rather than on each bind. OR-ing it into
                // the existing paint flags keeps the other flags.
                originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }
}
