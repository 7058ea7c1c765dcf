/*
 * Feeds a RecyclerView from a list of CommentItem rows, choosing a layout by each item's numeric
 * type: 2 comment, 3 reply, 20 bottom. Each holder's bindView reads the item's
 * ResponseNSCOMM_211.Comment, fills title, text, date and counts, toggles edit, delete, report and
 * admin-notice views by ownership and blind state, and tags clickable views with the data for the
 * shared listener, the activity. Title and comment text are then wrapped whole in a PressableSpan
 * that PressableLinkMovementMethod presses and clicks, forwarding taps to that same listener.
 */
package com.evtavik.btvmobile.ui.personalization;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.ui.comment.CommentItem;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_211;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MyCommentAdapter extends RecyclerView.Adapter<MyCommentAdapter.BaseViewHolder>{
	private LayoutInflater inflater;
	/**
	 * Stored by reference, not copied, so the activity's later edits to this list are what
	 * getItemCount and bindView see; the adapter must be notified after such edits.
	 */
	private ArrayList<CommentItem> items;
	private Context context;
	private MyCommentActivity activity;
	/**
	 * Always the activity, which therefore implements View.OnClickListener; the row buttons and
	 * text spans report their clicks here.
	 */
	View.OnClickListener			clickListener;

	public MyCommentAdapter(MyCommentActivity activity, ArrayList<CommentItem> items) {
		this.context = activity.getBaseContext();

		this.activity = activity;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		this.clickListener = activity;
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		BaseViewHolder item = null;
		// viewType is the CommentItem.type returned by getItemViewType; for a value other than 2,
		// 3 or 20 no case matches and item stays null.
		switch (viewType) {
		case 2: // comment
			view = inflater.inflate(R.layout.layout_comment_item, parent, false);
			item = new CommentViewHolder(view);
			break;
		case 3: // reply
			view = inflater.inflate(R.layout.layout_comment_reply_item, parent, false);
			item = new CommentMyReplyViewHolder(view);
			break;
		case 20: // bottom
			view = inflater.inflate(R.layout.layout_comment_bottom, parent, false);
			item = new BottomViewHolder(view);
			break;
		default:
			break;
		}
		return item;
	}

	@Override
	public void onBindViewHolder(BaseViewHolder holder, int position) {
		holder.bindView(position);
	}
	
	@Override
	public int getItemViewType(int position) {
		// The type comes straight from the item, so every CommentItem in the list must carry one
		// of the three codes onCreateViewHolder handles.
		int type = items.get(position).type;
		return type;
	}

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}
	
	public class BaseViewHolder extends RecyclerView.ViewHolder{
		public BaseViewHolder(View view) {
			super(view);
			// Binding happens in the base constructor, so a subclass's @BindView fields are filled
			// as soon as super(view) returns and can be used only after that call.
			ButterKnife.bind(this, view);
		}
		
		public void bindView(int position){
			
		}
	}

	/**
	 * BottomViewHolder
	 *
	 */
	public class BottomViewHolder extends BaseViewHolder {

		/**
		 * BottomViewHolder 생성자
		 * @param view
		 */
		public BottomViewHolder(View view) {
			super(view);
		}

		@Override
		public void bindView(int position) {
			super.bindView(position);
		}
	}

	public class CommentMyReplyViewHolder extends BaseViewHolder {

		@BindView(R.id.comment_item_title)
		TextView title;

		@BindView(R.id.comment_item_modify)
		View modify;

		@BindView(R.id.comment_item_delete)
		View delete;

		@BindView(R.id.comment_item_report)
		View report;

		@BindView(R.id.comment_item_report_divider)
		View reportDivider;

		@BindView(R.id.comment_item_gm_comment_wrapper)
		View gmLayout;

		@BindView(R.id.comment_item_gm_comment)
		TextView gmComment;

		@BindView(R.id.comment_item_comment)
		TextView comment;

		@BindView(R.id.comment_item_date)
		TextView date;

		@BindView(R.id.comment_item_bottom_divider)
		View divider;

		View	root;

		/**
		 * CommentMyReplyViewHolder 생성자
		 * @param view
		 */
		public CommentMyReplyViewHolder(View view) {
			super(view);

			root = view;

			root.setBackgroundColor(activity.getResources().getColor(R.color.c_ffffff));
			// Both text views need this movement method, or the PressableSpan added by
			// applyClickSpan would get no touch events.
			title.setMovementMethod(new PressableLinkMovementMethod());
			comment.setMovementMethod(new PressableLinkMovementMethod());

			delete.setOnClickListener(clickListener);
			report.setOnClickListener(clickListener);
			modify.setOnClickListener(clickListener);
		}

		@Override
		public void bindView(int position) {
			CommentItem item = items.get(position);

			ResponseNSCOMM_211.Comment rc = (ResponseNSCOMM_211.Comment)item.data;


			// Listeners are set once per holder; the tags reset on every bind are what tie a click
			// to the comment now shown in this recycled row.
			title.setTag(rc);
			delete.setTag(rc);
			report.setTag(rc);
			comment.setTag(rc);
			modify.setTag(rc);

			String nm_media = rc.nm_media;

			// A series suffix is added only for broadcast items (typ_cd equal to
			// ServiceCategory.BROAD's code) with non-empty series_no_text. A number gets 회
			// appended unless it is zero: "12" gives "Title(12회)", "0" leaves the title unchanged;
			// unparsable text goes to the catch.
			if(!TextUtils.isEmpty(rc.series_no_text) && BtvCodeEnums.ServiceCategory.BROAD.getCode().equalsIgnoreCase(rc.typ_cd)) {
				try {
					int sNo = Integer.parseInt(rc.series_no_text);
					if(sNo != 0){
						nm_media = nm_media + "("+rc.series_no_text+"회)";
					}
				}
				catch (Exception e) {
					// series_no_text is non-empty here, so taking its last character is safe.
					// "3-4" ends in a digit and becomes "(3-4회)"; "5회" does not but already
					// contains 회, giving "(5회)"; "SP" gets 회 appended, "(SP회)".
					if(TextUtils.isDigitsOnly(rc.series_no_text.substring(rc.series_no_text.length() - 1))){
						nm_media = nm_media + "("+rc.series_no_text+"회)";
					}
					else{
						if(rc.series_no_text.contains("회")){
							nm_media = nm_media + "("+rc.series_no_text+")";
						}
						else{
							nm_media = nm_media + "("+rc.series_no_text+"회)";
						}
					}
				}
			}

			title.setText(nm_media);
			gmLayout.setVisibility(View.GONE);

			// Y:본인
			if ("Y".equalsIgnoreCase(rc.my_comment_yn)) {
				delete.setVisibility(View.VISIBLE);
				report.setVisibility(View.GONE);
				if ("Y".equalsIgnoreCase(rc.blinded_yn)) {//	Y:블라인드
					if (!BtvCodeEnums.UserRole.ADMIN.getCode().equalsIgnoreCase(rc.blind_author)) { // 작성자가 관리자가 아닌경우
						gmLayout.setVisibility(View.GONE);
						reportDivider.setVisibility(View.VISIBLE);
						modify.setVisibility(View.VISIBLE);
					} else {
						gmLayout.setVisibility(View.VISIBLE);
						reportDivider.setVisibility(View.GONE);
						modify.setVisibility(View.GONE);
					}
				} else {
					gmLayout.setVisibility(View.GONE);
					reportDivider.setVisibility(View.VISIBLE);
					modify.setVisibility(View.VISIBLE);
				}

			} else {
				gmLayout.setVisibility(View.GONE);
				delete.setVisibility(View.GONE);
				report.setVisibility(View.VISIBLE);
				reportDivider.setVisibility(View.VISIBLE);
				modify.setVisibility(View.GONE);
			}
			comment.setText(rc.content);

			date.setText(rc.dt_insert);

			// Must follow setText, because applyClickSpan wraps whatever text the view holds; 0
			// picks the default text colour.
			applyClickSpan(title, 0);
			applyClickSpan(comment, 0);
		}
	}
	
	public class CommentViewHolder extends BaseViewHolder {
		@BindView(R.id.comment_item_title)
		TextView title;
		
		@BindView(R.id.comment_item_modify)
		View modify;
		
		@BindView(R.id.comment_item_delete)
		View delete;
		
		@BindView(R.id.comment_item_reply)
		TextView reply;
		
		@BindView(R.id.comment_item_report)
		View report;
		
		@BindView(R.id.comment_item_report_divider)
		View reportDivider;
		
		@BindView(R.id.comment_item_gm_comment_wrapper)
		View gmLayout;
		
		@BindView(R.id.comment_item_gm_comment)
		TextView gmComment;
		
		@BindView(R.id.comment_item_comment)
		TextView comment;
		
		@BindView(R.id.comment_item_date)
		TextView date;


		@BindView(R.id.comment_item_recommend)
		View recommend;


		@BindView(R.id.ll_dislike_area)
		View disrecommend;
		
		@BindView(R.id.comment_item_bottom_divider)
		View divider;

		@BindView(R.id.comment_item_recommend_flag)
		View recommendFlag;

		@BindView(R.id.comment_item_recommend_cnt)
		TextView recommandTotal;

		@BindView(R.id.comment_item_disrecommend_cnt)
		TextView disrecommandTotal;

		public CommentViewHolder(View view) {
			super(view);

			title.setMovementMethod(new PressableLinkMovementMethod());
			comment.setMovementMethod(new PressableLinkMovementMethod());

			delete.setOnClickListener(clickListener);
			reply.setOnClickListener(clickListener);
			report.setOnClickListener(clickListener);
			modify.setOnClickListener(activity);
			recommend.setOnClickListener(clickListener);
			disrecommend.setOnClickListener(clickListener);
		}

		@Override
		public void bindView(int position) {
			CommentItem item = items.get(position);
			ResponseNSCOMM_211.Comment rc = (ResponseNSCOMM_211.Comment)item.data;


			title.setTag(rc);
			comment.setTag(rc);
			delete.setTag(rc);
			// The reply button carries the whole CommentItem, unlike the other views, which carry
			// only the Comment.
			reply.setTag(item);
			report.setTag(rc);
			modify.setTag(rc);
			recommend.setTag(rc);
			disrecommend.setTag(rc);
			recommendFlag.setTag(rc);

			String nm_media = rc.nm_media;

			if(!TextUtils.isEmpty(rc.series_no_text)
					&& BtvCodeEnums.ServiceCategory.BROAD.getCode().equalsIgnoreCase(rc.typ_cd)) {
				try {
					int sNo = Integer.parseInt(rc.series_no_text);
					if (sNo != 0) {
						nm_media = nm_media + "(" + rc.series_no_text + "회)";
					}
				} catch (Exception e) {
					if(TextUtils.isDigitsOnly(rc.series_no_text.substring(rc.series_no_text.length() - 1)) ){
						nm_media = nm_media +  "("+rc.series_no_text+"회)";
					}
					else{
						if(rc.series_no_text.contains("회")){
							nm_media = nm_media + "(" + rc.series_no_text + ")";							
						}
						else{
							nm_media = nm_media + "(" + rc.series_no_text + "회)";
						}
					}
				}
			}

			title.setText(nm_media);
			comment.setText(rc.content);

			date.setText(rc.dt_insert);

			// Counts are capped for display: a reply_count of 1234000 shows "999,999+", while 1234
			// shows "1,234" through the #,### grouping.
			String replyCntText = rc.reply_count > 999999 ? "999,999+" : new DecimalFormat("#,###").format(rc.reply_count);
			reply.setText("답글 " + replyCntText);

			// Likes and dislikes cap lower, at 9999: 10000 shows "9,999+".
			String like_cnt_text = rc.like_count > 9999 ? "9,999+" : new DecimalFormat("#,###").format(rc.like_count);

			recommandTotal.setText(like_cnt_text);

			String dislike_cnt_text = rc.dislike_count > 9999 ? "9,999+" : new DecimalFormat("#,###").format(rc.dislike_count);
			disrecommandTotal.setText(dislike_cnt_text);


			if ("Y".equalsIgnoreCase(rc.recommend_yn)) {
				recommendFlag.setVisibility(View.VISIBLE);
				// A recommended comment replaces the text set above with a version indented by 34
				// dp, converted to pixels via MTVUtils.
				comment.setText(MTVUtils.addIndentString(rc.content,MTVUtils.changeDP2Pixel(context, 34)));
			} else {
				recommendFlag.setVisibility(View.GONE);
			}

			if( "Y".equalsIgnoreCase(rc.like_yn)  ){
				recommend.setSelected(true);
			}else{
				recommend.setSelected(false);
			}

			if( "Y".equalsIgnoreCase(rc.dislike_yn)){
				disrecommend.setSelected(true);
			}
			else{
				disrecommend.setSelected(false);
			}


			// Stays 0 unless an admin blinded the comment, so only then is the comment span drawn
			// in c_888888; otherwise applyClickSpan uses its default colour.
			int color=0;
			// A blinded comment cannot be liked or disliked: both areas are dimmed to 40% and made
			// unclickable, report is hidden and the text turns grey. An admin blind also shows the
			// notice wrapper and hides modify; other blinds keep modify visible.
			if ("Y".equalsIgnoreCase(rc.blinded_yn)) {
				if (BtvCodeEnums.UserRole.ADMIN.getCode().equalsIgnoreCase(rc.blind_author)) { // 작성자가 관리자인 경우
					gmLayout.setVisibility(View.VISIBLE);
					reportDivider.setVisibility(View.GONE);
					modify.setVisibility(View.GONE);
					color = context.getResources().getColor(R.color.c_888888);
				} else {
					gmLayout.setVisibility(View.GONE);
					reportDivider.setVisibility(View.VISIBLE);
					modify.setVisibility(View.VISIBLE);
				}
				report.setVisibility(View.GONE);

				recommend.setAlpha(0.4f);
				recommend.setClickable(false);

				disrecommend.setAlpha(0.4f);
				disrecommend.setClickable(false);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					comment.setTextColor(context.getColor(R.color.c_888888));
				} else {
					comment.setTextColor(context.getResources().getColor(R.color.c_888888));
				}
			} else {
				gmLayout.setVisibility(View.GONE);
				report.setVisibility(View.VISIBLE);
				reportDivider.setVisibility(View.VISIBLE);

				recommend.setVisibility(View.VISIBLE);
				recommend.setAlpha(1f);
				recommend.setClickable(true);

				disrecommend.setVisibility(View.VISIBLE);
				disrecommend.setAlpha(1f);
				disrecommend.setClickable(true);
				modify.setVisibility(View.GONE);
			}

			// 본인 true
			if ("Y".equalsIgnoreCase(rc.my_comment_yn)) {
				delete.setVisibility(View.VISIBLE);
				report.setVisibility(View.GONE);
				if (!BtvCodeEnums.UserRole.ADMIN.getCode().equalsIgnoreCase(rc.blind_author)) {
					reportDivider.setVisibility(View.VISIBLE);
					modify.setVisibility(View.VISIBLE);
				}
			} else {
				delete.setVisibility(View.GONE);
				report.setVisibility(View.VISIBLE);
				reportDivider.setVisibility(View.VISIBLE);
				modify.setVisibility(View.GONE);
			}


			if (item.isOpenReply) {
				reply.setSelected(true);
			} else {
				reply.setSelected(false);
			}
			applyClickSpan(title, 0);
			applyClickSpan(comment, color);
		}
	}

	
	/**
	 * Wraps the TextView's whole current text in one PressableSpan and sets it back as spannable
	 * text; a colour of 0 becomes c_151515. Normal and pressed text colours are equal, so a press
	 * changes only the background, to c_d9d9d9. A click calls clickListener with the TextView as
	 * widget, whose tag bindView set.
	 */
	private void applyClickSpan(TextView tv, int color) {
		if(color == 0){
			color = context.getResources().getColor(R.color.c_151515);
		}
		SpannableString ss = new SpannableString(tv.getText());
		ss.setSpan(new PressableSpan(color, color, context.getResources().getColor(R.color.c_d9d9d9)) {
			@Override
			public void onClick(View widget) {
				clickListener.onClick(widget);
			}
		}, 0, tv.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(ss, TextView.BufferType.SPANNABLE);
	}

	/**
	 * Keeps a pressed flag that PressableLinkMovementMethod sets and updateDrawState reads when
	 * the text is drawn.
	 */
	abstract class PressableSpan extends ClickableSpan {

		private boolean pressed;

		private int normalColor;

		private int pressedColor;
		
		private int pressedBgColor;

		public PressableSpan(int normalColor, int pressedColor, int pressedBgColor) {
			this.normalColor = normalColor;
			this.pressedColor = pressedColor;
			this.pressedBgColor = pressedBgColor;

		}

		public void setPressed(boolean pressed) {
			this.pressed = pressed;
		}

		@Override
		public void updateDrawState(TextPaint paint) {
			super.updateDrawState(paint);

			paint.setColor(pressed ? pressedColor : normalColor);
			// The unpressed background is forced to white, and the underline ClickableSpan draws
			// by default is removed.
			paint.bgColor = pressed ? pressedBgColor : Color.WHITE;
			paint.setUnderlineText(false);
		}

	}

	private class PressableLinkMovementMethod extends LinkMovementMethod {

		/**
		 * Holds the span pressed on this TextView between touch events; each TextView gets its own
		 * instance.
		 */
		private PressableSpan pressedSpan;

		@Override
		public boolean onTouchEvent(TextView widget, Spannable spannable, MotionEvent event) {
			// On down the touched span is marked pressed and its text range selected.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				pressedSpan = findSpan(widget, spannable, event);
				if (pressedSpan != null) {
					pressedSpan.setPressed(true);
					Selection.setSelection(spannable, spannable.getSpanStart(pressedSpan), spannable.getSpanEnd(pressedSpan));
				}
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				PressableSpan touchedSpan = findSpan(widget, spannable, event);
				// Sliding off the pressed span cancels the press, so a later up does not click it.
				if (pressedSpan != null && touchedSpan != pressedSpan) {
					pressedSpan.setPressed(false);
					pressedSpan = null;
					Selection.removeSelection(spannable);
				}
			} else {
				// Up, cancel and any other action end the press; only when a span is still pressed
				// is the event passed to LinkMovementMethod, which fires that span's onClick on
				// up. Returning true below consumes every touch, span or not.
				if (pressedSpan != null) {
					pressedSpan.setPressed(false);
					super.onTouchEvent(widget, spannable, event);
				}
				pressedSpan = null;
				Selection.removeSelection(spannable);
			}
			return true;
		}

		private PressableSpan findSpan(TextView widget, Spannable spannable, MotionEvent event) {
			int x = (int) event.getX();
			int y = (int) event.getY();

			// Touch coordinates are relative to the view; removing padding and adding scroll turns
			// them into layout coordinates, so a tap at x=50 with 10 px left padding and no scroll
			// lands at x=40.
			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();

			x += widget.getScrollX();
			y += widget.getScrollY();

			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);

			// A zero-length range returns the spans covering that character offset; if several
			// match, the first is used.
			PressableSpan[] link = spannable.getSpans(off, off, PressableSpan.class);
			PressableSpan touchedSpan = null;
			if (link.length > 0) {
				touchedSpan = link[0];
			}
			return touchedSpan;
		}

	}

}
