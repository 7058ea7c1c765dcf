/*
 * Opens the system chooser with an email intent carrying recipients, a subject, a body and file
 * attachments. The short overload calls the full one with no extra attachment. On Android 7.0 and
 * later, attachments become content URIs from the app's FileProvider; before that they are plain
 * file URIs. The optional extra file comes first in both cases. The return value says only that
 * the chooser was started, not that mail was sent.
 */
package com.evtavik.oksusutracer.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

public class MailSender {

    public static boolean sendMail(Context context, ArrayList<String> attachPaths, String submitEmailAddress, String submitSourceCheckEmailAddress, String title, String content) {
        return sendMail(context, attachPaths, submitEmailAddress, submitSourceCheckEmailAddress, title, content, null);
    }

    public static boolean sendMail(Context context, ArrayList<String> attachPaths, String submitEmailAddress, String submitSourceCheckEmailAddress, String title, String content, String attach) {
        boolean bResult = false;

        // List of email addresses
        String[] recipients =  {submitEmailAddress};
        // The second address is sent as CC.
        String[] sourceCheckrecipients = { submitSourceCheckEmailAddress };
        // Attaching files
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
        // The message/rfc822 type narrows the chooser to apps that handle email.
        emailIntent.setType("message/rfc822");

        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
        emailIntent.putExtra(android.content.Intent.EXTRA_CC, sourceCheckrecipients);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, content);

        ArrayList<Uri> uris = new ArrayList<Uri>();
        try {
            // From API 24, file URIs may not be passed to other apps, so content URIs are built
            // instead.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                if(attach != null){
                    File path = new File(attach);
                    // The authority must match the FileProvider the app declares, and the file
                    // must lie under its configured paths, or getUriForFile throws and the method
                    // returns false.
                    Uri u = FileProvider.getUriForFile(context, "com.evtavik.oksusutracer.fileprovider", path);
                    uris.add(u);
                }
                // attachPaths must not be null; a null list throws here and the method returns
                // false.
                for( int i=0; i < attachPaths.size(); i++){
                    File file = new File(attachPaths.get(i));
                    Uri u = FileProvider.getUriForFile(context, "com.evtavik.oksusutracer.fileprovider", file);
                    uris.add(u);
                }
            }else{
                if(attach != null){
                    uris.add(Uri.fromFile(new File(attach)));
                }
                for( int i=0; i < attachPaths.size(); i++){
                    uris.add(Uri.fromFile(new File(attachPaths.get(i))));
                }
            }
            emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

            context.startActivity(Intent.createChooser(emailIntent, "Send oksusu Log Mail..."));
            bResult = true;
        } catch ( Exception e ) {
            // Any exception while building URIs or starting the chooser leaves bResult false.
            e.printStackTrace();
        }
        return bResult;
    }
}
