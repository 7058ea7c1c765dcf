/*
 * Shows one VOD grid item with an optional event tag, a horizontal row of hash tags and a favorite
 * toggle. bind fills the title, adult mark, event tag and hash tags, and reads the favorite state
 * from FavoriteManager. A click on a tag opens HashKeyWordActivity for that tag and logs a
 * tracking event. A click on the thumbnail plays the VOD, and a favorite click passes login and
 * adult checks before an add or delete request whose result comes back through
 * FavoriteResponseListener. A rebind callback loads the thumbnail after each data-binding pass.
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
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.databinding.VodGridThumbItemBinding;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.model.loader.BaseDataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.FavoriteManager;
import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta.model.network.epg.VodUtils;
import com.evtavik.btvmobile.zeta.datetime.DisplayUtils;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.util.DeviceUtils;
import com.evtavik.btvmobile.zeta2.view.activity.HashKeyWordActivity;
import com.evtavik.btvmobile.zeta2.view.adapter.HashTagAdapter;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

import java.util.ArrayList;

/**
 * <pre>
 * VOD 공용 그리드
 * 해쉬태그 버전
 * </pre>
 */
public class VodThumbHolder2 extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPVodGrids, VodGridThumbItemBinding> {

    private static String TAG = VodThumbHolder2.class.getSimpleName();

    // 해시태그 리스트
    private HashTagAdapter tagAdapter;
    /**
     * This is the view's context, taken in the constructor; it is used by the tag tracking call,
     * the rebind callback's width fallback and the login redirect.
     */
    private Context context;


    /**
     * A horizontal layout manager is set on the hash tag list here, and bind sets a new one again
     * each time an item has tags.
     */
    public VodThumbHolder2(View view) {
        super(view);
        binding = DataBindingUtil.bind(view);
        context = view.getContext();
        ((VodGridThumbItemBinding) binding).rvHashTag.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.executePendingBindings();
        binding.addOnRebindCallback(rebindCallback);
    }

