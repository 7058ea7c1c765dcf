/*
 * Feeds a RecyclerView of "my brand" rows built from DisplayItem entries, where each entry's
 * integer view type selects what it wraps. Types 10/11 are live channels (ChannelItem), 12/14/22
 * are VOD content (ContentItem), and 16/32 are clips (ClipItem). Every row is inflated from the
 * same layout, and onBindViewHolder shows or hides parts of it for each kind. The constructor
 * records in headerIndices the positions of items whose types 10, 12, 14 or 16 begin a section.
 * The header and section lookups use that array, and currentId, set from outside, marks the
 * highlighted row and drives getCurrentPosition.
 */
package com.evtavik.btvmobile.ui.media.mybrand;

import android.content.Context;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.config.ServerConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums.RatingType;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.server.epg.ChannelItem;
import com.evtavik.btvmobile.server.channel.ProgramInfo;
import com.evtavik.btvmobile.server.content.ClipItem;
import com.evtavik.btvmobile.server.content.ContentItem;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.home.item.DisplayItem;
import com.evtavik.btvmobile.ui.media.MediaActivity;
import com.evtavik.btvmobile.util.AdultAuthUtils;
import com.evtavik.btvmobile.util.BlurredImageTarget;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;

import java.util.ArrayList;

/**
 * my brand 메인화면 landscape layout
 */
public class LandMyBrandAdapter extends RecyclerView.Adapter<LandMyBrandAdapter.LandCastViewHolder> {
    /**
     * Cast to MediaActivity when binding, to read whether adult authentication has passed.
     */
    private BaseActivity activity;
    private LayoutInflater inflater;
    private ArrayList<DisplayItem> items;
    private Context context;
    /**
     * Captured by each holder when it is created, so it must be set before rows are created to
     * reach them.
     */
    private View.OnClickListener clickListener;

    /**
     * Id of the highlighted item, compared against a channel serviceId, content contentID or clip
     * clipId depending on the row type.
     */
    private String currentId = null;
    /**
     * Scratch flag written by each bind of a known type and then applied to that row's container.
     */
    private boolean selected = false;

    /**
     * Fixed at four slots, one per section-starting type. Slots that no item fills keep their
     * default of 0.
     */
    private int[] headerIndices;

    /**
     * Instantiates a new land my brand adapter.
     *
     * @param fragment the fragment
     * @param items the items
     */
    public LandMyBrandAdapter(BaseFragment fragment, ArrayList<DisplayItem> items){
        // With a null fragment nothing is initialised, and items and inflater stay null.
        if(fragment != null){
            this.activity = fragment.getBaseActivity();
            this.context = fragment.getContext();
            this.items = items;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            headerIndices = new int[4];
            initHeaderIndex();
        }
    }

    /**
     * Sets the data.
     *
     * @param items the new data
     */
    public void setData(ArrayList<DisplayItem> items){
        // Only replaces the list. headerIndices is not recomputed here, but initHeaderIndex is
        // public and does that.
        this.items = items;
    }


    /**
     * Gets the current id.
     *
     * @return the current id
     */
    public String getCurrentId(){
        return currentId;
    }

    /**
     * Sets the current id.
     *
     * @param id the new current id
     */
    public void setCurrentId(String id){
        this.currentId = id;
    }

    /**
     * Gets the current position.
     * Falls back to the last position of the given view type when the current id is not found.
     *
     * @param viewType the view type
     * @return the current position
     */
    public int getCurrentPosition(int viewType){
        // Finds the position of the item whose id equals currentId. If there is no match, it
        // returns the last position whose type equals viewType, or 0 if none does. For example,
        // with types [10, 11, 12, 14], no match and viewType 12, the loop runs to the end with
        // fallback 2, so it returns 2.
        String id = null;
        DisplayItem item;
        int position = 0;
        int fallback = 0;
        int count = items.size();
        for(position = 0; position < count; position++){
            item = items.get(position);
            // View types not listed here leave id holding its value from the previous item.
            switch(item.getViewType()){
                case 10:
                case 11:
                    id = ((ChannelItem)item.getCommonItem()).serviceId;
                    break;
                case 12:
                case 14:
                case 22:
                    id = ((ContentItem)item.getCommonItem()).contentID;
                    break;
                case 16:
                case 32:
                    id = ((ClipItem)item.getCommonItem()).clipId;
                    break;
            }
            if(item.getViewType() == viewType){
                fallback = position;
            }
            if(id != null && id.equals(currentId)){
                break;
            }
        }
        // The loop reaches count only when no break happened, that is, when no id matched.
        if(position == count){
            position = fallback;
        }
        return position;
    }

