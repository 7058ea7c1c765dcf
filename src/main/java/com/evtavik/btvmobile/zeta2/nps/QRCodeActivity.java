/*
 * Scans an STB pairing QR code and hands the outcome back to the calling activity. The binding's
 * qrcodeview is resumed and paused together with the activity. An NPSManager created in onCreate
 * reports each scan to qrCodeListener, whose callbacks set a result and finish the screen, and
 * onDestroy releases the manager. The close button returns RESULT_CANCELED.
 */
package com.evtavik.btvmobile.zeta2.nps;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.QrCodeActivityBinding;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity2;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.nps.android.sdk.NPSManager;
import com.evtavik.nps.android.sdk.callback.QRCodeListener;
import com.evtavik.nps.android.sdk.model.NpsEvent;

/**
 * STB 연동용 QR 코드 스캔 화면.
 * A read code comes back to the caller as RESULT_OK with the extra "qrcode"; a code the NPS SDK
 * rejects comes back as result 100.
 */
public class QRCodeActivity extends BaseActivity2 {

    private QrCodeActivityBinding binding;

    private NPSManager npsManager;

    /**
     * Both callbacks set the result before finish(), because a result set after finish() no longer
     * reaches the caller.
     */
    private final QRCodeListener qrCodeListener = new QRCodeListener() {
        @Override
        public void onQRCodeReceived(String deviceId) {
            LogWriter.info("QRCodeActivity", "onQRCodeReceived() " + deviceId);
            setResult(RESULT_OK, new Intent().putExtra("qrcode", deviceId));
            finish();
        }

        @Override
        public void onQRCodeFailed(NpsEvent event) {
            LogWriter.info("QRCodeActivity", "onQRCodeFailed() " + event);
            setResult(100);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class has asked for a restart, onCreate stops here and leaves binding and
        // npsManager null. The null checks in onResume, onPause and onDestroy cover that case.
        if (isForceStoped()) {
            return;
        }
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.setActivity(this);

        // The manager is created before the listener is registered on it, and the same instance is
        // released in onDestroy.
        npsManager = new NPSManager(getApplicationContext());
        npsManager.setQRCodeListener(qrCodeListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (binding != null) {
            binding.qrcodeview.onResume();
        }
    }

    @Override
    protected void onPause() {
        // The scanner view is paused before super.onPause(), the reverse of onResume, which
        // resumes it after super.onResume().
        if (binding != null) {
            binding.qrcodeview.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (npsManager != null) {
            npsManager.destroy();
            npsManager = null;
        }
        super.onDestroy();
    }

    /**
     * 닫기 버튼
     */
    public void onClickClose(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }
}
