/*
 * Percent-encodes one key/value pair for a URL query. The value's UTF-8 bytes stay as they are
 * only when they are ASCII letters or digits; every other byte becomes "%" plus two uppercase hex
 * digits, and the key is prepended unencoded.
 */
package com.minotra.network;

import java.io.UnsupportedEncodingException;

public class Encoder {
	
	public static String EncodeParams(Params p) throws UnsupportedEncodingException
	{
		String key = p.key;
		String value = p.getValue();
		String r = "";
		if(value == null || key == null)
			return "";
		byte[] bytes = value.getBytes("utf-8");
		for(int i=0; i<bytes.length; i++)
		{
			// Masking maps the signed byte to 0-255, so "é" (bytes -61, -87) becomes "%C3%A9".
			int b = bytes[i] & 0x000000FF;
			if((b >= 48 && b <= 57) || (b >= 97 && b <= 122) || (b >= 65 && b <= 90))
			{
				r += (char)b;
			}
			else
			{
				r += "%" + toHex(b) ;
			}


		}
		r = key + "=" + r;
		return r;

	}
	
	public static String toHex(int a)
	{
		String r = "";
		int ost1;

		// Exactly two base-16 digits are built, least significant first, so 32 gives "20" and 10
		// gives "0A".
		for(int i=0; i<2; i++)
		{
			ost1 = a % 16;

			r = int_to_hex(ost1) + r;
			a = a / 16;
		}
		return r;
	}
	static char int_to_hex(int ost)
	{
		char a = '0';

		if(ost < 10)
			a = (char)('0' + ost);
		else
		if(ost == 10)
			a = 'A';
		else
		if(ost == 11)
			a = 'B';
		else
		if(ost == 12)
			a = 'C';
		else
		if(ost == 13)
			a = 'D';
		else
		if(ost == 14)
			a = 'E';
		else
		if(ost == 15)
			a = 'F';

		return a;
	}
}
