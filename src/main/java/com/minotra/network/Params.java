/*
 * Holds one key and value pair; only the value has a getter.
 */
package com.minotra.network;

public class Params {
	public String key;
	public String value;

	public Params(String key, String value){
		this.key = key;
		this.value = value;
	}

	public String getValue(){
		return value;
	}
}
