/*
 * Reports a VOD or movie synopsis view to Google Analytics as two hits: a pageview built from the
 * content's category, title and broadcast number, then a non-interaction ecommerce detail event
 * that carries one Product and twenty custom dimensions. Content fields come from the
 * ResponseNSMXPG_003.Content passed in. Viewer gender and age come from the cast-check info. The
 * tracker comes from TrackerManager. Any exception inside the try is caught and printed, so a bad
 * field stops the hits from being sent rather than reaching the caller.
 */
package com.evtavik.btvmobile.analytics.ecommerce;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.evtavik.btvmobile.analytics.tracker.TrackerManager;
import com.evtavik.btvmobile.g.member.CastCheckInfo;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_003;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class VodSynopsisTracker extends GaEventBase {
    private static final String TAG = "e";

/*############################################################################
    NewGA
############################################################################*/
    public static void sendVodSynopByNewGA(ResponseNSMXPG_003.Content showInfo, String category, String entryPoint) {
        // showInfo must be non-null, because this call sits outside the try and a null argument
        // throws to the caller.
        LogWriter.d(TAG, "sendVodSynopByNewGA() : " + showInfo.toString());

        try {
            String productPrice = "0";
            if(showInfo.sale_prc != null) {
                productPrice = showInfo.sale_prc;
            }
            // A null sale price counts as 0. A price that is not a plain integer makes parseInt
            // throw, and the outer catch then drops both hits.
            int productPriceInt = Integer.parseInt(productPrice);

            String contentId = showInfo.con_id;
            String productName = showInfo.title;
            // movie_yn equal to Y, in any case, marks a movie. It picks the movie path segment and
            // page category, and puts No in place of no_broad for the variant and show name. Any
            // other value is treated as VOD.
            String contentType = ("Y".equalsIgnoreCase(showInfo.movie_yn)) ? "movie" : "vod";
            String contentSource = ("Y".equalsIgnoreCase(showInfo.movie_yn)) ? "No" : showInfo.no_broad;
            String programChannel = showInfo.broad_nm;
            String parentTitle = showInfo.title;
            String showName = ("Y".equalsIgnoreCase(showInfo.movie_yn)) ? "No" : showInfo.no_broad;
            String pageCategory = ("Y".equalsIgnoreCase(showInfo.movie_yn)) ? "영화" : "TV다시보기";
            String rating = showInfo.yn_fre;
            String genre = showInfo.genre_nm;
            String programAge = showInfo.level;
            String directedBy = showInfo.director;
            String castMember = showInfo.starr;
            String programDate = "";
            String programWeek = "";

            // dd_showing takes precedence over dd_televise. The raw value, dots included, is kept
            // in programDate, while a dot-stripped copy is parsed as yyyyMMdd only to derive the
            // weekday.
            if(showInfo.dd_showing != null || showInfo.dd_televise != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                Date d = null;
                try {
                    if (showInfo.dd_showing != null) {
                        programDate = showInfo.dd_showing;
                        d = sdf.parse(showInfo.dd_showing.replace(".", ""));
                    } else if (showInfo.dd_televise != null) {
                        programDate = showInfo.dd_televise;
                        d = sdf.parse(showInfo.dd_televise.replace(".", ""));
                    }

                    // If parsing fails, the catch leaves programWeek empty, but programDate keeps
                    // the raw string already assigned.
                    Calendar cal = Calendar.getInstance() ;
                    cal.setTime(d);
                    int dayNum = cal.get(Calendar.DAY_OF_WEEK) ;
                    // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so each case
                    // maps to the matching one-character Korean weekday name.
                    switch(dayNum){

                        case 1:
                            programWeek = "일";
                            break ;
                        case 2:
                            programWeek = "월";
                            break ;
                        case 3:
                            programWeek = "화";
                            break ;

                        case 4:
                            programWeek = "수";
                            break ;

                        case 5:
                            programWeek = "목";
                            break ;

                        case 6:
                            programWeek = "금";
                            break ;

                        case 7:
                            programWeek = "토";
                            break ;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            String userSex = "";
            String userAge = "";

            // Without cast-check info both user fields stay empty, so cd3 is sent empty and cd4
            // carries only the suffix text.
            CastCheckInfo castInfo = Btvmobile.getMTVCheckCastInfo();
            if(castInfo != null) {
                // Gender is coded as 10 for male and 20 for female. Any other title leaves userSex
                // empty.
                if("MALE".equalsIgnoreCase(castInfo.genderTitle)) {
                    userSex = "10";
                } else if("FEMALE".equalsIgnoreCase(castInfo.genderTitle)) {
                    userSex = "20";
                }

                userAge = castInfo.ageTitle;
            }

            String user_product = "";
            String user_platform = "APP_AND";                        //platform_Code
            String event_category = "ecommerce";
            String event_action = "detail";
            String event_label = showInfo.title;

            // The product is priced with the integer parsed from sale_prc and has quantity 1, so a
            // null sale price reports a price of 0.
            Product product = new Product()
                    .setId(contentId)
                    .setName(productName)
                    .setCategory(genre)
                    .setBrand(programChannel)
                    .setVariant(contentSource)
                    .setPrice(productPriceInt)
                    .setQuantity(1);
            ProductAction productAction = new ProductAction(ProductAction.ACTION_DETAIL);
            HitBuilders.EventBuilder actionBuilder = new HitBuilders.EventBuilder().addProduct(product).setProductAction(productAction);

            // TrackerManager.getTracker builds a new tracker on each call with cd1, cd6 and the
            // host preset, so both sends below share this one instance.
            Tracker tracker = TrackerManager.getInstance(Btvmobile.getInstance()).getTracker();

            // For a movie this gives the movie page category, a greater-than sign, the title,
            // another greater-than sign and then no_broad. The same string is the document title
            // of both hits.
            String title = pageCategory + ">" + showInfo.title + ">" + showInfo.no_broad;

            HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder();
            Map screenMap = screenViewBuilder.set("&t", "pageview")
                    .set("&dl", "https://www.tvapp.example/app/and/" + contentType + "?content=" + showInfo.con_id + "&no=" + showInfo.no_broad)
                    .set("&dt", title)
                    .build();
            // The pageview is sent first and the ecommerce event second, and both use the same
            // location and title.
            tracker.send(screenMap);

            // Custom dimensions are set by index, so their meaning is fixed by position. cd1
            // reuses the tracker's client id, and cd18 is always sent empty.
            Map map = actionBuilder
                    .set("&dl", "https://www.tvapp.example/app/and/" + contentType + "?content=" + showInfo.con_id + "&no=" + showInfo.no_broad)
                    .set("&dt", title)
                    .set("&cd1", tracker.get("&cid"))
                    .set("&cd2", Btvmobile.getESSLoginInfo().mobileUserNumber)
                    .set("&cd3", userSex)               //user_sex ( 20 = female, 10 = male)
                    .set("&cd4", userAge + "세 이용가") //user_age
                    .set("&cd5", user_product)
                    .set("&cd6", user_platform)
                    .set("&cd7", programChannel)
                    .set("&cd8", parentTitle)
                    .set("&cd9", showName)
                    .set("&cd10", rating)
                    .set("&cd11", genre)
                    .set("&cd12", programAge)
                    .set("&cd13", directedBy)
                    .set("&cd14", castMember)
                    .set("&cd15", DateTimeUtils.convertDateWithSlashForGa(programDate))
                    .set("&cd16", programWeek)
                    .set("&cd17", showInfo.rating)
                    .set("&cd18", "")
                    .set("&cd19", pageCategory)
                    .set("&cd20", category)
                    .setCategory(event_category)
                    .setAction(event_action)
                    .setLabel(event_label)
                    .setNonInteraction(true)
                    .build();

            LogWriter.d(TAG, "Vod : " + map.toString());
            tracker.send(map);

        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
