/*
 * Fills the synopsis panel of a media screen (rating, release or broadcast date, director, cast
 * and summary) from detail data held by the hosting MediaActivity, and hides each section that
 * ends up empty. initLayout chooses the data source by player type: VOD, or CLIP, which has a
 * separate news layout. It turns related staff into tappable name links that call the activity's
 * doPersonLink, then registers one-shot pre-draw listeners that measure the director, cast and
 * summary once they are laid out. Any view that runs past its line limit is cut down and the
 * shared more button is shown, and the click listener flips every cut view between full and short
 * text using the shared expanded flag. onDestroyView removes listeners that have not yet run.
 */
package com.evtavik.btvmobile.ui.media.synopsis;

import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.Bind;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.server.model.StaffMember;
import com.evtavik.btvmobile.server.content.SynopsisInfo;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.ui.media.MediaActivity;
import com.evtavik.btvmobile.ui.media.detail.ClipDetailInfo;
import com.evtavik.btvmobile.util.MTVUtils;

import java.util.ArrayList;

/**
 * 컨텐츠 프래그먼트.
 */
public class SynopContentsFragment extends BaseFragment {

    @Bind(R.id.synop_contents_container)
    View mContentsContainer;
    @Bind(R.id.synop_contents_no_contents)
    TextView mNoContents;

    //layout
    @Bind(R.id.rating_container)
    View mRatingContainer;
    @Bind(R.id.release_date_container)
    View mReleaseDateContainer;
    @Bind(R.id.director_container)
    View mDirectorContainer;
    @Bind(R.id.actor_container)
    View mActorContainer;
    @Bind(R.id.summary_container)
    View mSummaryContainer;


    // 관람등급
    @Bind(R.id.synop_contents_tv_rating_value)
    TextView mRating;
    // 개봉일자
    @Bind(R.id.synop_contents_tv_release_date)
    TextView mReleaseDatePre;
    @Bind(R.id.synop_contents_tv_release_date_value)
    TextView mReleaseDate;
    // 줄거리
    @Bind(R.id.synop_contents_tv_summary)
    TextView mSummaryPre;
    @Bind(R.id.synop_contents_tv_summary_value)
    TextView mSummary;
    // 감독
    @Bind(R.id.synop_contents_tv_director)
    TextView mDirectorPre;
    @Bind(R.id.synop_contents_tv_director_value)
    TextView mDirector;
    // 출연
    @Bind(R.id.synop_contents_tv_actor)
    TextView mActorPre;
    @Bind(R.id.synop_contents_tv_actor_value)
    TextView mActor;

    @Bind(R.id.synop_contents_summary_more)
    View mSummaryMore;

    /**
     * Both are looked up inside mSummaryMore in initLayout, so they are null until that runs.
     */
    private View moreButton;
    private TextView moreText;
    /**
     * Kept so onDestroyView can unregister these listeners if the view goes away before they fire.
     */
    private ViewTreeObserver.OnPreDrawListener summaryPreDrawListener;
    private ViewTreeObserver.OnPreDrawListener directorPreDrawListener;
    private ViewTreeObserver.OnPreDrawListener actorPreDrawListener;
    /**
     * Full linked text saved by bindPersonLinks, so restoreFullText can put it back after
     * ellipsizeToLines has replaced the text with a cut copy.
     */
    private SpannableStringBuilder directorSpannable;
    private SpannableStringBuilder actorSpannable;


    // 구분자
    private String separator = ", ";

    /**
     * Line limit for the collapsed summary: 3 by default and 6 for news clips, applied both at the
     * first measure and whenever the more button collapses the summary.
     */
    int summaryMaxLines = 3;

