/*
 * Runs one SSO request for its caller, either a login or a logout, and hands the outcome back as
 * the activity result. onCreate reads the request type, login id and auto-login flag from the
 * intent extras. It then asks TidManager to fetch the client id, secret and nonce from the server,
 * stores them on that singleton, and branches to doSsoLogout2 or doIdLogin2. Both branches build
 * the same parameter map from the values stored on TidManager and pass it to SSOInterface. Each
 * branch finishes from its callback: on success it calls setResult(RESULT_OK), otherwise it
 * finishes without setting a result, so the caller receives the Android default of
 * RESULT_CANCELED.
 */
package com.evtavik.btvmobile.zeta2.login.Tid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_195;

import java.util.HashMap;
import java.util.Set;

import tid.sktelecom.ssolib.SSOInterface;

public class JoinTidActivity extends AppCompatActivity {
	/**
	 * Defaults to 0, which is not the logout code, so an intent without REQUEST_TYPE takes the
	 * login path.
	 */
	private int requestType = 0;
	private String loginId;
	private boolean autoLogin;
	private Context context;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The singleton must already have been created through getInstance(Context); if it was
		// not, the activity shows an error toast and closes at once.
		if(TidManager.getInstance() != null) {
			context = this;

			// Assumes the launching intent carries extras; each of the three keys inside them is
			// optional.
			Bundle bundle = getIntent().getExtras();
			if(bundle.containsKey("REQUEST_TYPE")) {
				requestType = bundle.getInt("REQUEST_TYPE");
			}
			if(bundle.containsKey("id")) {
				loginId = bundle.getString("id");
			}
			if(bundle.containsKey("autoLogin")) {
				// Stays false when the key is absent.
				autoLogin = bundle.getBoolean("autoLogin", false);
			}

			if(TidManager.getInstance() == null)
				TidManager.getInstance(Btvmobile.getInstance());
			// The request is asynchronous, so the rest of the flow runs inside these callbacks.
			TidManager.getInstance().getTidServerInfo(new DataLoader<ResponseNSESS_195>() {
				@Override
				public void onDataChanged(ResponseNSESS_195 data) {
					LogWriter.i("JoinTidActivity", "onDataChanged()");
					// All three values are needed for the SSO parameters, so a missing one aborts
					// with a toast.
					if(data == null || data.client_secret == null || data.client_id == null || data.nonce == null) {
						MTVUtils.showToast(context, "오류가 발생하였습니다. 잠시 후 다시 이용해 주세요.");
						JoinTidActivity.this.finish();
						return;
					}
					LogWriter.i("JoinTidActivity", "data.client_id : " + data.client_id );
					LogWriter.i("JoinTidActivity", "data.client_secret received");
					LogWriter.i("JoinTidActivity", "data.nonce : " + data.nonce);

					// The values are stored before branching because both branches read them back
					// from TidManager rather than from data; if storing throws, the branches
					// re-check the secret and nonce and finish quietly when they are null.
					try {
						if(TidManager.getInstance() == null)
							TidManager.getInstance(Btvmobile.getInstance());
						TidManager.getInstance().setTidSecretCode(data.client_secret);
						TidManager.getInstance().setTidNonce(data.nonce);
						TidManager.getInstance().setTidClientId(data.client_id);
					} catch(Exception e) {
						e.printStackTrace();
					}

					// Only code 101 selects logout; 100, 102, 0 or any other value runs login.
					if (requestType == TidManager.TID_REQUEST_SSO_LOOUT_TYPE) {
						doSsoLogout2();
					} else {

						doIdLogin2();
					}
				}

				@Override
				public void onDataChangeFailed(LoaderException e) {
					LogWriter.i("JoinTidActivity", "onDataChangeFailed() : " + e.getErrCode() );
					try {
						MTVUtils.showToast(context, "오류가 발생하였습니다. 잠시 후 다시 이용해 주세요.");
					} catch(Exception ex) {
						ex.printStackTrace();
					}
					JoinTidActivity.this.finish();
				}
			});

		} else {
			try {
				MTVUtils.showToast(this, "오류가 발생하였습니다. 잠시 후 다시 이용해 주세요.");
			} catch(Exception e) {
				e.printStackTrace();
			}
			JoinTidActivity.this.finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void doSsoLogout2(){
		// The getters fall back to shared preferences, so values saved in an earlier run can pass
		// this check; when it fails, the activity finishes with no toast.
		if(TidManager.getInstance().getTidSecretCode() == null || TidManager.getInstance().getTidNonce() == null) {
			JoinTidActivity.this.finish();
			return;
		}
		LogWriter.i("JoinTidActivity", "doSsoLogout()");
		HashMap<String, String> parameters = new HashMap<String, String>();

		parameters.put("client_id", TidManager.getInstance().getTidClientId());
		parameters.put("client_secret", TidManager.getInstance().getTidSecretCode());
		parameters.put("redirect_uri", "m.video.example, code=200");
		parameters.put("scope", "openid");
		parameters.put("response_type", "id_token");
		parameters.put("state", "1234");

		parameters.put("nonce", TidManager.getInstance().getTidNonce());

		SSOInterface ssoi = new SSOInterface();

		try{
			// Unlike login, logout also passes the id and auto-login flag taken from the intent.
			ssoi.ssoLogout(this, parameters, loginId, autoLogin, new SSOInterface.ResultCallback(){

				@Override
				public void onResult(HashMap<String, String> resultMap) {
					// The library reports success as error "0"; any other value, including a
					// missing key, is treated as failure.
					if ( "0".equals(resultMap.get("error")) ){ // success

						LogWriter.i("JoinTidActivity", "doSsoLogout() 성공");
						Intent intent = new Intent();
						// A successful logout returns an intent with no extras.
						JoinTidActivity.this.setResult(RESULT_OK, intent);
						JoinTidActivity.this.finish();
					} else {
						MTVUtils.showToast(context, "오류가 발생하였습니다. 잠시 후 다시 이용해 주세요.(" + resultMap.get("error") + ")");
						LogWriter.i("JoinTidActivity", "doSsoLogout() 실패 : " + resultMap.get("error"));
						JoinTidActivity.this.finish();
					}
				}
			});
		}catch (Exception ie){
			// Covers exceptions the library throws synchronously, before any callback is
			// delivered.
			ie.printStackTrace();
			MTVUtils.showToast(this, "오류가 발생하였습니다. 잠시 후 다시 이용해 주세요.");
			finish();
		}
	}

	private void doIdLogin2(){
		if(TidManager.getInstance().getTidSecretCode() == null || TidManager.getInstance().getTidNonce() == null) {
			JoinTidActivity.this.finish();
			return;
		}
		LogWriter.i("JoinTidActivity", "doIdLogin()");
		//============= CONFIGURE ===================================================
		HashMap<String, String> parameters = new HashMap<String, String>();

		parameters.put("client_id", TidManager.getInstance().getTidClientId());
		parameters.put("client_secret", TidManager.getInstance().getTidSecretCode());
		parameters.put("redirect_uri", "m.video.example, code=200");
		parameters.put("scope", "openid");
		parameters.put("response_type", "id_token");
		parameters.put("state", "1234");

		parameters.put("nonce", TidManager.getInstance().getTidNonce());

		SSOInterface ssoi = new SSOInterface();

		try{
			ssoi.login(this, parameters, new SSOInterface.ResultCallback(){

				@Override
				public void onResult(HashMap<String, String> resultMap) {
					if ( "0".equals(resultMap.get("error")) ){ // success
						LogWriter.i("JoinTidActivity", "doIdLogin() 성공");
						try {
							// Logs every returned key, masking only the id_token value.
							Set set = resultMap.keySet();
							for(Object key : set){
								LogWriter.i("JoinTidActivity", "key="+key);
								LogWriter.i("JoinTidActivity", "value="+("id_token".equals(key) ? "****" : resultMap.get(key)));
							}
						} catch(Exception e) {
							e.printStackTrace();
						}
						// A success without a token is handled like a failure: the activity
						// finishes with no result and no toast.
						if ( resultMap.get("id_token") == null || resultMap.get("id_token").isEmpty()) {
							// Invalid User Token
							LogWriter.i("JoinTidActivity", "doLogin() id_token is Empty!!!");
							JoinTidActivity.this.finish();
							return;
						}

						String sso_login_id = resultMap.get("sso_login_id");
						String auto_login = resultMap.get("local_auto_login_yn");
						Intent intent = new Intent();
						// The id and autoLogin extras are added only when non-empty, and autoLogin
						// is put as the raw String from local_auto_login_yn, not as a boolean.
						if(sso_login_id != null && !sso_login_id.isEmpty()) {
							intent.putExtra("id", sso_login_id);
						}
						if(auto_login != null && !auto_login.isEmpty()) {
							intent.putExtra("autoLogin", auto_login);
						}
						intent.putExtra("token", resultMap.get("id_token"));

						JoinTidActivity.this.setResult(RESULT_OK, intent);
						JoinTidActivity.this.finish();
					} else {
						LogWriter.i("JoinTidActivity", "doIdLogin() 실패 : " + resultMap.get("error"));
						// Errors 3114, 3101 and 1500 close the activity silently; any other code
						// shows a toast with the code appended, so error "2001" ends the message
						// with "(2001)".
						if("3114".equals(resultMap.get("error"))) {
							// no toast for this error code
						} else if("3101".equals(resultMap.get("error"))) {
							// no toast for this error code
						} else if("1500".equals(resultMap.get("error"))) {
							// no toast for this error code
						} else {
							MTVUtils.showToast(context, "오류가 발생하였습니다. 잠시 후 다시 이용해 주세요.(" + resultMap.get("error") + ")");
						}
						JoinTidActivity.this.finish();
					}
				}
			});
		}catch (Exception ie){
			ie.printStackTrace();
			MTVUtils.showToast(this, "오류가 발생하였습니다. 잠시 후 다시 이용해 주세요.");
			finish();
		}
	}
}
