/*
 * Shows a RecyclerView list with several kinds of baseball rows: a scoreboard, a card per stadium
 * game, selectable cards for multi-view, a label row with a multi-view button, and plain rows for
 * no game, divider, error and footer. Each BaseItem subclass returns an integer view type.
 * onCreateViewHolder uses that number to pick a layout and holder, and onBindViewHolder passes the
 * item to that holder's bind, which casts it back to its own item class. So each type number must
 * stay paired with one item class. Click handlers find their item in the button's tag, which bind
 * sets.
 */
package com.evtavik.btvmobile.zeta.media.info.livebaseball.stadium;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.MultiPlayChannelListItemBinding;
import com.evtavik.btvmobile.databinding.NormalFooterBinding;
import com.evtavik.btvmobile.databinding.StadiumStatusItemBinding;
import com.evtavik.btvmobile.databinding.ViewLabelItemBinding;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.browser.WebBrowserActivity;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.BaseballScoreBoardView;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.TeamScore;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball.ResponseAPIPStadiumGrids;

import java.util.ArrayList;
import java.util.List;

public class StadiumStatusAdapter extends RecyclerView.Adapter<StadiumStatusAdapter.BaseViewHolder> {
    public final static String TAG = "EachStadiumStatus";
    /**
     * The list behind the adapter. setItems replaces this reference, so later addItem and
     * clearItems change whatever list was passed in.
     */
    private List<BaseItem> items = new ArrayList<>();

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = null;

        // Cases 1, 2, 3 and 8 are literals and must match getViewType of ScoreBoardItem,
        // StadiumItem, LabelItem and MultiPlayItem. Cases 4 to 7 use the items' VIEW_TYPE
        // constants.
        switch (viewType) {
            case 1:
                // The scoreboard view is created in code, not inflated. ScoreBoardViewHolder
                // depends on this because it casts itemView to BaseballScoreBoardView.
                view = new BaseballScoreBoardView(parent.getContext());
                viewHolder = new ScoreBoardViewHolder(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.view_each_stadium_status_item, parent, false);
                viewHolder = new EachStadiumViewHolder(view);
                break;
            case 3:
                view = inflater.inflate(R.layout.view_label_item, parent, false);
                viewHolder = new LabelViewHolder(view);
                break;
            // The no-game, divider and error rows all use EmptyViewHolder because their layouts
            // show no item data.
            case NoGameItem.VIEW_TYPE:
                view = inflater.inflate(R.layout.view_no_each_stadium_game_item, parent, false);
                viewHolder = new EmptyViewHolder(view);
                break;
            case DividerItem.VIEW_TYPE:
                view = inflater.inflate(R.layout.view_big_divider_item, parent, false);
                viewHolder = new EmptyViewHolder(view);
                break;
            case ErrorItem.VIEW_TYPE:
                view = inflater.inflate(R.layout.view_error_item, parent, false);
                viewHolder = new EmptyViewHolder(view);
                break;
            case FooterItem.VIEW_TYPE:
                view = inflater.inflate(R.layout.widget_item_normal_footer, parent, false);
                viewHolder = new FooterViewHolder(view);
                break;
            case 8:
                view = inflater.inflate(R.layout.view_multi_play_channel_list_item, parent, false);
                viewHolder = new MultiPlayViewHolder(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The holder's bind casts the item to the class its view type belongs to. A mismatched
        // pair would throw ClassCastException here.
        holder.bind(getItem(position));
    }

    @Override
    public int getItemCount() {
        // Returns zero only if setItems was given null.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        BaseItem item = getItem(position);
        // A null entry reports view type 0.
        return item != null ? item.getViewType() : 0;
    }

    public BaseItem getItem(int position) {
        // position must be from 0 to size minus 1, or List.get throws.
        return items != null ? items.get(position) : null;
    }

    public void addItem(BaseItem item) {
        // Neither this method nor clearItems notifies observers. The caller must refresh the
        // adapter after changing the list.
        items.add(item);
    }

    public void clearItems() {
        items.clear();
    }

    /**
     * Keeps the caller's list by reference; it is not copied.
     */
    public void setItems(List<BaseItem> items) {
        this.items = items;
    }

    /**
     * Base holder that every row holder extends. bind receives the item at the holder's current
     * position.
     */
    public static abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(BaseItem item);
    }

