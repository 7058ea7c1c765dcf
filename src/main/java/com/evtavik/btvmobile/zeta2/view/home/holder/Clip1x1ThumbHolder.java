/*
 * Shows one clip card in the home top list. Binding a clip fills the adult tag, the favorite box
 * and the margins, and a rebind callback then loads the thumbnail at the view's size. A
 * SurfaceView on the card drives an AutoPlayController, which is built muted when the surface is
 * created and destroyed along with it. The play/pause button requests streaming info and swaps the
 * thumbnail and the surface in its callback. The favorite box keeps its old state on click, runs
 * an adult check for logged-in users, then adds or removes the clip and refreshes from
 * FavoriteManager when the request returns.
 */
package com.evtavik.btvmobile.zeta2.view.home.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.OnRebindCallback;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.databinding.HomeTopClipThumbItemBinding;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.FavoriteManager;
import com.evtavik.btvmobile.zeta.model.manager.MediaDataManager;
import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_002;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta2.util.DeviceUtils;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;
import com.evtavik.btvmobile.zeta2.view.fragment.AutoPlayController;

/**
 * <p>
 *     HOME>TOP 클립 1:1 콘텐츠 holder클래스
 * </p>
 */
public class Clip1x1ThumbHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPClipGrids, HomeTopClipThumbItemBinding> {
    /** The constant TAG. */
    private static String TAG = "r";

    /**
     * Sends the streaming-info request in onPlayPauseClicked; it is created once per holder in the
     * constructor.
     */
    private MediaDataManager clipLoader;
    /**
     * Player for the card's surface; it stays null until the surface is first created, so the
     * volume and play/pause handlers check it before use.
     */
    private AutoPlayController videoPlayer;
    private SurfaceHolder surfaceHolder;


    /**
     * Context of the item view, kept for sizing the thumbnail, converting margins from dp and
     * opening login.
     */
    private Context itemContext;
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {

            Context context = binding.getRoot().getContext();
            // The player is built only while none exists, so a later surface creation reuses the
            // existing controller instead of building a second one.
            if (videoPlayer == null) {
                videoPlayer = new AutoPlayController.Builder()
                        .setupDisplay(holder)
                        .url("http://devimages.apple.com/iphone/samples/bipbop/bipbopall.m3u8")
                        .run(context);
                // Starts muted; onVolumeClicked is the only shown code that changes the mute state
                // afterwards.
                videoPlayer.setupMute(true);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

            // Releases the player when the surface goes away, for example when the SurfaceView is
            // hidden again.
            if (videoPlayer != null) {
                videoPlayer.destory();
            }
        }
    };
    /**
     * Instantiates a new Gen 26 home top clip 1 x 1 thumb item holder.
     *
     * @param itemView the item view
     */
    public Clip1x1ThumbHolder(View itemView) {
        super(itemView);
        // The binding comes from the inflated item view, so the view must use the layout behind
        // HomeTopClipThumbItemBinding.
        binding = DataBindingUtil.bind(itemView);
        clipLoader = new MediaDataManager(itemView.getContext());
        surfaceHolder = binding.svVideo.getHolder();
        // Registered once here, so surface create and destroy events reach the player for the
        // whole life of the holder, whichever clip it currently binds.
        binding.svVideo.getHolder().addCallback(surfaceCallback);
        // Pending bindings run before the rebind callback is added, so onBound first fires for the
        // data that bindData sets later.
        binding.executePendingBindings();
        // onBound fires after each binding pass, when getItem() is already the newly bound clip,
        // so the thumbnail always matches the current data.
        binding.addOnRebindCallback(rebindCallback);
        itemContext = itemView.getContext();
    }

