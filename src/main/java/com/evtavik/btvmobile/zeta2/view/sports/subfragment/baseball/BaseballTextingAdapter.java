/*
 * Feeds a RecyclerView for the baseball text broadcast with a mixed list of rows: a date picker,
 * up to five game tabs, the current game's teams and stadium, a scoreboard, a no-game notice and
 * spacers. Each ListItem subclass reports an integer view type, onCreateViewHolder maps that type
 * to a holder, and onBindViewHolder hands the item to the holder's bind. User actions in the date
 * row and the game tabs go out through one KboDataListener, as either a date string or a gameId,
 * so the host can reload data and rebuild the items. The listener and the selected tab index are
 * static, so every adapter instance shares them until destroy resets them.
 */
package com.evtavik.btvmobile.zeta2.view.sports.subfragment.baseball;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.BigDividerItemBinding;
import com.evtavik.btvmobile.databinding.BaseballTextingTeamsItemBinding;
import com.evtavik.btvmobile.databinding.DateItemBinding;
import com.evtavik.btvmobile.databinding.NoGameBinding;
import com.evtavik.btvmobile.databinding.StadiumInfoBinding;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.BaseballScoreBoardView;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.TeamScore;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball.ResponseAPIPVSSCOREMAINGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball.ResponseAPIPVSSCOREOTHERGrids;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.DateYYYYMMDDSelectFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * KBO 텍스트 중계
 */
public class BaseballTextingAdapter extends RecyclerView.Adapter<BaseballTextingAdapter.ItemViewHolder> {
    /**
     * Rows in display order; it stays null after the no-arg constructor, so addItem, clearItems
     * and removeItem need the other constructor or setItems first.
     */
    private List<ListItem> items;
    /**
     * Passed to each DateViewHolder only when it is created, so it must be set before the date row
     * is first laid out; later calls do not reach existing holders.
     */
    private Fragment hostFragment;
    /**
     * Static, so the instance constructor overwrites it for every adapter, and the static
     * updateDateView and the tab click handlers can reach it without an adapter reference.
     */
    private static KboDataListener listener;
    /**
     * Index of the highlighted game tab, shared by all TeamsViewHolders; it only ever holds 0 or a
     * slot index below five.
     */
    private static int selectedIndex = 0;

    public BaseballTextingAdapter() { }

