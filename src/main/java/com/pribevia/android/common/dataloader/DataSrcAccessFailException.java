package com.pribevia.android.common.dataloader;

import com.pribevia.android.common.CodeMessageException;

/**
 * 데이터 접근에 실패해서 데이터셋을 생성할 수 없을 때 발생하는 예외.<br>
 * 에러코드가 있다. 에러코드는 errCode프로퍼티로 확인.
 *
 */
public class DataSrcAccessFailException extends CodeMessageException {

	private static final long serialVersionUID = 8427759896749612808L;

	public DataSrcAccessFailException(String errCode, String errMsg) {
		super(errCode, errMsg);
	}

}
