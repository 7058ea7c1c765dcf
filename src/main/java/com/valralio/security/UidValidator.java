package com.valralio.security;

/**
 * Decides whether a binder caller's uid is accepted.
 */
public interface UidValidator {
	/**
	 * 해당 uid가 유효한지를 검증한다.
	 * @return 성공시 true, 실패시 false
	 */
	public boolean isValid(int uid);
}
