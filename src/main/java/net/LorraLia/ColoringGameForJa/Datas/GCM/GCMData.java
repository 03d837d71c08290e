/*
 * Holds one constant: the sender ID string for Google Cloud Messaging.
 */
package net.LorraLia.ColoringGameForJa.Datas.GCM;

public class GCMData {
	
    public final static String GCMID = "YOUR_GCM_SENDER_ID";

}
