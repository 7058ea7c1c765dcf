/*
 * Shows one live channel card in the home top list. Binding sets the channel grid as the view and
 * its first program as the item, then fills the adult tag, the overlay label, the favorite box and
 * the margins. A rebind callback picks a thumbnail URL and a size format from the channel code,
 * then loads the image with the channel logo, license flag and rating. The favorite box keeps its
 * old state on click, runs an adult check for logged-in users, then adds or removes the channel by
 * service id and refreshes from FavoriteManager when the request returns.
 */
package com.evtavik.btvmobile.zeta2.view.home.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.OnRebindCallback;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.databinding.LiveTopItemBindingBase;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.FavoriteManager;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList;
import com.evtavik.btvmobile.zeta2.util.DeviceUtils;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;

/**
 * <p>HOME>TOP 채널 1:1 콘텐츠 holder클래스
 * </p>
 */
public class LiveChannel1x1ThumbHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPLiveGrids, LiveTopItemBindingBase> {
    /** The constant TAG. */
    private static String TAG = "s";

    /**
     * Runs after each binding pass and reads the channel from getView() and the program from
     * getItem(), so it relies on bindData having set both.
     */
    OnRebindCallback rebindCallback = new OnRebindCallback<LiveTopItemBindingBase>() {
        @Override public void onBound(LiveTopItemBindingBase binding) {
            super.onBound(binding);
            try {
                // By default the grid's thumbTypImageName is used with "_" as the size format. A
                // non-empty channelExtrCd switches to the program's extrCustomPosterUrl: channels
                // accepted by isCjOttChannel use "x", and those accepted by isCJNVODChannel use
                // extrPosterUrl instead.
                String thumbUrl = binding.getView().thumbTypImageName;
                String sizeFormat = "_";
                if (!TextUtils.isEmpty(binding.getView().channelExtrCd)) {
                    thumbUrl = binding.getItem().extrCustomPosterUrl;
                    if (LiveUtils.isCjOttChannel(binding.getView().channelExtrCd)) {
                        sizeFormat = "x";
                    } else if (LiveUtils.isCJNVODChannel(binding.getView().channelExtrCd)) {
                        thumbUrl = LiveChannel1x1ThumbHolder.this.binding.getItem().extrPosterUrl;
                    }
                }

                boolean isEros = binding.getView().isErosChannel();
                boolean hasLicense = binding.getItem().hasLicense();

                // A null rating becomes "", so the loader always receives a string.
                String ratingCode;
                if (binding.getItem().ratingCd != null) {
                    ratingCode = binding.getItem().ratingCd;
                } else {
                    ratingCode = "";
                }

                int imgWidth = binding.liveTopIvThumbnail.getWidth();
                int imgHeight = binding.liveTopIvThumbnail.getHeight();
                //width, height 셋팅이 아직 안되어있을 경우
                if (imgWidth == 0 && imgHeight == 0) {
                    imgWidth = DeviceUtils.getDeviceWidth(context);
                    // Before layout both sizes are zero, so the device width is used with a 16:9
                    // height: a width of 1440 gives 1440 / 1.777 = 810.35, which is truncated to
                    // 810.
                    imgHeight = (int) (imgWidth / 1.777);
                }

                // A missing logo name is passed as "", and the logo bitmap goes to the loader
                // together with the thumbnail URL, license flag and rating.
                Bitmap channelImage = MTVUtils.getChannelLogoImage(itemView.getContext(), binding.getView().channelImageName != null ? binding.getView().channelImageName : "");
                String imageUrl = ImageLoader.makeImageSizeUrl(thumbUrl, imgWidth, imgHeight, sizeFormat);
                ImageLoader.loadImage4LiveChannel(binding.liveTopIvThumbnail, imageUrl, channelImage, isEros, hasLicense, ratingCode);

            } catch (Exception e) {
                // Any failure is only printed, and the image view is left as it was.
                e.printStackTrace();
            }

        }
    };

