/*
 * Lazily builds one shared instance that holds the system connectivity and Wi-Fi services, taken
 * from MyApplication.getContext() on the first getInstance call. It uses them to switch Wi-Fi on
 * when it is off and to report whether the active network is connected.
 */
package net.LorraLia.ColoringGameForJa.Utils.NetworkState;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import net.LorraLia.ColoringGameForJa.Utils.MyApplication;

public class NetworkState {
	private static NetworkState instance = null;
	
	public static NetworkState getInstance() {
		
		if(instance == null) {
			instance = new NetworkState();
		}
		
		return instance;
	}
	
	private Context mContext;
	
	private ConnectivityManager mConnectivityManager;
	private WifiManager mWifiManager;
	
	private NetworkState() {
		mContext = MyApplication.getContext();
		mConnectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        mWifiManager = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);
	}
	
	/**
	 * <pre>
	 * @ MethodName  : setWifiConnection
	 * @ Description : wifi 연결 시도
	 * </pre>
	 */
	public void setWifiConnection() {
		// Only the DISABLED state triggers enabling; the enabling, enabled, disabling or unknown
		// states leave Wi-Fi as it is.
		if(mWifiManager.getWifiState() == WifiManager.WIFI_STATE_DISABLED) {
        	mWifiManager.setWifiEnabled(true);
        }
	}
	
	/**
	 * <pre>
	 * @ MethodName  : checkNetworkState
	 * @ Description : 현재 인터넷 연결 여부를 반환
	 * </pre>
	 * 
	 * @return boolean
	 */
	public boolean checkNetworkState() {
		boolean result = false;
		
		// getActiveNetworkInfo returns null when no network is active, and the exception that
		// follows is caught, so the method answers false instead of throwing.
		try {
			result = mConnectivityManager.getActiveNetworkInfo().isConnected();
		}catch(Exception e) {
			e.printStackTrace();
		}		
		return result;
	}
}
