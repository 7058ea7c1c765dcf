/*
 * Fills a footer card with legal and service links. Each label gets HTML anchor markup parsed into
 * a span, has its underlines removed through MTVUtils, and gets a LinkMovementMethod so taps open
 * the link. The terms link depends on which server the tracer reports, and the news-policy link is
 * built from app config plus the device id. The inquiry label opens a FAQ page only for logged-in
 * users, and three phone labels open the dialer. Views are looked up once in the constructor; bind
 * reapplies text and listeners each time, replacing earlier ones.
 */
package com.evtavik.btvmobile.zeta2.view.card;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.databinding.MyBrandFooterBinding;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta2.view.base.OksusuMainActivity;
import com.evtavik.btvmobile.zeta2.view.browser.servicecenter.WebViewServiceCenter;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;
import com.evtavik.oksusutracer.TracerImpl;

public class FooterViewHolder extends BaseRecyclerAdapter.BaseViewHolder<CardDto, MyBrandFooterBinding> {

    /**
     * Labels are taken from the binding once; the holder itself is also handed to the layout
     * through setHolder.
     */
    public TextView mInformationPolicy, mUtilizationAgreement, mEntrepreneurInformation, mInquiry;
    public TextView mServiceCenter1, mServiceCenterNumber1, mServiceCenterNumber2;
    public TextView mNewsPrinciple;
    /**
     * Source of the news-policy base address used in bind.
     */
    AppConfig configManager;

