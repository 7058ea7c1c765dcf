/*
 * Static logging facade that mirrors messages to Logcat and to rotating files under the tracer's
 * log path. Each level method writes to Logcat only when a tracer is set and logging is on, then
 * always calls writeLog, which appends a timestamped line to btv_<index>.log and hands the same
 * line to the tracer's report log. Request and response XML bodies are saved in per-day folders
 * that are pruned by age. setTracerLog or setLogInfo must run first, and paths are joined by plain
 * concatenation, so the log path is expected to end with a separator.
 */
package com.evtavik.btvmobile.util.log;

import android.content.Context;
import android.util.Log;

import com.evtavik.oksusutracer.TracerConfig;
import com.evtavik.oksusutracer.TracerImpl;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.Calendar;
import java.util.StringTokenizer;

public class LogWriter {

	/**
	 * Shared configuration read by every write path; replaced by setTracerLog or setLogInfo.
	 */
	private static TracerConfig tracer = null;
	/**
	 * Used only to look up the tracer instance when forwarding lines to the report log.
	 */
	private static Context context;
	/**
	 * Prefix of the rotating log file names, giving for example btv_0.log.
	 */
	private static String logPrefix = "btv_";
	/**
	 * Subfolder of the log path for saved XML bodies; its trailing slash lets the day folder
	 * follow directly.
	 */
	private static String xmlDirName = "if_file/";
	/**
	 * Regex alternation built by setFilter and cleared by initialize.
	 */
	private static String filter = "";

	public static void setTracerLog(Context con){
		context = con;
		tracer = TracerImpl.getInstance(con);
	}

	public static boolean isLogable(){
		// Throws a NullPointerException if called before a tracer has been set.
		return tracer.getIsLogable();
	}
	
	/**
	 * Builds a regex filter from a "|" separated list of keywords.
	 * @param value
	 */
	public static void setFilter(String value){
		// Turns "a|b" into ".*a.*|.*b.*": each token is wrapped in .* and joined with |, then the
		// trailing | is cut. An empty value, or one holding only separators, leaves o empty and
		// the substring call throws.
		String o = value;
		StringTokenizer tokenizer;

		tokenizer = new StringTokenizer(o, "|");
		o = "";
		while(tokenizer.hasMoreElements()){
			o += ".*" + tokenizer.nextElement() + ".*|"; 
		}
		o = o.substring(0, o.length() - 1);
		filter = o;
	}
	
	public static void initialize(){
		filter = "";
	}

	/**
	 * Two-argument forms log under the tracer's log tag and put tag in the file line;
	 * three-argument forms use tag as the Logcat tag and subTag in the file line.
	 */
	public static void d(String tag, String value) {
		if (tracer != null && tracer.getIsLogable()) {
			Log.d(logTag(), tag + " : " +value);
		}
		// Runs even when logging is off, because writeLog decides on file output itself and always
		// forwards to the report log.
		writeLog(tag, value);
	}

	public static void d(String tag, String subTag, String value) {
		if (tracer != null && tracer.getIsLogable()) {
			Log.d(tag, subTag + " : " + value);
		}
		writeLog(subTag, value);
	}

	public static void e(String tag, String value) {
		if (tracer != null && tracer.getIsLogable()) {
			Log.e(logTag(), tag + " : " +value);
		}
		writeLog(tag, value);
	}	

	public static void e(String tag, String subTag, String value) {
		if (tracer != null && tracer.getIsLogable()) {
			Log.e(tag, subTag + " : " + value);
		}
		writeLog(subTag, value);
	}	

	/**
	 * The exception reaches Logcat only; the file line and the report get just the message.
	 */
	public static void e(String tag, String value, Exception tr) {
		if (tracer != null && tracer.getIsLogable()) {
			Log.e(logTag(), tag + " : " +value, tr);
		}
		writeLog(tag, value);
	}	

	public static void e(String tag, String subTag, String value, Exception tr) {
		if (tracer != null && tracer.getIsLogable()) {
			Log.e(tag, subTag + " : " + value, tr);
		}
		writeLog(subTag, value);
	}	

	public static void i(String tag, String value) {
		if (tracer != null && tracer.getIsLogable()) {
			Log.i(logTag(), tag + " : " +value);
		}
		writeLog(tag, value);
	}

	public static void i(String tag, String subTag, String value) {
		if (tracer != null && tracer.getIsLogable()) {
			Log.i(tag, subTag + " : " + value);
		}
		writeLog(subTag, value);
	}

