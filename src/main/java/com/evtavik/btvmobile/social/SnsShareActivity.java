/*
 * Transparent share screen that sends one piece of content to a chosen channel: KakaoTalk,
 * Facebook, SMS, email, the clipboard or the system share sheet. onCreate reads a ShareData object
 * from the SHARE_DTO extra and closes the screen if that object lacks a content ID or type. A
 * button press records the chosen channel in shareTarget and asks ShareUrlRepository for a share
 * URL. The callback then runs performShare, which logs the event and hands off to the channel.
 * Most channels finish the activity at once. Kakao finishes in onPause, and Facebook finishes in
 * the callback that onActivityResult feeds through callbackManager.
 */
package com.evtavik.btvmobile.social;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.kakao.kakaolink.KakaoLink;
import com.kakao.kakaolink.KakaoTalkLinkMessageBuilder;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.data.BtvCodeEnums.TrackingScreen;
import com.evtavik.btvmobile.data.BtvCodeEnums.ServiceCategory;
import com.evtavik.btvmobile.data.BtvCodeEnums.ShareChannel;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.retrofit.model.repository.ShareUrlRepository;
import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.loader.LoaderException;
import com.evtavik.btvmobile.retrofit.model.network.response.NSMWS.ResponseNSMWS_001;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.tracer.Tracer;

/**
 * 각종 SNS 공유하기 and 클립보드 저장.
 */

public class SnsShareActivity extends Activity implements View.OnClickListener {

    /** TAG **/
    private static final String TAG = "SnsShareActivity";

    /** Facebook Callback manager */
    private CallbackManager callbackManager;
    /**
     * Bound to callbackManager in onCreate; performShare shows it only for the Facebook channel.
     */
    private ShareDialog shareDialog;

    /** Context*/
    private Context context;

    private ImageButton kakaoButton;
    private ImageButton fbButton;
    private ImageButton smsButton;
    private ImageButton emailButton;
    private ImageButton linkCopyButton;
    private ImageButton otherButton;
    private ImageButton closeButton;

    final String kakaoPackage = "com.kakao.talk";

    /**
     * Set after a Kakao message is sent. When KakaoTalk comes to the front, onPause sees the flag,
     * clears it and finishes this screen.
     */
    private boolean kakaoPending = false;
    /**
     * Set by every share button before the URL request. Nothing in this class clears it, so after
     * the first choice only the close button still responds.
     */
    private boolean actionPending = false;

    /**
     * SNS 버튼 타입.
     */
    private enum ShareTarget {
        /**
         * The value chosen in onClick is kept in shareTarget and read later by the asynchronous
         * URL callback, not passed along with the request.
         */
        FACEBOOK,
        KAKAO,
        COPYLINK,
        SMS,
        EMAIL,
        OTHER
    }
    /** 공유 버튼 타입 */
    private ShareTarget shareTarget;

    /**
     * SNS 공유 데이터 전달을 위한 딕셔너리 전달 키값.
     */
    public static String SHARE_DTO = "SHARE_DTO";

    /** 공유 데이터 */
    private ShareData shareInfo;

