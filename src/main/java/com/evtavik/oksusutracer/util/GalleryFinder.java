/*
 * Finds the device's gallery app among launcher activities and records its package and activity
 * class in default shared preferences; it also checks whether a package is installed.
 * findGalleryPkg is the entry point and runs the search only for the key FIND_PKG_GALLERY. The
 * result is stored under that key with _pkgName and _className suffixes.
 */
package com.evtavik.oksusutracer.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.List;

public class GalleryFinder {
    public static void findGalleryPkg(Context context, String key){
        if("FIND_PKG_GALLERY".equals(key))
            saveGalleryPackage(context);
    }

    public static boolean isInstallPackage(Context context, String pkgName){
        PackageManager pm = context.getPackageManager();
        try{
            // getPackageInfo throws when the package is unknown, so reaching the next line means
            // it is installed.
            pm.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
            return true;
        }catch(Exception e){
            e.printStackTrace();
            Log.i("RTK", "isInstallPackage : " + e.getMessage());
        }
        return false;
    }

    private static void saveGalleryPackage(Context context){
        //find gallery
        String[] fillters = {"android", "gallery"};
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager pm = context.getPackageManager();
        // Every activity that appears in the launcher, in the order the package manager returns
        // them.
        List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
        String pkgName = null;
        for (int i=0; i<list.size(); i++) {
            ResolveInfo info = list.get(i);
            pkgName = info.activityInfo.packageName;
            String className = info.activityInfo.name;
            boolean isSystemApp = ((info.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
            // A system app matches when its class name contains ".gallery" in any case, or when
            // its package name occurs as a substring of the fixed list of known gallery packages.
            boolean isSaving = isSystemApp && ((className.toLowerCase().contains(".gallery") == true) || "com.cooliris.media, com.android.gallery3d, com.android.sec.gallery3d".contains(pkgName));
            // a system app also matches when its package name contains every filter word
            if( isSystemApp && isSaving == false ){
                isSaving = true;
                // For example, a package name containing both "android" and "gallery" passes,
                // while one with only "gallery" fails.
                for(int n=0; n<fillters.length; n++) {
                    if (pkgName.contains(fillters[n]) == false) {
                        isSaving = false;
                        break;
                    }
                }
            }
            // The first matching activity wins: its package and class are committed and the search
            // stops. Nothing is written when no activity matches.
            if( isSaving == true) {
                Logger.logDebug("Find - pkgName:" + pkgName + ",className:" + className);
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                editor.putString("FIND_PKG_GALLERY_pkgName", pkgName);
                editor.putString("FIND_PKG_GALLERY_className", className);
                editor.commit();
                return;
            }
        }
    }

}
