/*
 * Binds the views of a SettingActivity layout to that activity's fields and later clears them
 * again. The constructor first lets the base binding do its own work. It then records the activity
 * and fills each field from the view tree under the given root, looking each view up by id and,
 * for most fields, casting it to the field's type. unbind reverses this. It refuses a repeated
 * call, forgets the activity, nulls every field the constructor set, and only then hands off to
 * the base class. Both entry points are marked for the UI thread, and each instance can be unbound
 * only once.
 */
package com.evtavik.btvmobile.ui.setting;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity_ViewBinding;

/**
 * Extends the base activity binding, so the base fields and this class's fields are bound and
 * released together through one object.
 */
public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields were filled. It is non-null from construction until unbind, and null
   * afterwards; unbind relies on that to detect a second call.
   */
  private SettingActivity boundActivity;

  /**
   * Uses the window's decor view as the search root, so every id below is looked up across the
   * activity's whole window content. getDecorView creates the decor view if the window has none
   * yet.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so views can be found under any view rather than only the window. The
   * super call must stay first so that base-class fields are bound before this class's fields.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity activity, View source) {
    super(activity, source);

    // Kept so that unbind can reach the same activity without taking it as a parameter.
    this.boundActivity = activity;

    // Each lookup searches source by id and casts the view to the given class. The quoted text
    // names the field in the error raised when the id is absent or the view has another type. A
    // layout missing any of these ids therefore fails here, during construction, rather than later
    // through a null field.
    activity.mLogoutContainer = Utils.findRequiredViewAsType(source, R.id.setting_logout_container, "field 'mLogoutContainer'", LinearLayout.class);
    activity.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.setting_login_btn, "field 'mBtnLogin'", AppCompatButton.class);
    activity.mLoginContainer = Utils.findRequiredViewAsType(source, R.id.setting_login_container, "field 'mLoginContainer'", LinearLayout.class);
    activity.mUserId = Utils.findRequiredViewAsType(source, R.id.setting_login_user_id, "field 'mUserId'", TextView.class);
    activity.mUserIdAfter = Utils.findRequiredViewAsType(source, R.id.setting_login_user_id_after, "field 'mUserIdAfter'", TextView.class);
    activity.mModifyBtn = Utils.findRequiredViewAsType(source, R.id.setting_modify_user_info, "field 'mModifyBtn'", Button.class);
    activity.mBtnLogout = Utils.findRequiredViewAsType(source, R.id.setting_logout_btn, "field 'mBtnLogout'", AppCompatButton.class);
    activity.mSocialImage = Utils.findRequiredViewAsType(source, R.id.social_image, "field 'mSocialImage'", ImageView.class);
    activity.mLoginUserInfoContainer = Utils.findRequiredViewAsType(source, R.id.setting_login_user_info_container, "field 'mLoginUserInfoContainer'", LinearLayout.class);
    activity.mNicknameArea = Utils.findRequiredViewAsType(source, R.id.ll_nickname_area, "field 'mNicknameArea'", LinearLayout.class);
    activity.mEnableNicknameContainer = Utils.findRequiredViewAsType(source, R.id.setting_nick_name_enable_container, "field 'mEnableNicknameContainer'", RelativeLayout.class);
    activity.mLlTMembership = Utils.findRequiredViewAsType(source, R.id.ll_t_area, "field 'mLlTMembership'", LinearLayout.class);
    activity.mRlTMembershipOffArea = Utils.findRequiredViewAsType(source, R.id.rl_t_member_area, "field 'mRlTMembershipOffArea'", RelativeLayout.class);
    activity.mRlTMembershipOnArea = Utils.findRequiredViewAsType(source, R.id.rl_t_info_area, "field 'mRlTMembershipOnArea'", RelativeLayout.class);
    activity.mTvTMembershipNumber = Utils.findRequiredViewAsType(source, R.id.setting_reg_t_number, "field 'mTvTMembershipNumber'", TextView.class);
    activity.mNickname = Utils.findRequiredViewAsType(source, R.id.setting_login_user_nick_name, "field 'mNickname'", TextView.class);
    activity.mDisableNicknameContainer = Utils.findRequiredViewAsType(source, R.id.setting_nick_name_disable_container, "field 'mDisableNicknameContainer'", RelativeLayout.class);
    activity.mUserInfoArea = Utils.findRequiredViewAsType(source, R.id.ll_user_info_area, "field 'mUserInfoArea'", LinearLayout.class);
    // The start-mode, purchase, kids-lock, download, playback, connection and event switches are
    // all typed SettingCheckButton. The layout must declare that class, or a subclass of it, at
    // each of these ids.
    activity.btnTvMode = Utils.findRequiredViewAsType(source, R.id.setting_start_mode_tv_switch_off, "field 'btnTvMode'", SettingCheckButton.class);
    activity.btnCastMode = Utils.findRequiredViewAsType(source, R.id.setting_start_mode_cast_switch_off, "field 'btnCastMode'", SettingCheckButton.class);
    activity.mPurchaseBtn = Utils.findRequiredViewAsType(source, R.id.setting_purchase_certification_conn_switch, "field 'mPurchaseBtn'", SettingCheckButton.class);
    activity.mKidsLockOnOffButton = Utils.findRequiredViewAsType(source, R.id.setting_kids_lock_switch, "field 'mKidsLockOnOffButton'", SettingCheckButton.class);
    // Uses findRequiredView with no cast, so the field receives the view as is and any View
    // subclass satisfies it; only the id has to exist.
    activity.mKidsLockOptionContainer = Utils.findRequiredView(source, R.id.setting_kids_lock_option_container, "field 'mKidsLockOptionContainer'");
    activity.mKidsLockOptionBlurPosterButton = Utils.findRequiredViewAsType(source, R.id.setting_kids_lock_option_blur_poster, "field 'mKidsLockOptionBlurPosterButton'", SettingCheckButton.class);
    activity.mKidsLockOptionFilterButton = Utils.findRequiredViewAsType(source, R.id.setting_kids_lock_option_filter, "field 'mKidsLockOptionFilterButton'", SettingCheckButton.class);
    activity.mDLInternal = Utils.findRequiredViewAsType(source, R.id.setting_download_storage_internal, "field 'mDLInternal'", SettingCheckButton.class);
    activity.mDLExternal = Utils.findRequiredViewAsType(source, R.id.setting_download_storage_external, "field 'mDLExternal'", SettingCheckButton.class);
    activity.mDLExternalText = Utils.findRequiredViewAsType(source, R.id.setting_download_storage_external_text, "field 'mDLExternalText'", TextView.class);
    activity.mDataDownload = Utils.findRequiredViewAsType(source, R.id.setting_data_download_switch, "field 'mDataDownload'", SettingCheckButton.class);
    activity.mSeriesPlayback = Utils.findRequiredViewAsType(source, R.id.setting_series_playback_switch, "field 'mSeriesPlayback'", SettingCheckButton.class);
    activity.mAutoConnBtn = Utils.findRequiredViewAsType(source, R.id.setting_auto_conn_switch, "field 'mAutoConnBtn'", SettingCheckButton.class);
    activity.mSettopConnBtn = Utils.findRequiredViewAsType(source, R.id.setting_settop_conn_switch, "field 'mSettopConnBtn'", SettingCheckButton.class);
    activity.mBtvInfo = Utils.findRequiredViewAsType(source, R.id.setting_btv_info, "field 'mBtvInfo'", LinearLayout.class);
    activity.mStbVersion_5_Area = Utils.findRequiredViewAsType(source, R.id.ll_stb_version_5_area, "field 'mStbVersion_5_Area'", LinearLayout.class);
    activity.mTvStbPurchaseInfo = Utils.findRequiredViewAsType(source, R.id.tv_settop_purchase_info, "field 'mTvStbPurchaseInfo'", TextView.class);
    activity.mBtnStbPurchaseAgree = Utils.findRequiredViewAsType(source, R.id.setting_settop_purchase_info, "field 'mBtnStbPurchaseAgree'", SettingCheckButton.class);
    activity.mTvStbUnlimitedAgree = Utils.findRequiredViewAsType(source, R.id.tv_settop_agree, "field 'mTvStbUnlimitedAgree'", TextView.class);
    activity.mTvStbUnlimitedAgreeDate = Utils.findRequiredViewAsType(source, R.id.tv_settop_agree_date, "field 'mTvStbUnlimitedAgreeDate'", TextView.class);
    activity.mTvStbUnlimitedAgreeInfo = Utils.findRequiredViewAsType(source, R.id.tv_agree_info, "field 'mTvStbUnlimitedAgreeInfo'", TextView.class);
    activity.mGCMEventBtn = Utils.findRequiredViewAsType(source, R.id.setting_gcm_event_switch, "field 'mGCMEventBtn'", SettingCheckButton.class);
    activity.mSportsAlarmContainer = Utils.findRequiredViewAsType(source, R.id.setting_sports_alarm_container, "field 'mSportsAlarmContainer'", LinearLayout.class);
    // Another uncast lookup, so only the presence of this id is enforced and not its type.
    activity.mSportsAlarmDivider = Utils.findRequiredView(source, R.id.setting_divider_sports_alarm, "field 'mSportsAlarmDivider'");
    activity.mAppVersion = Utils.findRequiredViewAsType(source, R.id.setting_app_version, "field 'mAppVersion'", TextView.class);
    activity.mLicense = Utils.findRequiredViewAsType(source, R.id.setting_license, "field 'mLicense'", LinearLayout.class);
    activity.mCallCenter1 = Utils.findRequiredViewAsType(source, R.id.setting_mailto_layout_callcenter_1, "field 'mCallCenter1'", TextView.class);
    activity.mCallCenter2 = Utils.findRequiredViewAsType(source, R.id.setting_mailto_layout_callcenter_2, "field 'mCallCenter2'", TextView.class);
    activity.mHomePageTextView = Utils.findRequiredViewAsType(source, R.id.setting_homepage, "field 'mHomePageTextView'", TextView.class);
    activity.mViewTracerLine = Utils.findRequiredView(source, R.id.setting_tracer_line, "field 'mViewTracerLine'");
    activity.mTracer = Utils.findRequiredViewAsType(source, R.id.setting_tracer, "field 'mTracer'", RelativeLayout.class);
    activity.mTvTracerServer = Utils.findRequiredViewAsType(source, R.id.tv_tracer_server, "field 'mTvTracerServer'", TextView.class);
    // Also uncast, unlike the three text views that follow it, which must be TextViews.
    activity.mPlayPackSpeedTopLine = Utils.findRequiredView(source, R.id.setting_play_pack_speed_top_line, "field 'mPlayPackSpeedTopLine'");
    activity.mPlayPackSpeedLayout = Utils.findRequiredViewAsType(source, R.id.setting_play_pack_speed_layout, "field 'mPlayPackSpeedLayout'", RelativeLayout.class);
    activity.mTvPlayPackSpeedTitle = Utils.findRequiredViewAsType(source, R.id.setting_play_pack_speed_title_tv, "field 'mTvPlayPackSpeedTitle'", TextView.class);
    activity.mTvPlayPackSpeedInfo = Utils.findRequiredViewAsType(source, R.id.setting_play_pack_speed_info_tv, "field 'mTvPlayPackSpeedInfo'", TextView.class);
    activity.mTvPlayPackSpeedSignUp = Utils.findRequiredViewAsType(source, R.id.setting_play_pack_speed_sign_up_tv, "field 'mTvPlayPackSpeedSignUp'", TextView.class);
  }

  /**
   * May be called at most once per instance. A second call throws because boundActivity is already
   * null by then.
   */
  @Override
  public void unbind() {
    // Copies the field into a local, so that the null check and every assignment below act on the
    // same activity.
    SettingActivity activity = this.boundActivity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so any later call to unbind reaches the guard above.
    this.boundActivity = null;

    // Nulling each field drops the activity's references to its views, so the view tree is no
    // longer held through them. Any code in the activity that reads these fields after unbind will
    // see null.
    activity.mLogoutContainer = null;
    activity.mBtnLogin = null;
    activity.mLoginContainer = null;
    activity.mUserId = null;
    activity.mUserIdAfter = null;
    activity.mModifyBtn = null;
    activity.mBtnLogout = null;
    activity.mSocialImage = null;
    activity.mLoginUserInfoContainer = null;
    activity.mNicknameArea = null;
    activity.mEnableNicknameContainer = null;
    activity.mLlTMembership = null;
    activity.mRlTMembershipOffArea = null;
    activity.mRlTMembershipOnArea = null;
    activity.mTvTMembershipNumber = null;
    activity.mNickname = null;
    activity.mDisableNicknameContainer = null;
    activity.mUserInfoArea = null;
    activity.btnTvMode = null;
    activity.btnCastMode = null;
    activity.mPurchaseBtn = null;
    activity.mKidsLockOnOffButton = null;
    activity.mKidsLockOptionContainer = null;
    activity.mKidsLockOptionBlurPosterButton = null;
    activity.mKidsLockOptionFilterButton = null;
    activity.mDLInternal = null;
    activity.mDLExternal = null;
    activity.mDLExternalText = null;
    activity.mDataDownload = null;
    activity.mSeriesPlayback = null;
    activity.mAutoConnBtn = null;
    activity.mSettopConnBtn = null;
    activity.mBtvInfo = null;
    activity.mStbVersion_5_Area = null;
    activity.mTvStbPurchaseInfo = null;
    activity.mBtnStbPurchaseAgree = null;
    activity.mTvStbUnlimitedAgree = null;
    activity.mTvStbUnlimitedAgreeDate = null;
    activity.mTvStbUnlimitedAgreeInfo = null;
    activity.mGCMEventBtn = null;
    activity.mSportsAlarmContainer = null;
    activity.mSportsAlarmDivider = null;
    activity.mAppVersion = null;
    activity.mLicense = null;
    activity.mCallCenter1 = null;
    activity.mCallCenter2 = null;
    activity.mHomePageTextView = null;
    activity.mViewTracerLine = null;
    activity.mTracer = null;
    activity.mTvTracerServer = null;
    activity.mPlayPackSpeedTopLine = null;
    activity.mPlayPackSpeedLayout = null;
    activity.mTvPlayPackSpeedTitle = null;
    activity.mTvPlayPackSpeedInfo = null;
    activity.mTvPlayPackSpeedSignUp = null;

    // Base cleanup runs last, the reverse of the constructor, where the base binding ran first.
    super.unbind();
  }
}
