/*
 * Header view for a sports menu item with code "MLB" or "EPL" that shows a league background, a
 * league logo and an ON/OFF notification label. initLayout must be called after construction. It
 * stores the menu item, picks the artwork by item code and, for a logged-in user, requests the
 * notification settings through ContentManager; logged-out users see OFF. The loader callback
 * writes the returned flags into shared preferences and then redraws the label from those
 * preferences. Taps on the settings button go to the listener given to setListener.
 */
package com.evtavik.btvmobile.zeta2.view.sports.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.click.FlagUtils;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.ObjectUtil;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.manager.ContentManager;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_177;

// 한국선수 , EPL 알림체크일때 상단에 보여줌
public class KoreanPlayerNotificationHeader extends LinearLayout {

    @BindView(R.id.view_korean_player_notification_iv_league_name)
    ImageView mIvLeagueName;

    @BindView(R.id.view_korean_player_notification_ll_bg_area)
    LinearLayout mLlBgKoreanPlayerNotification;

    @BindView(R.id.view_korean_player_notification_tv_on_off)
    TextView mTvOnOff;

    private Context context = null;

    /**
     * Set by initLayout and read by the loader callback to decide which label rule applies.
     */
    private MenuManager.MenuItem2 sportsItem;

    public interface OnSettingClickListener {
        void onClick();
    }

    private OnSettingClickListener listener;

    public void setListener(OnSettingClickListener listener) {
        this.listener = listener;
    }

    public KoreanPlayerNotificationHeader(Context context) {
        this(context, null);
    }

    public KoreanPlayerNotificationHeader(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.view_sports_korean_player_notification, this);
        // Width fills the parent and height wraps the content, with zero layout weight.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0));
        // Binding runs after inflate because the bound ids live in the inflated layout.
        ButterKnife.bind(this, KoreanPlayerNotificationHeader.this);
    }

    public void initLayout(MenuManager.MenuItem2 sportsItem) {
        this.sportsItem = sportsItem;

        // A missing item or item code stops here, before any request is made, so the callback
        // never reads an empty code. The item is still stored above this check.
        if (ObjectUtil.isEmpty(this.sportsItem) || ObjectUtil.isEmpty(sportsItem.sportsItemCode)) {
            return;
        }

        if (Btvmobile.getIsLogin()) {
            getSportsNotifyInfo();
        } else {
            mTvOnOff.setText(R.string.banner_korean_player_setting_status_OFF);
        }

        // Codes other than "MLB" and "EPL" keep the layout's default background and logo.
        if (this.sportsItem.sportsItemCode.equals("MLB")) {
            mLlBgKoreanPlayerNotification.setBackgroundResource(R.drawable.bg_mlb);
            mIvLeagueName.setBackgroundResource(R.drawable.icon_ml_logo);

        } else if (this.sportsItem.sportsItemCode.equals("EPL")) {
            mLlBgKoreanPlayerNotification.setBackgroundResource(R.drawable.bg_pl);
            mIvLeagueName.setBackgroundResource(R.drawable.icon_pl_logo);
        }

        if (Btvmobile.getIsLogin()) {
            getSportsNotifyInfo();
        } else {
            mTvOnOff.setText(R.string.banner_korean_player_setting_status_OFF);
        }
    }

    /**
     * Empty strings are ignored. Any other value goes to the label rule, which acts only on "MLB"
     * and "EPL".
     */
    public void setStatusOnOff(String statusOnOff) {
        if (ObjectUtil.isEmpty(statusOnOff)) {
            return;
        }

        updateOnOffText(statusOnOff);
    }

    /**
     * For "MLB" the label is always OFF. For "EPL" it mirrors the stored EPL preference. Any other
     * code leaves the text unchanged.
     */
    private void updateOnOffText(String code) {

        if (code.equals("MLB")) {
            mTvOnOff.setText(R.string.banner_korean_player_setting_status_OFF);

        } else if (code.equals("EPL")) {
            if((Boolean) MTVUtils.getSharedPreferences(context, "BOOLEAN_KOREAN_PLAYER_EPL_NOTY")){
                mTvOnOff.setText(R.string.banner_korean_player_setting_status_ON);
            } else {
                mTvOnOff.setText(R.string.banner_korean_player_setting_status_OFF);
            }
        }
    }

    /**
     * The click is forwarded to the listener, so setListener has to be called before the user can
     * tap the button.
     */
    @OnClick(R.id.view_korean_player_notification_ib_setting)
    void OnClickSetting() {
        listener.onClick();
    }

    // 마이팀 선택 구단 알림정보 조회

    private void getSportsNotifyInfo() {
        // Any request still pending on this loader is cancelled before a new load is started with
        // the same loader.
        notyInfoListener.cancelRequest();
        ContentManager.getInstance().loadMyTeamNotyInfo(notyInfoListener);
    }

    private final DataLoader<ResponseNSESS_177> notyInfoListener = new DataLoader<ResponseNSESS_177>() {
        @Override
        public void onDataChanged(final ResponseNSESS_177 response) {
            if (response == null) {
                return;
            }

            // FlagUtils.isTrue turns the response's yes/no fields into booleans.
            boolean main = FlagUtils.isTrue(response.kr_player_noty_yn);
            boolean eplNoty = FlagUtils.isTrue(response.epl_noty_yn);

            MTVUtils.setSharedPreferences(context, "BOOLEAN_KOREAN_PLAYER_MAIN_NOTY", main);
            // The MLB preference is always stored as false, matching the label rule that shows OFF
            // for "MLB".
            MTVUtils.setSharedPreferences(context, "BOOLEAN_KOREAN_PLAYER_MLB_NOTY", false);
            MTVUtils.setSharedPreferences(context, "BOOLEAN_KOREAN_PLAYER_EPL_NOTY", eplNoty);

            if (sportsItem.sportsItemCode.equals("MLB")) {

                updateOnOffText("MLB");

            } else if (sportsItem.sportsItemCode.equals("EPL")) {

                updateOnOffText("EPL");
            }
        }

        // A failed load changes nothing, so the label keeps whatever text it already had.
        @Override
        public void onDataChangeFailed(LoaderException e) {

        }
    };
}
