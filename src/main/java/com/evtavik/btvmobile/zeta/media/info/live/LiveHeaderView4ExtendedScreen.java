/*
 * A header strip for a live channel screen shows the current program's title, the channel logo or
 * name, badges, the next program with a reservation toggle, a favorite or subscribe toggle,
 * home-shopping call and link buttons, and recommended products. The host supplies state through
 * setters: setMediaParams and setLiveChannel each re-run setupUi, which renders only once both are
 * present. setupRecommendedProductUi must come after that, since setupUi hides the product areas.
 * The layout binding gets this view as owner, and the public onClick methods take the clicked
 * View, which is the shape of data-binding click handlers. Those handlers act on the shared
 * liveChannel and liveProgram fields, and reservation and favorite requests go out to the
 * reservation manager and MediaUtil.
 */
package com.evtavik.btvmobile.zeta.media.info.live;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.databinding.LiveHeader4ExtendedBinding;
import com.evtavik.btvmobile.databinding.LiveHeaderRecommendProductItem4ExtendedScreenBinding;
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
import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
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

public class LiveHeaderView4ExtendedScreen extends RelativeLayout {
    private static final String TAG = "LiveHeaderView4ExtendedScreen";

    /**
     * Every constructor assigns this through initView, so it is set before any public method can
     * run.
     */
    private LiveHeader4ExtendedBinding binding;
    private LiveChannel liveChannel;
    /**
     * Holds the next program found by setupUi, not the one on air; onResume and onClickReservation
     * act on it.
     */
    private LiveProgram liveProgram;
    private MediaParams mediaParams;
    private Fragment hostFragment;
    /**
     * While true, onClickFavoriteOrSubscribe ignores taps; setFavoriteOrSubscribeState and
     * releaseFavoriteOrSubscribeRequesting put it back to false.
     */
    private boolean favoriteRequesting;
    /**
     * Reset to false at the start of setupUi and set true only when the channel has an order
     * number, info number or web URL.
     */
    private boolean hasShoppingLink;
    /**
     * Reset at the start of setupRecommendedProductUi and set true on any path that makes the
     * product body visible.
     */
    private boolean hasRecommendedProduct;
    private boolean baseballUiVisible;
    /**
     * Optional; while null, the chat and channel EPG taps do nothing.
     */
    private MiniEpgLauncher miniEpgLauncher;

    /**
     * All three constructors end in initView, so the layout is inflated the same way whether the
     * view is built in code or from XML.
     */
    public LiveHeaderView4ExtendedScreen(Context context) {
        super(context);
        initView(context);
    }

    public LiveHeaderView4ExtendedScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveHeaderView4ExtendedScreen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setMiniEpgLauncher(MiniEpgLauncher launcher) {
        miniEpgLauncher = launcher;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        LogWriter.d(TAG, "onAttachedToWindow()");
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping the channel, params and fragment on detach means onResume returns early
        // afterwards, and setupUi will not render until both setters are called again; liveProgram
        // is left as it was.
        LogWriter.d(TAG, "onDetachedFromWindow()");

        liveChannel = null;
        mediaParams = null;
        hostFragment = null;

        super.onDetachedFromWindow();
    }

    /**
     * Re-reads the reservation state of the stored next program, so a reservation changed
     * elsewhere while paused shows on the button; both fields must be set or nothing happens.
     */
    public void onResume() {
        LogWriter.d(TAG, "onResume()");

        if (liveChannel == null) return;
        if (liveProgram == null) return;

        boolean isReserved = isReservedProgram3(liveChannel, liveProgram);
        binding.btnReservation.setSelected(isReserved);
    }

    /**
     * Callback supplied by the host for the chat and channel EPG buttons.
     */
    public interface MiniEpgLauncher {
        void showMiniEpg();

        void onClickChat();
    }

    private void initView(Context context) {
        LogWriter.d(TAG, "init()");

        // attachToRoot is true, so the inflated layout becomes a child of this RelativeLayout
        // rather than replacing it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_live_header_4_extended_screen, this, true);
        binding.setOwner(this);
    }

    /**
     * Either setter may be called first; setupUi bails out with a log until the other value has
     * arrived.
     */
    public void setMediaParams(MediaParams mediaParams) {
        LogWriter.d(TAG, "setMediaParams()");

        this.mediaParams = mediaParams;
        setupUi(mediaParams, liveChannel);
    }

    public void setLiveChannel(LiveChannel liveChannel) {
        LogWriter.d(TAG, "setLiveChannel()");

        this.liveChannel = liveChannel;
        setupUi(mediaParams, liveChannel);
    }

