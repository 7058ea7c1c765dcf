/*
 * Feeds a RecyclerView a mixed list of CastItem entries (live channels, VOD contents and clips),
 * all drawn with one row layout. Each item's view type decides how its common item is cast, which
 * id identifies it, which image view and icons show, and whether a header text appears. The id
 * from setCurrentId marks the matching row as selected, and getCurrentPosition uses it to find
 * that row. A table of section start positions, filled at construction, answers the header and
 * section lookups.
 */
package com.evtavik.btvmobile.zeta.media.recommand;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums.RatingType;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.epg.ClipUtils;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.epg.VodUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_011.Content;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

import java.util.ArrayList;

public class RecommendItemAdapter extends RecyclerView.Adapter<RecommendItemAdapter.LandCastViewHolder> {
  /**
   * Compared against serviceId, con_id or clip_id depending on the item's type. A null value
   * matches nothing.
   */
  private String currentId = null;
  private int kidsLockResult = 0;

  /**
   * Kept as a field between binds, so the default branch reuses whatever the previous bind stored.
   */
  private boolean selected = false;
  private View.OnClickListener clickListener;
  private ArrayList<CastItem> items;
  private Context context;
  private LayoutInflater inflater;
  /**
   * Holds up to four section start positions. Slots that initHeaderIndex leaves unfilled keep 0.
   */
  private int[] headerIndexes;
  private AppConfig appConfig;
  private AdultChecker adultChecker;

  public RecommendItemAdapter(Context context, ArrayList<CastItem> list) {
    if (context == null) return;

    this.context = context;
    items = list;
    inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    headerIndexes = new int[4];

    appConfig = new AppConfig(this.context);
    adultChecker = new AdultChecker(context);

    // list must be non-null here, because initHeaderIndex calls size() on it.
    initHeaderIndex();
  }

  /**
   * Replaces the list without recomputing headerIndexes and without notifying the RecyclerView.
   */
  public void setData(ArrayList<CastItem> list) {
    items = list;
  }

  public String getCurrentId() {
    return currentId;
  }
  public void setCurrentId(String mId) {
    currentId = mId;
  }
  public void setKidsLockCheckResult(int code) {
    kidsLockResult = code;
  }

  /**
   * Returns the position whose id equals currentId. Without a match it returns the last position
   * of the given type, or 0 if there is none. Example: types [10, 11, 12, 12] with viewType 12 and
   * no match gives 3. If item 1's serviceId equals currentId, the loop stops there and returns 1.
   */
  public int getCurrentPosition(int viewType) {
    int listSize = items.size();
    int currentPosition = listSize;
    int mainPosition = 0;
    String id = null;

    for (int i = 0; i < listSize; i++) {
      CastItem item = items.get(i);

      // For other types, id keeps the previous item's value. That value cannot match, because a
      // match would already have ended the loop.
      switch (item.getViewType()) {
        // live channels
        case 10:
        case 11:
          id = ((LiveChannel) item.getCommonItem()).serviceId;
          break;
        // VOD contents
        case 12:
        case 14:
        case 22:
          id = ((Content) item.getCommonItem()).con_id;
          break;
        // clips
        case 16:
        case 32:
          id = ((Content) item.getCommonItem()).clip_id;
          break;
      }

      if (item.getViewType() == viewType) {
        mainPosition = i;
      }
      if (id != null && id.equals(currentId)) {
        currentPosition = i;
        break;
      }
    }

    if (currentPosition == listSize) {
      return mainPosition;
    }

    return currentPosition;
  }

  public void setOnClickListener(View.OnClickListener onClickListener) {
    clickListener = onClickListener;
  }

