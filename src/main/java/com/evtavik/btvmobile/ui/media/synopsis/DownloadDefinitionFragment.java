/*
 * Shows a dialog with no title where the user picks an SD or HD download of a media item. The
 * caller must pass the hosting MediaActivity and the SynopsisInfo through setCallFragment before
 * the dialog reaches onActivityCreated. At that point showDownloadSizes reads the info to decide
 * which rows appear and what sizes they show. Tapping a row asks the activity to start a download
 * in that definition and then closes the dialog. dismiss also tells the activity that the popup is
 * no longer shown.
 */
package com.evtavik.btvmobile.ui.media.synopsis;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.server.content.SynopsisInfo;
import com.evtavik.btvmobile.ui.base.fragment.BaseDialogFragment;
import com.evtavik.btvmobile.ui.media.MediaActivity;
import com.evtavik.btvmobile.util.DownloadUtils;
import com.evtavik.btvmobile.util.MTVUtils;

public class DownloadDefinitionFragment extends BaseDialogFragment {
    @Bind(R.id.synop_download_hd)
    View mHD;
    @Bind(R.id.synop_download_hd_size)
    TextView mHDSize;

    @Bind(R.id.synop_download_sd)
    View mSD;
    @Bind(R.id.synop_download_sd_size)
    TextView mSDSize;

    private SynopsisInfo downloadInfo;
    private MediaActivity mediaActivity;

    @Override
    protected int getLayoutId() { return R.layout.fragment_download_definition; }

    @Override
    protected void initViews() {
    }

    /**
     * Must run before the dialog is shown, because onActivityCreated and dismiss use both fields
     * with no null check.
     */
    public void setCallFragment(MediaActivity context, SynopsisInfo info) {
        downloadInfo = info;
        mediaActivity = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showDownloadSizes();
    }

    private void showDownloadSizes() {

        MTVUtils.printTrace("sdFilePath : " + downloadInfo.sdFilePath);
        MTVUtils.printTrace("sdFileSize : " + downloadInfo.sdFileSize);
        MTVUtils.printTrace("hdFilePath : " + downloadInfo.hdFilePath);
        MTVUtils.printTrace("hdFileSize : " + downloadInfo.hdFileSize);

        // Each row starts hidden and becomes visible only when its file path is set, so a null
        // path leaves that definition unselectable.
        mSD.setVisibility(View.GONE);
        if( downloadInfo.sdFilePath != null ) {
            mSD.setVisibility(View.VISIBLE);

            // A size string that is null or not numeric throws inside parseLong and leaves szInt
            // at 0. A value of 0 skips setText, so the label is left unchanged. For example,
            // "1048576" goes to FormatSize, while "" or "abc" shows no size.
            long szInt = 0L;
            try {
                szInt = Long.parseLong(downloadInfo.sdFileSize);
            } catch( Exception ignored ) {}

            if( szInt != 0 )
                mSDSize.setText(DownloadUtils.FormatSize(szInt));
        }

        mHD.setVisibility(View.GONE);
        if( downloadInfo.hdFilePath != null ) {
            mHD.setVisibility(View.VISIBLE);

            long szInt = 0L;
            try {
                szInt = Long.parseLong(downloadInfo.hdFileSize);
            } catch( Exception ignored ) {}

            if( szInt != 0 )
                mHDSize.setText(DownloadUtils.FormatSize(szInt));
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the base dismiss so the activity learns the popup closed; every button path
        // in OnClick ends by calling this.
        mediaActivity.popupShowChanged(false);
    }

    @OnClick({R.id.synop_download_sd, R.id.synop_download_hd, R.id.synop_download_definition_close})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.synop_download_sd:
                // SD definition
                mediaActivity.triggerDownload(1);
                dismiss();

                break;
            case R.id.synop_download_hd:
                // HD definition
                mediaActivity.triggerDownload(2);
                dismiss();

                break;
            case R.id.synop_download_definition_close:
                dismiss();

                break;
        }
    }
}
