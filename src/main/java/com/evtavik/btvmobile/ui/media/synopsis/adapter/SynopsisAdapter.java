/*
 * Feeds the synopsis screen's RecyclerView from a list of HomeContentItem rows, and each row names
 * its own view type. Types 1 to 7 are synopsis sections served by BaseViewHolder subclasses, which
 * bind themselves from the shared items list. Other codes reuse the home card holders and are
 * bound through a HomeCardBinder created on first need. The info row attaches child fragments into
 * the host's containers once, the comment row rebuilds its child views from a CommentListResponse
 * on every bind, and the related-clip row loads further pages while the user scrolls. Most clicks
 * are routed to the host SynopsisFragment as the shared click listener.
 */
package com.evtavik.btvmobile.ui.media.synopsis.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.data.MenuType;
import com.evtavik.btvmobile.comment2.CommentListResponse;
import com.evtavik.btvmobile.comment2.CommentItem;
import com.evtavik.btvmobile.comment2.CommentNotice;
import com.evtavik.btvmobile.server.content.CornerContentItem;
import com.evtavik.btvmobile.server.metadata.ClipSeriesPage;
import com.evtavik.btvmobile.server.content.ClipItem2;
import com.evtavik.btvmobile.server.retrofit.model.network.xpg.response.ResGridInfo;
import com.evtavik.btvmobile.ui.browser.WebBrowserActivity;
import com.evtavik.btvmobile.ui.home.card.HomeCardBinder;
import com.evtavik.btvmobile.ui.home.card.item.HomeContentItem;
import com.evtavik.btvmobile.ui.home.card.item.HomeGridItem;
import com.evtavik.btvmobile.ui.home.card.item.HomeImageItem;
import com.evtavik.btvmobile.ui.home.card.item.HomeListItem;
import com.evtavik.btvmobile.ui.home.card.item.HomeSpecialItem;
import com.evtavik.btvmobile.ui.home.card.item.HomeTitleItem;
import com.evtavik.btvmobile.ui.home.card.item.HomeViewMoreItem;
import com.evtavik.btvmobile.ui.home.card.holder.clip.ClipBaseHolder;
import com.evtavik.btvmobile.ui.home.card.holder.clip.ClipGrid2xnHolder;
import com.evtavik.btvmobile.ui.home.card.holder.clip.ClipGridHolder;
import com.evtavik.btvmobile.ui.home.card.holder.clip.ClipListHolder;
import com.evtavik.btvmobile.ui.home.card.holder.clip.ClipNx1BigHolder;
import com.evtavik.btvmobile.ui.home.card.holder.clip.ClipNx1SmallHolder;
import com.evtavik.btvmobile.ui.home.card.holder.clip.ClipSpecialGridHolder;
import com.evtavik.btvmobile.ui.home.card.holder.clip.ClipTileMainHolder;
import com.evtavik.btvmobile.ui.home.card.holder.common.CommonBottomHolder;
import com.evtavik.btvmobile.ui.home.card.holder.common.CommonListHolder;
import com.evtavik.btvmobile.ui.home.card.holder.common.CommonTitleHolder;
import com.evtavik.btvmobile.ui.home.card.holder.common.CommonTopHolder;
import com.evtavik.btvmobile.ui.home.card.holder.common.CommonViewMoreHolder;
import com.evtavik.btvmobile.ui.home.card.holder.common.SpecialListHolder;
import com.evtavik.btvmobile.ui.home.card.holder.etc.EtcButtonHolder;
import com.evtavik.btvmobile.ui.home.card.holder.etc.EtcImageHolder;
import com.evtavik.btvmobile.ui.home.card.holder.etc.EtcTextHolder;
import com.evtavik.btvmobile.ui.home.card.holder.live.Live2xnGridHolder;
import com.evtavik.btvmobile.ui.home.card.holder.live.LiveBaseHolder;
import com.evtavik.btvmobile.ui.home.card.holder.live.LiveGridItemHolder;
import com.evtavik.btvmobile.ui.home.card.holder.live.LiveListHolder;
import com.evtavik.btvmobile.ui.home.card.holder.live.LiveNx1BigHolder;
import com.evtavik.btvmobile.ui.home.card.holder.live.LiveNx1SmallHolder;
import com.evtavik.btvmobile.ui.home.card.holder.live.LiveSpecialGridHolder;
import com.evtavik.btvmobile.ui.home.card.holder.vod.Vod3xnGridHolder;
import com.evtavik.btvmobile.ui.home.card.holder.vod.VodBaseHolder;
import com.evtavik.btvmobile.ui.home.card.holder.vod.VodBroadcastDateHolder;
import com.evtavik.btvmobile.ui.home.card.holder.vod.VodDiscountListHolder;
import com.evtavik.btvmobile.ui.home.card.holder.vod.VodGridHolder;
import com.evtavik.btvmobile.ui.home.card.holder.vod.VodListBaseHolder;
import com.evtavik.btvmobile.ui.home.card.holder.vod.VodListHolder;
import com.evtavik.btvmobile.ui.home.card.holder.vod.VodNx1LandscapeHolder;
import com.evtavik.btvmobile.ui.home.card.holder.vod.VodNx1PortraitHolder;
import com.evtavik.btvmobile.ui.home.card.holder.vod.VodPeriodListHolder;
import com.evtavik.btvmobile.ui.home.card.holder.vod.VodSalesCommentHolder;
import com.evtavik.btvmobile.ui.home.card.holder.vod.VodSpecialGridHolder;
import com.evtavik.btvmobile.ui.media.MediaActivity;
import com.evtavik.btvmobile.ui.media.synopsis.ClipInfoFragment;
import com.evtavik.btvmobile.ui.media.synopsis.SynopContentsFragment;
import com.evtavik.btvmobile.ui.media.synopsis.SynopsisFragment;
import com.evtavik.btvmobile.ui.media.synopsis.VodInfoFragment;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.UrlUtil;
import com.evtavik.btvmobile.util.tracer.Tracer;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SynopsisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Ways more comments can be opened. NONE means no button. ADD applies when exactly a full
     * default page is shown and more exist. WHOLE applies when more exist and any other count is
     * shown. The chosen value becomes the more button's tag.
     */
    public static final int COMMENT_MORE_KIND_NONE = -1;
    public static final int COMMENT_MORE_KIND_ADD = 10;
    public static final int COMMENT_MORE_KIND_WHOLE = 11;
    /**
     * Size of a full first page of comments; VH_Comment.bindView compares the received comment
     * count with it to choose ADD over WHOLE.
     */
    public static final int DEFAULT_COMMENT_DISPLAY_COUNT = 5;

    /**
     * Created on the first bind of a row that is not a BaseViewHolder, and reused after that.
     */
    private HomeCardBinder binder;
    private Context context;
    /**
     * Holds the caller's list itself, not a copy, so whoever changes it must notify the adapter
     * afterwards.
     */
    private ArrayList<HomeContentItem> items;
    private LayoutInflater inflater;
    /**
     * The host's child fragment manager; SynopsisInfoHolder adds the info and contents fragments
     * through it.
     */
    private FragmentManager fragmentManager;
    private SynopsisFragment fragment;

    /**
     * Synopsis-specific view types. getItemViewType returns the item's own type, so every item
     * must carry one of these or one of the home card codes handled below.
     */
    public static final int TYPE_INFO_VIEW = 1;
    public static final int TYPE_VOD_INFO = 2;
    public static final int TYPE_CLIP_INFO = 3;
    public static final int TYPE_VOD_CORNER = 4;
    public static final int TYPE_CLIP_RELATION = 5;
    public static final int TYPE_COMMENT = 6;
    public static final int TYPE_BOTTOM = 7;

    /**
     * Keeps the host fragment for context, child fragments and click handling. The fragment must
     * already have a context at this point, because the inflater is fetched from it.
     */
    public SynopsisAdapter(SynopsisFragment fragment, ArrayList<HomeContentItem> items) {
        this.fragment = fragment;
        this.context = this.fragment.getContext();
        this.items = items;
        this.fragmentManager = fragment.getChildFragmentManager();
        inflater = (LayoutInflater) fragment.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemViewType(int position) {
        // Both creation and binding follow this value, so an item's type must match the data class
        // its bind path casts to. For example, the VOD list codes need a HomeGridItem.
        int itemViewType = items.get(position).getViewType();

        return itemViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        View view = null;

        // Types 1 to 7 get synopsis holders, and codes from 101 upward get the home card holder
        // and layout for that code. An unknown code falls back to the first common bottom card, so
        // this method never returns null.
        switch (viewType) {
            case TYPE_INFO_VIEW: {
                view = inflater.inflate(R.layout.content_item_synopsis, parent, false);

                holder = new VH_InfoView(view);
            }
            break;

            case TYPE_VOD_INFO:
            case TYPE_CLIP_INFO: {
                // The info rows have no layout of their own. A bare View, hidden by the holder's
                // constructor, stands in for the row, while the real content is added as child
                // fragments into the host's containers.
                holder = new SynopsisInfoHolder(new View(context));
            }
            break;

            case TYPE_VOD_CORNER: {
                // Corner contents and related clips inflate the same horizontal card layout; only
                // the holder differs.
                view = inflater.inflate(R.layout.content_item_vod_1xn_flicking_card, parent, false);

                holder = new VH_CornerContents(view);
            }
            break;

            case TYPE_CLIP_RELATION: {
                view = inflater.inflate(R.layout.content_item_vod_1xn_flicking_card, parent, false);

                holder = new VH_RelationClip(view);
            }
            break;
            case TYPE_COMMENT: {
                view = inflater.inflate(R.layout.content_item_synop_comment, parent, false);

                holder = new VH_Comment(view);
            }
            break;
            case TYPE_BOTTOM: {
                view = inflater.inflate(R.layout.content_item_synop_divider, parent, false);

                // The bottom divider needs no data, so the plain BaseViewHolder with its empty
                // bindView is enough.
                holder = new BaseViewHolder(view);
            }
            break;


            case 101: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_common_title, parent, false);
                holder = new CommonTitleHolder(view);
            }
            break;

            case 111: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_common_view_more, parent, false);
                holder = new CommonViewMoreHolder(view);
            }
            break;

            case 121: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_common_list_1, parent, false);
                // CommonListHolder receives the view type, so one holder class serves the three
                // list layouts for codes 121 to 123.
                holder = new CommonListHolder(view, fragment.getBaseActivity(), null, viewType);
            }
            break;

            case 122: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_common_list_2, parent, false);
                holder = new CommonListHolder(view, fragment.getBaseActivity(), null, viewType);
            }
            break;

            case 123: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_common_list_3, parent, false);
                holder = new CommonListHolder(view, fragment.getBaseActivity(), null, viewType);
            }
            break;

            case 131: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_common_top, parent, false);
                holder = new CommonTopHolder(view);
            }
            break;

            case 141: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_common_bottom_1, parent, false);
                holder = new CommonBottomHolder(view);
            }
            break;

            case 142: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_common_bottom_2, parent, false);
                holder = new CommonBottomHolder(view);
            }
            break;

            case 143: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_common_bottom_3, parent, false);
                holder = new CommonBottomHolder(view);
            }
            break;

            case 144: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_common_bottom_3, parent, false);
                holder = new CommonBottomHolder(view);
            }
            break;

            case 201:
            case 202: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_1x1_grid_item, parent, false);
                holder = new LiveGridItemHolder(view, fragment.getBaseActivity(), viewType);
            }
            break;

            case 203: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_2xn_grid_item, parent, false);
                holder = new Live2xnGridHolder(view, fragment.getBaseActivity(), viewType);
            }
            break;

            case 204: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_1xn_list_base_item, parent, false);
                holder = new LiveListHolder(view);
            }
            break;

            case 205: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_nx1_flicking_landscape_big_item, parent, false);
                holder = new LiveNx1BigHolder(view, parent.getContext(), viewType);
            }
            break;

            case 206: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_nx1_flicking_landscape_small_item, parent, false);
                holder = new LiveNx1SmallHolder(view, parent.getContext(), viewType);
            }
            break;
            // Several codes share one layout and holder class here; the holder receives viewType
            // so it can tell them apart.
            case 207:
            case 208:
            case 216:
            case 217: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vod_1x1_grid_item, parent, false);
                holder = new VodGridHolder(view, fragment.getBaseActivity(), viewType);
            }
            break;
            case 209:
            case 218: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vod_3xn_grid_item, parent, false);
                holder = new Vod3xnGridHolder(view, parent.getContext(), viewType);
            }
            break;

            case 210:
            case 219: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vod_1xn_list_base_item, parent, false);
                holder = new VodListHolder(view);
            }
            break;

            case 211:
            case 220: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vod_1xn_list_base_item, parent, false);
                holder = new VodPeriodListHolder(view);
            }
            break;

            case 212:
            case 221: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vod_1xn_list_base_item, parent, false);
                holder = new VodDiscountListHolder(view);
            }
            break;

            case 213:
            case 223: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vod_1xn_list_base_item, parent, false);
                holder = new VodSalesCommentHolder(view);
            }
            break;

            case 214:
            case 224: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vod_nx1_flicking_landscape_item, parent, false);
                holder = new VodNx1LandscapeHolder(view, parent.getContext(), viewType);
            }
            break;

            case 215:
            case 225: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vod_nx1_flicking_portrait_item, parent, false);
                holder = new VodNx1PortraitHolder(view, parent.getContext(), viewType);
            }
            break;

            case 222: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vod_1xn_list_base_item, parent, false);
                holder = new VodBroadcastDateHolder(view);
            }
            break;

            case 226:
            case 227:
            {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.clip_1x1_grid_item, parent, false);
                holder = new ClipGridHolder(view, parent.getContext(), viewType);
            }
            break;

            case 228: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.clip_2xn_grid_item, parent, false);
                holder = new ClipGrid2xnHolder(view, parent.getContext(), viewType);
            }
            break;

            case 229: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.clip_tile_main, parent, false);
                holder = new ClipTileMainHolder(view, parent.getContext(), viewType);
            }
            break;

            case 230: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.clip_1xn_list_base_item, parent, false);
                holder = new ClipListHolder(view);
            }
            break;

            case 231: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.clip_nx1_flicking_landscape_big_item, parent, false);
                holder = new ClipNx1BigHolder(view, parent.getContext(), viewType);
            }
            break;

            case 232: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.clip_nx1_flicking_landscape_small_item, parent, false);
                holder = new ClipNx1SmallHolder(view, parent.getContext(), viewType);
            }
            break;

            case 233:
            case 234: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.etc_1x1_text_item, parent, false);
                holder = new EtcTextHolder(view);
            }
            break;

            case 235: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.etc_3xn_button_item, parent, false);
                holder = new EtcButtonHolder(view);
            }
            break;

            case 236: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.etc_1x1_image_item, parent, false);
                holder = new EtcImageHolder(view, parent.getContext());
            }
            break;

            case 301:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_special_1x1_grid_item, parent, false);
                holder = new LiveSpecialGridHolder(view, parent.getContext(), viewType);
            break;
            // Four special codes share SpecialListHolder, which is told the exact code it was
            // created for.
            case 305:
            case 314:
            case 324:
            case 331:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.special_card_list, parent, false);
                holder = new SpecialListHolder(view, fragment.getBaseActivity(), null, viewType);
            break;
            case 307:
            case 316:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vod_special_1x1_grid_item, parent, false);
                holder = new VodSpecialGridHolder(view, parent.getContext(), viewType);
            break;
            case 326:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.clip_special_1x1_grid_item, parent, false);
                holder = new ClipSpecialGridHolder(view, parent.getContext(), viewType);
            break;

            default:
                // Fallback for any code not listed, so an unexpected type still gets a holder.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_common_bottom_1, parent, false);
                holder = new CommonBottomHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Synopsis holders go to their own bindView, which reads items by position; every other
        // holder goes through the switch below.
        if (holder instanceof BaseViewHolder) {
            BaseViewHolder baseHolder = (BaseViewHolder) holder;

            baseHolder.bindView(position);
        } else {

            int viewType = getItemViewType(position);

            // Built lazily with the base activity the home card holders use.
            if (binder == null) {
                binder = new HomeCardBinder(fragment.getBaseActivity(), null);
            }

            // Each cast assumes onCreateViewHolder built the matching holder for the same code, so
            // if the two switches drift apart the cast throws ClassCastException. Codes with no
            // case here, such as 131, 141 to 144, 205 and 206, keep their views as created.
            switch (viewType) {
                case 101:
                    binder.bind_COMMON_TITLE(((CommonTitleHolder) holder), (HomeTitleItem) getItem(position));
                    break;

                case 111:
                    binder.bind_COMMON_VIEW_MORE(((CommonViewMoreHolder) holder), (HomeViewMoreItem) getItem(position));
                    break;

                case 121:
                case 122:
                case 123: {
                    binder.bind_COMMON_LIST(((CommonListHolder) holder), (HomeListItem) getItem(position), viewType);
                }
                break;

                case 201:
                case 202:
                case 203:
                case 204: {
                    // The live, VOD and clip cases pass the item's grid plus its data cast to
                    // ResGridInfo.SubGrids, so items of these types must hold a SubGrids object.
                    binder.bind_LIVE_BASE(((LiveBaseHolder) holder), getItem(position).getGrid(), (ResGridInfo.SubGrids) getItem(position).getData(), viewType);
                }
                break;

                case 207:
                case 208:
                case 209:
                case 214:
                case 215:
                case 216:
                case 217:
                case 218:
                case 224:
                case 225: {
                    // The VOD cases also read typCd, so these items must be HomeGridItem
                    // instances.
                    binder.bind_VOD_BASE(((VodBaseHolder) holder), getItem(position).getGrid(), (ResGridInfo.SubGrids) getItem(position).getData(), viewType, ((HomeGridItem) getItem(position)).typCd);
                }
                break;

                case 210:
                case 219: {
                    binder.bind_VOD_LIST_BASE(((VodListBaseHolder) holder), getItem(position).getGrid(), (ResGridInfo.SubGrids) getItem(position).getData(), viewType, ((HomeGridItem) getItem(position)).typCd);
                }
                break;

                case 211:
                case 220: {
                    binder.bind_VOD_CARD_1XN_LIST_PERIOD_ITEM(((VodPeriodListHolder) holder), getItem(position).getGrid(), (ResGridInfo.SubGrids) getItem(position).getData(), viewType, ((HomeGridItem) getItem(position)).typCd);
                }
                break;

                case 212:
                case 221: {
                    binder.bind_VOD_CARD_1XN_LIST_DISCOUNT_ITEM(((VodDiscountListHolder) holder), getItem(position).getGrid(), (ResGridInfo.SubGrids) getItem(position).getData(), viewType, ((HomeGridItem) getItem(position)).typCd);
                }
                break;

                case 213:
                case 223: {
                    binder.bind_VOD_CARD_1XN_LIST_SALES_COMMENT_ITEM(((VodSalesCommentHolder) holder), getItem(position).getGrid(), (ResGridInfo.SubGrids) getItem(position).getData(), viewType, ((HomeGridItem) getItem(position)).typCd);
                }
                break;

                case 222: {
                    binder.bind_VOD_1XN_LIST_BROAD_CAST_DATE_ITEM(((VodBroadcastDateHolder) holder), getItem(position).getGrid(), (ResGridInfo.SubGrids) getItem(position).getData(), viewType, ((HomeGridItem) getItem(position)).typCd);
                }
                break;

                case 226:
                case 227:
                case 228:
                case 230:
                case 231:
                case 232: {
                    binder.bind_CLIP_BASE(((ClipBaseHolder) holder), getItem(position).getGrid(), (ResGridInfo.SubGrids) getItem(position).getData(), viewType);
                }
                break;

                case 229: {
                    // The tile main card takes a whole ResGridInfo.Grids rather than one SubGrids.
                    binder.bind_CLIP_TILE_MAIN(((ClipTileMainHolder) holder), (ResGridInfo.Grids) getItem(position).getData(), viewType);
                }
                break;

                case 233:
                case 234: {
                    binder.bind_ETC_TEXT(((EtcTextHolder) holder), (HomeGridItem) getItem(position), viewType);
                }
                break;

                case 235: {
                    binder.bind_ETC_BTN(((EtcButtonHolder) holder), (HomeGridItem) getItem(position), viewType);
                }
                break;

                case 236: {
                    binder.bind_ETC_IMAGE(((EtcImageHolder) holder), (HomeImageItem) getItem(position), viewType);
                }
                break;

                case 301: {
                    binder.bind_LIVE_SPECIAL_1X1_GRID_ITEM((LiveSpecialGridHolder) holder, (HomeSpecialItem) getItem(position), viewType);
                }
                break;

                case 305:
                case 314:
                case 324:
                case 331:
                    binder.bind_SPECIAL_LIST((SpecialListHolder) holder, (HomeSpecialItem) getItem(position), viewType);
                    break;

                case 307:
                case 316:
                    binder.bind_VOD_SPECIAL_1X1_GRID_ITEM((VodSpecialGridHolder) holder, (HomeSpecialItem) getItem(position), viewType);
                    break;

                case 326:
                    binder.bind_CLIP_SPECIAL_1X1_GRID_ITEM((ClipSpecialGridHolder) holder, (HomeSpecialItem) getItem(position), viewType);
                    break;

                default: {

                }
                break;
            }
        }
    }

    /**
     * Returns null only when there is no list at all; an out-of-range position still throws from
     * ArrayList.get.
     */
    public HomeContentItem getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Adds horizontal gaps in the corner and related-clip lists. The first item gets the full
     * spacing on its left, the last item gets it on its right, and every other item gets half of
     * it on its right. With 10 dp, neighbours sit 5 dp apart with 10 dp at each end. Integer
     * halving drops a remainder, so 25 px gives 12 px gaps.
     */
    private class SpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public SpacingDecoration(final Context context, final int DpSpacing) {
            super();
            // Converted from dp to pixels once, when the decoration is created.
            spacing = MTVUtils.changeDP2Pixel(context, DpSpacing);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // A view being removed can report NO_POSITION (-1). That value matches neither end in
            // a non-empty list, so such a view gets only the half gap.
            int pos = parent.getChildAdapterPosition(view);
            int totalCount = parent.getAdapter().getItemCount();
            if (pos == 0) {
                outRect.left = spacing;
            }
            if (pos == totalCount - 1) {
                outRect.right = spacing;
            } else {
                outRect.right = spacing / 2;
            }
        }

    }

    /**
     * Base for the synopsis rows. bindView is empty here for subclasses to override, and
     * onBindViewHolder calls it with the adapter position.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind runs here, so a subclass constructor can use its bound fields right
            // after super(itemView).
            ButterKnife.bind(this, itemView);
        }

        public void bindView(int position) {
        }
    }


    /**
     * Comment section row. On each bind it shows a total count, a failure or empty state, the
     * first notice, the received comments and an optional more button, all built as child views of
     * mListLayout.
     */
    public class VH_Comment extends BaseViewHolder {
        @Bind(R.id.synop_comment_title)
        View mCommentTitle;
        @Bind(R.id.synop_comment_total)
        TextView mTotal;
        @Bind(R.id.synop_comment_refresh)
        View mBtnRefresh;
        @Bind(R.id.synop_comment_btn_write)
        View mBtnWrite;
        @Bind(R.id.synop_comment_list_divider)
        View mDivider;
        @Bind(R.id.synop_comment_list_layout)
        LinearLayout mListLayout;
        @Bind(R.id.synop_comment_empty_layout)
        View mEmptyLayout;
        @Bind(R.id.synop_comment_failure_layout)
        View mFailureLayout;

        /**
         * Title, refresh and write clicks all go to the host fragment's shared click handler.
         */
        public VH_Comment(View itemView) {
            super(itemView);
            mCommentTitle.setOnClickListener(fragment);
            mBtnRefresh.setOnClickListener(fragment);
            mBtnWrite.setOnClickListener(fragment);
        }

        @Override
        public void bindView(int position) {
            super.bindView(position);

            // Null data is shown as the failure state: the failure layout replaces the list and
            // the total reads 0.
            if (items.get(position).getData() == null) {
                mTotal.setText("0");
                mFailureLayout.setVisibility(View.VISIBLE);
                mEmptyLayout.setVisibility(View.GONE);
                mDivider.setVisibility(View.VISIBLE);
                mListLayout.setVisibility(View.GONE);
            } else {
                CommentListResponse info = (CommentListResponse) items.get(position).getData();
                // A null list counts as empty, so a response with neither list still shows the
                // empty layout.
                int noticeCount = info.noticeList == null ? 0 : info.noticeList.size();
                int commentCount = info.commentList == null ? 0 : info.commentList.size();

                // Totals above 999,999 are capped. For example, 1,234,567 shows as 999,999+, while
                // 12345 is formatted with grouping as 12,345.
                String total = info.totalCount > 999999 ? "999,999+" : new DecimalFormat("#,###").format(info.totalCount);
                mTotal.setText(total);
                mFailureLayout.setVisibility(View.GONE);
                mListLayout.setVisibility((View.VISIBLE));
                // The holder is recycled, so views added by an earlier bind are removed first;
                // otherwise rows from each bind would pile up.
                mListLayout.removeAllViews();
                // The divider is hidden only when comments exist and no notice is present. It
                // shows for an empty list and whenever a notice row is added.
                if (commentCount != 0 && noticeCount == 0) {
                    mDivider.setVisibility(View.GONE);
                } else {
                    mDivider.setVisibility(View.VISIBLE);
                }

                // Only the first notice is shown, even if more are sent.
                if (noticeCount > 0) {
                    View notice = createNoticeView(info.noticeList.get(0));
                    mListLayout.addView(notice);
                }

                if (commentCount == 0) {
                    mEmptyLayout.setVisibility(View.VISIBLE);
                } else {
                    mEmptyLayout.setVisibility(View.GONE);

                    // When the server reports more, exactly five shown rows means the first page
                    // is full, so the button adds more (ADD); any other count opens the whole list
                    // (WHOLE). For example, 5 comments with hasMore give ADD, 3 with hasMore give
                    // WHOLE, and without hasMore the mode is NONE and no button is added.
                    int moreMode = COMMENT_MORE_KIND_NONE;
                    if (info.hasMore) {
                        if (commentCount == DEFAULT_COMMENT_DISPLAY_COUNT) {
                            moreMode = COMMENT_MORE_KIND_ADD;
                        } else {
                            moreMode = COMMENT_MORE_KIND_WHOLE;
                        }
                    }
                    boolean hasMore = (COMMENT_MORE_KIND_NONE != moreMode);

                    for (int index = 0; index < commentCount; index++) {
                        boolean isLast = (index == commentCount - 1);
                        // hasMore and isLast decide the last row's bottom divider in
                        // createCommentView.
                        View commentView = createCommentView(info.commentList.get(index), index, hasMore, isLast);
                        mListLayout.addView(commentView);
                    }

                    if (hasMore) {
                        View moreBtn = createMoreButton(moreMode);
                        mListLayout.addView(moreBtn);
                    }
                }
            }
        }

        /**
         * Inflates a notice row. The link area and its divider are shown only for a non-null
         * linkType other than NONE. The notice is stored as the link's tag so the click listener
         * can read it back from the clicked view.
         */
        private View createNoticeView(CommentNotice notice) {
            View view = inflater.inflate(R.layout.layout_comment_notice_item, null);
            view.findViewById(R.id.comment_noti_item_layout);
            TextView content = (TextView) view.findViewById(R.id.comment_noti_item_text);
            View devider = (View) view.findViewById(R.id.view_devider);

            LinearLayout ll_link = (LinearLayout) view.findViewById(R.id.ll_event_link);

            if(notice.linkType == null || notice.linkType == BtvCodeEnums.LinkType.NONE){
                devider.setVisibility(View.GONE);
                ll_link.setVisibility(View.GONE);
            }else {
                devider.setVisibility(View.VISIBLE);
                ll_link.setVisibility(View.VISIBLE);
            }

            content.setText(notice.content);

            ll_link.setTag(notice);
            ll_link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommentNotice noticeItemData = (CommentNotice) view.getTag();
                    // A click does nothing without a non-empty linkUrl. INLINK opens the in-app
                    // WebBrowserActivity with a fixed menu title and the converted url. OUTLINK
                    // hands the converted url to an ACTION_VIEW intent. Any other link type is
                    // ignored.
                    if (noticeItemData != null && noticeItemData.linkUrl != null && noticeItemData.linkUrl.length() > 0) {
                        MTVUtils.print("url : "+noticeItemData.linkUrl);

                        if (noticeItemData.linkType == BtvCodeEnums.LinkType.INLINK) {
                            Intent intent = new Intent(context, WebBrowserActivity.class);
                            intent.putExtra("title", MenuType.getMenuString(4));
                            intent.putExtra("url", UrlUtil.convertOksusuUrl(noticeItemData.linkUrl));
                            context.startActivity(intent);
                        } else if (noticeItemData.linkType == BtvCodeEnums.LinkType.OUTLINK) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(UrlUtil.convertOksusuUrl(noticeItemData.linkUrl)));
                            context.startActivity(intent);
                        }
                    }
                }
            });

            return view;
        }

        /**
         * Builds one comment row. The single parameter receives the section's hasMore flag and
         * bottom receives whether the row is last, while index only affects spacing. Own comments
         * swap report for modify and may be highlighted, blinded comments lose their edit actions,
         * and counts are capped for display.
         */
        private View createCommentView(CommentItem comment, int index, boolean single, boolean bottom) {
            View view = inflater.inflate(R.layout.layout_comment_item, null);
            TextView title = (TextView) view.findViewById(R.id.comment_item_title);
            View delete = view.findViewById(R.id.comment_item_delete);
            View gmCommentWrap = view.findViewById(R.id.comment_item_gm_comment_wrapper);
            TextView gmComment = (TextView) view.findViewById(R.id.comment_item_gm_comment);
            View recommendWrap = view.findViewById(R.id.comment_item_recommend_flag);
            TextView commentText = (TextView) view.findViewById(R.id.comment_item_comment);
            TextView date = (TextView) view.findViewById(R.id.comment_item_date);
            TextView reply = (TextView) view.findViewById(R.id.comment_item_reply);
            View divider = view.findViewById(R.id.comment_item_report_divider);
            View report = view.findViewById(R.id.comment_item_report);
            View modify = view.findViewById(R.id.comment_item_modify);
            View like = view.findViewById(R.id.comment_item_recommend);
            TextView recommend = (TextView) view.findViewById(R.id.comment_item_recommend_cnt);
            View bottomDivider = view.findViewById(R.id.comment_item_bottom_divider);

            RelativeLayout.LayoutParams deleteParams = (RelativeLayout.LayoutParams) delete.getLayoutParams();
            // The first row gets no top padding and its delete button keeps a zero top margin.
            // Later rows get 16 dp of top padding, and their delete button is shifted up by 5 dp.
            // Every row gets 15 dp on each side.
            if (index == 0) {
                view.setPadding(MTVUtils.changeDP2Pixel(context, 15), 0, MTVUtils.changeDP2Pixel(context, 15), 0);
                deleteParams.topMargin = 0;
            } else {
                view.setPadding(MTVUtils.changeDP2Pixel(context, 15), MTVUtils.changeDP2Pixel(context, 16), MTVUtils.changeDP2Pixel(context, 15), 0);
                deleteParams.topMargin = -MTVUtils.changeDP2Pixel(context, 5);
            }

            title.setText(comment.displayName);
            commentText.setText(comment.content);

            // When the recommend flag is shown, the content is set again through addIndentString
            // with a 34 dp indent, replacing the plain text set just above.
            if (comment.isRecommend) {
                recommendWrap.setVisibility(View.VISIBLE);
                commentText.setText(MTVUtils.addIndentString(comment.content, MTVUtils.changeDP2Pixel(context, 34)));
            } else {
                recommendWrap.setVisibility(View.GONE);
            }

            if (comment.isLike) {
                like.setSelected(true);
            } else {
                like.setSelected(false);
            }

            // Starts from every action visible; the ownership and blind checks below then hide
            // what does not apply. modify is only ever made visible here, so for other users'
            // comments it keeps its layout visibility.
            gmCommentWrap.setVisibility(View.GONE);
            delete.setVisibility(View.VISIBLE);
            report.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            like.setVisibility(View.VISIBLE);
            if (comment.isMyComment) {
                report.setVisibility(View.GONE);
                modify.setVisibility(View.VISIBLE);
                // An own comment whose number matches the fragment's most recently modified one
                // gets the highlight background; every other own comment gets the plain white
                // background.
                if (fragment.getRecentlyModifyNo() == comment.commentNo) {
                    view.setBackgroundColor(fragment.getResources().getColor(R.color.c_fffef7));
                } else {
                    view.setBackgroundColor(fragment.getResources().getColor(R.color.c_ffffff));
                }
            } else {
                delete.setVisibility(View.GONE);
            }

            // Checked after ownership, so a blinded comment loses delete, report and modify even
            // when it is the user's own, and its like button is dimmed to 40% alpha. The grey text
            // colour uses Context.getColor from API 23 (M) and Resources.getColor below it.
            if (comment.isBlind) {
                delete.setVisibility(View.GONE);
                report.setVisibility(View.GONE);
                modify.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                like.setAlpha(0.4f);
                like.setClickable(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    commentText.setTextColor(context.getColor(R.color.c_888888));
                } else {
                    commentText.setTextColor(context.getResources().getColor(R.color.c_888888));
                }
            }

            date.setText(comment.insertDate);
            // Reply counts above 999 show as 999+ after the reply label, and like counts above
            // 9,999 show as 9,999+. For example, 1500 replies show 999+, while 2500 likes show
            // 2,500.
            reply.setText("답글 " + (comment.replyCount > 999 ? "999+" : new DecimalFormat("#,###").format(comment.replyCount)));
            recommend.setText(comment.likeCount > 9999 ? "9,999+" : new DecimalFormat("#,###").format(comment.likeCount));

            // Only the last row's bottom divider changes. It is GONE when a more button follows,
            // and INVISIBLE otherwise so that it keeps its space. Other rows keep the layout's own
            // setting.
            if (bottom) {
                if (single) {
                    bottomDivider.setVisibility(View.GONE);
                } else {
                    bottomDivider.setVisibility(View.INVISIBLE);
                }
            }

            // Each action view carries the CommentItem as its tag, so the fragment's shared click
            // handler can tell which comment was hit.
            delete.setTag(comment);
            reply.setTag(comment);
            report.setTag(comment);
            modify.setTag(comment);
            like.setTag(comment);

            delete.setOnClickListener(fragment);
            reply.setOnClickListener(fragment);
            report.setOnClickListener(fragment);
            modify.setOnClickListener(fragment);
            like.setOnClickListener(fragment);

            return view;
        }

        /**
         * WHOLE uses the comment_entire wording with the icon_reply_left drawable; ADD uses the
         * plain comment wording with icon_reply_bottom. Both fill the same
         * detail_relation_more_open format string. The kind is stored as an Integer tag so the
         * fragment's click handler can tell which action was chosen.
         */
        private View createMoreButton(int moreKind) {
            View view = inflater.inflate(R.layout.content_item_synop_more_btn, null);
            TextView moreText = (TextView) view.findViewById(R.id.synop_contents_btn_more_text);

            String commentText = context.getString(R.string.comment_str);
            String commentEntire = moreKind == COMMENT_MORE_KIND_WHOLE ? context.getString(R.string.comment_entire) : commentText;
            moreText.setText(String.format(context.getString(R.string.detail_relation_more_open), commentEntire));

            View moreButton = view.findViewById(R.id.synop_contents_btn_more_icon);
            moreButton.setBackgroundResource(moreKind == COMMENT_MORE_KIND_WHOLE ? R.drawable.icon_reply_left : R.drawable.icon_reply_bottom);

            View more = view.findViewById(R.id.synop_contents_btn_more);
            more.setTag(moreKind);
            more.setOnClickListener(fragment);
            return view;
        }
    }

    /**
     * Info section row showing the comment count text.
     */
    public class VH_InfoView extends BaseViewHolder {
        @Bind(R.id.container_synopsis_section_comment_count)
        TextView mTvCommentCount;

        public VH_InfoView(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindView(int position) {
            HomeContentItem item = getItem(position);
            // Only String data changes the view. A non-empty string is displayed, and an empty one
            // hides the count. Null or non-String data leaves the view as the previous bind left
            // it.
            if (item != null && item.data instanceof String) {
                if (!TextUtils.isEmpty(String.valueOf(item.data))) {
                    mTvCommentCount.setText(String.valueOf(item.data));
                    mTvCommentCount.setVisibility(View.VISIBLE);
                } else {
                    mTvCommentCount.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Placeholder row for the VOD or clip info section. On its first successful bind it adds the
     * matching info fragment and a SynopContentsFragment into the host's containers, wires the
     * section tabs, and then shows the list.
     */
    public class SynopsisInfoHolder extends BaseViewHolder {

        private final int infoContainerId = R.id.container_synopsis_info;
        private final int contentContainerId = R.id.container_synopsis_content;
        /**
         * Set after the first attach, so later binds of this holder do not add the fragments a
         * second time.
         */
        private boolean attached = false;

        public SynopsisInfoHolder(View itemView) {
            super(itemView);
            itemView.setVisibility(View.GONE);
        }

        @Override
        public void bindView(final int position) {
            // The work is deferred through fragment.post. It is skipped if this holder already
            // attached, if isDestroyView() reports true, or if container_synopsis is missing. A
            // skipped run is only tried again on a later bind.
            fragment.post(new Runnable() {
                @Override
                public void run() {
                    if (!attached && !fragment.isDestroyView()
                            && fragment.getView().findViewById(R.id.container_synopsis) != null) {

                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // VOD rows get VodInfoFragment and clip rows get ClipInfoFragment, and
                        // both also get SynopContentsFragment. commitAllowingStateLoss does not
                        // throw after the host's state is saved, but the transaction may then be
                        // missing when that state is restored.
                        if (items.get(position).getViewType() == TYPE_VOD_INFO) {
                            transaction.add(infoContainerId, new VodInfoFragment(), null);
                            transaction.add(contentContainerId, new SynopContentsFragment(), null);
                            transaction.commitAllowingStateLoss();
                        } else if (items.get(position).getViewType() == TYPE_CLIP_INFO) {
                            transaction.add(infoContainerId, new ClipInfoFragment(), null);
                            transaction.add(contentContainerId, new SynopContentsFragment(), null);
                            transaction.commitAllowingStateLoss();
                        }
                        // Runs the commit immediately, so the fragments are already added when the
                        // view lookups that follow run.
                        fragmentManager.executePendingTransactions();
                        attached = true;
                        fragment.enabledListView();
                        View sectionLayout = fragment.getView().findViewById(R.id.container_synopsis_section_layout);
                        sectionLayout.findViewById(R.id.container_synopsis_section_synop).setOnClickListener(fragment);
                        sectionLayout.findViewById(R.id.container_synopsis_section_comment).setOnClickListener(fragment);
                        sectionLayout.findViewById(R.id.container_synopsis_section_recommend).setOnClickListener(fragment);
                        // With no recommendations, the recommend tab and its divider are hidden.
                        if (fragment.isRecommendEmpty()) {
                            sectionLayout.findViewById(R.id.container_synopsis_section_recommend_divider).setVisibility(View.GONE);
                            sectionLayout.findViewById(R.id.container_synopsis_section_recommend).setVisibility(View.GONE);
                        }
                        fragment.getView().findViewById(R.id.container_synopsis).setVisibility(View.VISIBLE);
                        // showListView runs in a second deferred step, with a delay of 200 passed
                        // to postDelayed, after the container has been made visible.
                        fragment.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fragment.showListView();
                                Tracer.i("SynopsisAdapter", "mFragment run()");
                            }
                        }, 200);
                    }
                }
            });
        }

    }

    /**
     * Horizontal list of corner contents. The inner adapter is created once per holder, and each
     * bind only replaces its data.
     */
    public class VH_CornerContents extends BaseViewHolder {

        @Bind(R.id.card_type_base_headline)
        TextView mHeadline;
        @Bind(R.id.card_type_base_title)
        TextView mTitle;
        @Bind(R.id.card_type_base_recycler_view)
        RecyclerView mListView;

        Card1xNFlickingListAdapter<CornerContentItem> adapter;

        public VH_CornerContents(View itemView) {
            super(itemView);

            // The headline text is set but hidden, so only the title shows above the list.
            mHeadline.setText(R.string.content_item_my_brand_vod_broad_main_title);
            mHeadline.setVisibility(View.GONE);

            mTitle.setText(R.string.detail_corner_view);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            mListView.setLayoutManager(linearLayoutManager);
            // With nested scrolling off, scrolling this inner list is not passed on to the outer
            // list.
            mListView.setNestedScrollingEnabled(false);
            mListView.setHasFixedSize(false);

            mListView.addItemDecoration(new SpacingDecoration(context, 10));

            adapter = new Card1xNFlickingListAdapter<>(fragment);
            mListView.setAdapter(adapter);
        }

        @Override
        public void bindView(int position) {
            MTVUtils.printTrace();
            super.bindView(position);

            // The item's data must be an ArrayList of CornerContentItem. The raw cast is
            // unchecked, so a wrong element type only fails when the inner adapter reads it.
            adapter.setData((ArrayList) items.get(position).getData());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Horizontal list of related clips that pages in 20 at a time. bindView derives the current
     * page and whether more exist from the list size. The scroll listener requests the next page
     * once the last item is fully visible, and pageHandler appends the result.
     */
    public class VH_RelationClip extends BaseViewHolder {
        @Bind(R.id.card_type_base_headline)
        TextView mHeadline;
        @Bind(R.id.card_type_base_title)
        TextView mTitle;
        @Bind(R.id.card_type_base_recycler_view)
        RecyclerView mListView;

        /**
         * After bindView this is the same ArrayList the row item holds, so appended pages also
         * land in items.
         */
        ArrayList<ClipItem2> series;
        Card1xNFlickingListAdapter<ClipItem2> adapter;
        LinearLayoutManager layoutManager;
        int currentPage;
        boolean hasMore;
        /**
         * Blocks a second request while one is outstanding; it is set before the request and
         * cleared when the handler receives the page.
         */
        boolean loading = false;


        public VH_RelationClip(View itemView) {
            super(itemView);

            mHeadline.setText(R.string.home_menu_category_cast);
            mHeadline.setVisibility(View.GONE);

            mTitle.setText(R.string.detail_relative_cast);

            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            mListView.setLayoutManager(layoutManager);
            mListView.setNestedScrollingEnabled(false);
            mListView.setHasFixedSize(false);

            mListView.addItemDecoration(new SpacingDecoration(context, 10));

            mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // onScrolled fires on every scroll step, so both flags gate the request. With
                    // 20 loaded items, a last fully visible position of 19 gives 20 == 19 + 1 and
                    // requests page currentPage + 1.
                    if (hasMore && !loading) {
                        int last = layoutManager.findLastCompletelyVisibleItemPosition();
                        if (series.size() == last + 1) {
                            // load next page
                            int nextPage = currentPage + 1;
                            // The request hands pageHandler over, so the result comes back as a
                            // message rather than a return value.
                            loading = true;
                            ((MediaActivity) fragment.getBaseActivity()).getCASTRecommendContents(pageHandler, Integer.toString(nextPage));
                        }
                    }
                }
            });

            // On press the parent is asked not to intercept, so a horizontal drag stays in this
            // list; on release the parent may intercept again. The event is then passed to the
            // list itself and always reported as handled.
            mListView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                            break;
                        case MotionEvent.ACTION_UP:
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    view.onTouchEvent(event);
                    return true;
                }
            });

            adapter = new Card1xNFlickingListAdapter<>(fragment);
            mListView.setAdapter(adapter);

        }

        /**
         * Bound to the Looper of the thread that creates the holder. Only message code 10231 is
         * handled: it appends the page and then clears loading.
         */
        private Handler pageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 10231:
                        appendSeries((ClipSeriesPage) msg.obj);
                        loading = false;
                        break;
                }
            }
        };

        @Override
        public void bindView(int position) {
            MTVUtils.printTrace();
            super.bindView(position);

            // The row item's data must be an ArrayList of ClipItem2; the raw cast is unchecked.
            series = (ArrayList) items.get(position).getData();

            // handling paging info
            currentPage = series.size() / 20 + (series.size() % 20 == 0 ? 0 : 1);
            // currentPage is the size rounded up to whole pages of 20. More pages are assumed only
            // when the size fills those pages exactly: 40 items give page 2 with hasMore true, 35
            // give page 2 with hasMore false, and an empty list gives page 0 with hasMore true.
            hasMore = (series.size() >= currentPage * 20);

            MTVUtils.printTrace("mGridList.size() " + series.size());
            MTVUtils.printTrace("currentPage " + currentPage);
            MTVUtils.printTrace("hasMore " + hasMore);

            adapter.setData((ArrayList) series);
            adapter.notifyDataSetChanged();
        }

        /**
         * currentPage advances even for an empty or missing page. An empty or missing page ends
         * paging, and a page of exactly 20 keeps it going. Any other non-empty size leaves hasMore
         * as it was. Items are appended to series in order before the inner adapter is refreshed.
         */
        private void appendSeries(final ClipSeriesPage seriesPage) {
            ++currentPage;

            if (seriesPage == null || seriesPage.series == null || seriesPage.series.size() == 0) {
                hasMore = false;
            } else {
                if (seriesPage.series.size() == 20) {
                    hasMore = true;
                }
                for (int index = 0; index < seriesPage.series.size(); ++index) {
                    series.add(seriesPage.series.get(index));
                }

                adapter.notifyDataSetChanged();

            }
        }

    }


}
