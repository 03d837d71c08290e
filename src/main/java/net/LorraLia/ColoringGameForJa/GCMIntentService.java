/*
 * Receives GCM callbacks: incoming messages become notifications, and a new registration id is
 * sent to the game server on a DownloadThread, after which a success sets the GCM property. Errors
 * and unregistration are ignored.
 */
package net.LorraLia.ColoringGameForJa;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.google.android.gcm.GCMBaseIntentService;

import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container.GCM.GCMRegisterRequest;
import net.LorraLia.ColoringGameForJa.Datas.GCM.GCMData;
import net.LorraLia.ColoringGameForJa.Utils.GCM.NotificationSender;
import net.LorraLia.ColoringGameForJa.Utils.Network.DownloadThread;
import net.LorraLia.ColoringGameForJa.Utils.Network.NetworkRequest;
import net.LorraLia.ColoringGameForJa.Utils.PropertyManager.AppProperty;

public class GCMIntentService extends GCMBaseIntentService {
	public GCMIntentService() {
		// Registers with the sender id from GCMData.
		super(GCMData.GCMID);
	}

	@Override
	protected void onError(Context context, String errorId) {

	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		// The type extra must be a decimal integer; a missing or non-numeric value makes parseInt
		// throw.
		int iType = Integer.parseInt(intent.getExtras().getString("type"));
		NotificationSender.notification(context, iType, intent.getExtras().getString("message"));
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		GCMRegisterRequest mGcmRegisterRequest = new GCMRegisterRequest(registrationId);
		mGcmRegisterRequest.setOnDownloadCompletedListener(new NetworkRequest.OnDownloadCompletedListener() {

			@Override
			public void onDownloadCompleted(int iResultCode, NetworkRequest mNetworkRequest) {
				if(iResultCode == NetworkRequest.PROCESS_SUCCESS)
				{
					AppProperty.getInstance().setGCM(true);
				}
			}
		});
		
		DownloadThread mDownloadThread = new DownloadThread(new Handler(), mGcmRegisterRequest);
		mDownloadThread.start();
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {

	}

}
