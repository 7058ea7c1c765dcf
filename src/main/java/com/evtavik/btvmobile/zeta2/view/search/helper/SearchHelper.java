/*
 * Provides the search screen's helpers, reached through a lazily created singleton that keeps the
 * first Context it is given for string resources and dp-to-pixel conversion. It highlights keyword
 * matches in result titles, including matches of Korean initial-consonant keywords, and wraps
 * titles by hand so that the match highlight, an ellipsis and a first-line indent share one
 * SpannableString. It flattens a search response into category headers, each followed by its
 * ContentItems, and it builds and reorders the six result tabs. It also sizes those tabs to the
 * screen width and maps server codes to app enums or strings.
 */
package com.evtavik.btvmobile.zeta2.view.search.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.widget.TextViewCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.Content;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.ResponseNSCSS_204;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.ResponseNSCSS_204.Category;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.search.model.ContentItem;

import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 검색 화면에서 사용하는 Helper
 */
public class SearchHelper {


    /**
     * First and last precomposed Hangul syllables in Unicode; isHangul uses this inclusive range
     * to decide which chars toChosung may convert.
     */
    private final char hangulFirst = '\uAC00';
    private final char hangulLast = '\uD7A3';
    private final char latinLimit = 0x024C;
    /**
     * The 19 Hangul initial consonants as compatibility jamo, in Unicode syllable order, so a
     * syllable's initial index selects its entry directly.
     */
    private final char chosungs[] = {
            '\u3131', '\u3132', '\u3134',
            '\u3137', '\u3138', '\u3139', '\u3141', '\u3142', '\u3143',
            '\u3145', '\u3146', '\u3147', '\u3148', '\u3149', '\u314a',
            '\u314b', '\u314c', '\u314d', '\u314e'};
    /**
     * Orders categories by idx as text through the default-locale Collator, not by numeric value,
     * which is enough for the single-digit idx values that getDefaultResultCategoryList assigns.
     */
    public Comparator<ResponseNSCSS_204.Category> categoryIdxComparator = new Comparator<ResponseNSCSS_204.Category>() {
        private Collator collator = Collator.getInstance();

        @Override
        public int compare(ResponseNSCSS_204.Category arg0, ResponseNSCSS_204.Category arg1) {
            return collator.compare(arg0.idx, arg1.idx);
        }
    };
    /**
     * Orders categories by count, largest first; an empty count counts as 0, and a non-numeric
     * count makes Integer.parseInt throw. For counts "12" and "3" it returns -1, so the 12 sorts
     * ahead.
     */
    public Comparator<ResponseNSCSS_204.Category> categoryCountComparator = new Comparator<ResponseNSCSS_204.Category>() {

        @Override
        public int compare(ResponseNSCSS_204.Category arg0, ResponseNSCSS_204.Category arg1) {
            int returnValue = 0;

            int org = TextUtils.isEmpty(arg0.count) ? 0 : Integer.parseInt(arg0.count);
            int dest = TextUtils.isEmpty(arg1.count) ? 0 : Integer.parseInt(arg1.count);
            if (org > dest) {
                returnValue = -1;
            } else if (org < dest) {
                returnValue = 1;
            }

            return returnValue;
        }
    };
    /**
     * Set once by the constructor; changeTabMenuWidth, setTabIndicatorWidth and
     * getDefaultResultCategoryList need it to be non-null.
     */
    public Context mContext = null;
    public static SearchHelper instance = null;

    /**
     * 인스턴스 리턴
     *
     * @return SearchHelper 객체
     */
    public static SearchHelper getInstance() {
        // Returns null until getInstance(Context) has created the instance.
        return instance;
    }

    public static SearchHelper getInstance(Context context) {
        // Only the first call creates the instance, so any Context passed later is ignored and the
        // first one stays in mContext.
        if (instance == null) {
            synchronized (SearchHelper.class) {
                if (instance == null) {
                    instance = new SearchHelper(context);
                }
            }
        }

        return instance;
    }

    private SearchHelper(Context context) {
        mContext = context;
    }

