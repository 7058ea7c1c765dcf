package com.evtavik.btvmobile.g.channel;

/**
 * <pre>
 * 1. 기능 : 채널 이미지 정보 다운로드 Request 결과 클래스
 * 2. 처리 흐름
 *
 * </pre>
 */
public class ChannelImageResult {
	public String result = null; // 실행결과 : OK, NE-5xxxx
	public String reason = null; // 실패사유
	public int channelImageVersion = 0; // 채널 이미지 정보 버전
	
	/**
	 * Starts with no result or reason and version 0, the same as the field defaults.
	 */
	public ChannelImageResult() {
		result = null;
		reason = null;
		channelImageVersion = 0;
	}
}
