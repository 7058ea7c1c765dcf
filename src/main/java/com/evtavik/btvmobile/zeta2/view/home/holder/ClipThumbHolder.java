/*
 * Shows one clip grid item in a list row and lets the user toggle it as a favorite. bind sets the
 * adult, VR and stereoscopic VR badges, hides empty genre, view-count and date areas, and reads
 * the favorite checkbox state from FavoriteManager. A favorite click requires login, then passes
 * through AdultChecker before an add or delete request is sent. The request's result comes back
 * through FavoriteResponseListener, which re-reads FavoriteManager for the bound item. A rebind
 * callback loads the thumbnail after each data-binding pass, as in the other grid holders.
 */
package com.evtavik.btvmobile.zeta2.view.home.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.OnRebindCallback;
import android.view.View;
import android.widget.CheckBox;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.HomeClipThumb1x1ItemBinding;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.model.loader.BaseDataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.FavoriteManager;
import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.util.DeviceUtils;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;

public class ClipThumbHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPClipGrids, HomeClipThumb1x1ItemBinding> {


    private static String TAG = ClipThumbHolder.class.getSimpleName();

    /**
     * This is the view's context, taken in the constructor; the rebind callback uses it for the
     * device-width fallback, and onFavoriteClicked uses it to open the login screen.
     */
    private Context context;


    public ClipThumbHolder(View view) {
        super(view);
        binding = DataBindingUtil.bind(view);
        context = view.getContext();
        binding.executePendingBindings();
        binding.addOnRebindCallback(rebindCallback);
    }

    @Override
    protected void bind(int position, final ResponseAPIPClipGrids item) {

        if (item == null) {
            return;
        }

        binding.setItem(item);
        binding.setHolder(this);


        // 성인마크
        int adultVisibility = View.GONE;
        // Each visibility is worked out first and applied together below, so every area is set
        // explicitly on every bind and no value is left over from an earlier item in a recycled
        // holder.
        if (item.isAdult())
            adultVisibility = View.VISIBLE;

        int channelNameVisibility = View.VISIBLE;
        if (CommonUtil.isEmpty(item.genreNm)) {
            channelNameVisibility = View.GONE;
        }

        int viewCountVisibility = View.VISIBLE;
        if (CommonUtil.isEmpty(item.viewCount)) {
            viewCountVisibility = View.GONE;
        }

        int dateVisibility = View.VISIBLE;
        if (CommonUtil.isEmpty(item.ddShowing)) {
            dateVisibility = View.GONE;
        }


        ((HomeClipThumb1x1ItemBinding) binding).ivAdultTag.setVisibility(adultVisibility);
        // The checkbox shows the state cached in FavoriteManager for this clip id, not a field of
        // the item.
        updateFavoriteState(item.id);
        ((HomeClipThumb1x1ItemBinding) binding).llViewCountArea.setVisibility(viewCountVisibility);
        ((HomeClipThumb1x1ItemBinding) binding).llChaneelNameArea.setVisibility(channelNameVisibility);
        ((HomeClipThumb1x1ItemBinding) binding).llDateArea.setVisibility(dateVisibility);
        ((HomeClipThumb1x1ItemBinding) binding).tvClipTitle.setText(item.title != null ? item.title : "");

        ((HomeClipThumb1x1ItemBinding) binding).ivVrBadge.setVisibility(View.GONE);
        ((HomeClipThumb1x1ItemBinding) binding).ivVrStereoscopicBadge.setVisibility(View.GONE);

        // Both VR badges are hidden above before this check, so at most one shows: the
        // stereoscopic badge for stereoscopic VR, the plain badge for other VR, and neither for
        // non-VR clips.
        if (item.isVR()) {
            if (item.isStereoscopicVR()) {
                ((HomeClipThumb1x1ItemBinding) binding).ivVrStereoscopicBadge.setVisibility(View.VISIBLE);
            } else {
                ((HomeClipThumb1x1ItemBinding) binding).ivVrBadge.setVisibility(View.VISIBLE);
            }
        }
    }


