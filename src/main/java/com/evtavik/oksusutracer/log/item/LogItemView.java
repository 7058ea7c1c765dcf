/*
 * Renders one logged interface call as a row of text fields and reports taps on its two size
 * fields. Either constructor builds the view once: it inflates the row layout into itself and
 * caches the child TextViews. setItemInfo then fills them from a LogItem and can be called again
 * to rebind the same view to another entry. Taps on the request or response size text reach
 * onClick, which maps the tapped view's id to a ClickType and forwards it to the listener set
 * through setOnItemClickListener.
 */
package com.evtavik.oksusutracer.log.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavik.oksusutracer.R;

public class LogItemView extends LinearLayout implements View.OnClickListener {
        /**
         * Kinds of tap passed to the listener; onClick in this class only ever yields REQUEST or
         * RESPONSE.
         */
        public enum ClickType {
            CLICK_TYPE_ITEM,
            CLICK_TYPE_REQUEST,
            CLICK_TYPE_RESPONSE
        }

        /**
         * Every TextView field stays null until bindViews runs from a constructor, so setItemInfo
         * relies on construction having finished.
         */
        private TextView                dateText                 = null ; // 기록 시간
        private TextView                serverText               = null ; // 서버 구분
        private TextView                nameText                 = null ; // 인터페이스명
        private TextView                prKindText               = null ; // PR 구분
        private TextView                responseTimeText         = null ; // 응답 수신 시간
        private TextView                parsingText              = null ; // 응답 XML 파싱 시간
        private TextView                requestSizeText          = null ; // 요청 XML 사이즈
        private TextView                responseSizeText         = null ; // 응답 XML 사이즈
        /**
         * Null until setOnItemClickListener is called; taps before that are dropped.
         */
        private OnItemClickListener     itemClickListener        = null ;

        public interface OnItemClickListener {
            void onItemClick(View view, ClickType clickType) ;
        }

        /**
         * Plain data holder for one log row; setItemInfo reads its public fields directly.
         */
        public static class LogItem implements Cloneable {
            public String       mLogDate            = "" ;      // 로그 기록 날짜
            public String       mServer             = "" ;      // 서버 구분(A:알파, B:베타, 그 외:상용)
            public String       mInterfaceName      = "" ;      // 인터페이스명
            public String       mPrKind             = "" ;      // PR 구분
            public int          mResponseTime       = 0 ;       // 응답 수신 시간
            public int          mParsingTime        = 0 ;       // 응답 XML 파싱 시간
            public int          mRequestSize        = 0 ;       // 요청 XML 사이즈
            public int          mResponseSize       = 0 ;       // 응답 XML 사이즈
            public String       mRequestXML         = "" ;      // 요청한 XML
            public String       mResponseXML        = "" ;      // 수신한 XML
            /**
             * Starts true for every new entry; this view does not read it.
             */
            public boolean      mSelected           = true ;

            /**
             * Returns a shallow copy from Object.clone, so the String fields are shared with the
             * original. Because the class implements Cloneable the catch branch is not reached in
             * practice; if it were, the method would return null.
             */
            @Override
            public Object clone() {
                Object object = null ;

                try {
                    object = super.clone() ;
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }

                return object ;
            }
        }

        public LogItemView(Context context) {
            super(context) ;

            bindViews() ;
        }

        public LogItemView(Context context, AttributeSet attrs) {
            super(context, attrs) ;

            bindViews() ;
        }

        /**
         * Inflating with attachToRoot true adds the layout's views as children of this
         * LinearLayout, which is why the findViewById calls that follow can find them.
         */
        private void bindViews() {
            LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) ;

            inflater.inflate(R.layout.view_interface_log_item, this, true) ;

            dateText        = (TextView)findViewById(R.id.if_log_date) ;          // 기록 시간
            serverText      = (TextView)findViewById(R.id.if_log_server) ;        // 서버 구분
            nameText        = (TextView)findViewById(R.id.if_log_name) ;          // 인터페이스명
            prKindText      = (TextView)findViewById(R.id.if_log_prkind) ;        // PR 구분
            responseTimeText= (TextView)findViewById(R.id.if_log_response_time) ; // 응답 수신 시간
            parsingText     = (TextView)findViewById(R.id.if_log_parsing) ;       // 응답 XML 파싱 시간
            requestSizeText = (TextView)findViewById(R.id.if_log_request_size) ;  // 요청 XML 사이즈
            responseSizeText= (TextView)findViewById(R.id.if_log_response_size) ; // 응답 XML 사이즈

            // Only the two size fields get this listener, so the rest of the row never produces
            // onClick calls from here.
            requestSizeText.setOnClickListener(this) ;
            responseSizeText.setOnClickListener(this) ;
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            itemClickListener = listener ;
        }

        public void setItemInfo(LogItem logItem) {
            // 기록 시간
            dateText.setText(logItem.mLogDate) ;

            // 서버 구분
            String server = "상용" ;

            // Any value other than "A" or "B", including the empty default, keeps "상용".
            if( logItem.mServer.equals("A") ) {
                server              = "알파" ;
            } else if( logItem.mServer.equals("B") ) {
                server              = "베타" ;
            }

            serverText.setText(server) ;

            // 인터페이스명
            nameText.setText(logItem.mInterfaceName) ;

            // PR 구분
            prKindText.setText(logItem.mPrKind) ;

            // 응답 수신 시간
            responseTimeText.setText(String.valueOf(logItem.mResponseTime)) ;

            // 응답 XML 파싱 시간
            parsingText.setText(String.valueOf(logItem.mParsingTime)) ;

            // 요청 XML 사이즈
            String requestSizeStr = logItem.mRequestSize < 1024 ? logItem.mRequestSize + "B" : String.format("%.1fKB", logItem.mRequestSize/1024.0f) ;

            // requestSizeStr shows sizes below 1024 as whole bytes and larger ones as kilobytes
            // with one decimal. For example, 1023 gives "1023B", 1024 gives "1.0KB", and 1536 /
            // 1024.0 = 1.5 gives "1.5KB".
            requestSizeText.setText(requestSizeStr) ;

            // 응답 XML 사이즈
            String responseSizeStr = logItem.mResponseSize < 1024 ? logItem.mResponseSize + "B" : String.format("%.1fKB", logItem.mResponseSize/1024.0f) ;

            // Uses the same 1024 cutoff and format as the request size.
            responseSizeText.setText(responseSizeStr) ;
        }

        @Override
        public void onClick(View v) {
            // Starts as REQUEST, so a view id that matches neither branch is still reported as a
            // request click.
            ClickType clickType = ClickType.CLICK_TYPE_REQUEST ;

            int id = v.getId() ;

            if( id == R.id.if_log_request_size ) {
                clickType = ClickType.CLICK_TYPE_REQUEST ;
            } else if( id == R.id.if_log_response_size ) {
                clickType = ClickType.CLICK_TYPE_RESPONSE ;
            }

            // With no listener set, the tap is ignored.
            if( itemClickListener != null ) {
                itemClickListener.onItemClick(v, clickType) ;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // Adds nothing to LinearLayout's own touch handling.
            return super.onTouchEvent(ev) ;
        }
    }
