// Stand-in for the obfuscated android-job logger switch com.evernote.android.job.a.d (no served jar holds it): hands on to android-job 1.2.6's JobCat.
package com.evernote.android.job.a;

import com.evernote.android.job.util.JobCat;

public final class d {

    private d() {
    }

    public static void setLogcatEnabled(boolean enabled) {
        JobCat.setLogcatEnabled(enabled);
    }
}
