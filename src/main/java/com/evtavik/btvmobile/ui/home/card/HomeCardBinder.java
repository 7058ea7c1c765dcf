/*
 * Binds each home card holder kind through a bind_ method that writes texts, starts an image load
 * and installs a click listener calling the landing handler. List and special-list cards get a
 * GridListAdapter per bind, which picks a holder from the card's typ_cd and calls back into
 * bind_LIVE_BASE, bind_CLIP_BASE or bind_VOD_BASE, so nested items share the same image and
 * landing code as top-level rows. The image server address is read once in the constructor and put
 * in front of every built image path.
 */
package com.evtavik.btvmobile.ui.home.card;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.config.ServerConfig;
import com.evtavik.btvmobile.server.retrofit.model.network.xpg.response.ResGridInfo;
import com.evtavik.btvmobile.ui.base.cardui.cards.CardLandingHandler;
import com.evtavik.btvmobile.ui.home.card.holder.clip.ClipBaseHolder;
import com.evtavik.btvmobile.ui.home.card.holder.clip.ClipNx1SmallHolder;
import com.evtavik.btvmobile.ui.home.card.holder.clip.ClipSpecialGridHolder;
import com.evtavik.btvmobile.ui.home.card.holder.clip.ClipTileMainHolder;
import com.evtavik.btvmobile.ui.home.card.holder.common.CommonListHolder;
import com.evtavik.btvmobile.ui.home.card.holder.common.CommonTitleHolder;
import com.evtavik.btvmobile.ui.home.card.holder.common.CommonViewMoreHolder;
import com.evtavik.btvmobile.ui.home.card.holder.common.SpecialListHolder;
import com.evtavik.btvmobile.ui.home.card.holder.etc.EtcButtonHolder;
import com.evtavik.btvmobile.ui.home.card.holder.etc.EtcImageHolder;
import com.evtavik.btvmobile.ui.home.card.holder.etc.EtcTextHolder;
import com.evtavik.btvmobile.ui.home.card.holder.live.LiveBaseHolder;
import com.evtavik.btvmobile.ui.home.card.holder.live.LiveNx1SmallHolder;
import com.evtavik.btvmobile.ui.home.card.holder.live.LiveSpecialGridHolder;
import com.evtavik.btvmobile.ui.home.card.holder.vod.VodBaseHolder;
import com.evtavik.btvmobile.ui.home.card.holder.vod.VodBroadcastDateHolder;
import com.evtavik.btvmobile.ui.home.card.holder.vod.VodDiscountListHolder;
import com.evtavik.btvmobile.ui.home.card.holder.vod.VodListBaseHolder;
import com.evtavik.btvmobile.ui.home.card.holder.vod.VodNx1PortraitHolder;
import com.evtavik.btvmobile.ui.home.card.holder.vod.VodPeriodListHolder;
import com.evtavik.btvmobile.ui.home.card.holder.vod.VodSalesCommentHolder;
import com.evtavik.btvmobile.ui.home.card.holder.vod.VodSpecialGridHolder;
import com.evtavik.btvmobile.ui.home.card.item.HomeGridItem;
import com.evtavik.btvmobile.ui.home.card.item.HomeImageItem;
import com.evtavik.btvmobile.ui.home.card.item.HomeListItem;
import com.evtavik.btvmobile.ui.home.card.item.HomeSpecialItem;
import com.evtavik.btvmobile.ui.home.card.item.HomeTitleItem;
import com.evtavik.btvmobile.ui.home.card.item.HomeViewMoreItem;
import com.evtavik.btvmobile.util.ImageLoader;

import java.util.List;

/**
 * Fills the home card holders from their rows. The title, view-more, list and clip tile rows hold
 * the card (ResGridInfo.Grids); the other rows hold one item of it (ResGridInfo.SubGrids). Images
 * come from the image server, sized by the row's view type (ImageLoader's home item type maps).
 * A tap opens the landing of the item or card (its call type and call object) through the
 * landing handler; the target id is the content type: "4" live, "2" clip, the card's type code
 * for VOD.
 */
public class HomeCardBinder {

