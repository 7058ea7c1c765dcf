package com.pribevia.android.common.io;

import java.io.IOException;

public interface CacheManager {

	public static enum EvictionPolicy {
		/**
		 * 선입선출 방식
		 */
		FIFO,
		/**
		 * LRU(Least Recently Used)방식
		 */
		LRU,
	}

	/**
	 * 새 그룹을 생성한다.
	 * @param group 생성할 저장소 그룹명
	 * @throws IOException 생성할 수 없을 때 예외
	 */
	public CacheStore createGroup(String group) throws IOException;

	/**
	 * 주어진 정책으로 새 그룹을 생성한다.
	 * @param group 생성할 저장소 그룹명
	 * @param policy 캐시 정책
	 * @throws IOException 생성할 수 없을 때 예외
	 */
	public CacheStore createGroup(String group, CachePolicy policy) throws IOException;

	/**
	 * 특정 그룹을 리턴한다.
	 * @param group 저장소 그룹명
	 * @return 저장소 그룹
	 */
	public CacheStore getGroup(String group);

	/**
	 * 그룹을 삭제한다.
	 * @param group 삭제 그룹명
	 */
	public void truncateGroup(String group);
}
