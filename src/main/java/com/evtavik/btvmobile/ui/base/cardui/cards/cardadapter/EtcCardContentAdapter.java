/*
 * Provides RecyclerView adapters for three kinds of card content: text lists, image lists and
 * button grids, chosen by create from the card's UI type. Each subclass inflates its own row
 * layout, binds data fetched through a casting getContent, and registers the adapter itself as the
 * click listener of every row. onClick turns the clicked view back into an adapter position and
 * hands that content to onItemClick2. Text rows build a MediaActivity intent that is started only
 * from the adult-authentication callback. Image and button rows pass their landing type, landing
 * data and content type to a CardLandingHandler that is created once and reused.
 */
package com.evtavik.btvmobile.ui.base.cardui.cards.cardadapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.auth.AdultAuthManager;
import com.evtavik.btvmobile.ui.base.cardui.cards.ButtonCardContent;
import com.evtavik.btvmobile.ui.base.cardui.cards.CardContent;
import com.evtavik.btvmobile.ui.base.cardui.cards.CardInfo;
import com.evtavik.btvmobile.ui.base.cardui.cards.CardLandingHandler;
import com.evtavik.btvmobile.ui.base.cardui.cards.ImageCardContent;
import com.evtavik.btvmobile.ui.base.cardui.cards.TextCardContent;
import com.evtavik.btvmobile.ui.media.MediaActivity;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.tracer.Tracer;

public abstract class EtcCardContentAdapter extends CardAdapter implements View.OnClickListener {
    /**
     * Created on the first image or button click and reused for every later landing move of this
     * adapter.
     */
    private CardLandingHandler landingMover;

    /**
     * Any cardUiType other than 21, 22 or 13 falls through the switch and returns null, so callers
     * must check the result before using it.
     */
    public static EtcCardContentAdapter create(CardInfo cardInfo) {
        EtcCardContentAdapter adapter = null;
        switch (cardInfo.type.cardUiType) {
            case 21:        // text list
                adapter = new TextContentAdapter();
                break;

            case 22:        // image list
                adapter = new ImageContentAdapter();
                break;

            case 13:        // button grid
                adapter = new ButtonContentAdapter();
                break;
        }

        return adapter;
    }

    @Override
    public void onClick(View v) {
        Tracer.d("EtcCardContentAdapter", "onClick()");
        // recyclerView is inherited from CardAdapter; without it the clicked row cannot be mapped
        // to a position, so the click is only logged.
        if (recyclerView == null) {
            Tracer.e("EtcCardContentAdapter", "owner recycler view is null.");
            return;
        }

        // One listener serves all rows, so the row is found from the view at click time rather
        // than captured at bind time, which stays correct after items move.
        int position = recyclerView.getChildAdapterPosition(v);

        CardContent content = getContent(position);
        Tracer.d("EtcCardContentAdapter", "" + content);
        // The base hook runs first, then the subclass-specific handling.
        onItemClicked();
        {
            onItemClick2(v, content);
        }
    }

    /**
     * Receives the content at the clicked position; each subclass casts it to its own content
     * type.
     */
    protected abstract void onItemClick2(View v, CardContent content);

    private static class TextContentAdapter extends EtcCardContentAdapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself; parent is still
            // passed so the layout's params are applied.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_content_etc_list_text, parent, false);
            return new TextContentViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            TextContentViewHolder vh = (TextContentViewHolder)holder;
            TextCardContent content = getContent(position);

            vh.headline.setText(content.headline != null ? content.headline : "");
            vh.title.setText(content.title != null ? content.title : "");

            // GONE rather than INVISIBLE, so rows without the badge give up its space; both states
            // are set because holders are recycled.
            final int visibility = content.isAdultContent ? View.VISIBLE : View.GONE;
            vh.adultBadge.setVisibility(visibility);

