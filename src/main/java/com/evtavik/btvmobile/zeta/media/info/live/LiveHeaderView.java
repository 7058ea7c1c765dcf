/*
 * A header view for a live channel that inflates a data-bound layout and fills it from two inputs,
 * MediaParams and a LiveChannel. Once both are set it shows the current program's title, badges,
 * chat and share buttons, the channel logo or name, any home-shopping buttons and a collapsible
 * area for the next program. Recommended products are added in a separate later call,
 * setupRecommendedProductUi. The public onClick* methods handle taps and start calls, links,
 * reservations, favorites or subscriptions, purchases and the schedule screen. Several flags are
 * shared across these paths and decide whether the bottom gray spacer is shown.
 */
package com.evtavik.btvmobile.zeta.media.info.live;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.data.BtvCodeEnums.TrackingScreen;
import com.evtavik.btvmobile.databinding.LiveHeaderBinding;
import com.evtavik.btvmobile.databinding.LiveHeaderRecommendProductItemBinding;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.schedule.ScheduleDateUtils;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta.datetime.FormatUtils;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.info.card.live.nextbroadinfo.schedule.TodayScheduleActivity;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.manager.FavoriteManager;
import com.evtavik.btvmobile.zeta.model.manager.ReservationManager;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_049;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta2.view.browser.member.WebMemberBrowserActivity;
import com.evtavik.btvmobile.zeta2.view.browser.purchase.PurchaseBrowserActivity;

/**
 * Every constructor ends in initView, so binding is non-null for the life of the view and the
 * setters below can rely on it.
 */
public class LiveHeaderView extends RelativeLayout {

    private static final String TAG = "LiveHeaderView";

    /**
     * Used to check isAdded before starting activities and to reach MediaActivity for chat state;
     * set by setHostFragment and cleared on detach.
     */
    private Fragment hostFragment;

    /**
     * Created in initView and attached to this view; it receives this view as its owner, which is
     * why the onClick* handlers are public.
     */
    private LiveHeaderBinding binding;

    private MediaParams mediaParams;

    /**
     * The channel whose header is shown; setupUi does nothing until it and mediaParams are both
     * set.
     */
    private LiveChannel channel;
    /**
     * Holds the next program found by EPGManager.findNextProgram, not the one on air; onResume and
     * onClickReservation act on this program.
     */
    private LiveProgram program;

    /**
     * While true, onClickFavoriteOrSubscribe ignores taps; releaseFavoriteOrSubscribeRequesting
     * and setFavoriteOrSubscribeState clear it.
     */
    private boolean favoriteRequesting;
    /**
     * This flag, homeShoppingShown and baseballUiVisible are read by showBottomGrayAreaIfNeeded;
     * any one being true keeps the gray spacer from being shown there.
     */
    private boolean recommendedProductShown;
    private boolean homeShoppingShown;
    private boolean baseballUiVisible;

    public LiveHeaderView(Context context) {
        super(context);

        initView(context);
    }

    public LiveHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public LiveHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    @Override
    protected void onAttachedToWindow() {

        super.onAttachedToWindow();

        LogWriter.debug(TAG, "onAttachedToWindow()");
    }

    @Override
    protected void onDetachedFromWindow() {

        LogWriter.debug(TAG, "onDetachedFromWindow()");

        // Dropping channel and mediaParams makes any later setupUi return early until both are set
        // again; hostFragment is released so the detached view keeps no reference to it.
        this.channel = null;
        this.mediaParams = null;

        this.hostFragment = null;

        super.onDetachedFromWindow();
    }

    /**
     * Asks ReservationManager again for the stored next program, so the reservation button's
     * selected state matches the manager's current state when the host resumes.
     */
    public void onResume() {

        LogWriter.debug(TAG, "onResume()");

        if (this.channel != null && this.program != null) {

            boolean isReserved = isReservedProgram(channel, this.program);

            binding.btnReservation.setSelected(isReserved);

        }
    }

    private void initView(Context context) {

        LogWriter.debug(TAG, "init()");

        // Inflates with attachToRoot true, so the layout's root becomes a child of this
        // RelativeLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_live_header, this, true);
        binding.setOwner(this);
    }

    /**
     * setupUi runs after each setter but returns early while either input is null, so
     * setMediaParams and setLiveChannel may be called in any order; the second call performs the
     * full setup.
     */
    public void setMediaParams(MediaParams params) {

        LogWriter.debug(TAG, "setMediaParams()");

        this.mediaParams = params;

        setupUi(params, this.channel);
    }

    public void setLiveChannel(LiveChannel liveChannel) {

        LogWriter.debug(TAG, "setLiveChannel()");

        this.channel = liveChannel;

        setupUi(this.mediaParams, this.channel);
    }

    public void setHostFragment(Fragment fragment) {

        LogWriter.debug(TAG, "setHostFragment()");

        this.hostFragment = fragment;
    }

    /**
     * Overrides the chat visibility that setupUi chose; the next setupUi run sets it again from
     * the channel.
     */
    public void setChatButtonVisibility(int visibility) {

        LogWriter.debug(TAG, "setChatButtonVisibility() " + visibility);

        if (this.binding != null) {

            this.binding.btnChat.setVisibility(visibility);
        }
    }

