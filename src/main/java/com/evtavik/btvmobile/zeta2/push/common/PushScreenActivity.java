package com.evtavik.btvmobile.zeta2.push.common;

/**
 * LockScreen을 위한 Activity용 Class
 * PushPopupActivity를 상속 받는 클래스
 *
 */

public class PushScreenActivity extends PushPopupActivity {

}