    /**
     * Audio 리스트 체크
     *
     * @param channelId
     * @return
     */
    public boolean checkAudioChannel(String channelId) {

        // True only when the EPG cache has a channel for this id and its genre code is the string
        // "800"; an unknown id gives false.
        LiveChannel tmpChannel = EPGManager.getInstance().getLiveChannel(channelId);
        return (null != tmpChannel && "800".equals(tmpChannel.genreCd));
    }


    /**
     * 연령코드 convert
     *
     * @param ratingCode
     * @return
     */
    public BtvCodeEnums.RatingType covertRatingCode(String ratingCode) {

        // A null code and any value other than "12", "15" or "19" both map to ALL.
        if (ratingCode == null) {
            return BtvCodeEnums.RatingType.ALL;
        }

        if (ratingCode.equalsIgnoreCase("12")) {
            return BtvCodeEnums.RatingType.AGE12;
        } else if (ratingCode.equalsIgnoreCase("15")) {
            return BtvCodeEnums.RatingType.AGE15;
        } else if (ratingCode.equalsIgnoreCase("19")) {
            return BtvCodeEnums.RatingType.AGE19;
        } else {
            return BtvCodeEnums.RatingType.ALL;
        }
    }


    /**
     * yyyyMMddHHmmss 형식의 String 을 long(ms) 형태로 파싱한다.
     *
     * @param channel String
     * @return long
     */

    public long convertTimeToLong(String channel) {
        // An empty or null string, or any parse failure (swallowed below), yields 0, so callers
        // cannot tell an unparsable time from the epoch.
        if (TextUtils.isEmpty(channel)) {
            return 0;
        }

        // Parsed in the device's default time zone; a new formatter per call avoids sharing a
        // SimpleDateFormat across threads.
        SimpleDateFormat showFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        long startTime = 0;
        try {
            startTime = showFormat.parse(channel).getTime();
        } catch (Exception e) {

        }
        return startTime;
    }


    /**
     * 현재 방송 상태 정보
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public BtvCodeEnums.BroadcastState calculateProgramTime(long startTime, long endTime) {

        Date started = new Date(startTime);
        Date ended = new Date(endTime);
        Date today = new Date();
        BtvCodeEnums.BroadcastState broadCastState = null;
        // Both comparisons are strict, so a current time exactly equal to startTime is neither on
        // air nor reserved and falls through to BROAD_PAST, as does a time equal to endTime.
        if (today.after(started) && today.before(ended))
            broadCastState = BtvCodeEnums.BroadcastState.BROAD_ONAIR;
        else if (today.before(started)) {
            broadCastState = BtvCodeEnums.BroadcastState.BROAD_RESERVE;
        } else {
            broadCastState = BtvCodeEnums.BroadcastState.BROAD_PAST;
        }

        return broadCastState;

    }


    /**
     * 해상도 정보를 리턴한다.
     *
     * @param type
     * @return
     */
    public BtvCodeEnums.Resolution convertResolutionType(String type) {
        // Only "0", "1" and "2" are recognized; null or anything else gives RESOLUTION_TYPE_NONE.
        if (type != null && type.equalsIgnoreCase("0")) {
            return BtvCodeEnums.Resolution.RESOLUTION_TYPE_SD;
        } else if (type != null && type.equalsIgnoreCase("1")) {
            return BtvCodeEnums.Resolution.RESOLUTION_TYPE_HD;
        } else if (type != null && type.equalsIgnoreCase("2")) {
            return BtvCodeEnums.Resolution.RESOLUTION_TYPE_FULL_HD;
        } else {
            return BtvCodeEnums.Resolution.RESOLUTION_TYPE_NONE;
        }
    }

