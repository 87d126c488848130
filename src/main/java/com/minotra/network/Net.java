/*
 * Fetches a URL's body as text and builds query strings from Params lists through Encoder. request
 * joins the response lines and returns a fixed "Error|..." text on any exception. encodeParams
 * prefixes "?" and joins the encoded pairs with "&".
 */
package com.minotra.network;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class Net{
	
	public static String request(String address)
	{
		StringBuffer buffer = new StringBuffer("");
		InputStream f = null;
		BufferedReader reader = null;
		try
		{
			URL u = new URL(address);
			URLConnection connection = u.openConnection();			  

			f = connection.getInputStream();

			reader = new BufferedReader(new InputStreamReader(f));
			String line = reader.readLine();

			// A newline is added only between lines, so the last line break is dropped and an
			// empty body gives "".
			while(line != null){
				buffer.append(line);
				line = reader.readLine();
				if(line != null)
					buffer.append('\n');
			}
			reader.close();
			f.close();

			return buffer.toString();
		}
		catch(Exception ex)
		{
			return "Error|Please check your internet connection";
		}
	}
	
	public static String getParams(ArrayList<Params> params, String key ){
		for(Params i : params){
			if(i.key.equals(key)){
				return i.value;
			}
		}
		// Returns the value of the first matching key, or "" when no key matches.
		return "";
		
	}
	public static String encodeParams(ArrayList<Params> params){
		String r="";
		try {
			// An empty list throws here and is caught, so the result stays "".
			r = "?" + Encoder.EncodeParams(params.get(0));
			for(int i=1; i<params.size(); i++){
				r+="&" + Encoder.EncodeParams(params.get(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return r;
	}

}
