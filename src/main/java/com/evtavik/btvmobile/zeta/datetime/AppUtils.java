package com.evtavik.btvmobile.zeta.datetime;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 앱 공통 유틸
 */
public class AppUtils {

	/**
	 * null, 빈 문자열, 빈 컬렉션/맵/배열이면 true
	 */
	public static boolean isEmpty(Object object) {
		if (object == null) {
			return true;
		}
		if (object instanceof CharSequence) {
			return ((CharSequence) object).length() == 0;
		}
		if (object instanceof Collection) {
			return ((Collection<?>) object).isEmpty();
		}
		if (object instanceof Map) {
			return ((Map<?, ?>) object).isEmpty();
		}
		if (object.getClass().isArray()) {
			return Array.getLength(object) == 0;
		}
		return false;
	}

	/**
	 * 리소스 id 처럼 0 을 값 없음으로 쓰는 int 용
	 */
	public static boolean isEmpty(int value) {
		return value == 0;
	}
}
