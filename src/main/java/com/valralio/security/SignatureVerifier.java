/*
 * Decides whether a uid belongs to a package signed with one of the allowed certificate hashes,
 * and remembers the last uid that passed so repeat checks skip the package manager.
 */
package com.valralio.security;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SignatureVerifier implements UidValidator{
	
	private final Context context;
	
	private final List<String> allowedHashes;
	
	private boolean verified = false;
	private int verifiedUid = -1;
	
	public SignatureVerifier(Context context, List<String> allowedHashes) {
		this.context = context;
		// Copied so that changes to the caller's list do not alter the allowed set.
		this.allowedHashes = new ArrayList<String>(allowedHashes);
	}

	@Override
	public boolean isValid(int uid) {
		if(isCachedUid(uid)) {
			return true;
		}
		
		List<String> packages = PackageUtils.getPackagename(context, uid);
		for(String packagename: packages) {
			List<String> keyHashes = PackageUtils.getKeyHash(context, packagename);
			for(String keyHash: keyHashes) {
				for(String allowedHash: allowedHashes) {
					if(allowedHash.equals(keyHash)) {
						// Only successes are cached, one uid at a time. For example, after uid
						// 10050 passes, isValid(10050) returns at once, while any other uid is
						// scanned again and, if it passes, replaces 10050.
						cacheUid(uid);
						return true;
					}
				}
			}
		}
		
		return false;
	}
	
	private boolean isCachedUid(int uid) {
		return verified && verifiedUid == uid;
	}
	
	private void cacheUid(int uid) {
		this.verified = true;
		this.verifiedUid = uid;
	}
}