    public static class ScoreBoardViewHolder extends BaseViewHolder {
        private BaseballScoreBoardView scoreBoard;

        public ScoreBoardViewHolder(View itemView) {
            super(itemView);
            scoreBoard = (BaseballScoreBoardView) itemView;
        }

        @Override
        public void bind(BaseItem item) {
            ScoreBoardItem scoreBoardItem = (ScoreBoardItem) item;
            // Passes the left and right TeamScore objects to the scoreboard view as they are.
            scoreBoard.setBaseballScores(scoreBoardItem.leftScores, scoreBoardItem.rightScores);
        }
    }

    /**
     * Game card with a check control used to pick games for multi-view. The selected flag of
     * multiPlayCheck is the on-screen state, and the listener's list holds the checked items.
     */
    public static class MultiPlayViewHolder extends BaseViewHolder {
        private MultiPlayChannelListItemBinding binding;

        public MultiPlayViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            // The listener is set once per holder. It acts only when bind has put a MultiPlayItem
            // in btnView's tag, which happens only for LIVE games that have a serviceId.
            binding.btnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object object = v.getTag();
                    if (object != null && object instanceof MultiPlayItem) {
                        MultiPlayItem item = (MultiPlayItem) object;
                        // If the card is already selected, it is deselected and the first list
                        // entry with the same serviceId is removed by index. Example: the list
                        // holds [A with s1, B with s2]; clicking B's card finds s2 at index 1 and
                        // calls removeCheckedItem(1). Matching by serviceId lets a different
                        // instance for the same channel be removed.
                        if (binding.multiPlayCheck.isSelected() == true) {
                            binding.multiPlayCheck.setSelected(false);
                            ArrayList<MultiPlayItem> list = item.multiViewListener.getMultiViewList();
                            for (int i = 0; i < list.size(); i++) {
                                MultiPlayItem tempItem = list.get(i);
                                if (tempItem != null && !TextUtils.isEmpty(tempItem.serviceId) && tempItem.serviceId.equals(item.serviceId)) {
                                    item.multiViewListener.removeCheckedItem(i);
                                    break;
                                }
                            }

                        } else {
                            // If the card is not selected, it is selected and the item is passed
                            // to the listener to be added.
                            binding.multiPlayCheck.setSelected(true);
                            item.multiViewListener.addCheckedItem(item);
                        }
                    }
                }
            });
        }

        @Override
        public void bind(BaseItem item) {
            MultiPlayItem multiPlayItem = (MultiPlayItem) item;
            // Sets the pitcher and batter views back to visible, because the END branch hides them
            // and holders are reused.
            binding.tvLeftTeamPOrB.setVisibility(View.VISIBLE);
            binding.tvLeftTeamPlayerName.setVisibility(View.VISIBLE);
            binding.tvRightTeamPOrB.setVisibility(View.VISIBLE);
            binding.tvRightTeamPlayerName.setVisibility(View.VISIBLE);

            binding.tvLeftTeamPOrB.setText(!TextUtils.isEmpty(multiPlayItem.leftTeamPbGb) ? multiPlayItem.leftTeamPbGb : "");
            binding.tvLeftTeamPlayerName.setText(!TextUtils.isEmpty(multiPlayItem.leftTeamPname) ? multiPlayItem.leftTeamPname : "");
            // An empty or null score is shown as 0.
            binding.tvLeftTeamScore.setText(!TextUtils.isEmpty(multiPlayItem.leftTeamScore) ? multiPlayItem.leftTeamScore : "0");

            binding.tvRightTeamPOrB.setText(!TextUtils.isEmpty(multiPlayItem.rightTeamPbGb) ? multiPlayItem.rightTeamPbGb : "");
            binding.tvRightTeamPlayerName.setText(!TextUtils.isEmpty(multiPlayItem.rightTeamPname) ? multiPlayItem.rightTeamPname : "");
            binding.tvRightTeamScore.setText(!TextUtils.isEmpty(multiPlayItem.rightTeamScore) ? multiPlayItem.rightTeamScore : "0");

            ImageLoader.loadImage(binding.ivLeftTeamLogo, multiPlayItem.leftTeamImg);
            ImageLoader.loadImage(binding.ivRightTeamLogo, multiPlayItem.rightTeamImg);

            // The state chooses the layout. PREV and END/CANCEL dim the checkbox and show a text
            // message in place of the base diagram. LIVE shows the inning, runners and outs, and
            // restores the checkbox from isChecked.
            if (StadiumItem.STATE_PREV.equals(multiPlayItem.state)) {
                binding.multiPlayCheck.setBackgroundResource(R.drawable.checkbox_home_dim);
                binding.rlBaseState.setVisibility(View.GONE);
                binding.tvExceptionStateText.setVisibility(View.VISIBLE);
                binding.tvExceptionStateText.setText(R.string.prev_game);
            } else if (StadiumItem.STATE_LIVE.equals(multiPlayItem.state)) {
                binding.rlBaseState.setVisibility(View.VISIBLE);
                binding.tvExceptionStateText.setVisibility(View.GONE);

                binding.tvInning.setText(!TextUtils.isEmpty(multiPlayItem.inning) ? multiPlayItem.inning : "");
                binding.multiPlayCheck.setBackgroundResource(R.drawable.multiview_channel_list_checkbox_selector);
                binding.multiPlayCheck.setSelected(multiPlayItem.isChecked);

                // Only "Y" shows a runner marker. Any other value, including null, hides it.
                binding.vRunner1.setVisibility("Y".equals(multiPlayItem.base1) ? View.VISIBLE : View.GONE);
                binding.vRunner2.setVisibility("Y".equals(multiPlayItem.base2) ? View.VISIBLE : View.GONE);
                binding.vRunner3.setVisibility("Y".equals(multiPlayItem.base3) ? View.VISIBLE : View.GONE);
                // Example: out "2" is shown as "2 OUT". An empty value shows nothing.
                binding.tvOutCount.setText(!TextUtils.isEmpty(multiPlayItem.out) ? multiPlayItem.out + " OUT" : "");
                if (!TextUtils.isEmpty(multiPlayItem.serviceId)) {
                    // Without a serviceId no tag is set, so a click on this card's button does
                    // nothing.
                    binding.btnView.setTag(multiPlayItem);
                }
            } else if (StadiumItem.STATE_END.equals(multiPlayItem.state) || StadiumItem.STATE_CANCEL.equals(multiPlayItem.state)) {
                binding.multiPlayCheck.setBackgroundResource(R.drawable.checkbox_home_dim);
                binding.rlBaseState.setVisibility(View.GONE);
                binding.tvExceptionStateText.setVisibility(View.VISIBLE);
                int strResId = R.string.end_game;
                float size = 10;
                // END hides the pitcher and batter names and keeps the 10dp message text. CANCEL
                // keeps the names, hides both scores and uses 6dp text.
                if (StadiumItem.STATE_END.equals(multiPlayItem.state)) {
                    binding.tvLeftTeamPOrB.setVisibility(View.INVISIBLE);
                    binding.tvLeftTeamPlayerName.setVisibility(View.INVISIBLE);
                    binding.tvRightTeamPOrB.setVisibility(View.INVISIBLE);
                    binding.tvRightTeamPlayerName.setVisibility(View.INVISIBLE);
                } else {
                    strResId = R.string.canceled_game;
                    size = 6;

                    binding.tvLeftTeamScore.setVisibility(View.INVISIBLE);
                    binding.tvRightTeamScore.setVisibility(View.INVISIBLE);
                }
                binding.tvExceptionStateText.setText(strResId);
                // The size is given in dip, so it scales with screen density.
                binding.tvExceptionStateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
            }

        }
    }

    /**
     * Footer whose height can be changed per item.
     */
    public static class FooterViewHolder extends BaseViewHolder {
        private NormalFooterBinding binding;

        public FooterViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void bind(BaseItem item) {
            FooterItem footerItem = (FooterItem) item;
            // A height of 0 or less keeps the layout's own height. A positive height is set on
            // body's layout params in pixels.
            if (footerItem.height > 0 && binding != null) {
                if (binding.body.getLayoutParams() != null) {
                    binding.body.getLayoutParams().height = footerItem.height;
                }
            }
        }
    }

    public static class LabelViewHolder extends BaseViewHolder {
        private ViewLabelItemBinding binding;

        public LabelViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);

        }

        @Override
        public void bind(BaseItem item) {
            final LabelItem labelItem = (LabelItem) item;
            // The multi-play button is made visible only on API 23 or higher and when enabled is
            // true. Otherwise this bind does not change its visibility.
            if (Build.VERSION.SDK_INT >= 23 && binding != null && labelItem != null) {
                if (labelItem.enabled == true) {
                    binding.btnMultiPlay.setVisibility(View.VISIBLE);
                }
            }

            if (binding != null && binding.btnMultiPlay != null) {
                // The listener is set again on every bind, so it uses the LabelItem from the
                // latest bind.
                binding.btnMultiPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v == null || v.getContext() == null) return;
                        final Context context = v.getContext();
                        // The selection list gets the current channel's serviceId and then the
                        // current program's startTime, each only if it is present. It can hold
                        // zero, one or two entries.
                        final LiveChannel currentChannel = Btvmobile.getCurrentChannel();
                        final LiveProgram currentProgram = EPGManager.findCurrentProgram(currentChannel);
                        ArrayList<String> selectedItem = new ArrayList<>();
                        if (currentChannel != null && currentChannel instanceof LiveChannel == true) {
                            selectedItem.add(currentChannel.serviceId);
                        }
                        if (currentProgram != null && currentProgram instanceof LiveProgram == true) {
                            selectedItem.add(currentProgram.startTime);
                        }

                        // fragmentListener must be set through setMultiViewOfFragmentListener
                        // before a click. In multi-window mode or Dex mode a toast is shown and
                        // the dialog does not open.
                        if (labelItem != null && labelItem.fragmentListener.isMultiWindowMode() == true) {
                            MTVUtils.showToast(context, context.getString(R.string.player_multiwindow_not_support_multiview_toast));
                        } else if (labelItem != null && labelItem.fragmentListener.isDexMode() == true) {
                            MTVUtils.showToast(context, context.getString(R.string.player_dex_not_support_multiview_toast));
                        } else {
                            // The dialog gets the fixed request id 1018 and the selection list.
                            DefaultDialogOptions dialogOptions = new DefaultDialogOptions(context, 1018);
                            dialogOptions.setList(selectedItem);
                            dialogOptions.setRightClickListener(new DialogCallbacks.OnRightClickListener() {
                                @Override
                                public void onClickRight(String value, int requestId, boolean result) {
                                    // Only the right-click callback that carries a value does
                                    // anything: it requests the "mode_baseball_multiview" video
                                    // mode with that value. The other two callbacks are empty.
                                    MediaUtil.requestVideoMode(context, "mode_baseball_multiview", "", value);

                                }

                                @Override
                                public void onClickRight() {
                                }

                                @Override
                                public void onClickRight(int selectedPosition) {
                                }
                            });

                            DialogBuilder.makeDialog(dialogOptions).show();
                        }
                    }
                });
            }
        }
    }

    /**
     * Card for one stadium's game. Its button opens a result web page, live TV or a clip,
     * depending on the item.
     */
    public static class EachStadiumViewHolder extends BaseViewHolder {
        private StadiumStatusItemBinding binding;

        public EachStadiumViewHolder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);
            binding.btnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Object object = v.getTag();
                    if (object != null && object instanceof StadiumItem) {
                        StadiumItem item = (StadiumItem) object;
                        LogWriter.d(TAG, "EachStadiumStatusViewHolder::onClick() service id : " + item.serviceId + ",  clip id : " + item.id);
                        // A game whose recordYn is "Y" and whose webUrl is not empty opens that
                        // URL in WebBrowserActivity. webUrl must not be null when recordYn is "Y",
                        // because length() is called on it.
                        if (item != null && "Y".equals(item.recordYn) && item.webUrl.length() > 0) {
                            Intent intent = new Intent(v.getContext(), WebBrowserActivity.class);
                            // This default title is replaced by "left vs right" only when both
                            // team codes map to a name. Example: one unknown code makes
                            // getTeamName return null, so the default title stays.
                            String title = "프로야구 결과 페이지";
                            if (item != null && item.leftTeamCd != null && item.rightTeamCd != null) {
                                String leftTeamNm = getTeamName(item.leftTeamCd);
                                String rightTeamNm = getTeamName(item.rightTeamCd);
                                if (leftTeamNm != null && rightTeamNm != null) {
                                    title = leftTeamNm + " vs " + rightTeamNm;
                                }
                            }

                            intent.putExtra("title", title);
                            intent.putExtra("url", item.webUrl);
                            intent.putExtra("enable_top_back_button", true);
                            // A new-task flag is added so the activity can be started from the
                            // view's context.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            v.getContext().startActivity(intent);
                        } else {
                            MediaActivity.LaunchBuilder builder = null;
                            // If the state is LIVE and there is a serviceId, live TV opens on that
                            // service. Otherwise, if id is not empty, a clip opens. With neither,
                            // builder stays null and nothing is launched.
                            if ("LIVE".equals(item.state) && !TextUtils.isEmpty(item.serviceId)) {
                                builder = MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV", item.serviceId);
                            } else if (!TextUtils.isEmpty(item.id)) {
                                builder = MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP", item.id);
                            }
                            if (builder != null) {
                                // The start point is "BM_", then the tracking screen code, then
                                // "___", then the other-stadium-status string.
                                builder.setStartPoint("BM_"
                                        + BtvCodeEnums.TrackingScreen.LIVE_SYNOP.getCode() + "___"
                                        + itemView.getContext().getString(R.string.other_stadium_status));
                                builder.setAutoPlay(true);
                                builder.launch(v.getContext());
                            }
                        }
                    }
                }
            });
        }

        @Override
        public void bind(BaseItem stadiumItem) {
            // Every view that other states change is reset here, because the holder may be reused
            // from a row in another state.
            StadiumItem item = (StadiumItem) stadiumItem;

            binding.tvLeftTeamPOrB.setVisibility(View.VISIBLE);
            binding.tvLeftTeamPlayerName.setVisibility(View.VISIBLE);
            binding.tvRightTeamPOrB.setVisibility(View.VISIBLE);
            binding.tvRightTeamPlayerName.setVisibility(View.VISIBLE);

            binding.tvLeftTeamPOrB.setText(!TextUtils.isEmpty(item.leftTeamPbGb) ? item.leftTeamPbGb : "");
            binding.tvLeftTeamPlayerName.setText(!TextUtils.isEmpty(item.leftTeamPname) ? item.leftTeamPname : "");
            binding.tvLeftTeamScore.setText(!TextUtils.isEmpty(item.leftTeamScore) ? item.leftTeamScore : "0");
            binding.tvLeftTeamScore.setVisibility(View.VISIBLE);

            binding.tvRightTeamPOrB.setText(!TextUtils.isEmpty(item.rightTeamPbGb) ? item.rightTeamPbGb : "");
            binding.tvRightTeamPlayerName.setText(!TextUtils.isEmpty(item.rightTeamPname) ? item.rightTeamPname : "");
            binding.tvRightTeamScore.setText(!TextUtils.isEmpty(item.rightTeamScore) ? item.rightTeamScore : "0");
            binding.tvRightTeamScore.setVisibility(View.VISIBLE);

            ImageLoader.loadImage(binding.ivLeftTeamLogo, item.leftTeamImg);
            ImageLoader.loadImage(binding.ivRightTeamLogo, item.rightTeamImg);

            // The button starts hidden. It is shown only for LIVE with a serviceId, or for
            // END/CANCEL with a record or clip id.
            binding.btnView.setVisibility(View.GONE);
            if (StadiumItem.STATE_PREV.equals(item.state)) {
                binding.rlBaseState.setVisibility(View.GONE);
                binding.tvExceptionStateText.setVisibility(View.VISIBLE);
                binding.tvExceptionStateText.setText(R.string.prev_game);
            } else if (StadiumItem.STATE_LIVE.equals(item.state)) {
                binding.rlBaseState.setVisibility(View.VISIBLE);
                binding.tvExceptionStateText.setVisibility(View.GONE);

                // For LIVE, the button shows the watch label and gets the item as its tag, which
                // the click handler reads.
                if (!TextUtils.isEmpty(item.serviceId)) {
                    binding.btnView.setVisibility(View.VISIBLE);
                    binding.btnView.setText(R.string.watch);
                    binding.btnView.setTag(item);
                }

                binding.tvInning.setText(!TextUtils.isEmpty(item.inning) ? item.inning : "");

                binding.vRunner1.setVisibility("Y".equals(item.base1) ? View.VISIBLE : View.GONE);
                binding.vRunner2.setVisibility("Y".equals(item.base2) ? View.VISIBLE : View.GONE);
                binding.vRunner3.setVisibility("Y".equals(item.base3) ? View.VISIBLE : View.GONE);
                binding.tvOutCount.setText(!TextUtils.isEmpty(item.out) ? item.out + " OUT" : "");

            } else if (StadiumItem.STATE_END.equals(item.state) || StadiumItem.STATE_CANCEL.equals(item.state)) {
                binding.rlBaseState.setVisibility(View.GONE);
                binding.tvExceptionStateText.setVisibility(View.VISIBLE);
                int strResId = R.string.end_game;
                float size = 10;
                if (StadiumItem.STATE_END.equals(item.state)) {
                    binding.tvLeftTeamPOrB.setVisibility(View.INVISIBLE);
                    binding.tvLeftTeamPlayerName.setVisibility(View.INVISIBLE);
                    binding.tvRightTeamPOrB.setVisibility(View.INVISIBLE);
                    binding.tvRightTeamPlayerName.setVisibility(View.INVISIBLE);
                } else {
                    strResId = R.string.canceled_game;
                    size = 6;

                    binding.tvLeftTeamScore.setVisibility(View.INVISIBLE);
                    binding.tvRightTeamScore.setVisibility(View.INVISIBLE);
                }
                binding.tvExceptionStateText.setText(strResId);
                binding.tvExceptionStateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);

                // recordYn wins over id for the label. Example: recordYn "Y" with id "123" shows
                // the result label. If webUrl is empty, the click still falls through to the clip
                // launch with id "123".
                if ("Y".equals(item.recordYn)) {
                    binding.btnView.setText(R.string.game_result);
                } else if (!TextUtils.isEmpty(item.id)) {
                    binding.btnView.setText(R.string.highlight);
                }

                // The tag is set only when the button is shown, so the click handler has an item
                // to act on.
                if ("Y".equals(item.recordYn) || !TextUtils.isEmpty(item.id)) {
                    binding.btnView.setVisibility(View.VISIBLE);
                    binding.btnView.setTag(item);
                }
            }
        }

        // Maps a team code to its display name, or null for unknown codes.
        public String getTeamName(String teamCd) {
            String realName = null;
            // Each check puts the literal first, so a null code matches nothing and the method
            // returns null.
            if ("SK".equals(teamCd)) {
                realName = "SK";
            } else if ("OB".equals(teamCd)) {
                realName = "두산";
            } else if ("WO".equals(teamCd)) {
                realName = "키움";
            } else if ("SS".equals(teamCd)) {
                realName = "삼성";
            } else if ("LG".equals(teamCd)) {
                realName = "LG";
            } else if ("LT".equals(teamCd)) {
                realName = "롯데";
            } else if ("HT".equals(teamCd)) {
                realName = "기아";
            } else if ("NC".equals(teamCd)) {
                realName = "NC";
            } else if ("HH".equals(teamCd)) {
                realName = "한화";
            } else if ("KT".equals(teamCd)) {
                realName = "kt";
            }
            return realName;
        }
    }

    /**
     * Holder for rows whose layout has no data to bind. bind does nothing.
     */
    public static class EmptyViewHolder extends BaseViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(BaseItem item) {
        }
    }

    /**
     * Every row type extends this class. getViewType picks the layout and holder in
     * onCreateViewHolder; the values 1 to 8 are used.
     */
    public static abstract class BaseItem {
        public abstract int getViewType();
    }

    public static class ScoreBoardItem extends BaseItem {
        /**
         * Set with setBaseballScores before the item is added. They are passed to the scoreboard
         * view on bind.
         */
        protected TeamScore leftScores, rightScores;

        public void setBaseballScores(TeamScore left, TeamScore right) {
            leftScores = left;
            rightScores = right;
        }

        @Override
        public int getViewType() {
            return 1;
        }
    }

    /**
     * One game row. The fields are raw strings copied from the stadium grid response. bind
     * compares state with the four STATE constants; any other state skips every state-specific
     * step.
     */
    public static class StadiumItem extends BaseItem {
        public static final String STATE_PREV = "PREV";
        public static final String STATE_LIVE = "LIVE";
        public static final String STATE_END = "END";
        public static final String STATE_CANCEL = "CANCEL";
        public String leftTeamImg;
        public String leftTeamPitcher;
        public String leftTeamPbGb;
        public String leftTeamPname;
        public String leftTeamScore;
        public String leftTeamCd;
        public String rightTeamImg;
        public String rightTeamPitcher;
        public String rightTeamPbGb;
        public String rightTeamPname;
        public String rightTeamScore;
        public String rightTeamCd;
        public String state;
        public String inning;
        public String base1;
        public String base2;
        public String base3;
        public String out;
        public String serviceId;
        public String id;
        public String recordYn;
        public String webUrl;

        public StadiumItem() {
        }

        /**
         * Copies each response field under the same name, except webViewUrl, which is stored as
         * webUrl.
         */
        public StadiumItem(ResponseAPIPStadiumGrids item) {
            leftTeamImg = item.leftTeamImg;
            leftTeamPitcher = item.leftTeamPitcher;
            leftTeamPbGb = item.leftTeamPbGb;
            leftTeamPname = item.leftTeamPname;
            leftTeamScore = item.leftTeamScore;
            leftTeamCd = item.leftTeamCd;
            rightTeamImg = item.rightTeamImg;
            rightTeamPitcher = item.rightTeamPitcher;
            rightTeamPbGb = item.rightTeamPbGb;
            rightTeamPname = item.rightTeamPname;
            rightTeamScore = item.rightTeamScore;
            rightTeamCd = item.rightTeamCd;
            state = item.state;
            inning = item.inning;
            base1 = item.base1;
            base2 = item.base2;
            base3 = item.base3;
            out = item.out;
            serviceId = item.serviceId;
            id = item.id;
            recordYn = item.recordYn;
            webUrl = item.webViewUrl;
        }

        @Override
        public int getViewType() {
            return 2;
        }
    }

    /**
     * Game row for the multi-view picker. It has the same fields as StadiumItem but view type 8,
     * so MultiPlayViewHolder draws it.
     */
    public static class MultiPlayItem extends StadiumItem {
        /**
         * Restored into the checkbox only when the state is LIVE.
         */
        public boolean isChecked = false;
        /**
         * Must be set before the button is clicked, because the click handler calls it.
         */
        public MultiViewListener multiViewListener;

        public MultiPlayItem() {
        }

        public MultiPlayItem(ResponseAPIPStadiumGrids item) {
            super(item);
        }

        public void setMultiViewListener(MultiViewListener listener) {
            multiViewListener = listener;
        }

        @Override
        public int getViewType() {
            return 8;
        }

    }

    public static class LabelItem extends BaseItem {
        /**
         * Package-private, so these are set only from inside this package. The button's click
         * handler needs fragmentListener.
         */
        MultiViewFragmentListener fragmentListener;
        /**
         * Starts false, so the multi-play button stays hidden until something in the package sets
         * it.
         */
        boolean enabled = false;

        @Override
        public int getViewType() {
            return 3;
        }

        public void setMultiViewOfFragmentListener(MultiViewFragmentListener listener) {
            fragmentListener = listener;
        }

    }

    public static class NoGameItem extends BaseItem {
        /**
         * Used both in getViewType and as the case label in onCreateViewHolder; the same holds for
         * the other VIEW_TYPE constants below.
         */
        public static final int VIEW_TYPE = 4;

        @Override
        public int getViewType() {
            return VIEW_TYPE;
        }
    }

    public static class DividerItem extends BaseItem {
        public static final int VIEW_TYPE = 5;

        @Override
        public int getViewType() {
            return VIEW_TYPE;
        }
    }

    public static class ErrorItem extends BaseItem {
        public static final int VIEW_TYPE = 6;

        @Override
        public int getViewType() {
            return VIEW_TYPE;
        }
    }

    public static class FooterItem extends BaseItem {
        public static final int VIEW_TYPE = 7;
        /**
         * A pixel height set on the footer body's layout params. Zero or less keeps the layout's
         * own height.
         */
        public int height;

        public FooterItem(int height) {
            this.height = height;
        }

        @Override
        public int getViewType() {
            return VIEW_TYPE;
        }
    }

    /**
     * Holds the multi-view selection on behalf of the game cards.
     */
    public interface MultiViewListener {
        void setMultiViewList(ArrayList<MultiPlayItem> multiViewList);

        /**
         * Must not return null, because the click handler loops over it.
         */
        ArrayList<MultiPlayItem> getMultiViewList();

        void addCheckedItem(MultiPlayItem item);

        /**
         * position is an index into the list from getMultiViewList.
         */
        void removeCheckedItem(int position);
    }

    /**
     * Tells whether the screen is in modes where the multi-view dialog is not offered.
     */
    public interface MultiViewFragmentListener {
        boolean isMultiWindowMode();

        boolean isDexMode();
    }

}
