package net.LorraLia.ColoringGameForJa.Utils.GCM;

import com.google.android.gcm.GCMRegistrar;

import net.LorraLia.ColoringGameForJa.Datas.GCM.GCMData;
import net.LorraLia.ColoringGameForJa.Utils.MyApplication;

/**
 * Turns push messages for this device on and off; GCMIntentService gets the answer.
 */
public class GCMHelper {
	public void gcmOn() {
		// GCMID is the sender id; the registration id comes back later through GCMIntentService,
		// not here.
		GCMRegistrar.register(MyApplication.getContext(), GCMData.GCMID);
	}

	public void gcmOff() {
		GCMRegistrar.unregister(MyApplication.getContext());
	}
}
