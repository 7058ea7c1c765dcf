/*
 * Sets up the RecyclerView of a home-screen card row from its integer view type, which every
 * method compares against HomeCardTypes.CardType values. The instance methods, reached through
 * getInstance, choose the layout manager, whether a PagerSnapHelper is attached, which
 * entrance-animation adapter wraps the row adapter, and how a shared SpacingItemDecoration is
 * spaced. check1X1Flicking reads the layout manager already set on the row, so it must run after
 * one is assigned. It then decides from the card code and item count whether to show page dots,
 * which drawCirclePageIndicator builds and setPageIndicatorInvisible hides. Apart from the shared
 * instance, the helper keeps no state.
 */
package com.evtavik.btvmobile.zeta2.view.fragment;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.datetime.DisplayUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_100;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.adapter2.CommonRecyclerViewAdapter;
import com.evtavik.btvmobile.zeta2.view.adapter2.HomeCardTypes;
import com.evtavik.btvmobile.zeta2.view.common.SpacingItemDecoration;
import com.evtavik.btvmobile.zeta2.view.common.animation.SlideLeftCardAdapter;
import com.evtavik.btvmobile.zeta2.view.common.animation.SlideUpAnimationAdapter;

/**
 * Stateless apart from the shared instance, so any number of rows can be configured through the
 * same object; each call only touches the views and helpers passed in.
 */
public class RecyclerHelper {


    /**
     * Lazily created shared instance returned by getInstance.
     */
    private static RecyclerHelper instance;


    /**
     * Creates the helper when CommonUtil.isEmpty reports the field empty and otherwise returns the
     * stored one, so callers share a single object.
     */
    public static RecyclerHelper getInstance() {
        if (CommonUtil.isEmpty(instance))
            instance = new RecyclerHelper();
        return instance;

    }

    /**
     * Attaches the snap helper, so one swipe moves exactly one page, for the listed single-item
     * card types. For every other type it passes null, which detaches the helper from whatever
     * RecyclerView it was on, so a reused helper or row stops snapping after its type changes.
     */
    public void setSnapHelper(PagerSnapHelper pagerSnapHelper, int viewType, RecyclerView rv) {
        if (viewType == HomeCardTypes.CardType.GEN_1_LIVE_1X1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_5_VOD_1X1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_11_MOVIE_1X1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_15_CLIP_1X1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_21_HOME_LIVE_1X1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_22_HOME_MOVIE_1X1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_23_HOME_VOD_1X1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_24_HOME_CLIP_1X1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_25_HOME_AD_1X1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_26_TOP_CLIP_1X1_AUTO_PLAY.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_27_TOP_LIVE_1X1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_28_TOP_MOVIE_1X1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_29_TOP_VOD_1X1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_36_ALL_TOP_AD.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_41_HOME_NX1_THUMBNAIL.getViewType()) {
            pagerSnapHelper.attachToRecyclerView(rv);
        } else {
            pagerSnapHelper.attachToRecyclerView(null);
        }
    }


