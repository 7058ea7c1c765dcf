/*
 * Binds one home-screen top movie card: a thumbnail, an adult tag, a favorite checkbox, and click
 * handlers that start playback or toggle the favorite. bindData fills the binding and syncs the
 * checkbox with FavoriteManager. The rebind callback registered in the constructor loads the
 * thumbnail after each binding pass. A favorite tap passes a login check and AdultChecker before
 * requestFavorite sends an add or a delete, and the inner listener then resets the checkbox from
 * FavoriteManager's stored state.
 */
package com.evtavik.btvmobile.zeta2.view.home.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.OnRebindCallback;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums.TrackingScreen;
import com.evtavik.btvmobile.databinding.MovieTopThumbItemBinding;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.FavoriteManager;
import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.util.DeviceUtils;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;

public class HomeTopMovieThumbHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPVodGrids, MovieTopThumbItemBinding> {
    private static String TAG = "t";
    /**
     * Context of the item view, used for the device width fallback, dp-to-pixel conversion and
     * starting the login screen.
     */
    private Context context9;

    public HomeTopMovieThumbHolder(View itemView) {
        super(itemView);
        // The generated binding must exist before executePendingBindings and the callback
        // registration below, both of which dereference it.
        binding = DataBindingUtil.bind(itemView);
        context9 = itemView.getContext();
        binding.executePendingBindings();
        // Registering here means the thumbnail load runs after every later binding pass, so it
        // sees the item set in bindData rather than running at construction.
        binding.addOnRebindCallback(rebindCallback);
    }

