/*
 * Fills movie cards in a RecyclerView. create picks a subclass from the card's UI type, and each
 * subclass supplies the layout, placeholder, title line count and image size. onCreateViewHolder
 * inflates the layout and sizes the image once per holder. onBindViewHolder fills the title,
 * badge, images, text, score, expiry and prices on every bind. A click resolves the item's
 * position, runs the adult-auth flow, and the callback opens MediaActivity to play the content,
 * using the recyclerView, fragment and cardInfo state held by CardAdapter.
 */
package com.evtavik.btvmobile.ui.base.cardui.cards.cardadapter;

import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.evtavik.btvmobile.ui.base.cardui.cards.ContentInfo;
import com.evtavik.btvmobile.ui.media.MediaActivity;
import com.evtavik.btvmobile.util.AdultAuthUtils;
import com.evtavik.btvmobile.util.BlurredImageTarget;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.tracer.Tracer;

import java.text.DecimalFormat;

public abstract class MovieCardContentAdapter extends CardAdapter {

    /**
     * Set true by the large and full-width variants. In bind it makes the thumbnail prefer
     * largestImageUrl, with a poster fallback, and it picks the larger placeholder for content
     * that is not age-verified.
     */
    protected boolean useLargePoster;

    /**
     * One listener is shared by every item. The position is read from the clicked view at click
     * time, so recycled holders always map to their current item.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Tracer.d("MovieCardContentAdapter", "onClick()");

            // Without the owning RecyclerView the adapter position cannot be resolved, so the
            // click is only logged.
            if (recyclerView == null) {
                Tracer.e("MovieCardContentAdapter", "owner recycler view is null.");
            } else {
                onItemClicked();
                int position = recyclerView.getChildAdapterPosition(view);
                ContentInfo contentInfo = getContent(position);

                Tracer.d("MovieCardContentAdapter", "" + contentInfo);

                AdultAuthManager.setIsFullProcess(true);

                // The content is passed as extra data so that it comes back as extraData in
                // adultAuthCallback, which is how the callback knows what to open.
                AdultAuthManager.with(fragment.getBaseActivity()).start(602, contentInfo.isAdult, contentInfo.level, contentInfo, adultAuthCallback);
            }
        }
    };

    /**
     * Receives the result of the auth flow started on click. It opens playback only while the
     * fragment is still attached and the content has an id. The cancel flag is not read.
     */
    private AdultAuthManager.AdultAuthCallback adultAuthCallback = new AdultAuthManager.AdultAuthCallback() {
        @Override
        public void onAdultAuthSuccess(int requestCode, Object extraData, boolean success, boolean cancel) {
            Tracer.d("MovieCardContentAdapter", "onAdultAuthSuccess() " + success);

            // The auth flow can outlive the fragment, and starting an activity from a detached
            // fragment throws. This guard skips navigation in that case.
            if (fragment.isAdded()) {
                ContentInfo contentInfo = (ContentInfo) extraData;
                if (contentInfo.contentId != null) {
                    Intent intent = new Intent(recyclerView.getContext(), MediaActivity.class);
                    intent.putExtra("PLAY_VOD", true);
                    intent.putExtra("CONTENT_ID", contentInfo.contentId);

                    // The entry menu id is only added when the adapter has card info.
                    if (cardInfo != null) {
                        intent.putExtra("ENTRY_MENU_ID", cardInfo.menuId);
                    }

                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT); // activity stack에 해당 액티비티가 이미 있는 경우 그 액티비티를 최상위로 가져옴.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); // activity stack의 최상위에 해당 액티비티가 존재하는 경우 액티비티를 새로 생성하지 않음.

                    // The rating extra is only added when auth actually succeeded.
                    if (success) {
                        intent.putExtra("ADULT_AUTH", AdultAuthUtils.toIntRating(contentInfo.level));
                    }

                    fragment.startActivity(intent);
                }
            }
        }

