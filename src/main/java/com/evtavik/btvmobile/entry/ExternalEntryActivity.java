/*
 * Routes an external launch, carrying a data URI or a download-notification extra, to another
 * screen; it returns layout id 0 and builds no views. onCreate chooses by comparing the pid stored
 * in shared preferences with the current one, then whether this activity is the task root, whether
 * the intro is alive, offline mode, and whether ExternalEntry.checkExternalEntry handled the
 * intent. A pid mismatch or root launch restarts the intro in a cleared task with the original URI
 * and an external-entry flag. Other cases open the intro, the main screen or the download box, and
 * this activity finishes itself, except where checkExternalEntry returned true.
 */
package com.evtavik.btvmobile.entry;

import android.content.Intent;
import android.os.Bundle;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.activity.MTVIntroActivity;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity2;
import com.evtavik.btvmobile.ui.download.DownloadBoxActivity;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta2.view.base.OksusuMainActivity;

/**
 * <b>파일명</b><br/>
 * ExternalEntryActivity.java<br>
 *
 * <b>설명</b><br/>
 * 외부에서 인입되는 부분의 첫 액티비티. <BR>
 *
 */
public class ExternalEntryActivity extends BaseActivity2 {
    public static final String TAG = "ExternalEntryActivity";

    /**
     * Request code onActivityResult reacts to; a result for it always finishes this activity.
     */
    public final int REQUESTCODE_CHECK_SYNOPSIS = 403;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MTVUtils.print("BaseDefault", "ExternalEntryActivity onCreate isForceStoped : " + isForceStoped());

        MTVUtils.print(TAG, getClass().getSimpleName() + "type:  " + (getIntent() != null ? getIntent().getData() : "null"));

        // A stored pid different from this process's pid means this process has no recorded start,
        // so the intro must run first.
        int nPid = (Integer) MTVUtils.getSharedPreferences(this, "INTEGER_APP_PID");
        if (nPid != android.os.Process.myPid()) {

            // 시작 이력이 없는 상황이라면 실행 순서를 변경해야 한다.
            // 인트로 액티비티를 새로 생성하면서 스택에 넣는다.
            Intent intent = new Intent();
            intent.setClass(ExternalEntryActivity.this, MTVIntroActivity.class);
            // NEW_TASK with CLEAR_TASK discards the whole existing task, leaving the intro as its
            // only activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Forwards the original URI and marks the launch as external so the intro receives the
            // request.
            intent.setData(getIntent().getData());
            intent.putExtra("MTV_KEY_BOOL_IS_EXTERNAL_ENTRY", true);
            startActivity(intent);
            finish();
        } else {

            // 먼저 Task 의 rootActivity 인지 확인한다.

            if (isTaskRoot()) {

                // rootActivity 인 경우는 보통 메모리가 없을 때 일수 있다. task 로 Intro 를 안보고 실행했다는 이야기 이므로
                // 이를 대비해야 한다.
                Intent intent = new Intent();
                intent.setClass(ExternalEntryActivity.this, MTVIntroActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setData(getIntent().getData());
                intent.putExtra("MTV_KEY_BOOL_IS_EXTERNAL_ENTRY", true);
                startActivity(intent);
                finish();
                // This return is needed: without it the checks below would run too and could start
                // a second activity.
                return;
            }


            if (Btvmobile.getInstance().isAliveActivity(MTVIntroActivity.class.getName())) {

                // 이전에 Intro 가 존재한다는 의미
                // 그냥 인트로로 보내자

                Intent intent = new Intent();
                intent.setClass(ExternalEntryActivity.this, MTVIntroActivity.class);
                // With the intro already alive, CLEAR_TOP plus SINGLE_TOP removes activities above
                // it and hands this intent to the existing instance instead of creating a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setData(getIntent().getData());
                intent.putExtra("MTV_KEY_BOOL_IS_EXTERNAL_ENTRY", true);
                startActivity(intent);
                // No transition animation, so the hop through this activity is not visible.
                overridePendingTransition(0, 0);
                finish();
            } else {

                // 오프라인 모드에서 진입한 경우 종료 처리
                if (Btvmobile.getInstance().getIsOfflineMode()) {
                    // Offline mode finishes without opening any screen.
                    finish();
                    return;
                }

                // 인트로를 거치지 않고 직접 들어온 케이스인 경우 부터 처리하자.
                if (!ExternalEntry.checkExternalEntry(this, getIntent())) {
                    // Reached only when checkExternalEntry returned false; when it returns true,
                    // onCreate neither starts anything nor finishes, leaving this activity open
                    // until onActivityResult finishes it.
                    if (getIntent().hasExtra("NOTIFICATION_ENTRY")) {
                        // The extra names which screen the notification targets.
                        BtvCodeEnums.DownloadLocation downloadLocation = (BtvCodeEnums.DownloadLocation) getIntent().getSerializableExtra("NOTIFICATION_ENTRY");

                        Intent intent = new Intent();

                        switch (downloadLocation) {
                            case MAIN:
                                intent.setClass(this, OksusuMainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                break;

                            case MY_DOWNLOAD_INTERNAL:
                                // The download box requires login; a logged-out user is sent to
                                // the intro instead.
                                if (Btvmobile.getIsLogin()) {
                                    intent.setClass(this, DownloadBoxActivity.class);
                                    // EXTRA_INTERNAL here versus EXTRA_EXTERNAL in the next case
                                    // is the only difference between the two download locations.
                                    intent.putExtra("DOWNLOAD_TYPE_KEY", "EXTRA_INTERNAL");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                } else {
                                    intent.setClass(this, MTVIntroActivity.class);
                                }

                                break;

                            case MY_DOWNLOAD_EXTERNAL:
                                if (Btvmobile.getIsLogin()) {
                                    intent.setClass(this, DownloadBoxActivity.class);
                                    intent.putExtra("DOWNLOAD_TYPE_KEY", "EXTRA_EXTERNAL");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                } else {
                                    intent.setClass(this, MTVIntroActivity.class);
                                }
                                break;

                            default:
                                break;
                        }
                        // Added for every location, so an existing instance of the target is
                        // reused rather than stacked again.
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    } else {
                        // 장르 코드 목록이 없으면 인트로로, 있으면 메인으로 보낸다.

                        if (EPGManager.getInstance().getGenreCodeList() == null) {
                            Intent intent = new Intent();
                            intent.setClass(ExternalEntryActivity.this, MTVIntroActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.setData(getIntent().getData());
                            intent.putExtra("MTV_KEY_BOOL_IS_EXTERNAL_ENTRY", true);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            finish();
                        } else {

                            // Unlike the intro branch, this intent carries neither the data URI
                            // nor the external-entry flag.
                            Intent intent = new Intent(this, OksusuMainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            }
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUESTCODE_CHECK_SYNOPSIS) {
            // resultCode 1 shows the incoming-VOD toast; any other result only finishes.
            if (resultCode == 1) {
                MTVUtils.showToast(ExternalEntryActivity.this, getString(R.string.external_incoming_vod));
            }
            finish();
        }
    }
}
