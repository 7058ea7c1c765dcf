// Stand-in for QRCodeReaderView (com.dlazaro66.qrcodereaderview, not served): a camera preview surface; with no camera here it never reads a code.
package com.dlazaro66.qrcodereaderview;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class QRCodeReaderView extends SurfaceView {

    public interface OnQRCodeReadListener {
        void onQRCodeRead(String text, PointF[] points);
    }

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener listener) {
    }

    public void setAutofocusInterval(long autofocusIntervalMs) {
    }

    public void setBackCamera() {
    }

    public void setTorchEnabled(boolean enabled) {
    }

    public void startCamera() {
    }

    public void stopCamera() {
    }
}