        @Override
        public void onAdultAuthFailure(int requestCode, int errCode, Object extraData) {
            Tracer.d("MovieCardContentAdapter", "onAdultAuthFailure() " + requestCode);
        }
    };

    /**
     * Large grid variant: uses two-line titles and the play placeholder, and sizes the image to a
     * width from MTVUtils.getWidth with a 16:9 height.
     */
    private static class LargeGridContentAdapter extends MovieCardContentAdapter {

        private LargeGridContentAdapter() {
            this.useLargePoster = true;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.card_content_vod_grid_large;
        }

        @Override
        protected int getPlaceholderResId() {
            return R.drawable.default_play_newbrand;
        }

        @Override
        protected int getMaxLines() {
            return 2;
        }

        @Override
        protected CardSize getImageSize() {
            CardSize size = new CardSize();
            size.width = (int) MTVUtils.getWidth(recyclerView.getContext(), 10f, 1.3f);
            size.height = (int) MTVUtils.getHeight(size.width, 16, 9);
            return size;
        }
    }

    /**
     * Full-width variant: shares the large grid layout and settings, but the image fills the
     * parent width and its height is computed from the column count at 16:9. It therefore needs
     * cardInfo set when holders are created.
     */
    private static class FullWidthGridContentAdapter extends MovieCardContentAdapter {

        private FullWidthGridContentAdapter() {
            this.useLargePoster = true;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.card_content_vod_grid_large;
        }

        @Override
        protected int getPlaceholderResId() {
            return R.drawable.default_play_newbrand;
        }

        @Override
        protected int getMaxLines() {
            return 2;
        }

        @Override
        protected CardSize getImageSize() {
            CardSize size = new CardSize();
            size.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // cardInfo is dereferenced without a check, so this must not run before card info is
            // assigned.
            size.height = (int) MTVUtils.getHeight(recyclerView.getContext(), 20, cardInfo.type.numOfColumn, 16, 9);
            return size;
        }
    }

    /**
     * Small grid variant: keeps the default poster placeholder and single-line titles, and sizes
     * the image by orientation.
     */
    private static class SmallGridContentAdapter extends MovieCardContentAdapter {

        private int orientation;

        private SmallGridContentAdapter(int orientation) {
            this.orientation = orientation;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.card_content_vod_grid_small_contents;
        }

        @Override
        protected CardSize getImageSize() {
            CardSize size = new CardSize();
            // When orientation is 1 the image fills the width and its height comes from the column
            // count. Any other value uses a fixed computed width with a height at the 1.435 ratio.
            if (orientation == 1) {
                size.width = ViewGroup.LayoutParams.MATCH_PARENT;
                size.height = (int) MTVUtils.getHeight(recyclerView.getContext(), 40, cardInfo.type.numOfColumn, 1.435f);
            } else {
                size.width = (int) MTVUtils.getWidth(recyclerView.getContext(), 40f, 3.5f);
                size.height = (int) MTVUtils.getHeight(size.width, 1.435f);
            }
            return size;
        }
    }

    /**
     * List variant: overrides only the layout, so its image size is null and holders keep the
     * layout's own image dimensions.
     */
    private static class MovieListContentAdapter extends MovieCardContentAdapter {

        private MovieListContentAdapter() {
        }

        @Override
        protected int getLayoutId() {
            return R.layout.card_content_movie_list_contents;
        }
    }

    protected int getPlaceholderResId() {
        return R.drawable.default_poster_newbrand;
    }

    protected int getMaxLines() {
        return 1;
    }

    /**
     * Null tells ContentViewHolder to leave the layout's image size as it is.
     */
    protected CardSize getImageSize() {
        return null;
    }

    /**
     * Maps card UI type 10, 11, 12 or 20 to a variant. Any other type returns null, which callers
     * must handle.
     */
    public static MovieCardContentAdapter create(CardInfo cardInfo) {
        switch (cardInfo.type.cardUiType) {
            case 10:
                return new FullWidthGridContentAdapter();
            case 11:
                return new LargeGridContentAdapter();
            case 12:
                return new SmallGridContentAdapter(cardInfo.type.orientation);
            case 20:
                return new MovieListContentAdapter();
        }

        return null;
    }

    protected abstract int getLayoutId();

    @Override
    public ContentInfo getContent(int position) {
        CardContent content = super.getContent(position);
        return content == null ? null : (ContentInfo) content;
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself. The image size is
        // computed once here rather than on every bind.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutId(), viewGroup, false);
        return new ContentViewHolder(view, getImageSize());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
        ContentInfo contentInfo = getContent(position);

        String title = contentInfo.contentName;
        // When the title may not be shown, the localized placeholder string replaces the real
        // name.
        if (!AdultAuthUtils.isContentTitleAdultAuth(contentInfo.isAdult)) title = contentViewHolder.itemView.getContext().getString(R.string.eros_title);
        contentViewHolder.contentName.setText(title == null ? "" : title);
        // setSingleLine runs before setMaxLines because setSingleLine(false) resets the line
        // limit. For example, with 2 the view is made multi-line and then capped at two lines.
        int maxLines = getMaxLines();
        contentViewHolder.contentName.setSingleLine(maxLines == 1);
        contentViewHolder.contentName.setMaxLines(maxLines);

        if (contentViewHolder.adultBadge != null) {
            // The badge shows when the content is flagged adult or its level is exactly "19".
            int visibility = contentInfo.isAdult || "19".equals(contentInfo.level) ? View.VISIBLE : View.GONE;
            contentViewHolder.adultBadge.setVisibility(visibility);
        }

        // Holders are recycled, so gravity is reset and the poster hidden on every bind; the
        // large-poster fallback below turns them back on.
        if (contentViewHolder.contentNameContainer != null) {
            contentViewHolder.contentNameContainer.setGravity(Gravity.LEFT);
        }

        if (contentViewHolder.poster != null) {
            contentViewHolder.poster.setVisibility(View.GONE);
        }

        // Only age-cleared content loads its real image. Otherwise the thumbnail gets a fixed
        // placeholder sized to the variant.
        if (AdultAuthUtils.isContentAdultAuth(contentInfo.isAdult)) {
            String imageUrl = contentInfo.imageUrl;
            if (useLargePoster) {
                // With no largest image, the regular image goes to the poster view and
                // BlurredImageTarget also receives the thumbnail. The title is forced to one line,
                // and imageUrl is cleared so the thumbnail is not loaded a second time.
                if (TextUtils.isEmpty(contentInfo.largestImageUrl)) {
                    if (contentViewHolder.contentNameContainer != null) {
                        contentViewHolder.contentNameContainer.setGravity(Gravity.CENTER_HORIZONTAL);
                    }

                    // poster is used here without a null check, so any layout used with
                    // useLargePoster must contain iv_poster.
                    contentViewHolder.poster.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(contentViewHolder.poster, imageUrlPrefix + imageUrl, R.drawable.default_poster_newbrand, true, new BlurredImageTarget(contentViewHolder.poster, contentViewHolder.thumb));

                    contentViewHolder.contentName.setMaxLines(1);
                    contentViewHolder.contentName.setSingleLine(true);
                    imageUrl = null;
                } else {
                    imageUrl = contentInfo.largestImageUrl;
                }
            }

            // Nothing is loaded when the chosen URL is empty or was cleared above.
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader.loadImage(contentViewHolder.thumb, imageUrlPrefix + imageUrl, getPlaceholderResId(), true, null);
            }
        } else {
            if (useLargePoster) {
                contentViewHolder.thumb.setImageResource(R.drawable.default_play_19);
            } else {
                contentViewHolder.thumb.setImageResource(R.drawable.default_poster_19);
            }
        }

        // A sales comment wins over the synopsis, each with its own color. When both are empty the
        // view is hidden with empty text. The limit is reset to two lines here, and the expiry or
        // sale blocks below may lower it to one.
        if (contentViewHolder.synopsisOrSalesComment != null) {
            String text = "";
            int visibility = View.GONE;

            if (!TextUtils.isEmpty(contentInfo.salesComment)) {
                text = contentInfo.salesComment;
                visibility = View.VISIBLE;
                contentViewHolder.synopsisOrSalesComment.setTextColor(0xffe63c8c);
            } else if (!TextUtils.isEmpty(contentInfo.synopsis)) {
                text = contentInfo.synopsis;
                visibility = View.VISIBLE;
                contentViewHolder.synopsisOrSalesComment.setTextColor(0xff888888);
            }

            contentViewHolder.synopsisOrSalesComment.setText(text);
            contentViewHolder.synopsisOrSalesComment.setVisibility(visibility);
            contentViewHolder.synopsisOrSalesComment.setMaxLines(2);
        }

        if (contentViewHolder.scoreContainer != null) {
            // With a score, the filled star and the value show at 14dp. Without one, the empty
            // star and a prompt string show at 12dp. star and score are used unguarded, so layouts
            // with a score container must have both.
            if (!TextUtils.isEmpty(contentInfo.score)) {
                contentViewHolder.star.setBackgroundResource(R.drawable.icon_stars_score);
                contentViewHolder.score.setText(contentInfo.score);
                contentViewHolder.score.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                contentViewHolder.score.setTextColor(0xff555555);
            } else {
                contentViewHolder.star.setBackgroundResource(R.drawable.icon_stars_score_none);
                contentViewHolder.score.setText(R.string.recommend_vote_grade);
                contentViewHolder.score.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                contentViewHolder.score.setTextColor(0xcc888888);
            }
        }

        // The expiry line is shown only for card type M000000005 with a non-empty expiry date. In
        // that case the synopsis shrinks to one line to make room.
        if( contentViewHolder.useDuration != null && cardInfo != null && cardInfo.type == CardInfo.CardType.M000000005 ) {
            if (!TextUtils.isEmpty(contentInfo.expireDateString) ) {
                contentViewHolder.useDuration.setVisibility(View.VISIBLE);
                contentViewHolder.useDuration.setText( "이용기간 : " + contentInfo.expireDateString + "까지" );
                if(contentViewHolder.synopsisOrSalesComment != null){
                    contentViewHolder.synopsisOrSalesComment.setMaxLines(1);
                }
            } else {
                contentViewHolder.useDuration.setVisibility(View.GONE);
            }
        } else if( contentViewHolder.useDuration != null) {
            contentViewHolder.useDuration.setVisibility(View.GONE);
        }

        // Prices show only for sale items on card type M000000006, with the original price struck
        // through as set in the holder.
        if( contentInfo.isSale && ( cardInfo != null && cardInfo.type == CardInfo.CardType.M000000006 )) {
            if (contentViewHolder.salePriceContainer != null) {
                contentViewHolder.salePriceContainer.setVisibility(View.VISIBLE);
                contentViewHolder.originalPrice.setText(formatPrice(contentInfo.prevSalePriceString));
                contentViewHolder.salePrice.setText(formatPrice(contentInfo.salePriceString));
                if(contentViewHolder.synopsisOrSalesComment != null) contentViewHolder.synopsisOrSalesComment.setMaxLines(1);
            }
        } else if (contentViewHolder.salePriceContainer != null) {
            contentViewHolder.salePriceContainer.setVisibility(View.GONE);
        }

        // Top spacing and the bottom divider depend on the position and are delegated to the base
        // adapter.
        setTopSpace(contentViewHolder.topSpace, position);
        setBottomDivider(contentViewHolder.bottomDivider, position);

        holder.itemView.setOnClickListener(itemClickListener);
    }

    /**
     * "#,###" groups thousands, so "12000" becomes "12,000원". A null, empty, non-numeric or
     * out-of-int-range string makes parseInt throw, and the result is an empty string.
     */
    private DecimalFormat priceFormat = new DecimalFormat("#,###");
    private String formatPrice(String price) {
        String ret = "";

        try {
            ret = priceFormat.format(Integer.parseInt(price)) + "원";
        } catch(Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Holds the card's views. Only the thumbnail, badge and name are required; every other field
     * may be null depending on the layout.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_thumb)
        ImageView thumb;
        @Bind(R.id.iv_19_badge)
        View adultBadge;
        @Bind(R.id.tv_content_name)
        TextView contentName;
        @Bind(R.id.tv_synopsis_or_sales_comment)
        @Nullable
        TextView synopsisOrSalesComment;

        @Bind(R.id.tv_use_duration)
        @Nullable
        TextView useDuration;

        @Bind(R.id.score_container)
        @Nullable
        View scoreContainer;

        @Bind(R.id.star)
        @Nullable
        View star;

        @Bind(R.id.tv_score)
        @Nullable
        TextView score;

        @Bind(R.id.bottom_divider)
        @Nullable
        View bottomDivider;

        @Bind(R.id.card_item_list_top_space)
        @Nullable
        View topSpace;

        @Bind(R.id.image_container)
        @Nullable
        View imageContainer;

        @Bind(R.id.iv_poster)
        @Nullable
        ImageView poster;

        @Bind(R.id.content_name_container)
        @Nullable
        LinearLayout contentNameContainer;

        @Bind(R.id.sale_price_container)
        @Nullable
        View salePriceContainer;
        @Bind(R.id.tv_original_price)
        @Nullable
        TextView originalPrice;
        @Bind(R.id.tv_sale_price)
        @Nullable
        TextView salePrice;

        public ContentViewHolder(View v, CardSize imageSize) {
            super(v);
            ButterKnife.bind(this, v);

            // The size goes to the image container when the layout has one, and to the thumbnail
            // otherwise. A width of MATCH_PARENT passes through unchanged.
            if (imageSize != null) {
                ViewGroup.LayoutParams params;
                if (imageContainer != null) {
                    params = imageContainer.getLayoutParams();
                } else {
                    params = thumb.getLayoutParams();
                }
                params.width = imageSize.width;
                params.height = imageSize.height;

                if (poster != null) {
                    // The poster is 46dp shorter than the image area, with width equal to height
                    // divided by 1.435. For example, a 300px area at density 2 gives 300 − 92 =
                    // 208px high and 144px wide.
                    int posterHeight = imageSize.height - MTVUtils.changeDP2Pixel(v.getContext(), 46);
                    int posterWidth = (int) (posterHeight / 1.435f);
                    params = poster.getLayoutParams();
                    params.width = posterWidth;
                    params.height = posterHeight;
                }

            }

            // The strike-through is set once at creation because it persists across binds, which
            // only change the text.
            if(originalPrice != null) {
                originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }
}
