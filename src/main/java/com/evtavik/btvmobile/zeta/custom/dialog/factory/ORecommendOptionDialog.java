/*
 * Shows a full-screen option popup for one recommendation card and runs the card's favorite
 * toggle, rating, sharing and not-interested actions. The constructor takes the card from the
 * config's ThumbTagItemHolder. initViews copies contentId, typeCode, purchasePrice and rating out
 * of whichever of four grid response types the card is, and every click handler branches on those
 * fields. Rating, VOD sharing and not-interested lazily fetch a ResponseNSMXPG_003 detail and
 * cache it in contentInfo so later actions can reuse it. Actions that need a login open
 * LoginActivity instead; the others open a follow-up DialogBuilder dialog or call the server, then
 * dismiss this popup.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.factory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DialogConfig;
import com.evtavik.btvmobile.zeta.custom.dialog.dto.SnsShareDto;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.manager.FavoriteManager;
import com.evtavik.btvmobile.zeta.model.manager.MediaDataManager;
import com.evtavik.btvmobile.zeta.model.loader.BaseDataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;
import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;
import com.evtavik.btvmobile.zeta.model.network.epg.ClipUtils;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.epg.VodUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_302;
import com.evtavik.btvmobile.zeta.model.network.response.nsRms.ResponseNSRMS_601;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_003;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_015;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;
import com.evtavik.btvmobile.zeta2.view.home.holder.ThumbTagItemHolder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/** 추천 옵션 팝업 <br/>
 * <p/>
 * [좋아요] 즐겨찾기 목록 추가/삭제<br/>
 * [안봐요] 추천 카드 노출 제한<br/>
 * [평가하기] 컨텐츠 평가<br/>
 * [공유하기] 영화, 클립, Live 공유<br/>
 */
public class ORecommendOptionDialog extends BaseFactoryDialog {

    /**
     * Log tag passed to every LogWriter call in this class.
     */
    public static final String TAG = "ORecommendOptionDialog";

    /**
     * Context given to the constructor; used for intents, toasts, resources, AppConfig and every
     * MediaDataManager request.
     */
    private Context context;

    /**
     * Cached content detail, cleared in initViews and filled by the first successful
     * requestContentInfo in the rating, share or not-interested flows; while null, each of those
     * flows fetches again.
     */
    private ResponseNSMXPG_003 contentInfo;


    /**
     * Grid id for all, VOD and clip cards, but the serviceId for a live grid card; stays null when
     * the card matches none of the four grid types.
     */
    private String contentId;                // Clip, VOD, Live
    /**
     * Numeric string that the handlers parse with Integer.parseInt; the values 2, 4, 6 and 7
     * select the clip, live and VOD branches.
     */
    private String typeCode;
    /**
     * Forwarded to requestAddFavorite; null for clip and live cards.
     */
    private String purchasePrice;
    /**
     * Fallback score text for the rating dialog when the server has no my_rating; null for clip
     * and live cards.
     */
    private String rating;

    /**
     * Root background of the popup; a tap on it dismisses the dialog.
     */
    @BindView(R.id.custom_dialog_recommend_card_background)
    LinearLayout mLlBackground;

    /**
     * Favorite row; updateFavoriteButton sets its label and icon from the current favorite state.
     */
    @BindView(R.id.rl_option_favorite_container)
    RelativeLayout mRlFavoriteContainer;
    @BindView(R.id.tv_option_favorite)
    TextView mTvOptionFavorite;
    @BindView(R.id.iv_option_favorite)
    ImageView mIvOptionFavorite;

    /**
     * Rating row; updateEvaluateVisibility shows it only for typeCode "6".
     */
    @BindView(R.id.rl_option_evaluate_container)
    RelativeLayout mRlEvaluateContainer;

    @BindView(R.id.rl_option_share_container)
    RelativeLayout mRlShareContainer;

    @BindView(R.id.rl_option_not_interest_container)
    RelativeLayout mRlNotInterestContainer;

    @BindView(R.id.rl_option_cancel_container)
    RelativeLayout mRlCancelContainer;

    /**
     * Card data taken from the ThumbTagItemHolder in the config; its runtime type decides which
     * fields initViews reads.
     */
    private CardDto cardItem;

    /**
     * The config cast to DefaultDialogOptions; supplies the dismiss-prevention flags and the item
     * holder that the not-interested success path removes.
     */
    private DefaultDialogOptions dialogData;

