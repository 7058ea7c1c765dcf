/*
 * Hosts the information panel of the media screen. It reads MediaParams from its arguments, builds
 * a single presenter view (live channel, extended-screen live, live baseball, clip or VOD) into
 * ll_body, and forwards lifecycle, orientation, content, purchase, EPG and local-broadcast events
 * to that first child as an InformationPresenter. For live media the channel passed in is kept in
 * liveChannel, and its current program is looked up again from EPGManager every time content is
 * applied. Results from the membership and purchase browsers come back through onActivityResult
 * and may reload the media activity, start a logout, or open the purchase-success or login
 * screens. Streaming state set by the host is echoed as a local broadcast, and baseball and UWV
 * data are passed up to a MediaActivity host.
 */
package com.evtavik.btvmobile.zeta.media.info;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.iap.IapResult;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.LogoutModule;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.ObjectUtil;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.media.MediaActivityExtend;
import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.info.clip.ClipView;
import com.evtavik.btvmobile.zeta.media.info.live.LiveChannelView;
import com.evtavik.btvmobile.zeta.media.info.live.LiveContract;
import com.evtavik.btvmobile.zeta.media.info.live.LiveView4ExtendedScreen;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.LiveBaseballView;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.TeamScore;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.stadium.StadiumStatusAdapter;
import com.evtavik.btvmobile.zeta.media.info.vod.VodView;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_003;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_024;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball.ResponseAPIPUWVGrids;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;
import com.evtavik.btvmobile.zeta2.view.browser.purchase.PurchaseBrowserActivity;
import com.evtavik.btvmobile.zeta2.view.store.MetvInfoCache;

import java.util.List;

public class InformationFragment extends Fragment {
    /**
     * Request codes for startActivityForResult. 1002 is used when login is started from a purchase
     * result, and its result opens PurchaseBrowserActivity. 1001 and 1003 are accepted in
     * onActivityResult but lead to no action.
     */
    public static final int ACT_CODE_BENEFIT_INFO = 1001;
    public static final int ACT_CODE_LOGIN_BENEFIT_INFO = 1002;
    public static final int ACT_CODE_SKT_AUTH_TARGET = 1003;

    /**
     * Results for these codes go to processMwsMemberActivityResult and
     * processMwsPurchaseActivityResult. The fragment also uses 1005 when it opens the
     * purchase-success screen itself, so that screen's result comes back through the same purchase
     * path.
     */
    public static final int REQUESTCODE_MWS_MEMBER_BROWSER = 1004;
    public static final int REQUESTCODE_MWS_PURCHASE_BROWSER = 1005;

    /**
     * Values for streamingState. setStreamingState treats any value other than 0, including both 1
     * and 2, as streaming started.
     */
    public static final int STREAMING_STATE_IDLE = 0;
    public static final int STREAMING_STATE_PLAYING = 1;
    public static final int STREAMING_STATE_AD_PLAYING = 2;

    /**
     * Last value given to setStreamingState. A new fragment starts at 0, which is idle.
     */
    private int streamingState;
    private Unbinder unbinder;

    @BindView(R.id.ll_body)
    LinearLayout ll_body;

    /**
     * Set from the arguments in onCreate and replaced in onMediaChanged. View creation,
     * applyContentInfo and the broadcast receiver all read it.
     */
    private MediaParams mediaParams;
    /**
     * Last channel given to applyContentInfo for live media, together with the program found for
     * it. Kids-lock and scroll-refresh broadcasts re-apply this channel.
     */
    private LiveChannel liveChannel;
    private LiveProgram liveProgram;
    /**
     * Kept across media changes while the media stays live, so createInformationView hands back
     * the same instance. It is destroyed and set to null when non-live media is created or the
     * view is destroyed.
     */
    private LiveContract.LiveView liveView;

