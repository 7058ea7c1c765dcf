/*
 * Static helpers: a type-aware emptiness test, a random UUID string, zip extraction into a
 * directory, and loading a channel logo bitmap from app storage. Unzipping works in one pass over
 * the entries. It uses isInsideDir to skip any entry that resolves outside the target directory,
 * and copyStream to write each file entry.
 */
package com.evtavik.btvmobile.zeta2.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v4.util.SparseArrayCompat;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class CommonUtil {
    
    /**
     * Returns true for null, Integer 0, a string that is blank after trim, an empty Collection,
     * Map or SparseArrayCompat, an empty CharSequence, or an empty Object[]. A String[] gives true
     * when it is empty or holds any null or empty element, so {"a", ""} gives true. Any other
     * non-null value, including Long 0, gives false.
     */
    public static boolean isEmpty(@NonNull Object value) {

        boolean isNULL = (value == null);

        boolean isEmptyString = (value instanceof String && ((String)value).trim().length() == 0);

        if ((value instanceof Integer && ((Integer)value).intValue() == 0))
            return true;

        if (isEmptyString)
            return true;
        else if (value instanceof Collection<?>)
            return !(((Collection<?>)value).size() > 0);
        else if (value instanceof Map<?, ?>)
            return !(((Map<?, ?>)value).size() > 0);
        else if (value instanceof List)
            return ((List<?>)value).isEmpty();
        else if (value instanceof SparseArrayCompat<?>)
            return !(((SparseArrayCompat<?>)value).size() > 0);
        else if (value instanceof CharSequence)
            return TextUtils.isEmpty((CharSequence)value);
        else if (value instanceof String[]) {

            String[] strs = (String[])value;
            if (strs.length > 0) {
                for (String str : strs) {
                    if (TextUtils.isEmpty(str))
                        return true;
                }
            } else
                return true;
        } else if (value instanceof Object[]) {

            Object[] objs = (Object[])value;
            if (objs.length == 0)
                return true;
            else
                return false;
        }

        return isNULL;
    }

    public static String makeUUID() {
        UUID uuid= UUID.randomUUID();
        return uuid.toString();
    }
    

    /**
     * path : target path, filename : zip 파일 이름
     */
    @SuppressWarnings("unchecked")
    public static boolean doUnZip(String path, String filename) {

        // A null filename fails before any file is opened.
        if (filename == null) return false;

        try {

            // The archive path is a plain concatenation, so path must end with a separator, as in
            // "/data/dir/" + "a.zip".
            ZipFile zipFile = new ZipFile(path + filename);
            Enumeration<ZipEntry> e = (Enumeration<ZipEntry>)zipFile.entries();    

            ZipEntry ze = null;

            while (e.hasMoreElements()) {

                ze = e.nextElement();

                // Directories are made one level at a time with mkdir, and only when they fall
                // inside path.
                if (ze.isDirectory()) {

                    File unzipFile = new File(path + ze.getName());
                    // 상위 경로로 벗어나는 엔트리는 건너뛴다
                    if (isInsideDir(path, unzipFile))
                        unzipFile.mkdir();

                    continue;
                }

                // A file entry is written to path plus its entry name. FileOutputStream fails if
                // the parent directory does not exist yet, which sends control to a catch block.
                String fullDirPath = path + ze.getName();
                // 상위 경로로 벗어나는 엔트리는 건너뛴다
                if(isInsideDir(path, new File(fullDirPath))) {
                    copyStream(zipFile.getInputStream(ze), new BufferedOutputStream(new FileOutputStream(fullDirPath)));
                }
            } 

            zipFile.close();

        } catch (IOException e) { 

            e.printStackTrace(); 

            // Any failure returns false, and files already written stay on disk.
            return false;

        } catch (Exception e) { 

            e.printStackTrace(); 

            return false;
        }

        return true;
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. A null or
     * empty path means the current directory. The trailing separator stops a sibling such as
     * "/data/x2" from matching the base "/data/x". An entry "../y" under "/data/x" resolves to
     * "/data/y" and is rejected.
     */
    private static boolean isInsideDir(String path, File target) throws IOException {

        String base = new File(path == null || path.isEmpty() ? "." : path).getCanonicalPath();
        String dest = target.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;

        return dest.startsWith(prefix);
    }

    private final static void copyStream(InputStream is, OutputStream os) throws IOException{

        // Copies in 1024-byte chunks until read returns -1, then closes both streams.
        final int BUFF_SIZE = 1024;

        byte[] buf = new byte[BUFF_SIZE];

        while (true) {

            int len = is.read(buf);

            if (len < 0)
                break;

            os.write(buf, 0, len);
        } 

        is.close();
        os.close();
    }
    
    public static Bitmap getChannelLogoImage(Context context, String fileName) {

            // Reads from the channelImage folder under the app's files directory. decodeFile
            // returns null when the file is missing or cannot be decoded.
            Bitmap bitmap = BitmapFactory.decodeFile(context.getFilesDir().getPath()+"/channelImage/"+fileName);

            return bitmap;
    }
}