    /**
     * Only delegates; all view setup happens in the constructor.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Order matters: setContentView must run before initViews so ButterKnife can find the views,
     * and cardItem must be set before initViews reads it. The casts require a DefaultDialogOptions
     * config whose item data is a ThumbTagItemHolder, otherwise a ClassCastException is thrown.
     */
    public ORecommendOptionDialog(Context context, DialogConfig config) {
        super(context, R.style.Theme_DimAndFullCustomDialog, config);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_recommend_card_option);

        this.context = context;
        dialogData = (DefaultDialogOptions)config;

        cardItem = ((ThumbTagItemHolder)config.getItemData()).getItem();

        initViews();
    }

    @Override
    protected void initViews() {

        // Binds the @BindView fields and @OnClick handlers; it must precede any access to the
        // m-prefixed views below.
        ButterKnife.bind(this, this);

        // Outside-touch cancel is switched off only when the flag is set; otherwise the dialog
        // keeps its default behavior.
        if(dialogData.isDismissByOutsideTouchPrevented()) {
            setCanceledOnTouchOutside(false);
        }

        contentInfo = null;

        // Each grid type maps to the same four fields, except that a live card uses serviceId as
        // its id and clip and live cards carry no price or rating. A card of any other type leaves
        // the fields null.
        if (cardItem instanceof ResponseAPIPAllGrids) {
            contentId = ((ResponseAPIPAllGrids)cardItem).id;
            typeCode = ((ResponseAPIPAllGrids)cardItem).typCd;
            purchasePrice = ((ResponseAPIPAllGrids)cardItem).purchasePrc;
            rating = ((ResponseAPIPAllGrids)cardItem).rating;
        }else if (cardItem instanceof ResponseAPIPVodGrids) {
            contentId = ((ResponseAPIPVodGrids)cardItem).id;
            typeCode = ((ResponseAPIPVodGrids)cardItem).typCd;
            purchasePrice = ((ResponseAPIPVodGrids)cardItem).purchasePrc;
            rating = ((ResponseAPIPVodGrids)cardItem).rating;
        }else if (cardItem instanceof ResponseAPIPClipGrids) {
            contentId = ((ResponseAPIPClipGrids)cardItem).id;
            typeCode = ((ResponseAPIPClipGrids)cardItem).typCd;
            purchasePrice = null;
            rating = null;
        }else if (cardItem instanceof ResponseAPIPLiveGrids) {
            contentId = ((ResponseAPIPLiveGrids)cardItem).serviceId;
            typeCode = ((ResponseAPIPLiveGrids)cardItem).typCd;
            purchasePrice = null;
            rating = null;
        }

        mLlBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Initial label and icon come from FavoriteManager's state for this content.
        updateFavoriteButton(isFavorite());
        updateEvaluateVisibility();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // When back-key dismissal is prevented, returning true consumes the key so the dialog
        // stays open. Otherwise the dialog is dismissed and the key is still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            /* isDismissByBackKeyPrevented 가 true값이면 더이상 처리하지 않음. dismiss 하지 않음 */
            if(dialogData.isDismissByBackKeyPrevented()) {
                /* 더이상 처리하지 않음 */
                return true;
            }

            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.rl_option_cancel_container)
    public void onClickCancel(View view) {
        dismiss();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Requests a new layout of the decor view each time the showing dialog regains focus.
        if (hasFocus && isShowing()) {
            getWindow().getDecorView().requestLayout();
        }
    }

    @OnClick(R.id.rl_option_favorite_container)
    public void onClickFavorite(View view) {

        if (Btvmobile.getIsLogin()) {
            // One listener serves whichever add or delete request is sent below; its callbacks
            // read the favorite state again instead of remembering which action was taken.
            FavoriteResponseListener listener = new FavoriteResponseListener();

            // IPTV, CLIP, MOVIE 분기처리
            if (cardItem instanceof ResponseAPIPVodGrids) {
                // requestAddFavorite and requestDeleteFavorite take the id in a slot chosen by
                // kind: the first for VOD, the second for IPTV and the third for CLIP. The
                // ResponseAPIPAllGrids switch below repeats the same mapping.
                if (!FavoriteManager.getInstance().isFavoriteVod(contentId)) {
                    FavoriteManager.getInstance().requestAddFavorite("VOD", contentId, null, null, typeCode, purchasePrice, false, listener);
                } else {
                    FavoriteManager.getInstance().requestDeleteFavorite("VOD", contentId, null, null, false, listener);
                }

            } else if (cardItem instanceof ResponseAPIPLiveGrids) {
                if (!FavoriteManager.getInstance().isFavoriteLiveChannel(contentId)) {
                    FavoriteManager.getInstance().requestAddFavorite("IPTV", null, contentId, null, typeCode, purchasePrice, false, listener);
                } else {
                    FavoriteManager.getInstance().requestDeleteFavorite("IPTV", null, contentId, null, false, listener);
                }
            } else if (cardItem instanceof ResponseAPIPClipGrids) {
                if (!FavoriteManager.getInstance().isFavoriteClip(contentId)) {
                    FavoriteManager.getInstance().requestAddFavorite("CLIP", null, null, contentId, typeCode, purchasePrice, false, listener);
                } else {
                    FavoriteManager.getInstance().requestDeleteFavorite("CLIP", null, null, contentId, false, listener);
                }

            } else if (cardItem instanceof ResponseAPIPAllGrids) {
                // A mixed-grid card without a type code cannot be routed, so the click does
                // nothing.
                if (typeCode == null) {
                    return;
                }

                // "6" or "7" takes the VOD path, "4" IPTV and "2" CLIP; any other numeric code
                // sends no request and leaves the popup open.
                switch (Integer.parseInt(typeCode)) {
                    case 6:
                    case 7:
                        if (!FavoriteManager.getInstance().isFavoriteVod(contentId)) {
                            FavoriteManager.getInstance().requestAddFavorite("VOD", contentId, null, null, typeCode, purchasePrice, false, listener);
                        } else {
                            FavoriteManager.getInstance().requestDeleteFavorite("VOD", contentId, null, null, false, listener);
                        }
                        break;
                    case 4:
                        if (!FavoriteManager.getInstance().isFavoriteLiveChannel(contentId)) {
                            FavoriteManager.getInstance().requestAddFavorite("IPTV", null, contentId, null, typeCode, purchasePrice, false, listener);
                        } else {
                            FavoriteManager.getInstance().requestDeleteFavorite("IPTV", null, contentId, null, false, listener);
                        }
                        break;
                    case 2:
                        if (!FavoriteManager.getInstance().isFavoriteClip(contentId)) {
                            FavoriteManager.getInstance().requestAddFavorite("CLIP", null, null, contentId, typeCode, purchasePrice, false, listener);
                        } else {
                            FavoriteManager.getInstance().requestDeleteFavorite("CLIP", null, null, contentId, false, listener);
                        }
                        break;
                }
            }

        } else {
            // When logged out, LoginActivity is started and the popup stays open.
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    @OnClick(R.id.rl_option_evaluate_container)
    public void onClickEvaluate(View view) {
        // Rating needs a login; when logged out, LoginActivity opens and the popup stays.
        if (!Btvmobile.getIsLogin()) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return;
        }

        String userName;
        // A nickname containing "*" is replaced by the user id, so "ab*c" shows the userId. A null
        // nickname is passed on as null.
        if (Btvmobile.getESSLoginInfo().nickNm != null && Btvmobile.getESSLoginInfo().nickNm.contains("*")) {
            userName = Btvmobile.getESSLoginInfo().userId;
        } else {
            userName = Btvmobile.getESSLoginInfo().nickNm;
        }

        // The first rating tap fetches the detail; later taps reuse contentInfo and skip the
        // request.
        if (contentInfo == null) {
            new MediaDataManager(context).requestContentInfo(contentId, null, null, false, new BaseDataLoader<ResponseNSMXPG_003>() {
                @Override
                public void onDataChanged(ResponseNSMXPG_003 response) {
                    LogWriter.d(TAG, "requestContentInfo:onDataChanged()");
                    // A null response shows a dev error and leaves the popup open.
                    if (response == null) {
                        PopupHelper.with(getOwnerActivity()).ERROR_DEV(103, 112);
                        return;
                    }

                    // Cached even when content is null; a later tap then takes the cached branch,
                    // which does nothing while content is null.
                    contentInfo = response;

                    // Score precedence is the server's my_rating, then the card's rating, then
                    // "-1f". For example, my_rating null and rating "4.5" give 4.5f, and both null
                    // give -1.0f, since Float.parseFloat accepts the f suffix.
                    if (response.content != null) {
                        // 1012: 평점 입력 다이얼로그
                        DialogBuilder.makeDialog(new DefaultDialogOptions((Context)context, 1012)
                                .setUserName(userName)
                                .setMovieMasterId(response.content.m_id)
                                .setMovieScore(Float.parseFloat(
                                        response.content.comm_root.my_rating == null ?
                                                rating == null ? "-1f" : rating
                                                : response.content.comm_root.my_rating
                                ))
                                .setRightClickListener(new DialogCallbacks.OnRightClickListener() {
                                    @Override
                                    public void onClickRight() {

                                    }

                                    @Override
                                    public void onClickRight(int i) {

                                    }

                                    // Only the three-argument callback does anything; it sends the
                                    // chosen score to the server through sendScoreInput.
                                    @Override
                                    public void onClickRight(String contentId, int score, boolean isVodEnding) {
                                        sendScoreInput(contentId, score, isVodEnding);
                                    }
                                })
                        ).show();

                        // The option popup closes once the rating dialog is shown.
                        dismiss();
                    }
                }

                @Override
                public void onDataChangeFailed(LoaderException e) {
                    // With a null exception the error popup gets an empty code.
                    String errorCode = "";
                    if (e != null)
                        errorCode = e.getErrCode();

                    // BadTokenException is caught so that showing the error on a window whose
                    // token is no longer valid does not crash the callback.
                    try {
                        PopupHelper.with(getOwnerActivity()).ERROR_SEV(errorCode, 112);
                    }catch (WindowManager.BadTokenException wm) {
                        wm.printStackTrace();
                    }
                }
            });
        } else {

            // Cached path: the same rating dialog is built without a network call; nothing happens
            // if the cached content is null.
            if (contentInfo.content != null) {
                DialogBuilder.makeDialog(new DefaultDialogOptions(context, 1012)
                        .setUserName(userName)
                        .setMovieMasterId(contentInfo.content.m_id)
                        .setMovieScore(Float.parseFloat(
                                contentInfo.content.comm_root.my_rating == null ?
                                        rating == null ? "-1f" : rating
                                        : contentInfo.content.comm_root.my_rating
                        ))
                        .setRightClickListener(new DialogCallbacks.OnRightClickListener() {
                            @Override
                            public void onClickRight() {

                            }

                            @Override
                            public void onClickRight(int i) {

                            }

                            @Override
                            public void onClickRight(String contentId, int score, boolean isVodEnding) {
                                sendScoreInput(contentId, score, isVodEnding);
                            }
                        })
                ).show();

                dismiss();
            }
        }
    }

    @OnClick(R.id.rl_option_share_container)
    public void onClickShare(View view) {

        // No type code means no share kind can be chosen, so the tap is ignored.
        if (typeCode == null) {
            return;
        }

        // 1010: 공유 다이얼로그
        switch (Integer.parseInt(typeCode)) {
            case 6:
            case 7:
                // VOD sharing needs the content detail. Unlike the rating flow, it caches the
                // response only when content is non-null.
                if (contentInfo == null) {
                    new MediaDataManager(context).requestContentInfo(contentId, null, null, false, new BaseDataLoader<ResponseNSMXPG_003>() {
                        @Override
                        public void onDataChanged(ResponseNSMXPG_003 response) {
                            LogWriter.d(TAG, "requestContentInfo:onDataChanged()");
                            if (response == null) {
                                PopupHelper.with(getOwnerActivity()).ERROR_DEV(103, 112);
                                return;
                            }

                            if (response.content != null) {
                                contentInfo = response;

                                // buildVodShareData returns null unless the card is a VOD or mixed
                                // grid; that result is what goes into setSocialMediaDTO.
                                DialogBuilder.makeDialog(new DefaultDialogOptions((Context) context, 1010).setSocialMediaDTO(buildVodShareData(contentInfo.content))
                                ).show();

                                dismiss();
                            }
                        }

                        @Override
                        public void onDataChangeFailed(LoaderException e) {
                            String errorCode = "";
                            if (e != null)
                                errorCode = e.getErrCode();

                            try {
                                PopupHelper.with(getOwnerActivity()).ERROR_SEV(errorCode, 112);
                            }catch (WindowManager.BadTokenException wm) {
                                wm.printStackTrace();
                            }
                        }
                    });
                } else {
                    if (contentInfo.content != null) {
                        DialogBuilder.makeDialog(new DefaultDialogOptions(context, 1010).setSocialMediaDTO(buildVodShareData(contentInfo.content))
                        ).show();

                        dismiss();
                    }
                }
                break;
            case 4:
                // Live sharing is built synchronously from EPG data, so no request is made before
                // the share dialog opens.
                DialogBuilder.makeDialog(new DefaultDialogOptions(context, 1010).setSocialMediaDTO(buildLiveShareData())
                ).show();

                dismiss();
                break;
            case 2:
                // Clip details are fetched on every share tap and are not cached; a null response
                // returns silently and the popup stays open.
                new MediaDataManager(context).requestClipContentInfo(contentId, null, null, new BaseDataLoader<ResponseNSMXPG_015>() {
                    @Override
                    public void onDataChanged(ResponseNSMXPG_015 response) {
                        LogWriter.d(TAG, "requestClipContentInfo::onDataChanged()");

                        if (response == null) {
                            return;
                        }

                        if (response.content != null) {
                            DialogBuilder.makeDialog(new DefaultDialogOptions((Context) context, 1010).setSocialMediaDTO(buildClipShareData(response.content))
                            ).show();

                            dismiss();
                        }
                    }

                    @Override
                    public void onDataChangeFailed(LoaderException exception) {
                        LogWriter.d(TAG, "requestClipContentInfo::onDataChangeFailed() " + exception.getMessage());
                        String errorCode = "";
                        if (exception != null)
                            errorCode = exception.getErrCode();

                        try {
                            PopupHelper.with(getOwnerActivity()).ERROR_SEV(errorCode, 1112);
                        }catch (WindowManager.BadTokenException wm) {
                            wm.printStackTrace();
                        }
                    }
                });

                break;
        }
    }

    @OnClick(R.id.rl_option_not_interest_container)
    public void onClickNotInterest(View view) {

        // LiveChannel, Clip
        if (typeCode != null && ("4".equals(typeCode) || "2".equals(typeCode))) {
            requestNoRecommend();
        } else {

            if (contentInfo == null) {
                new MediaDataManager(context).requestContentInfo(contentId, null, null, false, new BaseDataLoader<ResponseNSMXPG_003>() {
                    @Override
                    public void onDataChanged(ResponseNSMXPG_003 response) {
                        LogWriter.d(TAG, "requestContentInfo:onDataChanged()");
                        // A null detail response shows an error and closes the popup without
                        // sending the dislike.
                        if (response == null) {
                            PopupHelper.with(getOwnerActivity()).ERROR_DEV(103, 112);
                            dismiss();
                            return;
                        }

                        contentInfo = response;

                        requestNoRecommend();
                    }

                    @Override
                    public void onDataChangeFailed(LoaderException e) {
                        // On failure the dislike is still sent, with a null series id unless one
                        // was cached earlier.
                        requestNoRecommend();
                    }
                });
            } else {
                requestNoRecommend();
            }
        }
    }

    /**
     * Posts the score. A response with a non-null root shows a success toast and logs a tracking
     * entry; a failure shows the failure toast.
     */
    private void sendScoreInput(final String contentId, final int score, final boolean isVodEnding) {

        LogWriter.d(TAG, "requestScoreInput() " + contentId + ", " + score + ", " + isVodEnding);

        new MediaDataManager(this.context).requestScoreInput(contentId, score, new BaseDataLoader<ResponseNSCOMM_302>() {
            @Override
            public void onDataChanged(ResponseNSCOMM_302 responseNSCOMM_302) {
                if (responseNSCOMM_302 != null && responseNSCOMM_302.root != null) {
                    LogWriter.d(TAG, "requestScoreInput:onDataChanged()");
                    MTVUtils.showToast(context, context.getString(R.string.detail_score_input_success));

                    // The tracking screen depends on whether the score came from VOD ending.
                    BtvCodeEnums.TrackingScreen code = isVodEnding ? BtvCodeEnums.TrackingScreen.VOD_ENDING_SCORE : BtvCodeEnums.TrackingScreen.MOVIE_SYNOP_SCORE;
                    StringBuffer buffer = new StringBuffer(contentId);
                    // Payload is contentId|rating|my_rating|participant_count, for example
                    // "C1|4.2|5|10" for content C1.
                    buffer.append("|").append(responseNSCOMM_302.root.rating).append("|").append(responseNSCOMM_302.root.my_rating).append("|").append(responseNSCOMM_302.root.participant_count);

                    AppLogger.logging(context, code, buffer.toString());
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                LogWriter.e(TAG, "requestScoreInput:onDataChangeFailed()");
                e.printStackTrace();
                MTVUtils.showToast(context, context.getString(R.string.detail_score_input_failed));
            }
        });
    }



    /**
     * Returns null unless the card is a VOD or mixed grid. Both the url and the id arguments are
     * the con_id, and the last argument is false.
     */
    private SnsShareDto buildVodShareData(ResponseNSMXPG_003.Content body) {
        SnsShareDto shareDto = null;

        AppConfig appConfig = new AppConfig(context);

        if (cardItem instanceof ResponseAPIPVodGrids || cardItem instanceof ResponseAPIPAllGrids) {
            // Broadcast content is shared under BROAD; everything else is shared as MOVIE.
            BtvCodeEnums.ServiceCategory serviceCategory = VodUtils.isBroad(body) ? BtvCodeEnums.ServiceCategory.BROAD : BtvCodeEnums.ServiceCategory.MOVIE;

            String subject = body.title;
            String message = body.c_desc;
            String url = body.con_id;
            // An empty poster gives an empty image URL; otherwise poster_high is joined to the
            // share image server base.
            String imageUrl = TextUtils.isEmpty(body.poster_high) ?
                    "" : ImageLoader.makeFullImageUrl(appConfig.get_CONFIG_SHARE_IMAGE_SERVER(), body.poster_high);

            shareDto = new SnsShareDto(
                    !MTVUtils.isLandScape(), url, body.con_id, serviceCategory, subject, message, imageUrl, BtvCodeEnums.TrackingScreen.HOME_MYBRAND, false);
        }

        return shareDto;
    }

    /**
     * Builds live share data from the EPG channel looked up by contentId, which holds the
     * serviceId for live cards, and from its current program. The uri is
     * "serviceId|programId|programName", and the subject is "channel - program".
     */
    private SnsShareDto buildLiveShareData() {
        SnsShareDto shareDto = null;

        AppConfig appConfig = new AppConfig(context);

        if (cardItem instanceof ResponseAPIPLiveGrids || cardItem instanceof ResponseAPIPAllGrids) {
            LiveChannel liveChannel = EPGManager.getInstance().getLiveChannel(contentId);
            LiveProgram liveProgram = EPGManager.findCurrentProgram(liveChannel);
            BtvCodeEnums.ServiceCategory serviceCategory = BtvCodeEnums.ServiceCategory.LIVE;

            BtvCodeEnums.TrackingScreen trackingScreen = BtvCodeEnums.TrackingScreen.PLAY_LIVE;

            String subject  = liveChannel.channelName + " - " + liveProgram.programName;
            String message  = "";
            String url      = liveChannel.serviceId;
            String uri      = url + "|" + liveProgram.programId + "|" + liveProgram.programName;
            String imageUrl;

            // Channels with channel_extr_cd take their image from program poster fields, with a
            // thumbnail size argument that depends on the LiveUtils channel check. Other channels
            // use the channel thumbnail.
            if(!TextUtils.isEmpty(liveChannel.channel_extr_cd)) {
                if(LiveUtils.isCjOttChannel(liveChannel)) {
                    imageUrl = ImageLoader.makeThumbnailUrl(liveProgram.extr_custom_posterUrl, 22, null);
                }
                else if(LiveUtils.isCJNVODChannel(liveChannel)) {
                    imageUrl = liveProgram.extr_posterUrl;
                }
                else {
                    imageUrl = ImageLoader.makeThumbnailUrl(liveProgram.extr_custom_posterUrl, 2, null);
                }
            }
            else {
                imageUrl = liveChannel.thumbTypImageName;
                // Swaps the image server base for the share image server base; a URL that does not
                // contain the image server base is left unchanged.
                imageUrl = imageUrl.replace(appConfig.get_CONFIG_IMAGE_SERVER(), appConfig.get_CONFIG_SHARE_IMAGE_SERVER());
            }

            shareDto = new SnsShareDto(
                    !MTVUtils.isLandScape(), url, uri, serviceCategory, subject, message, imageUrl, trackingScreen, true);
        }

        return shareDto;
    }

    /**
     * Returns null unless the card is a clip or mixed grid. The subject is "clip title - channel
     * name", and the image comes from the first half-size thumbnail when one exists.
     */
    private SnsShareDto buildClipShareData(ResponseNSMXPG_015.Content body) {

        SnsShareDto shareDto = null;

        AppConfig appConfig = new AppConfig(context);


        if (cardItem instanceof ResponseAPIPClipGrids || cardItem instanceof ResponseAPIPAllGrids) {
            BtvCodeEnums.ServiceCategory serviceCategory = BtvCodeEnums.ServiceCategory.CLIP;

            BtvCodeEnums.TrackingScreen trackingScreen = BtvCodeEnums.TrackingScreen.PLAY_CLIP;

            String subject  = body.clip_title + " - " + body.clip_chnl_nm;
            String message  = body.story;
            String url      = body.clip_id;
            String imageUrl = "";

            if (body.thum_info_half != null && !body.thum_info_half.isEmpty()) {
                String thumbUrl = body.thum_info_half.get(0).code;
                imageUrl = ImageLoader.makeFullImageUrl(appConfig.get_CONFIG_SHARE_IMAGE_SERVER(), thumbUrl);
            }

            // The last share argument is true unless ClipUtils treats the clip's image type code
            // as vertical.
            boolean landscape = !ClipUtils.isVertical(body.clip_img_typ_cd);

            shareDto = new SnsShareDto(
                    !MTVUtils.isLandScape(), url, url, serviceCategory, subject, message, imageUrl, trackingScreen, landscape);
        }

        return shareDto;
    }

    /**
     * 즐겨찾기 등록 여부. (typeCode 2: CLIP, 4: LIVE, 6/7: VOD)
     */
    private boolean isFavorite() {
        // Type codes other than 2, 4, 6 and 7 report not-favorite; for example "5" gives false.
        boolean isFavorited = false;

        int iTypeCode = Integer.parseInt(typeCode);

        switch (iTypeCode) {
            case 2:
                isFavorited = FavoriteManager.getInstance().isFavoriteClip(contentId);
                break;
            case 6:
            case 7:
                isFavorited = FavoriteManager.getInstance().isFavoriteVod(contentId);
                break;

            case 4:
                isFavorited = FavoriteManager.getInstance().isFavoriteLiveChannel(contentId);
                break;
        }

        return isFavorited;
    }

    /**
     * Inner listener that reads the outer typeCode, cardItem and context. It picks its messages
     * from FavoriteManager's state when the callback arrives.
     */
    private class FavoriteResponseListener extends BaseDataLoader<BaseResponse> {

        @Override
        public void onDataChanged(BaseResponse response) {
            LogWriter.d(TAG, "FavoriteResponseListener::onDataChanged()");
            // Without a type code no message or label can be chosen, so the popup stays open
            // unchanged.
            if (typeCode == null) {
                return;
            }

            // Favorite now means the action counts as completed, otherwise as cancelled; live
            // ("4") uses the bookmark strings instead of the favorite strings.
            if (isFavorite()) {
                if ("4".equals(typeCode)) {
                    Toast.makeText(context, context.getString(R.string.recommend_toast_bookmark_complete), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, context.getString(R.string.recommend_toast_favorite_complete), Toast.LENGTH_SHORT).show();
                }
            } else {
                if ("4".equals(typeCode)) {
                    Toast.makeText(context, context.getString(R.string.recommend_toast_bookmark_cancel), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, context.getString(R.string.recommend_toast_favorite_cancel), Toast.LENGTH_SHORT).show();
                }
            }

            // The label is refreshed before dismissal.
            updateFavoriteButton(isFavorite());
            dismiss();
        }

        @Override
        public void onDataChangeFailed(LoaderException exception) {
            LogWriter.e(TAG, "FavoriteResponseListener::onDataChangeFailed() " + exception);
            // The failure message also follows the current state: a favorite shows the cancel-fail
            // string and a non-favorite shows the add-fail string. Here the live check is the
            // card's class, so a live card in a mixed grid gets the favorite strings.
            if (isFavorite()) {
                if (cardItem instanceof ResponseAPIPLiveGrids) {
                    Toast.makeText(context, context.getString(R.string.recommend_toast_bookmark_cancel_fail), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, context.getString(R.string.recommend_toast_favorite_cancel_fail), Toast.LENGTH_SHORT).show();
                }
            } else {
                if (cardItem instanceof ResponseAPIPLiveGrids) {
                    Toast.makeText(context, context.getString(R.string.recommend_toast_bookmark_fail), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, context.getString(R.string.recommend_toast_favorite_fail), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Typecode "4" always uses the bookmark icon and every other code the favourite icon. Only the
     * label text depends on isFavorite.
     */
    private void updateFavoriteButton(boolean isFavorite) {
        if (isFavorite) {
            if ("4".equals(typeCode)) {
                mTvOptionFavorite.setText("즐겨찾기 취소");
                mIvOptionFavorite.setBackground(context.getResources().getDrawable(R.drawable.icon_home_bookmark));
            } else {
                mTvOptionFavorite.setText("찜 하기 취소");
                mIvOptionFavorite.setBackground(context.getResources().getDrawable(R.drawable.icon_home_favourite));
            }
        } else {
            if ("4".equals(typeCode)) {
                mTvOptionFavorite.setText("즐겨찾기 등록");
                mIvOptionFavorite.setBackground(context.getResources().getDrawable(R.drawable.icon_home_bookmark));
            } else {
                mTvOptionFavorite.setText("찜 하기");
                mIvOptionFavorite.setBackground(context.getResources().getDrawable(R.drawable.icon_home_favourite));
            }
        }
    }

    /**
     * Only "6" shows the rating row and every other numeric code hides it. A null typeCode keeps
     * the layout's default visibility, and a parse failure is ignored.
     */
    private void updateEvaluateVisibility() {

        if (typeCode != null) {
            try {
                int iTypeCode = Integer.parseInt(typeCode);

                switch (iTypeCode) {
                    case 6 :
                        mRlEvaluateContainer.setVisibility(View.VISIBLE);
                        break;
                    default:
                        mRlEvaluateContainer.setVisibility(View.GONE);
                        break;
                }
            } catch (Exception e) {
                // 숫자가 아닌 typeCode 는 무시
            }
        }
    }

    private void requestNoRecommend() {
        // The timestamp uses a 12-hour hh field and no AM/PM marker.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        String now = format.format(new Date()).toString();

        // A service id is sent only for live cards ("4"), taken from the mixed or live grid.
        String serviceId = null;
        if("4".equals(typeCode)){
            if (cardItem instanceof ResponseAPIPAllGrids) {
                serviceId = ((ResponseAPIPAllGrids)cardItem).serviceId;
            }else if (cardItem instanceof ResponseAPIPLiveGrids) {
                serviceId = ((ResponseAPIPLiveGrids)cardItem).serviceId;
            }
        }

        // The btv id comes from the card's id for mixed, clip and VOD grids; it stays null for a
        // live grid card.
        String btvId = null;
        if (cardItem instanceof ResponseAPIPAllGrids) {
            btvId = ((ResponseAPIPAllGrids)cardItem).id;
        }else if (cardItem instanceof ResponseAPIPClipGrids) {
            btvId = ((ResponseAPIPClipGrids) cardItem).id;
        } else if (cardItem instanceof ResponseAPIPVodGrids){
            btvId = ((ResponseAPIPVodGrids)cardItem).id;
        }

        // Only mixed grids supply a menu id as the section; others send an empty string.
        String section = cardItem instanceof ResponseAPIPAllGrids ? ((ResponseAPIPAllGrids)cardItem).menuId : "";
        // The series id is available only when a content detail has been cached.
        String serid = contentInfo != null && contentInfo.content != null ? contentInfo.content.series_id : null;

        // Sends the "dislike" action; the sixth argument is always null.
        ApiManager.getInstance().requestNoRecommendCard(now, "dislike", typeCode, serviceId, btvId, null, serid, section, noRecommendListener);
    }

    /**
     * On success the card's view holder is removed before dismissal; on failure the popup just
     * closes and the card stays.
     */
    private BaseDataLoader<ResponseNSRMS_601> noRecommendListener = new BaseDataLoader<ResponseNSRMS_601>() {
        @Override
        public void onDataChanged(ResponseNSRMS_601 responseNSRMS_601) {
            ((ThumbTagItemHolder)dialogData.getItemData()).removeViewHolder();
            dismiss();
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            dismiss();
        }
    };
}
