/*
 * Reads package facts from the package manager: which packages share a uid, and the SHA-1 hash of
 * each of a package's signing certificates as lowercase hex.
 */
package com.valralio.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 패키지 확인 관련 유틸 클래스.
 *
 */
public abstract class PackageUtils {

	/**
	 * 해당 uid에 소속된 패키지들을 펼쳐서 리스트 형태로 얻어온다.
	 */
	public static List<String> getPackagename(Context ctx, int uid) {
		String[] ary = ctx.getPackageManager().getPackagesForUid(uid);
		// The result is a fixed-size list view of the array, so callers cannot add or remove
		// entries.
		List<String> list = Arrays.asList(ary);
		return list;
	}

	/**
	 * 해당 패키지에 해당하는 인증서의 Hash값을 리스트 형태로 얻어온다.
	 */
	public static List<String> getKeyHash(Context ctx, String packagename) {
		List<String> keyHashList = new ArrayList<String>();

        // An unknown package or a missing SHA1 algorithm is only logged, and the caller gets
        // whatever hashes were collected, possibly none.
        try {
            PackageInfo packageInfo =
                    ctx.getPackageManager().getPackageInfo(
                            packagename, PackageManager.GET_SIGNATURES);

            for (Signature signature: packageInfo.signatures) {
                MessageDigest md;
                md = MessageDigest.getInstance("SHA1");
                md.update(signature.toByteArray());
                // Each 20-byte SHA-1 digest becomes 40 lowercase hex characters, the form
                // SignatureVerifier compares by exact string equality.
                keyHashList.add(HexUtils.toHexString(md.digest()));
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return keyHashList;
	}

}