    @Override
    protected void bind(int position, ResponseAPIPVodGrids item) {
        if (item == null) {
            return;
        }

        binding.setItem(item);
        binding.setHolder(this);
        // 성인마크
        int adultVisibility = View.GONE;
        if (item.isAdult())
            adultVisibility = View.VISIBLE;

        // 이벤트 태그
        String tagName = VodUtils.getEventTag(item.eventTag);
        // The paddings default to zero and are only read and reapplied when a tag name exists.
        int tagDrawableId = 0;
        int paddingBottom = 0;
        int paddingTop = 0;
        int paddingLeft = 0;
        int paddingRight = 0;

        // 이벤트 태그 노출 여부
        ((VodGridThumbItemBinding) binding).tvEventTag.setVisibility(View.GONE);
        // The event tag is hidden on every bind and shown only when getEventTag gives a non-empty
        // name. Padding is read before setBackgroundResource and set again after it, because
        // setting a background can replace the view's padding with the drawable's own padding.
        if (!CommonUtil.isEmpty(tagName)) {
            ((VodGridThumbItemBinding) binding).tvEventTag.setVisibility(View.VISIBLE);
            ((VodGridThumbItemBinding) binding).tvEventTag.setText(tagName);
            tagDrawableId = VodUtils.getEventTagDrawable(item.eventTag);

            paddingBottom = ((VodGridThumbItemBinding) binding).tvEventTag.getPaddingBottom();
            paddingTop = ((VodGridThumbItemBinding) binding).tvEventTag.getPaddingTop();
            paddingLeft = ((VodGridThumbItemBinding) binding).tvEventTag.getPaddingLeft();
            paddingRight = ((VodGridThumbItemBinding) binding).tvEventTag.getPaddingRight();

            ((VodGridThumbItemBinding) binding).tvEventTag.setBackgroundResource(tagDrawableId);
            ((VodGridThumbItemBinding) binding).tvEventTag.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }


        // Tags are handled only when the item has a non-empty hashList; only the tag names are
        // copied into the list the adapter displays.
        if (!CommonUtil.isEmpty(item.hashList)) {

            ArrayList<String> hashList = new ArrayList<>();

            for (ResponseAPIPAllGrids.HashList hashlist1 : item.hashList) {
                hashList.add(hashlist1.hashNm);
            }
            // hash tag Item
            if (CommonUtil.isEmpty(tagAdapter)) {
                // The adapter is created once per holder. Its listener reads binding.getItem() at
                // click time rather than capturing an item, so it stays correct after the holder
                // is rebound to other items.
                tagAdapter = new HashTagAdapter(binding.getRoot().getContext(), hashList, 100, new HashTagAdapter.TagClickListener() {
                    @Override
                    public void onTagAdapterClickListener(int position) {

                        final ResponseAPIPVodGrids data = binding.getItem();
                        if (data == null || data.hashList == null) {
                            return;
                        }

                        // The clicked position indexes the bound item's hashList directly, and
                        // null entries are ignored.
                        if (data.hashList.get(position) != null) {

                            // String.valueOf turns a null field into the text "null". The keyword
                            // screen opens with the item's typCd before the tracking event is
                            // logged.
                            String hashNm = String.valueOf(binding.getItem().hashList.get(position).hashNm);
                            String hashId = String.valueOf(binding.getItem().hashList.get(position).hashId);
                            String hashTyp = String.valueOf(binding.getItem().hashList.get(position).hashTyp);
                            //  터치 이벤트 실행
                            HashKeyWordActivity.launcher(binding.getRoot().getContext(), binding.getItem().typCd, new HashKeyWordActivity.Keyword(hashNm, hashId, hashTyp));
                            // The tracking value has the form "tag name|parent card id|item id",
                            // with empty text for a missing part: tag "a", no parent and id "X"
                            // give "a||X".
                            String pgSvcId = TextUtils.isEmpty(hashNm) ? "" : hashNm;

                            String susbMenuId = null;
                            final CardDto.ParentCard parent = data.getParent();
                            if (parent != null) {
                                susbMenuId = parent.getParentCardId();
                            }

                            pgSvcId += "|" + (TextUtils.isEmpty(susbMenuId) ? "" : susbMenuId);
                            pgSvcId += "|" + (!TextUtils.isEmpty(data.id) ? data.id : "");

                            LogWriter.debug(TAG, "onTagAdapterClickListener() pgMeta : " + pgSvcId);
                            AppLogger.logging(context, BtvCodeEnums.TrackingScreen.CARD_HASH_TAG, pgSvcId);
                        }
                    }
                });
                ((VodGridThumbItemBinding) binding).rvHashTag.setAdapter(tagAdapter);
            }
            // The tag names are replaced on every bind. The adapter and a new horizontal layout
            // manager are then set again, and a 20dp fading edge is added at both horizontal ends.
            tagAdapter.setDataList(hashList);

            ((VodGridThumbItemBinding) binding).rvHashTag.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            ((VodGridThumbItemBinding) binding).rvHashTag.setAdapter(tagAdapter);

            ((VodGridThumbItemBinding) binding).rvHashTag.setHorizontalFadingEdgeEnabled(true);
            ((VodGridThumbItemBinding) binding).rvHashTag.setFadingEdgeLength(DisplayUtils.changeDP2Pixel(binding.getRoot().getContext(), 20));
        }

        ((VodGridThumbItemBinding) binding).ivAdultTag.setVisibility(adultVisibility);
        // The favorite box is set from FavoriteManager's cached VOD state for this id.
        updateFavoriteState(item.id);
        ((VodGridThumbItemBinding) binding).tvProgramTitle.setText(item.title != null ? item.title : "");
    }

    /**
     * 즐겨찾기 상태를 업데이트한다.
     */
    @SuppressLint("NewApi")
    private void updateFavoriteState(String vodID) {
        FavoriteManager instance = FavoriteManager.getInstance();

        if (instance.isFavoriteVod(vodID)) {
            ((VodGridThumbItemBinding) binding).ibFavoriteVodTag.setChecked(true);
        } else {
            ((VodGridThumbItemBinding) binding).ibFavoriteVodTag.setChecked(false);
        }
    }