    public FooterViewHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);

        mInformationPolicy = binding.homeFooterPersonalInformationPolicy;
        mUtilizationAgreement = binding.homeFooterAgreementOfUtilization;
        mEntrepreneurInformation = binding.homeFooterCheckInformationAboutEntrepreneur;
        mInquiry = binding.homeFooterOneToOneInquiry;

        mServiceCenter1 = binding.homeFooterServiceCenter1;
        mServiceCenterNumber1 = binding.homeFooterServiceCenterNumber1;
        mServiceCenterNumber2 = binding.homeFooterServiceCenterNumber2;

        mNewsPrinciple = binding.homeFooterNewsPrinciple;

        configManager = new AppConfig(itemView.getContext());
    }

    @Override
    protected void bind(int position, CardDto item) {
        // Exposes this holder to the layout's data binding variables.
        binding.setHolder(this);

        // F02000000 : 개인정보처리방침
        String content = "<a href=\"http://m.carrier.example/Page.do?menu_id=F02000000\">개인정보처리방침</a>";
        CharSequence span = null;
        // The flag-taking overload exists only from API 24 (N), so older devices use the
        // single-argument form; the same split recurs for every link below.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
            span=Html.fromHtml(content);
        }else{
            span=Html.fromHtml(content,Html.FROM_HTML_MODE_LEGACY);
        }

        // The cast relies on fromHtml returning an object that is also Spannable.
        Spannable pInformationLinks = (Spannable)span;
        pInformationLinks = MTVUtils.removeUnderlines(pInformationLinks, true, 0xff666666);

        mInformationPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        mInformationPolicy.setText(pInformationLinks);

        // Chosen by the tracer's current server: values 1 and 2 select their own hosts, and any
        // other value falls to the default host.
        CharSequence useAgrUrl = null;
        try {
            if (TracerImpl.getInstance(context).getCurrentServer() == 1) {//개발 도메인
                content = "<a href=\"https://mdev.videoapp.example/info/terms/main\">이용약관</a>";

                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                    useAgrUrl =Html.fromHtml(content);
                }else{
                    useAgrUrl=Html.fromHtml(content,Html.FROM_HTML_MODE_LEGACY);
                }
            }else if (TracerImpl.getInstance(context).getCurrentServer() == 2) {//QA 도메인
                content = "<a href=\"https://mqa.videoapp.example/info/terms/main\">이용약관</a>";

                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                    useAgrUrl = Html.fromHtml(content);
                }else{
                    useAgrUrl = Html.fromHtml(content,Html.FROM_HTML_MODE_LEGACY);
                }
            }else{
                content = "<a href=\"https://m.videoapp.example/info/terms/main\">이용약관</a>";
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                    useAgrUrl =  Html.fromHtml(content);
                }else{
                    useAgrUrl = Html.fromHtml(content,Html.FROM_HTML_MODE_LEGACY);
                }
            }
        } catch (Exception e) {
            // If the tracer lookup throws, the error is printed and the default terms link is
            // used, the same markup as the final else branch, so the label always gets text.
            e.printStackTrace();

            content = "<a href=\"https://m.videoapp.example/info/terms/main\">이용약관</a>";
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                useAgrUrl = Html.fromHtml(content);
            }else{
                useAgrUrl = Html.fromHtml(content,Html.FROM_HTML_MODE_LEGACY);
            }
        }
        Spannable userAgrLinks = (Spannable) useAgrUrl;
        userAgrLinks = MTVUtils.removeUnderlines(userAgrLinks, true, 0xff666666);
        mUtilizationAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mUtilizationAgreement.setText(userAgrLinks);

        content = "<a href=\"http://www.ftc.go.kr/info/bizinfo/communicationView.jsp?apv_perm_no=2008301010030201608&area1=&area2=&currpage=1&searchKey=04&searchVal=2148618758&stdate=&enddate=\">사업자정보 확인</a>";
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
            span =Html.fromHtml(content);
        }else{
            span=Html.fromHtml(content,Html.FROM_HTML_MODE_LEGACY);
        }

        Spannable eInformationLinks = (Spannable)span;
        eInformationLinks = MTVUtils.removeUnderlines(eInformationLinks, true, 0xff666666);

        mEntrepreneurInformation.setMovementMethod(LinkMovementMethod.getInstance());
        mEntrepreneurInformation.setText(eInformationLinks);

        // The inquiry label is plain text with a click listener rather than an anchor, since it
        // must check the login state first.
        mInquiry.setText("1:1문의");
        mInquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // context comes from the base holder; when it is null the tap does nothing.
                if(context != null){

                    if(!Btvmobile.getIsLogin()){
                        // Not logged in: an OK/cancel prompt is shown on the main activity, which
                        // the cast requires the context to be, and the FAQ page is not opened.
                        PopupHelper.with((OksusuMainActivity)context).OKCANCEL(R.string.webview_faq_need_login, 100);
                        return;
                    }
                    WebViewServiceCenter.landingToCyberFaq(context);

                }
            }
        });

        // The device id is appended as a query parameter, and the URL keeps a trailing '&' after
        // it.
        String content_url = configManager.get_CONFIG_NEWS_PRINCIPLE() + "?device_id="+Btvmobile.getDeviceId_2()+"&";

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
            span =Html.fromHtml("<a href=\""+content_url+"\">기사배열기본방침</a>");
        }else{
            String str = "<a href=\""+content_url+"\">기사배열기본방침</a>";
            span = Html.fromHtml(str,Html.FROM_HTML_MODE_LEGACY);
        }
        Spannable newsLinks = (Spannable) span;
        newsLinks = MTVUtils.removeUnderlines(newsLinks, true, 0xff666666);

        mNewsPrinciple.setMovementMethod(LinkMovementMethod.getInstance());
        mNewsPrinciple.setText(newsLinks);


        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is used here.
        mServiceCenter1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:000-0000"));
                itemView.getContext().startActivity(intent);
            }
        });

        // Dials the same number as the first service-center label.
        mServiceCenterNumber1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:000-0000"));
                itemView.getContext().startActivity(intent);
            }
        });

        // The second number has its own listener with a different tel URI.
        mServiceCenterNumber2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:080-000-0000"));
                itemView.getContext().startActivity(intent);
            }
        });
    }
}