    // 기본정보관련
    private MediaActivity mediaActivity;
    /**
     * Loaded in initLayout before bindPersonLinks runs, because bindPersonLinks compares each
     * staff job against these words.
     */
    private String directorWord;
    private String producerWord;
    /**
     * Each truncated flag is set only by a pre-draw listener that finds its view over the limit.
     * The click handler touches only views whose flag is set.
     */
    private boolean directorTruncated = false;
    private boolean actorTruncated = false;
    boolean summaryTruncated = false;
    /**
     * When true, the next more-button click shows full text. It is set true when any view is cut,
     * and every click inverts it.
     */
    boolean expanded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_synop_contents;
    }


    @Override
    protected void initViews() {
        // do nothing
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initLayout reads the bound views and the activity's detail data, so it runs here, after
        // the superclass has set up the view.
        super.onActivityCreated(savedInstanceState);
        initLayout();
    }

    /**
     * 컨텐츠 프래그먼트를 초기화 한다.
     */
    public void initLayout() {

        //개봉일
        mReleaseDateContainer.setVisibility(View.GONE);

        // Values left null here stay null for the branch that does not set them. For example, the
        // VOD path never uses tempSummary's CLIP source, and a news clip leaves rating, director
        // and actor null.
        String tempRating = null;
        String tempDirector = null;
        String tempActor = null;
        String tempSummary = null;
        ArrayList<StaffMember> tempRelatedStaffList = null;

        mediaActivity = (MediaActivity) getBaseActivity();

        // Any player type other than VOD or CLIP skips both branches, so every temp value stays
        // null and the rating falls back to rating_all.
        DataTypes.ContentType playerType = mediaActivity.getPlayerType();

        if (playerType == DataTypes.ContentType.VOD) {

            // With no detail info the method returns before the more button gets its listener,
            // leaving only the release-date container hidden.
            if (mediaActivity.getCurrentVODDetailInfo() == null) {
                return;
            }

            SynopsisInfo synopsisInfo = mediaActivity.getCurrentVODDetailInfo().synopsisInfo;

            tempRating = synopsisInfo.rating;
            tempDirector = synopsisInfo.director;
            tempActor = synopsisInfo.staff;
            tempSummary = synopsisInfo.synopsis;

            if (tempSummary == null) {
                tempSummary = "";
            }

            // Staff links are built only for VOD when this flag is set. Clips never pass a staff
            // list, so bindPersonLinks returns at once for them.
            if (synopsisInfo.isRelatedStaffList) {
                tempRelatedStaffList = synopsisInfo.relatedStaffList;
            }

            // 스포츠인경우에 분류 변경
            if (synopsisInfo.isSport) {
                mDirectorPre.setText(R.string.synop_sport_team);
                mActorPre.setText(R.string.synop_sport_player);
            }


            //MOVIE 경우 날짜가 노출, 라벨 변경
            if (synopsisInfo.typeCode == BtvCodeEnums.ServiceCategory.MOVIE) {
                String changeDate = synopsisInfo.getReleaseDateFormattedString();

                // The initial value is overwritten in both branches below, so the container ends
                // up visible only when the formatted date is non-empty.
                int visible = View.VISIBLE;
                //값이 없을경우
                if (!TextUtils.isEmpty(changeDate)) {
                    mReleaseDate.setText(changeDate);
                    visible = View.VISIBLE;
                } else {
                    visible = View.GONE;
                }
                mReleaseDateContainer.setVisibility(visible);
            }

        } else if (playerType == DataTypes.ContentType.CLIP) {

            if (mediaActivity.getCurrentCLIPDetailInfo() == null) {
                return;
            }

            ClipDetailInfo clipDetailInfo = mediaActivity.getCurrentCLIPDetailInfo();

            if (clipDetailInfo.clipInfo.story != null) {
                tempSummary = clipDetailInfo.clipInfo.story;
            } else {
                tempSummary = "";
            }


            if (clipDetailInfo.clipInfo.isNeedNewsSynopsisUi()) { // 뉴스인 경우 시놉 정보 변경

                //시놉시스 줄거리하나만보여준다
                mRatingContainer.setVisibility(View.GONE);
                mDirectorContainer.setVisibility(View.GONE);
                mActorContainer.setVisibility(View.GONE);

                // News shows only the summary, so it gets six collapsed lines instead of three.
                summaryMaxLines = 6;

                //기사
                mSummaryPre.setText(R.string.synop_article);

                //보도일
                String changeDate = clipDetailInfo.clipInfo.getBroadcastDateFormattedString();

                int visible = View.VISIBLE;
                //값이 없을경우 컨테이너 자체를 안보여준다
                if (TextUtils.isEmpty(changeDate)) {
                    visible = View.GONE;
                    mReleaseDateContainer.setVisibility(visible);

                } else { //값이 있을경우
                    visible = View.VISIBLE;
                    mReleaseDateContainer.setVisibility(visible);
                    mReleaseDatePre.setText(R.string.synop_broqadcast_date);
                    mReleaseDate.setText(changeDate);
                }

                // Three outcomes: a summary is present and shown as is; the summary is empty but a
                // date exists, so a placeholder text fills in; or both are empty, so the whole
                // contents block is replaced by the no-contents view.
                if (TextUtils.isEmpty(tempSummary)) {
                    //보도일은 있는데 컨텐츠만 없는경우가 있다
                    if (!TextUtils.isEmpty(changeDate)) {
                        tempSummary = getString(R.string.detail_no_news_contents);

                    } else { //아예 없는경우
                        mContentsContainer.setVisibility(View.GONE);
                        mSummaryMore.setVisibility(View.GONE);
                        mNoContents.setVisibility(View.VISIBLE);

                    }
                }


            } else {
                // 개봉일자 안보여 줌
                mReleaseDateContainer.setVisibility(View.GONE);
                tempRating = clipDetailInfo.clipInfo.rating;
                // A non-news clip has no director value and no staff list, so the director text
                // stays empty and its container is hidden further down.
                tempDirector = null;
                tempActor = clipDetailInfo.clipInfo.staff;


                boolean isSport = clipDetailInfo.clipInfo.sportCode != null;

                // 스포츠인경우에 분류 변경
                if (isSport) {
                    mDirectorPre.setText(R.string.synop_sport_team);
                    mActorPre.setText(R.string.synop_clip_sport_player);
                }
            }
        }

        moreButton = mSummaryMore.findViewById(R.id.synop_contents_btn_more);
        moreText = (TextView) mSummaryMore.findViewById(R.id.synop_contents_btn_more_text);
        moreButton.setOnClickListener(moreClickListener);
        // The button starts hidden. Only a pre-draw listener that finds an over-limit view turns
        // it on.
        updateMoreButton(false);

        // 관람등급
        if ("7".equalsIgnoreCase(tempRating)) {
            mRating.setText(R.string.rating_7);
        } else if ("12".equalsIgnoreCase(tempRating)) {
            mRating.setText(R.string.rating_12);
        } else if ("15".equalsIgnoreCase(tempRating)) {
            mRating.setText(R.string.rating_15);
        } else if ("19".equalsIgnoreCase(tempRating)) {
            mRating.setText(R.string.rating_eros);
        } else {
            mRating.setText(R.string.rating_all);
        }

        // 감독
        directorWord = getString(R.string.synop_director_word);
        producerWord = getString(R.string.synop_producer_word);

        // The plain director text is set first. bindPersonLinks replaces it only when it builds at
        // least one link, so the emptiness check below sees whichever text ended up in the view.
        mDirector.setText(tempDirector);
        bindPersonLinks(mDirector, tempRelatedStaffList, true);

        // 감독이 정보가 없는 경우 감독 영역은 GONE으로 처리한다.
        if (TextUtils.isEmpty(mDirector.getText())) {
            mDirectorContainer.setVisibility(View.GONE);
        }


        // 출연
        mActor.setText(tempActor);
        bindPersonLinks(mActor, tempRelatedStaffList, false);

        // 출연진에서 정보가 없는 경우 출연진 영역은 GONE으로 처리한다.
        if (TextUtils.isEmpty(mActor.getText())) {
            mActorContainer.setVisibility(View.GONE);
        }

        //set line limit
        setupLineLimits();

        // summary가 없는 경우 줄거리 영역은 GONE으로 처리한다.
        mSummary.setText(tempSummary);
        // Only a non-empty summary gets measured. Line counts are unknown until layout, so the
        // check is deferred to the first pre-draw pass.
        if (tempSummary != null && tempSummary.length() != 0) {
            summaryPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {


                @Override
                public boolean onPreDraw() {
                    // Removes itself before any check, so this listener runs at most once, even
                    // when the line count is still zero.
                    if (mSummary != null) {
                        mSummary.getViewTreeObserver().removeOnPreDrawListener(this);
                    }

                    //이미 종료되었을수 있다.
                    if (isDestroyView()) {
                        return false;
                    }

                    if (mSummary.getLineCount() == 0) {
                        return false;
                    }

                    // Example: a six-line summary with the default limit of 3 gets capped at three
                    // lines with an end ellipsis, and the more button appears.
                    if (mSummary.getLineCount() > summaryMaxLines) {
                        updateMoreButton(true);
                        mSummary.setMaxLines(summaryMaxLines);
                        mSummary.setEllipsize(TextUtils.TruncateAt.END);
                        summaryTruncated = true;
                        //more버튼활성화
                        expanded = true;
                    }

                    // Returning false cancels this frame so the next one draws with the new line
                    // limit in place.
                    return false;
                }
            };
            mSummary.getViewTreeObserver().addOnPreDrawListener(summaryPreDrawListener);

        } else {
            // 줄거리
            mSummaryPre.setVisibility(View.GONE);
            mSummary.setVisibility(View.GONE);
            mSummaryContainer.setVisibility(View.GONE);
        }

        //처음에는 자세히보기이나 펼이졌을경우 접기로 바꾸어준다.
        moreText.setText(getString(R.string.synop_story_more_open));

    }

    @Override
    public void onDestroyView() {
        // Listeners still registered because their view never reached a pre-draw pass are removed
        // here, before the superclass tears the view down.
        if (summaryPreDrawListener != null) {
            mSummary.getViewTreeObserver().removeOnPreDrawListener(summaryPreDrawListener);
        }

        if (directorPreDrawListener != null) {
            mDirector.getViewTreeObserver().removeOnPreDrawListener(directorPreDrawListener);
        }

        if (actorPreDrawListener != null) {
            mActor.getViewTreeObserver().removeOnPreDrawListener(actorPreDrawListener);
        }

        super.onDestroyView();
    }

    /**
     * Create spans with person IDs
     * create SpannableStringBuilder for spans
     * set touch listener on each TextView
     *
     * @param target TextView
     * @param staffs 관련 Staff 정보 리스트
     */
    private void bindPersonLinks(TextView target, ArrayList<StaffMember> staffs, boolean isDirector) {
        //관련 데이터를 가져온다
        //job 서치하여 링크를 추가한다.

        //empty set
        SpannableStringBuilder tempSpannableStringBuilder = new SpannableStringBuilder(new String());

        // With no staff list the target keeps whatever plain text initLayout set, and it gets no
        // touch listener or tag.
        if (staffs == null || staffs.size() == 0) {
            return;
        }

        int size = staffs.size();
        int lastSpanStart = 0;
        for (int i = 0; i < size; i++) {
            //director 와 producer 의 경우 동일 그룹으로 간주한다.
            String curJob = staffs.get(i).job;
            // Directors and producers form one group. The XOR skips entries outside the wanted
            // group: a director pass (isDirector true) skips non-director jobs, and a cast pass
            // skips directors and producers.
            boolean part1 = curJob.equalsIgnoreCase(directorWord) || curJob.equalsIgnoreCase(producerWord);
            if (part1 ^ isDirector) {
                continue;
            }

            final String name = staffs.get(i).name;
            //span 이 가리키게될 변수이다.
            final String personId = staffs.get(i).personId;

            tempSpannableStringBuilder.append(name);

            // Every name is followed by separator, so the span covers only the name. Example: for
            // Kim and Lee, Kim spans 0–3, lastSpanStart becomes 5, and Lee spans 5–8.
            tempSpannableStringBuilder.setSpan(new LinkSpan() {
                @Override
                public void onClick(View widget) {
                    MediaActivity mediaActivity = (MediaActivity) getBaseActivity();
                    mediaActivity.doPersonLink(personId);
                }
            }, lastSpanStart, lastSpanStart + name.length(), 0);

            tempSpannableStringBuilder.append(separator);

            lastSpanStart = tempSpannableStringBuilder.length();
        }

        // Empty when every entry was skipped, and then the plain text set by initLayout is left in
        // place.
        if (tempSpannableStringBuilder.length() == 0) {
            return;
        }

        // Drops the trailing separator. In the example, "Kim, Lee, " has length 10 and becomes the
        // first 8 characters; subSequence keeps the spans.
        CharSequence tempText = tempSpannableStringBuilder.subSequence(0, tempSpannableStringBuilder.length() - separator.length());

        //set spannable
        target.setText(tempText, TextView.BufferType.SPANNABLE);

        target.setOnTouchListener(linkTouchListener);
        // This tag marks the view as linked text, so ellipsizeToLines and restoreFullText cut and
        // restore by swapping text instead of using TextView's ellipsize.
        target.setTag(TextView.BufferType.SPANNABLE);

        if (isDirector) {
            directorSpannable = new SpannableStringBuilder(tempText);
        } else {
            actorSpannable = new SpannableStringBuilder(tempText);
        }
    }

    /**
     * Set max line limits for Director and Actor
     */
    private void setupLineLimits() {

        //director
        if (mDirector.getText().toString().trim().isEmpty()) {

        } else {
            directorPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {


                @Override
                public boolean onPreDraw() {

                    //이미 종료되었을수 있다.
                    if (isDestroyView()) {
                        // Early returns here leave the listener registered, so a view that has not
                        // been laid out yet (zero lines) is measured again on the next pass.
                        return false;
                    }

                    if (mDirector.getLineCount() == 0) {
                        return false;
                    }


                    // The director is limited to one line. Going over marks it truncated, shows
                    // the more button and cuts the text.
                    if (mDirector.getLineCount() > 1) {
                        directorTruncated = true;
                        expanded = true;
                        updateMoreButton(true);
                        mDirector.setMaxLines(1);
                        ellipsizeToLines(mDirector, 1);

                    }
                    mDirector.getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            };
            mDirector.getViewTreeObserver().addOnPreDrawListener(directorPreDrawListener);
        }

        //actor
        if (mActor.getText().toString().trim().isEmpty()) {

        } else {

            actorPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    //이미 종료되었을수 있다.
                    if (isDestroyView()) {
                        return false;
                    }

                    if (mActor.getLineCount() == 0) {
                        return false;
                    }

                    // The cast gets two lines, checked the same way as the director.
                    if (mActor.getLineCount() > 2) {
                        actorTruncated = true;
                        expanded = true;
                        updateMoreButton(true);
                        mActor.setMaxLines(2);

                        ellipsizeToLines(mActor, 2);

                    }
                    mActor.getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }

            };

            mActor.getViewTreeObserver().addOnPreDrawListener(actorPreDrawListener);
        }
    }

    /**
     * Add ellipsis to a TextView to maximum lines limit
     *
     * @param view     The TextView (either Director or Actor only)
     * @param maxLines The maximum line to be limited to
     */
    private void ellipsizeToLines(TextView view, int maxLines) {


        // A linked view is cut by hand so its spans survive; any other view falls back to
        // TextView's end ellipsis.
        if (view.getTag() != null && view.getTag() == TextView.BufferType.SPANNABLE) {

            int endIndex;

            // Offset just past the last character shown on the final allowed line, taken from the
            // current layout.
            endIndex = view.getLayout().getLineEnd(maxLines - 1);

            // length check
            endIndex = endIndex - '\003';

            CharSequence charSequence = view.getText().subSequence(0, endIndex);
            SpannableStringBuilder spannedText = new SpannableStringBuilder(charSequence);
            spannedText.append("...");
            view.setText(spannedText, TextView.BufferType.SPANNABLE);

        } else {
            view.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * Restore full text to the TextView
     *
     * @param view          The TextView
     * @param spannableText The SpannableStringBuilder
     */
    private void restoreFullText(TextView view, SpannableStringBuilder spannableText) {
        // Puts back the full linked copy saved by bindPersonLinks; a plain view just loses its
        // ellipsis.
        if (view.getTag() != null && view.getTag() == TextView.BufferType.SPANNABLE) {
            view.setText(spannableText, TextView.BufferType.SPANNABLE);
        } else {
            view.setEllipsize(null);
        }
    }

    private View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Guard for the one button this listener is attached to.
            if (v != moreButton) {
                //more버튼이 아닌경우 처리안함
                return;
            }

            //more button click
            if (directorTruncated) {
                // When expanded is true, each truncated view gets its full text and a 500-line
                // cap; otherwise it is cut back to its limit: 1 line for the director, 2 for the
                // cast, summaryMaxLines for the summary.
                if (expanded) {
                    restoreFullText(mDirector, directorSpannable);
                    mDirector.setMaxLines(500);
                } else {
                    ellipsizeToLines(mDirector, 1);
                    mDirector.setMaxLines(1);
                }
            }

            if (actorTruncated) {
                if (expanded) {
                    restoreFullText(mActor, actorSpannable);
                    mActor.setMaxLines(500);
                } else {
                    ellipsizeToLines(mActor, 2);
                    mActor.setMaxLines(2);
                }
            }

            if (summaryTruncated) {
                if (expanded) {
                    mSummary.setEllipsize(null);
                    mSummary.setMaxLines(500);
                } else {
                    mSummary.setEllipsize(TextUtils.TruncateAt.END);
                    mSummary.setMaxLines(summaryMaxLines);
                }
            }

            // Inverted after acting, so the label and selected state below describe what the next
            // click will do.
            expanded = !expanded;

            moreText.setText(expanded ? getString(R.string.synop_story_more_open) : getString(R.string.synop_story_more_close));
            moreButton.setSelected(!expanded);
        }
    };

    private View.OnTouchListener linkTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            TextView widget = (TextView) v;

            Object text = widget.getText();
            if (text instanceof Spanned) {
                Spanned buffer = (Spanned) text;

                int action = event.getAction();

                // DOWN over a link returns true, so the view keeps receiving the gesture, and the
                // span's onClick fires only on UP.
                if (action == MotionEvent.ACTION_UP ||
                        action == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    // Converts the touch point into text-layout coordinates by removing padding
                    // and adding scroll, then finds the character offset under it.
                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();

                    x += widget.getScrollX();
                    y += widget.getScrollY();

                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);

                    // Taps that miss every link return false, leaving the touch to normal TextView
                    // handling.
                    ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);

                    if (spans.length != 0) {
                        if (action == MotionEvent.ACTION_UP) {
                            spans[0].onClick(widget);
                        }
                        return true;
                    }
                }
            }
            return false;
        }
    };

    /**
     * Extended anonymously by bindPersonLinks for each name, so a click calls doPersonLink with
     * that name's person ID.
     */
    abstract class LinkSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws links in c_151515 with an underline instead of the default link colour.
            ds.setColor(getContext().getResources().getColor(R.color.c_151515));
            ds.linkColor = getContext().getResources().getColor(R.color.c_151515);
            ds.setUnderlineText(true);
        }
    }

    private void updateMoreButton(boolean visible) {
        // Showing the button switches the container to 5dp top and bottom padding; hiding it
        // leaves only 17dp top padding.
        if (visible) {

            mSummaryMore.setPadding(0, MTVUtils.changeDP2Pixel(getContext(), 5), 0, MTVUtils.changeDP2Pixel(getContext(), 5));

            moreButton.setVisibility(View.VISIBLE);

        } else {

            mSummaryMore.setPadding(0, MTVUtils.changeDP2Pixel(getContext(), 17), 0, 0);

            moreButton.setVisibility(View.GONE);
        }
    }
}