    public void setHostFragment(Fragment hostFragment) {
        LogWriter.d(TAG, "setHostFragment()");
        this.hostFragment = hostFragment;
    }

    /**
     * Overrides the visibility setupUi chose from chat support; the next setupUi run sets it
     * again.
     */
    public void setChatButtonVisibility(int visibility) {
        LogWriter.d(TAG, "setChatButtonVisibility() " + visibility);

        if (binding != null) {
            binding.btnChat.setVisibility(visibility);
        }
    }

    /**
     * Renders the whole header from params and channel, in this order: current title, chat and
     * share buttons, favorite or subscribe button, logo, badges, shopping buttons, next program
     * with reservation button, then hiding the recommended product areas.
     */
    private void setupUi(MediaParams params, LiveChannel channel) {
        // Cleared before the null check, so an incomplete call leaves both flags false.
        hasShoppingLink = false;
        hasRecommendedProduct = false;

        if (params == null || channel == null) {
            LogWriter.e(TAG, "setupUi() mandatory parameter is null.");
            return;
        }

        LogWriter.d(TAG, "setupUi()");

        final LiveProgram currentProgram = EPGManager.findCurrentProgram(channel);
        boolean isErosChannel = LiveUtils.isErosChannel(channel);
        boolean isFreeChannel = LiveUtils.isFreeChannel(channel);
        // Chat needs both channel support and the app-wide chat switch.
        boolean isChatSupported = LiveUtils.isChatting(channel) && Btvmobile.isChattingSupported();
        boolean isLiveStreamingChannel = LiveUtils.isLiveStreamingChannel(channel);
        boolean isLicense = LiveUtils.isLicense(currentProgram);
        // A rating of exactly "19" drives the rating icon; this flag about the current program is
        // also consulted for the next program's title further down.
        boolean need19eyesIcon = currentProgram != null && "19".equals(currentProgram.ratingCd);
        boolean has360IntheTitle = currentProgram != null && currentProgram.programName.contains("[360VR]");
        final Context context = getContext();
        if (context == null) return;

        final AdultChecker adultChecker = new AdultChecker(context);

        // Hidden first so it only shows on the licensed, rated-19 path below, not left over from a
        // previous channel.
        binding.v19Icon.setVisibility(View.GONE);

        CharSequence defaultTitle = "";
        // Title choice: no current program gives no_broadcast_info; an unlicensed program gives
        // the channel's blackout comment, or channel_blockout_desc when that is empty; a licensed
        // program gives its name, or eros_title when the kids-lock check is not skipped, an adult
        // screen is needed and the rating is 19.
        if (currentProgram == null) {
            defaultTitle = context.getString(R.string.no_broadcast_info);
        } else {
            defaultTitle = currentProgram.programName;

            if (!isLicense) {
                // Reads the field rather than the parameter; both setters pass the field, so they
                // are the same object here.
                defaultTitle = liveChannel.orgaBlackoutComment;
                if(TextUtils.isEmpty(defaultTitle)) {
                    defaultTitle = context.getString(R.string.channel_blockout_desc);
                }

            } else if (!params.getSkipKidsLockCheck() && adultChecker.isAdultScreenNeeded(isErosChannel)) {
                if (need19eyesIcon) {
                    defaultTitle = context.getString(R.string.eros_title);
                }
            }

            String prefix = "";
            if(isLicense && need19eyesIcon) {
                // Below ICE_CREAM_SANDWICH_MR1 the title is indented by the pixel size of 21dp
                // through addIndentString; newer versions get leading spaces instead, in both
                // cases leaving room in front of the now visible rating icon.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    int space_pixel = MTVUtils.changeDP2Pixel(Btvmobile.getInstance(), 21);
                    defaultTitle = MTVUtils.addIndentString(defaultTitle, space_pixel);
                } else {
                    defaultTitle = prefix + "      " + defaultTitle;
                }

                binding.v19Icon.setVisibility(View.VISIBLE);

            }
        }

        binding.tvTitle.setText(defaultTitle);

        int chatButtonVisibility = isChatSupported ? View.VISIBLE : View.GONE;
        binding.btnChat.setVisibility(chatButtonVisibility);

        // Example: a licensed non-eros program on a live-streaming channel titled with "[360VR]"
        // keeps share hidden, while any licensed non-eros program on a non-streaming channel shows
        // it.
        int shareButtonVisibility = View.GONE;
        if (isLicense && !isErosChannel) {
            if (!isLiveStreamingChannel || !has360IntheTitle) {
                shareButtonVisibility = View.VISIBLE;
            }
        }
        binding.btnShare.setVisibility(shareButtonVisibility);

