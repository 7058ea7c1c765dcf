package com.pribevia.android.common.io;

public interface CacheStore {

	byte[] getBytes(String key);

	void putBytes(String key, byte[] data);

	public String getString(String key);
	public String getItemAsString(String key);

	public void putString(String key, String value);

	/**
	 * 데이터 저장
	 * @param key 데이터 키
	 * @param value 데이터
	 */
	public void put(String key, Object value);

	/**
	 * 데이터 조회
	 * @param key 데이터 키
	 * @return 데이터
	 */
	public CacheItem getItem(String key);

	/**
	 * 데이터 저장
	 * @param key 데이터 키
	 * @param item 데이터
	 */
	public void putItem(String key, CacheItem item);

	public void clean();
}
