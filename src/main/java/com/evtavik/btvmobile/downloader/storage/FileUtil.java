package com.evtavik.btvmobile.downloader.storage;

import android.os.Build;
import android.os.Environment;

import com.evtavik.btvmobile.util.log.LogWriter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

/**
 *         파일에 관련된 유틸 클래스. 주로 파일의 이름에서 확장자를 추출할 때 사용된다.
 * 
 */
public class FileUtil {
	/**
	 * Evaluated once when the class loads, giving a dot-prefixed directory under the external
	 * storage root.
	 */
	public static final String DEVICE_ID_DIR_PATH = Environment.getExternalStorageDirectory() + "/.oksusu";
	public static final String DEVICE_ID_FILE_NAME = "device_id.ini";

	public static final String PAIRING_ID_FILE_NAME = "pairing_id.ini";
	/**
	 * 1024*1024*1024 = 1,073,741,824 still fits in an int, so the int product does not overflow
	 * before it widens to long.
	 */
	public static final long GIGA_BYTE_VALUE = 1024 * 1024 * 1024;

	/**
	 * AP가 64비트 명령어를 지원하는지 여부를 알려주는 함수
	 * 
	 * @return 지원하면 true
	 */
	public static boolean is64support() {
		LogWriter.i( "FileUtil", "is64support()" );
		boolean bResult = false;

		// Build.SUPPORTED_64_BIT_ABIS exists only from API 21, so it is read only behind this
		// guard.
		if( Build.VERSION.SDK_INT >= 21 ) // 64버전 기능 추가한 안드로이드는 21버전부터
		{
			if( Build.SUPPORTED_64_BIT_ABIS != null && Build.SUPPORTED_64_BIT_ABIS.length > 0 ) {
				LogWriter.i( "FileUtil", "SUPPORTED_64_BIT_ABIS : " + Arrays.toString( Build.SUPPORTED_64_BIT_ABIS ) );

				bResult = true;
			}
		}

		return bResult;
	}

	/**
	 * 파일이름에서 확장자를 반환하는 함수
	 * 
	 * @param fileName
	 *            확장자를 추출할 파일이름
	 * @return file extension
	 */
	public static String getFileExtension( String fileName ) {
		String ext = "";
		if( fileName != null ) {
			try {
				int idx = fileName.lastIndexOf( '.' );
				// idx > 0 skips a leading dot, so ".nomedia" gives "" here while extractExt gives
				// "nomedia". "movie.mp4" gives "mp4" and "a." gives "".
				if( idx > 0 ) {
					ext = fileName.substring( ( idx + 1 ), fileName.length() );
				}
			} catch( Exception e ) {
				return "";
			}
		}
		return ext;
	}

	/**
	 * 존재하는 파일 Path인지 확인해주는 함수
	 * 
	 * @param filePath
	 *            존재하는지 확인할 파일 Path
	 * @return true면 존재함, false면 없음
	 */
	public static boolean isExist( String filePath ) {
		if( isBlank( filePath ) ) {
			return false;
		}

		File file = new File( filePath );

		return file.exists();
	}

	private static boolean isBlank( String str ) {
		// Whitespace-only paths count as blank.
		return ( str == null || str.trim().length() == 0 );
	}

	/**
	 * [추출] 파일이름에서 확장자를 떼고 이름만 추출한다.
	 * 
	 * @param strFileName
	 *            파일이름
	 * @return
	 */
	public static String extrackFileNameWithoutExt( String strFileName ) {
		// strFileName must not be null. "clip.v1.mp4" gives "clip.v1", and a name with no dot
		// gives "" rather than the name.
		int lastDotPos = strFileName.lastIndexOf( "." );

		if( lastDotPos != -1 ) {
			return strFileName.substring( 0, lastDotPos );
		} else {
			return "";
		}
	}

	/**
	 *  파일 이름 파일 확장자 반환
	 * @param strPath : 파일명
	 * @return 파일 확장자
	 */
	public static String getFileNameWithExt(String strPath) {
		return getFileNameWithExt(strPath, true);
	}

	/**
	 *파일명 반환
	 * @param strPath : 경로명
	 * @param bUseSlash : 슬래스 사용 여부 (구분자 가져오기 위한 용도)
	 * @return 파일 이름 반환
	 */
	public static String getFileNameWithExt(String strPath, boolean bUseSlash) {
		// bUseSlash true keeps the separator: "/a/b.mp4" gives "/b.mp4", while false gives
		// "b.mp4". A path with no separator gives "".
		int lastSlashPos = strPath.lastIndexOf(File.separator);

		if (lastSlashPos != -1) {
			if( bUseSlash == true ) {
				return strPath.substring(lastSlashPos);
			} else {
				return strPath.substring(lastSlashPos + 1);
			}
		} else {
			return "";
		}
	}

