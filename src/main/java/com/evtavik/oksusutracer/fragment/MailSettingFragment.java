/*
 * Builds a bug-report mail. The screen shows a device and server summary and lets the user attach
 * gallery images or videos, refusing any pick that would bring the total to 10 MB or more. On send
 * it can dump logcat and zip the tracer log directory before passing everything to MailSender.
 * onCreateView gathers device data, the app version and the zip path once, and onResume rebuilds
 * the summary and restores the recipients that onPause saves. Zipping runs on a worker thread that
 * reports back through the handler with codes 1 to 4, and code 3 triggers the mail with the zip
 * path.
 */
package com.evtavik.oksusutracer.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.evtavik.oksusutracer.R;
import com.evtavik.oksusutracer.TracerConfig;
import com.evtavik.oksusutracer.TracerImpl;
import com.evtavik.oksusutracer.AppConstants;
import com.evtavik.oksusutracer.databinding.MailSettingBinding;
import com.evtavik.oksusutracer.util.FileUtils;
import com.evtavik.oksusutracer.util.GalleryFinder;
import com.evtavik.oksusutracer.util.LogDumper;
import com.evtavik.oksusutracer.util.Logger;
import com.evtavik.oksusutracer.util.MailSender;
import com.evtavik.oksusutracer.util.ZipCompressor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MailSettingFragment extends Fragment {

    private MailSettingBinding binding;
    private Context context;
    private ProgressDialog progressDialog;
    private String androidVersion = "";
    private String deviceModel = "";
    private String kernelVersion = "";
    private String buildDisplay = "";
    private String deviceId = "";
    private String androidId = "";
    private String carrierName = "";
    private String phoneNumber = "";
    private String appVersion = "";
    private String zipOutputPath = "";
    private ArrayList<String> selectedMediaPaths;
    private long totalMediaSize;
    private boolean pickVideo = false;
    private String logFilePattern;
    private boolean zipping = false;

    /**
     * Bound to the looper of the thread that constructs the fragment, and it carries worker
     * results to the UI. Code 1 changes the dialog text, 2 dismisses the dialog, 3 sends mail with
     * obj as the attachment path, and 4 toasts obj. Each worker posts 2 from its finally block,
     * after posting 3 or 4.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            switch(msg.what){
                case 1:
                    progressDialog.setMessage(msg.obj.toString());
                    break;
                case 2:
                    progressDialog.dismiss();
                    break;
                case 3:
                    sendMail(msg.obj.toString());
                    break;
                case 4:
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // While the interface option is checked, the log checkbox is disabled but keeps its
            // checked state, and sendLog still tests that state first.
            if (buttonView.equals(binding.mailSettingCbInterface)) {
                binding.mailSettingCbLog.setEnabled(!isChecked);
            }
        }
    };

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.mail_setting_btn_send:
                    sendLog();
                    break;

                case R.id.mail_setting_btn_image:
                    pickVideo = false;
                    pickMedia();
                    break;

                case R.id.mail_setting_btn_video:
                    pickVideo = true;
                    pickMedia();
                    break;

                case R.id.btnDelAttImg:
                    // With nothing attached, no confirmation dialog is shown.
                    if (selectedMediaPaths.size() == 0) {
                        return;
                    }
                    new AlertDialog.Builder(context).setMessage("정말로 미디어첨부를 모두\n삭제하시겠습니까?")
                            .setPositiveButton("삭제", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    selectedMediaPaths.clear();
                                    // The list and the size are reset together, because the size
                                    // is otherwise recomputed only when a file is added.
                                    totalMediaSize = 0;
                                    updateMediaSummary();
                                }
                            }).setNegativeButton("취소", null).show();
                    break;
            }
        }
    };

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mail_setting, container, false);

        context = getContext();

        // Created before the listeners are bound, so clicks and picker results always find a list.
        selectedMediaPaths = new ArrayList<String>();

        // Gallery Package 정보가 없을 때, Gallery앱을 찾는다.
        checkGalleryPackage();
        // Listeners and device data need the binding and context assigned above; buildZipPath
        // fixes the zip name once, so a report sent after midnight still uses the day the screen
        // was created.
        bindListeners();
        collectDeviceInfo();
        loadAppVersion();
        buildZipPath();

        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is the code pickMedia uses when it launches the picker.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                Logger.logDebug(data.getData().toString());

                try {
                    String[] proj = null;
                    String URLPath = null;
                    Cursor cursor = null;

                    // The picked content URI is resolved to a file path through the DATA column of
                    // the matching media table, because selectedMediaPaths stores file paths and
                    // sizes are read from disk.
                    if (pickVideo) {
                        proj = new String[]{MediaStore.Video.Media.DATA};
                        cursor = context.getContentResolver().query(data.getData(), proj, null, null, null);
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                        cursor.moveToFirst();
                        URLPath = cursor.getString(column_index);
                        cursor.close();
                    } else {
                        proj = new String[]{MediaStore.Images.Media.DATA};
                        cursor = context.getContentResolver().query(data.getData(), proj, null, null, null);
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        URLPath = cursor.getString(column_index);
                        cursor.close();
                    }

                    // 중복체크
                    if (!selectedMediaPaths.contains(URLPath)) {
                        selectedMediaPaths.add(URLPath);
                        // The total is recomputed over every path; a file that no longer exists
                        // counts as 0 bytes.
                        totalMediaSize = 0;
                        for (int i = 0; i < selectedMediaPaths.size(); i++) {
                            File file = new File(selectedMediaPaths.get(i));
                            totalMediaSize += file.exists() ? file.length() : 0;
                        }

                        // The limit is 10 * 1024 * 1024 = 10,485,760 bytes. With 6 MB already
                        // attached, a new 5 MB video gives 11 MB, so its path is removed and the
                        // summary is not refreshed.
                        if (totalMediaSize >= (10 * 1024 * 1024)) {
                            Toast.makeText(context, "첨부파일 용량제한을 넘어\n첨부할 수 없습니다.(제한 10MB)",
                                    Toast.LENGTH_LONG).show();
                            selectedMediaPaths.remove(URLPath);
                            return;
                        }
                    } else {
                        Toast.makeText(context, "이미 첨부한 미디어입니다.", Toast.LENGTH_SHORT).show();
                    }
                    updateMediaSummary();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Runs for every result code, including cancel: focus returns to the detail field, and
            // ScrollView clamps the 5000 pixel offset to its content.
            binding.mailSettingEtInfo.requestFocus();
            binding.mailSettingSv.scrollTo(0, 5000);
        }
    }

    private PackageInfo findPackageInfo(String packageName) {

        // Stays null when the package is not installed, which lets the caller try another name.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {

        }
        return packageInfo;
    }

    /**
     * sendMail later reads this text back as the body prefix, so the error time shown is when the
     * screen last resumed, not when the mail is sent.
     */
    private void showDeviceInfo(String servername) {

        StringBuilder deviceInfoBuilder = new StringBuilder();
        deviceInfoBuilder.append("[DEVICE INFO]\n");
        deviceInfoBuilder.append("1. ANDROID 버전 : " + androidVersion + "\n");
        deviceInfoBuilder.append("2. 모델번호 : " + deviceModel + "\n");
        deviceInfoBuilder.append("3. 통신사 : " + carrierName + "\n");
        deviceInfoBuilder.append("4. MSISDN : " + phoneNumber + "\n");
        deviceInfoBuilder.append("5. oksusu Version : " + appVersion + "\n");
        deviceInfoBuilder.append("\n[기타]\n");
        deviceInfoBuilder.append("1. 서버 정보 : " + servername + "\n");

        deviceInfoBuilder.append("2. 오류발생시간 : ");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        deviceInfoBuilder.append(sdf.format(new Date()));
        deviceInfoBuilder.append("\n\n\n[오류내역]");

        binding.mailSettingTvInfo.setText(deviceInfoBuilder.toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // KEY_SERVER holds an index into AppConstants.SEVER_INFO and defaults to 0.
        showDeviceInfo(AppConstants.SEVER_INFO[settings.getInt("KEY_SERVER", 0)]);
        // Restores the recipients that onPause saved, falling back to fixed defaults the first
        // time.
        binding.mailSettingEtTo.setText(settings.getString("KEY_MAIL_TO", "recipient@mail.example"));
        binding.mailSettingEtCc.setText(settings.getString("KEY_MAIL_CC", "cc@mail.example"));
    }

    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putString("KEY_MAIL_TO", binding.mailSettingEtTo.getText().toString());
        edit.putString("KEY_MAIL_CC", binding.mailSettingEtCc.getText().toString());
        // commit writes synchronously, so the values are stored before onPause returns.
        edit.commit();
    }

    private void updateMediaSummary() {
        // Example: three files totalling 5,242,880 bytes show a count of 3 and 5.00 MB; the number
        // is formatted in the default locale.
        binding.mailSettingCbMedia.setText(selectedMediaPaths.size() + "개 미디어첨부\n"
                + String.format("%.2f", ((double) totalMediaSize / 1024 / 1024)) + " MB");
    }

    private void sendMailWithoutAttachment() {
        sendMail(null);
    }

    private void sendMail(String attachment) {
        String mailTo = binding.mailSettingEtTo.getText().toString();
        String mailCC = binding.mailSettingEtCc.getText().toString();
        String deviceInfo = binding.mailSettingTvInfo.getText().toString();
        String detailText = binding.mailSettingEtInfo.getText().toString();
        // Only a null attachment selects the overload without an attachment argument. In both
        // branches media go along only when the media checkbox is checked; otherwise an empty list
        // is passed.
        if (attachment == null) {
            MailSender.sendMail(context,
                    binding.mailSettingCbMedia.isChecked() ? selectedMediaPaths : new ArrayList<>(),
                    mailTo,
                    mailCC,
                    "[oksusu Tracer Log]",
                    deviceInfo + "\n" + detailText);
        } else {
            MailSender.sendMail(context,
                    binding.mailSettingCbMedia.isChecked() ? selectedMediaPaths : new ArrayList<>(),
                    mailTo,
                    mailCC,
                    "[oksusu Tracer Log]",
                    deviceInfo + "\n" + detailText,
                    attachment);
        }
    }

    void sendLog() {

        // Runs before every check, so it happens even when no new zip gets made.
        FileUtils.delZipFiles(AppConstants.LOGFILE_ZIP_PATH);
        // Log를 체크하지 않고 실행한 경우, 로그전송 없이 메일만 전소한다.
        if (!binding.mailSettingCbLog.isChecked()) {
            // LogFile없이 mail전송
            sendMailWithoutAttachment();
            return;
        }

        // When external storage is not mounted, the send is refused rather than falling back to a
        // mail without an attachment.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Toast.makeText(context, "SDcard가 마운트되어 로그파일을 만들 수 없어 메일전송을 할 수 없습니다.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Ignores a second tap while a worker is still zipping; the worker clears the flag in its
        // finally block.
        if (zipping) {
            return;
        }

        zipping = true;

        // The match-all pattern serves the logcat branch; the interface branch swaps in its own
        // pattern on the worker thread.
        logFilePattern = ".*";

        // Interface 체크가 되있을 경우, 단순히 Zip파일만 만든다.
        if (binding.mailSettingCbInterface.isChecked()) {

            // Not cancelable, so the dialog stays until the handler receives code 2.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("첨부파일 압축 중... ");
            progressDialog.setCancelable(false);
            progressDialog.show();

            new Thread() {
                @Override
                public void run() {

                    try {
                        logFilePattern = "[[a-z]*[_]*[1]*]*.csv";
                        ZipCompressor compressor = new ZipCompressor();
                        // Zips the tracer log path with the replacement pattern; no logcat dump is
                        // taken in this branch.
                        compressor.zip(TracerImpl.getInstance(context).getLogPath(), zipOutputPath, logFilePattern);
                        // Code 3 makes the UI thread call sendMail with the zip path; the finally
                        // block then posts 2 to close the dialog.
                        handler.sendMessage(handler.obtainMessage(3, zipOutputPath));
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.sendMessage(handler.obtainMessage(4, e.getMessage()));
                    } finally {
                        handler.sendEmptyMessage(2);
                        zipping = false;
                    }
                }
            }.start();
        } else {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Log Dump 파일출력 중...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            new Thread() {
                @Override
                public void run() {

                    try {
                        TracerConfig config = TracerImpl.getInstance(context);
                        // The dump is written into the log directory first, so the zip of that
                        // directory that follows can include it.
                        LogDumper.runDumpLogFile(config.getLogPath() + "logcat_dump.log");

                        // Code 1 only changes the dialog text to the compression message.
                        handler.sendMessage(handler.obtainMessage(1, "첨부파일 압축 중..."));
                        ZipCompressor compressor = new ZipCompressor();
                        compressor.zip(config.getLogPath(), zipOutputPath, logFilePattern);
                        handler.sendMessage(handler.obtainMessage(3, zipOutputPath));
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.sendMessage(handler.obtainMessage(4, e.getMessage()));
                    } finally {
                        handler.sendEmptyMessage(2);
                        zipping = false;
                    }
                }
            }.start();
        }
    }

    void pickMedia() {
        // Picks from the external image or video table; onActivityResult reads pickVideo again to
        // query the same table.
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        if (pickVideo) {
            pickIntent.setType("vnd.android.cursor.dir/video");
            pickIntent.setData(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        } else {
            pickIntent.setType("vnd.android.cursor.dir/image");
            pickIntent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String pkgName = prefs.getString("FIND_PKG_GALLERY_pkgName", null);
        String className = prefs.getString("FIND_PKG_GALLERY_className", null);

        Logger.logDebug("Get - pkgName:" + pkgName + ",className:" + className);
        // A gallery component is forced only when both the stored package name and the stored
        // class name exist.
        if (pkgName != null && className != null) {
            pickIntent.setComponent(new ComponentName(pkgName, className));
        }

        binding.mailSettingEtInfo.requestFocus();
        try {
            startActivityForResult(pickIntent, 0);
        } catch (ActivityNotFoundException e) {
            // If the stored component can't be found, the intent is retried without it so the
            // system resolves a picker.
            pickIntent.setComponent(null);
            startActivityForResult(pickIntent, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        binding.mailSettingSv.scrollTo(0, 5000);
    }

    @Override
    public void onDestroy() {

        // Drops references held by the fragment; the queued handler messages are removed below so
        // none of them runs against the cleared binding.
        androidVersion = null;
        deviceModel = null;
        kernelVersion = null;
        buildDisplay = null;
        deviceId = null;
        androidId = null;
        carrierName = null;
        phoneNumber = null;
        appVersion = null;
        zipOutputPath = null;
        selectedMediaPaths = null;
        logFilePattern = null;
        binding = null;
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        context = null;
        checkedChangeListener = null;
        clickListener = null;
        super.onDestroy();
    }

    private void bindListeners () {
        binding.mailSettingCbInterface.setOnCheckedChangeListener(checkedChangeListener);
        binding.btnDelAttImg.setOnClickListener(clickListener);
        binding.mailSettingBtnImage.setOnClickListener(clickListener);
        binding.mailSettingBtnVideo.setOnClickListener(clickListener);
        binding.mailSettingBtnSend.setOnClickListener(clickListener);
    }
    
    private void checkGalleryPackage(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // GalleryFinder runs only while no package name is stored, under the same FIND_PKG_GALLERY
        // prefix that pickMedia reads with the _pkgName and _className suffixes.
        String pkgName = preferences.getString("FIND_PKG_GALLERY_pkgName", null);
        if (pkgName == null) {
            GalleryFinder.findGalleryPkg(context, "FIND_PKG_GALLERY");
        }
    }

    @SuppressLint("MissingPermission")
    private void collectDeviceInfo () {
        // These values are gathered once per onCreateView, while showDeviceInfo re-renders some of
        // them on every resume.
        androidVersion = Build.VERSION.RELEASE;
        deviceModel = Build.MODEL;
        kernelVersion = System.getProperty("os.version");
        buildDisplay = Build.DISPLAY;

        // Device Info 를 수집한다.
        final TelephonyManager tmanager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // Without a TelephonyManager, the ID and the number become the literal text null.
        deviceId = tmanager != null ? tmanager.getDeviceId() : "null";
        phoneNumber = tmanager != null ? tmanager.getLine1Number() : "null";
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Formatted as the SIM operator name followed by the network operator name in parentheses.
        carrierName = tmanager.getSimOperatorName() + "(" + tmanager.getNetworkOperatorName() + ")";
    }

    private void loadAppVersion() {
        // 어플리케이션 버전 알아내기
        PackageInfo packageInfo = findPackageInfo("com.evtavik.btvmobile");
        if (packageInfo == null) {
            packageInfo = findPackageInfo("com.evtavik.btvtablete");
        }
        if (packageInfo != null) {
            appVersion = packageInfo.versionName;
        }
        Logger.logDebug("AppVerNo:" + appVersion);
    }

    private void buildZipPath() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        String currentDate = sdf.format(new Date());
        // The date has day precision, so every send on the same day reuses one file name under
        // LOGFILE_ZIP_PATH.
        zipOutputPath = AppConstants.LOGFILE_ZIP_PATH + "btvtracer_" + currentDate + ".zip";
        Logger.logDebug("zipOutputPath:" + zipOutputPath);
    }

}
