package com.pribevia.android.common.io;

public class CachePolicy {

	/**
	 * 최대 용량(바이트)
	 * 기본은 50000000바이트
	 */
	public long maxSize = 50000000;

	/**
	 * 캐시 최대 개수
	 * 기본은 -1
	 */
	public int maxCount = -1;

	/**
	 * 기본은 LRU
	 */
	public CacheManager.EvictionPolicy type = CacheManager.EvictionPolicy.LRU;

	/**
	 * 키 암호화 여부
	 * 기본은 true
	 */
	public boolean encryptKey = true;

	public CachePolicy() { }

	public CachePolicy(CacheManager.EvictionPolicy type, int maxCount, long maxSize, boolean encryptKey) {
		this.type = type;
		this.maxCount = maxCount;
		this.maxSize = maxSize;
		this.encryptKey = encryptKey;
	}

	public CachePolicy(CacheManager.EvictionPolicy type, int maxCount, long maxSize) {
		this(type, maxCount, maxSize, true);
	}

	public static CachePolicy getBasicPolicy() {
		return new CachePolicy();
	}
}
