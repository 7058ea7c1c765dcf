package com.evtavik.btvmobile.push.common;

/**
 * popup 과 같은 방법으로 처리
 */
public class PushScreenActivity extends PushPopupActivity {
}
