/*
 * Renders bookmark VodItems as rows of the favorites list. The list is held by reference, so the
 * owner fills or clears it and then calls the notify methods; a null list counts as empty. Each
 * bind tags the row and the favor button with the item, which is how the owner's shared click
 * listeners learn which bookmark was tapped. It fills the title, genre and cast with fallbacks for
 * missing values, sets the badges and poster, and insets the divider on every row but the last.
 */
package com.evtavik.btvmobile.ui.personalization;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.config.ServerConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.server.metv.VodItem;
import com.evtavik.btvmobile.util.AdultAuthUtils;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;

import java.util.ArrayList;

/**
 * VOD 찜 목록을 보여줌
 * 
 */
public class MyVodFavoriteListAdapter extends RecyclerView.Adapter<MyVodFavoriteListAdapter.MyVodFavorViewHolder>
{
    private Context context;
    private ArrayList<VodItem> items;
    private View.OnClickListener rowClickListener;
    private View.OnClickListener favorClickListener;
    /**
     * An item whose rating matches this ignoring case gets the adult badge; a null rating never
     * matches.
     */
    private final String adultRating = "19";
    private ServerConfig configManager;

    public MyVodFavoriteListAdapter( Context context, ArrayList<VodItem> items, View.OnClickListener rowClickListener, View.OnClickListener favorClickListener )
    {
        this.context = context;
        this.items = items;
        this.rowClickListener = rowClickListener;
        this.favorClickListener = favorClickListener;
        // Supplies the image server prefix that is joined to item.poster when the thumbnail loads.
        this.configManager = new ServerConfig(context);
    }

    @Override
    public int getItemCount()
    {
        return ( items == null ) ? 0 : items.size();
    }

    /**
     * Swaps only the reference; the caller must notify the adapter afterwards.
     */
    protected void setItems( ArrayList<VodItem> items )
    {
        this.items = items;
    }

    @Override
    public void onBindViewHolder( MyVodFavorViewHolder holder, int position )
    {
        String title = "";
        VodItem item = items.get( position );

        // Holders are recycled across positions, so the tags are reset on every bind before the
        // new item is set.
        holder.mRowLayout.setTag( null );
        holder.mFavor.setTag( null );
        holder.mFavor.setFocusable( false );

        // Tagging both views with the item lets one shared listener per view type resolve which
        // bookmark was tapped.
        holder.mRowLayout.setTag( item );
        holder.mRowLayout.setOnClickListener( rowClickListener );
        holder.mFavor.setTag( item );
        holder.mFavor.setOnClickListener( favorClickListener );

        if( adultRating.equalsIgnoreCase(item.rating) ) holder.mAdultIcon.setVisibility( View.VISIBLE );
        else holder.mAdultIcon.setVisibility( View.GONE );

        // 제목
        if( item.title != null && !item.title.isEmpty() )
        {
            // When adult titles may be shown, broadcast items with seriesNum of 1 or more get an
            // episode prefix; for example, seriesNum "3" gives "[3회] " before the title. A null or
            // non-numeric seriesNum is caught and leaves no prefix. Otherwise the eros_title
            // string replaces the title.
            if( AdultAuthUtils.isContentTitleAdultAuth( item.isAdult ) )
            {
                String number = "";
                try { if( Integer.parseInt( item.seriesNum ) >= 1 && item.section == BtvCodeEnums.ProductGroup.BROAD ) number = "[" + item.seriesNum + "회] "; }
                catch( Exception e ) {}
                title = number + item.title;
            }
            else
            {
                title = context.getString( R.string.eros_title );
            }
        }
        else title = "정보 없음";
        // With the adult badge visible, the title is indented by 21dp converted to pixels, leaving
        // room for the badge.
        if( holder.mAdultIcon.getVisibility() == View.VISIBLE ) holder.mTitle.setText( MTVUtils.addIndentString( title, MTVUtils.changeDP2Pixel( context, 21 ) ) );
        else holder.mTitle.setText( title );

        // 장르
        if( item.category != null && !item.category.isEmpty() ) holder.mGenre.setText( item.category );
        else holder.mGenre.setText( "정보 없음" );

        // 출연
        if( item.actor != null && !item.actor.isEmpty() ) holder.mCast.setText( "출연 : " + item.actor );
        else holder.mCast.setText( "출연 : 정보 없음" );

        //hd
        if( item.isHD && item.eAllianceCode != DataTypes.AllianceCode.ALLIANCE_CODE_POOQ )
        {
        	holder.mHD.setVisibility(View.VISIBLE);
        }
        else
        {
        	holder.mHD.setVisibility(View.GONE);
        }

        //캐시
        if(item.isFree == true)
        {
        	holder.mCash.setVisibility(View.GONE);
        }
        else
        {
        	holder.mCash.setVisibility(View.VISIBLE);
        }

        //썸네일
        ImageLoader.loadImage( holder.mThumnail, configManager.get_CONFIG_IMAGE_SERVER() + item.poster, R.drawable.default_postersmall_newbrand, true );

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)holder.mBottomDivider.getLayoutParams();
        // Every row but the last gets an 11dp inset divider, and the last row's divider spans the
        // full width. For example, with 4 items, positions 0–2 are inset and position 3 is flush.
        if( items != null && ( position < 0 || position != items.size() - 1 ) )
        {
            params.leftMargin = MTVUtils.changeDP2Pixel( context, 11 );
            params.rightMargin = MTVUtils.changeDP2Pixel( context, 11 );
        }
        else
        {
            params.leftMargin = 0;
            params.rightMargin = 0;
        }
    }

    @Override
    public MyVodFavorViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
    {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to RecyclerView.
        View view = LayoutInflater.from( parent.getContext() ).inflate(R.layout.myvod_favorite_list, parent, false );
        MyVodFavorViewHolder vh = new MyVodFavorViewHolder( view );
        return vh;
    }

    public class MyVodFavorViewHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.myvod_favor_row_layout) RelativeLayout mRowLayout;
        @Bind(R.id.myvod_favor_poster) ImageView mThumnail;
        @Bind(R.id.myvod_favor_icon_19) TextView mAdultIcon;
        @Bind(R.id.myvod_favor_title) TextView mTitle;
        @Bind(R.id.myvod_favor_genre) TextView mGenre;
        @Bind(R.id.myvod_favor_hd) TextView mHD;
        @Bind(R.id.myvod_favor_cash) TextView mCash;
        @Bind(R.id.myvod_favor_cast) TextView mCast;
        @Bind(R.id.myvod_favor_btn) ImageButton mFavor;
        @Bind(R.id.myvod_favorite_bottom_divider) View mBottomDivider;

        public MyVodFavorViewHolder( View itemView )
        {
            super( itemView );
            // Fills the @Bind fields from itemView; a missing id fails here, when the holder is
            // created.
            ButterKnife.bind( this, itemView );
        }
    }
}
