/*
 * Reads, writes and deletes small text files on shared external storage through one lazily created
 * instance. Reading and writing use a .skb directory under the storage root, while removeOldFile
 * targets zeroconf.txt in public Downloads. Each method first checks that storage is mounted
 * read-write. The UnavailableExternalStorageException thrown on that check is caught by the
 * method's own catch, so callers get false or null instead.
 */
package com.evtavik.sdk.zeroconf.utils;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public class FileManager {

    private static final String logTag = "ZERO-" + FileManager.class.getSimpleName();

    private static FileManager instance;
    private static Object lock = new Object();

    private FileManager() {}

    public static FileManager getInstance() {

        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new FileManager();
                }
            }
        }

        return instance;
    }

    /**
     * 외부 저장소(External Storage)에 데이타 쓰기
     *
     * @param data 쓰기 데이타
     * @return 성공여부
     */
    public boolean writeExternalStorageFile(String fileName, String data) throws UnavailableExternalStorageException {
        Logger.d(logTag, "writeExternalStorageFile(data=" + data + ")");

        FileOutputStream fostream = null;

        try {
            if (!isExternalStorageAvailable() || isExternalStorageReadOnly()) {
                // Caught by the catch below, so the method returns false.
                throw new UnavailableExternalStorageException("ExternalStorage is unavailable... available=" + isExternalStorageAvailable() + ", readOnly=" + isExternalStorageReadOnly());
            }

            // The leading slash still resolves under the storage root. If mkdir fails, opening the
            // file below throws and the method returns false.
            File dirName = new File(Environment.getExternalStorageDirectory(), "/.skb");
            dirName.mkdir();
            File fileName1 = new File(dirName.getPath(), fileName);
            // Opened without append, so the file ends up holding only the new data.
            fostream = new FileOutputStream(fileName1);
            // Encoded with the platform default charset, which is UTF-8 on Android.
            fostream.write(data.getBytes());
            fostream.flush();

            return true;
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            if(fostream != null) {
                try { fostream.close(); } catch(Exception e) {e.printStackTrace();}
            }
        }

        // Reached only after a caught exception.
        return false;
    }

    /**
     * 외부 저장소(External Storage)에 파일이름으로 읽기
     *
     * @return 읽은 첫 줄, 실패 시 null
     */
    public String readExternalStorageFile(String fileName) throws UnavailableExternalStorageException {
        Logger.d(logTag, "readExternalStorageFile()...");
        FileInputStream fistream = null;
        DataInputStream dis = null;
        BufferedReader br = null;
        String result = null;

        try {
            if (!isExternalStorageAvailable() || isExternalStorageReadOnly()) {
                throw new UnavailableExternalStorageException("ExternalStorage is unavailable... available=" + isExternalStorageAvailable() + ", readOnly=" + isExternalStorageReadOnly());
            }

            File root = new File(Environment.getExternalStorageDirectory(), "/.skb");
            // The directory is created even on a read.
            root.mkdir();
            File zeroconfFile = new File(root.getPath(), fileName );

            // A missing or unreadable file returns null without raising anything.
            if(!zeroconfFile.exists() || !zeroconfFile.canRead()) {
                Logger.e(logTag, "readExteralStorageFile()... file can't be read... exists=" + zeroconfFile.exists() + ", readable=" + zeroconfFile.canRead());
                return null;
            }

            fistream = new FileInputStream(zeroconfFile);
            dis = new DataInputStream(fistream);
            br = new BufferedReader(new InputStreamReader((dis)));
            // Only the first line is read, trimmed. Example: "abc \nxyz" gives "abc"; an empty
            // file gives null.
            String strLine = br.readLine();

            if(strLine != null) {
                result = strLine.trim();
            }

            return result;
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if(fistream != null) { fistream.close(); }
                if(br != null) { br.close(); }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Returns true only when the Downloads file existed and was deleted.
     */
    public boolean removeOldFile() throws UnavailableExternalStorageException {

        Logger.d(logTag, "removeOldFile()");

        try {
            if (!isExternalStorageAvailable() || isExternalStorageReadOnly()) {
                throw new UnavailableExternalStorageException("ExternalStorage is unavailable... available=" + isExternalStorageAvailable() + ", readOnly=" + isExternalStorageReadOnly());
            }

            // A different location from the one readExternalStorageFile and
            // writeExternalStorageFile use.
            File zeroconfFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "zeroconf.txt");

            if (!zeroconfFile.exists()) {

                Logger.e(logTag, "Downloads zeroconf.txt is not exists");

                return false;
            }

            return zeroconfFile.delete();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 외부 저장소가 Read-only 상태인지 체크
     */
    public static boolean isExternalStorageReadOnly() {
        String extStorageState = Environment.getExternalStorageState();
        // True only for MEDIA_MOUNTED_READ_ONLY; other states such as removed return false here.
        if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState)) {
            return true;
        }
        return false;
    }

    /**
     * 외부 저장소가 Readable/Writable 상태인지 체크
     */
    public static boolean isExternalStorageAvailable() {
        String extStorageState = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts as available, which is the read-write mounted state.
        if (Environment.MEDIA_MOUNTED.equals(extStorageState)) {
            return true;
        }
        return false;
    }

    /**
     * A non-static inner class, so each instance is tied to the FileManager that created it.
     */
    public class UnavailableExternalStorageException extends Exception {

        public UnavailableExternalStorageException(String message) {
            super(message);
        }

    }
}
