/*
 * Holds mutable state for one comment input: its EditText, current text, open and empty flags,
 * sort order and ownership flag.
 */
package com.evtavik.btvmobile.ui.comment;

import android.widget.EditText;

/**
 * 목적:  댓글입력창의 에디트 텍스트 뷰의 상태값
 */

public class CommentInputState {
	public boolean isEntryOpenInput = false;
	public boolean isOpenInput = false;
	public String inputText = "";
	public boolean isRecentlyOrder = true;
	public EditText inputView;
	public boolean isMyComment = false;

	public boolean isEmpty = false;
}
