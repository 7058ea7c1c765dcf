/*
 * Binds a free-benefit card. It splits the benefit's description into a title and an optional
 * second line, and shows a join button when the benefit's button flag is set. Tapping join sends a
 * logged-out user to the login screen. Otherwise it looks up the card's menu, runs the adult
 * check, and opens the purchase browser for the benefit's product, either at once or from the
 * check's callback.
 */
package com.evtavik.btvmobile.zeta2.view.card;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.databinding.FreeBenefitBinding;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_311;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;
import com.evtavik.btvmobile.zeta2.view.base.BaseActivity2;
import com.evtavik.btvmobile.zeta2.view.browser.purchase.PurchaseBrowserActivity;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;
import com.evtavik.btvmobile.zeta2.view.b.model.BenefitCardDto;

public class FreeBenefitViewHolder extends BaseRecyclerAdapter.BaseViewHolder<BenefitCardDto, FreeBenefitBinding> {

    /**
     * Menu id of the most recently bound item; startPurchase puts it in the purchase intent.
     */
    private String menuId;
    private final String tag = FreeBenefitViewHolder.class.getSimpleName();

    public FreeBenefitViewHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
    }

    @Override
    protected void bind(int position, final BenefitCardDto item) {
        // A null item, or a null benefit, leaves the views as they were.
        if (item != null) {
            binding.setItem(item);
            this.menuId = item.mMenuId;

            if (null != item.mBenefitItem) {

                String menuDesc = item.mBenefitItem.menu_desc;

                // An empty or missing description leaves both texts untouched.
                if (null != menuDesc && !menuDesc.isEmpty()) {
                    // A literal backslash-n is turned into a real newline before splitting. For
                    // example, "Free\nFor one month" gives the title "Free" and the description
                    // "For one month"; lines after the second are not shown.
                    String[] menuDescList = menuDesc.replace("\\n", "\n").split("\n");

                    if( 1 < menuDescList.length) {
                        binding.tvFreeBenefitDesc.setVisibility(View.VISIBLE);
                        binding.tvFreeBenefitTitle.setMaxLines(1);
                        binding.tvFreeBenefitTitle.setText(menuDescList[0]);
                        binding.tvFreeBenefitDesc.setText(menuDescList[1]);
                    } else {
                        binding.tvFreeBenefitDesc.setVisibility(View.GONE);
                        binding.tvFreeBenefitTitle.setMaxLines(2);
                        binding.tvFreeBenefitTitle.setText(menuDesc);
                    }
                }

                if(CommonHelper.getBooleanUppercaseYN(item.mBenefitItem.btn_yn)) {
                    binding.ibtnFreeBenefitJoin.setVisibility(View.VISIBLE);
                    binding.ibtnFreeBenefitJoin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            boolean isLogin = Btvmobile.getInstance().getIsLogin();

                            if(!isLogin) {
                                isClickAllowed();
                                return;
                            }

                            // If the card's menu is not found, the tap does nothing.
                            MenuManager.MenuItem2 menuItem = MenuManager.getInstance().findMenu(item.mMenuId);
                            if (menuItem != null) {
                                AdultChecker adultChecker = new AdultChecker(itemView.getContext());
                                // 0 means the adult check passed without a prompt
                                if(adultChecker.startAdultCheck(menuItem.isForAdult, "", null, new AdultChecker.KidsLockListener() {
                                    @Override
                                    public void onKidsLockResult(Object param1, boolean isAllowed) {

                                        // When a prompt was needed, the purchase starts only if
                                        // the listener reports it allowed.
                                        if(isAllowed) startPurchase(item.mBenefitItem);
                                    }
                                }) == 0) {
                                    LogWriter.debug(tag, "ADULT_CHECK_PASS");
                                    startPurchase(item.mBenefitItem);
                                }
                            }
                        }
                    });
                } else {
                    binding.ibtnFreeBenefitJoin.setVisibility(View.GONE);
                }
            }
        }
    }

    private void startPurchase(ResponseNSPCS_311.BenefitInfo benefitInfo) {

        // The cast requires the holder's view to sit in a BaseActivity2.
        BaseActivity2 baseActivity2 = (BaseActivity2) this.itemView.getContext();

        if(baseActivity2 != null && benefitInfo != null) {
            Intent intent = new Intent(this.itemView.getContext(), PurchaseBrowserActivity.class);

            // The purchase id is the benefit's product id, and the menu id is the field saved at
            // bind time.
            intent.putExtra("MWS_TYPE", 3200);
            intent.putExtra("INTENT_PURCHASE_ID_EXTRA", benefitInfo.id_product);
            intent.putExtra("INTENT_PRODUCT_TYPE_EXTRA", String.valueOf(3));
            intent.putExtra("INTENT_MENU_ID_EXTRA", menuId);

            // The result returns under request code 3000, the same code the login launch uses.
            baseActivity2.startActivityForResult(intent, 3000);

            // Tracked only after the purchase screen has been launched.
            AppLogger.logging(baseActivity2,
                    BtvCodeEnums.TrackingScreen.FREE_BENEFIT_JOIN);
        }
    }

    /**
     * Opens the login screen for a result with the same request code as the purchase launch.
     */
    private void isClickAllowed() {
        BaseActivity2 activity = (BaseActivity2) this.itemView.getContext();
        activity.startActivityForResult(new Intent(this.itemView.getContext(), LoginActivity.class), 3000);
    }

}