    /**
     * Passed to every holder that GridListAdapter creates.
     */
    private Activity activity;
    private CardLandingHandler landingHandler;
    /**
     * Read once at construction and put in front of every non-empty image URL in loadImage.
     */
    private String imageServer;

    /**
     * A null landingHandler opens the landings from the given activity.
     */
    public HomeCardBinder(Activity activity, CardLandingHandler landingHandler) {
        this.activity = activity;
        this.landingHandler = landingHandler != null ? landingHandler : new CardLandingHandler(activity);
        this.imageServer = new ServerConfig(activity).get_CONFIG_IMAGE_SERVER();
    }

    public void bind_COMMON_TITLE(CommonTitleHolder holder, HomeTitleItem item) {
        holder.title.setText(((ResGridInfo.Grids) item.getData()).card_title);
    }

    public void bind_COMMON_VIEW_MORE(CommonViewMoreHolder holder, HomeViewMoreItem item) {
        ResGridInfo.Grids grid = (ResGridInfo.Grids) item.getData();
        // The view-more row lands on the card's own call, with the card's typ_cd as target id.
        setLanding(holder.itemView, grid.call_type, grid.call_object, grid.typ_cd);
    }

    public void bind_COMMON_LIST(CommonListHolder holder, HomeListItem item, int viewType) {
        // A new adapter per bind, so a recycled list holder always shows this card's items;
        // special false selects the small flicking holders.
        holder.listView.setAdapter(new GridListAdapter((ResGridInfo.Grids) item.getData(), false));
    }

    public void bind_SPECIAL_LIST(SpecialListHolder holder, HomeSpecialItem item, int viewType) {
        // special true switches the same adapter to the special 1x1 grid holders.
        holder.listView.setAdapter(new GridListAdapter((ResGridInfo.Grids) item.getData(), true));
    }

    public void bind_LIVE_BASE(LiveBaseHolder holder, ResGridInfo.Grids grid, ResGridInfo.SubGrids item, int viewType) {
        holder.channelName.setText(item.channelName);
        // Shows the first program's name, or an empty text when programs is null or empty, so a
        // recycled holder does not keep an old name.
        holder.programName.setText(item.programs != null && !item.programs.isEmpty() ? item.programs.get(0).programName : "");
        loadImage(holder.thumb, item.thumbImageName, false, viewType);
        setLanding(holder.itemView, item.call_type, item.call_object, "4");
    }

    public void bind_LIVE_SPECIAL_1X1_GRID_ITEM(LiveSpecialGridHolder holder, HomeSpecialItem item, int viewType) {
        bind_LIVE_BASE(holder, item.getGrid(), (ResGridInfo.SubGrids) item.getData(), viewType);
    }

    /**
     * Rows of a view type in the poster map show the poster, the others the thumbnail.
     */
    public void bind_VOD_BASE(VodBaseHolder holder, ResGridInfo.Grids grid, ResGridInfo.SubGrids item, int viewType, String typCd) {
        holder.title.setText(item.title);
        // The choice rests only on whether viewType is a key of the poster map, so adding a view
        // type there switches its rows to posters.
        boolean poster = ImageLoader.homeItemTypeAndResolution4Poster.containsKey(viewType);
        // Poster rows use poster_half as given; others use the first half-size thumbnail, or null
        // when there is none.
        loadImage(holder.thumb, poster ? item.poster_half : firstThumb(item.thum_info_half), poster, viewType);
        // typCd becomes the landing target id; the list adapter passes the card's typ_cd, the
        // special grid item passes null.
        setLanding(holder.itemView, item.call_type, item.call_object, typCd);
    }

    public void bind_VOD_LIST_BASE(VodListBaseHolder holder, ResGridInfo.Grids grid, ResGridInfo.SubGrids item, int viewType, String typCd) {
        bind_VOD_BASE(holder, grid, item, viewType, typCd);
        // Each list variant first binds the common VOD fields, then fills description from one
        // field: c_desc here, expr_dy, sale_prc or org_dy in the variants below.
        holder.description.setText(item.c_desc);
    }

    public void bind_VOD_CARD_1XN_LIST_PERIOD_ITEM(VodPeriodListHolder holder, ResGridInfo.Grids grid, ResGridInfo.SubGrids item, int viewType, String typCd) {
        bind_VOD_BASE(holder, grid, item, viewType, typCd);
        holder.description.setText(item.expr_dy);
    }