  @Override
  public LandCastViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
    // Every type shares one layout, so the type argument is unused and onBindViewHolder switches
    // the row's parts per item.
    View itemView = inflater.inflate(R.layout.content_item_land_mybrand, viewGroup, false);
    return new LandCastViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(LandCastViewHolder holder, int position) {
    CastItem item = items.get(position);
    String headerText = null;

    // Only types 10, 12, 14 and 16 get a header text, the same types initHeaderIndex records as
    // section starts. Other rows hide the header with GONE.
    switch (item.getViewType()) {
    case 14:
      headerText = context.getString(R.string.content_item_my_brand_vod_broad_main_title);
      break;
    case 12:
      headerText = context.getString(R.string.content_item_my_brand_vod_movie_main_title);
      break;
    case 10:
      headerText = context.getString(R.string.content_item_my_brand_live_main_title);
      break;
    case 16:
      headerText = context.getString(R.string.content_item_my_brand_cast_main_title);
      break;
    }
    if (headerText != null) {
      holder.headerText.setText(headerText);
      holder.headerText.setVisibility(View.VISIBLE);
    } else {
      holder.headerText.setVisibility(View.GONE);
    }

    holder.thumbnail.setVisibility(View.VISIBLE);
    holder.thumbnail.adultScreenView.setVisibility(View.VISIBLE);

    switch (item.getViewType()) {
    // clips
    case 16:
    case 32:
      Content content = (Content) item.getCommonItem();
      // Clips match on clip_id and use the live-style thumbnail area with duration shown. The
      // adult icon shows for an AGE19 rating or the adult flag.
      selected = content.clip_id.equals(currentId);

      holder.liveThumbWrapper.setVisibility(View.VISIBLE);
      holder.vodThumbWrapper.setVisibility(View.GONE);

      holder.channelText.setVisibility(View.GONE);
      holder.freeIcon.setVisibility(View.GONE);
      holder.chatIcon.setVisibility(View.GONE);

      holder.durationIcon.setVisibility(View.VISIBLE);
      holder.durationText.setVisibility(View.VISIBLE);
      holder.thumbnailGradation.setVisibility(View.VISIBLE);

      holder.titleText.setText(content.clip_title);
      // The clip's thumb path is joined to the configured image server base to form the full URL.
      String clipThumbnail = ImageLoader.makeFullImageUrl(appConfig.get_CONFIG_IMAGE_SERVER(), ClipUtils.getClipHighThumb(content));
      ImageLoader.loadImage(holder.thumbnail, clipThumbnail, ClipUtils.isAdult(content));
      if (ClipUtils.getRatingCode(content) == RatingType.AGE19 || ClipUtils.isAdult(content)) {
        holder.adultIcon.setVisibility(View.VISIBLE);
      } else {
        holder.adultIcon.setVisibility(View.GONE);
      }
      holder.durationText.setText(MTVUtils.convertClipPlayTime(content.p_time));

      // Tagging the container with the CastItem lets the shared click listener read the tapped
      // item from the clicked view.
      holder.container.setSelected(selected);
      holder.container.setTag(item);
      break;

    // VOD contents
    case 12:
    case 14:
    case 22:
      // VOD items match on con_id and load poster_high into the poster view. Here the adult icon
      // depends only on the AGE19 rating.
      content = (Content) item.getCommonItem();
      selected = content.con_id.equals(currentId);

      holder.liveThumbWrapper.setVisibility(View.GONE);
      holder.vodThumbWrapper.setVisibility(View.VISIBLE);
      holder.chatIcon.setVisibility(View.GONE);

      holder.titleText.setText(content.title);
      String vodThumbnail = ImageLoader.makeFullImageUrl(appConfig.get_CONFIG_IMAGE_SERVER(), content.poster_high);
      ImageLoader.loadImage(holder.poster, vodThumbnail, VodUtils.isAdult(content));
      holder.adultIcon.setVisibility(VodUtils.getRatingCode(content) == RatingType.AGE19 ? View.VISIBLE : View.GONE);

      holder.container.setSelected(selected);
      holder.container.setTag(item);
      break;

    // live channels
    case 10:
    case 11:
      LiveChannel live = (LiveChannel) item.getCommonItem();
      Bitmap channelLogo = MTVUtils.getChannelLogoImage(context, live.channelImageName);
      selected = live.serviceId.equals(currentId);

      holder.liveThumbWrapper.setVisibility(View.VISIBLE);
      holder.vodThumbWrapper.setVisibility(View.GONE);

      holder.channelText.setVisibility(View.VISIBLE);
      holder.durationIcon.setVisibility(View.GONE);
      holder.durationText.setVisibility(View.GONE);
      holder.thumbnailGradation.setVisibility(View.GONE);

      holder.channelText.setText(live.channelName);
      holder.channelText.requestLayout();
      holder.adultIcon.setVisibility(View.GONE);
      // Live rows hide the adult screen. The channel's adult flag, license state and grade go to
      // loadImage4LiveChannel instead.
      holder.thumbnail.adultScreenView.setVisibility(View.GONE);
      // When no current program is found these empty defaults remain, so the loader gets an empty
      // URL, an empty grade and isLicense false.
      String liveThumbnail = "", liveGrade = "";
      boolean isAdultChannel = LiveUtils.isErosChannel(live);
      boolean isLicense = false;
      LiveProgram program =  EPGManager.findCurrentProgram(live);

      if (program != null) {
        isLicense = LiveUtils.isLicense(program);
        String ratingCd = program.ratingCd;
        // Channels with channel_extr_cd use a program poster: CJ NVOD takes extr_posterUrl as is,
        // CJ OTT passes 25 with the custom poster, and the rest pass 5. Channels without the code
        // use thumbTypImageName.
        if (!TextUtils.isEmpty(live.channel_extr_cd)) {
          if (LiveUtils.isCjOttChannel(live)) {
            liveThumbnail = ImageLoader.makeThumbnailUrl(program.extr_custom_posterUrl, 25, null);
          } else if (LiveUtils.isCJNVODChannel(live)) {
            liveThumbnail = program.extr_posterUrl;
          } else {
            liveThumbnail = ImageLoader.makeThumbnailUrl(program.extr_custom_posterUrl, 5, null);
          }
        } else {
          liveThumbnail = ImageLoader.makeThumbnailUrl(live.thumbTypImageName, 5, null);
        }

        liveGrade = ratingCd;
        String descText = program.programName;
        // An unlicensed program shows the channel's blackout comment, or the default blackout text
        // when that is null. A licensed program rated "19" on a channel needing the adult screen
        // shows the eros title.
        boolean is19Adult = "19".equals(ratingCd);
        if (!LiveUtils.isLicense(program)) {
          descText = (live.orgaBlackoutComment == null) ? context.getString(R.string.channel_blockout_desc) : live.orgaBlackoutComment;
        } else if (adultChecker.isAdultScreenNeeded(isAdultChannel) && is19Adult) {
          descText = context.getString(R.string.eros_title);
        }

        holder.titleText.setText(descText);

        holder.adultIcon.setVisibility((LiveUtils.getRatingCode(program) == RatingType.AGE19) ? View.VISIBLE : View.GONE);
      } else {
        // With no program, the title reads no broadcast info and the adult icon shows only for an
        // eros channel.
        holder.titleText.setText(context.getString(R.string.no_broadcast_info));
        holder.adultIcon.setVisibility(View.GONE);

        if (LiveUtils.isErosChannel(live)) {
          holder.adultIcon.setVisibility(View.VISIBLE);
        }
      }

      ImageLoader.loadImage4LiveChannel(holder.thumbnail, liveThumbnail, channelLogo, isAdultChannel, isLicense, liveGrade);

      // A null charge code hides the free icon; otherwise checkFreeChannel sets it.
      if (LiveUtils.getChargeCode(live) != null) {
        MTVUtils.checkFreeChannel(LiveUtils.getChargeCode(live), holder.freeIcon);
      } else {
        holder.freeIcon.setVisibility(View.GONE);
      }
      MTVUtils.checkChatIcon(live.chatYn, holder.chatIcon);

      holder.container.setSelected(selected);
      holder.container.setTag(item);
      break;

    default:
      holder.container.setSelected(selected);
      holder.container.setTag(item);
      break;
    }

  }