        setupFavoriteOrSubscribe3(channel, currentProgram);

        // 채널 로고 혹은 오디오 채널인 경우 텍스트
        if (LiveUtils.isAudioChannel(channel)) {
            if (channel != null) {
                if (channel.channelName != null) {
                    binding.tvChannelName.setText(channel.channelName);
                    binding.tvChannelName.setVisibility(View.VISIBLE);
                    binding.ivChannelLogo.setVisibility(View.GONE);
                }
            }
        } else {
            // Channel images are looked up by channelImageName through MTVUtils, then shown in
            // place of the name text.
            Bitmap channelLogoImage = MTVUtils.getChannelLogoImage(context, channel.channelImageName);
            binding.ivChannelLogo.setImageBitmap(channelLogoImage);
            binding.ivChannelLogo.setVisibility(View.VISIBLE);
            binding.tvChannelName.setVisibility(View.GONE);
        }

        // The on-air badge needs a current program whose is_live is exactly "Y"; a missing program
        // or any other value hides it.
        int onAirVisibility = currentProgram != null && "Y".equals(currentProgram.is_live) ? View.VISIBLE : View.GONE;
        binding.onAirBadge.setVisibility(onAirVisibility);

        int freeVisibility = isFreeChannel? View.VISIBLE : View.GONE;
        binding.freeBadge.setVisibility(freeVisibility);

        // All shopping views are hidden first so a channel without numbers does not keep the
        // buttons of the previously shown channel.
        binding.homeShoppingContainer.setVisibility(View.GONE);
        binding.btnAutoOrderCall.setVisibility(View.GONE);
        binding.btnOrderCall.setVisibility(View.GONE);
        binding.btnLink.setVisibility(View.GONE);

        // Example: a channel with only order_call_no set shows the container with just the auto
        // order call button; one with all three fields shows all three buttons.
        if (channel != null &&
            (!TextUtils.isEmpty(channel.order_call_no) || !TextUtils.isEmpty(channel.info_call_no) || !TextUtils.isEmpty(channel.web_url))) {
            binding.homeShoppingContainer.setVisibility(View.VISIBLE);
            hasShoppingLink = true;

            if (!TextUtils.isEmpty(channel.order_call_no)) {
                binding.btnAutoOrderCall.setVisibility(View.VISIBLE);
                // The tag carries the number or URL to the matching onClick handler, which reads
                // it back with getTag.
                binding.btnAutoOrderCall.setTag(channel.order_call_no);
            }
            if (!TextUtils.isEmpty(channel.info_call_no)) {
                binding.btnOrderCall.setVisibility(View.VISIBLE);
                binding.btnOrderCall.setTag(channel.info_call_no);
            }
            if (!TextUtils.isEmpty(channel.web_url)) {
                binding.btnLink.setVisibility(View.VISIBLE);
                binding.btnLink.setTag(channel.web_url);
            }
        }

        // 다음 편성정보 세팅
        binding.v19IconInNext.setVisibility(View.GONE);

        // Stored in the field so onResume and onClickReservation can act on the same next program
        // later.
        liveProgram = EPGManager.findNextProgram(channel);
        if (liveProgram == null) {
            // Collapses the next-program area to zero height when there is nothing scheduled.
            adjustNextProgramArea3(false);

        } else {
            adjustNextProgramArea3(true);

            LiveProgram nextProgram = liveProgram;

            boolean isNextProgramLicense = LiveUtils.isLicense(nextProgram);
            // The next program is on the same channel, so it takes the channel's eros flag.
            boolean isNextProgramErosChannel = isErosChannel;

            if(isNextProgramLicense) {
                defaultTitle = nextProgram.programName;
                if(!params.getSkipKidsLockCheck() && adultChecker.isAdultScreenNeeded(isNextProgramErosChannel)) {
                    if (need19eyesIcon) {
                        defaultTitle = context.getString(R.string.eros_title);
                    }
                }

                //19금 이미지. dp로 들어옴
                if ("19".equals(nextProgram.ratingCd)) {
                    String prefix = "";
                    binding.v19IconInNext.setVisibility(View.VISIBLE);

                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        int space_pixel = MTVUtils.changeDP2Pixel(Btvmobile.getInstance(), 21);
                        defaultTitle = MTVUtils.addIndentString(defaultTitle, space_pixel);

                    } else {
                        defaultTitle = prefix + "      " + defaultTitle;
                    }
                }

            } else {
                // An unlicensed next program gets the same blackout text rule as the current one.
                defaultTitle = liveChannel.orgaBlackoutComment;
                if(TextUtils.isEmpty(defaultTitle)){
                    defaultTitle = context.getString(R.string.channel_blockout_desc);
                }
            }

