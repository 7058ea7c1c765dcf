package com.evtavik.btvmobile.zeta2.view.fragment;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceHolder;

import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.StreamingPlayer;

/**
 * <pre>
 * 설  명 : 리스트에서 보여질때 자동으로 플레이 해주는 컨트롤러 객체.
 * </pre>
 *
 */
public class AutoPlayController {
	/**
	 * 자동 플레이 - 라이브
	 */
	public static final int AUTO_PLAY_TYPE_LIVE = 0;
	
	/**
	 * 자동 플레이 - VOD
	 */
	public static final int AUTO_PLAY_TYPE_VOD = 1;
	
	/**
	 * 자동 플레이 - CLIP
	 */
	public static final int AUTO_PLAY_TYPE_CLIP = 2;
	
	/**
	 * 자동 플레이 타입
	 */
	private int type = -1;
	/**
	 * 플레이어.
	 */
	private StreamingPlayer player;
	/**
	 * 디스플레이 객체.
	 */
	private SurfaceHolder display;
	/**
	 * 플레이 url
	 */
	private String url;
	/**
	 * otp 값.
	 */
	private String otpValue = "";
	/**
	 * 마스터 아이디.
	 */
	private String masterId = "";
	/**
	 * 콘텍스트 객체.
	 */
	private Context context;
	
	/**
	 * 생성자.
	 * @param context 콘텍스트.
	 */
	public AutoPlayController(Context context) {
		this.context = context;
	}
	
	/**
	 * 플레이어 준비.
	 */
	private void preparePlayer() {
		// Without a context no player is ever created. Every control method then does nothing and
		// isPlaying() returns false.
		if (context == null) {
			return;
		}
		
		// Only the first call builds and prepares a player. Later calls change nothing while a
		// player exists, so a new url or display is not picked up.
		if (player == null) {
			player = new StreamingPlayer(context);	
			player.setStateObserver(new StateChangeListener());
			player.setOnErrorListener(new ErrorListener());
			
			// The display is optional. With none set, the player is prepared without a surface.
			if (display != null) {
				player.setDisplay(display);
			}

			if (player == null || player.isReleased()) {
				return;
			}
			
			player.reset();
			player.setDataSource(this.context, Uri.parse(url));
			// Preparation is asynchronous, so run() returns before playback. Playback starts from
			// StateChangeListener when state 4 arrives.
			player.prepareAsync();
		}
	}
	
	/**
	 * 플레이 시작.
	 */
	public void start() {
		if (player != null) {
			player.start();
		}
	}
	
	/**
	 * 플레이 중지.
	 */
	public void stop() {
		if (player != null) {
			player.stop();
		}
	}
	
	/**
	 * 플레이어 상태 초기화.
	 */
	public void reset() {
		if (player != null) {
			player.reset();
		}
	}
	
	/**
	 * 일시 중지.
	 */
	public void pause() {
		if (player != null) {
			player.pause();
		}
	}
	
	/**
	 * 플레이어 객체 제거.
	 */
	public void destory() {
		if (player != null) {
			player.setVolume(1.0f, 1.0f);
			player.setDisplay(null);
			player.stop();
			player.setStateObserver(null);
			player.setOnErrorListener(null);
			// From here on start, stop, pause, reset and setupMute do nothing, and isPlaying
			// returns false.
			player = null;
		}
	}
	
	/**
	 * 플레이 중 여부.
	 * @return 플레이 중이면  true, 아니면 false.
	 */
	public boolean isPlaying() {
		if (player != null) {
			return player.isPlaying();
		}
		
		return false;
	}

	/**
	 * mute 설정
	 * @param enable
	 */
	public void setupMute(boolean enable) {
		// Mute acts only on an existing player and is not remembered. A call with no player has no
		// effect.
		if (player != null) {
			if(enable) {
				player.setVolume(0.0f, 0.0f);
			}else {
				player.setVolume(1.0f, 1.0f);
			}
		}
	}
	
	/**
	 * 상태 옵저버 객체.
	 *
	 */
	protected class StateChangeListener implements StreamingPlayer.StateListener {

		@Override
		public void onStateChanged(StreamingPlayer player, int state, Object userData) {
			LogWriter.debug("AutoPlayController", "onStateChanged() " + state);
			// Only state 4 starts playback. Every other state is only logged.
			switch (state) {
			// 상태 4 에서 컨트롤러의 플레이어 재생 시작
			case 4:
				// Reads the controller's current player, so a callback that arrives after
				// destory() has cleared it starts nothing.
				if (AutoPlayController.this.player != null) {
					AutoPlayController.this.player.start();
				}
				break;
			}
		}
	}
	
	/**
	 * 에러 리스너 객체.
	 *
	 */
	protected class ErrorListener implements StreamingPlayer.ErrorListener {

		@Override
		public boolean onError(StreamingPlayer player, int what, int extra) {
			LogWriter.error("AutoPlayController", "onError() " + what + ", " + extra);
			// Errors are only logged. The player is left in whatever state it reached.
			return false;
		}
	}
	
	/**
	 * 빌더 생성기.
	 *
	 */
	public static class Builder {
		private int type = -1;
		private String url;
		private SurfaceHolder display;
		private String masterId = "";
		private String otpValue = "";
		
		/**
		 * 생성자.
		 */
		public Builder() {
			
		}
		
		/**
		 * 타입 설정.
		 * @param type 타입.
		 * @return Builder 객체.
		 */
		public Builder type(int type) {
			this.type = type;
			return this;
		}
		
		/**
		 * URL 설정.
		 * @param url URL.
		 * @return Builder 객체.
		 */
		public Builder url(String url) {
			this.url = url;
			return this;
		}
		
		/**
		 * 디스플레이 설정.
		 * @param display SurfaceHolder 객체.
		 * @return Builder 객체.
		 */
		public Builder setupDisplay(SurfaceHolder display) {
			this.display = display;
			return this;
		}
		
		/**
		 * Master ID 설정.
		 * @param masterId MasterId.
		 * @return Builder 객체.
		 */
		public Builder masterId(String masterId) {
			this.masterId = masterId;
			return this;
		}
		
		/**
		 * otp 설정.
		 * @param otpValue otp 값.
		 * @return Builder 객체.
		 */
		public Builder otpValue(String otpValue) {
			this.otpValue = otpValue;
			return this;
		}
		
		/**
		 * 컨트롤러 생성 및 플레이어 준비.
		 * @param context 콘텍스트 객체.
		 * @return AutoPlayController 객체.
		 */
		public AutoPlayController run(Context context) {
			// Fields are copied straight into the new controller. type, otpValue and masterId are
			// stored, but preparePlayer does not read them.
			AutoPlayController factory = new DefaultAutoPlayController(context);
			factory.display = display;
			factory.type = type;
			factory.url = url;
			factory.otpValue = otpValue;
			factory.masterId = masterId;
			
			// Preparation begins here, so url and display must be set on the Builder before run().
			// url stays null if url() was never called.
			factory.preparePlayer();
			
			return factory;
		}
	}
	
	/**
	 * 기본 컨트롤러 클래스.
	 *
	 */
	private static class DefaultAutoPlayController extends AutoPlayController {

		/**
		 * 생성자.
		 * @param context 콘텍스트 객체.
		 */
		public DefaultAutoPlayController(Context context) {
			super(context);
		}
		
	}
}
