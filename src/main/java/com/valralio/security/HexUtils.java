package com.valralio.security;

public class HexUtils {

	private static final String HEX = "0123456789abcdef";
	
	/**
	 * 해당 데이터를 hex 값으로 나타낸다.
	 */
	public static String toHexString(byte[] data) {
		if(data == null) {
			return null;
		}
		
		StringBuilder builder = new StringBuilder(data.length*2);
		for(byte b : data) {
			// The masks keep only one digit's bits each, so a negative byte still indexes 0..15:
			// byte 0xAB gives "a" then "b".
			builder.append(HEX.charAt((b & 0xF0) >> 4));
			builder.append(HEX.charAt((b & 0x0F)));
		}
		return builder.toString();
	}
	
	
	/**
	 * 해당 문자열을 hex로 인식하여, byte[]로 변환한다.
	 */
	public static byte[] convertBytes(String hexString) {
		return convertBytes(hexString, 0);
	}
	

	/**
	 * 해당 문자열을 hex로 인식하여, byte[]로 변환한다.
	 * @param startIndex 파싱을 시작할 인덱스
	 */
	public static byte[] convertBytes(String hexString, int startIndex) {
		// An odd digit count drops the last digit: "abc" from 0 gives one byte 0xab. Fewer than
		// two digits returns null, not an empty array.
		final int SIZE = (hexString.length() - startIndex)/2;
		if(SIZE <=0 ) {
			return null;
		}
		
		byte[] buffer = new byte[SIZE];
		int thisIdx = startIndex;
		for(int i=0; i < SIZE; ++i) {
			buffer[i] = (byte)((Character.digit(hexString.charAt(thisIdx), 16) << 4) + 
								Character.digit(hexString.charAt(++thisIdx), 16));
			// Moves two digits per byte. The pre-increment above only reaches the low digit.
			thisIdx = startIndex + (i+1)*2;
		}
		
		return buffer;
	}

}