    public void bind_VOD_CARD_1XN_LIST_DISCOUNT_ITEM(VodDiscountListHolder holder, ResGridInfo.Grids grid, ResGridInfo.SubGrids item, int viewType, String typCd) {
        bind_VOD_BASE(holder, grid, item, viewType, typCd);
        holder.description.setText(item.sale_prc);
    }

    public void bind_VOD_CARD_1XN_LIST_SALES_COMMENT_ITEM(VodSalesCommentHolder holder, ResGridInfo.Grids grid, ResGridInfo.SubGrids item, int viewType, String typCd) {
        bind_VOD_BASE(holder, grid, item, viewType, typCd);
        // The sales comment belongs to the card, not the item; a null card gives an empty text.
        holder.description.setText(grid != null ? grid.sales_comment : "");
    }

    public void bind_VOD_1XN_LIST_BROAD_CAST_DATE_ITEM(VodBroadcastDateHolder holder, ResGridInfo.Grids grid, ResGridInfo.SubGrids item, int viewType, String typCd) {
        bind_VOD_BASE(holder, grid, item, viewType, typCd);
        holder.description.setText(item.org_dy);
    }

    public void bind_VOD_SPECIAL_1X1_GRID_ITEM(VodSpecialGridHolder holder, HomeSpecialItem item, int viewType) {
        // A special grid item knows its card through getGrid(); no typCd is passed, so its landing
        // gets a null target id.
        bind_VOD_BASE(holder, item.getGrid(), (ResGridInfo.SubGrids) item.getData(), viewType, null);
    }

    public void bind_CLIP_BASE(ClipBaseHolder holder, ResGridInfo.Grids grid, ResGridInfo.SubGrids item, int viewType) {
        holder.title.setText(item.clip_title);
        loadImage(holder.thumb, firstThumb(item.thum_info_half), false, viewType);
        // Clip items always land with target id 2, whatever the card's typ_cd.
        setLanding(holder.itemView, item.call_type, item.call_object, "2");
    }

    public void bind_CLIP_SPECIAL_1X1_GRID_ITEM(ClipSpecialGridHolder holder, HomeSpecialItem item, int viewType) {
        bind_CLIP_BASE(holder, item.getGrid(), (ResGridInfo.SubGrids) item.getData(), viewType);
    }

    public void bind_CLIP_TILE_MAIN(ClipTileMainHolder holder, ResGridInfo.Grids grid, int viewType) {
        // The clip tile's main row is drawn from the card itself: its title, card image and card
        // call.
        holder.title.setText(grid.card_title);
        loadImage(holder.thumb, grid.card_img_half, false, viewType);
        setLanding(holder.itemView, grid.call_type, grid.call_object, "2");
    }

    public void bind_ETC_TEXT(EtcTextHolder holder, HomeGridItem item, int viewType) {
        ResGridInfo.SubGrids subGrid = (ResGridInfo.SubGrids) item.getData();
        holder.text.setText(subGrid.title);
        // Text, button and image rows take the landing target from the item's own obj_typ_cd
        // rather than a fixed type.
        setLanding(holder.itemView, subGrid.call_type, subGrid.call_object, subGrid.obj_typ_cd);
    }

    public void bind_ETC_BTN(EtcButtonHolder holder, HomeGridItem item, int viewType) {
        ResGridInfo.SubGrids subGrid = (ResGridInfo.SubGrids) item.getData();
        holder.text.setText(subGrid.btn_name);
        setLanding(holder.itemView, subGrid.call_type, subGrid.call_object, subGrid.obj_typ_cd);
    }

    public void bind_ETC_IMAGE(EtcImageHolder holder, HomeImageItem item, int viewType) {
        ResGridInfo.SubGrids subGrid = (ResGridInfo.SubGrids) item.getData();
        // i_img is loaded through the thumbnail map, never as a poster.
        loadImage(holder.image, subGrid.i_img, false, viewType);
        setLanding(holder.itemView, subGrid.call_type, subGrid.call_object, subGrid.obj_typ_cd);
    }

