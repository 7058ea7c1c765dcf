/*
 * Edit values sent with message 25103 to change a comment by number.
 */
package com.evtavik.btvmobile.comment;

public class CommentModifyRequest {
	public long commentNo = 0;
	public String content = null;
	public String displayName = null;
}