    /**
     * Returns a new manager on each call and chooses it in order: a 2-column grid, a 3-column
     * grid, a horizontal list, or a vertical list for any type in none of the three lists. For
     * example, GEN_8_VOD_3XN_POSTER gets a 3-column grid and GEN_30_QUICK_MENU, listed nowhere
     * here, gets a vertical list. GEN_21 to GEN_24 are snapped in setSnapHelper but are not in the
     * horizontal list, so they get a vertical manager.
     */
    public RecyclerView.LayoutManager getLayoutManager(Context context, int viewType) {

        Log.d("KKK", "viewType00 = " + viewType);

        if (viewType == HomeCardTypes.CardType.GEN_2_LIVE_2XN_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_6_VOD_2XN_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_16_CLIP_2XN_THUMBNAIL.getViewType()

                || viewType == HomeCardTypes.CardType.R000000003.getViewType()
                || viewType == HomeCardTypes.CardType.B000000004.getViewType()
                || viewType == HomeCardTypes.CardType.B000000006.getViewType()
                || viewType == HomeCardTypes.CardType.B000000007.getViewType()
                || viewType == HomeCardTypes.CardType.B000000011.getViewType()
                || viewType == HomeCardTypes.CardType.C000000003.getViewType()
                || viewType == HomeCardTypes.CardType.C000000004.getViewType()

                ) {
            // Both branches build GridLayoutManager, which extends LinearLayoutManager with
            // vertical orientation, so check1X1Flicking can cast it and will see a non-horizontal
            // row.
            return new GridLayoutManager(context, 2);
        } else if (viewType == HomeCardTypes.CardType.GEN_8_VOD_3XN_POSTER.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_12_MOVIE_3XN_POSTER.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_20_COMMON_3XN_TEXT.getViewType()

                || viewType == HomeCardTypes.CardType.M000000003.getViewType()
                || viewType == HomeCardTypes.CardType.M000000004.getViewType()
                || viewType == HomeCardTypes.CardType.M000000005.getViewType()
                || viewType == HomeCardTypes.CardType.M000000006.getViewType()
                || viewType == HomeCardTypes.CardType.M000000007.getViewType()

                || viewType == HomeCardTypes.CardType.B000000005.getViewType()

                || viewType == HomeCardTypes.CardType.O000000003.getViewType()

         ) {
            return new GridLayoutManager(context, 3);
        } else if (viewType == HomeCardTypes.CardType.GEN_1_LIVE_1X1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_3_LIVE_NX1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_5_VOD_1X1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_7_VOD_NX1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_9_VOD_NX1_POSTER.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_10_VOD_NX1_POSTER_HASH.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_11_MOVIE_1X1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_13_MOVIE_NX1_POSTER.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_14_MOVIE_NX1_POSTER_HASH.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_15_CLIP_1X1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_17_CLIP_NX1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_19_COMMON_1X1_IMAGE.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_25_HOME_AD_1X1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_26_TOP_CLIP_1X1_AUTO_PLAY.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_27_TOP_LIVE_1X1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_28_TOP_MOVIE_1X1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_29_TOP_VOD_1X1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_36_ALL_TOP_AD.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_37_DIRECT_CIRCLE_ITEM.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_41_HOME_NX1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.R000000002.getViewType()
                || viewType == HomeCardTypes.CardType.R000000005.getViewType()
                || viewType == HomeCardTypes.CardType.R000000005.getViewType()
                || viewType == HomeCardTypes.CardType.M000000002.getViewType()
                || viewType == HomeCardTypes.CardType.M000000008.getViewType()
                || viewType == HomeCardTypes.CardType.M000000009.getViewType()
                || viewType == HomeCardTypes.CardType.B000000002.getViewType()
                || viewType == HomeCardTypes.CardType.B000000008.getViewType()
                || viewType == HomeCardTypes.CardType.B000000009.getViewType()
                || viewType == HomeCardTypes.CardType.B000000010.getViewType()
                || viewType == HomeCardTypes.CardType.B000000012.getViewType()
                || viewType == HomeCardTypes.CardType.C000000002.getViewType()
                || viewType == HomeCardTypes.CardType.C000000006.getViewType()
                || viewType == HomeCardTypes.CardType.C000000007.getViewType()

        ) {
            // The false argument keeps the normal, non-reversed item order.
            return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        } else {
            return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        }

    }


    /**
     * Replaces the row's adapter with an animation wrapper around the given adapter, so the
     * RecyclerView's own adapter is the wrapper afterwards. This type list equals the horizontal
     * list in getLayoutManager except GEN_37_DIRECT_CIRCLE_ITEM, which is laid out horizontally
     * but gets the slide-up wrapper.
     */
    public void setAnimator(RecyclerView recyclerView, CommonRecyclerViewAdapter adapter, int viewType, SlideLeftCardAdapter.CardRemoveListener onRemoveListener) {

        if (viewType == HomeCardTypes.CardType.GEN_1_LIVE_1X1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_3_LIVE_NX1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_5_VOD_1X1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_7_VOD_NX1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_9_VOD_NX1_POSTER.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_10_VOD_NX1_POSTER_HASH.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_11_MOVIE_1X1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_13_MOVIE_NX1_POSTER.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_14_MOVIE_NX1_POSTER_HASH.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_15_CLIP_1X1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_17_CLIP_NX1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_19_COMMON_1X1_IMAGE.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_25_HOME_AD_1X1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_26_TOP_CLIP_1X1_AUTO_PLAY.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_27_TOP_LIVE_1X1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_28_TOP_MOVIE_1X1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_29_TOP_VOD_1X1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_36_ALL_TOP_AD.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_41_HOME_NX1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.R000000002.getViewType()
                || viewType == HomeCardTypes.CardType.R000000005.getViewType()
                || viewType == HomeCardTypes.CardType.R000000005.getViewType()
                || viewType == HomeCardTypes.CardType.M000000002.getViewType()
                || viewType == HomeCardTypes.CardType.M000000008.getViewType()
                || viewType == HomeCardTypes.CardType.M000000009.getViewType()
                || viewType == HomeCardTypes.CardType.B000000002.getViewType()
                || viewType == HomeCardTypes.CardType.B000000008.getViewType()
                || viewType == HomeCardTypes.CardType.B000000009.getViewType()
                || viewType == HomeCardTypes.CardType.B000000010.getViewType()
                || viewType == HomeCardTypes.CardType.B000000012.getViewType()
                || viewType == HomeCardTypes.CardType.C000000002.getViewType()
                || viewType == HomeCardTypes.CardType.C000000006.getViewType()
                || viewType == HomeCardTypes.CardType.C000000007.getViewType()
        ) {
            // Only the slide-left wrapper receives the remove listener; the slide-up branch has no
            // callback for removed cards.
            final SlideLeftCardAdapter slideLeftCardAdapter = new SlideLeftCardAdapter(adapter, onRemoveListener);
            // Both wrappers use the same duration value, 600.
            slideLeftCardAdapter.setDuration(600);
            recyclerView.setAdapter(slideLeftCardAdapter);
        } else {
            SlideUpAnimationAdapter slideUpAnimationAdapter = new SlideUpAnimationAdapter(adapter);
            slideUpAnimationAdapter.setDuration(600);
            recyclerView.setAdapter(slideUpAnimationAdapter);
        }

    }