    public BaseballTextingAdapter(KboDataListener listener) {
        items = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Clears the shared static state as well as this instance's fields, so any other live adapter
     * also loses its listener and tab selection.
     */
    public void destroy() {
        listener = null;
        selectedIndex = 0;
        items = null;
        hostFragment = null;
    }

    public void setHostFragment(Fragment fragment){
        hostFragment = fragment;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        ItemViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1: // 날짜 선택 ViewHolder
                view = inflater.inflate(R.layout.view_baseball_texting_date_item, parent, false);
                viewHolder = new DateViewHolder(view, hostFragment);
                break;
            case 2: // 자세히 보기 목록 ViewHolder
                view = inflater.inflate(R.layout.view_baseball_texting_teams_item, parent, false);
                viewHolder = new TeamsViewHolder(view);
                break;
            case 3: //  구장 및 팀 ViewHolder
                view = inflater.inflate(R.layout.view_baseball_texting_current_stadium_info, parent, false);
                viewHolder = new GameInfoViewHolder(view);
                break;
            case 4:
                BaseballScoreBoardView scoreBoard = new BaseballScoreBoardView(parent.getContext());
                viewHolder = new ScoreBoardViewHolder(scoreBoard);
                break;
            case 6: // 게임이 없을 경우 ViewHolder
                view = inflater.inflate(R.layout.view_baseball_texting_nogame, parent, false);
                viewHolder = new NoGameViewHolder(view);
                break;
            case 7:// 여백 ViewHolder
                view = inflater.inflate(R.layout.view_big_divider_item, parent, false);
                viewHolder = new BigDividerViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public int getItemCount() {
        // Reports 0 when items is null, so a list that was never set draws no rows.
        return items != null ? items.size() : 0 ;
    }

    @Override
    public int getItemViewType(int position) {
        ListItem item = getItem(position);
        // Falls back to type 0 when there is no item, which no case in onCreateViewHolder handles.
        return item != null ? item.getViewType() : 0;
    }

    public ListItem getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    public void addItem(ListItem item)
    {
        items.add(item);
    }

    public void clearItems() {
        items.clear();
    }

    public void removeItem(int position) {
        items.remove(position);
    }

    /**
     * Only resets the shared index; the highlight moves back to the first tab at the next
     * TeamsViewHolder bind.
     */
    public void resetFocus() {
        selectedIndex = 0;
    }



    /**
     * Keeps the caller's list reference directly, and none of these mutators notify the
     * RecyclerView, so the caller must call a notify method after changing rows.
     */
    public void setItems(List<ListItem> items) {
        this.items = items;
    }

    /**
     * Each subclass returns a fixed view type that must match a case in onCreateViewHolder.
     */
    public static abstract class ListItem{
        abstract public int getViewType();
    }

    public static abstract class ItemViewHolder extends RecyclerView.ViewHolder{

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Called from onBindViewHolder with the item at the bound position; each holder casts it
         * to its own item type.
         */
        public abstract void bind(ListItem item);
    }

    // 자세히 보기 목록 Item
    public static class TeamsItem extends ListItem{
        /**
         * Games for the tabs; entries past the fifth are not shown because the holder has five
         * fixed slots.
         */
        public List<ResponseAPIPVSSCOREOTHERGrids> mTeamsInfoData;

        public TeamsItem(){}

        public TeamsItem(List<ResponseAPIPVSSCOREOTHERGrids> teamsData){
            mTeamsInfoData = teamsData;
        }

        @Override
        public int getViewType() {
            return 2;
        }
    }

    // 구장 및 팀 Item
    public static class GameInfoItem extends ListItem{
        public String awayTeamImg;
        public String awayTeamName;
        public String awayTeamScore;
        public String gameTime;
        public String gamePlace;
        public String homeTeamName;
        public String homeTeamScore;
        public String homeTeamImg;
        public String gameState;

        public GameInfoItem(){}

        /**
         * Copies the display fields from the main grid row; gameState is passed separately and
         * selects the label that GameInfoViewHolder shows in place of "vs".
         */
        public GameInfoItem(ResponseAPIPVSSCOREMAINGrids data, String gameState){
            awayTeamImg = data.awayTeamImg;
            awayTeamScore = data.awayTeamScore;
            awayTeamName = data.awayTeamName;

            gameTime = data.gameTime;
            gamePlace = data.gamePlace;

            homeTeamScore = data.homeTeamScore;
            homeTeamName = data.homeTeamName;
            homeTeamImg = data.homeTeamImg;

            this.gameState = gameState;
        }

        @Override
        public int getViewType() {
            return 3;
        }
    }



    // 스코어보드 Item
    public static class ScoreBoardItem extends  ListItem {
        protected TeamScore awayScores;
        protected TeamScore homeScores;

        /**
         * Both scores are handed to the scoreboard view at bind time, so they must be set before
         * the item is bound.
         */
        public void setBaseballScores(TeamScore awayScores, TeamScore homeScores) {
            this.awayScores = awayScores;
            this.homeScores = homeScores;
        }

        @Override
        public int getViewType() {
            return 4;
        }
    }

    // 자세히 보기 목록 ViewHolder
    public static class TeamsViewHolder extends BaseballTextingAdapter.ItemViewHolder {
        private BaseballTextingTeamsItemBinding binding;
        /**
         * Parallel arrays indexed by slot 0 to 4: layout, away name, home name, away score, home
         * score for the same game.
         */
        private View [] gameLayouts;
        private View [] topTeamViews;
        private View [] bottomTeamViews;
        private View [] topScoreViews;
        private View [] bottomScoreViews;

        public TeamsViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);

            gameLayouts = new View[]{binding.baseballTextingGame1, binding.baseballTextingGame2, binding.baseballTextingGame3, binding.baseballTextingGame4, binding.baseballTextingGame5};
            topTeamViews = new View[]{binding.tvGame1TopTeam, binding.tvGame2TopTeam, binding.tvGame3TopTeam, binding.tvGame4TopTeam, binding.tvGame5TopTeam};
            bottomTeamViews = new View[]{binding.tvGame1BottomTeam, binding.tvGame2BottomTeam, binding.tvGame3BottomTeam, binding.tvGame4BottomTeam, binding.tvGame5BottomTeam};
            topScoreViews = new View[]{binding.tvGame1TopScore, binding.tvGame2TopScore, binding.tvGame3TopScore, binding.tvGame4TopScore, binding.tvGame5TopScore};
            bottomScoreViews = new View[]{binding.tvGame1BottomScore, binding.tvGame2BottomScore, binding.tvGame3BottomScore, binding.tvGame4BottomScore, binding.tvGame5BottomScore};

            // initialize default selected game
            gameLayouts[0].setSelected(true);
        }

        @Override
        public void bind(final ListItem item) {
            if (binding == null)
                return;

            if (item == null )
                return;

            final TeamsItem teamsItem = (TeamsItem) item ;
            if(teamsItem == null || teamsItem.mTeamsInfoData == null)
                return;

            // Fills one slot per game and stops at the fifth; slots past the data size keep
            // whatever text and listener they had before.
            for(int i = 0; i < teamsItem.mTeamsInfoData.size(); i++) {
                if (gameLayouts.length <= i)
                    break;
                ((TextView) topTeamViews[i]).setText(teamsItem.mTeamsInfoData.get(i).awayTeamName);
                ((TextView) bottomTeamViews[i]).setText(teamsItem.mTeamsInfoData.get(i).homeTeamName);
                ((TextView) topScoreViews[i]).setText(teamsItem.mTeamsInfoData.get(i).awayTeamScore);
                ((TextView) bottomScoreViews[i]).setText(teamsItem.mTeamsInfoData.get(i).homeTeamScore);

                // Clears every filled slot first so that only the slot at selectedIndex ends up
                // highlighted after the loop.
                gameLayouts[i].setSelected(false);

                final int itemIndex = i;
                gameLayouts[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the already selected tab does nothing. Otherwise the index is
                        // stored and only the gameId is sent, e.g. tapping slot 2 sends the gameId
                        // of the third game; the highlight itself changes at the next bind.
                        if(selectedIndex != itemIndex) {
                            selectedIndex = itemIndex;
                            if(listener != null) {
                                listener.requestKboDataChange("","", teamsItem.mTeamsInfoData.get(selectedIndex).gameId,"",false);
                            }
                        }
                    }
                });
            }

