package com.pribevia.android.common.dataloader;

/**
 * 테스크가 일시 중지되었을 때 발생하는 예외
 *
 */
public class PausedException extends LoaderException {

	private static final long serialVersionUID = 37842385273763284L;

	public PausedException() {
		super("task paused");
	}

	public PausedException(Exception e) {
		super(e);
	}
}
