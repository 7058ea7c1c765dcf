/*
 * Feeds a RecyclerView with a mixed comment list: an input header, comments, reply inputs,
 * replies, a more-replies row, an empty placeholder and a bottom row. Each CommentItem's type
 * picks the layout and holder in onCreateViewHolder. onBindViewHolder then delegates to the
 * holder's bindView, which casts the item's data object to the state class that type carries.
 * Holders write view tags and edited text back into that shared list, and route every click, long
 * click and keyboard request to the CommentListActivity. Typed text and open flags live in the
 * list items, so they survive holder recycling.
 */
package com.evtavik.btvmobile.ui.comment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.MTVUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.BaseViewHolder> {
	
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Kept by reference, so any change the caller makes to this list is what getItemCount and
	 * getItemViewType see. Positions stored in view tags index into it.
	 */
	private ArrayList<CommentItem> items;
	/**
	 * Receives every click and long click from the holders. It also supplies keyboard control and
	 * the highlighted comment numbers.
	 */
	private CommentListActivity activity;
	/**
	 * Used only by EmptyViewHolder to size the placeholder, and checked for null there.
	 */
	private RecyclerView recyclerView;
	
	public CommentListAdapter(CommentListActivity  activity, ArrayList<CommentItem> items, RecyclerView recyclerView) {
		this.activity = activity;      
		this.context = activity;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		this.recyclerView = recyclerView;
    }
	
	@Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type codes: 1 comment input, 2 comment, 6 reply input, 5 and 7 replies sharing one
        // layout, 10 more replies, 4 empty, 20 bottom. Any other type leaves holder null, so every
        // item must carry one of these.
        BaseViewHolder holder = null;
        switch (viewType) {
        case 1:
        {
            View view = inflater.inflate(R.layout.layout_comment_input_item, parent, false);
            holder = new CommentInputViewHolder(view);
        }
            break;
        case 2:
        {
            View view = inflater.inflate(R.layout.layout_comment_item, parent, false);
            holder = new CommentViewHolder(view);
        }
            break;
            
        case 6:
        {
            View view = inflater.inflate(R.layout.layout_comment_reply_input_item, parent, false);
            holder = new ReplyInputViewHolder(view);
        }
            break;
        // Both reply types share this holder. ReplyViewHolder tells them apart by getItemViewType
        // when it picks its background.
        case 5:
        case 7:
        {
            View view = inflater.inflate(R.layout.layout_comment_reply_item, parent, false);
            holder = new ReplyViewHolder(view);
        }
            break;
        case 10:
        {
            View view = inflater.inflate(R.layout.layout_comment_reply_more, parent, false);
            holder = new ReplyMoreViewHolder(view);
        }
            break;
            
        case 4:
        {
            View view = inflater.inflate(R.layout.layout_comment_empty_item, parent, false);
            holder = new EmptyViewHolder(view);
        }
            break;
            
        case 20:
            {
                View view = inflater.inflate(R.layout.layout_comment_bottom, parent, false);
                holder = new BottomViewHolder(view);
            }
            break;

        default:
            break;
        }
        return holder;
	}

	@Override
	public void onBindViewHolder(BaseViewHolder holder, int position) {
		// All binding logic lives in the holder subclasses. The base bindView does nothing.
		holder.bindView(position);
	}

	@Override
	public int getItemViewType(int position) {
		// The item's own type field drives both the layout choice and recycling, since
		// RecyclerView only reuses a holder for items of the same type.
		return this.items.get(position).type;
	}
	
	@Override
	public int getItemCount() {
		return this.items.size();
	}
	
	public class BaseViewHolder extends RecyclerView.ViewHolder {
		
		public BaseViewHolder(View itemView) {
			super(itemView);
			// Fills the subclass's @BindView fields before the subclass constructor body runs,
			// which is why those constructors can attach listeners right after super(). A
			// @BindView field given an initializer would be reset after this call, because
			// subclass field initializers run after super returns.
			ButterKnife.bind(this, itemView);
		}
		
		/**
		 * Does nothing by default. Subclasses override it to fill their views for the item at
		 * position.
		 */
		public void bindView(int position) {
			
		}
	}
	
    /**
     * Header row with the comment editor, nickname prompt, sort buttons and the my/entire toggle.
     * Its typed text and open state are kept in the item's CommentInputState.
     */
    public class CommentInputViewHolder extends BaseViewHolder {

        /**
         * Enforces the 400-character limit and mirrors accepted text into the state at the
         * position held in mInputText's tag.
         */
        private TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputText = mInputText.getText().toString();
                // Over the limit, the edit is undone. With a position tag, the text last stored in
                // the state is restored: pasting 10 characters into 395 puts back the 395. Without
                // a tag, the text is cut to its first 400 characters. setText re-enters this
                // watcher with the shorter text, which updates the count and the state. The cursor
                // is moved to the end before the limit popup shows.
                if (inputText.length() > 400) {
                	if(mInputText.getTag() instanceof  Integer)
                	{
                		 inputText = ((CommentInputState) items.get((Integer)mInputText.getTag()).data).inputText;
                	}
                	else {
                		inputText = inputText.substring(0, 400);
                	}
                    mInputText.setText(inputText);
                    mInputText.setSelection(inputText.length());
                    PopupHelper.with(activity).CONFIRM(String.format(activity.getString(R.string.comment_input_limit), 400));
                }
                // The counter reflects the kept text, for example "395/400" after the revert
                // above.
                updateCount(inputText);
                
                // The tag is the adapter position set in bindView. Storing the text here is what
                // lets it survive scrolling and rebinding.
                if(mInputText.getTag() instanceof  Integer )
                {
	                ((CommentInputState) items.get((Integer) mInputText.getTag()).data).inputText = inputText;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        @BindView(R.id.comment_input_layout)
        View mInputLyaout;

        @BindView(R.id.comment_input_my_name)
        TextView mUserName;

        @BindView(R.id.comment_input_nick_reg)
        View mRegNickName;
        
        @BindView(R.id.comment_middle_divider)
        View mMiddleDivider;
        
        @BindView(R.id.comment_input)
        EditText mInputText;

        @BindView(R.id.comment_input_hint)
        View mInputHint;

        @BindView(R.id.comment_input_fake_layout)
        View mInputFake;

        @BindView(R.id.comment_input_count)
        TextView mInputCount;

        @BindView(R.id.comment_btn_input)
        View mInputBtn;

        @BindView(R.id.comment_btn_recently_order)
        View mBtnRecently;

        @BindView(R.id.comment_ic_recently_order)
        View mIconRecently;

        @BindView(R.id.comment_tv_recently_order)
        TextView mTvRecently;

        @BindView(R.id.comment_btn_recommend_order)
        View mBtnRecommend;

        @BindView(R.id.comment_ic_recommend_order)
        View mIconRecommend;

        @BindView(R.id.comment_tv_recommend_order)
        TextView mTvRecommend;

        @BindView(R.id.comment_btn_my_entire_toggle)
        TextView mMyEntireToggle;

        @BindView(R.id.comment_btn_one_to_one)
        View mInquiry;
        
        /**
         * The whole row, kept so bindView can recolor its background.
         */
        View rootView;

        public CommentInputViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            // The listener is added once per holder. The watcher finds its state through the tag,
            // so a recycled holder writes to whichever position it was last bound to.
            mInputText.addTextChangedListener(textWatcher);
            mInputText.setRawInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            updateCount(mInputText.getText().toString());

            // The activity is the shared click target, so CommentListActivity must implement
            // View.OnClickListener and tell these views apart itself.
            mRegNickName.setOnClickListener(activity);
            mInputFake.setOnClickListener(activity);
            mInputBtn.setOnClickListener(activity);
            mInputText.setOnClickListener(activity);
            mBtnRecently.setOnClickListener(activity);
            mBtnRecommend.setOnClickListener(activity);
            mMyEntireToggle.setOnClickListener(activity);
            mInquiry.setOnClickListener(activity);
            // On gaining focus, the cursor moves to the end of the text and the activity is asked
            // to show the keyboard. Losing focus does nothing here.
            mInputText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {

					if (hasFocus) {
						EditText editText = (EditText) v;
                        editText.setSelection(editText.length());
						
                        // KeyBoard를 노출.
                        activity.showKeyborad(v);
                    }
				}
			});
            // Long clicks also go to the activity, which must therefore implement
            // View.OnLongClickListener.
            mInputText.setOnLongClickListener(activity);

        }
		
		public void bindView(int position) {
            // The cast assumes a type-1 item carries a CommentInputState.
            CommentInputState inputData = (CommentInputState)items.get(position).data;

			
			// The background is white when a second item exists and is not the empty placeholder
			// (type 4). With only the header, or the header plus an empty row, it uses tran_color.
			if(items.size()>= 2 && (items.get(1).type != 4)){
				rootView.setBackgroundColor(activity.getResources().getColor(R.color.c_ffffff));
			}else{
                rootView.setBackgroundColor(activity.getResources().getColor(R.color.tran_color));
            }

            updateOrder(inputData.isRecentlyOrder);
            updateToggleText(inputData.isMyComment);

			// The tag is set before setText below, so the watcher fired by setText writes into
			// this position's state rather than one the holder was bound to before.
			mInputText.setTag(position);
			// Exposes this holder's EditText through the state. It is replaced on each rebind.
			inputData.inputView = mInputText;
			if(inputData.isOpenInput) {
                showInput();
                // The name and nickname prompt are refreshed only while the editor is open.
                bindNickName();
				
				mInputText.setText(inputData.inputText);
				updateCount(inputData.inputText);
			}
			else
            {
                hideInput();
            }            
			
			// A one-shot request. The flag is cleared before the keyboard is shown, so later
			// rebinds of this row do not pop it up again.
			if(inputData.isEntryOpenInput)
			{
				inputData.isEntryOpenInput = false;
				activity.showKeyborad(mInputText);

			}

            // With no comments, the sort buttons and divider are hidden and the toggle shows only
            // when isMyComment is set. Otherwise the sort buttons show and the toggle depends on
            // login.
            if(inputData.isEmpty) {
                mBtnRecently.setVisibility(View.GONE);
                mBtnRecommend.setVisibility(View.GONE);
                if(inputData.isMyComment) {
                    mMyEntireToggle.setVisibility(View.VISIBLE);
                }
                else {
                    mMyEntireToggle.setVisibility(View.GONE);
                }
                mMiddleDivider.setVisibility(View.GONE);
            }
            else
            {
                mBtnRecently.setVisibility(View.VISIBLE);
                mBtnRecommend.setVisibility(View.VISIBLE);
                mMiddleDivider.setVisibility(View.VISIBLE);
                if(Btvmobile.getIsLogin()) {
                    mMyEntireToggle.setVisibility(View.VISIBLE);
                }
                else {
                    mMyEntireToggle.setVisibility(View.GONE);
                }

            }


		}

        /**
         * Does nothing without login info, which leaves the name and prompt from the holder's
         * previous bind. Otherwise the nickname prompt shows only when no nickname is registered.
         */
        private void bindNickName() {
            if(Btvmobile.getESSLoginInfo() == null) return;
            String nickNm = Btvmobile.getESSLoginInfo().nickNm;

            if (Btvmobile.getESSLoginInfo().isNickNm) { // 이미 닉네임 등록을 한 상태
                mRegNickName.setVisibility(View.GONE);
            } else {
                mRegNickName.setVisibility(View.VISIBLE);
            }

            mUserName.setText(nickNm);
        }

        /**
         * Highlights exactly one sort option: its icon is visible and its text is c_151515 bold,
         * while the other icon is hidden and its text is c_888888 normal. Passing true selects the
         * recent order.
         */
        private void updateOrder(boolean isRecently) {
            if(isRecently) {
                mIconRecently.setVisibility(View.VISIBLE);
                mTvRecently.setTextColor(context.getResources().getColor(R.color.c_151515));
                mTvRecently.setTypeface(null, Typeface.BOLD);

                mIconRecommend.setVisibility(View.GONE);
                mTvRecommend.setTextColor(context.getResources().getColor(R.color.c_888888));
                mTvRecommend.setTypeface(null, Typeface.NORMAL);
            }
            else {
                mIconRecommend.setVisibility(View.VISIBLE);
                mTvRecommend.setTextColor(context.getResources().getColor(R.color.c_151515));
                mTvRecommend.setTypeface(null, Typeface.BOLD);

                mIconRecently.setVisibility(View.GONE);
                mTvRecently.setTextColor(context.getResources().getColor(R.color.c_888888));
                mTvRecently.setTypeface(null, Typeface.NORMAL);
            }
        }

        /**
         * The label shows comment_entire when isMine is true and comment_my_kor otherwise.
         */
        private void updateToggleText(boolean isMine) {
            if(isMine) {
                mMyEntireToggle.setText(context.getString(R.string.comment_entire));
            }
            else {
                mMyEntireToggle.setText(context.getString(R.string.comment_my_kor));
            }
        }

        /**
         * Opens the editor: the layout and counter are shown and the hint is hidden. hideInput is
         * its exact inverse.
         */
        private void showInput() {
            mInputLyaout.setVisibility(View.VISIBLE);
            mInputHint.setVisibility(View.GONE);
            mInputCount.setVisibility(View.VISIBLE);
        }

        private void hideInput() {
            mInputLyaout.setVisibility(View.GONE);
            mInputHint.setVisibility(View.VISIBLE);
            mInputCount.setVisibility(View.GONE);
        }

        /**
         * Length counts UTF-16 chars, matching the limit check. For example, 12 characters show
         * "12/400".
         */
        private void updateCount(String inputText) {
            mInputCount.setText(inputText.length() + "/400");
        }
	}
	
    /**
     * Inline reply editor row, with its text and open state kept in the item's ReplyInputState.
     * Its limit handling mirrors CommentInputViewHolder.
     */
    public class ReplyInputViewHolder extends BaseViewHolder {
        private TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputText = inputEditText.getText().toString();

                if (inputText.length() > 400) {
                	if(inputEditText.getTag() instanceof  Integer)
                	{
                		 inputText = ((ReplyInputState) items.get((Integer)inputEditText.getTag()).data).inputText;
                	}
                	else {
                		inputText = inputText.substring(0, 400);
                	}
                    inputEditText.setText(inputText);
                    inputEditText.setSelection(inputText.length());
                    
                    PopupHelper.with(activity).CONFIRM(String.format(activity.getString(R.string.comment_input_limit), 400));
                }
                updateCount(inputText);
                
                if(inputEditText.getTag() instanceof  Integer)
                {
                	int position =(Integer)inputEditText.getTag(); 
                	// Unlike the header watcher, this one skips the write-back when the tagged
                	// position is past the end of the list, for example after items were removed
                	// while this view still held its old tag.
                	if(position < items.size()) {
		                ReplyInputState replyInputState = ((ReplyInputState) items.get((Integer) inputEditText.getTag()).data);
                		replyInputState.inputText = inputText;
                	}
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        @BindView(R.id.comment_input_layout)
        View inputLayout;

        @BindView(R.id.comment_input_my_name)
        TextView user;

        @BindView(R.id.comment_input_nick_reg)
        View nickLayout;

        @BindView(R.id.comment_reply_input)
        EditText inputEditText;

        @BindView(R.id.comment_reply_input_fake_layout)
        View inputFakeLayout;

        @BindView(R.id.comment_reply_input_hint)
        View inputHint;

        @BindView(R.id.comment_reply_input_count)
        TextView inputCount;

        @BindView(R.id.comment_reply_btn_input)
        View btnInput;

        @BindView(R.id.comment_reply_close_layout)
        View closeLayout;


        public ReplyInputViewHolder(View itemView) {
            super(itemView);

            // The close control is looked up inside closeLayout rather than bound. It gets a fixed
            // tag of 11 for the activity's click handling, set once here, unlike the position tags
            // set in bindView.
            TextView closeText = (TextView) closeLayout.findViewById(R.id.synop_contents_btn_more_text);
            View closeBtn = closeLayout.findViewById(R.id.synop_contents_btn_more);

            closeText.setText(context.getString(R.string.comment_reply_close));
            closeBtn.setTag(11);
            closeBtn.setOnClickListener(activity);
            closeBtn.setSelected(true);

            inputEditText.setRawInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            inputEditText.addTextChangedListener(textWatcher);
            nickLayout.setOnClickListener(activity);
            inputEditText.setOnClickListener(activity);
            inputFakeLayout.setOnClickListener(activity);
            btnInput.setOnClickListener(activity);
            // Focus handling matches the header editor: the cursor moves to the end, then the
            // keyboard is requested.
            inputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {

					if (hasFocus) {
						int index = inputEditText.length();
						
                        inputEditText.setSelection(index);
                        // KeyBoard를 노출.
                        activity.showKeyborad(v);
                    }
				}
			});
            inputEditText.setOnLongClickListener(activity);
        }
		
		public void bindView(int position) {
            ReplyInputState inputData = (ReplyInputState)items.get(position).data;
            inputData.inputView = inputEditText;
			// All four tags hold the adapter position so the activity and the watcher can find
			// this row's state. They are set before setText so the watcher's write-back targets
			// this position.
			closeLayout.setTag(position);
			inputFakeLayout.setTag(position);
			btnInput.setTag(position);
			inputEditText.setTag(position);
            // Unlike the header, the text is restored on every bind, whether the editor is open or
            // not.
            inputEditText.setText(inputData.inputText);
            if(inputData.isOpenInput) {
                // Without login info, the name and nickname prompt keep whatever the previous bind
                // left.
                if(Btvmobile.getESSLoginInfo() != null) {
                    String nickNm = Btvmobile.getESSLoginInfo().nickNm;

                    if (Btvmobile.getESSLoginInfo().isNickNm) { // 이미 닉네임 등록을 한 상태
                        nickLayout.setVisibility(View.GONE);
                    } else {
                        nickLayout.setVisibility(View.VISIBLE);
                    }

                    user.setText(nickNm);
                }

                inputLayout.setVisibility(View.VISIBLE);
                inputHint.setVisibility(View.GONE);
                inputCount.setVisibility(View.VISIBLE);
            }
            else
            {
                inputLayout.setVisibility(View.GONE);
                inputHint.setVisibility(View.VISIBLE);
                inputCount.setVisibility(View.GONE);
            }
		}

        private void updateCount(String inputText) {
            inputCount.setText(inputText.length() + "/400");
        }
	}

    /**
     * Top-level comment row. Its buttons carry the comment data in their tags for the activity,
     * and all visibility is recomputed on each bind because holders are recycled.
     */
    public class CommentViewHolder extends BaseViewHolder {
        @BindView(R.id.comment_item_title)
        TextView title;

        @BindView(R.id.comment_item_delete)
        View delete;

        @BindView(R.id.comment_item_gm_comment_wrapper)
        View gmLayout;

        @BindView(R.id.comment_item_gm_comment)
        TextView gmComment;

        @BindView(R.id.comment_item_recommend_flag)
        View recommendFlag;

        @BindView(R.id.comment_item_comment)
        TextView comment;

        @BindView(R.id.comment_item_date)
        TextView date;

        @BindView(R.id.comment_item_reply)
        TextView reply;

        @BindView(R.id.comment_item_report_divider)
        View reportDivider;

        @BindView(R.id.comment_item_report)
        View report;

        @BindView(R.id.comment_item_modify)
        View modify;

        @BindView(R.id.comment_item_recommend)
        View recommend;

        @BindView(R.id.comment_item_recommend_cnt)
        TextView recommandTotal;
        
        @BindView(R.id.ll_dislike_area)
        View disrecommend;

        @BindView(R.id.comment_item_disrecommend_cnt)
        TextView disrecommandTotal;

        @BindView(R.id.comment_item_bottom_divider)
        View divider;
        View rootView;
        
        public CommentViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            delete.setOnClickListener(activity);
            reply.setOnClickListener(activity);
            report.setOnClickListener(activity);
            modify.setOnClickListener(activity);
            recommend.setOnClickListener(activity);
            disrecommend.setOnClickListener(activity);
        }

		public void bindView(int position) {
            CommentItem item = items.get(position);
            // Two CommentItem classes meet here: the adapter's list entry, and the comment2
            // payload inside its data.
            com.evtavik.btvmobile.comment2.CommentItem itemData = (com.evtavik.btvmobile.comment2.CommentItem)item.data;

            // The action buttons carry the comment2 payload, but reply carries the whole list
            // entry, whose isOpenReply flag is also read below.
            delete.setTag(itemData);
            reply.setTag(item);
            report.setTag(itemData);
            modify.setTag(itemData);
            recommend.setTag(itemData);
            disrecommend.setTag(itemData);
            // The row is highlighted with c_fffef7 when this comment's number equals the
            // activity's recently created comment number or its currently modified one.
            if (activity.getRecentlyCreateNo() == itemData.commentNo || activity.getModifyCommentNo() == itemData.commentNo) {
                rootView.setBackgroundColor(activity.getResources().getColor(R.color.c_fffef7));
            }else {
                rootView.setBackgroundColor(activity.getResources().getColor(R.color.c_ffffff));
            }
            title.setText(itemData.displayName);
            comment.setText(itemData.content);
            date.setText(itemData.insertDate);
            String str;
            // Replies above 999 show "999+". Otherwise DecimalFormat("#,###") prints the number,
            // so 42 gives "42" after the prefix and 0 gives "0".
            if (itemData.replyCount > 999) {
                str = "999+";
            } else {
                DecimalFormat myFormatter = new DecimalFormat("#,###");
                str = myFormatter.format(itemData.replyCount);
            }
            reply.setText("답글 " + str);
            
            // Likes and dislikes cap at 9,999: 10000 shows "9,999+" and 1234 shows "1,234".
            if (itemData.likeCount > 9999) {
                str = "9,999+";
            } else {
                DecimalFormat myFormatter = new DecimalFormat("#,###");
                str = myFormatter.format(itemData.likeCount);
            }
            recommandTotal.setText(str);

            if (itemData.hateCount > 9999) {
                str = "9,999+";
            } else {
                DecimalFormat myFormatter = new DecimalFormat("#,###");
                str = myFormatter.format(itemData.hateCount);
            }
            disrecommandTotal.setText(str);

            // A recommended comment shows the flag and replaces the text set above with text
            // indented by 34dp converted to pixels. The plain setText earlier stops recycled rows
            // from keeping that indent.
            if(itemData.isRecommend) {
                recommendFlag.setVisibility(View.VISIBLE);
                comment.setText(MTVUtils.addIndentString(itemData.content, MTVUtils.changeDP2Pixel(context, 34)));
            }
            else {
                recommendFlag.setVisibility(View.GONE);
            }

            if (itemData.isLike) {
                recommend.setSelected(true);
            }else{
                recommend.setSelected(false);
            }

            if (itemData.isHate) {
                disrecommend.setSelected(true);
            }else{
                disrecommend.setSelected(false);
            }

            // Defaults are reset first because holders are recycled. The mine and blind branches
            // below only override them.
            gmLayout.setVisibility(View.GONE);
            delete.setVisibility(View.VISIBLE);
            report.setVisibility(View.VISIBLE);
            modify.setVisibility(View.GONE);
            reportDivider.setVisibility(View.VISIBLE);
            recommend.setVisibility(View.VISIBLE);
            disrecommend.setVisibility(View.VISIBLE);

            // On your own comment, modify replaces report and delete is kept. On others' comments,
            // delete is hidden and report is kept.
            if(itemData.isMyComment) {
                modify.setVisibility(View.VISIBLE);
                report.setVisibility(View.GONE);
            }
            else {
                delete.setVisibility(View.GONE);
            }

            // Blind overrides both cases: delete, report, modify and the divider are hidden, and
            // like/dislike are dimmed to 40% and made unclickable. The else branch restores the
            // full alpha and clickability a recycled row may have lost.
            if(itemData.isBlind) {
                delete.setVisibility(View.GONE);
                report.setVisibility(View.GONE);
                modify.setVisibility(View.GONE);
                reportDivider.setVisibility(View.GONE);
                recommend.setAlpha(0.4f);
                recommend.setClickable(false);
                disrecommend.setAlpha(0.4f);
                disrecommend.setClickable(false);

                // Context.getColor exists from API 23. Older versions use the Resources call.
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    comment.setTextColor(context.getColor(R.color.c_888888));
                }
                else {
                    comment.setTextColor(context.getResources().getColor(R.color.c_888888));
                }
            }
            else {
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    comment.setTextColor(context.getColor(R.color.c_151515));
                }
                else {
                    comment.setTextColor(context.getResources().getColor(R.color.c_151515));
                }
                recommend.setAlpha(1.0f);
                recommend.setClickable(true);
                disrecommend.setAlpha(1.0f);
                disrecommend.setClickable(true);
            }

            // The reply button's selected state mirrors the entry's isOpenReply flag.
            if(item.isOpenReply) {
                reply.setSelected(true);
            }
            else {
                reply.setSelected(false);
            }
		}
	}

    /**
     * Reply row for both types 5 and 7. Only delete, report and modify are clickable, each tagged
     * with the comment2 payload.
     */
    public class ReplyViewHolder extends BaseViewHolder {
        @BindView(R.id.comment_item_title)
        TextView title;

        @BindView(R.id.comment_item_delete)
        View delete;

        @BindView(R.id.comment_item_gm_comment_wrapper)
        View gmLayout;

        @BindView(R.id.comment_item_gm_comment)
        TextView gmComment;

        @BindView(R.id.comment_item_comment)
        TextView comment;

        @BindView(R.id.comment_item_date)
        TextView date;

        @BindView(R.id.comment_item_report_divider)
        View reportDivider;

        @BindView(R.id.comment_item_report)
        View report;

        @BindView(R.id.comment_item_modify)
        View modify;

        @BindView(R.id.comment_item_bottom_divider)
        View divider;
        View rootView;
        
        public ReplyViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;

            delete.setOnClickListener(activity);
            report.setOnClickListener(activity);
            modify.setOnClickListener(activity);
        }

		public void bindView(int position) {
            CommentItem item = items.get(position);
			com.evtavik.btvmobile.comment2.CommentItem itemData = (com.evtavik.btvmobile.comment2.CommentItem)item.data;
            delete.setTag(itemData);
			report.setTag(itemData);
			modify.setTag(itemData);
            if (activity.getRecentlyCreateNo() == itemData.commentNo || activity.getModifyCommentNo() == itemData.commentNo) {
				rootView.setBackgroundColor(activity.getResources().getColor(R.color.c_fffef7));
            }else{
                // The holder's own view type, fixed at creation, decides the color unless the row
                // is highlighted as above: type 7 is white and type 5 is c_f8f8f8.
                if(getItemViewType() == 7) {
                    rootView.setBackgroundColor(activity.getResources().getColor(R.color.c_ffffff));
                }
                else {
                    rootView.setBackgroundColor(activity.getResources().getColor(R.color.c_f8f8f8));
                }
            }

            title.setText(itemData.displayName);
            comment.setText(itemData.content);
            gmLayout.setVisibility(View.GONE);
            date.setText(itemData.insertDate);

            // On your own reply, delete and modify are shown and report is hidden. On others'
            // replies it is the reverse. The divider shows in both cases.
            if(itemData.isMyComment) {
                delete.setVisibility(View.VISIBLE);
                report.setVisibility(View.GONE);
				reportDivider.setVisibility(View.VISIBLE);
                modify.setVisibility(View.VISIBLE);
            }
            else {
                delete.setVisibility(View.GONE);
                report.setVisibility(View.VISIBLE);
				reportDivider.setVisibility(View.VISIBLE);
                modify.setVisibility(View.GONE);
            }
		}
	}

    /**
     * Clickable row for type 10. The activity receives the click and gets the row's position from
     * its tag.
     */
    public class ReplyMoreViewHolder extends BaseViewHolder {
		View rootView;
        public ReplyMoreViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            rootView.setOnClickListener(activity);
        }

		public void bindView(int position) {
			super.bindView(position);
			rootView.setTag(position);
		}
	}

    /**
     * Placeholder row for type 4. bindView stretches it to fill the RecyclerView below its first
     * child.
     */
    public class EmptyViewHolder extends BaseViewHolder {
     	View rootView;
        public EmptyViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
        }

		public void bindView(int positon) {
			super.bindView(positon);
			// Resizes only when a first child is already laid out; otherwise the layout's own
			// height stays. For example, a 1600px RecyclerView with a 400px first child makes this
			// row 1200px.
			if (recyclerView != null && recyclerView.getChildAt(0) != null) {
				View firstChild = recyclerView.getChildAt(0);
				int height = recyclerView.getHeight()-firstChild.getHeight();
				rootView.getLayoutParams().height = height;  // recyclerView의 높이 - firstChild의 높이
			}

		}
	}

    /**
     * Type 20 row with no per-item data. Its bindView only calls the base no-op.
     */
    public class BottomViewHolder extends BaseViewHolder {
        public BottomViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(int position) {
            super.bindView(position);
        }
    }


}
