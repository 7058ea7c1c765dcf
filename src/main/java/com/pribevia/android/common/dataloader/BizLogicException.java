package com.pribevia.android.common.dataloader;

import com.pribevia.android.common.CodeMessageException;

/**
 * 작업을 진행할 수 없을 때 발생하는 예외<br>
 * 에러코드가 있다. 에러코드는 errCode프로퍼티로 확인
 *
 */
public class BizLogicException extends CodeMessageException {

	private static final long serialVersionUID = -3974326365974348230L;

	public BizLogicException(String errCode, String errMsg) {
		super(errCode, errMsg);
	}

}
