/*
 * Embeds a QR scanner in a layout and forwards each newly decoded text to NpsManager as a
 * DID_RECEIVE_QRCODE event. setupView, run from every constructor, inflates the scanner and a
 * flashlight checkbox and wires both to this view. The host must call onResume to start the camera
 * and onPause to stop it.
 */
package com.evtavik.nps.android.sdk.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.evtavik.nps.android.sdk.NpsManager;
import com.evtavik.nps.android.sdk.R;
import com.evtavik.nps.android.sdk.model.NpsEvent;
import com.evtavik.nps.android.sdk.util.Preconditions;

public class QRCodeView extends RelativeLayout implements QRCodeReaderView.OnQRCodeReadListener {

    private QRCodeReaderView qrCodeReaderView;
    /**
     * Text of the most recently forwarded code, compared in onQRCodeRead to suppress repeats; it
     * starts as null, so the first code is always sent.
     */
    private String lastQrCode;

    public QRCodeView(Context context) {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    private void setupView() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Preconditions.checkNotNull(layoutInflater, "NPS-QRCodeView LayoutInflater is null");

        // Inflated with attachToRoot false, so the view only joins this layout through the addView
        // call at the end of setupView.
        View view = layoutInflater.inflate(R.layout.qrcode_view, this, false);
        qrCodeReaderView = (QRCodeReaderView) view.findViewById(R.id.qrdecoderview);
        CheckBox flashlightCheckbox = (CheckBox) view.findViewById(R.id.flashlight_checkbox);


        // Autofocus is retriggered every 2000 milliseconds.
        qrCodeReaderView.setAutofocusInterval(2000L);  // 오토포커스 속도
        qrCodeReaderView.setOnQRCodeReadListener(this);
        qrCodeReaderView.setBackCamera();


        // The checkbox state drives the torch directly: checked turns it on, unchecked turns it
        // off.
        flashlightCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                qrCodeReaderView.setTorchEnabled(isChecked);
            }
        });

        addView(view);
    }


    @Override
    public void onQRCodeRead(String text, PointF[] points) {
        // Null decodes are ignored and leave lastQrCode unchanged.
        if (text == null) {
            return;
        }

        // 중복인식 막음
        if (!text.equals(lastQrCode)) {
            // Only consecutive repeats are dropped: reads of A, A, B, A send A, B, A.
            NpsManager.instance().sendEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_QRCODE, text));
            lastQrCode = text;
        }
    }

    /**
     * Starts the camera that the scanner created in setupView; the null check covers calls made
     * before setupView has assigned it.
     */
    public void onResume() {
        if (qrCodeReaderView != null) {
            qrCodeReaderView.startCamera();
        }
    }

    public void onPause() {
        if (qrCodeReaderView != null) {
            qrCodeReaderView.stopCamera();
        }
    }

}