    /**
     * Sets up one SpacingItemDecoration according to the row's view type and attaches it. Pixel
     * sizes come from DisplayUtils.changeDP2Pixel, so 8 and 16 are dp values scaled to screen
     * density.
     */
    public void setupDecoration(Context context, SpacingItemDecoration decoration, RecyclerView recyclerView, int viewType, int columnCount) {
        // Resetting and removing first lets the same decoration object be reused across re-binds
        // without being added twice or keeping settings from an earlier type. A type that matches
        // no branch ends up with no decoration at all.
        decoration.reset();
        recyclerView.removeItemDecoration(decoration);

        if (viewType == HomeCardTypes.CardType.GEN_2_LIVE_2XN_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_6_VOD_2XN_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_16_CLIP_2XN_THUMBNAIL.getViewType()
                ) {
            // The span count of 2 matches the 2-column grid that getLayoutManager gives these same
            // three types.
            decoration.setupSpanCount(2);
            decoration.setupCenter(DisplayUtils.changeDP2Pixel(context, 8));
            decoration.setupHorizonPadding(DisplayUtils.changeDP2Pixel(context, 16));
            recyclerView.addItemDecoration(decoration);

        } else if (viewType == HomeCardTypes.CardType.GEN_3_LIVE_NX1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_7_VOD_NX1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_9_VOD_NX1_POSTER.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_10_VOD_NX1_POSTER_HASH.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_13_MOVIE_NX1_POSTER.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_14_MOVIE_NX1_POSTER_HASH.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_17_CLIP_NX1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_37_DIRECT_CIRCLE_ITEM.getViewType()
                || viewType == HomeCardTypes.CardType.C000000006.getViewType()
                || viewType == HomeCardTypes.CardType.C000000007.getViewType()


                ) {

            // columnCount comes from the caller; 0 or 1 falls back to 2, so columnCount 0 or 1
            // gives span 2 and columnCount 3 gives span 3.
            int spanCount = columnCount;
            if (columnCount <= 1) {
                spanCount = 2;
            }


            decoration.setupSpanCount(spanCount);
            decoration.setupCenter(DisplayUtils.changeDP2Pixel(context, 8));
            decoration.setupHorizonPadding(DisplayUtils.changeDP2Pixel(context, 16));
            recyclerView.addItemDecoration(decoration);

        } else if (viewType == HomeCardTypes.CardType.GEN_8_VOD_3XN_POSTER.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_12_MOVIE_3XN_POSTER.getViewType()
                ) {
            // The two-argument form is used only for these poster grids, which getLayoutManager
            // lays out as 3-column grids.
            decoration.setupSpanCount(3, 3);
            decoration.setupCenter(DisplayUtils.changeDP2Pixel(context, 8));
            decoration.setupColor(context.getResources().getColor(R.color.c_f3f3f3));
            decoration.setupHorizonPadding(DisplayUtils.changeDP2Pixel(context, 16));
            recyclerView.addItemDecoration(decoration);

        } else if (viewType == HomeCardTypes.CardType.GEN_30_QUICK_MENU.getViewType()
                ) {
            // Quick-menu rows use a span of 4 and a narrower 2dp center gap than the other
            // branches.
            decoration.setupSpanCount(4);
            decoration.setupCenter(DisplayUtils.changeDP2Pixel(context, 2));
            decoration.setupColor(context.getResources().getColor(R.color.c_f3f3f3));
            decoration.setupHorizonPadding(DisplayUtils.changeDP2Pixel(context, 16));
            recyclerView.addItemDecoration(decoration);

        }  else if (viewType == HomeCardTypes.CardType.GEN_20_COMMON_3XN_TEXT.getViewType()) {
            decoration.setupSpanCount(3);
            // Unlike the other branches, the grid padding of 1 and the bottom value of 2 below are
            // passed raw, not through changeDP2Pixel.
            decoration.setupGridPadding(1);
            decoration.setupColor(context.getResources().getColor(R.color.c_eaeaea));
            recyclerView.addItemDecoration(decoration);
        } else if (viewType == HomeCardTypes.CardType.GEN_39_1XN_TEXT_ITEM.getViewType()) {
            // Only a bottom spacing and a color are set; no span count is given for this text
            // list.
            decoration.setupBottom(2);
            decoration.setupColor(context.getResources().getColor(R.color.c_cecece));
            recyclerView.addItemDecoration(decoration);
        }
    }


