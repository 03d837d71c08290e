/*
 * Builds store links and a store display name from one store type held in a shared singleton.
 * setAppType picks the type, which defaults to Billing.GOOGLE, and each getter branches on it.
 * Package-based getters use either the app's own package name or one passed in.
 */
package net.LorraLia.ColoringGameForJa.Utils.StoreManager;

import android.net.Uri;

import net.LorraLia.ColoringGameForJa.Datas.Structure.Billing.Billing;
import net.LorraLia.ColoringGameForJa.Utils.MyApplication;

public class StoreManager {
	private static StoreManager instance = null;
		
	private int iType = Billing.GOOGLE;
	
	public static StoreManager getInstance() {
		if (instance==null) {
			instance=new StoreManager();
		}
		return instance;
	}
	
	public void setAppType(int type){
		this.iType=type;
	}
	
	public int getAppType(){
		return iType;
	}
	
	public Uri getMarketUri(){
		// Stays null for any type other than GOOGLE, OPERA or SAMSUNG, such as TSTORE or SLIDEME.
		// The packageName overload also handles TSTORE.
		Uri uri = null;
		if(iType==Billing.GOOGLE||iType==Billing.OPERA)
			uri = Uri.parse("market://details?id="+MyApplication.getContext().getPackageName());
		else if(iType==Billing.SAMSUNG)
			uri = Uri.parse("samsungapps://ProductDetail/"+MyApplication.getContext().getPackageName());

		return uri;
	}
	
	public Uri getMarketUri(String packageName){
		Uri uri = null;
		if(iType==Billing.GOOGLE||iType==Billing.OPERA)
			uri = Uri.parse("market://details?id="+packageName);
		else if(iType==Billing.SAMSUNG)
			uri = Uri.parse("samsungapps://ProductDetail/"+packageName);
		else if(iType==Billing.TSTORE)
			uri = Uri.parse("market://details?id="+packageName);
		return uri;
	}
	
	/**
	 * Uses the same branches as getMarketUri(String) but for a fixed package, so SLIDEME yields
	 * null.
	 */
	public Uri getJunimongUri(){
		Uri uri = null;
		if(iType==Billing.GOOGLE||iType==Billing.OPERA)
			uri = Uri.parse("market://details?id=net.LorraLia.JuniDoll");
		else if(iType==Billing.SAMSUNG)
			uri = Uri.parse("samsungapps://ProductDetail/net.LorraLia.JuniDoll");
		else if(iType==Billing.TSTORE)
			uri = Uri.parse("market://details?id=net.LorraLia.JuniDoll");
		return uri;
	}
	
	public String getMarketString(){
		// Korean store names; any unmatched type falls back to the Google name.
		String str="구글";
		if(iType==Billing.GOOGLE)
			str="구글";
		else if(iType==Billing.SAMSUNG)
			str="삼성";
		else if(iType==Billing.TSTORE)
			str="티스토어";
		else if(iType==Billing.OPERA)
			str="오페라";
		else if(iType==Billing.SLIDEME)
			str="슬라이드미";
		return str;
	}
	
	/**
	 * A web Play Store URL that ignores the store type.
	 */
	public Uri getExceptionMarketUri(){
		Uri uri = Uri.parse("http://play.google.com/store/apps/details?id="+MyApplication.getContext().getPackageName());
		return uri;
	}
	
	public Uri getExceptionMarketUri(String packageName){
		Uri uri = Uri.parse("http://play.google.com/store/apps/details?id="+packageName);
		return uri;
	}
}