    @SuppressLint("NewApi")
    private void updateFavoriteState(String vodID) {
        FavoriteManager instance = FavoriteManager.getInstance();

        // isFavoriteClip decides the state, so this check always agrees with FavoriteManager at
        // the moment it is called.
        if (instance.isFavoriteClip(vodID)) {
            ((HomeClipThumb1x1ItemBinding) binding).ibFavoriteClipTag.setChecked(true);
        } else {
            ((HomeClipThumb1x1ItemBinding) binding).ibFavoriteClipTag.setChecked(false);
        }
    }

    /**
     * 즐겨찾기 클릭 이벤트
     */
    public void onFavoriteClicked(View view) {

        LogWriter.debug(TAG, "onFavoriteClicked()");

        CheckBox ibFavorite = (CheckBox) view;
        // The click has already flipped the CheckBox, so this flips it back. The box keeps showing
        // the stored state until a response listener, or the logged-out branch, sets it.
        ibFavorite.setChecked(!ibFavorite.isChecked());

        if (Btvmobile.getIsLogin()) {

            Context context = view.getContext();

            final ResponseAPIPClipGrids data = binding.getItem();

            AdultChecker adultChecker = new AdultChecker(context);

            // A result of 0 sends the request at once. For any other result the request waits for
            // the KidsLockListener and is sent only when its flag is true.
            int adultResult = adultChecker.startAdultCheck(data.isAdult(), data.adltGrdCd, false, true, null, new AdultChecker.KidsLockListener() {
                @Override
                public void onKidsLockResult(Object o, boolean tf) {

                    if (tf) {
                        requestFavorite(data.id);
                    }
                }
            });

            if (adultResult == 0) {
                requestFavorite(data.id);

            }

        } else {
            ((HomeClipThumb1x1ItemBinding) binding).ibFavoriteClipTag.setChecked(false);
            // A logged-out user gets a cleared box and the login screen, and no favorite request
            // is sent.
            startLoginActivity(context);
        }

    }

    /**
     * 즐겨찾기 요청 함수
     */
    private void requestFavorite(String id) {

        LogWriter.error(TAG, "requestFavoriteApi() " + id);

        FavoriteManager favoriteManager = FavoriteManager.getInstance();

        if (favoriteManager == null) {
            LogWriter.error(TAG, "requestFavoriteApi() favorite manager is null.");
            return;
        }

        // The request is the opposite of the cached state: a clip not yet a favorite is added, and
        // one that is a favorite is deleted. The clip id is the only identifier passed, in the
        // fourth argument.
        boolean favorite = !favoriteManager.isFavoriteClip(id);

        BaseDataLoader<BaseResponse> responseListener = new FavoriteResponseListener();

        // 즐겨찾기 추가인 경우
        if (favorite) {
            FavoriteManager.getInstance().requestAddFavorite(
                    "CLIP",
                    null,
                    null,
                    id,
                    null,
                    null,
                    responseListener);

            //   즐겨찾기 삭제인 경우
        } else {
            FavoriteManager.getInstance().requestDeleteFavorite(
                    "CLIP", null, null, id,
                    responseListener);
        }

    }

    public void onClicked(View v) {
        LogWriter.debug(TAG, "Gen24HomeClip1X1ThumbItemHolder::onClicked");

        playClip(binding.getItem());
    }


    /**
     * Both outcomes re-read FavoriteManager for whatever item is bound when the response arrives,
     * so the box ends up matching the stored state after both success and failure.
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

            boolean favorite = FavoriteManager.getInstance().isFavoriteClip(binding.getItem().id);
            ((HomeClipThumb1x1ItemBinding) binding).ibFavoriteClipTag.setChecked(favorite);

        }
    }


    /**
     * Loads the clip thumbnail after each rebind from thumPath. It uses the same zero-size
     * fallback to device width and 16:9 height, and the same 1x1 default image, as the ad holder.
     */
    OnRebindCallback rebindCallback = new OnRebindCallback<HomeClipThumb1x1ItemBinding>() {
        @Override
        public void onBound(HomeClipThumb1x1ItemBinding binding) {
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