    /* region - Setup UI */

    private void setupUi(@Nullable MediaParams params, @Nullable LiveChannel liveChannel) {

        // Both flags are reset before the null check, so an incomplete setup leaves them false and
        // the gray-spacer logic treats those areas as hidden.
        homeShoppingShown = false;
        recommendedProductShown = false;

        if (params == null || liveChannel == null) {

            LogWriter.error(TAG, "setupUi() mandatory parameter is null.");
            return;
        }

        LogWriter.debug(TAG, "setupUi()");

        // The current program may be null, which gives the no_broadcast_info title and hides the
        // on-air badge, the 19 icon and the share button.
        LiveProgram currentProgram = EPGManager.findCurrentProgram(liveChannel);

        boolean isEros = LiveUtils.isErosChannel(liveChannel);
        boolean isFree = LiveUtils.isFreeChannel(liveChannel);
        boolean isChatting = LiveUtils.isChatting(liveChannel) && Btvmobile.isChattingSupported();
        boolean isLive360 = LiveUtils.isLiveStreamingChannel(liveChannel);
        boolean isLicense = LiveUtils.isLicense(currentProgram);
        // Both checks are null-safe through the ternaries; is19 compares the current program's
        // rating code with the string "19".
        boolean is19 = currentProgram != null ? "19".equals(currentProgram.ratingCd) : false;
        boolean isVR = currentProgram != null ? currentProgram.programName.contains("[360VR]") : false;

        Context context = getContext();
        if (context == null) {

            return;
        }

        AdultChecker adultChecker = new AdultChecker(context);

        // 제목 설정.
        binding.v19Icon.setVisibility(View.GONE);
        // The title is chosen in three ways. With no program it is a fixed string. For a licensed
        // program it is the program name, or the eros_title string when kids-lock is not skipped,
        // the AdultChecker asks for the adult screen and the rating is "19". For an unlicensed
        // program it is the channel's orgaBlackoutComment, falling back to channel_blockout_desc
        // when that is empty.
        CharSequence title = null;
        if (currentProgram == null) {

            title = context.getString(R.string.no_broadcast_info);

        } else {

            title = currentProgram.programName;

            if (isLicense) {

                if (!params.getSkipKidsLockCheck() && adultChecker.isAdultScreenNeeded(isEros) && is19) {

                    title = context.getString(R.string.eros_title);
                }

            } else {

                title = this.channel.orgaBlackoutComment;
                if (TextUtils.isEmpty(title)) {
                    title = context.getString(R.string.channel_blockout_desc);
                }
            }
        }

        // Pads the start of the title while v19Icon is shown. Below ICE_CREAM_SANDWICH_MR1 it uses
        // MTVUtils.addIndentString with 21dp converted to pixels; on later versions it adds six
        // spaces.
        if (is19 && isLicense) {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {

                title = MTVUtils.addIndentString(title, MTVUtils.changeDP2Pixel(Btvmobile.getInstance(), 21));
            } else {

                title = "      " + title;
            }

            // 19금 아이콘을 표시.
            binding.v19Icon.setVisibility(View.VISIBLE);
        }

        binding.tvTitle.setText(title);

        // 채팅 버튼.
        int chattingVisibility = isChatting ? View.VISIBLE : View.GONE;
        // The chat button needs both the channel's chatting flag and app-level chat support.
        binding.btnChat.setVisibility(chattingVisibility);

        // 공유하기 버튼.
        int shareVisibility = (isLicense && !isEros &&
                !(isLive360 && isVR)) ?
                View.VISIBLE :
                View.GONE;
        // Example: a licensed, non-eros live-streaming channel whose program name contains
        // "[360VR]" hides the share button, while the same channel with an ordinary program name
        // shows it.
        binding.btnShare.setVisibility(shareVisibility);

        // 찜하기 / 구독하기 버튼 셋업.
        setupFavoriteOrSubscribe(liveChannel, currentProgram);

        // 채널 로고와 채널 이름.
        if (LiveUtils.isAudioChannel(liveChannel)) {

            // 라디오 채널의 경우.
            if (liveChannel != null && liveChannel.channelName != null) {

                // When channelName is null nothing in this branch changes, so both the name and
                // logo views keep the visibility they had from an earlier setup.
                binding.tvChannelName.setText(liveChannel.channelName);
                binding.tvChannelName.setVisibility(View.VISIBLE);

                binding.ivChannelLogo.setVisibility(View.GONE);
            }

        } else {

            // Non-audio channels show a bitmap looked up by channelImageName and hide the text
            // name.
            Bitmap logoImage = MTVUtils.getChannelLogoImage(context, liveChannel.channelImageName);
            binding.ivChannelLogo.setImageBitmap(logoImage);
            binding.ivChannelLogo.setVisibility(View.VISIBLE);

            binding.tvChannelName.setVisibility(View.GONE);
        }

        // 방송 상태.
        int onAirVisibility = currentProgram != null && "Y".equals(currentProgram.is_live) ?
                View.VISIBLE : View.GONE;
        // The on-air badge needs a current program whose is_live field is exactly "Y".
        binding.onAirBadge.setVisibility(onAirVisibility);

        // FREE Badge
        int isFreeVisibility = isFree ? View.VISIBLE : View.GONE;
        binding.freeBadge.setVisibility(isFreeVisibility);

        // 홈쇼핑 디스플레이.
        binding.homeShoppingContainer.setVisibility(View.GONE);
        // Hides every home-shopping view first, so switching to a channel without such data leaves
        // none of the previous channel's buttons showing.
        binding.btnAutoOrderCall.setVisibility(View.GONE);
        binding.btnOrderCall.setVisibility(View.GONE);
        binding.btnLink.setVisibility(View.GONE);

        // The container is shown when at least one of the three fields is non-empty. Each button
        // then carries its number or URL as a view tag, and the click handlers read that tag back.
        if (liveChannel != null &&
                !(TextUtils.isEmpty(liveChannel.order_call_no) &&
                        TextUtils.isEmpty(liveChannel.info_call_no) &&
                        TextUtils.isEmpty(liveChannel.web_url))) {

            binding.homeShoppingContainer.setVisibility(View.VISIBLE);

            // Recorded so that showBottomGrayAreaIfNeeded keeps the spacer hidden while this
            // container is visible.
            homeShoppingShown = true;

            // Gray View 숨기기.
            binding.bottomGraySpace.setVisibility(View.GONE);

            // 자동 주문 전화 아이콘 및 전화 번호.
            if (!TextUtils.isEmpty(liveChannel.order_call_no)) {

                binding.btnAutoOrderCall.setVisibility(View.VISIBLE);
                binding.btnAutoOrderCall.setTag(liveChannel.order_call_no);
            }

            // 주문 전화 아이콘 및 전화 번호.
            if (!TextUtils.isEmpty(liveChannel.info_call_no)) {

                binding.btnOrderCall.setVisibility(View.VISIBLE);
                binding.btnOrderCall.setTag(liveChannel.info_call_no);
            }

            // 링크.
            if (!TextUtils.isEmpty(liveChannel.web_url)) {

                binding.btnLink.setVisibility(View.VISIBLE);
                binding.btnLink.setTag(liveChannel.web_url);
            }
        }

        // 다음 프로그램 정보 업데이트.
        binding.v19IconInNext.setVisibility(View.GONE);
        // Overwrites the program field with the next program. When there is none, the next button
        // is hidden and the area is collapsed, which may bring back the gray spacer.
        this.program = EPGManager.findNextProgram(liveChannel);
        if (this.program == null) {

            binding.btnNext.setVisibility(View.GONE);

            adjustNextProgramArea(false);

        } else {

            // The selected state of btnNext survives between setups, so an area the user had
            // opened is expanded again after a refresh.
            binding.btnNext.setVisibility(View.VISIBLE);

            // 다음 프로그램이 존재하는 경우에만 펼쳐질 수 있다.
            if (binding.btnNext.isSelected()) {

                adjustNextProgramArea(true);
            }

            // The title variable is reused, and isLicense is recomputed for the next program; is19
            // still holds the current program's value.
            title = null;
            isLicense = LiveUtils.isLicense(this.program);
            if (isLicense) {

                title = this.program.programName;

                if (!params.getSkipKidsLockCheck() && adultChecker.isAdultScreenNeeded(isEros) && is19) {

                    // 에로스 채널인 경우 타이틀을 바꾼다.
                    title = context.getString(R.string.eros_title);
                }

                // 다음 프로그램이 19금인 경우.
                if ("19".equals(this.program.ratingCd)) {

                    // 19금 아이콘을 표시.
                    binding.v19IconInNext.setVisibility(View.VISIBLE);

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {

                        title = MTVUtils.addIndentString(title, MTVUtils.changeDP2Pixel(Btvmobile.getInstance(), 21));
                    } else {

                        title = "      " + title;
                    }
                }

            } else {

                // Uses the same blackout text and fallback as the current program's title.
                title = this.channel.orgaBlackoutComment;
                if (TextUtils.isEmpty(title)) {
                    title = context.getString(R.string.channel_blockout_desc);
                }
            }

            // Like the current title, the next title is padded and v19IconInNext is shown when the
            // next program's rating code is "19".
            binding.tvTitleInNext.setText(title);

            // startTime is a numeric string of milliseconds. If parsing or formatting throws, the
            // trace is printed and the label is set to an empty string.
            String startTime = "";
            try {

                startTime = DateTimeUtils.getStringDate_ahhmm2(Long.parseLong(this.program.startTime));

            } catch (Exception e) {

                e.printStackTrace();
            }

            binding.tvNextProgramStartTime.setText(startTime);

            // 예약 버튼은 이용가가 아닌 에로스 채널이 아닐경우에만 출력한다.
            if (isLicense && !isEros) {

                // A shown button's selected state reflects whether ReservationManager already
                // holds this channel and next-program pair.
                binding.btnReservation.setVisibility(View.VISIBLE);

                // 예약 여부.
                boolean isReserved = isReservedProgram(liveChannel, this.program);

                binding.btnReservation.setSelected(isReserved);

            } else {

                binding.btnReservation.setVisibility(View.GONE);
            }
        }

        // Hides the recommendation areas on every setup, so setupRecommendedProductUi has to be
        // called after setupUi for products to appear.
        binding.productRecommendContainer.recommendProductBody.setVisibility(View.GONE);
        binding.productRecommendContainer.sktMemberRecommendArea.setVisibility(View.GONE);
    }