    /**
     * Receives the outcome of LogoutModule.logout, which is given this handler in
     * processMwsMemberActivityResult. On 2001 it shows a toast and clears MetvInfoCache; on 2002
     * it shows a confirm popup.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2001: // 로그아웃 성공
                    MTVUtils.showToast(getActivity().getBaseContext(), getActivity().getBaseContext().getResources().getString(R.string.setting_logout_success));
                    MetvInfoCache.getInstance().onDestroy();
                    break;
                case 2002: // 로그아웃 실패
                    PopupHelper.with(getActivity()).CONFIRM(R.string.setting_logout_failure);
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogWriter.d("InformationFragment", "onCreate()");

        // Without arguments, mediaParams stays null, and createInformationView then builds
        // nothing.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // MediaParams is rebuilt from a nested bundle stored under its class-name key.
            mediaParams = new MediaParams(arguments.getBundle("com.evtavik.btvmobile.zeta.media.MediaParams"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_information, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogWriter.d("InformationFragment", "onViewCreated()");

        // Binding must come first: createInformationView returns null while ll_body is unbound.
        unbinder = ButterKnife.bind(this, view);
        // The receiver is registered here and unregistered in onDestroyView, so it is active only
        // while this view exists.
        registerLocalBroadcastReceiver2();

        View v = createInformationView(mediaParams);
        if (v != null) {
            ll_body.addView(v);
        }

        // 라이브인 경우 EPG의 최신 채널 정보로 다시 설정
        if (MediaUtil.isMediaTypeLive(mediaParams.getMediaType())) {
            // For live media the media id is the channel id. The channel EPGManager returns for it
            // is applied with no program, because applyContentInfo finds the current program
            // itself.
            String channelId = mediaParams.getMediaId();
            applyContentInfo(EPGManager.getInstance().getLiveChannel(channelId), null);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogWriter.d("InformationFragment", "onActivityCreated()");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogWriter.d("InformationFragment", "onConfigurationChanged() " + newConfig.orientation);

        super.onConfigurationChanged(newConfig);

        // Only the first child of ll_body is treated as the presenter; createInformationView's
        // result is always added as that single child.
        InformationPresenter v = (InformationPresenter) ll_body.getChildAt(0);

        if (ObjectUtil.isEmpty(v)) return;
        v.onOrientationChange(newConfig);
    }

    /**
     * Only a live view can consume the back press. Otherwise false is returned, so the host
     * handles it.
     */
    public boolean onBackPressed() {
        boolean isConsumed = false;
        if (liveView != null) {
            isConsumed = liveView.onBackPressed();
        }
        LogWriter.d("InformationFragment", "onBackPressed() isConsumed : " + isConsumed);
        return isConsumed;
    }

    private void processMwsMemberActivityResult(int resultCode, Intent intentData) {
        LogWriter.i("InformationFragment", "processMwsMemberActivityResult");

        // default -1
        int messageId = -1;

        if (intentData != null) {
            messageId = intentData.getIntExtra("RESULT_MWS_KEY_STRING", -1);
        }

        // Only results tagged 70 are handled; any other id is ignored regardless of the result
        // code.
        if (messageId == 70) {

            if (resultCode == Activity.RESULT_OK) {
                if (intentData != null && intentData.hasExtra("RESULT_INT_SKT_BENEFIT")) {
                    int sktBenefitResultCode = intentData.getIntExtra("RESULT_INT_SKT_BENEFIT", -1);

                    // Example: a RESULT_OK result carrying benefit code 4 falls into the 3–5
                    // branch and calls logout(messageHandler, true, ""). The outcome then arrives
                    // at messageHandler as 2001 or 2002. Codes outside 0–5, or a missing extra, do
                    // nothing.
                    switch (sktBenefitResultCode) {
                        case 0:
                        case 1:
                            MediaUtil.requestReloadMediaActivity(getActivity().getBaseContext());
                            break;

                        // A logout for a specific user runs only when the intent also carries
                        // RESULT_STRING_EXTRA_USER_ID; otherwise code 2 does nothing.
                        case 2:
                            if (intentData != null && intentData.hasExtra("RESULT_STRING_EXTRA_USER_ID")) {
                                String userId = intentData.getStringExtra("RESULT_STRING_EXTRA_USER_ID");
                                LogoutModule logoutModule = LogoutModule.getInstances(getActivity().getBaseContext());
                                if (logoutModule != null) {
                                    logoutModule.logout(messageHandler, true, userId);
                                }
                            }
                            break;

                        case 3:
                        case 4:
                        case 5: {
                            LogoutModule logoutModule = LogoutModule.getInstances(getActivity().getBaseContext());
                            if (logoutModule != null) {
                                logoutModule.logout(messageHandler, true, "");
                            }
                            break;
                        }
                    }
                }
            } else {
                // Any result code other than RESULT_OK for id 70 reloads the media activity, the
                // same as benefit codes 0 and 1.
                MediaUtil.requestReloadMediaActivity(getActivity().getBaseContext());
            }
        }
    }

