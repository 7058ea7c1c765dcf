/*
 * Binds one home-screen top VOD card whose layout uses the broadTop views: a thumbnail, an adult
 * tag, a favorite checkbox, and handlers for playback and favorite toggling. The constructor
 * registers a rebind callback that loads the thumbnail after each binding pass, and bindData sets
 * the item, the tag and the checkbox state. A favorite tap runs through a login check and
 * AdultChecker before requestFavorite adds or deletes the VOD. The response listener then rewrites
 * the checkbox from FavoriteManager. Extra margins apply only when the adapter has fewer than two
 * cards.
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
import com.evtavik.btvmobile.databinding.BroadTopThumbItemBinding;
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

public class HomeTopVodThumbHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPVodGrids, BroadTopThumbItemBinding> {
    private static String TAG = "u";
    /**
     * View context kept for the device-width fallback, dp conversion and opening the login screen.
     */
    private Context context10;

    public HomeTopVodThumbHolder(View itemView) {
        super(itemView);
        // The binding is attached before anything else in the constructor touches it.
        binding = DataBindingUtil.bind(itemView);
        context10 = itemView.getContext();
        binding.executePendingBindings();
        // After this, every binding evaluation triggers the thumbnail load in rebindCallback.
        binding.addOnRebindCallback(rebindCallback);
    }

    /**
     * Chooses a size for the thumbnail request and hands the sized URL to ImageLoader.
     */
    OnRebindCallback rebindCallback = new OnRebindCallback<ViewDataBinding>() {
        @Override
        public void onBound(ViewDataBinding viewDataBinding) {
            super.onBound(viewDataBinding);
            try {
                BroadTopThumbItemBinding selfBinding = (BroadTopThumbItemBinding)viewDataBinding;

                boolean isEros = selfBinding.getItem().isEros();

                int width = selfBinding.broadTopIvThumbnail.getWidth();
                int height = selfBinding.broadTopIvThumbnail.getHeight();
                // Before layout the view measures 0 by 0. In that case the width becomes the
                // device width and the height is that width divided by 1.777, e.g. 720 / 1.777 =
                // 405.18, stored as 405.
                if (width == 0 && height == 0) {
                    width = DeviceUtils.getDeviceWidth(context10);
                    height = (int)(width / 1.777);
                }

                String url = ImageLoader.makeImageSizeUrl(selfBinding.getItem().thumPath, width, height);
                // The eros flag and the default 1x1 drawable are passed alongside the URL.
                ImageLoader.loadImage(selfBinding.broadTopIvThumbnail,url,isEros, R.drawable.img_default_thumb_1x1);
            } catch (Exception e) {
                // Errors, such as no item being bound yet, are printed and swallowed so binding
                // continues.
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void bindData(int position, ResponseAPIPVodGrids item) {
        // With a null item nothing is reset, so a recycled view keeps its old content.
        if(item != null) {
            binding.setItem(item);
            binding.setHolder(this);

            int visibility = View.GONE;
            // The visibility is set in both cases, which clears an adult tag left over from a
            // previous item.
            if (item.isAdult()) {
                visibility = View.VISIBLE;
            }

            ((BroadTopThumbItemBinding)binding).ivAdultTag.setVisibility(visibility);

            // The checkbox reflects FavoriteManager's stored state for this id each time the card
            // is bound.
            updateFavoriteState(item.id);

            // When the adapter holds zero or one card, the info area gets 14dp of bottom margin
            // and the sub-description container 9dp of top margin, converted to pixels.
            if (getOwnerRecyclerView().getAdapter().getItemCount() < 2) {
                ViewGroup.MarginLayoutParams firstParam = (ViewGroup.MarginLayoutParams) ((BroadTopThumbItemBinding) binding).broadTopLlInfoArea.getLayoutParams();
                firstParam.bottomMargin = MTVUtils.changeDP2Pixel(context10, 14);
                ((BroadTopThumbItemBinding) binding).broadTopLlInfoArea.setLayoutParams(firstParam);

                ViewGroup.MarginLayoutParams nParam = (ViewGroup.MarginLayoutParams) ((BroadTopThumbItemBinding) binding).rlSubDescriptionContainer.getLayoutParams();
                nParam.topMargin = MTVUtils.changeDP2Pixel(context10, 9);
                ((BroadTopThumbItemBinding) binding).rlSubDescriptionContainer.setLayoutParams(nParam);

            }
        }
    }

    public void onClickImageButton(View v) {
        LogWriter.debug(TAG, "onClickImageButton()");
        playVod(binding.getItem());

        // The tracked label is the position plus one, so the first card reports "1".
        int adapterPosition = getAdapterPosition();
        LogWriter.debug(TAG, "Gen29HomeTopVod1X1ThumbItemHolder::onClickImageButton adapterPosition : " + adapterPosition);
        AppLogger.logging(v.getContext(), TrackingScreen.HOME_TOP_CARD, String.valueOf((adapterPosition + 1)));
    }

    /**
     * 즐겨찾기 (찜하기) 상태 변경
     */
    @SuppressLint("NewApi")
    private void updateFavoriteState(String contentId) {

        // This is a purely local lookup that decides whether the checkbox is checked.
        boolean isFavoriteVod = FavoriteManager.getInstance().isFavoriteVod(contentId);
        if (isFavoriteVod) {
            ((BroadTopThumbItemBinding)binding).broadTopIbFavorite.setChecked(true);
        } else {
            ((BroadTopThumbItemBinding)binding).broadTopIbFavorite.setChecked(false);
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
        // Flipping the current value prevents the tap alone from deciding the final state. That
        // state comes from FavoriteManager in the listener, or is forced to unchecked when logged
        // out.
        checkBox.setChecked(!isChecked);

        if (Btvmobile.getIsLogin()) {
            // 로그인이 되어 있으면 즐겨찾기를 요청한다.
            final Context context = v.getContext();

            final ResponseAPIPVodGrids grids = binding.getItem();

            // If no item is bound, the method stops with the checkbox at the value just written.
            if (grids == null) {
                return;
            }

            AdultChecker adultChecker = new AdultChecker(context);

            // The listener path requests the change only on unlock. If the check is declined, no
            // request is made.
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
                // A state of 0 skips the adult check entirely and sends the request at once.
                requestFavorite(grids.id, grids.typCd, grids.purchasePrc);
            }

        } else {
            ((BroadTopThumbItemBinding)binding).broadTopIbFavorite.setChecked(false);

            // 로그인이 되어 있지 않은 경우에는 로그인액티비티를 띄워준다.
            startLoginActivity(context10);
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

        // Whether to add or delete comes from local state. Adding sends the type code and purchase
        // price, while deleting needs only the id.
        boolean isAdd = !favoriteManager.isFavoriteVod(id);
        // One listener per request. It reads the currently bound item at reply time, which may
        // differ from the requested id if the holder has since been rebound.
        HomeTopVodFavoriteListener listener = new HomeTopVodFavoriteListener();
        if (isAdd) {
            FavoriteManager.getInstance().requestAddFavorite("VOD", id, null, null, cont_type, purchase_price, listener);

        } else {
            FavoriteManager.getInstance().requestDeleteFavorite("VOD", id, null, null, listener);
        }
    }

    /**
     * Favorite 요청에 대한 리스너
     */
    private class HomeTopVodFavoriteListener extends DataLoader<BaseResponse> {

        @Override
        public void onDataChanged(BaseResponse baseResponse) {
            LogWriter.debug(TAG, "FavoriteResponseListener::onDataChanged()");
            // After a successful add or delete, the checkbox is set from the updated stored state.
            updateFavoriteState(binding.getItem().id);
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            LogWriter.error(TAG, "FavoriteResponseListener::onRequestResult() " + e);
            // On error, the checkbox reverts to whatever FavoriteManager still records.
            boolean isFavoriteVod = FavoriteManager.getInstance().isFavoriteVod(binding.getItem().id);
            ((BroadTopThumbItemBinding)binding).broadTopIbFavorite.setChecked(isFavoriteVod);
        }
    }
}