	public static void v(String tag, String value) {
		if (tracer != null && tracer.getIsLogable()) {
			Log.v(logTag(), tag + " : " +value);
		}
		writeLog(tag, value);
	}	

	public static void v(String tag, String subTag, String value) {
		if (tracer != null && tracer.getIsLogable()) {
			Log.v(tag, subTag + " : " + value);
		}
		writeLog(subTag, value);
	}	

	public static void w(String tag, String value) {
		if (tracer != null && tracer.getIsLogable()) {
			Log.w(logTag(), tag + " : " +value);
		}
		writeLog(tag, value);
	}	

	public static void w(String tag, String subTag, String value) {
		if (tracer != null && tracer.getIsLogable()) {
			Log.w(tag, subTag + " : " + value);
		}
		writeLog(subTag, value);
	}	

	// Long-named forms used by most callers; they hand on to the short ones.
	public static void debug(String tag, String value) { d(tag, value); }

	public static void info(String tag, String value) { i(tag, value); }

	public static void error(String tag, String value) { e(tag, value); }

	public static void error(String tag, String value, Exception tr) { e(tag, value, tr); }

	public static void warn(String tag, String value) { w(tag, value); }

	/**
	 * Appends the message to the current log file and records it in the tracer report.
	 * @param tag
	 * @param msg
	 */
	private static void writeLog(String tag, String msg){
		FileWriter w = null;
		BufferedWriter out = null;

		// Built before the logable check so the report log gets the line either way; tag "NET" and
		// msg "ok" at 09:05:07 give a line starting with a yyyyMMdd stamp ending in 090507, then
		// "]NET: ", a tab and "ok".
		String logMsg = "["+LogUtil.getCurrentTime(1)+"]" + tag + ": \t" + msg +"\r\n";

		if (tracer != null && tracer.getIsLogable()){
			// makeDirectory creates only the last folder of the path, so its parent must already
			// exist.
			makeDirectory(tracer.getLogPath());

			String savedFilePath = "";
			try {
				savedFilePath = currentLogFile();
				// Append mode creates a missing file, so the size read next is 0 for a new file.
				w = new FileWriter(savedFilePath, true);
				out = new BufferedWriter(w);
				long fSize = LogUtil.getFileSize(savedFilePath);
				if(fSize == 0){
					// A new or freshly rotated file gets the U+FEFF byte order mark once, before
					// its first line.
					out.write(0xFEFF);
				}
				out.append(logMsg);
				out.flush();
				out.close();
				w.close();
			} catch (Exception e) {
				// A failed write only goes to Logcat; the line is lost from the file but still
				// reaches the report log below.
				Log.e("fileLog Failed", e.getMessage());
			}
		}
		TracerImpl.getInstance(context).recordReportLog(logMsg);
	}

