/*
 * Builds a request from a URL and key/value params; start runs it on a background thread that
 * appends the encoded params, fetches through Net and hands the result to onResponce.
 */
package com.minotra.network;

import java.util.ArrayList;

public abstract class Request{
	String urlString;
	public ArrayList<Params> params;
	String result;
	
	public Request(String url, ArrayList<Params> prms){
		urlString = url;
		params = prms;
		
	}
	public Request(String url, Params ...p){
		this(url);
		for(int i=0; i<p.length; i++)
			params.add(p[i]);
	}
	public Request(String url, String ...p){
		this(url);
		// Strings pair as key, value; an odd last string is dropped.
		for(int i=0; i<p.length/2; i++)
			params.add(new Params(p[2*i], p[2*i+1]));
	}
	public Request(String url){
		urlString = url;
		params = new ArrayList<Params>();
	}
	public Request addParams(String key, String value){
		params.add(new Params(key, value));
		return this;
	}
	boolean dummy;
	Thread Action = new Thread() {
		@Override
		public void run() {
			urlString = urlString + Net.encodeParams(params);
			result = Net.request(urlString);
			onResponce(result);
		}
	};

	public void start(){
		// A Thread starts only once, so each Request runs once.
		Action.start();
	}
	public abstract void onResponce(String result);
}