    /**
     * Loads the thumbnail once the binding has been evaluated, sizing the requested image to the
     * view.
     */
    OnRebindCallback rebindCallback = new OnRebindCallback<ViewDataBinding>() {
        @Override
        public void onBound(ViewDataBinding viewDataBinding) {
            super.onBound(viewDataBinding);
            try {
                MovieTopThumbItemBinding selfBinding = (MovieTopThumbItemBinding)viewDataBinding;

                boolean isEros = selfBinding.getItem().isEros();

                int width = selfBinding.movieTopIvThumbnail.getWidth();
                int height = selfBinding.movieTopIvThumbnail.getHeight();
                // A view that has not been laid out yet reports 0 by 0. The fallback then uses the
                // full device width and derives the height from it, e.g. width 1080 gives 1080 /
                // 1.777 = 607.76, truncated to 607.
                if (width == 0 && height == 0) {
                    width = DeviceUtils.getDeviceWidth(context9);
                    height = (int)(width / 1.777);
                }

                // The image URL is built for the measured or fallback size, and the eros flag and
                // default drawable travel with it to loadImage.
                String url = ImageLoader.makeImageSizeUrl(selfBinding.getItem().thumPath, width, height);
                ImageLoader.loadImage(selfBinding.movieTopIvThumbnail,url,isEros, R.drawable.img_default_thumb_1x1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void bindData(int position, ResponseAPIPVodGrids item) {
        // A null item leaves the recycled views showing whatever the previous binding set.
        if(item != null) {
            binding.setItem(item);
            binding.setHolder(this);

            int visibility = View.GONE;
            // The adult tag is shown only for adult items and hidden otherwise, so a recycled view
            // never keeps a stale tag.
            if (item.isAdult()) {
                visibility = View.VISIBLE;
            }

            ((MovieTopThumbItemBinding)binding).ivAdultTag.setVisibility(visibility);


            // Brings the checkbox in line with the locally stored favorites for this id.
            updateFavoriteState(item.id);

            // With zero or one card in the adapter, the info area gets a 14dp bottom margin and
            // the sub-description container a 9dp top margin, both converted to pixels for this
            // device.
            if (getOwnerRecyclerView().getAdapter().getItemCount() < 2) {
                ViewGroup.MarginLayoutParams firstParam = (ViewGroup.MarginLayoutParams) ((MovieTopThumbItemBinding) binding).movieTopLlInfoArea.getLayoutParams();
                firstParam.bottomMargin = MTVUtils.changeDP2Pixel(context9, 14);
                ((MovieTopThumbItemBinding) binding).movieTopLlInfoArea.setLayoutParams(firstParam);

                ViewGroup.MarginLayoutParams nParam = (ViewGroup.MarginLayoutParams) ((MovieTopThumbItemBinding) binding).rlSubDescriptionContainer.getLayoutParams();
                nParam.topMargin = MTVUtils.changeDP2Pixel(context9, 9);
                ((MovieTopThumbItemBinding) binding).rlSubDescriptionContainer.setLayoutParams(nParam);

            }
        }
    }

    public void onClickImageButton(View v) {
        LogWriter.debug(TAG, "onClickImageButton()");
        // Playback starts only when an item is bound, but the tracking event below is sent in
        // either case.
        ResponseAPIPVodGrids selfItem = binding.getItem();
        if (selfItem != null) {
            playVod(selfItem);
        }

        int adapterPosition = getAdapterPosition();
        LogWriter.debug(TAG, "Gen28HomeTopMovie1X1ThumbItemHolder::onClickImageButton adapterPosition : " + adapterPosition);
        // The tracked value is the 1-based position: position 0 is sent as "1", and RecyclerView's
        // NO_POSITION of -1 would be sent as "0".
        AppLogger.logging(v.getContext(), TrackingScreen.HOME_TOP_CARD, String.valueOf((adapterPosition + 1)));
    }

    /**
     * 즐겨찾기 (찜하기) 상태 변경
     */
    @SuppressLint("NewApi")
    private void updateFavoriteState(String contentId) {

        // Reads FavoriteManager's local state only; no request is made here.
        boolean isFavoriteVod = FavoriteManager.getInstance().isFavoriteVod(contentId);
        if (isFavoriteVod) {
            ((MovieTopThumbItemBinding)binding).movieTopIbFavorite.setChecked(true);
        } else {
            ((MovieTopThumbItemBinding)binding).movieTopIbFavorite.setChecked(false);
        }
    }

    /**
     * 찜 버튼이 눌려진 경우
     */
    public void onFavoriteClicked(View v) {
        LogWriter.debug(TAG, "onFavoriteClicked()");

        // 기존 체크 값을 반대 값으로 저장한다.
        final CheckBox checkBox = ((CheckBox) v);
        boolean isChecked = checkBox.isChecked();
        // Inverting the current value keeps the tap from committing the new state by itself. The
        // final value is written later from FavoriteManager by the listener, or set to unchecked
        // in the logged-out branch.
        checkBox.setChecked(!isChecked);

        if (Btvmobile.getIsLogin()) {
            // 로그인이 되어 있으면 즐겨찾기를 요청한다.
            final Context context = v.getContext();
            final ResponseAPIPVodGrids grids = binding.getItem();

            // Without a bound item there is nothing to request, and the box keeps the value set
            // just above.
            if (grids == null) {
                return;
            }

            AdultChecker adultChecker = new AdultChecker(context);

            // On the callback path, the request goes out only when the lock is released. A
            // declined check leaves the checkbox where it was set above.
            int adultState = adultChecker.startAdultCheck(grids.isAdult(), grids.adltGrdCd, false, true, null, new AdultChecker.KidsLockListener() {
                @Override
                public void onKidsLockResult(Object object, boolean isUnLock) {
                    if (isUnLock) {
                        requestFavorite(grids.id, grids.typCd, grids.purchasePrc);
                    }
                }
            });
            // 0 이면 성인 인증 없이 바로 요청한다.
            if (adultState == 0) {
                // A return of 0 means no adult or lock check is needed, so the request is sent
                // directly instead of waiting for the callback.
                requestFavorite(grids.id, grids.typCd, grids.purchasePrc);
            }

        } else {
            ((MovieTopThumbItemBinding)binding).movieTopIbFavorite.setChecked(false);

            // 로그인이 되어 있지 않은 경우에는 로그인액티비티를 띄워준다.
            startLoginActivity(context9);
        }
    }

    /**
     * 찜 저장/ 해제를 요청한다.
     */
    private void requestFavorite(String id, String cont_type, String purchase_price) {
        LogWriter.error(TAG, "requestFavoriteApi() " + id + ", " + cont_type + ", " + purchase_price);
        FavoriteManager favoriteManager = FavoriteManager.getInstance();
        if (favoriteManager == null) {
            LogWriter.error(TAG, "requestFavoriteApi() favorite manager is null.");
            return ;
        }

        // The direction follows the locally stored state: an id not yet in favorites is added with
        // its type code and price, and one already there is deleted by id only.
        boolean isAdd = !favoriteManager.isFavoriteVod(id);
        // A new listener is created for each request. It reads binding.getItem() when the reply
        // arrives, so it updates whichever item the holder shows at that moment.
        HomeTopMovieFavoriteListener listener = new HomeTopMovieFavoriteListener();
        if (isAdd) {
            FavoriteManager.getInstance().requestAddFavorite("VOD", id, null, null, cont_type, purchase_price, listener);

        } else {
            FavoriteManager.getInstance().requestDeleteFavorite("VOD", id, null, null, listener);
        }
    }

    /**
     * Favorite 요청에 대한 리스너
     */
    private class HomeTopMovieFavoriteListener extends DataLoader<BaseResponse> {

        @Override
        public void onDataChanged(BaseResponse baseResponse) {
            LogWriter.debug(TAG, "FavoriteResponseListener::onDataChanged()");
            // On success the checkbox is re-read from FavoriteManager rather than assumed to match
            // the requested change.
            updateFavoriteState(binding.getItem().id);
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            LogWriter.error(TAG, "FavoriteResponseListener::onRequestResult() " + e);
            // On failure the checkbox returns to the stored state, undoing any visual change made
            // by the tap.
            boolean isFavoriteVod = FavoriteManager.getInstance().isFavoriteVod(binding.getItem().id);
            ((MovieTopThumbItemBinding)binding).movieTopIbFavorite.setChecked(isFavoriteVod);
        }
    }
}
