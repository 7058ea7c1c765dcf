/*
 * Feeds a RecyclerView showing one comment thread: a header row with sort buttons, a my/all toggle
 * and a comment box, plus comment rows, reply rows, reply input rows, more-replies rows, an
 * empty-state filler and a footer. getItemViewType hands each row's type to onCreateViewHolder,
 * which inflates the layout and holder for it. onBindViewHolder then lets that holder read its own
 * data object from the shared items list. Views are bound through ButterKnife in the
 * BaseViewHolder constructor. The activity itself is the click and long-click listener, so views
 * carry tags (positions, comment data or the list row) that let it tell rows apart. The two input
 * holders keep draft text in their state objects and cap it at 400 characters.
 */
package com.evtavik.btvmobile.ui.media.synopsis.adapter;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.comment.CommentListActivity;
import com.evtavik.btvmobile.ui.comment.CommentInputState;
import com.evtavik.btvmobile.ui.comment.CommentItem;
import com.evtavik.btvmobile.ui.comment.ReplyInputState;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.MTVUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Adapter for the comment list. Each CommentItem's type picks the row layout and holder. Its
 * data field must hold the class that holder casts to: CommentInputState, Comment or
 * ReplyInputState.
 */
public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.BaseViewHolder> {

    /**
     * Serves as the click and long-click listener for the interactive views. It also supplies
     * keyboard display, the numbers of the just-created and just-modified comments, and the
     * resources used while binding.
     */
    private CommentListActivity activity;

    private LayoutInflater inflater = null;

    /**
     * The same object as activity, held as a Context for string, color and dp lookups.
     */
    private Context context;

    /**
     * Shared with the caller, not copied. The adapter reads row types and data from this list and
     * writes draft text back into its input state objects, so list changes made by the caller must
     * be followed by the matching RecyclerView notify call.
     */
    private ArrayList<CommentItem> items;

    /**
     * Used only by EmptyViewHolder to size the empty row; if it is null, that row keeps its layout
     * height.
     */
    private RecyclerView recyclerView;

    public CommentListAdapter(CommentListActivity act, ArrayList<CommentItem> items, RecyclerView recyclerView) {
        this.activity = act;
        this.context = this.activity;
        // The inflater comes from the activity's system service and is reused for every row
        // created.
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.recyclerView = recyclerView;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View v = null;

        // Maps row types to layouts; types 5 and 7 share the reply layout and holder, and
        // ReplyViewHolder tells them apart later through getItemViewType.
        switch (viewType) {
            case 1 :
                v = inflater.inflate(R.layout.layout_comment_input_item, parent, false);
                holder = new CommentInputViewHolder(v);
                break;

            case 2 :
                v = inflater.inflate(R.layout.layout_comment_item, parent, false);
                holder = new CommentViewHolder(v);
                break;

            case 6:
                v = inflater.inflate(R.layout.layout_comment_reply_input_item, parent, false);
                holder = new ReplyInputViewHolder(v);
                break;

            case 4:
                v = inflater.inflate(R.layout.layout_comment_empty_item, parent, false);
                holder = new EmptyViewHolder(v);
                break;

            case 5:
            case 7:
                v = inflater.inflate(R.layout.layout_comment_reply_item, parent, false);
                holder = new ReplyViewHolder(v);
                break;

            case 10:
                v = inflater.inflate(R.layout.layout_comment_reply_more, parent, false);
                holder = new ReplyMoreViewHolder(v);
                break;

            case 20:
                v = inflater.inflate(R.layout.layout_comment_bottom, parent, false);
                holder = new BottomViewHolder(v);
                break;

            default: break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Binding is delegated, so each holder casts items.get(position).data to the class it
        // expects. A row whose type and data class disagree fails here with a ClassCastException.
        holder.bindView(position);
    }

    @Override
    public int getItemViewType(int position) {
       // The row's own type code decides which holder RecyclerView creates for it or reuses for
       // it.
       return items.get(position).type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Runs ButterKnife.bind in its constructor, before any subclass field initializer. Bound
     * fields must have no initializer of their own, or it would overwrite the bound view. Subclass
     * constructors can use bound fields right after super(v).
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * No-op default; holders with nothing to show per position inherit it or call it.
         */
        public void bindView(int position) {}

    }

    /**
     * Header row backed by a CommentInputState: the comment box with its counter, the recent and
     * recommend sort buttons, the my/all toggle and the inquiry button.
     */
    public class CommentInputViewHolder extends BaseViewHolder{

        @Bind(R.id.comment_input_layout)
        View mInputLyaout;

        @Bind(R.id.comment_input_my_name)
        TextView mUserName;

        @Bind(R.id.comment_input_nick_reg)
        View mRegNickName;

        @Bind(R.id.comment_input)
        EditText mInputText;

        @Bind(R.id.comment_input_hint)
        View mInputHint;

        @Bind(R.id.comment_input_fake_layout)
        View mInputFake;

        @Bind(R.id.comment_input_count)
        TextView mInputCount;

        @Bind(R.id.comment_btn_input)
        View mInputBtn;

        @Bind(R.id.comment_btn_recently_order)
        View mBtnRecently;

        @Bind(R.id.comment_ic_recently_order)
        View mIconRecently;

        @Bind(R.id.comment_tv_recently_order)
        TextView mTvRecently;

        @Bind(R.id.comment_btn_recommend_order)
        View mBtnRecommend;

        @Bind(R.id.comment_ic_recommend_order)
        View mIconRecommend;

        @Bind(R.id.comment_tv_recommend_order)
        TextView mTvRecommend;

        @Bind(R.id.comment_btn_my_entire_toggle)
        TextView mMyEntireToggle;

        @Bind(R.id.comment_btn_one_to_one)
        View mInquiry;

        @Bind(R.id.comment_middle_divider)
        View mMiddleDivider;


        /**
         * The row's root view, recolored in bindView depending on whether real rows follow the
         * header.
         */
        View rootView;

        public CommentInputViewHolder(View v) {
            super(v);
            rootView = v;
            // The textWatcher field is already set here, because instance initializers run right
            // after super(v) returns and before this constructor's body.
            mInputText.addTextChangedListener(textWatcher);
            mInputText.setRawInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

            // Shows the count for whatever text the inflated box holds before any row is bound;
            // the watcher or bindView updates it later.
            updateCount(mInputText.getText().toString());

            mRegNickName.setOnClickListener(activity);
            mInputFake.setOnClickListener(activity);
            mInputBtn.setOnClickListener(activity);
            mInputText.setOnClickListener(activity);
            mBtnRecently.setOnClickListener(activity);
            mBtnRecommend.setOnClickListener(activity);
            mMyEntireToggle.setOnClickListener(activity);
            mInquiry.setOnClickListener(activity);

            // Moves the cursor to the end and asks the activity for the keyboard whenever the box
            // gains focus; for example, focusing a 25-character draft puts the cursor at offset
            // 25.
            mInputText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus) {
                        int position = ((EditText)v).length();
                        ((EditText) v).setSelection(position);
                        activity.showKeyborad(v);
                    }
                }
            });

            mInputText.setOnLongClickListener(activity);
        }

        @Override
        public void bindView(int position) {
            CommentInputState headerData = (CommentInputState) items.get(position).data;
            // The background is white when a second row exists and is not the empty filler (type
            // 4); otherwise it is transparent. For items [header, empty], or a header alone, the
            // header stays transparent.
            if(items.size() >= 2 && items.get(1).type != 4) {
                rootView.setBackgroundColor(activity.getResources().getColor(R.color.c_ffffff));
            } else {
                rootView.setBackgroundColor(activity.getResources().getColor(R.color.tran_color));
            }

            //리스트 필터 셋팅
            bindOrder(headerData.isRecentlyOrder);

            // 나의
            bindMyToggle(headerData.isMyComment);

            // The position tag must be set before the setText below, because setText fires the
            // text watcher, which uses this tag to pick the state that receives the text. A stale
            // tag would copy this row's draft into another row's state.
            mInputText.setTag(position);
            // Hands the state the EditText that currently shows this row; the reference is
            // refreshed on each bind because holders are reused.
            headerData.inputView = (mInputText);
            if(headerData.isOpenInput) {
                showInputLayout();

                // 닉네임 표시
                bindNickName();

                // 텍스트 셋팅
                mInputText.setText(headerData.inputText);
                // Shows the count of the restored draft; for example, a 120-character draft shows
                // 120/400.
                updateCount(headerData.inputText);
            }else{
                hideInputLayout();
            }

            if(headerData.isEntryOpenInput) {
                // One-shot flag: it is cleared before the keyboard is requested, so later binds of
                // the same row, such as after scrolling, do not open the keyboard again.
                headerData.isEntryOpenInput = false;
                activity.showKeyborad(mInputText);
            }

            // List가 empty일 때
            if(headerData.isEmpty){
                mBtnRecently.setVisibility(View.GONE);
                mBtnRecommend.setVisibility(View.GONE);

                //나의 댓글의 경우 전체보기 버튼을 보여주어야 함
                if(!headerData.isMyComment) {
                    mMyEntireToggle.setVisibility(View.GONE);
                }
                else{
                    mMyEntireToggle.setVisibility(View.VISIBLE);
                }

                mMiddleDivider.setVisibility(View.GONE);
            }else{
                mBtnRecently.setVisibility(View.VISIBLE);
                mBtnRecommend.setVisibility(View.VISIBLE);
                mMiddleDivider.setVisibility(View.VISIBLE);
                // When rows are present, the my/all toggle depends only on login state, not on
                // isMyComment.
                if(Btvmobile.getIsLogin()) {
                    mMyEntireToggle.setVisibility(View.VISIBLE);
                }else{
                    mMyEntireToggle.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Does nothing without login info. A registered nickname is shown with the register link
         * hidden. Otherwise the phone number (for email logins) or the user id is shown instead,
         * and the register link appears.
         */
        private void bindNickName(){
            if(Btvmobile.getESSLoginInfo() != null) {
                String nick;
                if (Btvmobile.getESSLoginInfo().isNickNm) {
                    nick = Btvmobile.getESSLoginInfo().nickNm;
                    mRegNickName.setVisibility(View.GONE);
                } else {
                    if(Btvmobile.getESSLoginInfo().eLogin_Type == BtvCodeEnums.LoginType.EMAIL){
                        nick = Btvmobile.getPhoneNumer();
                    }else {
                        nick = Btvmobile.getESSLoginInfo().userId;
                    }
                    mRegNickName.setVisibility(View.VISIBLE);
                }

                mUserName.setText(nick);
            }
        }

        /**
         * Highlights the active sort: its icon shows and its label turns dark and bold, while the
         * other option's icon hides and its label turns grey with normal weight. Both sides are
         * set each time, since a reused holder may still show the previous order.
         */
        private void bindOrder(boolean isRecentOrder){
            if(isRecentOrder){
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

        private void bindMyToggle(boolean isMyComment){
            if(isMyComment){
                mMyEntireToggle.setText(context.getString(R.string.comment_entire));
            }else{
                mMyEntireToggle.setText(context.getString(R.string.comment_my_kor));
            }
        }

        /**
         * An open box shows the input area and counter and hides the placeholder hint;
         * hideInputLayout does the exact reverse.
         */
        private void showInputLayout(){
            mInputLyaout.setVisibility(View.VISIBLE);
            mInputHint.setVisibility(View.GONE);
            mInputCount.setVisibility(View.VISIBLE);
        }

        private void hideInputLayout(){
            mInputLyaout.setVisibility(View.GONE);
            mInputHint.setVisibility(View.VISIBLE);
            mInputCount.setVisibility(View.GONE);
        }

        private void updateCount(String text){
            // The counter label uses the fixed 400 limit; for example, 37 characters gives 37/400.
            mInputCount.setText(text.length() + "/400");
        }

        /**
         * Enforces the 400-character cap and mirrors each edit into the row's CommentInputState.
         */
        private TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = mInputText.getText().toString();
                // Over the cap, the box reverts to the saved draft once the row is bound, or is
                // cut to the first 400 characters before that. The cursor then moves to the end
                // and a limit popup appears. For example, pasting into a saved 390-character draft
                // to reach 410 restores those 390 characters. The setText re-enters this watcher,
                // and with text at or under 400 that nested call only updates the count and the
                // state.
                if(text.length() > 400){
                    if(mInputText.getTag() instanceof Integer){
                        text = ((CommentInputState)items.get((int) mInputText.getTag()).data).inputText;
                    }else{
                        text = text.substring(0, 400);
                    }
                    mInputText.setText(text);
                    mInputText.setSelection(text.length());
                    PopupHelper.with(activity).CONFIRM(String.format(activity.getString(R.string.comment_input_limit), 400));
                }
                // 개수
                updateCount(text);

                // Before the first bindView there is no position tag, so nothing is saved into the
                // list.
                if(mInputText.getTag() instanceof Integer) {
                    // 텍스트 저장
                    ((CommentInputState) items.get((int) mInputText.getTag()).data).inputText = text;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        };
    }

    /**
     * Top-level comment row backed by a comment data object. It shows author, text, date, reply
     * and recommend counts, and the actions allowed for that comment.
     */
    public class CommentViewHolder extends BaseViewHolder{

        @Bind(R.id.comment_item_title)
        TextView title;

        @Bind(R.id.comment_item_delete)
        View delete;

        @Bind(R.id.comment_item_gm_comment_wrapper)
        View gmLayout;

        @Bind(R.id.comment_item_gm_comment)
        TextView gmComment;

        @Bind(R.id.comment_item_recommend_flag)
        View recommendFlag;

        @Bind(R.id.comment_item_comment)
        TextView comment;

        @Bind(R.id.comment_item_date)
        TextView date;

        @Bind(R.id.comment_item_reply)
        TextView reply;

        @Bind(R.id.comment_item_report)
        View report;

        @Bind(R.id.comment_item_modify)
        View modify;

        @Bind(R.id.comment_item_recommend)
        View recommend;

        @Bind(R.id.comment_item_recommend_cnt)
        TextView recommandTotal;

        @Bind(R.id.comment_item_report_divider)
        View reportDivider;

        @Bind(R.id.comment_item_bottom_divider)
        View divider;

        View rootView;

        public CommentViewHolder(View v) {
            super(v);

            rootView = v;
            // The activity tells these clicks apart by the tags bindView sets on each view.
            delete.setOnClickListener(activity);
            reply.setOnClickListener(activity);
            report.setOnClickListener(activity);
            modify.setOnClickListener(activity);
            recommend.setOnClickListener(activity);
        }

        @Override
        public void bindView(int position) {
            CommentItem viewItem = items.get(position);

            com.evtavik.btvmobile.comment2.CommentItem commentData = (com.evtavik.btvmobile.comment2.CommentItem) viewItem.data;

            // delete, report, modify and recommend carry the comment data, while reply carries the
            // whole list row, so the reply click also gets the row with its isOpenReply flag.
            delete.setTag(commentData);
            reply.setTag(viewItem);
            report.setTag(commentData);
            modify.setTag(commentData);
            recommend.setTag(commentData);

            // A row whose number matches the comment the activity reports as just created or just
            // modified gets the c_fffef7 highlight; all other rows are reset to white.
            if (activity.getRecentlyCreateNo() == commentData.commentNo || activity
                    .getModifyCommentNo() == commentData.commentNo) {
                rootView.setBackgroundColor(
                        activity.getResources().getColor(R.color.c_fffef7));
            } else {
                rootView.setBackgroundColor(
                        activity.getResources().getColor(R.color.c_ffffff));
            }

            title.setText(commentData.displayName);
            comment.setText(commentData.content);
            date.setText(commentData.insertDate);
            String replyCount = String.valueOf(commentData.replyCount);
            // Reply counts above 999 show as 999+. Smaller counts are formatted with grouping,
            // which at that size never adds a separator; for example, 42 shows as 42 after the
            // reply prefix.
            if(commentData.replyCount > 999){
                replyCount = "999+";
            }else {

                DecimalFormat decimalFormat = new DecimalFormat("#,###");
                replyCount = decimalFormat.format(commentData.replyCount);
            }
            String replyText = "답글 " + replyCount;
            reply.setText(replyText);

            String recomm = String.valueOf(commentData.likeCount);
            // Like counts above 9999 show as 9,999+. Lower counts get locale grouping; for
            // example, 1234 becomes 1,234 where the locale groups with commas.
            if(commentData.likeCount > 9999){
                recomm = "9,999+";
            }else {

                DecimalFormat decimalFormat = new DecimalFormat("#,###");
                recomm = decimalFormat.format(commentData.likeCount);
            }
            recommandTotal.setText(recomm);

            if(commentData.isRecommend) {
                recommendFlag.setVisibility(View.VISIBLE);
                // The text set above is replaced by an indented copy from
                // MTVUtils.addIndentString, with the indent given as 34dp converted to pixels.
                int left = MTVUtils.changeDP2Pixel(context, 34);
                comment.setText(MTVUtils.addIndentString(commentData.content, left));
            }else {
                recommendFlag.setVisibility(View.GONE);
            }

            if(commentData.isLike){
                recommend.setSelected(true);
            } else {
                recommend.setSelected(false);
            }

            // Action visibility is reset to defaults on every bind before the per-comment rules
            // below; otherwise a reused holder would keep the previous row's state.
            gmLayout.setVisibility(View.GONE);

            delete.setVisibility(View.VISIBLE);
            report.setVisibility(View.VISIBLE);
            modify.setVisibility(View.GONE);
            reportDivider.setVisibility(View.VISIBLE);
            recommend.setVisibility(View.VISIBLE);

            // On one's own comments, modify replaces report and delete stays. Other comments lose
            // delete; for example, someone else's normal comment shows report and recommend only.
            if(commentData.isMyComment){
                modify.setVisibility(View.VISIBLE);
                report.setVisibility(View.GONE);
            }else {
                delete.setVisibility(View.GONE);
            }
            // Blinded comments override the rules above. Delete, report, modify and the report
            // divider hide, recommend stays visible but is dimmed to 0.4 and made unclickable, and
            // the text turns grey. The else branch restores opacity, clickability and dark text,
            // which a reused holder needs.
            if(commentData.isBlind){
                delete.setVisibility(View.GONE);
                report.setVisibility(View.GONE);
                modify.setVisibility(View.GONE);
                reportDivider.setVisibility(View.GONE);
                recommend.setAlpha(0.4f);
                recommend.setClickable(false);
                // Context.getColor exists from API 23 (M); older devices use the Resources call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    comment.setTextColor(context.getColor(R.color.c_888888));
                }else{
                    comment.setTextColor(context.getResources().getColor(R.color.c_888888));
                }
            }else{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    comment.setTextColor(context.getColor(R.color.c_151515));
                }else{
                    comment.setTextColor(context.getResources().getColor(R.color.c_151515));
                }
                recommend.setAlpha(1.0f);
                recommend.setClickable(true);
            }

            if(viewItem.isOpenReply) {
                reply.setSelected(true);
            } else {
                reply.setSelected(false);
            }
        }
    }

    /**
     * Empty-state filler; bindView stretches it to cover the list area below the first laid-out
     * row.
     */
    public class EmptyViewHolder extends BaseViewHolder{

        View rootView;

        public EmptyViewHolder(View v) {
            super(v);
            rootView = v;
        }

        @Override
        public void bindView(int position) {
            super.bindView(position);

            // Needs a laid-out first child; without one, the row keeps its layout height. For
            // example, a 1200px list whose first child is 300px tall gives this row 900px.
            if(recyclerView != null
                    && recyclerView.getChildAt(0) != null){
                View firstItem = recyclerView.getChildAt(0);
                int itemHeight = firstItem.getHeight();
                int recyclerHeight = recyclerView.getHeight();

                // fill the space left below the first item
                int height = recyclerHeight - itemHeight;
                // Writes the height straight into the view's existing layout params instead of
                // setting new params.
                rootView.getLayoutParams().height = height;
            }
        }
    }

    /**
     * Inline reply box backed by a ReplyInputState. Its close control, fake field and send button
     * report clicks to the activity, and bindView tags them with this row's position.
     */
    public class ReplyInputViewHolder extends BaseViewHolder {

        @Bind(R.id.comment_input_layout)
        View inputLayout;

        @Bind(R.id.comment_input_my_name)
        TextView user;

        @Bind(R.id.comment_input_nick_reg)
        View nickLayout;

        @Bind(R.id.comment_reply_input)
        EditText inputEditText;

        @Bind(R.id.comment_reply_input_hint)
        View inputHint;

        @Bind(R.id.comment_reply_input_fake_layout)
        View inputFakeLayout;

        @Bind(R.id.comment_reply_input_count)
        TextView inputCount;

        @Bind(R.id.comment_reply_btn_input)
        View btnInput;

        @Bind(R.id.comment_reply_close_layout)
        View closeLayout;

        public ReplyInputViewHolder(View v) {
            super(v);

            // closeLayout holds a text and a button under the synop_contents_btn_more ids. They
            // are relabeled as a close control once here, since the label does not change per row.
            TextView text = (TextView) closeLayout.findViewById(R.id.synop_contents_btn_more_text);
            View close = closeLayout.findViewById(R.id.synop_contents_btn_more);
            text.setText(context.getString(R.string.comment_reply_close));
            // tag the activity's click handler reads as "close reply input"
            close.setTag(11);
            close.setOnClickListener(activity);
            close.setSelected(true);
            inputEditText.setRawInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            inputEditText.addTextChangedListener(textWatcher);

            nickLayout.setOnClickListener(activity);
            inputEditText.setOnClickListener(activity);
            inputFakeLayout.setOnClickListener(activity);
            btnInput.setOnClickListener(activity);

            inputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus) {
                        int position = inputEditText.length();
                        inputEditText.setSelection(position);
                        activity.showKeyborad(v);
                    }
                }
            });

            inputEditText.setOnLongClickListener(activity);
        }

        @Override
        public void bindView(int position) {
            CommentItem viewItem = items.get(position);
            ReplyInputState replyInputData = (ReplyInputState) (viewItem.data);
            // Points the row's state at this holder's EditText, refreshed on each bind.
            replyInputData.inputView = (inputEditText);
            // The tags on the close area, fake field, send button and EditText hold the position.
            // The EditText tag must be set before setText, so the watcher saves into this row's
            // state and not the row the holder showed before.
            closeLayout.setTag(position);
            inputFakeLayout.setTag(position);
            btnInput.setTag(position);
            inputEditText.setTag(position);

            // The draft is restored on every bind, open or closed, so it survives scrolling.
            inputEditText.setText(replyInputData.inputText);

            // When open, the author name follows the same rules as the header: the nickname if
            // set, otherwise the phone number for email logins or the user id, with the register
            // link shown in those two cases.
            if (replyInputData.isOpenInput) {
                String nick;
                if (Btvmobile.getESSLoginInfo() != null) {
                    if (Btvmobile.getESSLoginInfo().isNickNm) {
                        nick = Btvmobile.getESSLoginInfo().nickNm;
                        nickLayout.setVisibility(View.GONE);
                    } else {
                        if(Btvmobile.getESSLoginInfo().eLogin_Type == BtvCodeEnums.LoginType.EMAIL){
                            nick = Btvmobile.getPhoneNumer();
                        }else {
                            nick = Btvmobile.getESSLoginInfo().userId;
                        }
                        nickLayout.setVisibility(View.VISIBLE);
                    }
                    user.setText(nick);
                }
                inputLayout.setVisibility(View.VISIBLE);
                inputHint.setVisibility(View.GONE);
                inputCount.setVisibility(View.VISIBLE);
            }else{
                inputLayout.setVisibility(View.GONE);
                inputHint.setVisibility(View.VISIBLE);
                inputCount.setVisibility(View.GONE);
            }
        }

        /**
         * Applies the same 400-character cap and draft saving as the header watcher.
         */
        private TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = inputEditText.getText().toString();
                if(text.length() > 400){
                    if(inputEditText.getTag() instanceof Integer){
                        text = ((ReplyInputState)items.get((int) inputEditText.getTag()).data).inputText;
                    }else{
                        text = text.substring(0, 400);
                    }
                    inputEditText.setText(text);
                    inputEditText.setSelection(text.length());
                    PopupHelper.with(activity).CONFIRM(String.format(activity.getString(R.string.comment_input_limit), 400));
                }
                updateCount(text);

                // The save also requires the tag to fall inside the list; for example, tag 5 is
                // skipped when items holds 5 rows.
                if(inputEditText.getTag() instanceof Integer && (Integer)inputEditText.getTag() < items.size()) {
                    ((ReplyInputState) items.get((int) inputEditText.getTag()).data).inputText = text;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        private void updateCount(String text) {
            inputCount.setText(text.length() + "/400");
        }
    }

    /**
     * Reply row for types 5 and 7, with delete, report and modify actions but no recommend or
     * reply controls.
     */
    public class ReplyViewHolder extends BaseViewHolder{

        @Bind(R.id.comment_item_title)
        TextView title;

        @Bind(R.id.comment_item_delete)
        View delete;

        @Bind(R.id.comment_item_gm_comment_wrapper)
        View gmLayout;

        @Bind(R.id.comment_item_gm_comment)
        TextView gmComment;

        @Bind(R.id.comment_item_comment)
        TextView comment;

        @Bind(R.id.comment_item_date)
        TextView date;

        @Bind(R.id.comment_item_report)
        View report;

        @Bind(R.id.comment_item_modify)
        View modify;

        @Bind(R.id.comment_item_report_divider)
        View reportDivider;

        @Bind(R.id.comment_item_bottom_divider)
        View divider;

        View rootView;

        public ReplyViewHolder(View v) {
            super(v);
            rootView = v;
            delete.setOnClickListener(activity);
            report.setOnClickListener(activity);
            modify.setOnClickListener(activity);
        }

        @Override
        public void bindView(int position) {
            com.evtavik.btvmobile.comment2.CommentItem commentData = (com.evtavik.btvmobile.comment2.CommentItem) items.get(position).data;
            delete.setTag(commentData);
            report.setTag(commentData);
            modify.setTag(commentData);

            // Just-created or just-modified replies get the c_fffef7 highlight. Otherwise type 7
            // rows are white and type 5 rows are c_f8f8f8. getItemViewType is the type this holder
            // was created for, and RecyclerView reuses a holder only for rows of that type.
            if (activity.getRecentlyCreateNo() == commentData.commentNo || activity
                    .getModifyCommentNo() == commentData.commentNo) {
                rootView.setBackgroundColor(
                        activity.getResources().getColor(R.color.c_fffef7));
            } else {
                if(getItemViewType() == 7) {
                    rootView.setBackgroundColor(
                            activity.getResources().getColor(R.color.c_ffffff));
                }else {

                    rootView.setBackgroundColor(
                            activity.getResources().getColor(R.color.c_f8f8f8));
                }
            }

            title.setText(commentData.displayName);
            comment.setText(commentData.content);
            date.setText(commentData.insertDate);

            gmLayout.setVisibility(View.GONE);

            // The defaults fit someone else's reply: report with its divider, no delete or modify.
            // One's own replies swap report for delete and modify.
            delete.setVisibility(View.GONE);
            report.setVisibility(View.VISIBLE);
            reportDivider.setVisibility(View.VISIBLE);
            modify.setVisibility(View.GONE);

            if(commentData.isMyComment){
                delete.setVisibility(View.VISIBLE);
                report.setVisibility(View.GONE);
                reportDivider.setVisibility(View.VISIBLE);
                modify.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row that leads to more replies; the whole row is the click target.
     */
    public class ReplyMoreViewHolder extends BaseViewHolder{

        View rootView;

        public ReplyMoreViewHolder(View v) {
            super(v);
            rootView = v;
            rootView.setOnClickListener(activity);
        }

        @Override
        public void bindView(int position) {
            super.bindView(position);
            // The position tag lets the activity find which more-replies row was tapped.
            rootView.setTag(position);
        }
    }

    /**
     * Footer row with no per-position content.
     */
    public class BottomViewHolder extends BaseViewHolder{

        public BottomViewHolder(View v) {
            super(v);
        }

        @Override
        public void bindView(int position) {
            super.bindView(position);
        }
    }
}