    private void processMwsPurchaseActivityResult(int resultCode, Intent intentData) {
        LogWriter.i("InformationFragment", "processMwsPurchaseActivityResult : " + resultCode);

        // default -1
        int messageId = -1;

        if (intentData != null) {
            messageId = intentData.getIntExtra("RESULT_MWS_KEY_STRING", -1);
        }
        // With id 70, the branches are tried in order: a success extra while the app still holds
        // an IAP result, then a login request, then a leftover IAP result.
        if (messageId == 70) {
            // 결제 성공시 구매 성공 화면 진행
            if (intentData != null && intentData.hasExtra("RESULT_STRING_EXTRA_IAP_PURCHASE_SUCCESS") &&
                    Btvmobile.getInstance().getIAP() != null) {

                // 로컬 구매 정보는 리셋
                Btvmobile.getInstance().setIAP(null);

                // The tid and message shown come from the IapResult carried by the intent, not
                // from the app-level object just cleared.
                IapResult iapResult = (IapResult) intentData.getSerializableExtra("RESULT_STRING_EXTRA_IAP_PURCHASE_SUCCESS");
                Intent intent = new Intent(getActivity().getBaseContext(), PurchaseBrowserActivity.class);
                intent.putExtra("MWS_TYPE", 3300);
                intent.putExtra("INTENT_IAP_AUTH_KEY_EXTRA", iapResult.tid);
                intent.putExtra("INTENT_IAP_MESSAGE_EXTRA", iapResult.message);
                // Opened with REQUESTCODE_MWS_PURCHASE_BROWSER, so its own result re-enters this
                // method.
                startActivityForResult(intent, REQUESTCODE_MWS_PURCHASE_BROWSER);

            } else if (intentData != null && intentData.hasExtra("RESULT_STRING_EXTRA_LOGIN")) {
                Intent intent = new Intent(getActivity().getBaseContext(), LoginActivity.class);
                // Its result, whatever the code, arrives as ACT_CODE_LOGIN_BENEFIT_INFO in
                // onActivityResult.
                startActivityForResult(intent, ACT_CODE_LOGIN_BENEFIT_INFO);
            } else {

                // 남아있는 IAP 결과가 있으면 구매 성공 화면 진행
                IapResult iapResult = Btvmobile.getInstance().getIAP();
                if (iapResult != null) {
                    Btvmobile.getInstance().setIAP(null);
                    Intent intent = new Intent(getActivity().getBaseContext(), PurchaseBrowserActivity.class);
                    intent.putExtra("MWS_TYPE", 3300);
                    intent.putExtra("INTENT_IAP_AUTH_KEY_EXTRA", iapResult.tid);
                    intent.putExtra("INTENT_IAP_MESSAGE_EXTRA", iapResult.message);
                    startActivityForResult(intent, REQUESTCODE_MWS_PURCHASE_BROWSER);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intentData) {
        super.onActivityResult(requestCode, resultCode, intentData);

        // Results with request codes not listed here are ignored.
        switch (requestCode) {
            case ACT_CODE_BENEFIT_INFO:
                break;

            case ACT_CODE_SKT_AUTH_TARGET:
                break;

            case ACT_CODE_LOGIN_BENEFIT_INFO:
                Intent intent = new Intent(getActivity().getBaseContext(), PurchaseBrowserActivity.class);
                intent.putExtra("MWS_TYPE", 3500);
                // Started with plain startActivity on the base context, so no result for this
                // screen returns here.
                getActivity().getBaseContext().startActivity(intent);
                break;

            // 멤버십 브라우저 Result 처리
            case REQUESTCODE_MWS_MEMBER_BROWSER:
                processMwsMemberActivityResult(resultCode, intentData);
                break;

            // 구매 Result 처리
            case REQUESTCODE_MWS_PURCHASE_BROWSER:
                processMwsPurchaseActivityResult(resultCode, intentData);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        LogWriter.d("InformationFragment", "onResume()");
        // onResume and onPause forward only to the first child of ll_body, cast directly to
        // InformationPresenter.
        InformationPresenter v = (InformationPresenter) ll_body.getChildAt(0);
        v.onResume();
    }

    @Override
    public void onPause() {
        LogWriter.d("InformationFragment", "onPause()");
        InformationPresenter v = (InformationPresenter) ll_body.getChildAt(0);
        // The presenter is paused before the fragment's own pause completes.
        v.onPause();

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        LogWriter.d("InformationFragment", "onDestroyView()");

        // The retained live view is torn down first, then the receiver is removed so no broadcast
        // reaches a released presenter. After that the presenter is destroyed and ll_body cleared,
        // and unbinding comes last because releasing still uses ll_body.
        if (liveView != null) {
            liveView.destroyForLiveView();
            liveView = null;
        }

        unregisterLocalBroadcastReceiver2();
        releaseUiResource2();

        if (unbinder != null) {
            unbinder.unbind();
        }

        super.onDestroyView();
    }

    /**
     * Looks up the presenter without assuming one exists. It returns null when ll_body is unbound
     * or empty, or when its first child is not an InformationPresenter.
     */
    private InformationPresenter getInformationView() {
        if (ll_body == null || ll_body.getChildCount() <= 0) {
            return null;

        } else {
            View v = ll_body.getChildAt(0);
            if (v instanceof InformationPresenter) {
                return (InformationPresenter) v;

            } else {
                return null;
            }
        }
    }

    /**
     * Destroys the current presenter, then removes every child, so the next addView again produces
     * a single child at index 0.
     */
    private void releaseUiResource2() {
        LogWriter.d("InformationFragment", "releaseUiResource()");

        InformationPresenter v = getInformationView();
        if (v != null) {
            v.destroy();
        }

        ll_body.removeAllViews();
    }

    /**
     * Stores the state and sends a local broadcast on every call, even when the value has not
     * changed. For example, setStreamingState(2) sends STREAMING_STARTED and setStreamingState(0)
     * sends STREAMING_ENDED.
     */
    public void setStreamingState(int streamingState) {
        LogWriter.d("InformationFragment", "setStreamingState() " + streamingState);

        this.streamingState = streamingState;

        String action;
        if (this.streamingState != STREAMING_STATE_IDLE) {
            action = "com.evtavik.btvmobile.ACTION_VP_STREAMING_STARTED";
        } else {
            action = "com.evtavik.btvmobile.ACTION_VP_STREAMING_ENDED";
        }

        Intent intent = new Intent().setAction(action);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    public int getStreamingState() {
        LogWriter.d("InformationFragment", "getStreamingState() " + streamingState);

        return streamingState;
    }

    /**
     * Delegates to the presenter and returns null when none is present.
     */
    public ResponseNSMXPG_024.Series findNextSequenceContent(int position) {
        LogWriter.d("InformationFragment", "findNextSequenceContent() " + position);

        InformationPresenter v = getInformationView();
        if (v == null) {
            LogWriter.e("InformationFragment", "findNextSequenceContent() illegal state.");
            return null;
        }

        return v.findNextSequenceContent(position);
    }

    /**
     * Relays the data only when the host activity is a MediaActivity; otherwise it is dropped
     * without notice. The instanceof test also rejects a null activity.
     */
    public void notifyKBOCurrentPlayDataRefreshed(CurrentPlayData currentPlayData, TeamScore homeTeamScore, TeamScore awayTeamScore) {
        FragmentActivity activity = getActivity();
        if (activity == null || !(activity instanceof MediaActivity)) return;

        ((MediaActivity) activity).notifyKBOCurrentPlayDataRefreshed(currentPlayData, homeTeamScore, awayTeamScore);
    }

    public void notifyKBOEachStadiumDataRefreshed(List<StadiumStatusAdapter.StadiumItem> stadiumList) {
        // A null list is dropped before the host is checked.
        if (stadiumList == null) return;

        FragmentActivity activity = getActivity();
        if (activity == null || !(activity instanceof MediaActivity)) return;

        ((MediaActivity) activity).notifyKBOEachStadiumDataRefreshed(stadiumList);
    }

    public void notifyUWVData(boolean isPortraitTypeUWV, List<ResponseAPIPUWVGrids> uwvGrids) {
        FragmentActivity activity = getActivity();
        if (activity == null || !(activity instanceof MediaActivity)) return;

        ((MediaActivity) activity).notifyUWVData(isPortraitTypeUWV, uwvGrids);
    }

    /**
     * Chooses the presenter for the media type. Live baseball shown outside MediaActivityExtend
     * gets a new LiveBaseballView hosted by this fragment. Other live media reuses liveView or
     * creates one, using LiveView4ExtendedScreen for an extended host and LiveChannelView
     * otherwise. Clip media gets a ClipView, and every other type gets a VodView.
     */
    private View createInformationView(MediaParams mediaParams) {
        LogWriter.d("InformationFragment", "createInformationViewIfNeeded()");

        FragmentActivity activity = getActivity();

        View createdView = null;

        // parameter check
        if (ll_body == null || mediaParams == null) return null;

        String mediaType = mediaParams.getMediaType();
        if (MediaUtil.isMediaTypeLive(mediaType)) {
            if (mediaParams.isBaseballGame() && !(activity instanceof MediaActivityExtend)) {
                LiveBaseballView liveBaseballView = new LiveBaseballView(activity);
                liveBaseballView.setHostFragment(this);
                createdView = liveBaseballView;

            } else {
                // 이미 라이브 채널 뷰가 있으면 새로 만들지 않는다.
                InformationPresenter ip = getInformationView();
                // Null tells onMediaChanged to keep the current live channel view as it is,
                // instead of replacing it.
                if (ip instanceof LiveChannelView) return null;

                if (liveView == null) {
                    if (activity != null && activity instanceof MediaActivityExtend) {
                        liveView = new LiveView4ExtendedScreen(activity);
                    } else {
                        // Built with the VR live service id from the params; the extended-screen
                        // variant takes only the activity.
                        liveView = new LiveChannelView(activity, mediaParams.getVRLiveServiceId());
                    }
                }

                createdView = (View) liveView;
            }

        } else if (MediaUtil.isMediaTypeClip(mediaType)) {
            ClipView clipView = new ClipView(getActivity());
            createdView = clipView;

        } else {
            VodView vodView = new VodView(getActivity());
            createdView = vodView;
        }

        // A retained live view survives only while the media stays live. Switching to clip or VOD
        // media destroys it, so the next live media builds a fresh one.
        if (!MediaUtil.isMediaTypeLive(mediaType) && liveView != null) {
            liveView.destroyForLiveView();
            liveView = null;
        }

        return createdView;
    }

    private void refreshChannel2(LiveChannel liveChannel, LiveProgram liveProgram) {
        LogWriter.d("InformationFragment", "refreshChannel()");

        // Re-applies the stored channel, which makes applyContentInfo look up the current program
        // again from EPGManager.
        applyContentInfo(liveChannel, liveProgram);
    }

    public void onMediaChanged(MediaParams mediaParams) {
        LogWriter.d("InformationFragment", "onMediaChanged()");

        // The params are replaced even when the view is gone, so later calls use the new media.
        this.mediaParams = mediaParams;

        // UI update
        if (ll_body == null) return;
        View v = createInformationView(mediaParams);
        // The old presenter is destroyed and removed only when a new view was built. A null
        // result, as for an existing live channel view, leaves the panel untouched.
        if (v != null) {
            releaseUiResource2();
            ll_body.addView(v);
        }
    }

    /**
     * Requests tutorial 4 only for a ResponseNSMXPG_003 whose content has movie_yn "Y", at least
     * two contents_list entries, and the BOOLEAN_TUTORIAL_SYSNOPSIS_MOVIE preference false. For
     * example, a movie with three entries and the flag unset shows the tutorial; a movie with one
     * entry does not.
     */
    public void showTutorialIfNeeded(Object content) {
        LogWriter.d("InformationFragment", "showTutorialIfNeeded()");

        // VOD 에 대한 정보 여부 검증
        if (content == null || !(content instanceof ResponseNSMXPG_003)) {
            LogWriter.e("InformationFragment", "showTutorialIfNeeded() invalid parameter");
            return;
        }
        ResponseNSMXPG_003 detailInfo = (ResponseNSMXPG_003) content;

        // 영화가 아니면 대상 아님
        if (detailInfo.content.movie_yn == null || !detailInfo.content.movie_yn.equals("Y")) {
            return;
        }

        // 컨텐츠 목록이 2개 이상이고, 아직 튜토리얼을 보여주지 않았다면
        // 튜토리얼 4 보여준다.
        if (detailInfo.content != null
                && detailInfo.content.contents_list != null
                && detailInfo.content.contents_list.size() >= 2
                && !(boolean) MTVUtils.getSharedPreferences(getContext(), "BOOLEAN_TUTORIAL_SYSNOPSIS_MOVIE")) {

            MediaUtil.requestShowPortraitMediaTutorial(getContext(), 4);
        }
    }

    /**
     * Triggers autoRefreshAct only when the presenter is a LiveBaseballView. For any other
     * presenter type the cast throws and the exception is swallowed, so the call has no effect.
     */
    public void updateBaseballData() {
        try {
            InformationPresenter informationView = getInformationView();
            LiveBaseballView liveBaseballView = (LiveBaseballView) informationView;
            if (liveBaseballView != null) {
                liveBaseballView.autoRefreshAct();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Public entry point that applies content without a program; for live media the program is
     * derived inside applyContentInfo.
     */
    public void setupContentInfo(Object content) {
        applyContentInfo(content, null);
    }

    /**
     * For live media, content must be a LiveChannel. It is stored, and its current program is
     * found and stored, so later broadcasts can re-apply both. For VOD the movie tutorial check
     * runs first, and clip media gets a null program. Any exception, for example from a missing
     * presenter or a content type that does not match, is printed and skips the chat and
     * pinch-zoom steps below.
     */
    private void applyContentInfo(Object content, LiveProgram pLiveProgram) {
        LogWriter.d("InformationFragment", "setupContentInfo()");
        try {
            InformationPresenter informationView = getInformationView();
            LiveProgram currentProgram = null;

            String mediaType = mediaParams.getMediaType();
            if (MediaUtil.isMediaTypeLive(mediaType)) {
                liveChannel = (LiveChannel) content;

                // 현재 프로그램은 항상 채널 정보에서 새로 찾는다.
                currentProgram = liveProgram = EPGManager.findCurrentProgram(liveChannel);

            } else if (MediaUtil.isMediaTypeVOD(mediaType)) {
                showTutorialIfNeeded(content);
            }
            informationView.setContentInfo(content, currentProgram, mediaParams, this);

            Bundle extraArguments = getArguments();
            if (extraArguments != null) {
                boolean startWithChat = extraArguments.getBoolean("com.evtavik.btvmobile.media.MediaActivityExtend.EXTRA_START_WITH_CHAT");
                // Opening the chat requires both the start-with-chat argument and an
                // extended-screen live presenter.
                if (startWithChat && informationView instanceof LiveView4ExtendedScreen) {
                    LiveView4ExtendedScreen livePresenter = (LiveView4ExtendedScreen) informationView;
                    livePresenter.showChattingFragment(this);

                    // The flag is reset in the arguments so later applies, such as from EPG or
                    // kids-lock refreshes, do not open the chat again.
                    extraArguments.putBoolean("com.evtavik.btvmobile.media.MediaActivityExtend.EXTRA_START_WITH_CHAT", false);
                }
            }

            // Runs on Android N (API 24) and later, and requests portrait tutorial 7 while the
            // BOOLEAN_TUTORIAL_PINCH_ZOOM preference is false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                    !(boolean) MTVUtils.getSharedPreferences(getContext(), "BOOLEAN_TUTORIAL_PINCH_ZOOM")) {
                MediaUtil.requestShowPortraitMediaTutorial(getContext(), 7);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEpgUpdateComplete() {
        LogWriter.d("InformationFragment", "onEpgUpdateComplete()");

        InformationPresenter v = getInformationView();
        if (v != null) {
            v.onEpgUpdateComplete();
        }
    }

    public void setupContentPurchaseInfo(ResponseNSPCS_013 purchaseInfo) {
        LogWriter.d("InformationFragment", "setupContentPurchaseInfo()");

        // Expiry is computed before the presenter is looked up and is passed along with the
        // purchase info.
        boolean distributionExpired = MediaUtil.isDistributionExpired(purchaseInfo);

        InformationPresenter v = getInformationView();
        if (v != null) {
            v.setupContentPurchaseInfo(purchaseInfo, distributionExpired);
        }
    }

    /**
     * Registers localReceiver with LocalBroadcastManager for the actions below. Without a context
     * it only logs and registers nothing.
     */
    private void registerLocalBroadcastReceiver2() {
        LogWriter.d("InformationFragment", "registerLocalBroadcastReceiver()");
        Context context = getContext();
        if (context == null) {
            LogWriter.e("InformationFragment", "registerLocalBroadcastReceiver() context is null.");
            return;
        }

        IntentFilter f = new IntentFilter();
        f.addAction("com.evtavik.btvmobile.media.MediaActivity.ACTION_SHOW_KIDS_LOCK_SCRAMBLE");
        f.addAction("com.evtavik.btvmobile.media.MediaActivity.ACTION_HIDE_KIDS_LOCK_SCRAMBLE");
        f.addAction("com.evtavik.btvmobile.media.MediaActivity.ACTION_CHANGE_CONTROLPANEL_UI_STATE");
        f.addAction("com.evtavik.btvmobile.zeta.model.manager.FavoriteManager.ACTION_FAVORITE_STATE_CHANGED");
        f.addAction("com.evtavik.btvmobile.zeta.model.manager.FavoriteManager.ACTION_FAVORITE_STATE_CHANGED_FAIL");
        f.addAction("com.evtavik.btvmobile.zeta.model.manager.FavoriteManager.ACTION_SUBSCRIBE_STATE_CHANGED");
        f.addAction("com.evtavik.btvmobile.media.MediaActivity.ACTION_SCORE_STATE_CHANGED");
        f.addAction("com.evtavik.btvmobile.media.MediaActivity.ACTION_CHATTING_BUTTON_STATE");
        f.addAction("com.evtavik.btvmobile.media.MediaActivity.ACTION_SHOW_KIDS_LOCK_SCRAMBLE");
        f.addAction("com.evtavik.btvmobile.media.MediaActivity.ACTION_LOAD_PORT_TYPE_UWV");
        f.addAction("ACTION_SCROLL_REFRESH_LIVE");
        LocalBroadcastManager.getInstance(context).registerReceiver(localReceiver, f);
    }

    /**
     * Undoes registerLocalBroadcastReceiver2. Like registration, it is skipped when there is no
     * context.
     */
    private void unregisterLocalBroadcastReceiver2() {
        LogWriter.d("InformationFragment", "unregisterLocalBroadcastReceiver()");
        Context context = getContext();
        if (context == null) {
            LogWriter.e("InformationFragment", "unregisterLocalBroadcastReceiver() context is null.");
            return;
        }

        if (localReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(localReceiver);
        }
    }

    /**
     * Ignores broadcasts while ll_body or a presenter is missing. Favorite, subscribe, score and
     * chat-button actions are passed to the presenter's refresh; for the chat button this happens
     * only when chatYN is false. Kids-lock and scroll-refresh actions re-apply the stored live
     * channel, and UWV loads go to a baseball view.
     */
    private BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogWriter.d("InformationFragment", "onReceive() " + action);

            if (ll_body == null) {
                LogWriter.e("InformationFragment", "onReceive() ll_body is null.");
                return;
            }

            InformationPresenter informationView = getInformationView();
            if (informationView == null) {
                LogWriter.e("InformationFragment", "onReceive() IInformationView is null.");
                return;
            }

            LogWriter.d("InformationFragment", "onReceive() " + informationView.getClass().getName());
            if ("com.evtavik.btvmobile.media.MediaActivity.ACTION_CHATTING_BUTTON_STATE".equals(action) && intent.getBooleanExtra("chatYN", false) == false) {
                informationView.refresh(intent);

            } else if ("com.evtavik.btvmobile.zeta.model.manager.FavoriteManager.ACTION_FAVORITE_STATE_CHANGED".equals(action) ||
                    "com.evtavik.btvmobile.zeta.model.manager.FavoriteManager.ACTION_FAVORITE_STATE_CHANGED_FAIL".equals(action)) {
                informationView.refresh(intent);

            } else if ("com.evtavik.btvmobile.zeta.model.manager.FavoriteManager.ACTION_SUBSCRIBE_STATE_CHANGED".equals(action)) {
                informationView.refresh(intent);

            } else if ("com.evtavik.btvmobile.media.MediaActivity.ACTION_SCORE_STATE_CHANGED".equals(action)) {
                informationView.refresh(intent);

            } else if ("com.evtavik.btvmobile.media.MediaActivity.ACTION_SHOW_KIDS_LOCK_SCRAMBLE".equals(action) ||
                    "ACTION_SCROLL_REFRESH_LIVE".equals(action)) {
                // Only live media re-applies the channel; for VOD and clip media these actions do
                // nothing.
                if (MediaUtil.isMediaTypeLive(mediaParams.getMediaType())) {
                    refreshChannel2(liveChannel, liveProgram);
                }

            } else if ("com.evtavik.btvmobile.media.MediaActivity.ACTION_HIDE_KIDS_LOCK_SCRAMBLE".equals(action)) {
                // The skip flag is set on mediaParams before re-applying, so the presenter
                // receives it through setContentInfo.
                mediaParams.setSkipKidsLockCheck(true);
                if (MediaUtil.isMediaTypeLive(mediaParams.getMediaType())) {
                    refreshChannel2(liveChannel, liveProgram);
                }

            } else if ("com.evtavik.btvmobile.media.MediaActivity.ACTION_LOAD_PORT_TYPE_UWV".equals(action)) {
                InformationPresenter iip = getInformationView();
                if (iip instanceof LiveBaseballView) {
                    ((LiveBaseballView) iip).setupPortTypeUWV(intent);
                }
            }
        }
    };

    /**
     * Returns false when the presenter is missing or is not a LiveBaseballView, because the null
     * or cast exception is caught.
     */
    public boolean isPortraitTypeUWV() {
        try {
            return ((LiveBaseballView) getInformationView()).isPortraitTypeUWV();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