            binding.tvTitleInNext.setText(defaultTitle);

            String startTimeStr = "";

            // startTime is parsed as epoch-style milliseconds for the formatter; a null or
            // non-numeric value is printed and the start time label is left empty.
            try {
                long startTime = Long.parseLong(nextProgram.startTime);
                startTimeStr = DateTimeUtils.getStringDate_ahhmm2(startTime);

            } catch (Exception e) {
                e.printStackTrace();
            }

            binding.tvNextProgramStartTime.setText(startTimeStr);

            // Reservation is offered only for a licensed program on a non-eros channel; its
            // selected state reflects whether the reservation manager already holds it.
            if (isNextProgramLicense && !isNextProgramErosChannel) {
                binding.btnReservation.setVisibility(View.VISIBLE);
                boolean isReserved = isReservedProgram3(channel, nextProgram);
                binding.btnReservation.setSelected(isReserved);

            } else {
                binding.btnReservation.setVisibility(View.GONE);
            }
        }

        // Recommended products start hidden on every render; setupRecommendedProductUi opens them
        // again, so it has to run after this.
        binding.productRecommendContainer.recommendProductBody.setVisibility(GONE);
        binding.productRecommendContainer.sktMemberRecommendArea.setVisibility(GONE);
    }

    /**
     * Builds the reservation key from channel and program and asks the shared ReservationManager;
     * a null channel or program counts as not reserved.
     */
    private boolean isReservedProgram3(LiveChannel channel, LiveProgram program) {
        if(channel == null) return false;
        if(program == null) return false;

        ReservationManager reservationManager = ReservationManager.getInstance();
        ReservationManager.Reservation reservation = ReservationManager.Reservation.fromChannelAndProgram(channel, program);

        boolean isReserved =  reservationManager.isReservedItem(reservation);

        LogWriter.d(TAG, "isReservedProgram() " + isReserved);

        return isReserved;
    }

    /**
     * Fills the recommended product area from the response: an SKT-auth user with a product of
     * type "181" gets only the SKT member area; otherwise lite and regular products become item
     * views; failing both, a description-only item is shown when recom_lite_desc is non-empty.
     */
    public void setupRecommendedProductUi(ResponseNSPCS_049 recommendedProduct) {
        hasRecommendedProduct = false;

        if (recommendedProduct == null) {
            LogWriter.e(TAG, "setupRecommendedProductUi() argument is null.");
            return;
        }

        if (binding == null) {
            LogWriter.e(TAG, "setupRecommendedProductUi() illegal state.");
            return;
        }

        LogWriter.d(TAG, "setupRecommendedProductUi()");

        // Clears items from an earlier call so repeated responses do not stack duplicate product
        // rows.
        binding.productRecommendContainer.productContainer.removeAllViews();

        // SKT 인증 대상 사용자이고 이통정보 상품이 있으면 정보연동 영역을 보여준다.
        if (Btvmobile.isSktAuthTargetUser() && recommendedProduct.recom_prod != null) {
            for (ResponseNSPCS_049.RecommendedProduct pcsProduct : recommendedProduct.recom_prod) {
                // 181: 이통정보
                if ("181".equals(pcsProduct.prd_typ_cd)) {
                    binding.productRecommendContainer.recommendProductBody.setVisibility(View.VISIBLE);
                    binding.productRecommendContainer.sktMemberRecommendArea.setVisibility(View.VISIBLE);
                    hasRecommendedProduct = true;

                    // Returning here skips the product list entirely, so no product item views are
                    // added for this user.
                    return;
                }
            }
        }

        // Lite products are inflated before regular ones, so they appear first in the container.
        boolean hasProductLite = addRecommendedProductViews(recommendedProduct.recom_lite);
        boolean hasProduct = addRecommendedProductViews(recommendedProduct.recom_prod);

        if (hasProductLite || hasProduct) {
            binding.productRecommendContainer.recommendProductBody.setVisibility(View.VISIBLE);
            hasRecommendedProduct = true;

        } else {
            binding.productRecommendContainer.recommendProductBody.setVisibility(View.GONE);
            isNextProgramAreaExpanded3();
        }

        // 추천 상품은 없지만 설명 문구가 있는 경우
        if (!hasProductLite && !hasProduct && !TextUtils.isEmpty(recommendedProduct.recom_lite_desc)) {
            binding.productRecommendContainer.recommendProductBody.setVisibility(View.VISIBLE);

            // bind view
            LiveHeaderRecommendProductItem4ExtendedScreenBinding binder = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                    R.layout.view_live_header_recommend_product_item_4_extended_screen, binding.productRecommendContainer.recommendProductBody, true);

            binder.setOwner(this);
            binder.recommendedProductBody.setTag(null);
            binder.productExtraDescriptionArea.setVisibility(View.VISIBLE);
            binder.productTitleArea.setVisibility(View.GONE);
            binder.tvProductDescription.setVisibility(View.GONE);

            hasRecommendedProduct = true;
        }
    }

    /**
     * Inflates one item view per product into productContainer, tags it with the product for the
     * click handler, and returns true when the array was non-null and non-empty.
     */
    private boolean addRecommendedProductViews(ResponseNSPCS_049.RecommendedProduct[] products) {
        boolean hasProduct = false;
        LogWriter.d(TAG, "addRecommendedProductView()");

        if (products != null && products.length > 0) {
            int count = products.length;
            hasProduct = true;
            LiveHeaderRecommendProductItem4ExtendedScreenBinding binder;

            for (int i=0; i<count; i++) {
                ResponseNSPCS_049.RecommendedProduct product = products[i];

                // bind view
                binder = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                        R.layout.view_live_header_recommend_product_item_4_extended_screen, binding.productRecommendContainer.productContainer, true);

                binder.setOwner(this);
                binder.recommendedProductBody.setTag(product);
                binder.tvProductName.setText(product.nm_product);

                // The formatted amount gets a trailing space before it is set on the price view.
                String priceWon = FormatUtils.priceWon(product.prd_amt) + " ";
                binder.tvProductPrice.setText(priceWon);
                binder.tvProductDescription.setText(product.prod_desc);
            }
        }

        return hasProduct;
    }

    /**
     * Example: a live-streaming channel whose current program has a masterId shows the subscribe
     * drawable, selected if FavoriteManager reports a subscription for serviceId and masterId;
     * without masterId the button is hidden; any other channel shows the poke drawable, selected
     * if the channel is a favorite.
     */
    private void setupFavoriteOrSubscribe3(LiveChannel channel, LiveProgram program) {
        LogWriter.d(TAG, "setupFavoriteOrSubscribe()");
        boolean selected = false;
        binding.btnFavoriteOrSubscribe.setVisibility(View.VISIBLE);

        FavoriteManager favoriteManager = FavoriteManager.getInstance();
        if (LiveUtils.isLiveStreamingChannel(channel)) {
            if (isSubscribableProgram(channel, program)) {
                // 구독
                binding.btnFavoriteOrSubscribe.setBackgroundResource(R.drawable.btn_live_view_subscribe);
                selected = favoriteManager.isSubscribed(channel.serviceId, program.masterId);

            } else {
                // 구독할수 없는 채널,프로그램이면 구독버튼 감춘다
                binding.btnFavoriteOrSubscribe.setVisibility(View.GONE);
            }
        } else {
            binding.btnFavoriteOrSubscribe.setBackgroundResource(R.drawable.btn_live_view_poke);
            selected = favoriteManager.isFavoriteLiveChannel(channel.serviceId);
        }

        binding.btnFavoriteOrSubscribe.setSelected(selected);
    }

    /**
     * A program is subscribable only on a live-streaming channel and only when it has a non-empty
     * masterId.
     */
    private boolean isSubscribableProgram(LiveChannel channel, LiveProgram program) {
        if (channel == null || program == null) return false;

        return LiveUtils.isLiveStreamingChannel(channel) && !TextUtils.isEmpty(program.masterId) ;
    }

    /**
     * The host reports the outcome of a favorite or subscribe request here; the button is updated
     * and the in-flight flag is cleared together.
     */
    public void setFavoriteOrSubscribeState(boolean selected) {
        LogWriter.d(TAG, "setFavoriteOrSubscribeState()");

        if (binding == null) {
            LogWriter.e(TAG, "setFavoriteOrSubscribeState() illegal state.");
            return;
        }

        binding.btnFavoriteOrSubscribe.setSelected(selected);
        releaseFavoriteOrSubscribeRequesting();
    }

    public void releaseFavoriteOrSubscribeRequesting() {
        favoriteRequesting = false;
    }

    /**
     * Opens the home-shopping web link with ACTION_VIEW; a value with no scheme, such as a bare
     * host name, only shows a toast.
     */
    private void moveToHomeShoppingProductLink3(String url) {
        Context context = getContext();
        if (context == null) {
            LogWriter.e(TAG, "moveToHomeShoppingProductLink() context is null.");
            return;
        }

        LogWriter.d(TAG, "moveToHomeShoppingProductLink() " + url);

        Uri homeShoppingProductUri = Uri.parse(url);

        if (TextUtils.isEmpty(homeShoppingProductUri.getScheme())) {
            Toast.makeText(context, R.string.detail_shopping_no_usim, Toast.LENGTH_SHORT).show();
        } else {
            context.startActivity(new Intent(Intent.ACTION_VIEW, homeShoppingProductUri));
        }
    }

    /**
     * Confirms a home-shopping call with a dialog: with no SIM a toast is shown instead; otherwise
     * the dialog shows the number and OK opens the dialer.
     */
    private void callToHomeShoppingOrder3( final String phoneNumber) {
        final Context context = getContext();
        if (context == null) {
            LogWriter.e(TAG, "callToHomeShoppingOrder() context is null.");
            return;
        }

        LogWriter.d(TAG, "callToHomeShoppingOrder() " + phoneNumber);

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // 유심이 들어있지 않으면 Toast 메시지를 보여준다
        if (TelephonyManager.SIM_STATE_ABSENT == telephonyManager.getSimState()) {
            Toast.makeText(context, R.string.detail_shopping_no_usim, Toast.LENGTH_SHORT).show();

        } else {
            DialogBuilder.makeDialog(new DefaultDialogOptions(context, 1002)
                    .setMessage(R.string.dedail_shopping_order_number)
                    .setSubMessage(phoneNumber + "")
                    .setOnClickOkCancelListener(new DialogCallbacks.OnOkCancelListener() {
                        @Override
                        public void onClickOk(String s) {
                            // Prefixes the string the dialog passes back with "tel:"; ACTION_DIAL
                            // opens the dialer with it rather than placing the call, and a failure
                            // to start the activity is only printed.
                            String number = "tel:" + s;
                            try {
                                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(number)));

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
                        public void onClickCancel(String number) {
                        }

                    })).show();
        }
    }

    // 예약가능한 프로그램인지 판단하고, 예약가능프로그램인 경우 예약을 시도한다.
    private void prepareReservation3(final LiveChannel channel, final LiveProgram program) {
        // Flow: a timing check, then eros channel and license refusals with toasts, then the adult
        // check, and only then doReservation3.
        LogWriter.d(TAG, "prepareReservation()");

        Context context = getContext();
        if (context == null || channel == null || program == null) return;

        // 시간 검사하고 시간내에 할수 있는 예약인 경우 프로그램 정보에 대한 성인인증 및 기타 검사를 한다.
        if (ScheduleDateUtils.compareTime(program) == 2) {
            if (LiveUtils.isErosChannel(channel)) {
                MTVUtils.showToast(context, context.getString(R.string.channel_total_reservation_add_fail_adult));
                return;

            } else if (!LiveUtils.isLicense(program)) {
                MTVUtils.showToast(context, context.getString(R.string.channel_total_reservation_add_fail_program));
                return;
            }

            // 성인인증이 필요하면 인증 성공 후 예약하고, 필요 없으면 바로 예약한다.
            AdultChecker adultChecker = new AdultChecker(context);
            // The listener books only when the kids-lock check succeeds; a failed check leaves the
            // reservation untouched.
            int checkedCode = adultChecker.startAdultCheck(false, program.ratingCd, null, new AdultChecker.KidsLockListener() {
                @Override
                public void onKidsLockResult(Object data, boolean success) {
                    if (success) {
                        doReservation3(channel, program);
                    }
                }
            });

            // A return code of 0 books immediately; any other code leaves booking to the listener
            // above.
            if (checkedCode == 0) {
                doReservation3(channel, program);
            }

        } else {
            MTVUtils.showToast(context, context.getString(R.string.channel_total_reservation_timeout));
        }
    }

    /**
     * Toggles the reservation: an existing one is cancelled, otherwise one is registered, and on
     * success the button flips.
     */
    private void doReservation3(final LiveChannel channel, final LiveProgram program) {
        LogWriter.d(TAG, "doReservation()");

        Context context = getContext();
        if (context == null || channel == null || program == null) return;

        final ReservationManager reservationManager = ReservationManager.getInstance();
        final ReservationManager.Reservation reservation = ReservationManager.Reservation.fromChannelAndProgram(channel, program);
        // Captured before the request so the same value chooses cancel or register and gives the
        // toggled state in the callback.
        final boolean reserved = reservationManager.isReservedItem(reservation);

        DataLoader dataLoader = new DataLoader() {
            @Override
            public void onDataChanged(Object data) {
                LogWriter.d(TAG, "doReservation::onDataChange()");

                if (binding != null && binding.btnReservation != null) {
                    // 토글 처리
                    binding.btnReservation.setSelected(!reserved);
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                LogWriter.e(TAG, "doReservation::onDataChangeFailed()");
                e.printStackTrace();
            }
        };

        // 예약이면 취소 요청을 하고, 취소상태면 예약을 요청한다.
        if (reserved) {
            reservationManager.requestCancelReservation(reservation, dataLoader);
        } else {
            reservationManager.requestRegisterReservation(reservation, dataLoader);
        }

        // The analytics event is sent as soon as the request is issued, before its result is
        // known.
        GaHelper.event(GaNames.EventCategory.ui_button, GaNames.EventAction.Remind);
    }

    private void requestFavorite4(boolean selected, LiveChannel liveChannel, LiveProgram liveProgram) {
        LogWriter.d(TAG, "requestFavorite()");

        Context context = getContext();
        if (liveChannel == null && context == null) {
            LogWriter.e(TAG, "requestFavorite() illegal state.");
            return;
        }

        // The service id and eros flag come from the liveChannel field; the passed program only
        // supplies the rating code.
        MediaUtil.requestFavorite(context, "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV", this.liveChannel.serviceId, null, null
                , liveProgram != null ?liveProgram.ratingCd : null, LiveUtils.isErosChannel(this.liveChannel), selected, false);
    }

    /**
     * Subscribing needs the program's masterId and rating, so a null program stops here with a
     * log.
     */
    private void requestSubscribe4(boolean selected, LiveChannel liveChannel, LiveProgram liveProgram) {
        LogWriter.d(TAG, "requestSubscribe()");

        Context context = getContext();
        if (liveChannel == null && context == null) {
            LogWriter.e(TAG, "requestSubscribe() illegal state.");
            return;
        }

        if (liveProgram == null) {
            LogWriter.e(TAG, "requestSubscribe() program is null");
            return;
        }

        MediaUtil.requestSubscribe(context, liveChannel.serviceId, liveProgram.masterId, liveProgram.ratingCd, LiveUtils.isErosChannel(liveChannel), selected, false);
    }

    /**
     * WRAP_CONTENT lets the next-program area size to its content, while 0 collapses it;
     * requestLayout makes the new height take effect.
     */
    private void adjustNextProgramArea3(boolean isShowProgram) {
        LogWriter.d(TAG, "adjustNextProgramArea() " + isShowProgram);

        if (binding == null || binding.nextProgramArea == null) return;

        int height = isShowProgram ? RelativeLayout.LayoutParams.WRAP_CONTENT : 0;
        if (binding.nextProgramArea.getLayoutParams() != null) {
            binding.nextProgramArea.getLayoutParams().height = height;
            binding.nextProgramArea.requestLayout();
        }
    }

    /**
     * Reports expanded only when the area's layout height is exactly WRAP_CONTENT, the value
     * adjustNextProgramArea3 sets when showing.
     */
    private boolean isNextProgramAreaExpanded3() {
        boolean isExpanded = false;
        if (binding != null && binding.nextProgramArea != null &&
                binding.nextProgramArea.getLayoutParams() != null &&
                    binding.nextProgramArea.getLayoutParams().height == RelativeLayout.LayoutParams.WRAP_CONTENT) {
            isExpanded = true;
        }


        LogWriter.d(TAG, "isNextProgramAreaExpanded() " + isExpanded);

        return isExpanded;
    }

    /**
     * Chat handling is left to the launcher supplied by the host.
     */
    public void onClickChat(View v) {
        LogWriter.d(TAG, "onClickChat()");

        if (miniEpgLauncher != null) {
            miniEpgLauncher.onClickChat();
        }
    }

    /**
     * The share dialog is opened with the tapped view's context.
     */
    public void onClickShare(View v) {
        LogWriter.d(TAG, "onClickShare()");
        MediaUtil.requestShowSnsShareDialog(v.getContext());
    }

    /**
     * The tag, set by setupUi from order_call_no, must be a String; the call flow starts and a
     * tracking log is sent with the channel's serviceId.
     */
    public void onClickHomeShoppingAutoOrderCall(View v) {
        LogWriter.d(TAG, "onClickHomeShoppingOrderCall()");

        Object tag = v.getTag();
        if (tag != null && tag instanceof String) {
            callToHomeShoppingOrder3((String) tag);
            if (liveChannel != null) {
                AppLogger.logging(v.getContext(), BtvCodeEnums.TrackingScreen.SHOP_ARS_CALL, liveChannel.serviceId);
            }
        }
    }

    /**
     * Same flow as the auto order call but for info_call_no, with the counselor-call tracking
     * screen.
     */
    public void onClickHomeShoppingOrderCall(View v) {
        LogWriter.d(TAG, "onClickHomeShoppingOrderCall()");

        Object tag = v.getTag();
        if (tag != null && tag instanceof String) {
            callToHomeShoppingOrder3((String) tag);
            if (liveChannel != null) {
                AppLogger.logging(v.getContext(), BtvCodeEnums.TrackingScreen.SHOP_COUNSELOR_CALL, liveChannel.serviceId);
            }
        }
    }

    /**
     * The tag holds the channel's web_url set by setupUi.
     */
    public void onClickHomeShoppingProductLink(View v) {
        LogWriter.d(TAG, "onClickHomeShoppingProductLink()");

        Object tag = v.getTag();
        if (tag != null && tag instanceof String) {
            moveToHomeShoppingProductLink3((String)tag);
        }
    }

    /**
     * SKT 회원 혜택 클릭 시
     */
    public void onClickSKTBenefit(View v) {
        // Runs only while the host fragment is attached, and starts the member browser for a
        // result so the fragment receives it under request code 1004.
        LogWriter.d(TAG, "onClickSKTBenefit()");

        if (hostFragment != null && hostFragment.isAdded()) {
            // 회원 혜택 화면을 보여줄 래퍼 액티비티를 실행한다.
            Intent intent = new Intent(v.getContext(), WebMemberBrowserActivity.class);
            intent.putExtra("MWS_TYPE", 1600);
            hostFragment.startActivityForResult(intent, 1004);
        }
    }

    /**
     * A product tag leads to purchase when logged in, or to login otherwise; no product tag opens
     * the purchase browser through an attached host fragment.
     */
    public void onClickRecommendedProduct(View v) {
        LogWriter.d(TAG, "onClickRecommendedProduct()");

        Object tag = v.getTag();
        Context context = v.getContext();

        if (tag != null && tag instanceof ResponseNSPCS_049.RecommendedProduct) {
            if (Btvmobile.getIsLogin()) {
                MediaUtil.requestPurchase(context, 3
                        , ((ResponseNSPCS_049.RecommendedProduct)tag).id_product);

                if (liveChannel != null) {
                    AppLogger.logging(context, BtvCodeEnums.TrackingScreen.LIVE_SYNOP_TICKET, liveChannel.serviceId);
                }
            } else {
                MediaUtil.requestLogin(context);
            }

        // 추천 상품 정보가 없으면 결제 화면으로 이동한다.
        } else if (hostFragment != null && hostFragment.isAdded()) {
            Intent intent = new Intent(context, PurchaseBrowserActivity.class);
            intent.putExtra("MWS_TYPE", 3500);
            hostFragment.startActivity(intent);
        }
    }

    /**
     * Reservation acts only while the button is visible, that is, when setupUi found a licensed
     * next program on a non-eros channel.
     */
    public void onClickReservation(View v) {
        LogWriter.d(TAG, "onClickReservation()");

        if (binding.btnReservation != null && binding.btnReservation.getVisibility() == View.VISIBLE) {
            prepareReservation3(liveChannel, liveProgram);

        } else {
            LogWriter.e(TAG, "onClickReservation() reservation icon is gone. it can't be reserved.");
        }
    }

    /**
     * Chooses subscribe or favorite from the program on air now, found again here, and asks for
     * the opposite of the button's selected state; the button itself changes only when the host
     * calls setFavoriteOrSubscribeState.
     */
    public void onClickFavoriteOrSubscribe(View v) {
        LogWriter.d(TAG, "onClickFavoriteOrSubscribe()");

        if (liveChannel == null) {
            LogWriter.e(TAG, "onClickFavoriteOrSubscribe() illegal state.");
            return;
        }

        if (favoriteRequesting) {
            LogWriter.e(TAG, "onClickFavoriteOrSubscribe() now requesting....");
            return;
        }

        boolean currentSelected = v.isSelected();
        LiveProgram currentProgram = EPGManager.findCurrentProgram(liveChannel);
        if (isSubscribableProgram(liveChannel, currentProgram)) {
            // 구독
            requestSubscribe4(!currentSelected, liveChannel, currentProgram);

        } else {
            // 즐겨찾기
            requestFavorite4(!currentSelected, liveChannel, currentProgram);
        }
    }

    /**
     * The channel EPG is shown by the launcher supplied by the host.
     */
    public void onClickChannelEpg(View v) {
        LogWriter.d(TAG, "onClickChannelEpg()");

        if (miniEpgLauncher != null) {
            miniEpgLauncher.showMiniEpg();
        }
    }

    /**
     * Records the visibility the host reports for the baseball UI button.
     */
    public void notifyBaseballUiButtonVisible(boolean isVisible) {
        baseballUiVisible = isVisible;
    }
}
