package com.pribevia.android.common.dataloader;

/**
 * 데이터가 변경되지 않았을 때 발생하는 예외
 *
 */
public class DataNotChangedException extends Exception {

	private static final long serialVersionUID = -6654046193686263652L;

}
