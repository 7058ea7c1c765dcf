// Stand-in for the Kakao SDK's com.kakao.auth.IApplicationConfig (sign-in SDK, not served).
package com.kakao.auth;

import android.content.Context;

public interface IApplicationConfig {

    Context getApplicationContext();
}
