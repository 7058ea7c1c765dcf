/*
 * Binds the signed-in user's usage card: the formatted product count, a data allowance block, and
 * handlers that open settings or purchase screens. bindItem puts the data block into one of three
 * states (error, filled or hidden). bindBandData turns the total and remaining strings into
 * megabytes to fill the size text, the progress bar and a new-data tag. The tag depends on a
 * shared preference flag, which bindBandData may set and onBandClicked clears, and on a per-day
 * marker that onBandClicked writes.
 */
package com.evtavik.btvmobile.zeta2.view.mycard.holders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.databinding.LoginInfoCardTypeBinding;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.setting.SettingActivity;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;
import com.evtavik.btvmobile.zeta2.view.card.detail.UserInfoDto;
import com.evtavik.btvmobile.zeta2.view.browser.purchase.PurchaseBrowserActivity;

public class MyUsageViewHolder extends BaseRecyclerAdapter.BaseViewHolder<UserInfoDto, LoginInfoCardTypeBinding> {

    public MyUsageViewHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
    }

    @Override
    protected void bindItem(int position, UserInfoDto item) {
        if (item != null) {
            binding.setItem(item);
            // Hands this holder to the binding, so layout expressions can reach onClicked and
            // onBandClicked.
            binding.setHolder(this);

            // A null count is shown as "0" instead of reaching String.valueOf, and the text then
            // goes through the shared count formatter.
            String prod_list_cnt = item.getProd_list_cnt() == null ? "0" : String.valueOf(item.getProd_list_cnt());
            ((LoginInfoCardTypeBinding) binding).tvUtilizationCount.setText(MTVUtils.convertViewCountFormat(prod_list_cnt));
            ((LoginInfoCardTypeBinding) binding).llUtilizationCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            ((LoginInfoCardTypeBinding) binding).llPointCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            ((LoginInfoCardTypeBinding) binding).llCouponCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // The error flag wins over the subscription flag. The data area is filled only when
            // CommonHelper reads the subscription flag as true and there is no error; otherwise it
            // is hidden.
            if (item.isErrorBandData()) {
                showBandError(true);
            } else if (CommonHelper.getBooleanUppercaseYN(item.getBandplaypack_yn())) {
                ((LoginInfoCardTypeBinding) binding).rlOksusuDataArea.setVisibility(View.VISIBLE);
                bindBandData(item);
            } else {
                ((LoginInfoCardTypeBinding) binding).rlOksusuDataArea.setVisibility(View.GONE);
            }
        }
    }

    private void bindBandData(UserInfoDto item) {
        // When the SIM number flag is not true, the not-joined message replaces the numbers and
        // nothing below runs.
        if (!CommonHelper.getBooleanUppercaseYN(item.getUsim_phone_num_eq_yn())) {
            // 최근가입자등으로 정보가 동기화되지 않은 회원 (통신사에서 가입절차가 진행되지 않음. 조인인증을 진행해야하는 회원)
            showBandError(false);
            return;
        }

        float totalMb;
        float remainMb;
        String printRemainStr;
        String remainUnit;

        // totalMb는 MB 단위로 통일
        if (item.getTotal_data().contains("G")) {
            // The text must be a number followed only by G: "2G" gives 2048 MB, while anything
            // left after removing G that is not a number makes Float.valueOf throw
            // NumberFormatException.
            float totalGb = Float.valueOf(item.getTotal_data().replace("G", ""));
            if (totalGb <= 0) {
                String printGbTotalStr = String.format("%.0f", totalGb);
            } else {
                String printGbTotalStr = String.format("%.1f", totalGb);  // 소수점 첫째자리까지
            }
            totalMb = totalGb * 1024.0F;
        } else if (item.getTotal_data().contains("M")) {
            // A total given in MB, such as "500M", is kept as 500.
            float size = Float.valueOf(item.getTotal_data().replace("M", ""));
            float sizeGb = size / 1024.0F;
            String printGbTotalStr = String.format("%.1f", sizeGb);  // 소수점 첫째자리까지
            totalMb = size;
        } else {
            // API 응답값에서 G도 M도 아닌 총데이터를 보내주는 기현상 발생하면 방어용으로 1GB로...
            totalMb = 1024.0F;
        }

        // Remaining data is parsed the same way, but an unknown unit counts as 0 MB, which leads
        // to the zero-data display below.
        if( item.getRemain_data().contains("G") ){
            float remainGb = Float.valueOf(item.getRemain_data().replace("G", ""));
            remainMb = remainGb * 1024.0F;
        } else if( item.getRemain_data().contains("M") ){
            remainMb = Float.valueOf(item.getRemain_data().replace("M", "")) * 1;
        } else {
            remainMb = 0;
        }

        // From 1024 MB up the text is in GB with two decimals, so "1536M" prints 1.50. Below that
        // it is whole MB, and values from 1000 to 1023 are capped: 1010 prints 999, and remainMb
        // itself becomes 999 for the checks that follow.
        if (remainMb >= 1024.0F) {
            remainUnit = "GB";
            float remainGb = remainMb / 1024.0F;
            printRemainStr = String.format("%.2f", remainGb);
        } else {
            remainUnit = "MB";
            if (remainMb >= 1000) {
                // 남은 데이터가 1000 이상이면 무조건 999MB로 표시
                remainMb = 999;
            }
            printRemainStr = String.format("%.0f", remainMb);
        }

        // 남은 데이터가 총데이터를 넘지 않도록 제한
        if (totalMb < remainMb) {
            // The clamp comes after the text is built, so it limits only the tag check and the
            // progress bar: a total of "1G" with "2G" remaining still prints 2.00GB while the bar
            // shows 100.
            remainMb = totalMb;
        }

        // The tag shows when the allowance is full and this per-day check is false, or otherwise
        // when the stored flag is still true.
        boolean isFirstViewCheckToday = MTVUtils.checkBandDataInToday(context, "LONG_POPUP_BAND_DATA_NEW_ICON_IN_DATE_CHECK");
        if ((remainMb >= totalMb) && !isFirstViewCheckToday) {
            ((LoginInfoCardTypeBinding) binding).tvOksusuNewDataTag.setVisibility(View.VISIBLE);
            // Storing true keeps the tag on in later binds, even after the remaining data drops
            // below the total, until onBandClicked clears the flag.
            MTVUtils.setSharedPreferences(Btvmobile.getInstance().getApplicationContext(), "BOOLEAN_BAND_DATA_SAVE_NAME", true);
        } else {
            if ((boolean) MTVUtils.getSharedPreferences(Btvmobile.getInstance().getApplicationContext(), "BOOLEAN_BAND_DATA_SAVE_NAME")) {
                ((LoginInfoCardTypeBinding) binding).tvOksusuNewDataTag.setVisibility(View.VISIBLE);
            } else {
                ((LoginInfoCardTypeBinding) binding).tvOksusuNewDataTag.setVisibility(View.GONE);
            }
        }

        // Percentage for the bar: 512 of 1024 MB gives 50. With a total of 0 the remainder was
        // clamped to 0, so this is 0/0, but the zero branch below runs and the value is not used.
        float correctData = remainMb / totalMb * 100;

        // Zero or negative remaining data shows 0MB, hides the new tag even if it was just turned
        // on above, and shows the empty-data text.
        if (remainMb <= 0) {
            ((LoginInfoCardTypeBinding) binding).tvOksusuDataSize.setVisibility(View.VISIBLE);
            ((LoginInfoCardTypeBinding) binding).vOksusuNoneData.setVisibility(View.GONE);
            ((LoginInfoCardTypeBinding) binding).tvOksusuNewDataTag.setVisibility(View.GONE);
            ((LoginInfoCardTypeBinding) binding).tvOksusuDataSize.setText("0MB");
            ((LoginInfoCardTypeBinding) binding).tvOksusuDataBottom.setText(R.string.main_menu_mypage_banddata_zero_text);
            ((LoginInfoCardTypeBinding) binding).pbOksusuDataProgress.setProgress(0);
            ((LoginInfoCardTypeBinding) binding).tvOksusuDataBottom.setVisibility(View.VISIBLE);
        } else {
            ((LoginInfoCardTypeBinding) binding).tvOksusuDataSize.setVisibility(View.VISIBLE);
            ((LoginInfoCardTypeBinding) binding).vOksusuNoneData.setVisibility(View.GONE);
            ((LoginInfoCardTypeBinding) binding).tvOksusuDataBottom.setVisibility(View.GONE);
            ((LoginInfoCardTypeBinding) binding).pbOksusuDataProgress.setProgress((int) (correctData));

            // The size text joins the preformatted number and its unit, for example 1.50 and GB.
            StringBuilder builder = new StringBuilder();
            builder.append(printRemainStr);
            builder.append(remainUnit);

            ((LoginInfoCardTypeBinding) binding).tvOksusuDataSize.setText(builder.toString());
        }
    }

    private void showBandError(boolean isNotConnected) {
        ((LoginInfoCardTypeBinding) binding).tvOksusuDataSize.setVisibility(View.GONE);
        ((LoginInfoCardTypeBinding) binding).tvOksusuNewDataTag.setVisibility(View.GONE);
        ((LoginInfoCardTypeBinding) binding).vOksusuNoneData.setVisibility(View.VISIBLE);
        // true shows the not-connected text, used for the error flag; false shows the not-joined
        // text, used when the SIM number check fails.
        if (isNotConnected) {
            ((LoginInfoCardTypeBinding) binding).tvOksusuDataBottom.setText(R.string.main_menu_mypage_banddata_not_connect);
        } else {
            ((LoginInfoCardTypeBinding) binding).tvOksusuDataBottom.setText(R.string.main_menu_mypage_banddata_not_join);
        }
        ((LoginInfoCardTypeBinding) binding).tvOksusuDataBottom.setVisibility(View.VISIBLE);
    }

    public void onClicked(View view) {
        Context context = view.getContext();
        Intent intent = null;

        if (context != null) {
            // Only the four listed ids start a screen, and any other id leaves intent null so
            // nothing launches. The three count areas open the same browser screen and differ only
            // in the MWS_TYPE extra.
            switch (view.getId()) {
                case R.id.ll_login_info_area:
                    intent = new Intent(view.getContext(), SettingActivity.class);
                    break;
                case R.id.ll_utilization_count:
                    intent = new Intent(view.getContext(), PurchaseBrowserActivity.class);
                    intent.putExtra("MWS_TYPE", 3100);
                    break;
                case R.id.ll_point_count:
                    intent = new Intent(view.getContext(), PurchaseBrowserActivity.class);
                    intent.putExtra("MWS_TYPE", 3700);
                    break;
                case R.id.ll_coupon_count:
                    intent = new Intent(view.getContext(), PurchaseBrowserActivity.class);
                    intent.putExtra("MWS_TYPE", 3800);
                    break;
            }

            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }

    public void onBandClicked(View view) {
        Context context = view.getContext();
        if (context != null) {
            Intent intent = new Intent(context, PurchaseBrowserActivity.class);
            // The launch below casts the context to Activity, so a view whose context is not an
            // Activity throws ClassCastException.
            intent.putExtra("MWS_TYPE", 3500);
            ((Activity) context).startActivity(intent);

            // 새로 보기로 1회 검수 후 저장
            MTVUtils.setSharedPreferences(context, "BOOLEAN_BAND_DATA_SAVE_NAME", false);
            ((LoginInfoCardTypeBinding) binding).tvOksusuNewDataTag.setVisibility(View.GONE);
            // Together with clearing the flag and hiding the tag, this writes the day marker that
            // bindBandData reads when it decides whether to show the tag.
            MTVUtils.saveBandPlaypackToday(this.context, "LONG_POPUP_BAND_DATA_NEW_ICON_IN_DATE_CHECK");
        }
    }


}
