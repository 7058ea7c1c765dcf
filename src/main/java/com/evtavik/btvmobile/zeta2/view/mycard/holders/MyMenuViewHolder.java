/*
 * Binds the menu card and wires its three tiles to open the favorite contents list, the purchased
 * list and the comment screen. Each tile's click listener is set again on every bind, and
 * View.setOnClickListener makes a non-clickable view clickable again, which re-arms a tile that
 * was disabled by an earlier tap.
 */
package com.evtavik.btvmobile.zeta2.view.mycard.holders;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.evtavik.btvmobile.databinding.MyMenuBinding;
import com.evtavik.btvmobile.ui.personalization.MyCommentActivity;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;
import com.evtavik.btvmobile.zeta2.view.card.detail.MenuMoreCardDto;
import com.evtavik.btvmobile.zeta2.view.my.favoriteContents.FavoriteContentsListActivity;
import com.evtavik.btvmobile.zeta2.view.my.purchased.PurchasedListActivity;

public class MyMenuViewHolder extends BaseRecyclerAdapter.BaseViewHolder<MenuMoreCardDto, MyMenuBinding> {

    public MyMenuViewHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
    }

    @Override
    protected void bindItem(int position, MenuMoreCardDto item) {
        // A null item returns early and keeps the listeners and clickable state from the previous
        // binding.
        if( item == null ){
            return;
        }

        binding.setItem(item);

        ((MyMenuBinding) binding).dimMyFavorite.setOnClickListener(new View.OnClickListener() {
            // Each handler first makes its own tile unclickable, so a quick second tap before the
            // new screen appears starts nothing more; the same pattern repeats for the other two
            // tiles.
            @Override
            public void onClick(View v) {
                ((MyMenuBinding) binding).dimMyFavorite.setClickable(false);
                ((MyMenuBinding) binding).getRoot().getContext().startActivity(new Intent(((MyMenuBinding) binding).getRoot().getContext(), FavoriteContentsListActivity.class));
            }
        });

        ((MyMenuBinding) binding).dimMyPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MyMenuBinding) binding).dimMyPurchase.setClickable(false);
                ((MyMenuBinding) binding).getRoot().getContext().startActivity(new Intent(((MyMenuBinding) binding).getRoot().getContext(), PurchasedListActivity.class));
            }
        });

        ((MyMenuBinding) binding).dimMyComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MyMenuBinding) binding).dimMyComment.setClickable(false);
                ((MyMenuBinding) binding).getRoot().getContext().startActivity(new Intent(((MyMenuBinding) binding).getRoot().getContext(), MyCommentActivity.class));
            }
        });
    }

}