    private void setLanding(View view, final String landingType, final String landingData, final String targetId) {
        // setOnClickListener replaces the listener of a recycled view, so each tap uses the values
        // bound last; the strings are captured at bind time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                landingHandler.move(landingType, landingData, targetId);
            }
        });
    }

    /**
     * The view type must be in the map of its kind (poster or thumbnail), which sizes the path.
     * An empty path loads nothing but the default image.
     */
    private void loadImage(ImageView view, String path, boolean poster, int viewType) {
        // The poster flag picks the builder; both get viewType for the size and an empty third
        // argument.
        String url = poster ? ImageLoader.makePosterUrlByHomeItemType(path, viewType, "") : ImageLoader.makeThumbnailUrlByHomeItemType(path, viewType, "");
        // Only a non-empty built URL gets the server prefix; otherwise an empty string goes to
        // loadImage with default_poster_newbrand as fallback.
        ImageLoader.loadImage(view, TextUtils.isEmpty(url) ? "" : ImageLoader.makeFullImageUrl(imageServer, url), R.drawable.default_poster_newbrand);
    }

    private static String firstThumb(List<ResGridInfo.ThumInfo> thumbs) {
        // Uses only the first entry's value; null for a null or empty list.
        return thumbs == null || thumbs.isEmpty() ? null : thumbs.get(0).value;
    }

    /**
     * The items of a list card, each as the small flicking item (or, in a special card, the
     * special grid item) of the card's content type (typ_cd: "4" live, "2" clip, else VOD).
     */
    private class GridListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The card whose grids are the list items; special picks grid holders over flicking ones.
         */
        private ResGridInfo.Grids grid;
        private boolean special;

        GridListAdapter(ResGridInfo.Grids grid, boolean special) {
            this.grid = grid;
            this.special = special;
        }

        @Override
        public int getItemViewType(int position) {
            // The type depends only on the card, so every item in one list has the same view type;
            // for example a live card gives 206, or 301 when special.
            if ("4".equals(grid.typ_cd)) {
                return special ? 301 : 206;
            } else if ("2".equals(grid.typ_cd)) {
                return special ? 326 : 232;
            }
            // Any typ_cd other than 4 or 2, null included, is treated as VOD: 215, or 307 when
            // special.
            return special ? 307 : 215;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case 301:
                    return new LiveSpecialGridHolder(inflater.inflate(R.layout.live_special_1x1_grid_item, parent, false), activity, viewType);
                case 206:
                    return new LiveNx1SmallHolder(inflater.inflate(R.layout.live_nx1_flicking_landscape_small_item, parent, false), activity, viewType);
                case 326:
                    return new ClipSpecialGridHolder(inflater.inflate(R.layout.clip_special_1x1_grid_item, parent, false), activity, viewType);
                case 232:
                    return new ClipNx1SmallHolder(inflater.inflate(R.layout.clip_nx1_flicking_landscape_small_item, parent, false), activity, viewType);
                case 307:
                    return new VodSpecialGridHolder(inflater.inflate(R.layout.vod_special_1x1_grid_item, parent, false), activity, viewType);
                // 215 has no case of its own and reaches the portrait VOD holder through default.
                default:
                    return new VodNx1PortraitHolder(inflater.inflate(R.layout.vod_nx1_flicking_portrait_item, parent, false), activity, viewType);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ResGridInfo.SubGrids item = grid.grids.get(position);
            // Dispatch is by holder class, not view type: live holders, clip holders, and
            // everything else as VOD with the card's typ_cd as landing target.
            if (holder instanceof LiveBaseHolder) {
                bind_LIVE_BASE((LiveBaseHolder) holder, grid, item, holder.getItemViewType());
            } else if (holder instanceof ClipBaseHolder) {
                bind_CLIP_BASE((ClipBaseHolder) holder, grid, item, holder.getItemViewType());
            } else {
                bind_VOD_BASE((VodBaseHolder) holder, grid, item, holder.getItemViewType(), grid.typ_cd);
            }
        }

        @Override
        public int getItemCount() {
            // A null grids list counts as empty, so onBindViewHolder is never asked to read from
            // it.
            return grid.grids == null ? 0 : grid.grids.size();
        }
    }
}
