package com.evtavik.btvmobile.g.channel;

import android.content.Context;
import android.text.TextUtils;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.HttpUtils;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.ZipUtil;
import com.evtavik.btvmobile.util.log.LogWriter;

import java.io.File;

/**
 * <pre>
 * 1. 기능 : 채널 이미지 파일을 관리하는 매니저
 * 2. 처리 흐름
 * 
 * </pre>
 */
public class ChannelImageManager {
	private static final String CHANNEL_IMG_DIR = "/channelImage/";
	private static final String CHANNEL_IMG_FILENAME = "channelImage.zip";
	private ChannelImageResult channelResult = null;
	
	
	public ChannelImageManager(Context context) {
		channelResult = new ChannelImageResult();
		resetResult();
	}
	
	/* 채널 이미지 저장 관리 매소드 - Start */
	
	/**
	 * <pre>
	 * 채널 이미지 폴더 경로를 반환한다. 
	 * </pre>
	 * @return
	 */
	public static String getChannelLogoImageDirPath() {
		// Returns null when the default files directory is null, so callers must check before
		// building paths.
		String defualtFilesDirectory = Btvmobile.getDefualtFilesDirectory();
		// The path ends with a slash, so a file name can be appended directly, e.g. dir +
		// "channelImage.zip".
		if (defualtFilesDirectory != null) defualtFilesDirectory = new StringBuilder(defualtFilesDirectory).append(CHANNEL_IMG_DIR).toString();
		return defualtFilesDirectory;
	}
	
	/**
	 * <pre>
	 * 채널 이미지 폴더에 저장된 이미지파일 목록을 반환한다.
	 * </pre>
	 * @return
	 */
	public static File[] getChannelLogoImageFiles() {
		return getChannelLogoImageFiles(getChannelLogoImageDirPath());
	}
	
	/**
	 * <pre>
	 * 지정된 폴더에 저장된 이미지파일 목록을 반환한다. 
	 * </pre>
	 * @param dirPath
	 * @return
	 */
	public static File[] getChannelLogoImageFiles(String dirPath) {
		File[] files = null;
		
		// Returns null for an empty path, for a path that is not a directory, or when listing
		// fails.
		if (!TextUtils.isEmpty(dirPath)) {
			File file = new File(dirPath);
			if (file.isDirectory()) {
				files = file.listFiles();
			}
		}
		
		return files;
	}

	/**
	 * Returns 0 on success, otherwise 100 for an empty URL, 374 without a directory, 372 when the
	 * download fails, 373 when unzip fails, and 153 on any exception.
	 */
	public static int saveChannelImage(String imgUrl) {
		LogWriter.debug("MTVChannelImageManager","saveChannelImage() "+imgUrl);
		
		if (TextUtils.isEmpty(imgUrl)) return 100;
		
		// 이미지 폴더 경로 세팅
		String filePath = getChannelLogoImageDirPath();

		if (TextUtils.isEmpty(filePath)) return 374;

		try {
			// 기존 이미지 파일이 존재한다면 모두 지운다. (최신파일 유지)
			File[] files = getChannelLogoImageFiles(filePath);

			// Only plain files are removed, so subdirectories stay. A failed delete is only logged
			// and the download still runs.
			if (files != null && files.length > 0) {
				for (int i = 0; i < files.length; i++) {
					if (files[i].isFile()) {
						if ( !files[i].delete() )
							MTVUtils.print("devlog", "파일삭제 실패 : " + files[i].getName());
						}
				}
			} else {
				// Runs when the folder is missing or holds no entries; the mkdir result is not
				// checked here.
				new File(filePath).mkdir();
			}

			// 이미지 다운로드
			if ( HttpUtils.saveRemoteFile(imgUrl, filePath+CHANNEL_IMG_FILENAME) == false) {
				return 372;
			}

			// 이미지 압축풀기
			if (ZipUtil.doUnZip(filePath, CHANNEL_IMG_FILENAME) == false) {
				return 373;
			}
			
			// 다운로드 받은 압축파일 삭제
			File unzipFile = new File(filePath+CHANNEL_IMG_FILENAME);
			// A failed delete of the archive is only logged and the method still returns 0.
			if (unzipFile.isFile()) {
				if ( !unzipFile.delete() )
					MTVUtils.print("devlog", "파일삭제 실패 : " + unzipFile.getName());
			}
			
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			return 153;
		}
	}

	/* 채널 이미지 저장 관리 매소드 - End */
	
	/**
	 * <pre>
	 * 결과 데이터 초기화
	 * </pre>
	 */
	private void resetResult() {
		channelResult.result = null; 
		channelResult.reason = null;
		channelResult.channelImageVersion = 0;
	}

}
