/*
 * Reads, writes and checks files in the app's private internal storage through the Context held in
 * Storage.con, which must be set before any call. Failures are swallowed, so callers only see an
 * empty string or false.
 */
package com.minotra.misc;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public class MemoryHandler {

	
	/**
	 * Line breaks are lost because readLine strips them, so a file holding "a\nb" returns "ab"; a
	 * missing file returns an empty string, the same as an empty file.
	 */
	public static String read_internal(String file_name){
		try {
		    FileInputStream fis = Storage.con.openFileInput(file_name);
		    InputStreamReader isr = new InputStreamReader(fis);
		    BufferedReader bufferedReader = new BufferedReader(isr);
		    StringBuilder sb = new StringBuilder();
		    String line;
		    while ((line = bufferedReader.readLine()) != null) {
		        sb.append(line);
		    }
		    bufferedReader.close();
		    isr.close();
		    fis.close();
		    return sb.toString();
		} catch (Exception e) {}
		return "";
	}
	
	public static boolean write_internal(String file_name, String data){
		try {
			// MODE_PRIVATE replaces any existing content rather than appending, and getBytes uses
			// the platform default charset.
			FileOutputStream outputStream = Storage.con.openFileOutput(file_name, Context.MODE_PRIVATE);
			outputStream.write(data.getBytes());
			outputStream.close();
			return true;
		} catch (Exception e) {}
		return false;
	}

	public static boolean exist_internal(String file_name){
		File file = Storage.con.getFileStreamPath(file_name);
		return file.exists();
	}
	

}
