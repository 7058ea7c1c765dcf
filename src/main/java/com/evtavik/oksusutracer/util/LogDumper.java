/*
 * Writes device logs to a file by running platform command-line tools and blocking until they
 * exit. runDumpLogFile tries dumpstate first and falls back to runDumpFile, which dumps the logcat
 * buffer with time stamps.
 */
package com.evtavik.oksusutracer.util;

import java.io.File;
import java.io.IOException;

public class LogDumper {
    public static void runDumpFile(String path) {
        File dumpFile = new File(path);
        // Any old file is deleted first so the tool writes a fresh one.
        if( dumpFile.exists() == true) dumpFile.delete();
        Runtime run = Runtime.getRuntime();
        Process proc = null;
        // -d dumps the buffer and exits instead of streaming, so waitFor returns; -f writes the
        // output to the path.
        String[] cmd = {"logcat", "-d", "-f", path, "-v", "time", "System.err", "*:E"};
        try {
            proc = run.exec(cmd);
            proc.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void runDumpLogFile(String path) {
        File dumpFile = new File(path);
        if( dumpFile.exists() == true) dumpFile.delete();
        ProcessBuilder pb = new ProcessBuilder("dumpstate -o " + path);
        Process p = null;
        try {
            p = pb.start();
            p.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException while starting dumpstate falls back to the logcat dump at the same
            // path.
            runDumpFile(path);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