    /**
     * The buttons are wired before the ShareData check, so the layout is inflated even when the
     * screen closes at once for missing data.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share_sns);

        kakaoButton = (ImageButton)findViewById(R.id.btn_kakao);
        kakaoButton.setOnClickListener(this);

        fbButton = (ImageButton)findViewById(R.id.btn_fb);
        fbButton.setOnClickListener(this);

        smsButton = (ImageButton)findViewById(R.id.btn_sms);
        smsButton.setOnClickListener(this);

        linkCopyButton = (ImageButton)findViewById(R.id.btn_link_copy);
        linkCopyButton.setOnClickListener(this);

        emailButton = (ImageButton) findViewById(R.id.btn_email);
        emailButton.setOnClickListener(this);

        otherButton = (ImageButton)findViewById(R.id.btn_other);
        otherButton.setOnClickListener(this);

        closeButton = (ImageButton)findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);

        context = this;

        // fetchShareUrl later calls getInstance() with no argument, so the repository must be
        // created here with a Context before any button can trigger a request.
        if(ShareUrlRepository.getInstance() == null) {
            ShareUrlRepository.getInstance(context);
        }

        // 공유할 데이터 가져오기.
        shareInfo = (ShareData) getIntent().getSerializableExtra(SHARE_DTO);

        // 공유 정보가 없으면 종료...
        if(shareInfo == null || shareInfo.contentId == null || shareInfo.type == null) {
            // Returning here skips orientation setup and the Facebook registration, so
            // callbackManager and shareDialog stay unset on this path.
            finish();
            return;
        }

        // 화면 방향 설정...
        if(shareInfo.isPortrait){
            // USER_PORTRAIT and USER_LANDSCAPE were added in API 18 (JELLY_BEAN_MR2). They allow
            // both the normal and reverse orientation while respecting the user's rotation lock.
            // Older devices fall back to the fixed single orientation.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            }
            else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        else {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
            }
            else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        //Facebook
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(SnsShareActivity.this);
        // Success, cancel and error all end the same way by closing the screen, so the caller
        // cannot tell from here which of them happened.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result> () {
            @Override
            public void onSuccess(Sharer.Result result) {
                Tracer.i(TAG, "onSuccess");
                finish();
            }

            @Override
            public void onCancel() {
                Tracer.i(TAG, "onCancel");
                finish();
            }

            @Override
            public void onError(FacebookException error) {
                Tracer.i(TAG, "onError");
                finish();
            }
        });

        Tracer.i(TAG, "snsDto " + shareInfo.toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tracer.i(TAG, "onActivityResult(): " + requestCode + ", " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // The Facebook SDK delivers its dialog result through this forwarding; without it the
        // callback registered in onCreate never fires and the hidden screen stays open.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Only the Kakao path sets the flag, so other kinds of pause, such as the email chooser,
        // do not finish the activity through this method.
        if (kakaoPending) {
            kakaoPending = false;
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * SNS DTO를 획득한다.
     * @param id Content ID
     * @param type 메뉴타입
     */
    private void requestShareUrl(String id, String type) {
        // Only delegates to fetchShareUrl; the target channel travels separately in the
        // shareTarget field.
        fetchShareUrl(id, type);
    }

    private void fetchShareUrl(String id, String type) {

        // The request is asynchronous, with the id and type passed after the callback.
        // onDataChanged reads shareTarget at delivery time, so it uses whichever channel was set
        // last.
        ShareUrlRepository.getInstance().loadSnsShareUrl(new DataLoaderCallback<ResponseNSMWS_001>() {
            @Override
            public void onDataChanged(ResponseNSMWS_001 data) {
                if(data != null && data.share_url != null && !data.share_url.isEmpty()) {
                    Tracer.i(TAG, "data.share_url : " + data.share_url);
                }

                performShare(data.share_url, shareTarget);
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                // On failure it shows a network error popup, and the screen stays open with
                // actionPending still set.
                PopupHelper.with(SnsShareActivity.this).CONFIRM(R.string.popup_network_error);
            }

        }, id, type);
    }

