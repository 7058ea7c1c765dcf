/*
 * Binds one VOD grid entry into a recycler row: title, showing year, event tag, a horizontal
 * hash-tag list, adult badge and like checkbox. The thumbnail is loaded by a rebind callback once
 * the item is in the binding. Hash-tag taps open the keyword screen for the tapped tag and log a
 * tracking event built from the keyword, parent card and content id. Like taps undo the click,
 * require login and the adult check, then add or delete the VOD through FavoriteManager;
 * FavoriteListener then resets the checkbox from the stored state.
 */
package com.evtavik.btvmobile.zeta2.view.home.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.OnRebindCallback;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.MovieThumbItemBinding;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.DisplayUtils;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.manager.FavoriteManager;
import com.evtavik.btvmobile.zeta.model.network.epg.VodUtils;
import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.util.DeviceUtils;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.activity.HashKeyWordActivity;
import com.evtavik.btvmobile.zeta2.view.adapter.HashTagAdapter;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

import java.util.ArrayList;

public class VodThumbHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPVodGrids, MovieThumbItemBinding> {
    private static String logTag = "n";

    /**
     * Context captured at construction and used for the login launch, the hash-tag tracking log
     * and the device-width fallback for thumbnail size.
     */
    Context viewContext;

    /**
     * Created on the first bind that has hash tags and reused for every later item this holder
     * shows; only its data list changes per bind.
     */
    HashTagAdapter tagAdapter;

    public VodThumbHolder(View view) {
        super(view);
        binding = DataBindingUtil.bind(view);
        viewContext = view.getContext();
        ((MovieThumbItemBinding)binding).rvHashTag.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Pending bindings are flushed before the rebind callback is attached, so thumbnail
        // loading follows the item set in bindItem.
        binding.executePendingBindings();
        binding.addOnRebindCallback(rebindCallback);
    }

