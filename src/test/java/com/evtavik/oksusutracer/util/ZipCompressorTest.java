/*
 * Builds a small log folder in a JUnit temporary folder, zips it with a file-name pattern and
 * checks the archive's entry names. A second call with a .tar target must throw and leave no file
 * behind.
 */
package com.evtavik.oksusutracer.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** The log bundle MailSettingFragment attaches: the interface logs of the log folder, zipped. */
@RunWith(RobolectricTestRunner.class)
public class ZipCompressorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static void write(File file) throws Exception {
        // Parent folders are created first so that nested names such as xml/response.csv can be
        // written.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("log of " + file.getName()).getBytes("UTF-8"));
        }
    }

    @Test
    public void zipsTheInterfaceLogs() throws Exception {
        File logDir = folder.newFolder("btv_log");
        write(new File(logDir, "interface.csv"));
        write(new File(logDir, "interface_1.csv"));
        write(new File(logDir, "btv0.log"));
        write(new File(logDir, "xml/response.csv"));
        String target = new File(folder.getRoot(), "logs.zip").getPath();

        // As a Java regex this is a character class (a to z, underscore, digit 1 and a literal
        // asterisk) repeated, then any single character, then csv. interface.csv and
        // interface_1.csv match and btv0.log does not; response.csv, inside a subfolder, is
        // expected to stay out too.
        new ZipCompressor().zip(logDir.getPath() + "/", target, "[[a-z]*[_]*[1]*]*.csv");

        List<String> names = new ArrayList<>();
        try (ZipFile zip = new ZipFile(target)) {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                names.add(e.nextElement().getName());
            }
        }
        // Sorting makes the check independent of the order in which entries were written.
        Collections.sort(names);
        assertEquals(Arrays.asList("interface.csv", "interface_1.csv"), names);

        String notZip = new File(folder.getRoot(), "logs.tar").getPath();
        try {
            // ".*" matches every file, so the failure must come from the .tar target, and the
            // assert below expects nothing to be created.
            new ZipCompressor().zip(logDir.getPath() + "/", notZip, ".*");
            fail("only a .zip target is written");
        } catch (Exception expected) {
        }
        assertFalse(new File(notZip).exists());
    }
}
