/*
 * Compresses a file or directory into a zip archive, adding only the files whose path relative to
 * the source matches a regular expression. zip validates the source and the .zip target name,
 * opens the output streams and calls addToZip. addToZip walks directories recursively and copies
 * matching files into entries named by their path below the source. substringAfterLast and
 * isNullOrEmpty support the extension check.
 */
package com.evtavik.oksusutracer.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipCompressor {

    /**
     * Counter of directories entered by addToZip; it lives on the instance and is only
     * incremented, never reset.
     */
    int directoryDepth = 0;

    public void zip(String _source, String _target, String fillter) throws Exception {
        File sourceFile = new File(_source);
        // True when the source exists as either a file or a directory.
        boolean isFile  = sourceFile.isFile() || sourceFile.isDirectory();
        if(isFile ) {
            // 확장자를 가져옴
            String extension = substringAfterLast(_target, ".");
            // For example, "logs.ZIP" yields "ZIP" and passes, while "logs." or "logs" yield ""
            // and throw.
            if (!extension.equalsIgnoreCase("zip")) {
                throw new Exception("압축 후 저장 파일명의 확장자를 확인하세요");
            }


            FileOutputStream fos = null;
            BufferedOutputStream bos = null;
            ZipOutputStream zos = null;

            try {
                fos = new FileOutputStream(_target);
                bos = new BufferedOutputStream(fos);
                zos = new ZipOutputStream(bos);
                // Deflate level 8 on the 0 to 9 scale.
                zos.setLevel(8);

                /** compression */
                addToZip(sourceFile, _source, zos, fillter);

                zos.finish();

            } finally {
                // Closing the zip stream also closes the buffered and file streams; they are
                // closed separately too, so they are released if a later stream was never created.
                if (zos != null) {
                    zos.close();
                }
                if (bos != null) {
                    bos.close();
                }
                if (fos != null) {
                    fos.close();
                }
            }
        } else {
            throw new Exception("압축 대상의 파일을 찾을 수가 없습니다.");
        }
    }

    void addToZip(File source, String parentPath, ZipOutputStream zos, String fillter) throws Exception {
        if (source.isDirectory()) {
            if( ++directoryDepth > 1 ) return; // max 1 depth limit.
            if( source.getName().equalsIgnoreCase(".metadata") == true ) return; // .metadata 폴더는 처리하지 않음
            File[] files = source.listFiles();
            for (File file : files) {
                addToZip(file, parentPath, zos, fillter);
            }
        } else {
            BufferedInputStream bis = null;
            ZipEntry zipEntry;

            try {

                // The entry name is the path after the source prefix: source /sdcard/log and file
                // /sdcard/log/a.txt give "/a.txt", leading separator included.
                String sourcePath = source.getPath().substring(parentPath.length(), source.getPath().length());

                // String.matches needs the whole relative path to match; for example, the pattern
                // .*\.txt accepts "/a.txt".
                if( sourcePath.matches(fillter) == true ){
                    Logger.logDebug("zipEntryName:" + sourcePath);
                    bis = new BufferedInputStream(new FileInputStream(source));
                    zipEntry = new ZipEntry(sourcePath);
                    // Keeps the file's modification time on the entry.
                    zipEntry.setTime(source.lastModified());
                    zos.putNextEntry(zipEntry);

                    int len;
                    byte buf[] = new byte[1024 * 2];
                    // Copies in 2 KB chunks until end of file.
                    while ((len = bis.read(buf, 0, 1024 * 2)) != -1) {
                        zos.write(buf, 0, len);
                    }
                    zos.closeEntry();
                } else {
                    bis = null;
                }
            } finally {
                if (bis != null) {
                    bis.close();
                }
            }
        }
    }

    String substringAfterLast(String str, String separator) {
        if (isNullOrEmpty(str)) {
            return str;
        }
        if (isNullOrEmpty(separator)) {
            return "";
        }
        int pos = str.lastIndexOf(separator);
        // Returns an empty string when the separator is absent or ends the string; "a.b.zip" gives
        // "zip".
        if (pos == -1 || pos == (str.length() - separator.length())) {
            return "";
        }
        return str.substring(pos + separator.length());
    }

    boolean isNullOrEmpty(String str) {
        return null == str || 0 == str.length();
    }
}