	public static void writeInterfaceTimeLog(String ifName, String value) {

		String logFile = tracer.getLogPath() + "interface.csv";
		String prevLogFile = tracer.getLogPath() + "interface_1.csv";
		// Each row is "MM.dd HH:mm:ss,server,ifName,,value" with an empty fourth column; no line
		// ending is added here.
		String logValue = "";

		/* <mm.dd HH:mm:ss>,<server>,<if name>,,<value> */
		logValue = String.format("%s,%s,%s,%s,%s", logTimestamp(),serverCode(),ifName,"",value);

		/* Open file */
		try {
			File f =  new File(logFile);

			if(!f.exists()){
				f.createNewFile();
			}

			// Past 500 * 1024 = 512000 bytes the old backup is deleted and the current file
			// becomes interface_1.csv, so at most two files are kept and writing resumes in an
			// empty interface.csv.
			if(f.length() > 500 * 1024){
				File f1 = new File(prevLogFile);
				f1.delete();
				f.renameTo(f1);

				f.createNewFile();
			}

			/* Writing file */
			FileWriter fWriter = new FileWriter(logFile, true);
			BufferedWriter out = new BufferedWriter(fWriter);

			out.append(logValue);
			out.flush();
			out.close();
			fWriter.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the saved path, <logPath>if_file/<yyyyMMdd>/<timestamp>_<fileTitle>.xml, or an empty
	 * string when logging is off, the data is null or empty, or the write fails.
	 */
	public static String SaveXmlFile(String fileTitle, byte[] data){

		String dataFileName;
		String dataFileDir;
		String fullPath = "";

		if(tracer.getIsLogable()){
			dataFileDir = String.format("%s%s", tracer.getLogPath(), xmlDirName);
			dataFileName = String.format("%s_%s.xml",fileTimestamp(),fileTitle);

			/* Create if_file directory */
			String todayPath = String.format("%s", todayDirName());

			makeDirectory(tracer.getLogPath());

			/* Create if_file */
			File dir = new File(dataFileDir);
			if(!dir.exists()) 
				dir.mkdir();

			File todayDir = new File(dir, todayPath);
			// Pruning runs only when today's folder is first created, so old folders are cleared
			// at most once per day instead of on every save.
			if(!todayDir.exists()){
				todayDir.mkdir();
				// With an expiry of 7, every day folder dated on or before seven days back is
				// removed.
				String expireDayStr = daysAgoDate(tracer.getServerLogExpireDay());
				deleteExpiredLog(dataFileDir, expireDayStr);
			}

			if(data != null && data.length > 0){
				try {
					File sdFile = new File(todayDir, dataFileName);
					FileOutputStream fos = new FileOutputStream(sdFile);
					fos.write(data);
					fos.flush();
					fos.close();
				} catch (Exception e) {
					e("[SaveXmlFile]", "Error = "+e.getMessage());
					return "";
				}
			}else{
				e("[SaveXmlFile]", "Write Data Empty!!!");
				return "";
			}
			d("[SaveXmlFile]", "REQ/RES Data Saved!!!");
			fullPath = todayDir + "/" + dataFileName;
		}

		return fullPath;

	}

	/**
	 * Does nothing for a null or empty path; mkdir makes one level only and its result is not
	 * checked.
	 */
	public static void  makeDirectory(String dir)
	{
		if(dir == null || dir.length() <= 0){
			return;
		}
		File file = new File(dir);
		if(!file.exists()){
			file.mkdir();
		}
	}


	private static String fileTimestamp() {
		Calendar c=Calendar.getInstance();
		return String.format("%04d%02d%02d_%02d%02d%02d_%03d", 
				c.get(Calendar.YEAR), 
				c.get(Calendar.MONTH)+1, 
				c.get(Calendar.DATE), 
				c.get(Calendar.HOUR_OF_DAY), 
				c.get(Calendar.MINUTE), 
				c.get(Calendar.SECOND),
				c.get(Calendar.MILLISECOND));
	}

	private static String todayDirName(){
		Calendar c=Calendar.getInstance();

		return String.format("%04d%02d%02d", 
				c.get(Calendar.YEAR), 
				c.get(Calendar.MONTH)+1, 
				c.get(Calendar.DATE));
	}

	/**
	 * Calendar.add rolls over month and year borders, so 3 days before the 2nd of a month gives a
	 * date in the previous month, as yyyyMMdd.
	 */
	private static String daysAgoDate(int dayAgo){
		Calendar c=Calendar.getInstance();

		c.add(Calendar.DATE, dayAgo * -1);

		return String.format("%04d%02d%02d", 
				c.get(Calendar.YEAR), 
				c.get(Calendar.MONTH)+1, 
				c.get(Calendar.DATE));

	}


	//로그 파일 날자 비교하기 
	public static void deleteExpiredLog( String dir, String expireDays ) {

		// Relies on string order: yyyyMMdd names have fixed width, so lexical order matches date
		// order, and <= also deletes the cutoff day's folder. Plain files are left alone.
		File destDir = new File( dir ); 
		if( !destDir.exists() ) return;

		File[] children = destDir.listFiles(); 
		try {
			// listFiles returns null when the directory cannot be listed; the resulting exception
			// is caught and nothing is deleted.
			for( int i =0; i<children.length; i++ ) { 
				if ( children[i].isDirectory()) { 
					String fileName = children[i].getName(); 

					if ( fileName.compareTo(expireDays) <= 0 ) {
						deleteDirectory( children[i] ); 

					}
				} 
			} 
		} catch (Exception e) { 
		} 
	}

	//로그 파일 폴더 삭제 하기
	private static void deleteDirectory(File path) { 

		if (null == path) return;
		File[] children = path.listFiles(); 

		// Depth first: files and subfolders go before the folder itself, since File.delete cannot
		// remove a non-empty directory. Any exception ends the walk silently.
		try {
			for( int i =0; i<children.length; i++ ) { 
				if ( children[i].isDirectory() ){ 
					deleteDirectory(children[i]); 
				} 
				else { 
					children[i].delete(); 
				} 
			}

			path.delete(); 
		} catch (Exception e) { 
		}
	} 

	private static String logTimestamp(){
		Calendar c=Calendar.getInstance();
		return String.format("%02d.%02d %02d:%02d:%02d", 
				c.get(Calendar.MONTH)+1, 
				c.get(Calendar.DATE), 
				c.get(Calendar.HOUR_OF_DAY), 
				c.get(Calendar.MINUTE), 
				c.get(Calendar.SECOND));
	}

	/**
	 * 0 maps to P, 1 to A, and every other value to B.
	 */
	private static String serverCode(){
		int currentServer = tracer.getCurrentServer();
		if(currentServer == 0){
			return "P";
		} else if (currentServer == 1) {
			return "A";
		} else {
			return "B";
		}
	}

	/**
	 *  응답 받은 XML 파일을 저장한다 
	 */
	public static String saveResponseXml(String ifName, String xml) {

		String logString = "RESPONSE:: <IF-ID: " + ifName + ">";
		d("LOG", logString);

		String fileTitle = "RESPONSE_"  + ifName;
		// getBytes uses the platform default charset; xml must not be null.
		byte[] data = xml.getBytes();

		return SaveXmlFile(fileTitle, data);
	}

	/**
	 *  Request XML  파일을 생성 저장한다. 
	 */
	public static String saveRequestXML(String ifName, String dispId, String requestXml){
		String fileTitle = "";
		String logString = "REQUEST:: <IF-ID: " + ifName + "> <DISP-ID: " + dispId +">";
		byte[] xmlData = null;

		d("LOG", logString);

		fileTitle = "REQUEST_" + ifName;

		d("LOG", "REQUEST-XML:: " + requestXml);
		xmlData = requestXml.getBytes();

		return 	SaveXmlFile(fileTitle, xmlData);
	}
	
	/**
	 * Falls back to "[btv]" when getLogTag throws, which includes the case of no tracer being set.
	 */
	private static String logTag(){
		try {
			return tracer.getLogTag();
		} catch (Exception e) {
		}
		
		return "[btv]";
	}
	
	/**
	 * Unlike LogUtil.getFileSize this accepts null and returns 0 for it; a missing file also gives
	 * 0.
	 */
	public static long getFileSize(String absPath){
		long result = 0;
		try{
			if(absPath != null){
				File f = new File(absPath);
				result = f.length();
			}
		}catch (Exception e) {
			//ignore
		}

		return result;
	}

	/**
	 * 현재 문서 번호를 업데이트
	 */
	public static void updateLogIndex(){
		if(tracer.getLogPath() != null && tracer.getLogPath().length() > 0){
			File dir = new File(tracer.getLogPath());
			if(!dir.exists())
				dir.mkdir();

			try {
				File sdFile = new File(dir, "index");
				FileOutputStream fos = new FileOutputStream(sdFile);
				// write(int) keeps only the low 8 bits, so the index is stored as one raw byte,
				// replacing the file's contents, and values above 255 wrap.
				fos.write(tracer.getLogCurrentFileIndex());
				fos.flush();
				fos.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Returns the current log file path, moving to the next file index when the
	 * current file exceeds the configured maximum size.
	 */
	private static String currentLogFile() {
		// A log path of "/logs/" with index 3 gives "/logs/btv_3.log".
		String filePath = String.format("%s%s%d.log", tracer.getLogPath(), logPrefix, tracer.getLogCurrentFileIndex());
		try {
			
			long fileSize = LogUtil.getFileSize(filePath);
			// Checked before each write, so a file passes the limit by one line before the next
			// write moves on; a maximum of 2 means 2 * 1024 * 1024 = 2097152 bytes.
			if(fileSize > tracer.getLogFileMaxSize() * 1024 * 1024) {
				tracer.setCurrentFileIndex(tracer.getLogCurrentFileIndex() + 1);
				// The index wraps at the file count: with a count of 5, index 4 advances to 5 and
				// is reset to 0.
				if(tracer.getLogCurrentFileIndex() >= tracer.getLogFileCount()){
					tracer.setCurrentFileIndex(0);
				}
				updateLogIndex();

				filePath = String.format("%s%s%d.log", tracer.getLogPath(), logPrefix, tracer.getLogCurrentFileIndex());
				try {
					File f = new File(filePath);
					// The reused slot's old contents are removed so writeLog starts it again with
					// a byte order mark.
					if(f.exists())
						f.delete();
				} catch (Exception e2) {}
			}
		} catch (Exception e) {
		}
		
		return filePath;
	}

	/** Log settings reloaded after the management tool changed them (util.tracer.LogInfoProvider). */
	public static void setLogInfo(TracerConfig logInfo) {
		// Replaces the shared tracer; the context set by setTracerLog is kept.
		tracer = logInfo;
	}
}