    /**
     * 각 SNS 별 공유하기 수행.
     */
    private void performShare(String shareUrl, ShareTarget target) {

        // The sizes are used only for the Kakao image. Most content uses a 212×304 portrait image.
        // LIVE content, or CLIP content with isLandscapeContent true, uses 328×184 instead; a
        // landscape CLIP, for example, gets 328×184.
        int imgWidth = 212;
        int imgHeight = 304;

        if( shareInfo.type.equals(ServiceCategory.LIVE) || (shareInfo.type.equals(ServiceCategory.CLIP) && shareInfo.isLandscapeContent) ) {
            imgWidth = 328;
            imgHeight = 184;
        }

        switch (target) {
            case FACEBOOK:
                // Facebook link
                if(ShareDialog.canShow(ShareLinkContent.class)) {
                    // The event is logged only once ShareDialog.canShow has passed, so a share
                    // that falls through to finish() is never logged.
                    logShareOut(context, ShareChannel.FB, shareInfo.contentIdForLog, shareInfo.type, shareInfo.currPageCode);
                    ShareLinkContent content = new ShareLinkContent.Builder()
                            .setContentTitle(getString(R.string.share_oksusu) + " " + shareInfo.title)
                            .setContentDescription(shareInfo.description)
                            .setContentUrl(Uri.parse(shareUrl))
                            .build();

                    shareDialog.show(content);

                    // 앱 선택창에서 투명해지로록!
                     if(this != null) {
                         // Hides this activity's window while the Facebook dialog is up; the
                         // screen is finished later by the Facebook callback, not here.
                         setVisible(false);
                     }

                    // Callback 처리 위해 View 내리기.
                    sendLocalBroadcast(new Intent("ACTION_FACEBOOK_SHARE_DIALOG_SHOWN"));
                }
                else {
                    // When the Facebook dialog cannot be shown, the screen closes without a share
                    // and without a log entry.
                    finish();
                }

                break;
            case KAKAO:
                try {
                    logShareOut(SnsShareActivity.this, ShareChannel.KAKAO, shareInfo.contentIdForLog, shareInfo.type, shareInfo.currPageCode);
                    final KakaoLink kakaoLink = KakaoLink.getKakaoLink(context);
                    final KakaoTalkLinkMessageBuilder kakaoMsgBuilder = kakaoLink.createKakaoTalkLinkMessageBuilder();
                    String textString = "";
                    // With a description the message has three parts, the share_oksusu string, the
                    // title and then the description after a blank line. Without one it has just
                    // the first two lines.
                    if(shareInfo.description != null && shareInfo.description.length() > 0) {
                        textString = getString(R.string.share_oksusu) + "\n" + shareInfo.title + "\n\n" + shareInfo.description;
                    }
                    else {
                        textString = getString(R.string.share_oksusu) + "\n" + shareInfo.title;
                    }
                    kakaoMsgBuilder.addText(textString)
                            .addImage(shareInfo.imageSrc, imgWidth, imgHeight)
                            .addWebButton(getString(R.string.share_oksusu_kakao), shareUrl);

                    kakaoLink.sendMessage(kakaoMsgBuilder, context);
                    // The flag is set only after sendMessage returns without throwing, so a failed
                    // send falls through to the catch block and finishes at once.
                    kakaoPending = true;
                }
                catch(Exception e){
                    // Any failure in building or sending the Kakao message, including a missing
                    // KakaoTalk app if the SDK reports it by throwing, closes the screen.
                    Tracer.e(TAG, "kakao exception : " + e.getMessage());
                    finish();
                }
                break;
            case SMS:
                logShareOut(SnsShareActivity.this, ShareChannel.ETC, shareInfo.contentIdForLog, shareInfo.type, shareInfo.currPageCode);
                try {
                    // ACTION_VIEW with the MIME type vnd.android-dir/mms-sms and an sms_body extra
                    // opens a messaging app with the text filled in. If no app handles it, a toast
                    // reports the failure, and the screen finishes in both cases.
                    Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                    smsIntent.putExtra("sms_body", getString(R.string.share_prefix) + " " + shareInfo.title + " " + getString(R.string.share_view) + "\n" + shareUrl);
                    smsIntent.setType("vnd.android-dir/mms-sms");
                    context.startActivity(smsIntent);
                }
                catch (android.content.ActivityNotFoundException ex) {
                    ex.printStackTrace();
                    Toast.makeText(context,
                            context.getString(R.string.toast_text_sms_fail), Toast.LENGTH_LONG).show();
                }
                finish();

                break;
            case EMAIL:
                logShareOut(SnsShareActivity.this, ShareChannel.ETC, shareInfo.contentIdForLog, shareInfo.type, shareInfo.currPageCode);
                Uri uri = Uri.parse("mailto:");
                Intent email = new Intent(Intent.ACTION_SEND, uri);

                email.setType("plain/text");
                email.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_prefix) + " " + shareInfo.title + " " + getString(R.string.share_view) + "\n" + shareUrl);
                // The chooser is given an empty title, and the screen finishes right after the
                // chooser starts without waiting for the user's pick.
                startActivity(Intent.createChooser(email, ""));
                finish();
                break;
            case COPYLINK:
                logShareOut(SnsShareActivity.this, ShareChannel.URL, shareInfo.contentIdForLog, shareInfo.type, shareInfo.currPageCode);
                ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clipboard is written only for a non-null, non-empty URL; otherwise a failure
                // toast is shown, and the screen finishes either way.
                if(shareUrl != null && !shareUrl.isEmpty()) {
                    ClipData clip = ClipData.newPlainText("label", shareUrl);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context, context.getString(R.string.toast_text_clipboard_sucess), Toast.LENGTH_LONG).show();
                }
                else {
                    Toast.makeText(context, context.getString(R.string.toast_text_clipboard_fail), Toast.LENGTH_LONG).show();
                }

                finish();
                break;
            case OTHER:
                logShareOut(SnsShareActivity.this, ShareChannel.ETC, shareInfo.contentIdForLog, shareInfo.type, shareInfo.currPageCode);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.addCategory(Intent.CATEGORY_DEFAULT);

                // EXTRA_TEXT is set only when the title is non-empty, so content without a title
                // is shared with no text and no URL at all.
                if(shareInfo.title != null && !shareInfo.title.isEmpty()) {
                    shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_prefix) + " " + shareInfo.title + " " + getString(R.string.share_view) + "\n" + shareUrl);
                }

                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, "[oksusu]"));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Uses LocalBroadcastManager, so only receivers registered in this app process get the
     * Facebook-dialog-shown action.
     */
    public void sendLocalBroadcast(@NonNull Intent intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    @Override
    public void onClick(View view) {
        // Close is always accepted. Every other button works only while no share is pending, which
        // blocks a second URL request from repeated taps.
        if(view.getId() == R.id.btn_close || !actionPending) {
            switch (view.getId()) {
                case R.id.btn_close:
                    finish();
                    break;

                case R.id.btn_kakao:
                    actionPending = true;

                    shareTarget = ShareTarget.KAKAO;
                    // Each share button sends the same content ID and type code; only the stored
                    // shareTarget differs between them.
                    requestShareUrl(shareInfo.contentId, shareInfo.type.getCode());

                    break;

                case R.id.btn_fb:
                    actionPending = true;

                    shareTarget = ShareTarget.FACEBOOK;
                    requestShareUrl(shareInfo.contentId, shareInfo.type.getCode());
                    break;

                case R.id.btn_sms:
                    actionPending = true;

                    shareTarget = ShareTarget.SMS;
                    requestShareUrl(shareInfo.contentId, shareInfo.type.getCode());
                    break;

                case R.id.btn_email:
                    actionPending = true;

                    shareTarget = ShareTarget.EMAIL;
                    requestShareUrl(shareInfo.contentId, shareInfo.type.getCode());
                    break;

                case R.id.btn_link_copy:
                    actionPending = true;

                    shareTarget = ShareTarget.COPYLINK;
                    requestShareUrl(shareInfo.contentId, shareInfo.type.getCode());
                    break;

                case R.id.btn_other:
                    actionPending = true;

                    shareTarget = ShareTarget.OTHER;
                    requestShareUrl(shareInfo.contentId, shareInfo.type.getCode());
                    break;
            }
        }
    }

    /**
     * 로그
     * @param context 현재 context
     * @param targetType 타겟 구분
     * @param targetId 타겟 Id
     * @param type 메뉴 type
     * @param codes 페이지 코드 정보
     */
    private static void logShareOut(Context context, ShareChannel targetType, String targetId, BtvCodeEnums.ServiceCategory type, TrackingScreen codes) {
        // Reorders the arguments into the order AppLogger.logging4ShareOutCall takes: context,
        // page codes, channel, target ID, then type.
        AppLogger.logging4ShareOutCall(context, codes, targetType,  targetId, type);
    }
}
