/*
 * Static helpers for logging: a file-size lookup, compact timestamp strings built from the current
 * clock at several precisions, and a recursive one-line text rendering of a keyed document object.
 * The methods share no state and can be called in any order.
 */
package com.evtavik.btvmobile.util.log;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

import org.bson.e;

public class LogUtil {
	/**
	 * Returns 0 both for a missing file and for an empty one, so callers cannot tell the two
	 * apart.
	 */
	public static long getFileSize(String absPath){
		long size = 0;
		File f = new File(absPath);
		
		if(f.exists())
			size = f.length();
		
		return size;
	}
	
	/**
	 * len picks the precision: 1 gives yyyyMMddHHmmss, 2 drops the seconds, 3 keeps only yyyyMMdd,
	 * 4 gives the millisecond form from currentTimestamp, and any other value returns an empty
	 * string.
	 */
	public static String getCurrentTime(int len){
		// Zero-padded strings for values below 10; each lookup is guarded by a value < 10 test, so
		// only indices 0 to 9 are read.
		final String dateItem[] = { "00","01","02","03","04","05","06","07","08","09",
				"10"};
		
		Date date = new Date();
		StringBuilder result = new StringBuilder();
		
		if(len == 1){
			// Date.getYear counts from 1900 and getMonth from 0, hence the offsets; a month index
			// of 2 becomes 3 and is written as "03".
			result.append(date.getYear() + 1900);		
			result.append(date.getMonth() + 1<10 ? dateItem[date.getMonth()+1] : date.getMonth() + 1);
			result.append(date.getDate()<10 ? dateItem[date.getDate()] : date.getDate());
			result.append(date.getHours()<10 ? dateItem[date.getHours()] : date.getHours());
			result.append(date.getMinutes()<10 ? dateItem[date.getMinutes()] : date.getMinutes());
			result.append(date.getSeconds()<10 ? dateItem[date.getSeconds()] : date.getSeconds());
		}else if(len == 2){
			result.append(date.getYear() + 1900);		
			result.append(date.getMonth() + 1<10 ? dateItem[date.getMonth()+1] : date.getMonth() + 1);
			result.append(date.getDate()<10 ? dateItem[date.getDate()] : date.getDate());
			result.append(date.getHours()<10 ? dateItem[date.getHours()] : date.getHours());
			result.append(date.getMinutes()<10 ? dateItem[date.getMinutes()] : date.getMinutes());
		}else if(len == 3){
			result.append(date.getYear() + 1900);		
			result.append(date.getMonth() + 1<10 ? dateItem[date.getMonth()+1] : date.getMonth() + 1);
			result.append(date.getDate()<10 ? dateItem[date.getDate()] : date.getDate());
		}else if(len == 4){
			result.append(currentTimestamp());
		}
		
		return result.toString();
	}
	
	private static String currentTimestamp(){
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
	
	/**
	 * Renders each key as key=value, separated by ", ", with strings quoted and nested documents
	 * rendered recursively; a value of a type not listed leaves a bare "key=". Returns null for a
	 * null argument or when anything throws, and a null nested result is appended as the text
	 * null.
	 */
	public static String bson2string(e doc){
		if(doc == null){
			return null;
		}
		
		try{
			boolean notFirst = false;
			
			StringBuilder sb = new StringBuilder();
			sb.append("{");
			
			Set<String> keys = doc.keySet();
			Iterator<String> myiter= keys.iterator();
			
			while(myiter.hasNext()){
				String key = myiter.next();
				Object value = doc.get(key);
				
				// ","문자 추가한다 
				if(!notFirst){
					notFirst = true;
				}else{
					sb.append(", ");
				}
				
				sb.append(key).append("=");
				
				if(value == null){
					sb.append("null");
					continue;
				}
				if((value instanceof String)){
					sb.append("\"");
					if(!((String)value).isEmpty()){
						sb.append((String)value);
					}
					sb.append("\"");
					continue;
				}
				if((value instanceof Number)){
					sb.append(((Number)value).toString());
					continue;
				}
				if((value instanceof Boolean)){
					sb.append(((Boolean)value).toString());
					continue;
				}
				if((value instanceof Date)){
					sb.append(((Date)value).toString());
					continue;
				}
				
				if((value instanceof e)){
					sb.append(bson2string((e)value));
					continue;
				}
				
			}
			sb.append("}");
			
			return sb.toString();
		} catch(Throwable th){
			return null;
		}
	}
}