    /**
     * Instantiates a new live channel 1x1 thumb holder.
     *
     * @param itemView the item view
     */
    public LiveChannel1x1ThumbHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
        // Pending bindings run before the callback is added, so onBound first fires for the data
        // that bindData sets.
        binding.executePendingBindings();
        binding.addOnRebindCallback(rebindCallback);
    }

    @Override
    protected void bindData(int position, ResponseAPIPLiveGrids item) {

        // Needs a grid whose first program is non-null; otherwise it returns before setting
        // anything, so the view keeps the previous channel's data.
        if (item == null || item.programs == null || item.programs.get(0) == null) {
            return;
        }

        binding.setHolder(this);
        binding.setView(item);
        // Only the first program is shown, and it becomes the item that the image callback and the
        // favorite adult check read.
        ResponseAPIPLiveProgramList program = item.programs.get(0);

        binding.setItem(program);

        // The adult tag follows the program's rating code, with null treated as "".
        int adultVisibility = AdultChecker.isAdultContent(program.ratingCd == null ? "" : program.ratingCd) ? View.VISIBLE : View.GONE;
        binding.ivAdultTag.setVisibility(adultVisibility);

        updateFavoriteState(item.serviceId);

        // The overlay shows only when tlsYn is exactly "Y"; null or any other value hides it.
        if (item.tlsYn != null && item.tlsYn.equals("Y")) {
            binding.liveTopTvVideoOver.setVisibility(View.VISIBLE);
        } else {
            binding.liveTopTvVideoOver.setVisibility(View.GONE);
        }

        // With fewer than two items in the list, the info area gets a 14 dp bottom margin and the
        // sub-description a 9 dp top margin; otherwise the margins are left untouched.
        if (getOwnerRecyclerView().getAdapter().getItemCount() < 2) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.liveTopLlInfoArea.getLayoutParams();
            int bottomMargin = MTVUtils.changeDP2Pixel(context, 14);
            layoutParams.bottomMargin = bottomMargin;
            binding.liveTopLlInfoArea.setLayoutParams(layoutParams);

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.rlSubDescriptionContainer.getLayoutParams();
            int topMargin = MTVUtils.changeDP2Pixel(context, 9);
            params.topMargin = topMargin;
            binding.rlSubDescriptionContainer.setLayoutParams(params);
        }
    }

    /**
     * 채널 선택 이벤트 처리
     *
     * @param view the view
     */
    public void onClickImageButton(View view) {
        LogWriter.d(TAG, "onClickImageButton()");

        // playLiveTv receives the channel grid, not the program.
        playLiveTv(binding.getView());
        // The position is logged 1-based, so the first card sends "1".
        int adapterPosition = getAdapterPosition();
        LogWriter.d(TAG, "Gen27HomeTopLive1X1ThumbItemHolder::onClickImageButton adapterPosition : " + adapterPosition);
        AppLogger.logging(view.getContext(), BtvCodeEnums.TrackingScreen.HOME_TOP_CARD, String.valueOf(adapterPosition + 1));
    }

    /**
     * <p> 즐겨찾기 상태 업데이트</p>
     *
     * @param channelId the channel id
     */
    @SuppressLint("NewApi")
    private void updateFavoriteState(String channelId) {

        // Favorite state is keyed by the channel's serviceId.
        if (FavoriteManager.getInstance().isFavoriteLiveChannel(channelId)) {
            binding.liveTopIbFavorite.setChecked(true);
        } else {
            binding.liveTopIbFavorite.setChecked(false);
        }
    }

    /**
     * <p> 즐겨찾기 버튼 클릭</p>
     *
     * @param view the view
     */
    public void onFavoriteClicked(View view) {
        LogWriter.d(TAG, "onFavoriteClicked()");

        CheckBox checkBox = (CheckBox) view;
        // Undoes the CheckBox's own toggle, so the box keeps its old state until a response
        // arrives.
        checkBox.setChecked(!checkBox.isChecked());

        if (Btvmobile.getIsLogin()) {

            final Context context = view.getContext();
            final ResponseAPIPLiveGrids liveGrids = this.binding.getView();
            // With no channel bound, it returns with the box at its old state and sends no
            // request.
            if (liveGrids == null)
                return;

            ResponseAPIPLiveProgramList program = this.binding.getItem();
            AdultChecker checker = new AdultChecker(context);
            // The check uses the channel's eros flag and the program's rating ("" when there is no
            // program); a status of 0 sends the request at once, otherwise it waits for isAllowed.
            int status = checker.startAdultCheck(liveGrids.isErosChannel()
                    , program != null ? program.ratingCd : ""
                    , false
                    , true
                    , null
                    , new AdultChecker.KidsLockListener() {
                        @Override
                        public void onKidsLockResult(Object target, boolean isAllowed) {

                            if (isAllowed) {
                                requestFavorite(liveGrids.serviceId);
                            }
                        }
                    });

            if (status == 0) {
                requestFavorite(liveGrids.serviceId);
            }
        } else {
            // When logged out, the box is forced off and the login screen opens; no request is
            // made.
            binding.liveTopIbFavorite.setChecked(false);
            startLoginActivity(context);
        }
    }

    /**
     * Adds the channel if it is not a favorite and deletes it if it is, using type "IPTV" with
     * serviceId in the third argument.
     */
    private void requestFavorite(String serviceId) {
        LogWriter.e(TAG, "requestFavoriteApi() " + serviceId);

        final FavoriteManager favoriteManager = FavoriteManager.getInstance();
        if (favoriteManager == null) {
            LogWriter.e(TAG, "requestFavoriteApi() favorite manager is null.");
            return;
        }

        boolean isSet = !favoriteManager.isFavoriteLiveChannel(serviceId);
        DataLoader responseListener = new LiveFavoriteListener();
        if (isSet) {
            FavoriteManager.getInstance().requestAddFavorite("IPTV", null, serviceId, null, null, null, responseListener);
        } else {
            FavoriteManager.getInstance().requestDeleteFavorite("IPTV", null, serviceId, null, responseListener);
        }
    }

    /**
     * The type Live favorite listener.
     *
     * @see DataLoader
     */
    private class LiveFavoriteListener extends DataLoader<BaseResponse> {
        @Override
        public void onDataChanged(BaseResponse baseResponse) {
            LogWriter.d(TAG, "FavoriteResponseListener::onDataChanged()");
            // Success repaints the box from FavoriteManager, using the service id of the channel
            // bound when the response arrives.
            updateFavoriteState(binding.getView().serviceId);
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            LogWriter.e(TAG, "FavoriteResponseListener::onRequestResult() " + e);

            boolean isFavoriteVod = FavoriteManager.getInstance().isFavoriteVod(binding.getView().serviceId);
            //즐겨찾기 실패시 잘못 설정되었을 수 있으니 메시지 출력 없이 UI 갱신
            binding.liveTopIbFavorite.setChecked(isFavoriteVod);
        }
    }
}