    /**
     * Returns false for a null channel or program; otherwise builds a Reservation key from the
     * pair and asks the ReservationManager singleton whether that key is reserved.
     */
    private boolean isReservedProgram(LiveChannel channel, LiveProgram program) {

        if (channel == null) {

            return false;
        }

        if (program == null) {

            return false;
        }

        ReservationManager.Reservation reservation =
                ReservationManager.Reservation.fromChannelAndProgram(channel, program);

        ReservationManager manager = ReservationManager.getInstance();
        boolean isReserved = manager.isReservedItem(reservation);

        LogWriter.debug(TAG, "isReservedProgram() " + isReserved);

        return isReserved;
    }

    /**
     * Rebuilds the recommendation area from a server response and sets recommendedProductShown to
     * reflect whether anything ended up visible.
     */
    public void setupRecommendedProductUi(@Nullable ResponseNSPCS_049 response) {

        this.recommendedProductShown = false;

        if (response == null) {

            LogWriter.error(TAG, "setupRecommendedProductUi() argument is null.");
            return;
        }

        if (binding == null) {

            LogWriter.error(TAG, "setupRecommendedProductUi() illegal state.");
            return;
        }

        LogWriter.debug(TAG, "setupRecommendedProductUi()");

        // Clears item views from earlier calls so repeated responses do not stack product rows.
        binding.productRecommendContainer.productContainer.removeAllViews();

        // SKT 회원 여부에 따라서 출력한다.
        if (Btvmobile.isSktAuthTargetUser()) {

            if (response.recom_prod != null) {

                ResponseNSPCS_049.RecommendedProduct[] recommends = response.recom_prod;

                if (recommends != null) {

                    for (ResponseNSPCS_049.RecommendedProduct product : recommends) {

                        if ("181".equals(product.prd_typ_cd)) {

                            binding.productRecommendContainer.recommendProductBody.setVisibility(View.VISIBLE);
                            binding.productRecommendContainer.sktMemberRecommendArea.setVisibility(View.VISIBLE);

                            binding.bottomGraySpace.setVisibility(View.GONE);

                            this.recommendedProductShown = true;

                            return;
                        }
                    }
                }
            }
        }

        // Lite items are added before regular products into the same container; each call reports
        // whether its array had any entries.
        boolean isRecomLiteExistent = addRecommendedProductViews(response.recom_lite);
        boolean isRecomProdExistent = addRecommendedProductViews(response.recom_prod);

        if (isRecomLiteExistent || isRecomProdExistent) {

            binding.productRecommendContainer.recommendProductBody.setVisibility(View.VISIBLE);

            // Gray View 숨기기.
            binding.bottomGraySpace.setVisibility(View.GONE);

            this.recommendedProductShown = true;

        } else {

            binding.productRecommendContainer.recommendProductBody.setVisibility(View.GONE);

            // Gray View 보이기.
            boolean isNextProgramAreaExpanded = isNextProgramAreaExpanded();
            // With no products, the spacer is shown only when the next-program area is collapsed
            // and the baseball UI is not visible. Example: if either is true, it stays GONE.
            binding.bottomGraySpace.setVisibility(isNextProgramAreaExpanded || this.baseballUiVisible ? View.GONE : View.VISIBLE);
        }

        // recom_lite, recom_prod 정보가 없고 recom_lite_desc 값이 있으면 추가 설명 영역을 표시한다.
        if (!isRecomLiteExistent && !isRecomProdExistent && !TextUtils.isEmpty(response.recom_lite_desc)) {

            binding.productRecommendContainer.recommendProductBody.setVisibility(View.VISIBLE);

            LiveHeaderRecommendProductItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                    R.layout.view_live_header_recommend_product_item, binding.productRecommendContainer.recommendProductBody, true);

            itemBinding.setOwner(this);

            itemBinding.recommendedProductBody.setTag(null);

            itemBinding.productExtraDescriptionArea.setVisibility(View.VISIBLE);
            itemBinding.productTitleArea.setVisibility(View.GONE);
            itemBinding.tvProductDescription.setVisibility(View.GONE);

            // Gray View 숨기기.
            binding.bottomGraySpace.setVisibility(View.GONE);

            this.recommendedProductShown = true;

        } else {

            // This block runs whenever the description block is skipped, including when product
            // rows were added. It sets bottomGraySpace from the next-area and baseball state
            // alone.
            boolean isNextProgramAreaExpanded = isNextProgramAreaExpanded();
            binding.bottomGraySpace.setVisibility(isNextProgramAreaExpanded || this.baseballUiVisible ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Inflates one item row per array entry into productContainer and returns true only for a
     * non-null, non-empty array. Each row's tag holds its product for onClickRecommendedProduct.
     * binding must be non-null, which the caller checks first.
     */
    private boolean addRecommendedProductViews(@Nullable ResponseNSPCS_049.RecommendedProduct[] recommends) {

        LogWriter.debug(TAG, "addRecommendedProductView()");

        boolean isExistent = false;

        if (recommends != null && recommends.length > 0) {

            for (ResponseNSPCS_049.RecommendedProduct product : recommends) {

                isExistent = true;

                // 개별 상품 항목 추가.
                LiveHeaderRecommendProductItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                        R.layout.view_live_header_recommend_product_item, binding.productRecommendContainer.productContainer, true);

                itemBinding.setOwner(this);

                // 모델 매핑.
                itemBinding.recommendedProductBody.setTag(product);

                // 텍스트 정보 적용.
                itemBinding.tvProductName.setText(product.nm_product);

                // The formatted price gets one trailing space before it is shown.
                String price = FormatUtils.priceWon(product.prd_amt) + " ";

                itemBinding.tvProductPrice.setText(price);
                itemBinding.tvProductDescription.setText(product.prod_desc);
            }
        }

        return isExistent;
    }

    /**
     * Live-streaming channels get the subscribe drawable when isSubscribable passes; otherwise the
     * button is hidden. All other channels get the favorite drawable. The selected state comes
     * from FavoriteManager.
     */
    private void setupFavoriteOrSubscribe(@NonNull LiveChannel liveChannel, @Nullable LiveProgram liveProgram) {

        LogWriter.debug(TAG, "setupFavoriteOrSubscribe()");

        boolean isSelected = false;
        binding.btnFavoriteOrSubscribe.setVisibility(View.VISIBLE);

        FavoriteManager manager = FavoriteManager.getInstance();
        if (LiveUtils.isLiveStreamingChannel(liveChannel)) {

            // 라이브 스트리밍 채널의 경우 구독하기를 표시한다.
            // 그런데 해당 채널에 대해 구독/favorite 아이디가 없다면 구독하기 버튼을 표시하지 않는다.
            if (isSubscribable(liveChannel, liveProgram)) {

                binding.btnFavoriteOrSubscribe.setBackgroundResource(R.drawable.btn_live_view_subscribe);

                // liveProgram is non-null here because isSubscribable returned true.
                isSelected = manager.isSubscribed(liveChannel.serviceId, liveProgram.masterId);

            } else {

                binding.btnFavoriteOrSubscribe.setVisibility(View.GONE);
            }

        } else {

            // 일반 채널의 경우 찜하기를 표시한다.
            binding.btnFavoriteOrSubscribe.setBackgroundResource(R.drawable.btn_live_view_poke);

            isSelected = manager.isFavoriteLiveChannel(liveChannel.serviceId);
        }

        binding.btnFavoriteOrSubscribe.setSelected(isSelected);
    }

    /**
     * True only when both arguments are non-null, the channel is live streaming and the program
     * has a non-empty masterId.
     */
    private boolean isSubscribable(@Nullable LiveChannel channel, @Nullable LiveProgram program) {

        boolean isSubscribable = false;

        if (channel != null && program != null) {

            isSubscribable = LiveUtils.isLiveStreamingChannel(channel) &&
                    !TextUtils.isEmpty(program.masterId);
        }

        return isSubscribable;
    }

    /**
     * Applies a result from outside this view and clears favoriteRequesting, so the button accepts
     * taps again.
     */
    public void setFavoriteOrSubscribeState(boolean isSelect) {

        LogWriter.debug(TAG, "setFavoriteOrSubscribeState()");

        if (this.binding == null) {

            LogWriter.error(TAG, "setFavoriteOrSubscribeState() illegal state.");
            return;
        }

        binding.btnFavoriteOrSubscribe.setSelected(isSelect);

        releaseFavoriteOrSubscribeRequesting();
    }

    public void releaseFavoriteOrSubscribeRequesting() {

        this.favoriteRequesting = false;
    }

    /* endregion - Setup UI */

    /* region - Logic */

    private boolean isChattingAlive() {

        LogWriter.debug(TAG, "isChattingAlive()");

        // Returns false unless the host fragment is added and its activity is a MediaActivity, in
        // which case the activity answers.
        if (hostFragment != null && hostFragment.isAdded()) {

            FragmentActivity activity = hostFragment.getActivity();
            if (activity != null && activity instanceof MediaActivity) {

                return ((MediaActivity)activity).isChattingAlive();
            }
        }

        return false;
    }

    private void moveToHomeShoppingProductLink(String url) {

        Context context = getContext();
        if (context == null) {

            LogWriter.error(TAG, "moveToHomeShoppingProductLink() context is null.");
            return;
        }

        LogWriter.debug(TAG, "moveToHomeShoppingProductLink() " + url);

        // scheme이 없는 url은 이동하지 않는다.
        Uri uri = Uri.parse(url);
        // A string without a scheme, such as a bare host name, shows a toast instead of starting
        // an ACTION_VIEW intent.
        if (TextUtils.isEmpty(uri.getScheme())) {
            Toast.makeText(context, R.string.detail_shopping_no_usim, Toast.LENGTH_SHORT).show();
        } else {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    private void callToHomeShoppingOrder(String phoneNumber) {

        final Context context = getContext();
        if (context == null) {

            LogWriter.error(TAG, "callToHomeShoppingOrder() context is null.");
            return;
        }

        LogWriter.debug(TAG, "callToHomeShoppingOrder() " + phoneNumber);

        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // With no SIM, only a toast is shown. Otherwise a confirmation dialog shows the number as
        // its sub-message.
        int simState = manager.getSimState();
        if (simState == TelephonyManager.SIM_STATE_ABSENT) {

            Toast.makeText(context, R.string.detail_shopping_no_usim, Toast.LENGTH_SHORT).show();
        } else {

            final String number = "" + phoneNumber;

            DefaultDialogOptions options = (DefaultDialogOptions) new DefaultDialogOptions(context, 1002)
                    .setMessage(R.string.dedail_shopping_order_number)
                    .setSubMessage(number)
                    .setOnClickOkCancelListener(new DialogCallbacks.OnOkCancelListener() {

                        @Override
                        public void onClickOk(String result) {

                            // Dials whatever string the dialog passes back, prefixed with "tel:".
                            // ACTION_DIAL opens the dialer with the number filled in, and any
                            // exception from starting it is only printed.
                            String phoneNum = "tel:" + result;

                            try {

                                // 다이얼시킨다.
                                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(phoneNum)));

                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onClickOk() {

                        }

                        @Override
                        public void onClickCancel() {

                        }

                        @Override
                        public void onClickCancel(String result) {

                        }
                    });

            DialogBuilder.makeDialog(options).show();
        }
    }

    private void prepareReservation(@Nullable final LiveChannel channel, @Nullable final LiveProgram program) {

        LogWriter.debug(TAG, "prepareReservation()");

        final Context context = getContext();
        if (context == null
                || channel == null
                || program == null) {

            return;
        }

        // Reservation goes ahead only when ScheduleDateUtils.compareTime returns 2; any other
        // result shows the timeout toast. Eros channels and unlicensed programs each get their own
        // failure toast.
        if (ScheduleDateUtils.compareTime(program) == 2) {

            if (LiveUtils.isErosChannel(channel)) {

                MTVUtils.showToast(context, context.getString(R.string.channel_total_reservation_add_fail_adult));

            } else if (!LiveUtils.isLicense(program)) {

                MTVUtils.showToast(context, context.getString(R.string.channel_total_reservation_add_fail_program));

            } else {

                // 예약 진행 여부 확인.
                AdultChecker checker = new AdultChecker(context);
                // startAdultCheck receives the program's rating code. If it returns 0,
                // doReservation runs at once; otherwise the listener runs doReservation only when
                // the check succeeds.
                int checkresult = checker.startAdultCheck(false, program.ratingCd, null, new AdultChecker.KidsLockListener() {
                    @Override
                    public void onKidsLockResult(Object object, boolean success) {

                        if (success) {

                            doReservation(channel, program);
                        }
                    }
                });

                if (checkresult == 0) {

                    // 19+ 창이 뜨지 않았으므로 바로 등록한다.
                    doReservation(channel, program);
                }
            }

        } else {

            MTVUtils.showToast(context, context.getString(R.string.channel_total_reservation_timeout));
        }
    }

    private void doReservation(@Nullable final LiveChannel channel, @Nullable final LiveProgram program) {

        LogWriter.debug(TAG, "doReservation()");

        if (getContext() == null || channel == null || program == null) {

            return;
        }

        final ReservationManager manager = ReservationManager.getInstance();

        // 요청 데이터 셋 확보.
        ReservationManager.Reservation request = ReservationManager.Reservation
                .fromChannelAndProgram(channel, program);

        // The reserved state is captured before the request, so the request toggles it: a reserved
        // pair is cancelled and an unreserved one is registered.
        final boolean reserved = manager.isReservedItem(request);

        // Callback
        DataLoader callback = new DataLoader() {
            @Override
            public void onDataChanged(Object result) {

                LogWriter.debug(TAG, "doReservation::onDataChange()");

                if (binding != null
                        && binding.btnReservation != null) {
                    // On success the button shows the opposite of the captured state. On failure
                    // the error is only logged and printed, and the button keeps its old state.
                    binding.btnReservation.setSelected(!reserved);
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException error) {

                LogWriter.error(TAG, "doReservation::onDataChangeFailed()");

                error.printStackTrace();
            }
        };

        if (reserved) {

            manager.requestCancelReservation(getContext(), request, callback);

        } else {

            manager.requestRegisterReservation(getContext(), request, callback);
        }

        // Analytics
        GaHelper.event(GaNames.EventCategory.ui_button,
                GaNames.EventAction.Remind);
    }

    private void requestFavorite3(boolean isSelect, @Nullable LiveChannel channel, @Nullable LiveProgram liveProgram) {

        LogWriter.debug(TAG, "requestFavorite()");

        Context context = getContext();
        if (channel == null && context == null) {

            LogWriter.error(TAG, "requestFavorite() illegal state.");
            return;
        }

        // Reads serviceId and the eros flag from the channel field rather than the parameter; from
        // onClickFavoriteOrSubscribe both are the same object.
        MediaUtil.requestFavorite(context,
                "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV",
                this.channel.serviceId,
                null,
                null,
                liveProgram != null ? liveProgram.ratingCd : null,
                LiveUtils.isErosChannel(this.channel), isSelect);
    }

    private void requestSubscribe3(boolean isSelect, @Nullable LiveChannel channel, @Nullable LiveProgram liveProgram) {

        LogWriter.debug(TAG, "requestSubscribe()");

        Context context = getContext();
        if (channel == null && context == null) {

            LogWriter.error(TAG, "requestSubscribe() illegal state.");
            return;
        }

        // A subscription needs the program's masterId, so a null program ends the request after
        // logging.
        if (liveProgram == null) {

            LogWriter.error(TAG, "requestSubscribe() program is null");
            return;
        }

        MediaUtil.requestSubscribe(context, channel.serviceId, liveProgram.masterId, liveProgram.ratingCd, LiveUtils.isErosChannel(channel), isSelect);
    }
    /* endregion - Logic */


    /* region - Next Program */

    private void adjustNextProgramArea(boolean isExpand) {

        LogWriter.debug(TAG, "adjustNextProgramArea() " + isExpand);

        if (this.binding == null
                || this.binding.nextProgramArea == null) {

            return;
        }

        // The layout height is the only record of expansion here: 0 when collapsed, WRAP_CONTENT
        // when expanded. isNextProgramAreaExpanded reads it back.
        int height = 0;

        if (isExpand) {

            height = ViewGroup.LayoutParams.WRAP_CONTENT;

            binding.bottomGraySpace.setVisibility(View.GONE);

        } else {

            // Collapsing may reveal the spacer, but only if no recommendation, home-shopping or
            // baseball UI is showing.
            showBottomGrayAreaIfNeeded();
        }

        if (binding.nextProgramArea.getLayoutParams() != null) {

            binding.nextProgramArea.getLayoutParams().height = height;
            binding.nextProgramArea.requestLayout();
        }
    }

    private boolean isNextProgramAreaExpanded() {

        boolean isExpanded = false;
        if (this.binding != null
                && this.binding.nextProgramArea != null
                && this.binding.nextProgramArea.getLayoutParams() != null) {

            // Returns false when the binding, the area or its layout params are missing.
            if (this.binding.nextProgramArea.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {

                isExpanded = true;
            }
        }

        LogWriter.debug(TAG, "isNextProgramAreaExpanded() " + isExpanded);

        return isExpanded;
    }

    /* endregion - Next Program */

    /* region - Click handler */

    public void onClickNext(View view) {

        LogWriter.debug(TAG, "onClickNext()");

        // A selected button means the area is open. Example: tapping an unselected button expands
        // the area and selects the button; tapping again collapses it.
        boolean isArrowUp = view.isSelected();

        adjustNextProgramArea(!isArrowUp);
        view.setSelected(!isArrowUp);
    }

    public void onClickChat(View view) {

        LogWriter.debug(TAG, "onClickChat()");

        Context context = view.getContext();
        if (context != null && this.channel != null) {

            // 채팅 토글.
            MediaUtil.requestChattingToggle(context, !isChattingAlive(),false);

            // Event Log
            if (!isChattingAlive()) {
                AppLogger.logging(context, TrackingScreen.LIVE_PLAY_CHAT, this.channel.serviceId);
            }
        }
    }

    public void onClickShare(View view) {

        LogWriter.debug(TAG, "onClickShare()");

        // SNS 쉐어 요청.
        MediaUtil.requestShowSnsShareDialog(view.getContext());
    }

    public void onClickHomeShoppingAutoOrderCall(View view) {

        LogWriter.debug(TAG, "onClickHomeShoppingOrderCall()");

        // Reads the order number stored as the tag in setupUi. This handler and
        // onClickHomeShoppingOrderCall differ only in the tracking screen they log.
        Object viewTag = view.getTag();
        if (viewTag != null && viewTag instanceof String) {

            // 주문 전화 걸기.
            callToHomeShoppingOrder((String)viewTag);

            // Event Log
            if (this.channel != null) {
                AppLogger.logging(view.getContext(), TrackingScreen.SHOP_ARS_CALL, this.channel.serviceId);
            }
        }
    }

    public void onClickHomeShoppingOrderCall(View view) {

        LogWriter.debug(TAG, "onClickHomeShoppingOrderCall()");

        Object viewTag = view.getTag();
        if (viewTag != null && viewTag instanceof String) {

            // 주문 전화 걸기.
            callToHomeShoppingOrder((String)viewTag);

            // Event Log
            if (this.channel != null) {
                AppLogger.logging(view.getContext(), TrackingScreen.SHOP_COUNSELOR_CALL, this.channel.serviceId);
            }
        }
    }

    public void onClickHomeShoppingProductLink(View view) {

        LogWriter.debug(TAG, "onClickHomeShoppingProductLink()");

        // The tag is the web_url stored in setupUi; a view without a String tag is ignored.
        Object viewTag = view.getTag();
        if (viewTag != null && viewTag instanceof String) {

            moveToHomeShoppingProductLink((String)viewTag);
        }
    }

    public void onClickSKTBenefit(View view) {

        LogWriter.debug(TAG, "onClickSKTBenefit()");

        // Starting the activity through the fragment sends its result to the fragment; nothing
        // happens when the fragment is missing or not added.
        if (this.hostFragment != null && this.hostFragment.isAdded()) {

            Intent intent = new Intent(view.getContext(), WebMemberBrowserActivity.class);
            intent.putExtra("MWS_TYPE", 1600);

            this.hostFragment.startActivityForResult(intent, 1004);
        }
    }

    public void onClickRecommendedProduct(View view) {

        LogWriter.debug(TAG, "onClickRecommendedProduct()");

        Object viewTag = view.getTag();
        final Context context = view.getContext();

        // Product rows carry their RecommendedProduct as the tag. A logged-in user goes to
        // purchase with its id_product, and others are sent to login. Any other view, such as the
        // description item with its null tag, opens PurchaseBrowserActivity.
        if (viewTag != null && viewTag instanceof ResponseNSPCS_049.RecommendedProduct) {

            // 로그인 여부 확인
            if (Btvmobile.getIsLogin()) {

                // 구매 페이지 이동.
                MediaUtil.requestPurchase(context, 3, ((ResponseNSPCS_049.RecommendedProduct)viewTag).id_product);

                // Event Log
                if (this.channel != null) {
                    AppLogger.logging(context, TrackingScreen.LIVE_SYNOP_TICKET, this.channel.serviceId);
                }

            } else {

                // 로그인으로.
                MediaUtil.requestLogin(context);
            }

        } else {

            if (this.hostFragment != null && this.hostFragment.isAdded()) {

                Intent intent = new Intent(context, PurchaseBrowserActivity.class);
                intent.putExtra("MWS_TYPE", 3500);
                this.hostFragment.startActivity(intent);
            }

        }
    }

    public void onClickReservation(View view) {

        LogWriter.debug(TAG, "onClickReservation()");

        // The visibility check matches setupUi, which shows the button only for a licensed next
        // program on a non-eros channel.
        if (this.binding.btnReservation == null
                || this.binding.btnReservation.getVisibility() != View.VISIBLE) {

            LogWriter.error(TAG, "onClickReservation() reservation icon is gone. it can't be reserved.");
            return;
        }

        // Acts on the stored next program, not the one on air.
        prepareReservation(this.channel, this.program);
    }

    public void onClickFavoriteOrSubscribe(View view) {

        LogWriter.debug(TAG, "onClickFavoriteOrSubscribe()");

        if (channel == null) {

            LogWriter.error(TAG, "onClickFavoriteOrSubscribe() illegal state.");
            return;
        }

        if (this.favoriteRequesting) {

            LogWriter.error(TAG, "onClickFavoriteOrSubscribe() now requesting....");
            return;
        }

        // The button's selected state is the current state, so the request asks for the opposite.
        // The current program is looked up again here, unlike the reservation path.
        boolean isSelect = view.isSelected();
        LiveProgram program = EPGManager.findCurrentProgram(this.channel);

        // Subscribe or favorite is chosen by the same isSubscribable test that
        // setupFavoriteOrSubscribe uses to pick the button's drawable.
        if (isSubscribable(this.channel, program)) {


            // 구독하기.
            requestSubscribe3(!isSelect, this.channel, program);

        } else {

            // 찜하기.
            requestFavorite3(!isSelect, this.channel, program);
        }
    }

    public void onClickChannelEpg(View view) {

        LogWriter.debug(TAG, "onClickChannelEpg()");

        Context context = view.getContext();

        if (channel == null || context == null) {

            LogWriter.error(TAG, "onClickChannelEpg() illegal state.");
            return;
        }

        // 전체 편성표 이동.
        GaHelper.screen(GaNames.ScreenName.schedule_today);

        String serviceId = this.channel.serviceId;
        String channelName = this.channel.channelName;
        // Passes the kids-lock skip flag from mediaParams to the schedule screen.
        boolean skipKidsLockCheck = this.mediaParams.getSkipKidsLockCheck();

        Intent intent = new Intent(context, TodayScheduleActivity.class);

        intent.putExtra("service_id", serviceId);
        intent.putExtra("channel_name", channelName);
        intent.putExtra("isKidsLockPassed", skipKidsLockCheck);

        // CLEAR_TOP with SINGLE_TOP reuses an existing schedule activity and removes those above
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // 이미 떠 있는 화면이면 앞으로 가져온다.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        context.startActivity(intent);
    }

    public void notifyBaseballUiButtonVisible(boolean visible) {

        // Only stored; it takes effect the next time the gray-spacer logic runs.
        this.baseballUiVisible = visible;
    }

    public void showBottomGrayAreaIfNeeded() {

        LogWriter.debug(TAG, "showBottomGrayAreaIfNeeded()");

        // Shows the spacer only when no recommendation, home-shopping or baseball UI occupies the
        // bottom. It does not check the next-program area; adjustNextProgramArea calls it only on
        // collapse.
        if (this.binding != null
                && this.binding.bottomGraySpace != null
                && !this.recommendedProductShown
                && !this.homeShoppingShown
                && !this.baseballUiVisible) {

            this.binding.bottomGraySpace.setVisibility(View.VISIBLE);

            LogWriter.debug(TAG, "showBottomGrayAreaIfNeeded() - show!");
        }
    }

    public void hideBottomGrayAreaIfNeeded() {

        LogWriter.debug(TAG, "hideBottomGrayAreaIfNeeded()");

        if (this.binding != null
                && this.binding.bottomGraySpace != null) {

            // Hides the spacer unconditionally; the flags are not changed.
            this.binding.bottomGraySpace.setVisibility(View.GONE);
        }
    }

    /* endregion - Click handler */
}