    /**
     * 줄별 하이라이팅
     *
     * @param programName
     * @param keywordReal
     * @param sp
     */
    private void highlightNewLineMatch(String programName, String keywordReal, SpannableString sp) {

        if (programName == null || keywordReal == null) {
            return;
        }

        // Joins the wrapped lines without their newlines so a keyword split across the break can
        // still be found; only the first occurrence is highlighted, and indices are then mapped
        // back onto sp, which still contains the newline.
        String items[] = programName.split("\n");
        String originalString = "";
        for (int i = 0; i < items.length; i++) {
            originalString += items[i];
        }

        if (originalString.contains(keywordReal)) {

            if (items.length == 1) {

                int startIdx = originalString.indexOf(keywordReal);
                int endIdx = startIdx + keywordReal.length();

                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#64b5f6")), startIdx, endIdx, 0);

            } else {
                // Only the first line break is accounted for. For "abc\ndef" and keyword "ef", the
                // joined index is 4..6; 3 < 4, so the span moves to 5..7, which is "ef" in sp. For
                // "cd", 2..4 straddles position 3, so the end grows to 5 and the span covers
                // "c\nd".
                int indexValue = items[0].length();
                int startIdx = originalString.indexOf(keywordReal);
                int endIdx = startIdx + keywordReal.length();

                if (indexValue < startIdx) {
                    startIdx += 1;
                    endIdx += 1;
                } else if (indexValue >= startIdx && indexValue < endIdx) {
                    endIdx = endIdx + 1;
                }

                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#64b5f6")), startIdx, endIdx, 0);

            }

        }

    }