  @Override
  public int getItemCount() {

    if (items == null || items.size() == 0) {
      return 0;
    }

    return items.size();
  }

  /**
   * Records in list order each position whose type opens a section. Example: types [10, 11, 11,
   * 12, 14, 22, 16] give [0, 3, 4, 6]. One slot per such item, so the list may hold at most four.
   */
  public void initHeaderIndex() {
    int pos = 0;
    int max = items.size();
    for (int i = 0; i < max; i++) {
      int type = items.get(i).getViewType();
      // live, movie, broadcast VOD and clip sections start with a header
      if (type == 10 || type == 12 || type == 14 || type == 16) {
        headerIndexes[pos++] = i;
      }
    }
  }

  /**
   * Scans all four slots. Because unused slots hold 0, position 0 also counts as a header when
   * fewer than four were recorded.
   */
  public boolean isHeaderItem(int position) {
    boolean isHeader = false;

    for (int i = 0; i < headerIndexes.length; i++) {
      if (headerIndexes[i] == position) {
        isHeader = true;
        break;
      }
    }

    return isHeader;
  }

  public int getHeaderPostionForIndex(int index) {
    return index < headerIndexes.length ? headerIndexes[index] : -1;
  }

  /**
   * Returns the first position with the type, or items.size() when the type is absent. Example:
   * types [10, 11, 12] with viewType 14 give 3.
   */
  public int getHeaderPositionForViewType(int viewType) {
    int max = items.size();
    int pos = max;
    for (int i = 0; i < max; i++) {
      int type = items.get(i).getViewType();
      if (type == viewType) {
        pos = i;
        break;
      }
    }

    return pos;
  }

