package com.evtavik.btvmobile.ui.comment;

import android.widget.EditText;

/**
 * 목적:  댓글입력창의 에디트 텍스트 뷰의 상태값
 */

public class ReplyInputState {
	/**
	 * inputView stays null until an EditText is assigned. inputText starts empty, not null.
	 */
	public EditText inputView = null;
	public boolean isOpenInput = false;
	public String inputText = "";
}