    /**
     * Sets the on click listener.
     *
     * @param listener the new on click listener
     */
    public void setOnClickListener(View.OnClickListener listener){
        this.clickListener = listener;
    }
    /* (non-Javadoc)
     * @see android.support.v7.widget.RecyclerView.Adapter#onCreateViewHolder(android.view.ViewGroup, int)
     */
    @Override
    public LandCastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType is ignored because every kind of row shares one layout, and
        // onBindViewHolder reshapes it.
        View v = inflater.inflate(R.layout.content_item_land_mybrand, parent, false);
        return new LandCastViewHolder(v);
    }
    
    /* (non-Javadoc)
     * @see android.support.v7.widget.RecyclerView.Adapter#onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder, int)
     */
    @Override
    public void onBindViewHolder(LandCastViewHolder holder, int position) {
        // Only the section-starting types 10, 12, 14 and 16 get a visible header. Continuation
        // types 11, 22 and 32 hide it.
        String headerText = null;
        switch(items.get(position).getViewType()){
            case 12:
                headerText = context.getString(R.string.content_item_my_brand_vod_movie_main_title);
                break;
            case 14:
                headerText = context.getString(R.string.content_item_my_brand_vod_broad_main_title);
                break;
            case 16:
                headerText = context.getString(R.string.content_item_my_brand_cast_main_title);
                break;
            case 10:
                headerText = context.getString(R.string.content_item_my_brand_live_main_title);
                break;
        }
        if(headerText != null){
            holder.headerText.setText(headerText);
            holder.headerText.setVisibility(View.VISIBLE);
        }else{
            holder.headerText.setVisibility(View.GONE);
        }

        // Each branch sets visibility on the views its row kind uses, because holders are recycled
        // across kinds and would otherwise keep another kind's state.
        switch(items.get(position).getViewType()){
            case 10:
            case 11:
                ChannelItem item = (ChannelItem) items.get(position).getCommonItem();
                String thumbUrl = "";
                String title;
                int visibilityAdult;
                int visibilityFree;
                // The channel logo bitmap is passed to ImageLoader together with the thumbnail
                // URL.
                Bitmap bitmap = MTVUtils.getChannelLogoImage(context, item.channelImageName);
                selected = item.serviceId.equals(currentId);
                holder.liveThumbWrapper.setVisibility(View.VISIBLE);
                holder.vodThumbWrapper.setVisibility(View.GONE);
                holder.channelText.setVisibility(View.VISIBLE);
                holder.durationIcon.setVisibility(View.GONE);
                holder.durationText.setVisibility(View.GONE);
                holder.thumbnailGradation.setVisibility(View.GONE);
                holder.channelText.setText(item.channelName);
                holder.channelText.requestLayout();
                visibilityAdult = View.GONE;
                visibilityFree = View.GONE;
                holder.adultIcon.setVisibility(visibilityAdult);

                // Without a current program, the row shows the no-broadcast text, an empty
                // thumbnail URL, and an adult icon only when the channel itself is adult.
                ProgramInfo program = Btvmobile.getCurrentProgram(item);
                if(program != null){
                    int adultAuth = ((MediaActivity)activity).getAdultAuthPassed();

                    // The live thumbnail URL is used only when the genre code is not "800", the
                    // program is licensed, and the adult-auth check passes. Otherwise thumbUrl
                    // stays empty.
                    if(!item.channelGenreCode.equals("800") && program.isLicense && AdultAuthUtils.isLiveChannelAdultAuth(item.isAdultChannel, program.ratingCode)){
                        thumbUrl = item.thumbImageName;
                    }

                    // A nonzero adult-auth result from the activity, or a passed title check,
                    // shows the real program name. Otherwise a placeholder title is shown.
                    if((adultAuth != 0) || AdultAuthUtils.isLiveChannelTitleAdultAuthPassed(item.isAdultChannel)){
                        title = program.programName;
                    }else{
                        title = context.getString(R.string.eros_title);
                    }

                    // An unlicensed program overrides any title chosen above. It shows the
                    // channel's blackout text, or a default string when that text is null.
                    if(!program.isLicense){
                        title = (item.orgaBlackoutText == null) ? context.getString(R.string.channel_blockout_desc) : item.orgaBlackoutText;
                    }
                    if(program.ratingCode != null){
                        visibilityAdult = (program.ratingCode == RatingType.AGE19) ? View.VISIBLE : View.GONE;
                    }
                    holder.adultIcon.setVisibility(visibilityAdult);
                }else{
                    title = context.getString(R.string.no_broadcast_info);
                    visibilityAdult = View.GONE;
                    holder.adultIcon.setVisibility(visibilityAdult);
                    if(item.isAdultChannel){
                        visibilityAdult = View.VISIBLE;
                        holder.adultIcon.setVisibility(visibilityAdult);
                    }
                    thumbUrl = "";
                }
                ImageLoader.loadImage(holder.liveThumbnail, thumbUrl, bitmap, R.drawable.default_playsmall_newbrand);
                holder.titleText.setText(title);
                // With no charge code the free icon is hidden. Otherwise MTVUtils decides its
                // visibility from the code.
                if(item.eChargeCode != null){
                    MTVUtils.checkFreeChannel(item.eChargeCode, holder.freeIcon);
                }else{
                    visibilityFree = View.GONE;
                    holder.freeIcon.setVisibility(visibilityFree);
                }
                MTVUtils.checkChatIcon(item.chatYn, holder.chatIcon);
                break;
            case 22:
            case 12:
            case 14:
                ContentItem content = (ContentItem) items.get(position).getCommonItem();
                String vodThumbUrl;
                int visibility;
                // VOD rows leave channelText, freeIcon, duration views and gradation as set by
                // earlier binds of this holder.
                selected = content.contentID.equals(currentId);
                holder.liveThumbWrapper.setVisibility(View.GONE);
                holder.vodThumbWrapper.setVisibility(View.VISIBLE);
                holder.chatIcon.setVisibility(View.GONE);
                // Only content that passes the adult check gets its real poster, built from the
                // configured image server base plus content.poster, and its real title.
                if(AdultAuthUtils.isContentAdultAuth(content.isAdult)){
                    ServerConfig serverConfig = new ServerConfig(context);
                    vodThumbUrl = serverConfig.get_CONFIG_IMAGE_SERVER() + content.poster;
                    ImageLoader.loadImage(holder.vodThumbnail, vodThumbUrl, R.drawable.default_poster_newbrand, true);
                    holder.titleText.setText(content.title);
                }else{
                    holder.vodThumbnail.setImageResource(R.drawable.default_poster_19);
                    holder.titleText.setText(R.string.eros_title);
                }
                // The 19 icon follows the rating code alone, whether or not the poster was hidden.
                visibility = (content.eRating_Code == RatingType.AGE19) ? View.VISIBLE : View.GONE;
                holder.adultIcon.setVisibility(visibility);
                break;
            case 32:
            case 16:
                ClipItem clip = (ClipItem) items.get(position).getCommonItem();
                String clipThumbUrl;
                // The activity's adult-auth state is read only for the selected clip. Unselected
                // clips rely only on isContentAdultAuth.
                int adultAuthPassed = 0;
                selected = clip.clipId.equals(currentId);
                if(selected && (activity != null) && (activity instanceof MediaActivity)){
                    adultAuthPassed = ((MediaActivity)activity).getAdultAuthPassed();
                }
                holder.liveThumbWrapper.setVisibility(View.VISIBLE);
                holder.vodThumbWrapper.setVisibility(View.GONE);
                holder.channelText.setVisibility(View.GONE);
                holder.freeIcon.setVisibility(View.GONE);
                holder.chatIcon.setVisibility(View.GONE);
                holder.durationIcon.setVisibility(View.VISIBLE);
                holder.durationText.setVisibility(View.VISIBLE);
                holder.thumbnailGradation.setVisibility(View.VISIBLE);
                // The placeholder image and title are shown only when neither the activity's auth
                // nor the content check lets the clip through.
                if( adultAuthPassed == 0 && AdultAuthUtils.isContentAdultAuth(clip.isAdult) == false ) {
                    holder.liveThumbnail.setImageResource(R.drawable.default_playsmall_19);
                    holder.titleText.setText(R.string.eros_title);
                } else {
                    // The first thumbnail entry is used, and an empty URL results when the list is
                    // null or empty.
                    if ((clip.thumbnail != null) && (clip.thumbnail.size() > 0)) {
                        ServerConfig serverConfig = new ServerConfig(context);
                        clipThumbUrl = serverConfig.get_CONFIG_IMAGE_SERVER() + clip.thumbnail.get(0);
                    } else {
                        clipThumbUrl = "";
                    }
                    ImageLoader.loadImage(holder.liveThumbnail, clipThumbUrl, R.drawable.default_playsmall_newbrand, false, new BlurredImageTarget(holder.liveThumbnail));
                    holder.titleText.setText(clip.title);
                }
                holder.liveThumbnail.requestLayout();
                // The 19 icon shows for an AGE19 rating or an adult-flagged clip.
                int visible = ((clip.eRating_Code == RatingType.AGE19) || clip.isAdult) ? View.VISIBLE : View.GONE;
                holder.adultIcon.setVisibility(visible);
                holder.durationText.setText(MTVUtils.convertClipPlayTime(clip.playTime));
                break;
        }
        // The container's tag carries the bound DisplayItem, so the shared click listener can tell
        // which item was tapped.
        holder.container.setSelected(selected);
        holder.container.setTag(items.get(position));
    }
    /* (non-Javadoc)
     * @see android.support.v7.widget.RecyclerView.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    /* (non-Javadoc)
     * @see android.support.v7.widget.RecyclerView.Adapter#getItemCount()
     */
    @Override
    public int getItemCount() {
        // A null or empty list both give 0 rows.
        return (items != null && items.size() != 0) ? items.size() : 0;
    }

    /**
     * Inits the header index.
     */
    public void initHeaderIndex(){
        // Scans in list order, so headerIndices holds section starts in ascending position. For
        // example, types [10, 11, 12, 14, 22] give {0, 2, 3, 0}, where the last slot is unfilled.
        int count = items.size();
        int sectionCount = 0;
        int type;
        for(int position = 0; position < count; position++){
            type = items.get(position).getViewType();
            switch(type){
                case 10:
                case 14:
                case 12:
                case 16:
                    // A fifth section-starting item would index past the four-slot array.
                    headerIndices[sectionCount] = position;
                    sectionCount++;
                    break;
            }
        }
    }

    /**
     * Checks if is header item.
     *
     * @param position the position
     * @return true, if is header item
     */
    public boolean isHeaderItem(int position) {
        // Linear search over all four slots, including any unfilled ones holding 0.
        boolean found = false;
        int count = headerIndices.length;
        for(int i = 0; i < count; i++){
            if(headerIndices[i] == position){
                found = true;
                break;
            }
        }
        return found;
    }
 
    /**
     * Gets the header postion for index.
     *
     * @param index the index
     * @return the header postion for index
     */
    public int getHeaderPostionForIndex(int index){
        // Returns -1 for an index at or beyond the array length. It does not check for negative
        // indices.
        return (index < headerIndices.length) ? headerIndices[index] : -1;
    }
       
    /**
     * Gets the header position for view type.
     *
     * @param viewType the view type
     * @return the header position for view type
     */
    public int getHeaderPositionForViewType(int viewType){
        // Returns the first position with the given type. When no item has that type, it returns
        // items.size().
        DisplayItem item;
        int position = 0;
        int count = items.size();
        for(position = 0; position < count; position++){
            item = items.get(position);
            if(item.getViewType() == viewType){
                break;
            }
        }
        return position;
    }

    /**
     * Gets the header index for position.
     *
     * @param position the position
     * @return the header index for position
     */
    public int getHeaderIndexForPosition(int position){
        // Returns the slot whose stored position equals the given one, or -1 if none does.
        int index = -1;
        int count = headerIndices.length;
        for(int i = 0; i < count; i++){
            if(headerIndices[i] == position){
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Gets the section index for position.
     *
     * @param position the position
     * @return the section index for position
     */
    public int getSectionIndexForPosition(int position){
        // Each section runs from its header position up to the next slot's position, and the last
        // runs to items.size(). For example, with {0, 3, 7, 10} and 12 items, position 8 falls in
        // [7, 10) and gives 2. A position matching no range gives 0.
        int count = headerIndices.length;
        int start;
        int end;
        int result = 0;
        for(int idx = 0; idx < count; idx++){
            start = headerIndices[idx];
            end = (idx + 1 == count) ? items.size() : headerIndices[idx + 1];
            if(start <= position && end > position){
                result = idx;
                break;
            }
        }
        return result;
    }

    /**
     * The Class LandCastViewHolder.
     */
    public class LandCastViewHolder extends RecyclerView.ViewHolder {

        /** The container. */
        @Bind(R.id.land_mybrand_list_item_layout)
        View container;

        /** The header text. */
        @Bind(R.id.land_mybrand_list_header)
        TextView headerText;

        /** The live thumbnail. */
        @Bind(R.id.land_mybrand_list_live_thumbnail)
        ImageView liveThumbnail;

        /** The vod thumbnail. */
        @Bind(R.id.land_mybrand_list_vod_thumbnail)
        ImageView vodThumbnail;

        /** The live thumb wrapper. */
        @Bind(R.id.land_mybrand_list_live_thumbnail_layout)
        View liveThumbWrapper;

        /** The vod thumb wrapper. */
        @Bind(R.id.land_mybrand_list_vod_thumbnail_layout)
        View vodThumbWrapper;

        /** The thumbnail gradation. */
        @Bind(R.id.land_mybrand_list_thumbnail_gradation)
        View thumbnailGradation;

        /** The title text. */
        @Bind(R.id.land_mybrand_list_title)
        TextView titleText;

        /** The adult icon. */
        @Bind(R.id.land_mybrand_list_19)
        View adultIcon;

        /** The channel text. */
        @Bind(R.id.land_mybrand_list_channel)
        TextView channelText;

        /** The free icon. */
        @Bind(R.id.land_mybrand_list_free)
        View freeIcon;

        /** The chat icon. */
        @Bind(R.id.land_mybrand_list_chat)
        View chatIcon;

        /** The duration icon. */
        @Bind(R.id.land_mybrand_list_duration)
        View durationIcon;

        /** The duration text. */
        @Bind(R.id.land_mybrand_list_duration_text)
        TextView durationText;

        /**
         * Instantiates a new land cast view holder.
         *
         * @param view the view
         */
        public LandCastViewHolder(View view) {
            // ButterKnife.bind fills the @Bind fields first. container is null until then, so the
            // listener can only be attached after it.
            super(view);
            ButterKnife.bind(this, view);
            // Uses the clickListener value current at creation time, so holders created before
            // setOnClickListener keep the old listener.
            container.setOnClickListener(clickListener);
        }
    }
}
