/*
 * Shows a row of share buttons and, once one is tapped, requests a share URL for the configured
 * content and hands it to the chosen channel: Facebook, Kakao, SMS, e-mail, clipboard or the
 * system share sheet. The constructor sets the layout and then initViews binds the buttons, reads
 * the SnsShareDto from the DefaultDialogOptions and registers the Facebook callbacks. A click in
 * onClickShare records the channel in selectedChannel and starts loadShareUrl. Its success
 * callback calls shareVia, which reads selectedChannel and socialMediaData to build each channel's
 * message. Each channel's branch logs the share through logShareOut before acting, except Facebook
 * when its dialog cannot be shown.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.factory;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.kakao.kakaolink.v2.KakaoLinkResponse;
import com.kakao.kakaolink.v2.KakaoLinkService;
import com.kakao.message.template.ContentObject;
import com.kakao.message.template.FeedTemplate;
import com.kakao.message.template.LinkObject;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.dto.SnsShareDto;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DialogConfig;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.SnsShareManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmWs.ResponseNSMWS_001;

/**
 * 소셜미디어 공유처리를 위한 Dialog
 *
 */
public class OSocialMediaShareDialog extends BaseFactoryDialog{

    // Buttons ===================================================== //
    @BindView(R.id.btn_kakao) ImageButton mBtnKakao;
    /**
     * ButterKnife fills these through the generated binding when initViews runs; the six share
     * buttons route their clicks to onClickShare.
     */
    @BindView(R.id.btn_fb) ImageButton mBtnFacebook;
    @BindView(R.id.btn_sms) ImageButton mBtnSms;
    @BindView(R.id.btn_link_copy) ImageButton mBtnLinkCopy;
    @BindView(R.id.btn_email) ImageButton mBtnEmail;
    @BindView(R.id.btn_other) ImageButton mBtnOther;
    /**
     * Close button, routed to onClickClose instead of onClickShare.
     */
    @BindView(R.id.btn_close) ImageButton mBtnClose;

    // Attributes ================================================== //
    /** 채널구분자 */
    private enum ShareChannel { FACEBOOK, KAKAO, COPYLINK, SMS, EMAIL, OTHER}

    /** UI Presentation을 위해 사용되는 dialog parameter */
    private DefaultDialogOptions dialogParams;
    /** 문맥 */
    private Context context;
    /** 액티비티 */
    private Activity activity;
    /** Share */
    private CallbackManager callbackManager;
    /**
     * Facebook share dialog tied to the activity; its results reach the callbacks registered in
     * initViews through callbackManager.
     */
    private ShareDialog shareDialog;
    /** 소셜미디어 공유정보를 담은 객체 */
    private SnsShareDto socialMediaData;
    /** 공유 채널 구분자 */
    private ShareChannel selectedChannel;

    final String kakaoPackage = "com.kakao.talk";

    /**
     * When set, onStop dismisses the dialog once and clears the flag.
     */
    private boolean dismissOnStop = false;
    /**
     * Set by the first share click and never cleared, so later share clicks are ignored for the
     * life of this dialog.
     */
    private boolean channelSelected = false;

    /**
     * Constructor
     */
    public OSocialMediaShareDialog(Context _context, DialogConfig config){
        // The config is not passed up here; it is kept below as DefaultDialogOptions instead.
        super(_context, config);

        // Must run before setContentView, since the platform rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_social_media_share);
        this.context = _context;
        this.dialogParams = (DefaultDialogOptions) config;
        // Requires an Activity context, as the cast throws ClassCastException otherwise; the
        // Facebook ShareDialog is built on this activity.
        this.activity = (Activity) context;

        // Runs last because initViews reads dialogParams, context and activity set above.
        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceStatus) {
        super.onCreate(savedInstanceStatus);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(dismissOnStop){
            dismissOnStop = false;
            dismiss();
        }
    }