    @Override
    protected void bindItem(int pos, ResponseAPIPVodGrids item) {
        if (item == null)
            return;

        binding.setItem(item);
        binding.setHolder(this);

        // Computed up front but applied at the end of bindItem, together with the title.
        int ratingImgVisibility = item.isAdult() ? View.VISIBLE : View.GONE;
        // The event tag view is hidden just below because the holder is recycled; it is shown
        // again only when VodUtils returns a non-empty label.
        String eventTag = VodUtils.getEventTag(item.eventTag);

        //이벤트 태그 초기화
        ((MovieThumbItemBinding)binding).tvEventTag.setVisibility(View.GONE);

        //연도 표시
        if (!CommonUtil.isEmpty(item.ddShowing)) {
            // Only the text before the first dot is shown; for example, "abc.de" shows "abc", and
            // a value without a dot is shown whole. An empty ddShowing leaves the year text
            // untouched.
            String[] ddShowing = item.ddShowing.split("\\.");
            ((MovieThumbItemBinding)binding).tvShowingYear.setText(ddShowing[0]); //구분자 앞부분
        }

        if (!CommonUtil.isEmpty(eventTag)) {
            ((MovieThumbItemBinding)binding).tvEventTag.setVisibility(View.VISIBLE);
            ((MovieThumbItemBinding)binding).tvEventTag.setText(eventTag);
            // setBackgroundResource can replace a view's padding with the drawable's own, so the
            // four paddings are read first and put back after the background is set.
            int eventImg = VodUtils.getEventTagDrawable(item.eventTag);
            int eventTextPaddingBottom = ((MovieThumbItemBinding)binding).tvEventTag.getPaddingBottom();
            int eventTextPaddingTop = ((MovieThumbItemBinding)binding).tvEventTag.getPaddingTop();
            int eventTextPaddingLeft = ((MovieThumbItemBinding)binding).tvEventTag.getPaddingLeft();
            int eventTextPaddingRight = ((MovieThumbItemBinding)binding).tvEventTag.getPaddingRight();

            ((MovieThumbItemBinding)binding).tvEventTag.setBackgroundResource(eventImg);
            ((MovieThumbItemBinding)binding).tvEventTag.setPadding(eventTextPaddingLeft, eventTextPaddingTop, eventTextPaddingRight, eventTextPaddingBottom);
        }

        //해쉬 태그
        if (!CommonUtil.isEmpty(item.hashList)) {
            // Only the tag names go to the adapter; the ids and types stay in the bound item and
            // are read back by position when a tag is tapped.
            ArrayList<String> tagList = new ArrayList<>();
            for(ResponseAPIPAllGrids.HashList tag : item.hashList){
                tagList.add(tag.hashNm);
            }

            // The click listener reads the item from the binding at tap time, not the item
            // captured here, so a reused adapter opens the tag of whatever VOD the row shows now.
            if (CommonUtil.isEmpty(tagAdapter)) {

                tagAdapter = new HashTagAdapter(binding.getRoot().getContext(), tagList, 100,
                        new HashTagAdapter.TagClickListener() {
                            @Override
                            public void onTagAdapterClickListener(int position) {
                                ResponseAPIPVodGrids tag = ((MovieThumbItemBinding)binding).getItem();

                                // Guards a null item, a null hash list and a null entry at the
                                // tapped position before launching the keyword screen with the
                                // item's typCd.
                                if (tag != null && tag.hashList != null && tag.hashList.get(position) != null) {
                                    String keyword = String.valueOf(((MovieThumbItemBinding)binding).getItem().hashList.get(position).hashNm);
                                    String keywordId = String.valueOf(((MovieThumbItemBinding)binding).getItem().hashList.get(position).hashId);
                                    String keywordType = String.valueOf(((MovieThumbItemBinding)binding).getItem().hashList.get(position).hashTyp);
                                    HashKeyWordActivity.launcher(((MovieThumbItemBinding)binding).getRoot().getContext(), ((MovieThumbItemBinding)binding).getItem().typCd, new HashKeyWordActivity.Keyword(keyword, keywordId, keywordType));

                                    // The tracking text is keyword|parentCardId|contentId with
                                    // missing parts left blank; for example, keyword "drama", no
                                    // parent card and id "v9" give "drama||v9".
                                    String pgMeta = (TextUtils.isEmpty(keyword) ? "" : keyword) + "|";
                                    CardDto.ParentCard parentCard = tag.getParent();
                                    if (parentCard != null) {
                                        String parentId = parentCard.getParentCardId();
                                        pgMeta += TextUtils.isEmpty(parentId) ? "" : parentId;
                                    }

                                    pgMeta += "|" + (!TextUtils.isEmpty(tag.id) ? tag.id : "");

                                    LogWriter.debug(logTag, "onTagAdapterClickListener() pgMeta : " + pgMeta);
                                    AppLogger.logging(viewContext, BtvCodeEnums.TrackingScreen.CARD_HASH_TAG, pgMeta);
                                }
                            }
                        });
                ((MovieThumbItemBinding)binding).rvHashTag.setAdapter(tagAdapter);
            }
            // Each bind swaps in the new tag list and reattaches a new horizontal layout manager
            // and the adapter; the 20 dp fading edge is converted to pixels for the current
            // display.
            tagAdapter.setDataList(tagList);
            ((MovieThumbItemBinding)binding).rvHashTag.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            ((MovieThumbItemBinding)binding).rvHashTag.setAdapter(tagAdapter);
            ((MovieThumbItemBinding)binding).rvHashTag.setHorizontalFadingEdgeEnabled(true);
            ((MovieThumbItemBinding)binding).rvHashTag.setFadingEdgeLength(DisplayUtils.changeDP2Pixel(binding.getRoot().getContext(), 20));
        }

        //좋아요
        updateFavoriteState(item.id);
        ((MovieThumbItemBinding)binding).ivAdultTag.setVisibility(ratingImgVisibility);
        ((MovieThumbItemBinding)binding).tvMovieTitle.setText(item.title != null ? item.title : "");
    }

    // 좋아요 여부가 변경되면 UI를 변경한다.
    @SuppressLint("NewApi")
    private void updateFavoriteState(String contentsId) {
        // The checkbox mirrors only FavoriteManager's VOD list, here and in both FavoriteListener
        // callbacks.
        boolean isLike = FavoriteManager.getInstance().isFavoriteVod(contentsId);
        if (isLike) {
            ((MovieThumbItemBinding)binding).ibFavoriteMovieTag.setChecked(true);
        } else {
            ((MovieThumbItemBinding)binding).ibFavoriteMovieTag.setChecked(false);
        }
    }