            // Safe to index because selectedIndex is always below five, but with fewer games it
            // may point at an unfilled slot.
            gameLayouts[selectedIndex].setSelected(true);
        }
    }





    // 구장 및 팀  ViewHolder
    public static class GameInfoViewHolder extends BaseballTextingAdapter.ItemViewHolder {
        private StadiumInfoBinding binding;

        public GameInfoViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void bind(ListItem item) {
            if (binding == null)
                return;

            if(item != null) {
                GameInfoItem currentData = (GameInfoItem) item;

                // Away team goes on the left and home team on the right, for both logos and the
                // text below.
                ImageLoader.loadImage(binding.ivLeftTeamLogo, currentData.awayTeamImg);
                ImageLoader.loadImage(binding.ivRightTeamLogo, currentData.homeTeamImg);

                String currentTeamL = currentData.awayTeamScore;
                String currentTeamR = currentData.homeTeamScore;
                String vs = "vs";

                // PREV, END and CANCEL replace "vs" with a status label in 15dip text, and CANCEL
                // also hides both scores behind "-". Any other state shows "vs" and scores, and
                // its text size is not set here, so a recycled holder keeps the last size it was
                // given.
                if ("PREV".equals(currentData.gameState)) {
                    vs = "경기 전";
                    binding.tvVs.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                } else if ("END".equals(currentData.gameState)){
                    vs = "경기 종료";
                    binding.tvVs.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                } else if("CANCEL".equals(currentData.gameState)){
                    vs = "경기 취소";
                    currentTeamL = "-";
                    currentTeamR = "-";
                    binding.tvVs.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                }

                binding.tvLeftTeamName.setText(currentData.awayTeamName);
                binding.tvRightTeamName.setText(currentData.homeTeamName);

                binding.tvLeftTeamScore.setText(currentTeamL);
                binding.tvRightTeamScore.setText(currentTeamR);

                // Builds the line as formatted time, a space, then the place in parentheses.
                String gameInfo = DateTimeUtils.changeFormatGameTime(currentData.gameTime) + " " + "("+ currentData.gamePlace + ")";
                binding.tvStadiumInfo.setText(gameInfo);
                binding.tvVs.setText(vs);
            }
        }
    }

    // 게임이 없을 때 Item
    public static class NoGameItem extends  ListItem {

        @Override
        public int getViewType() {
            return 6;
        }
    }

    public static class NoGameViewHolder extends BaseballTextingAdapter.ItemViewHolder {
        private NoGameBinding binding;

        public NoGameViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        /**
         * The notice layout has no data to bind.
         */
        @Override
        public void bind(ListItem item) {
        }
    }

    public static class BigDividerViewHolder extends BaseballTextingAdapter.ItemViewHolder {
        private BigDividerItemBinding binding;

        public BigDividerViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void bind(ListItem item) {
            // do nothing
        }
    }


    // 여백 Item
    public static class BigDividerItem extends  ListItem {

        @Override
        public int getViewType() {
            return 7;
        }
    }

    // ScoreBoard  ViewHolder
    public static class ScoreBoardViewHolder extends BaseballTextingAdapter.ItemViewHolder {
        private BaseballScoreBoardView scoreBoard;

        public ScoreBoardViewHolder(View itemView) {
            super(itemView);
            // The item view is the BaseballScoreBoardView made in onCreateViewHolder, so this cast
            // matches type 4.
            scoreBoard = (BaseballScoreBoardView)itemView;
        }

        @Override
        public void bind(ListItem item) {
            // The cast assumes only ScoreBoardItem rows use type 4; there is no null check here.
            ScoreBoardItem scoreBoardItem = ((ScoreBoardItem)item);
            scoreBoard.setBaseballScores(scoreBoardItem.awayScores, scoreBoardItem.homeScores);
        }
    }

    // 날짜 Item
    public static class DateItem extends ListItem{
        /**
         * Carries no data; the selected date is kept in DateViewHolder itself and survives binds.
         */
        @Override
        public int getViewType() {
            return 1;
        }
    }

    public static class DateViewHolder extends BaseballTextingAdapter.ItemViewHolder {
        /**
         * Current date in calendar terms, with month 1 to 12; -1 marks it as not yet computed.
         */
        private int year = -1;
        private int month = -1;
        private int day= -1;
        private Fragment fragment;
        private DateItemBinding binding;

        public DateViewHolder(View itemView, Fragment hostFragment) {
            super(itemView);
            fragment = hostFragment;
            binding = DataBindingUtil.bind(itemView);

            // The fields start at -1, so each new holder computes a default date here. Before noon
            // it uses yesterday, e.g. at 09:30 on the 5th it picks the 4th, and at 13:00 it keeps
            // the 5th.
            if( year == -1) {
                LocalDateTime localTime = new LocalDateTime();

                Date currentTime = new Date(System.currentTimeMillis());
                int currentHour = localTime.getHourOfDay();

                if( currentHour < 12 ) {// 12시 전일 경우 어제 날짜
                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.DAY_OF_MONTH, -1);
                    currentTime = cal.getTime();
                }

                // Formats with colons only so the string can be split into year, month and day
                // numbers.
                SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy:MM:dd");
                String [] date = simpleDate.format(currentTime).split(":");

                try {
                    year = Integer.parseInt(date[0]);
                    month = Integer.parseInt(date[1]);
                    day = Integer.parseInt(date[2]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            binding.rlNextDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    LocalDate ld = new LocalDate(); // 오늘 날짜
                    ld = LocalDate.now();

                    Calendar cal = Calendar.getInstance();
                    // Calendar months are 0-based, hence month - 1. The last day of the current
                    // month is read before the increment.
                    cal.set(year, month - 1, 1);
                    int maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

                    day++;
                    // Rolling past the month end moves to the 1st of the next month. Past
                    // December, the year advances only while the shown year is not after today's
                    // year, e.g. today 2024 and 2024-12-31 goes to 2025-01-01, but 2025-12-31
                    // stays at 2025-12-31, so the latest reachable date is December 31 of next
                    // year.
                    if( day > maxDay) {
                        day = 1;
                        month++;
                        if( month > 12 && ld.getYear() >= year ) {
                            month = 1;
                            year++;
                        } else if( month > 12 && ld.getYear() < year ) {
                            month = 12;
                            day = maxDay;
                        }
                    }

                    updateDateView(binding.tvSelectDate, year, month, day);
                }
            });

            binding.rlBeforeDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    LocalDate ld = new LocalDate(); // 오늘 날짜
                    ld = LocalDate.now();

                    day--;

                    // Going below day 1 moves to the previous month, wrapping December into the
                    // prior year.
                    if( day < 1) {
                        month--;
                        if( month < 1 ) {
                            month = 12;
                            year--;
                        }

                        // Clamps to January 1 of last year, e.g. today 2024 and 2023-01-01 steps
                        // to 2022-12 and is reset to 2023-01-01, so it is the earliest reachable
                        // date. Otherwise the day becomes the last day of the new month.
                        if (ld.getYear() - 1 > year) {
                            year = ld.getYear() - 1;
                            day = 1;
                            month = 1;
                        } else {
                            Calendar cal = Calendar.getInstance();
                            cal.set(year, month - 1, 1);
                            day = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                        }
                    }

                    updateDateView(binding.tvSelectDate, year, month, day);
                }
            });

            // This first label has no zero padding, e.g. "2024.3.7", while updateDateView writes
            // "2024.03.07".
            binding.tvSelectDate.setText(year + "." + month + "." + day);
            binding.tvSelectDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker is shown only while the host fragment is attached, using its
                    // child fragment manager.
                    if(fragment != null && fragment.isAdded() ) {
                        FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();



                        DateYYYYMMDDSelectFragment dialogFragment = new DateYYYYMMDDSelectFragment();
                        dialogFragment.setDate("KBO", 0, ""+year, ""+month , ""+day,  new DateYYYYMMDDSelectFragment.OnDateYYYYMMDDSelectedListener(){

                            @Override
                            public void onNoticeDate(String type, String year, String month, String day) {
                                // If a field fails to parse, it and the fields after it keep their
                                // old values, and the view and listener are still updated with the
                                // mix.
                                try{
                                    DateViewHolder.this.year = Integer.parseInt(year);
                                    DateViewHolder.this.month = Integer.parseInt(month);
                                    DateViewHolder.this.day = Integer.parseInt(day);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                updateDateView(binding.tvSelectDate, DateViewHolder.this.year, DateViewHolder.this.month, DateViewHolder.this.day);
                            }
                        });


                        dialogFragment.show(ft, null);
                    }
                }
            });
        }
        @Override
        public void bind(ListItem item) {

        }
    }

    /**
     * Static so the click handlers of any DateViewHolder can reach the static listener. Without a
     * listener neither the label nor the data changes. Month and day are padded to two digits,
     * e.g. 2024, 3, 7 shows "2024.03.07" and sends "20240307" as the date argument.
     */
    private static void updateDateView(TextView view, int year, int month, int day) {

        if (listener != null) {
            String tempMonth = "" + month;
            String tempDay = "" + day;

            if ( month < 10 )
                tempMonth = "0" + month;
            if ( day < 10 )
                tempDay = "0" + day;
            view.setText(year + "." + tempMonth + "." + tempDay);
            String baseDate = year + tempMonth + tempDay;

            listener.requestKboDataChange("", "", "", baseDate, false);
        }


    }

    /**
     * In this adapter only gameId is filled for tab taps and only date for date changes; the other
     * strings are empty and isRain is false.
     */
    public interface KboDataListener {
        void requestKboDataChange(String gameType, String year, String gameId, String date, boolean isRain);
    }
}