            holder.itemView.setOnClickListener(this);
        }

        @Override
        public TextCardContent getContent(int position) {
            // A null from the base passes through, but a non-null item of another CardContent type
            // throws ClassCastException here.
            CardContent content = super.getContent(position);
            return content == null ? null : (TextCardContent)content;
        }

        @Override
        protected void onItemClick2(View v, CardContent content) {
            Tracer.d("TextAdapter", "onItemClick()");
            TextCardContent cardContent = (TextCardContent)content;
            // The intent is only prepared here; AdultAuthListener starts it once authentication
            // reports success.
            startAdultAuth(createMediaIntent(cardContent), cardContent.getAdultAuthType(),
                    cardContent.isAdultContent, cardContent.getRatingCodeInt());
        }


        private Intent createMediaIntent(TextCardContent cardContent) {
            // Needs an attached recyclerView, which onClick has already checked on the click path.
            Context context = recyclerView.getContext();
            Intent intent = new Intent(context, MediaActivity.class);

            // REORDER_TO_FRONT brings an existing MediaActivity forward instead of stacking a new
            // one, and SINGLE_TOP delivers the intent through onNewIntent when it is already on
            // top.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // Without cardInfo, ENTRY_MENU_ID is left out of the intent.
            if (cardInfo != null) {
                intent.putExtra("ENTRY_MENU_ID", cardInfo.menuId);
            }

            // Constant-first equals tolerates a null contentType; a type matching none of the
            // branches yields an intent with no PLAY_ flag or id.
            if ("4".equals(cardContent.contentType)) {          // 라이브.
                intent.putExtra("PLAY_LIVE", true);

                // 필요한 데이터.
                // 채널 아이디 필요함.
                intent.putExtra("SERVICE_ID", cardContent.contentId);
            } else if ("6".equals(cardContent.contentType) || "7".equals(cardContent.contentType)) {       // VOD.
                intent.putExtra("PLAY_VOD", true);

                // 필요한 데이터.
                // VOD 아이디 필요함.
                intent.putExtra("CONTENT_ID", cardContent.contentId);

            } else if ("2".equals(cardContent.contentType)) {       // 캐스트.
                intent.putExtra("PLAY_CAST", true);
                intent.putExtra("CAST_ID", cardContent.contentId);
            }

            return intent;
        }

    }

    public static class TextContentViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_19_badge)
        ImageView adultBadge;
        @Bind(R.id.tv_headline)
        TextView headline;
        @Bind(R.id.tv_title)
        TextView title;

        public TextContentViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through the matching ViewBinder; the fields stay
            // package-private so that binder can assign them.
            ButterKnife.bind(this, itemView);
        }
    }

    private static class ImageContentAdapter extends EtcCardContentAdapter {

        @Override
        public ImageContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_content_etc_list_image, parent, false);
            return new ImageContentViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            ImageContentViewHolder vh = (ImageContentViewHolder)holder;

            ImageCardContent content = getContent(position);
            String imageUrl = content.imageUrl;


            // A null or empty url skips the load and leaves the ImageView as it was.
            if (!TextUtils.isEmpty(imageUrl)) {
                // The item url is relative and is appended to imageUrlPrefix, so a base ending in
                // "/img/" and "a.png" give "/img/a.png".
                ImageLoader.loadImage(vh.image, imageUrlPrefix + imageUrl, R.drawable.default_play_newbrand, true, null);
            }

            holder.itemView.setOnClickListener(this);
        }

        @Override
        public ImageCardContent getContent(int position) {
            CardContent content = super.getContent(position);
            return content == null ? null : (ImageCardContent)content;
        }


        @Override
        protected void onItemClick2(View v, CardContent content) {
            Tracer.d("ImageAdapter", "onItemClick()");
            ImageCardContent imageContent = (ImageCardContent)content;
            // The item's contentType is passed as the landing target id.
            goLandingPage2(imageContent.landingType, imageContent.landingData, imageContent.contentType);
        }

    }

    public static class ImageContentViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_image)
        ImageView image;

        public ImageContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private static class ButtonContentAdapter extends EtcCardContentAdapter {

        @Override
        public ButtonContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_content_etc_grid_button, parent, false);
            return new ButtonContentViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            ButtonContentViewHolder vh = (ButtonContentViewHolder)holder;

            ButtonCardContent content= getContent(position);
            vh.title.setText(content.name);
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public ButtonCardContent getContent(int position) {
            CardContent content = super.getContent(position);
            return content == null ? null : (ButtonCardContent)content;
        }

        @Override
        protected void onItemClick2(View v, CardContent content) {
            Tracer.d("ButtonAdapter", "onItemClick()");
            ButtonCardContent buttonCardContent = (ButtonCardContent) content;
            // Same landing path as image rows, with contentType again passed as the target id.
            goLandingPage2(buttonCardContent.landingType, buttonCardContent.landingData, buttonCardContent.contentType);
        }


    }

    public static class ButtonContentViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_text)
        TextView title;

        public ButtonContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    protected void startAdultAuth(Intent intent, int adultAuthType, boolean isAdult, int ratingCode) {
        Tracer.d("EtcCardContentAdapter", "doAdultAuth() " + adultAuthType + ", " + isAdult + ", " + ratingCode);
        // The flag is set through a static call, so it is shared state and is set anew before
        // every authentication run.
        AdultAuthManager.setIsFullProcess(true);
        // The listener carries the prepared intent and rating code so the callback can finish the
        // launch; fragment is inherited from CardAdapter.
        AdultAuthManager.with(fragment.getBaseActivity()).start(adultAuthType, isAdult, ratingCode, null, new AdultAuthListener(intent, ratingCode));
    }

    /**
     * A non-static inner class, so the callbacks can reach the adapter's fragment.
     */
    private class AdultAuthListener implements AdultAuthManager.AdultAuthCallback {

        private Intent intent;
        private int ratingCode;
        private AdultAuthListener(Intent intent, int ratingCode) {
            this.intent = intent;
            this.ratingCode = ratingCode;
        }

        @Override
        public void onAdultAuthSuccess(int requestCode, Object extraData, boolean result, boolean changeLiveQuality) {
            Tracer.d("EtcCardContentAdapter", "onAdultAuthSuccess() "+result);
            // The callback can arrive after the fragment is detached, and Fragment.startActivity
            // throws IllegalStateException then, so the launch is dropped.
            if( fragment.isAdded() == false){
                return;
            }
            // A false result still starts the activity, only without the ADULT_AUTH extra; a true
            // result adds the rating code as that extra.
            if (result) {
                intent.putExtra("ADULT_AUTH", ratingCode );
            }

            fragment.startActivity(intent);
        }

        @Override
        public void onAdultAuthFailure(int requestCode, int resultCode, Object extraData) {
            // Failure only logs; no activity starts and the prepared intent is discarded.
            Tracer.e("EtcCardContentAdapter", "onAdultAuthFailure() "+requestCode);
        }
    }

    protected void goLandingPage2(String landingType, String landingData, String targetId) {
        Tracer.d("EtcCardContentAdapter", "goLandingPage()" + landingType + ", " + landingData + ", " + targetId);

        if (landingMover == null) {
            // The context is taken once, on first use, and kept by the handler for this adapter's
            // lifetime.
            landingMover = new CardLandingHandler(fragment.getContext());
        }

        landingMover.move(landingType, landingData, targetId);
    }


}