    /**
     * Layout click handler for the like checkbox. The click's own toggle is undone at once, and
     * the box changes only after the server answers. Without login the box is left unchecked and
     * the login screen opens.
     */
    public void onFavoriteClicked(View v) {
        LogWriter.debug(logTag, "onFavoriteClicked()");
        // 클릭으로 바뀐 체크 상태를 되돌리고, 요청 결과에 따라 다시 갱신한다.
        CheckBox cb = (CheckBox) v;
        boolean currentState = cb.isChecked();
        cb.setChecked(!currentState);

        // 로그인 체크
        if (Btvmobile.getIsLogin()) {
            final Context context = v.getContext();
            final ResponseAPIPVodGrids vod = binding.getItem();
            if (vod == null) {
                return;
            }

            AdultChecker adultChecker = new AdultChecker(context);
            // The adult check uses the VOD's isAdult flag and adltGrdCd; a result of 0 sends the
            // request immediately, and otherwise the request waits for the listener to report
            // isAdult as true.
            int result = adultChecker.startAdultCheck(vod.isAdult(), vod.adltGrdCd, false, true, null, new AdultChecker.KidsLockListener() {

                @Override
                public void onKidsLockResult(Object data, boolean isAdult) {
                    if (isAdult) {
                        requestFavorite(vod.id, vod.typCd, vod.purchasePrc);
                    }
                }
            });
            if (result == 0) {

                requestFavorite(vod.id, vod.typCd, vod.purchasePrc);
            }
        } else {
            // 로그인 전이기때문에 체크를 한 경우. 원래 상태로 돌려놓는다.
            ((MovieThumbItemBinding)binding).ibFavoriteMovieTag.setChecked(false);
            startLoginActivity(viewContext);
        }
    }

    /**
     * Adds the VOD when it is not yet a favorite and deletes it otherwise, deciding from
     * FavoriteManager rather than the checkbox. Callers pass typCd as priceType and purchasePrc as
     * movieList, and only the add request carries them.
     */
    private void requestFavorite(String vodId, String priceType, String movieList) {
        LogWriter.error(logTag, "requestFavoriteApi() " + vodId + ", " + priceType + ", " + movieList);

        FavoriteManager favoriteManager = FavoriteManager.getInstance();
        if (favoriteManager == null) {
            LogWriter.error(logTag, "requestFavoriteApi() favorite manager is null.");
            return;
        }
        boolean isLike = !favoriteManager.isFavoriteVod(vodId);

        FavoriteListener favoriteListener = new FavoriteListener();
        if (isLike) {
            FavoriteManager.getInstance().requestAddFavorite("VOD", vodId, null, null, priceType, movieList, favoriteListener);
        } else {
            FavoriteManager.getInstance().requestDeleteFavorite("VOD", vodId, null, null, favoriteListener);
        }
    }

    public void onClicked(View v) {
        LogWriter.debug(logTag, "Gen22HomeMovie1X1ThumbItemHolder::onClicked");
        // Plays the item bound at the moment of the click, so a recycled row plays what it
        // currently shows.
        playVod(binding.getItem());
    }

    /**
     * Both outcomes re-read the favorite state of the VOD bound at that moment and set the
     * checkbox from it, whether or not the request succeeded.
     */
    private class FavoriteListener extends DataLoader<BaseResponse> {

        @Override
        public void onDataChanged(BaseResponse data) {
            LogWriter.debug(logTag, "FavoriteResponseListener::onDataChanged()");
            updateFavoriteState(binding.getItem().id);
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            LogWriter.error(logTag, "FavoriteResponseListener::onRequestResult() " + e);
            boolean isFavVod = FavoriteManager.getInstance().isFavoriteVod(binding.getItem().id);
            ((MovieThumbItemBinding)binding).ibFavoriteMovieTag.setChecked(isFavVod);
        }

    }

    /**
     * Runs after each rebind to load the thumbnail for the bound VOD; any exception, such as no
     * bound item, is printed and the image is left as it was.
     */
    OnRebindCallback rebindCallback = new OnRebindCallback<MovieThumbItemBinding>() {
        @Override
        public void onBound(MovieThumbItemBinding binding) {
            super.onBound(binding);
            try {
                boolean isAdult = binding.getItem().isEros();

                int width = binding.ivwThumbnail.getWidth();
                int height = binding.ivwThumbnail.getHeight();
                // Before the first layout the view has no size, so the request uses the device
                // width and width / 1.777 as the height; a 720-pixel width gives 405.17, truncated
                // to 405.
                if (width == 0 && height == 0) {
                    width = DeviceUtils.getDeviceWidth(viewContext);
                    height = (int) ((double) width / 1.777);
                }

                int defaultRes = R.drawable.img_default_thumb_1x1;
                // A null thumPath becomes an empty path; the eros flag and the 1x1 default
                // drawable go to the loader with the sized URL.
                String url = ImageLoader.makeImageSizeUrl(binding.getItem().thumPath != null ? binding.getItem().thumPath : "", width, height);
                ImageLoader.loadImage(binding.ivwThumbnail, url, isAdult, defaultRes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