    @Override
    protected void initViews() {
        // Binds after setContentView so the button ids can be found; the dialog is both the target
        // and the view source.
        ButterKnife.bind(this, this);
        // Creates the SnsShareManager singleton with the context when none exists, because
        // loadShareUrl later calls getInstance() with no argument.
        if(SnsShareManager.getInstance() == null){
            SnsShareManager.getInstance(context);
        }
        this.socialMediaData = dialogParams.getSocialMediaDTO();
        // Both contentId and type are needed to request the share URL in onClickShare, so share
        // data missing either closes the dialog.
        if(socialMediaData == null || socialMediaData.contentId == null || socialMediaData.type == null){
            dismiss();
        }

        // Facebook delivers share results through this CallbackManager; success, cancel and error
        // each just log and close the dialog.
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                LogWriter.i("OSocialMediaShareDialog", "onSuccess");
                dismissDialog();
            }
            @Override
            public void onCancel() {
                LogWriter.i("OSocialMediaShareDialog", "onCancel");
                dismissDialog();
            }

            @Override
            public void onError(FacebookException error) {
                LogWriter.i("OSocialMediaShareDialog", "onError");
                dismissDialog();
            }
        });

        // dismiss touch outside
        if(dialogParams.isDismissByOutsideTouchPrevented()){
            // Outside touches cancel the dialog unless the options prevent it.
            setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With back blocked the key is consumed; otherwise the dialog is dismissed and the event
        // still goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(dialogParams.isDismissByBackKeyPrevented()){
                return true;
            }else{
                dismiss();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 공유 URL을 받아오기 위한 메소드
     */
    private void loadShareUrl(String contId, String type){
        // On success the result goes to shareVia with the channel read from selectedChannel at
        // that moment; on failure a network error alert shows and nothing is shared.
        SnsShareManager.getInstance().loadSnsShareUrl(new DataLoader<ResponseNSMWS_001>() {
            @Override
            public void onDataChanged(ResponseNSMWS_001 data){
                if(data != null && data.share_url != null && !data.share_url.isEmpty()){
                    LogWriter.i("OSocialMediaShareDialog", "data.share_url : " + data.share_url);
                }
                // The check above only guards the log line; shareVia gets share_url as it is, and
                // only the COPYLINK branch tests it for null or empty.
                shareVia(data.share_url, selectedChannel);
            }

            @Override
            public void onDataChangeFailed(LoaderException ex) {
                if(context != null){
                    // Skipped when context is null, since the alert needs it.
                    DialogBuilder alertDialog = DialogBuilder.makeDialog(new DefaultDialogOptions(context, 1001).setMessage(R.string.popup_network_error));
                    alertDialog.show();
                }
            }
            // contentId, content type code
        }, contId, type);
    }

    /**
     * Picks the Kakao image size from the content type, then shares url over the given channel;
     * this parameter shadows the field of the same name.
     */
    private void shareVia(String url, ShareChannel selectedChannel){

        int imageWidth;
        int imageHeight;

        // Live content and clips flagged as landscape get a wide 328 by 184 image; everything
        // else, e.g. a clip with isLandscapeContent false, gets a tall 212 by 304. Only the Kakao
        // branch uses these sizes.
        if(socialMediaData.type.equals(BtvCodeEnums.ServiceCategory.LIVE) || (socialMediaData.type.equals(BtvCodeEnums.ServiceCategory.CLIP) && socialMediaData.isLandscapeContent)){
            imageWidth = 328;
            imageHeight = 184;
        }else{
            imageWidth = 212;
            imageHeight = 304;
        }

        switch(selectedChannel){
            case FACEBOOK:
                // When the Facebook share dialog cannot show link content, the dialog closes with
                // nothing logged or shared.
                if(ShareDialog.canShow(ShareLinkContent.class)){

                    logShareOut(context, BtvCodeEnums.ShareChannel.FB, socialMediaData.contentIdForLog, socialMediaData.type, socialMediaData.currPageCode);

                    // The title is a fixed prefix string, a space and the content title; the
                    // server's URL becomes the shared link.
                    ShareLinkContent content = new ShareLinkContent.Builder()
                            .setContentTitle(context.getString(R.string.share_oksusu) + " " + socialMediaData.title)
                            .setContentDescription(socialMediaData.description)
                            .setContentUrl(Uri.parse(url)).build();
                    shareDialog.show(content);
                    // Announces in-app through a local broadcast that the Facebook share dialog is
                    // showing; no other branch broadcasts.
                    sendLocalBroadcast(new Intent("ACTION_FACEBOOK_SHARE_DIALOG_SHOWN"));
                } else{
                    dismissDialog();
                }
                break;

            case KAKAO:
                try{
                    logShareOut(context, BtvCodeEnums.ShareChannel.KAKAO, socialMediaData.contentIdForLog, socialMediaData.type, socialMediaData.currPageCode);

                    // The feed puts the prefix and the title on two lines, shows imageSrc at the
                    // size chosen above and sets url as both the web and mobile web link.
                    FeedTemplate params = FeedTemplate

                            .newBuilder(ContentObject.newBuilder(context.getString(R.string.share_oksusu) + "\n" + socialMediaData.title,
                                    socialMediaData.imageSrc,
                                    LinkObject.newBuilder().setWebUrl(url)
                                            .setMobileWebUrl(url).build()).
                                    setImageWidth(imageWidth).
                                    setImageHeight(imageHeight).build())

                            .build();


                    // Kakao failures are only logged; in this branch dismissDialog runs only when
                    // building or sending throws.
                    KakaoLinkService.getInstance().sendDefault(context,  params, new ResponseCallback<KakaoLinkResponse>() {
                        @Override
                        public void onFailure(ErrorResult errorResult) {
                            LogWriter.e("OSocialMediaShareDialog", errorResult.toString());
                        }
                        @Override
                        public void onSuccess(KakaoLinkResponse result) {
                        }
                    });

                } catch(Exception e){
                    LogWriter.e("OSocialMediaShareDialog", "kakao exception : " + e.getMessage());
                    dismissDialog();
                }
                break;

            case SMS:
                // SMS, e-mail and the system share sheet are all logged under the ETC channel;
                // only Facebook, Kakao and link copy have their own codes.
                logShareOut(context, BtvCodeEnums.ShareChannel.ETC, socialMediaData.contentIdForLog, socialMediaData.type, socialMediaData.currPageCode);

                try {
                    Intent smsIntent = new Intent(android.content.Intent.ACTION_VIEW);
                    // The body is the prefix, a space, the title, a space, the view text, a line
                    // break and then the url.
                    smsIntent.putExtra("sms_body", context.getString(R.string.share_prefix) + " " + socialMediaData.title + " " + context.getString(R.string.share_view) + "\n" + url);
                    // This type asks a messaging app to open with sms_body prefilled; with no such
                    // app a failure toast shows, and the dialog closes either way.
                    smsIntent.setType("vnd.android-dir/mms-sms");
                    context.startActivity(smsIntent);
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                    Toast.makeText(context, context.getString(R.string.toast_text_sms_fail), Toast.LENGTH_LONG).show();
                }
                dismissDialog();
                break;

            case EMAIL:
                logShareOut(context, BtvCodeEnums.ShareChannel.ETC, socialMediaData.contentIdForLog, socialMediaData.type, socialMediaData.currPageCode);

                String uriText = "mailto:";
                Uri uri = Uri.parse(uriText);
                // The subject carries the prefixed title and the body only the url; the chooser
                // shown below has an empty title.
                Intent emailIntent = new Intent(Intent.ACTION_SEND, uri);
                emailIntent.setType("plain/text");
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getString(R.string.share_prefix) + " " + socialMediaData.title + " " + context.getString(R.string.share_view));
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, url);
                context.startActivity(Intent.createChooser(emailIntent, ""));
                dismissDialog();
                break;

            case COPYLINK:
                logShareOut(context, BtvCodeEnums.ShareChannel.URL, socialMediaData.contentIdForLog, socialMediaData.type, socialMediaData.currPageCode);
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // A null or empty url leaves the clipboard untouched and shows a failure toast;
                // the dialog closes in both cases.
                if(url == null || url.isEmpty()){
                    Toast.makeText(context, context.getString(R.string.toast_text_clipboard_fail), Toast.LENGTH_LONG).show();
                } else{
                    ClipData clip = ClipData.newPlainText("label", url);
                    clipboardManager.setPrimaryClip(clip);
                    Toast.makeText(context, context.getString(R.string.toast_text_clipboard_sucess), Toast.LENGTH_LONG).show();
                }
                dismissDialog();
                break;

            case OTHER:
                logShareOut(context, BtvCodeEnums.ShareChannel.ETC, socialMediaData.contentIdForLog, socialMediaData.type, socialMediaData.currPageCode);

                Intent share_intent = new Intent(Intent.ACTION_SEND);
                share_intent.addCategory(Intent.CATEGORY_DEFAULT);

                // Without a title no EXTRA_TEXT is added, so the url is left out of the shared
                // text.
                if(socialMediaData.title != null && !socialMediaData.title.isEmpty()){
                    share_intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_prefix) + " " + socialMediaData.title + " " + context.getString(R.string.share_view) + "\n" + url);
                }

                share_intent.setType("text/plain");
                // A chooser lets the user pick any app that accepts plain text.
                context.startActivity(Intent.createChooser(share_intent, "[oksusu]"));
                dismissDialog();
                break;

            default:
                break;
        }
    }

    /**
     * Delivers only to receivers registered with LocalBroadcastManager in this app's process.
     */
    public void sendLocalBroadcast(@NonNull Intent localIntent){
        LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent);
    }

    /**
     * Reorders the arguments for AppLogger, which takes the page code before the channel.
     */
    private static void logShareOut(Context context, BtvCodeEnums.ShareChannel shareType, String contentIdForLog, BtvCodeEnums.ServiceCategory serviceType, BtvCodeEnums.TrackingScreen pageCode) {
        AppLogger.logging4ShareOutCall(context, pageCode, shareType, contentIdForLog, serviceType);
    }

    /**
     * 팝업 Dismiss
     */
    private void dismissDialog(){
        dismiss();
    }

    // OnClick Listeners ================================================================================================================== //
    @OnClick({R.id.btn_kakao, R.id.btn_fb, R.id.btn_sms, R.id.btn_link_copy, R.id.btn_email, R.id.btn_other})
    void onClickShare(View _view){

        // btn_close goes to onClickClose, so for these buttons this guard drops every click after
        // the first and only one URL request starts per dialog.
        if(_view.getId() != R.id.btn_close && channelSelected){
            return;
        }

        switch (_view.getId()){
            case R.id.btn_kakao:
                channelSelected = true;
                this.selectedChannel = ShareChannel.KAKAO;
                break;

            case R.id.btn_fb:
                channelSelected = true;
                this.selectedChannel = ShareChannel.FACEBOOK;
                break;

            case R.id.btn_sms:
                channelSelected = true;
                this.selectedChannel = ShareChannel.SMS;
                break;

            case R.id.btn_link_copy:
                channelSelected = true;
                this.selectedChannel = ShareChannel.COPYLINK;
                break;

            case R.id.btn_email:
                channelSelected = true;
                this.selectedChannel = ShareChannel.EMAIL;
                break;

            case R.id.btn_other:
                channelSelected = true;
                this.selectedChannel = ShareChannel.OTHER;
                break;

            // Ids outside the six share buttons return without loading a URL.
            default:
                return;
        }
        // Starts the URL request with the content id and the type's code; the chosen channel
        // travels in selectedChannel, not as an argument.
        loadShareUrl(socialMediaData.contentId, socialMediaData.type.getCode());
        // The dialog is dismissed right after the request is issued, whatever the channel or the
        // request's outcome.
        dismiss();
    }


    /**
     * Closes without sharing or logging anything.
     */
    @OnClick(R.id.btn_close)
    void onClickClose(){
        dismiss();
    }

}