	/**
	 * [추출] 파일이름으로부터 확장자를 추출한다.
	 * 
	 * @param strFileName
	 * @return
	 */
	public static String extractExt( String strFileName ) {
		// The last dot wins, so "clip.tar.gz" gives "gz". A leading dot counts here, unlike in
		// getFileExtension.
		int lastDotPos = strFileName.lastIndexOf( "." );

		if( lastDotPos != -1 ) {
			return strFileName.substring( lastDotPos + 1 );
		} else {
			return "";
		}
	}

	/**
	 * 파일 위치 찾아서 사이즈 가져오기
	 * @param path : 파일 Path
	 */
	public static long findFileInPathNgetSize(String path) {
		// File.length returns 0 for a missing file, so both missing and empty files map to -1.
		long fileSize = -1L;
		try {
			File f = new File(path);
			fileSize = f.length();
			if (fileSize == 0) {
				fileSize = -1;
			}
			LogWriter.e("FindFileInPathNgetSize", "File Size : " + String.valueOf(fileSize));
		} catch (Exception e) {
			LogWriter.e("FindFileInPathNgetSize", "Exception : " + e.getMessage());
		}
		return fileSize;
	}

	/**
	 * 파일 위치 찾아서 사이즈 가져오기
	 * @param path : 파일 경로
	 * @param name : 파일 이름
	 * @return
	 */
	public static long findFileInPathNgetSize(String path, String name) {
		// Unlike the one-argument version, 0 is kept. A missing or empty file reports 0, and -1
		// comes only from an exception.
		long fileSize = -1L;
		try {
			File f = new File(path, name);
			fileSize = f.length();
			LogWriter.e("FindFileInPathNgetSize", "File Size : " + String.valueOf(fileSize));
		} catch (Exception e) {
			LogWriter.e("FindFileInPathNgetSize", "Exception : " + e.getMessage());
		}
		return fileSize;
	}
	
	
	/**
	 * 파일 다운로드
	 * @param fileURL : 각 URL
	 * @return byte 객체
	 */
	public static byte[] fileDownload(String fileURL) {
		byte[] imageData = null;
		ByteArrayOutputStream byteArrayOutputStream;
		try {

			// 경로 설정
			URL url = new URL(fileURL);
			// 커넥션 객체 생성
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();

			// 10-second connect and read timeouts. A timeout is logged and the method returns
			// null.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			LogWriter.e("[PMUtil]","FileDownload ContentLength = "+ conn.getContentLength());
			InputStream is = conn.getInputStream();

			// Stream을 처리해줘야 하는 귀찮음이 있음.
				byteArrayOutputStream = new ByteArrayOutputStream();
				int read = 0;
				// A 90 KB read chunk only; the output stream grows, so larger bodies are still
				// read whole.
				byte[] bufferByteArray = new byte[90 * 1024]; //maxsize
			
				try {
					while( (read = is.read(bufferByteArray)) != -1 ) {
						byteArrayOutputStream.write( bufferByteArray , 0 , read );
					}
									
					// imageData is set only after the whole stream is read, so a read failure
					// returns null and never partial data.
					imageData = byteArrayOutputStream.toByteArray().clone();
					
					
				} catch (Exception e) {
					LogWriter.e("[PMUtil]", "FileDownload Exception = ", e);	
				}finally{
					try {
						byteArrayOutputStream.close();
						is.close();
					} catch (IOException e) {
						LogWriter.e("[PMUtil]", "FileDownload Exception = ", e);		
					}
				}
		} catch (Exception e) {
			LogWriter.e("[PMUtil]", "FileDownload Exception = ", e);
		}
		return imageData;
	}

	/**
	 * 파일 다운후 내부 디바이스에 저장
	 * 
	 * @param fileUrl : 파일 url
	 * @param path    : 저장 경로
	 * @return
	 */
	public static boolean saveFileFromUrl(String fileUrl, String path) {
		try {
			byte[] file = fileDownload(fileUrl);
			// Retries once when the first download gives null or zero bytes. A non-null empty
			// result is still written and returns true.
			if (file == null || file.length == 0) {
				file = fileDownload(fileUrl);
			}
			if (file != null) {
				// Overwrites any existing file at path.
				FileOutputStream fos = new FileOutputStream(path);
				fos.write(file);
				fos.close();

				return true;
			}
		} catch (Exception e) {
			LogWriter.e("ImageSave", e.getMessage());
		}
		return false;
	}

	/**
	 * 전체 크기 대비 저장된 파일 크기의 백분율을 구한다
	 * @param totalSize : 전체 크기
	 * @param path : 저장 경로
	 * @param name : 파일 이름
	 * @return : 백분율, 구할 수 없으면 -1
	 */
	public static int findFileInPathNgetPercent(long totalSize, String path, String name) {
		int percent;
		long fileSize = findFileInPathNgetSize(path, name);
		// For example, 250 of 1000 bytes gives 25. The cast truncates, so 999 of 1000 gives 99,
		// and a file larger than totalSize gives more than 100.
		if (fileSize > -1 && totalSize > 0) {
			percent = (int) ((fileSize * 1.0 * 100) / totalSize * 1.0);

		} else {
			percent = -1;
		}
		return percent;
	}

	
	