    /**
     * 줄 하이라이팅
     *
     * @param txtView
     * @param programName
     * @param maxWidth
     * @param alignLeftSize
     */
    public void setNewLineHighlighColorText(TextView txtView, String programName, int maxWidth,
                                            int alignLeftSize, String keyword) {

        String txtBuild = programName;
        int firstNewLineFinishIndex = 0;
        boolean isEqualString = false;

        if ((!TextUtils.isEmpty(programName)) && (!TextUtils.isEmpty(keyword))) {
            // A keyword containing a compatibility consonant (ㄱ through ㅎ) is treated as an
            // initial-consonant search, so the title is compared in its chosung form;
            // convertChosung keeps length one-for-one, so indices still line up with the title.
            if (keyword.matches(".*([ㄱ-ㅎ]+).*")) {
                txtBuild = convertChosung(programName);
            }

            // A whole-title match, ignoring case, makes the entire text highlighted later instead
            // of just the matched part.
            if (txtBuild.equalsIgnoreCase(keyword)) {
                isEqualString = true;
            }
        }

        Paint paint = txtView.getPaint();


        int tempMaxLine = TextViewCompat.getMaxLines(txtView);
        // Manual wrapping applies only when more than one line is allowed and a width is known;
        // otherwise the text is left for the TextView to wrap.
        if (tempMaxLine != 1 && maxWidth != 0) {  // 2줄 정책

            int newLineCount = 0;
            int paintSubIndex = 0;
            int breakTextIndex = 0;
            int newLineWidth = maxWidth;


            String subStr = programName;
            String subStrGroup = "";
            // Each pass measures how many chars of the remaining text fit on one line with
            // paint.breakText and appends them, with a newline before each line after the first.
            // The loop continues while the fitted count is shorter than the remaining text, i.e.
            // while text still overflows.
            while (paintSubIndex < subStr.length()) {
                subStr = subStr.substring(paintSubIndex);


                if (subStr.length() == 0) {
                    break;
                }
                newLineCount++;

                // Once the line count passes maxLines, the last two kept chars are replaced by
                // "...". With maxLines 2, a 25-char title that fits 10 chars on the first line and
                // 12 on the second yields 10 chars, a newline, 10 chars and "...".
                if (tempMaxLine < newLineCount) {
                    subStrGroup = subStrGroup.substring(0, subStrGroup.length() - 2) + "...";
                    break;
                }

                // The first line is measured against maxWidth minus alignLeftSize because the
                // LeadingMarginSpan below indents it by that amount.
                if (newLineCount == 1) {
                    newLineWidth = maxWidth - alignLeftSize;
                } else {
                    newLineWidth = maxWidth;
                }

                breakTextIndex = paint.breakText(subStr, true, newLineWidth, null);
                paintSubIndex = breakTextIndex;

                // Records where the first line ends so the leading-margin span covers exactly the
                // first paragraph.
                if (newLineCount == 1)
                    firstNewLineFinishIndex = breakTextIndex;
                else
                    subStrGroup += "\n";

                subStrGroup += subStr.substring(0, breakTextIndex);
            }
            programName = subStrGroup;
        } else {


            // Without manual wrapping the margin span covers only the first char, which still
            // indents the whole first paragraph; an empty title gives 0.
            if (programName.length() >= 1) {
                firstNewLineFinishIndex = 1;
            } else {
                firstNewLineFinishIndex = programName.length();
            }

        }


        if (TextUtils.isEmpty(programName)) {
            return;
        }

        // From here programName is the wrapped text, which may contain inserted newlines and a
        // trailing "...", so highlightNewLineMatch compensates for the first newline when placing
        // the span.
        SpannableString sp = new SpannableString(programName);
        try {

            if (isEqualString) { // 문자열 동일
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#64b5f6")), 0, sp.length(), 0);
            } else {
                if (keyword.matches(".*([ㄱ-ㅎ]+).*")) {


                    String programNameSub = convertChosung(programName);
                    highlightNewLineMatch(programNameSub, keyword, sp);
                } else {

                    String programNameSub = programName;
                    highlightNewLineMatch(programNameSub, keyword, sp);
                }
            }
            // Standard(alignLeftSize, 0) indents only the first line of the paragraph this span
            // touches; later lines start at the left edge.
            sp.setSpan(new LeadingMarginSpan.Standard(alignLeftSize, 0),
                    0, firstNewLineFinishIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The text is set only if every span succeeds; any exception leaves the TextView
            // showing its previous text.
            txtView.setText(sp);
        } catch (Exception e) {

        }
    }

    /**
     * 검색어 텍스트 하이라이팅
     *
     * @param view
     * @param source
     * @param keyword
     */
    public void setSpecialTextColor(TextView view, String source, String keyword) {


        // With no keyword, the plain source is shown unchanged.
        if (CommonUtil.isEmpty(keyword)) {
            view.setText(source);
            return;
        }
        SpannableString sp = new SpannableString(source);
        // Three passes add spans to the same SpannableString: the keyword without spaces, then
        // upper-case and lower-case forms. Spans accumulate, so the last setText shows every match
        // found, up to one per pass.
        view.setText(highlightMatch(sp, source, keyword.replaceAll(" ", "")));
        view.setText(highlightMatch(sp, source, keyword.toUpperCase()));
        view.setText(highlightMatch(sp, source, keyword.toLowerCase()));
    }

    /**
     * tag text ("<em>", "</em>) 제거
     *
     * @param tagStr
     * @return
     */
    public String removeTagText(String tagStr) {
        if (!TextUtils.isEmpty(tagStr)) {
            // Strips tag-shaped substrings such as "<em>" and "</em>" that the search response
            // wraps around matched words; an empty or null string is returned as given.
            String regex = "<(/)?([a-zA-Z]*)(\\\\s[a-zA-Z]*=[^>]*)?(\\\\s)*(/)?>";
            tagStr = tagStr.replaceAll(regex, "");
        }

        return tagStr;
    }


    /**
     * 한 줄 하이라이팅
     *
     * @param sp
     * @param src
     * @param target
     * @return
     */
    private SpannableString highlightMatch(SpannableString sp, String src, String target) {
        String programNameChanged;
        // An initial-consonant keyword is matched against the chosung form of src; because
        // conversion is one char per char, the found index is valid in sp.
        if (target.matches(".*([ㄱ-ㅎ]+).*")) {
            programNameChanged = convertChosung(src);
        } else {
            programNameChanged = src;
        }
        if (!TextUtils.isEmpty(programNameChanged)) {
            // Only the first occurrence is highlighted, and the match is case-sensitive.
            int idx = programNameChanged.indexOf(target, 0);
            if (idx != -1) {
                int eidx = idx + target.length();
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#F99d1a")), idx, eidx, 0);
            }
        }

        return sp;
    }


    /**
     * 한글 음절의 초성을 반환
     *
     * @param c
     * @return
     */
    private char toChosung(char c) {
        // Uses the Unicode syllable layout of 21 vowels times 28 finals, i.e. 588 syllables per
        // initial. For '한' (U+D55C), 0xD55C - 0xAC00 = 10588, and 10588 / 588 = 18, the last entry
        // of chosungs. Callers must pass a char inside the Hangul syllable range.
        int hangulIndex = (c - hangulFirst) / (21 * 28);
        return chosungs[hangulIndex];
    }

    /**
     * 초성으로 변환해야 하는 문자열 => [ㅅㅂㅅ]
     *
     * @param msg
     * @return
     */
    public String convertChosung(String msg) {
        // Converts each Hangul syllable to its initial consonant and copies every other char as
        // is, so the result always has the same length as msg.
        String str = "";
        for (int i = 0; i < msg.length(); i++) {
            char ch = msg.charAt(i);
            if (isHangul(ch)) {
                str += toChosung(ch);
            } else {
                str += ch;
            }
        }
        return str;
    }

    private boolean isHangul(char ch) {
        return hangulFirst <= ch && ch <= hangulLast;
    }


    /**
     * 두 칸 그리드 레이아웃에 맞게 리스트를 변환해줌
     */
    public <E> ArrayList<E> convertTwoSpaceGridLayoutList(List<E> items, int limit) {
        ArrayList<E> list = new ArrayList<>();
        int idx = 0;
        int mapPos = 0;
        // Reorders items so that consecutive pairs fill a two-column row, the left cell taken from
        // the first half and the right cell from the second half. An empty list yields an empty
        // result.
        if (items.size() > 0) {


            // For 7 items and limit 10, mapPos is 7 / 2 = 3, giving items 0,3,1,4,2,5; item 6 is
            // dropped. For 30 items and limit 10, mapPos is 10 / 2 / 2 = 2, giving items 0,2,1,3.
            if (items.size() > limit) {
                mapPos = limit / 2;
            } else {
                mapPos = items.size();
            }
            mapPos = mapPos / 2;
        }

        for (; idx < mapPos; idx++) {
            list.add(items.get(idx));
            list.add(items.get(idx + mapPos));

            if (list.size() >= limit) {
                break;
            }

        }

        return list;
    }


    /**
     * 주어진 long 값을 MM.dd 형식으로 반환
     *
     * @param timeOMillis
     * @return
     */
    public String convertSearchRecentTimeLongToStrMMDD(long timeOMillis) {

        // Formatted with the default locale and time zone; 5 March becomes "03.05".
        SimpleDateFormat df = new SimpleDateFormat("MM.dd");
        return df.format(new Date(timeOMillis)).toString();
    }


    /**
     * 주어진 long 값을 hh:mm 형식으로 반환
     *
     * @param timeOMillis
     * @return
     */
    public String convertSearchRecentTimeLongToStrHHMM(long timeOMillis) {

        // "hh" is the 12-hour clock with no AM/PM marker, so 15:05 and 03:05 both become "03:05".
        SimpleDateFormat df = new SimpleDateFormat("hh:mm");
        return df.format(new Date(timeOMillis)).toString();
    }


    /**
     * 예약정보 변경(문자열 => long)
     *
     * @param time
     * @return
     */
    public long convertReservationStrToLong(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        long longTime = 0;

        // Any parse failure, including a null string, is caught and reported as 0.
        try {
            Date date = sdf.parse(time);
            longTime = date.getTime();
        } catch (Exception e) {
            longTime = 0;
        }

        return longTime;
    }

    /**
     * Recommend Type 정보를 설정한다.
     *
     * @param type
     * @return
     */
    public BtvCodeEnums.RecommendType convertResultType(String type) {
        // Case-insensitive match on the literal codes "search" and "recommand"; anything else,
        // including null, is NONE.
        if (type != null && type.equalsIgnoreCase("search")) {
            return BtvCodeEnums.RecommendType.SEARCH;
        } else if (type != null && type.equalsIgnoreCase("recommand")) {
            return BtvCodeEnums.RecommendType.SIMILAR;
        } else {
            return BtvCodeEnums.RecommendType.NONE;
        }
    }

    private List<ContentItem> toSearchItems(List<Content> contents, SearchResultIds.SearchType type) {
        List<ContentItem> searchItems = new ArrayList<>();
        if (contents != null && contents.size() > 0) {
            for (Content content : contents) {
                ContentItem contentItem = new ContentItem(content);
                // Tags each item with its tab type code so that later consumers of the mixed list
                // can tell sources apart.
                contentItem.content_type = type.getCode();
                searchItems.add(contentItem);
            }
        }

        return searchItems;
    }

    /**
     * Builds one flat list for the all-results view: each category with a positive count and a
     * non-empty matching result list contributes its Category object as a header, followed by its
     * ContentItems, in the order the response lists the categories.
     */
    public ArrayList<Object> converAllItems(ResponseNSCSS_204 response) {
        if (response == null) {
            return null;
        }
        List<ContentItem> searchItems = new ArrayList<>();
        ArrayList<Object> items = new ArrayList<>();
        List<Category> categories = response.category;

        if (categories != null && categories.size() > 0) {
            for (Category category : categories) {
                // A count that is not a number makes Integer.parseInt throw out of this method.
                // Categories whose code is ALL or unknown add nothing.
                if (Integer.parseInt(category.count) > 0) {
                    if (SearchResultIds.SearchType.LIVE.getCode().equalsIgnoreCase(category.code)) {
                        List<Content> contents = response.results_tv;
                        if (contents != null && contents.size() > 0) {

                            items.add(category);
                            searchItems.addAll(toSearchItems(contents, SearchResultIds.SearchType.LIVE));
                            items.addAll(searchItems);
                            // Starts a fresh buffer so the next category's items are not added a
                            // second time.
                            searchItems = new ArrayList<>();
                        }
                    } else if (SearchResultIds.SearchType.MVOD.getCode().equalsIgnoreCase(category.code)) {
                        List<Content> contents = response.results_mvod;
                        if (contents != null && contents.size() > 0) {

                            items.add(category);
                            searchItems.addAll(toSearchItems(contents, SearchResultIds.SearchType.MVOD));
                            items.addAll(searchItems);
                            searchItems = new ArrayList<>();
                        }
                    } else if (SearchResultIds.SearchType.BVOD.getCode().equalsIgnoreCase(category.code)) {
                        List<Content> contents = response.results_bvod;
                        if (contents != null && contents.size() > 0) {

                            items.add(category);
                            searchItems.addAll(toSearchItems(contents, SearchResultIds.SearchType.BVOD));
                            items.addAll(searchItems);
                            searchItems = new ArrayList<>();
                        }
                    } else if (SearchResultIds.SearchType.CLIP.getCode().equalsIgnoreCase(category.code)) {
                        List<Content> contents = response.results_clip;
                        if (contents != null && contents.size() > 0) {

                            items.add(category);
                            searchItems.addAll(toSearchItems(contents, SearchResultIds.SearchType.CLIP));
                            items.addAll(searchItems);
                            searchItems = new ArrayList<>();
                        }
                    } else if (SearchResultIds.SearchType.PERSON.getCode().equalsIgnoreCase(category.code)) {
                        List<Content> contents = response.results_people;
                        if (contents != null && contents.size() > 0) {

                            items.add(category);
                            searchItems.addAll(toSearchItems(contents, SearchResultIds.SearchType.PERSON));
                            items.addAll(searchItems);
                            searchItems = new ArrayList<>();
                        }
                    }
                }
            }
        }

        return items;
    }

    public Rect getTextViewWidthRect(TextView view) {
        if (view == null) {
            return null;
        }

        Rect bounds = new Rect();
        Paint textPaint = view.getPaint();
        // Measures the tight pixel bounds of the current text drawn with the view's own Paint; a
        // null text measures as empty.
        String text = (view.getText() == null) ? "" : view.getText().toString();
        textPaint.getTextBounds(text, 0, text.length(), bounds);

        return bounds;
    }

    /**
     * 텍스트 사이즈에 따라 탭 레이아웃 Width 재설정
     * <p>
     * 1. 우선 텍스트뷰들의 총 길이를 구함
     * 2. 디바이스 width에서 (24dp*2 + 텍스트뷰들의 총 길이) 를 뺀 값을 구함
     * 3. 2를 4로 나눈 값만큼 중간 탭 레이아웃 Width에 더하고, 처음과 마지막 탭 레이아웃에는 24dp를 더함
     */
    public void changeTabMenuWidth(TextView[] tabMenuTexts, RelativeLayout[] tabLayouts, View[] indicatorViews) {
        if (tabMenuTexts == null || tabLayouts == null || indicatorViews == null) {
            return;
        }

        // Worked case: if 24dp converts to 72px on a 1080px screen and the six tab texts total
        // 480px, the remainder is 1080 - 144 - 480 = 456, so each of the four middle tabs gains
        // 114px and the first and last gain 72px, filling the width.
        int displayWidth = (int) MTVUtils.getDisplayMetricsWidth(mContext);
        Integer[] width = new Integer[6];
        int totalWidth = 0;
        // Indicators are sized from the raw text widths before the padding is added, so each bar
        // tracks its label rather than its tab.
        for (int i = 0; i < tabMenuTexts.length; i++) {
            Rect text = getTextViewWidthRect(tabMenuTexts[i]);
            if (text != null) {
                width[i] = text.width();
                totalWidth += width[i];
            } else {
                width[i] = 0;
            }

            setTabIndicatorWidth(width[i], indicatorViews[i]);
        }


        int padding = MTVUtils.changeDP2Pixel(mContext, 24); //24dp
        int remainWidth = displayWidth - padding * 2 - totalWidth;
        // The division is done in integers before the float conversion, so up to 3px of the
        // remainder are lost.
        float remainPerItem = remainWidth / 4;

        // Walks all six slots, so callers must pass six text views, six layouts and six indicator
        // views.
        for (int i = 0; i < width.length; i++) {
            if (i == 0 || i == width.length - 1) {            // First & Last
                width[i] = width[i] + padding;
            } else {                                        // 중간 아이템
                width[i] = width[i] + (int) remainPerItem;
            }
            setTabLayoutWidth(tabLayouts[i], width[i]);
        }

    }

    private void setTabIndicatorWidth(int width, View v) {
        if (v == null) {
            return;
        }
        // The cast requires the indicator's parent to be a RelativeLayout; the bar is 6dp wider
        // than the text, 3dp tall, and pinned to the bottom centre.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
        lp.width = width + MTVUtils.changeDP2Pixel(mContext, 6);
        lp.height = MTVUtils.changeDP2Pixel(mContext, 3);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        v.setLayoutParams(lp);
    }

    private void setTabLayoutWidth(RelativeLayout layout, int width) {
        if (layout == null) {
            return;
        }
        // The cast requires each tab layout to sit directly in a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layout.getLayoutParams();
        lp.width = width;
        layout.setLayoutParams(lp);
    }

    /**
     * 기본 카테고리 정보 설정
     *
     * @return
     */
    public ArrayList<Category> getDefaultResultCategoryList() {
        ArrayList<Category> list = new ArrayList<>();

        // Builds the six tabs in the fixed order ALL, LIVE, MVOD, BVOD, CLIP, PERSON, with idx "0"
        // to "5" and count "0", until a response supplies real categories.
        for (int i = 0; i < 6; i++) {
            Category category = new Category();
            category.idx = String.valueOf(i);
            category.count = String.valueOf(0);
            if (i == 0) {
                category.title = mContext.getString(R.string.search_result_tab_all);
                category.code = SearchResultIds.SearchType.ALL.getCode();
            } else if (i == 1) {
                category.title = mContext.getString(R.string.search_result_tab_live);
                category.code = SearchResultIds.SearchType.LIVE.getCode();
            } else if (i == 2) {
                category.title = mContext.getString(R.string.search_result_tab_movie);
                category.code = SearchResultIds.SearchType.MVOD.getCode();
            } else if (i == 3) {
                category.title = mContext.getString(R.string.search_result_tab_vod);
                category.code = SearchResultIds.SearchType.BVOD.getCode();
            } else if (i == 4) {
                category.title = mContext.getString(R.string.search_result_tab_cast);
                category.code = SearchResultIds.SearchType.CLIP.getCode();
            } else if (i == 5) {
                category.title = mContext.getString(R.string.search_result_tab_person);
                category.code = SearchResultIds.SearchType.PERSON.getCode();
            }

            list.add(category);
        }

        return list;
    }

    /**
     * 1. 카테고리 순서대로 탭 메뉴 순서를 재배치해주기 위해 전체 > 응답받은 카테고리 순서 > 응답받지 않은 카테고리(응답받지 않은 카테고리들은 원래 순서대로 셋팅됨)
     *
     * @param categories
     * @return
     */
    public ArrayList<Category> convertTabMenuList(List<Category> categories, ArrayList<Category> tabMenu) {
        ArrayList<Category> tabMenuList = new ArrayList<>();

        // Removes the first entry, assumed to be ALL, from the caller's own tabMenu list; the
        // later removals work on clones, so the caller loses only that entry.
        Category mFirstCategory = tabMenu.get(0);    // 전체
        tabMenuList.add(mFirstCategory);
        tabMenu.remove(mFirstCategory);

        // Default [ALL, LIVE, MVOD, BVOD, CLIP, PERSON] with response [BVOD, LIVE] becomes [ALL,
        // BVOD, LIVE, MVOD, CLIP, PERSON]: the response order first, then the remaining defaults
        // in their original order.
        for (Category category : categories) {
            if (!SearchResultIds.SearchType.ALL.getCode().equalsIgnoreCase(category.code)) {
                tabMenuList.add(category);
                tabMenu = removeCategory(tabMenu, category);
            }
        }

        if (tabMenu.size() > 0) {
            tabMenuList.addAll(tabMenu);
        }

        return tabMenuList;
    }

    private ArrayList<Category> removeCategory(ArrayList<Category> categories, Category target) {
        // Works on a shallow copy and removes only the first case-insensitive code match, so the
        // list passed in is never changed.
        ArrayList<Category> tmpList = (ArrayList<Category>) categories.clone();
        int removeIndex = -1;

        for (int i = 0; i < tmpList.size(); i++) {
            if (tmpList.get(i).code.equalsIgnoreCase(target.code)) {
                removeIndex = i;
                break;
            }
        }

        if (removeIndex > -1) {
            tmpList.remove(removeIndex);
        }

        return tmpList;
    }


    public void setIdTabMenu(SearchResultIds.SearchType type, RelativeLayout layout, TextView tabMenuText, View indicatorView) {
        if (layout == null || tabMenuText == null || indicatorView == null) {
            return;
        }
        // The tens digit separates layout (41x), text (42x) and indicator (43x), and the units
        // digit separates the type, so the eighteen ids differ from one another; a type not listed
        // keeps its existing ids.
        switch (type) {
            case ALL:
                layout.setId(411);
                tabMenuText.setId(421);
                indicatorView.setId(431);
                break;
            case MVOD:
                layout.setId(413);
                tabMenuText.setId(423);
                indicatorView.setId(433);
                break;
            case LIVE:
                layout.setId(412);
                tabMenuText.setId(422);
                indicatorView.setId(432);
                break;
            case BVOD:
                layout.setId(414);
                tabMenuText.setId(424);
                indicatorView.setId(434);
                break;
            case CLIP:
                layout.setId(415);
                tabMenuText.setId(425);
                indicatorView.setId(435);
                break;
            case PERSON:
                layout.setId(416);
                tabMenuText.setId(426);
                indicatorView.setId(436);
                break;
        }
    }


    public SearchResultIds.SearchType convertSearchType(Category category) {
        SearchResultIds.SearchType type = null;

        // Matches codes case-insensitively and returns null for an unrecognized code, so callers
        // must handle null.
        if (SearchResultIds.SearchType.ALL.getCode().equalsIgnoreCase(category.code)) {
            type = SearchResultIds.SearchType.ALL;
        } else if (SearchResultIds.SearchType.LIVE.getCode().equalsIgnoreCase(category.code)) {
            type = SearchResultIds.SearchType.LIVE;
        } else if (SearchResultIds.SearchType.MVOD.getCode().equalsIgnoreCase(category.code)) {
            type = SearchResultIds.SearchType.MVOD;
        } else if (SearchResultIds.SearchType.BVOD.getCode().equalsIgnoreCase(category.code)) {
            type = SearchResultIds.SearchType.BVOD;
        } else if (SearchResultIds.SearchType.CLIP.getCode().equalsIgnoreCase(category.code)) {
            type = SearchResultIds.SearchType.CLIP;
        } else if (SearchResultIds.SearchType.PERSON.getCode().equalsIgnoreCase(category.code)) {
            type = SearchResultIds.SearchType.PERSON;
        }

        return type;
    }


    /**
     * 검색결과의 연령정보를 convert한다.
     *
     * @param level
     * @return
     */
    public String convertLevel(String level) {

        // Passes through "12", "15" and "19"; null or any other value becomes "0".
        if ("12".equalsIgnoreCase(level)) {
            return "12";
        } else if ("15".equalsIgnoreCase(level)) {
            return "15";
        } else if ("19".equalsIgnoreCase(level)) {
            return "19";
        } else {
            return "0";
        }
    }
}