    OnRebindCallback rebindCallback = new OnRebindCallback<HomeTopClipThumbItemBinding>() {
        @Override public void onBound(HomeTopClipThumbItemBinding binding) {
            super.onBound(binding);
            try {
                boolean isEros = binding.getItem().isEros();

                int imgWidth = binding.ivwThumbnail.getWidth();
                int imgHeight = binding.ivwThumbnail.getHeight();
                //width, height 셋팅이 아직 안되어있을 경우
                if (imgWidth == 0 && imgHeight == 0) {
                    imgWidth = DeviceUtils.getDeviceWidth(itemContext);
                    // Before layout both sizes are zero, so the width falls back to the device
                    // width and the height keeps a 16:9 ratio: a width of 1080 gives 1080 / 1.777
                    // = 607.76, which is truncated to 607.
                    imgHeight = (int) (imgWidth / 1.777);
                }

                // The image URL is built for the target pixel size, and the 1x1 default drawable
                // is handed to the loader along with the eros flag.
                String imageUrl = ImageLoader.makeImageSizeUrl(binding.getItem().thumPath, imgWidth, imgHeight);
                ImageLoader.loadImage(binding.ivwThumbnail, imageUrl, isEros, R.drawable.img_default_thumb_1x1);

            } catch (Exception e) {
                // Any failure, such as having no bound item, is only printed, and the image view
                // is left as it was.
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void bindData(int position, ResponseAPIPClipGrids item) {

        // A null item returns before anything is set, so the view keeps the previous item's data.
        if (item == null)
            return;

        binding.setItem(item);
        binding.setHolder(this);

        int adultVisibility = item.isAdult() ? View.VISIBLE : View.GONE;
        binding.ivAdultTag.setVisibility(adultVisibility);

        // The favorite box reflects FavoriteManager's state for this clip id at bind time.
        updateFavoriteState(item.id);

        // With fewer than two items in the list, the info area gets a 14 dp bottom margin and the
        // sub-description a 9 dp top margin; with two or more items the margins are left
        // untouched.
        if (getOwnerRecyclerView().getAdapter().getItemCount() < 2) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.llInfoArea.getLayoutParams();
            int bottomMargin = MTVUtils.changeDP2Pixel(itemContext, 14);
            layoutParams.bottomMargin = bottomMargin;
            binding.llInfoArea.setLayoutParams(layoutParams);

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.rlSubDescriptionContainer.getLayoutParams();
            int topMargin = MTVUtils.changeDP2Pixel(itemContext, 9);
            params.topMargin = topMargin;
            binding.rlSubDescriptionContainer.setLayoutParams(params);
        }
    }

    /**
     * 콘텐츠 선택 이벤트 처리
     *
     * @param view the view
     */
    public void onClicked(View view) {
        LogWriter.d(TAG, "Gen26HomeTopClip1X1ThumbItemHolder::onClicked");
        // Hands playback of the bound clip to the base holder's playClip before logging.
        playClip(binding.getItem());
        // The position is logged 1-based, so the first card sends "1"; NO_POSITION (-1) would send
        // "0".
        int adapterPosition = getAdapterPosition();
        LogWriter.d(TAG, "Gen26HomeTopClip1X1ThumbItemHolder::onClicked adapterPosition : " + adapterPosition);
        AppLogger.logging(view.getContext(), BtvCodeEnums.TrackingScreen.HOME_TOP_CARD, String.valueOf(adapterPosition + 1));
    }


    /**
     * <p> 음소거 클릭</p>
     *
     * @param view the view
     */
    public void onVolumeClicked(View view) {
        LogWriter.d(TAG, "onVolumeClicked");

        // Ignores the tap unless a player exists and is playing, so the mute state only changes
        // while something plays.
        if (videoPlayer == null || !videoPlayer.isPlaying())
            return;

        // The new selected state is the clicked view's state flipped: selected true mutes the
        // player and shows loading_icon_volume_on, and false unmutes it and shows
        // loading_icon_volume_mute.
        binding.ibVolume.setSelected(!view.isSelected());
        videoPlayer.setupMute(view.isSelected());
        int resId = view.isSelected() ? R.drawable.loading_icon_volume_on : R.drawable.loading_icon_volume_mute;
        binding.ibVolume.setBackgroundResource(resId);
    }

    /**
     * Play pause function.
     *
     * @param view the view
     */
    public void onPlayPauseClicked(View view) {
        LogWriter.d(TAG, "onPlayPauseClicked");

        if (clipLoader == null)
            return;

        final ResponseAPIPClipGrids item = binding.getItem();
        if (item == null)
            return;

        // The toggle waits for the streaming-info response: the visibility swap happens only in
        // onDataChanged, and a failed request leaves the card as it was.
        clipLoader.requestStreamingInfo("clip", item.id, false, new DataLoader<ResponseNSPCS_002>() {
            @Override
            public void onDataChanged(ResponseNSPCS_002 data) {

                // With no player, or one that is not playing, the surface replaces the thumbnail,
                // which lets the surface be created and the muted player built in surfaceCreated;
                // otherwise the thumbnail returns and hiding the surface destroys the player.
                if (videoPlayer == null || !videoPlayer.isPlaying()) {
                    binding.ivwThumbnail.setVisibility(View.GONE);
                    binding.svVideo.setVisibility(View.VISIBLE);
                    binding.ibPlayPause.setBackgroundResource(R.drawable.loading_icon_pause);
                } else {
                    binding.ivwThumbnail.setVisibility(View.VISIBLE);
                    binding.svVideo.setVisibility(View.GONE);
                    binding.ibPlayPause.setBackgroundResource(R.drawable.loading_icon_play);
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {

            }
        });
    }


    /**
     * <p> 즐겨찾기 상태 업데이트</p>
     *
     * @param clipId the clip id
     */
    @SuppressLint("NewApi")
    private void updateFavoriteState(String clipId) {

        // Reads FavoriteManager's current state, so calling this after a request shows whatever
        // the manager now holds.
        if (FavoriteManager.getInstance().isFavoriteClip(clipId)) {
            binding.ibFavorite.setChecked(true);
        } else {
            binding.ibFavorite.setChecked(false);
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
        // A CheckBox toggles itself before its click handler runs; this undoes that toggle, so the
        // box keeps its old state until a response arrives.
        checkBox.setChecked(!checkBox.isChecked());

        // When logged out, the box is forced off and the login screen opens; no request is made.
        if (Btvmobile.getIsLogin()) {

            final Context context = view.getContext();
            final ResponseAPIPClipGrids clip = binding.getItem();

            AdultChecker checker = new AdultChecker(context);
            // A status of 0 sends the request at once; for any other status the request waits for
            // the listener and is sent only when isAllowed is true.
            int status = checker.startAdultCheck(clip.isAdult()
                    , clip.adltGrdCd
                    , false
                    , true
                    , null
                    , new AdultChecker.KidsLockListener() {
                        @Override
                        public void onKidsLockResult(Object target, boolean isAllowed) {

                            if (isAllowed) {
                                requestFavorite(clip.id);
                            }
                        }
                    });

            if (status == 0) {
                requestFavorite(clip.id);
            }
        } else {
            binding.ibFavorite.setChecked(false);
            startLoginActivity(itemContext);
        }
    }

    /**
     * Request favorite api.
     *
     * @param clipId the clip id
     */
    private void requestFavorite(String clipId) {
        LogWriter.e(TAG, "requestFavoriteApi() " + clipId);

        final FavoriteManager favoriteManager = FavoriteManager.getInstance();
        if (favoriteManager == null) {
            LogWriter.e(TAG, "requestFavoriteApi() favorite manager is null.");
            return;
        }

        // The current state decides the direction: a clip that is not a favorite is added and one
        // that is gets deleted, so repeated successful taps alternate.
        boolean isSet = !favoriteManager.isFavoriteClip(clipId);
        DataLoader responseListener = new ClipFavoriteListener();
        if (isSet) {
            // Clip favorites use type "CLIP" with the id in the fourth argument; the other ids are
            // null.
            FavoriteManager.getInstance().requestAddFavorite("CLIP", null, null, clipId, null, null, responseListener);
        } else {
            FavoriteManager.getInstance().requestDeleteFavorite("CLIP", null, null, clipId, responseListener);
        }
    }

    /**
     * The type Clip favorite listener.
     *
     * @see DataLoader
     */
    private class ClipFavoriteListener extends DataLoader<BaseResponse> {
        @Override
        public void onDataChanged(BaseResponse baseResponse) {
            LogWriter.d(TAG, "FavoriteResponseListener::onDataChanged()");
            // The item is read again when the response arrives, so if the holder was rebound in
            // the meantime, the box shows the new item's state.
            updateFavoriteState(binding.getItem().id);
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            LogWriter.e(TAG, "FavoriteResponseListener::onRequestResult() " + e);

            boolean isFavoriteVod = FavoriteManager.getInstance().isFavoriteVod(binding.getItem().id);
            //즐겨찾기 실패시 잘못 설정되었을 수 있으니 메시지 출력 없이 UI 갱신
            binding.ibFavorite.setChecked(isFavoriteVod);
        }
    }
}