    /**
     * Static, so it can be called without the shared instance. A null or empty code returns false
     * before any lookup. Otherwise the code is turned into a view type by findViewTypeByCardType,
     * and only the five listed values count as top cards; these are the same five values that
     * check1X1Flicking treats as top flickers.
     */
    public static boolean isTopCard(String cardType) {
        if (TextUtils.isEmpty(cardType)) {
            return false;
        }

        boolean isTopCard = false;
        // view type values of the top cards
        switch (HomeCardTypes.CardType.findViewTypeByCardType(cardType)) {
            case 10026:
            case 10027:
            case 10028:
            case 10029:
            case 10031:
                isTopCard = true;
                break;
            default:
                isTopCard = false;
                break;
        }

        return isTopCard;
    }

    /**
     * Returns true and shows page dots only when the row scrolls horizontally, its card code maps
     * to one of the listed view types, and it has at least two items. Otherwise it returns false,
     * and in most such cases it hides the dot bar. When the first check fails the card code is
     * never read.
     */
    public boolean check1X1Flicking(Context context, ResponseNSMXPG_100.RootGrids rootGrids, RecyclerView recyclerView, LinearLayout rlPageSpot) {
        // The cast assumes a LinearLayoutManager or a subclass such as the grids from
        // getLayoutManager; any grid is vertical, so it leaves here.
        if (((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation() != LinearLayoutManager.HORIZONTAL) {
            setPageIndicatorInvisible(rlPageSpot);
            return false;
        }

        int viewType = HomeCardTypes.CardType.findViewTypeByCardType(rootGrids.cardTypCd);
        boolean isTopFlicker = false;

        // view type values of the flickable 1x1 cards
        switch (viewType) {
            // Listed view types pass through with isTopFlicker false or true. Any other value
            // hides the dots and returns false.
            case 10001:
            case 10005:
            case 10011:
            case 10015:
                isTopFlicker = false;
                break;
            case 10026:
            case 10027:
            case 10028:
            case 10029:
                isTopFlicker = true;
                break;
            case 10031:
                isTopFlicker = true;
                break;
            case 10025:
                isTopFlicker = false;
                break;
            case 10039:
                isTopFlicker = false;
                break;
            default:
                setPageIndicatorInvisible(rlPageSpot);
                return false;
        }

        int count;
        // With an empty grids list the method returns false at once and leaves the dot bar as it
        // is.
        if (rootGrids.grids.size() > 0) {
            int i = 0;
            count = 0;
            // Takes the size of the first non-null list in the first grid entry that has one,
            // checking QUICK, VOD, CLIP, LIVE, ALL in that order. For grids [all null, VOD of 4
            // and LIVE of 2], count is 4. If no entry has any list, count stays 0.
            while (i < rootGrids.grids.size()) {
                if (rootGrids.grids.get(i).QUICK != null) {
                    count = rootGrids.grids.get(i).QUICK.size();
                    break;
                }

                if (rootGrids.grids.get(i).VOD != null) {
                    count = rootGrids.grids.get(i).VOD.size();
                    break;
                }
                if (rootGrids.grids.get(i).CLIP != null) {
                    count = rootGrids.grids.get(i).CLIP.size();
                    break;
                }
                if (rootGrids.grids.get(i).LIVE != null) {
                    count = rootGrids.grids.get(i).LIVE.size();
                    break;
                }
                if (rootGrids.grids.get(i).ALL != null) {
                    count = rootGrids.grids.get(i).ALL.size();
                    break;
                }
                i++;
            }
        } else {
            return false;
        }

        // A single page needs no dots, so a count of 0 or 1 hides the bar.
        if (count < 2) {
            setPageIndicatorInvisible(rlPageSpot);
            return false;
        }


        if (!isTopFlicker) {
            // Non-top rows get a fixed bar height: 51dp for view type 10039 and 31dp for the rest.
            if (viewType == 10039) {
                ViewGroup.LayoutParams lp = rlPageSpot.getLayoutParams();
                lp.height = MTVUtils.changeDP2Pixel(context, 51);
                rlPageSpot.setLayoutParams(lp);
            } else {
                ViewGroup.LayoutParams lp = rlPageSpot.getLayoutParams();
                lp.height = MTVUtils.changeDP2Pixel(context, 31);
                rlPageSpot.setLayoutParams(lp);
            }

        } else {
            // Top rows get a 28dp, full-width bar pinned to the bottom of its parent. The cast
            // requires the bar's layout params to be RelativeLayout.LayoutParams.
            ViewGroup.LayoutParams lp = rlPageSpot.getLayoutParams();
            lp.height = MTVUtils.changeDP2Pixel(context, 28);
            ((RelativeLayout.LayoutParams) lp).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            rlPageSpot.setLayoutParams(lp);
        }

        // The visibility change is skipped when already visible, so repeated calls do not set it
        // again.
        if (rlPageSpot.getVisibility() != View.VISIBLE) {
            rlPageSpot.setVisibility(View.VISIBLE);
        }

        // Draws one dot per counted item, using the top style when isTopFlicker is set.
        drawCirclePageIndicator(context, rlPageSpot, count, isTopFlicker);

        return true;
    }

    /**
     * Clears the container first, so redrawing replaces the old dots instead of adding to them.
     * Each dot is 5dp square with 3dp side margins, so 11dp wide in all; 4 pages take 44dp. A
     * pageCount of 0 or less leaves the container empty. One params object is shared by all dots.
     */
    public static void drawCirclePageIndicator(Context context, LinearLayout linearLayout, int pageCount, boolean isTopFlicker) {
        linearLayout.removeAllViews();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MTVUtils.changeDP2Pixel(context, 5), MTVUtils.changeDP2Pixel(context, 5));
        params.setMargins(MTVUtils.changeDP2Pixel(context, 3), 0, MTVUtils.changeDP2Pixel(context, 3), 0);

        for (int i = 0; i < pageCount; ++i) {
            ImageView imgView = new ImageView(context);

            if (isTopFlicker) {
                imgView.setBackgroundResource(R.drawable.page_indicator_circle_top);
            } else {
                imgView.setBackgroundResource(R.drawable.page_indicator_circle_default);
            }

            imgView.setLayoutParams(params);
            linearLayout.addView(imgView);
        }
    }

    /**
     * Uses GONE, so the bar takes no space in the layout. Only a visible bar is changed; a bar
     * that is already INVISIBLE stays INVISIBLE rather than becoming GONE.
     */
    public void setPageIndicatorInvisible(LinearLayout rlPageSpot) {
        if (rlPageSpot.getVisibility() == View.VISIBLE) {
            rlPageSpot.setVisibility(View.GONE);
        }
    }

    /**
     * True only for the first nine types in setSnapHelper's list. The top, GEN_36 and GEN_41 types
     * are snapped there but return false here.
     */
    public boolean check1X1Card(int viewType) {
        if (viewType == HomeCardTypes.CardType.GEN_1_LIVE_1X1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_5_VOD_1X1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_11_MOVIE_1X1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_15_CLIP_1X1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_21_HOME_LIVE_1X1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_22_HOME_MOVIE_1X1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_23_HOME_VOD_1X1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_24_HOME_CLIP_1X1_THUMBNAIL.getViewType()
                || viewType == HomeCardTypes.CardType.GEN_25_HOME_AD_1X1_THUMBNAIL.getViewType()
                ) {
            return true;
        }
        return false;
    }
}