  public int getHeaderIndexForPosition(int position) {
    for (int i = 0; i < headerIndexes.length; i++) {
      if (headerIndexes[i] == position) {
        return i;
      }
    }

    return -1;
  }

  /**
   * Section i runs from headerIndexes[i] up to the next start, and the last section runs up to
   * items.size(). Example: starts [0, 3, 4, 6] with 8 items put position 5 in section 2 and
   * position 7 in section 3. Positions outside every span give 0.
   */
  public int getSectionIndexForPosition(int position) {
    int sectionIndex = -1, end = 0;
    final int len = headerIndexes.length;

    for (int i = 0; i < len; i++) {
      int start = headerIndexes[i];
      end = (i + 1 == len) ? items.size() : headerIndexes[i + 1];

      if (start <= position && end > position) {
        sectionIndex = i;
        break;
      }
    }

    return (sectionIndex != -1) ? sectionIndex : 0;
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  public class LandCastViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.land_mybrand_list_item_layout)
    View container;

    @BindView(R.id.land_mybrand_list_header)
    TextView headerText;

    @BindView(R.id.land_mybrand_list_thumbnail)
    ImageViewWrapper thumbnail;

    @BindView(R.id.land_mybrand_list_poster)
    ImageViewWrapper poster;

    @BindView(R.id.land_mybrand_list_live_thumbnail_layout)
    View liveThumbWrapper;

    @BindView(R.id.land_mybrand_list_vod_thumbnail_layout)
    View vodThumbWrapper;

    @BindView(R.id.land_mybrand_list_thumbnail_gradation)
    View thumbnailGradation;

    @BindView(R.id.land_mybrand_list_title)
    TextView titleText;

    @BindView(R.id.land_mybrand_list_19)
    View adultIcon;

    @BindView(R.id.land_mybrand_list_channel)
    TextView channelText;
    
    @BindView(R.id.land_mybrand_list_free)
    View freeIcon;

    @BindView(R.id.land_mybrand_list_chat)
    View chatIcon;

    @BindView(R.id.land_mybrand_list_duration)
    View durationIcon;

    @BindView(R.id.land_mybrand_list_duration_text)
    TextView durationText;

    public LandCastViewHolder(View view) {
      super(view);

      ButterKnife.bind(this, view);
      // The listener is read when the holder is created, so holders made before setOnClickListener
      // runs keep the earlier value.
      container.setOnClickListener(clickListener);
    }
  }
}
