package com.evtavik.btvmobile.zeta2.view.activity;

import android.os.Bundle;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity2;

/**
 * 블랙리스트 대상(bl_tgt_yn = "Y") 사용자 안내 화면.
 * The intro and the login screen open it instead of the main screen; it leads nowhere else, and
 * closing it (button or back) closes the app.
 */
public class BlackListScreen extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isForceStoped()) {
            return;
        }
        setContentView(getLayoutId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
    }

    /**
     * 닫기 버튼 (layout onClick)
     */
    public void onClickClose(View view) {
        finishAffinity();
    }
}