	/**
	 * 파일 이름 변경
	 * @param name : 변경할 파일 명
	 * @return : 변경된 파일명 반환
	 */
	public static String changeFileName(String name){
		String changeName = "";
		for(int i=0;i<name.length();i++){
			// Each of / \ * : > < ? | becomes '_', so "a/b:c" becomes "a_b_c" and the length is
			// kept.
			if( name.charAt(i) == '/' 
				||name.charAt(i) == '\\' 
				||name.charAt(i) == '*'
				||name.charAt(i) == ':'
				||name.charAt(i) == '>'
				||name.charAt(i) == '<'
				||name.charAt(i) == '?'
				||name.charAt(i) == '|'){
				changeName = changeName + "_";
			}else
			changeName = changeName + name.charAt(i);
		}
       return changeName;
	}

	/**
	 * Content 명 변경
	 * @param name : 변경할 파일명
	 * @return : 변경한 이름 반환
	 */
	public static String changeContentName(String name){

		String changeName = "";
		for(int i=0;i<name.length();i++){
			 // Anything that is not a Unicode letter or digit, including spaces and dots, becomes
			 // '_'. "My Song.mp3" becomes "My_Song_mp3", and Hangul is kept.
			 if( !Character.isLetterOrDigit(name.charAt(i)))
			 {
				changeName = changeName + "_";
			}
			else
			{
				changeName = changeName + name.charAt(i);
			} 
		}
       return changeName;
	}
	
	
	/**
	 * 폴더내 파일 리스트화 함수
	 * @param folder : 폴더명
	 * @return 폴더 내 있는 File 객체들 반환
	 */
	public static File[] getFileList(String folder){
		File file = new File(folder);
		// null for a missing path or a non-directory; listFiles may itself return null.
		if( file.exists() && file.isDirectory() )
			return file.listFiles();
		else
			return null;
	}


	/**
	 * 해당 파일 리스트 중에 확장자 중 dcf 인 경우 반환
	 * @param folder : 폴더 명
	 * @return : Dcf 파일 반환
	 */
	public static ArrayList<File> getMelonContentFileList(String folder){

		File file = new File(folder);
		if( file.exists() && file.isDirectory() ){
			File[] fileList = getFileList(folder);
			// An empty or unreadable folder gives null, but a folder with no "dcf" files gives an
			// empty list. The match is case-sensitive, so "A.DCF" is excluded.
			if( fileList != null && fileList.length > 0 ){
				ArrayList<File> resultList = new ArrayList<File>();
				for( int i =0 ; i < fileList.length ; i++ ){
					if(extractExt(fileList[i].getName()).equals("dcf")){
					    resultList.add(fileList[i]);
					}
				}
				return resultList;
			}else{
				return null;
			}
		}else{
			return null;
		}
	}


	/**
	 * 해당 파일 위치 검색 후 삭제 하는 함수
	 * @param path : 파일 위치
	 */
	public static boolean deleteFile(String path) {

		File file = new File(path);
		// false both when the file is missing and when delete fails; only the failed delete is
		// logged.
		if (file.exists()) {
			boolean bDeleted = file.delete();
			if(bDeleted){
				return true;
			}
			else{
				LogWriter.e("FileUtil", "deleteFile : " + file.getAbsolutePath());
				return false;
			}
		}
		return false;
	}

	
	/**
	 * 디바이스에 저장된 DeviceId or Pairing file Read
	 * @param filePath	-	file 경로
	 */
	public static String readFile4DeviceId(String filePath) {
		StringBuffer readFile = new StringBuffer();
		String t = null;
	
		try {
			InputStream iS = new FileInputStream (filePath);
			BufferedReader read = new BufferedReader(new InputStreamReader(iS));
		
			// Lines are joined without separators, so a multi-line file reads as one string. On a
			// read error, whatever was read so far is returned, possibly "".
			while( (t = read.readLine()) != null ){
				readFile.append(t);
			}
			read.close();
			iS.close();			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return readFile.toString();
	}
	
	/**
	 * 디바이스에 Device Id or Pairing file Write
	 * @param dir_path : 디렉토리 경로
	 * @param file_name : 파일 명
	 * @param str_read : 파일 저장 내용
	 */
	public static void writeFile4DeviceId(String dir_path, String file_name, String str_read) {
		try {
			File f = new File(dir_path);
		
			if ( f.exists() == false ) {
				// mkdir creates only the last directory level, so the parent must already exist.
				// The file is then overwritten, not appended.
				f.mkdir();
			}
		
			FileOutputStream oS = new FileOutputStream(dir_path + "/" + file_name, false);
			BufferedWriter write = new BufferedWriter(new OutputStreamWriter(oS));
			write.write(str_read);
			write.flush();
			write.close();
			oS.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}	
}
