/*
 * Lists the files in the tracer's log folder and lets the user open one in LogViewActivity, delete
 * one or all of them, write a logcat dump into the folder, or open the interface log screen.
 * refreshList rebuilds the list and also sets logDir. Every action that changes the folder calls
 * refreshList afterwards. onResume calls it first, so the path is known before any handler appends
 * file names to it. The dump runs on a plain thread and reports back through refreshHandler, which
 * closes the progress dialog and refreshes the list on the main thread.
 */
package com.evtavik.oksusutracer.log.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.evtavik.oksusutracer.R;
import com.evtavik.oksusutracer.databinding.LogListBinding;
import com.evtavik.oksusutracer.TracerImpl;
import com.evtavik.oksusutracer.log.activity.InterfaceLogViewActivity;
import com.evtavik.oksusutracer.log.activity.LogViewActivity;
import com.evtavik.oksusutracer.log.adapter.LogFileAdapter;
import com.evtavik.oksusutracer.util.FileUtils;
import com.evtavik.oksusutracer.util.LogDumper;

import java.io.File;
import java.io.FileFilter;

/**
 * Log 리스트 프래그먼트
 */
public class LogListFragment extends Fragment {
    private LogListBinding binding;
    private Context context;    /** 컨텍스트 **/
    /**
     * Ends with a slash once refreshList has run, so file names can be appended directly.
     */
    private String logDir;      /** 로그파일이 저장되어있는 디렉토리 **/
    /**
     * Created only for a dump; onDestroy dismisses it if it is still set.
     */
    private ProgressDialog progressDialog;  /** 프로그레스 다이얼로그 **/

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = (LogListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_log_list, container, false);
        this.context = getContext();
        this.binding.logListBtnInterface.setOnClickListener(buttonListener);
        this.binding.logListBtnDump.setOnClickListener(buttonListener);
        this.binding.logListBtnDelete.setOnClickListener(buttonListener);
        this.binding.logListLv.setOnItemClickListener(itemClickListener);
        this.binding.logListLv.setOnItemLongClickListener(itemLongClickListener);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshList();
        // Checked after refreshList, so the storage message replaces whatever list or empty text
        // refreshList set.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {  //외장메모리 마운트 상태가 아니면
            binding.logListLv.setAdapter(null);
            binding.logListTvEmpty.setVisibility(View.VISIBLE);
            binding.logListTvEmpty.setText("SDcard가 마운트되어있습니다.");
        }
    }

    /** 리스트 View 갱신 **/
    private void refreshList() {
        this.logDir = TracerImpl.getInstance(context).getLogPath();
        // Adds a trailing slash when missing; for example "logs" becomes "logs/".
        if (!"/".equals(logDir.substring(logDir.length() - 1))) this.logDir += "/";
        binding.logListTvPath.setText(logDir);
        File logFiles = new File(logDir);
        if (!logFiles.exists()) {   //로그폴더가 없으면
            binding.logListLv.setAdapter(null);
            binding.logListTvEmpty.setVisibility(View.VISIBLE);
            binding.logListTvEmpty.setText("Log폴더가 없습니다.");
        } else {
            // Any entry, including a subfolder, counts here, so a folder holding only subfolders
            // takes the else branch and gets an adapter with no rows.
            if (logFiles.listFiles() == null || logFiles.listFiles().length == 0) { //로그폴더에 로그파일이 없으면
                binding.logListLv.setAdapter(null);
                binding.logListTvEmpty.setVisibility(View.VISIBLE);
                binding.logListTvEmpty.setText("Log폴더 안에 파일이 없습니다.");
            } else {
                // Only regular files are passed to the adapter.
                binding.logListLv.setAdapter(new LogFileAdapter(context, logFiles.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File file) {
                        return file.isFile();
                    }
                })));
                binding.logListTvEmpty.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        this.binding = null;
        if (progressDialog != null){
            progressDialog.dismiss();
            this.progressDialog = null;
        }
        this.logDir = null;
        this.buttonListener = null;
        this.itemClickListener = null;
        this.itemClickListener = null;
        // Removes a pending dump completion message so it does not refresh views after the binding
        // has been cleared.
        if (refreshHandler != null){
            refreshHandler.removeCallbacksAndMessages(null);
            refreshHandler = null;
        }
        this.context = null;
        super.onDestroy();
    }

    /** 버튼 리스너 **/
    View.OnClickListener buttonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.log_list_btn_interface) { // 인터페이스 호출 보기 버튼
                Intent i1 = new Intent(context, InterfaceLogViewActivity.class);
                i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i1);
            } else if (i == R.id.log_list_btn_dump) { // Logcat 덤프 파일생성 버튼
                if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {  //외장메모리 마운트 상태가 아니면
                    Toast.makeText(context, "SDcard가 마운트되어 파일출력을 할 수 없습니다.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A new dialog is created for each dump, and the field keeps the latest one for
                // refreshHandler to dismiss.
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("Logcat Dump 파일출력 중...");
                progressDialog.show();
                new Thread() {
                    @Override
                    public void run() {
                        // The dump file name is fixed, so each dump is written to the same path in
                        // the log folder.
                        LogDumper.runDumpLogFile(logDir + "logcat_dump.log");
                        // The file work runs off the main thread, while the dialog and list may
                        // only be touched from the main thread, hence a message instead of calling
                        // refreshList here.
                        refreshHandler.sendEmptyMessage(0);
                    }
                }.start();
            } else if (i == R.id.log_list_btn_delete) {  // log파일 전체 지우기 버튼
                if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {  //외장메모리 마운트 상태가 아니면
                    Toast.makeText(context, "SDcard가 마운트되어 파일삭제를 할 수 없습니다.", Toast.LENGTH_SHORT).show();
                    return;
                }
                new AlertDialog.Builder(context).setMessage("정말로 로그를 모두\n삭제하시겠습니까?").setPositiveButton("삭제", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only after the user confirms; the list is rebuilt afterwards to
                        // show what remains.
                        FileUtils.deleteDirectory(logDir);
                        refreshList();
                    }
                }).setNegativeButton("취소", null).show();
            }
        }
    };

    /** 리스트 아이템 클릭 리스너 **/
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Each row view carries its file name as its tag, which is joined to logDir to form
            // the full path.
            File selFile = new File(logDir + view.getTag().toString());
            if (selFile.isDirectory()) {
                Toast.makeText(context, "폴더는 열 수 없습니다.", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent i = new Intent(context, LogViewActivity.class);
            // Passed under the "filePath" key that LogViewActivity reads.
            i.putExtra("filePath", logDir + view.getTag().toString());
            startActivity(i);
        }
    };

    /** 리스트 아이템 롱 클릭 다이얼로그 **/
    AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            final String fileName = view.getTag().toString();
            new AlertDialog.Builder(context).setMessage(fileName + "를 삭제하시겠습니까?").setPositiveButton("삭제", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The list is rebuilt after the delete, so the row disappears once the file is
                    // gone.
                    new File(logDir + fileName).delete();
                    refreshList();
                }
            }).setNegativeButton("취소", null).show();
            // Returning false leaves the long press unconsumed.
            return false;
        }
    };

    /**
     * Created with the fragment on the main thread; any message, whatever its code, closes the
     * dump dialog and reloads the list.
     */
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressDialog.dismiss();
            refreshList();
        }
    };
}
