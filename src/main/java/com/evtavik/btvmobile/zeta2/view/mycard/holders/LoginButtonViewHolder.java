/*
 * Binds the login card: it shows the item, and when the device has no hardware menu or back key it
 * pushes the login button area up by the height of the on-screen navigation bar. Tapping the
 * button opens LoginActivity from the root view's context.
 */
package com.evtavik.btvmobile.zeta2.view.mycard.holders;

import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.evtavik.btvmobile.databinding.LogoutViewTypeBinding;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;
import com.evtavik.btvmobile.zeta2.view.card.detail.EmptyCardDto;

public class LoginButtonViewHolder extends BaseRecyclerAdapter.BaseViewHolder<EmptyCardDto, LogoutViewTypeBinding> {

    public LoginButtonViewHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
    }

    @Override
    protected void bindItem(int position, EmptyCardDto item) {
        // A null item leaves the view as it was last bound, including its old click listener and
        // margin.
        if( item != null ){
            binding.setItem(item);
            // 하단 버튼 영역에 네비게이션 바 높이 적용 처리
            if( isClickAllowed() ) {
                // The cast assumes the button area sits inside a LinearLayout. The margin is
                // assigned rather than added, so binding the same view again does not stack it.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((LogoutViewTypeBinding) binding).llBtnLoginArea.getLayoutParams();
                params.bottomMargin = getNavigationBarHeight();
                ((LogoutViewTypeBinding) binding).llBtnLoginArea.setLayoutParams(params);
            }

            ((LogoutViewTypeBinding) binding).btnLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((LogoutViewTypeBinding) binding).getRoot().getContext().startActivity(new Intent(((LogoutViewTypeBinding) binding).getRoot().getContext(), LoginActivity.class));
                }
            });
        }
    }

    private boolean isClickAllowed(){
        // Returns true only when the device reports neither a permanent menu key nor a hardware
        // back key.
        boolean hasHardButton = false;
        boolean hasMenuButton = ViewConfiguration.get(binding.getRoot().getContext()).hasPermanentMenuKey();
        boolean hasBackButton = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        if( hasMenuButton || hasBackButton ){
            hasHardButton = true;
        }
        return !hasHardButton;
    }

    private int getNavigationBarHeight(){
        Resources resources = binding.getRoot().getContext().getResources();
        // getIdentifier returns 0 when the platform has no such dimen, so the margin falls back to
        // 0. A resource that is found is converted to whole pixels, so a 48dp value on a 3x
        // density screen gives 144.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

}