    /**
     * 즐겨찾기 클릭 이벤트
     */
    public void onFavoriteClicked(View view) {

        LogWriter.debug(TAG, "onFavoriteClicked()");

        CheckBox ibFavorite = (CheckBox) view;
        // This undoes the CheckBox's own toggle, so the box keeps showing the stored state until a
        // response or the logged-out branch changes it.
        ibFavorite.setChecked(!ibFavorite.isChecked());

        if (Btvmobile.getIsLogin()) {

            Context context = view.getContext();

            final ResponseAPIPVodGrids data = binding.getItem();

            // With no bound item nothing is requested, and the box keeps the state restored above.
            if (data == null) {
                return;
            }

            // A result of 0 requests at once. Otherwise only a true flag from the KidsLockListener
            // leads to the request.
            int adultResult = new AdultChecker(context).startAdultCheck(data.isAdult(), data.adltGrdCd, false, true, null, new AdultChecker.KidsLockListener() {
                @Override
                public void onKidsLockResult(Object ob, boolean tf) {

                    if (tf) {
                        requestFavorite(data.id, data.typCd, data.purchasePrc);
                    }
                }
            });

            if (adultResult == 0) {
                requestFavorite(data.id, data.typCd, data.purchasePrc);
            }

        } else {
            ((VodGridThumbItemBinding) binding).ibFavoriteVodTag.setChecked(false);
            // Logged-out users get a cleared box and the login screen instead of a request.
            startLoginActivity(context);
        }

    }

    /**
     * 즐겨찾기 요청 함수
     */
    private void requestFavorite(String id, String typCd, String purchasePrc) {

        LogWriter.error(TAG, "requestFavoriteApi() " + id + ", " + typCd + ", " + purchasePrc);

        FavoriteManager favoriteManager = FavoriteManager.getInstance();

        if (favoriteManager == null) {
            LogWriter.error(TAG, "requestFavoriteApi() favorite manager is null.");
            return;
        }

        // The request is the opposite of the cached state, so one click either adds or deletes.
        boolean favorite = !favoriteManager.isFavoriteVod(id);

        BaseDataLoader<BaseResponse> responseListener = new FavoriteResponseListener();

        // 즐겨찾기 추가인 경우
        if (favorite) {
            // An add sends the VOD id in the second argument along with typCd and purchasePrc; a
            // delete sends only the id.
            FavoriteManager.getInstance().requestAddFavorite(
                    "VOD",
                    id,
                    null,
                    null,
                    typCd,
                    purchasePrc,
                    responseListener);

            //   즐겨찾기 삭제인 경우
        } else {
            FavoriteManager.getInstance().requestDeleteFavorite(
                    "VOD", id, null, null,
                    responseListener);
        }

    }


    public void onClicked(View v) {
        LogWriter.debug(TAG, "Gen23HomeVod1X1ThumbItemHolder::onClicked");

        playVod(binding.getItem());
    }


    /**
     * After success or failure, the box is set to FavoriteManager's current state for the item
     * bound when the response arrives.
     */
    private class FavoriteResponseListener extends BaseDataLoader<BaseResponse> {
        FavoriteResponseListener() {

        }

        @Override
        public void onDataChanged(BaseResponse data) {
            LogWriter.debug(TAG, "FavoriteResponseListener::onDataChanged()");

            updateFavoriteState(binding.getItem().id);
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {

            LogWriter.error(TAG, "FavoriteResponseListener::onRequestResult() " + e);

            boolean favorite = FavoriteManager.getInstance().isFavoriteVod(binding.getItem().id);
            ((VodGridThumbItemBinding) binding).ibFavoriteVodTag.setChecked(favorite);

        }
    }


    /**
     * Loads the VOD thumbnail from thumPath after each rebind. If the view is not yet laid out it
     * uses the device width and a 16:9 height, and it falls back to the 1x1 default image; any
     * exception, such as a missing item, is printed and leaves the image unchanged.
     */
    OnRebindCallback rebindCallback = new OnRebindCallback<VodGridThumbItemBinding>() {
        @Override
        public void onBound(VodGridThumbItemBinding binding) {
            super.onBound(binding);

            try {
                boolean elorsVideoFlag = binding.getItem().isEros();
                int width = binding.ivwThumbnail.getWidth();
                int height = binding.ivwThumbnail.getHeight();

                if (width == 0 && height == 0) {
                    width = DeviceUtils.getDeviceWidth(context);
                    height = (int) (width / 1.777);
                }

                String imgUrl = binding.getItem().thumPath != null ? binding.getItem().thumPath : "";

                String realUrl = ImageLoader.makeImageSizeUrl(imgUrl, width, height);

                ImageLoader.loadImage(binding.ivwThumbnail, realUrl, elorsVideoFlag, R.drawable.img_default_thumb_1x1);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

}
