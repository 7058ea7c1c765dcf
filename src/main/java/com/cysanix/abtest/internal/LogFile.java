/*
 * Keeps a plain-text debug log named ab_test.log in the app's files directory. writeLogs and
 * writeLog append lines ended by CRLF, readLog returns the lines and emptyLog deletes the file.
 * The helpers create the parent directory before writing and turn every IOException, including one
 * from closing, into a RuntimeException. Their boolean returns signal skipped empty input or the
 * filesystem's own results.
 */
package com.cysanix.abtest.internal;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class LogFile {
    private static final String TAG = "b";

    private static String getLogPath(final Context context) { return context.getFilesDir().getAbsolutePath() + "/ab_test.log"; }

    public static void writeLogs(final Context context, final List<String> contents) {
        writeFile(getLogPath(context), contents, true);
    }

    /**
     * Skips null or empty content; otherwise it appends the content with CRLF and logs whether the
     * write happened.
     */
    public static void writeLog(final Context context, final String content) {
        String filePath = getLogPath(context);
        boolean r = false;
        if( TextUtils.isEmpty(content)) return;
            final String log = String.format("%s\r\n", content);
            r = appendToFile(filePath, log, true);

        Log.e(TAG,"saveLog " + r );
    }

    public static ArrayList<String> readLog(Context context) {
        return readLines(getLogPath(context), "UTF-8");
    }

    public static void emptyLog(Context context) {
        deleteRecursively(getLogPath(context));
    }

    /**
     * Writes content as is, appending or overwriting per append; empty content returns false and
     * leaves the file alone.
     */
    private static boolean appendToFile(String filePath, String content, boolean append) {

        if(TextUtils.isEmpty(content))
            return false;

        FileWriter writer = null;
        try {
            ensureParentDir(filePath);
            writer = new FileWriter(filePath, append);
            writer.write(content);
            return true;
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            closeQuietly(writer);
        }
    }

    /**
     * Joins entries with CRLF and ends with one more, so [a, b] becomes a CRLF b CRLF; a null or
     * empty list returns false without opening the file.
     */
    public static boolean writeFile(String filePath, List<String> contents, boolean append) {
        int i = 0;

        if (contents != null && contents.size() > 0) {
            FileWriter writer = null;
            try {
                ensureParentDir(filePath);

                writer = new FileWriter(filePath, append);
                for (final String content : contents) {
                    if (i++ > 0) {
                        writer.write("\r\n");
                    }
                    writer.write(content);
                }

                writer.write("\r\n");

                return true;
            } catch (IOException e) {
                throw new RuntimeException("IOException occurred. ", e);
            } finally {
                closeQuietly(writer);
            }
        } else {
            return false;
        }
    }

    private static ArrayList<String> readLines(String filePath, String encoding) {
        File f = new File(filePath);
        ArrayList<String> arrContent = new ArrayList<String>();

        // A missing path or a directory gives an empty list instead of an error.
        if(!f.isFile()) return new ArrayList<>();

        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(new FileInputStream(f), encoding));
            String temp;
            // Lines come back without their CR or LF terminators.
            while((temp = br.readLine()) != null) {
                arrContent.add(temp);
            }
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            closeQuietly(br);
        }
        return arrContent;


    }

    /**
     * An empty path or nothing on disk counts as success; a file is deleted directly, and a
     * directory is deleted after its children.
     */
    private static boolean deleteRecursively(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return true;
        }
        File file = new File(dir);

        if (!file.exists()) {
            return true;
        }

        if (file.isFile()) {
            return file.delete();
        }

        if (!file.isDirectory()) {
            return false;
        }

        File[] list = file.listFiles();
        for (File f : list) {
            if (f.isFile()) {
                f.delete();
            } else if (f.isDirectory()) {
                // Child results are ignored; only the final delete of this directory decides the
                // return value.
                deleteRecursively(f.getAbsolutePath());
            }
        }
        return file.delete();
    }

    private static boolean ensureParentDir(String filePath) {
        String parentDir = parentDirectory(filePath);

        if (TextUtils.isEmpty(parentDir)) {
            return false;
        }
        File dir = new File(parentDir);

        // An existing directory succeeds at once; otherwise mkdirs creates every missing level.
        return (dir.exists() && dir.isDirectory()) ? true : dir.mkdirs();
    }

    /**
     * Returns the text before the last separator, so /data/files/ab_test.log gives /data/files; a
     * path with no separator gives an empty string, which makes ensureParentDir return false.
     */
    private static String parentDirectory(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }

        final int end = path.lastIndexOf(File.separator);
        return (end == -1) ? "" : path.substring(0, end);
    }

    /**
     * A failing close is rethrown unchecked; null is ignored.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        }
    }
}
