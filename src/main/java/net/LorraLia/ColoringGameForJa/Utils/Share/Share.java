/*
 * Sends game content to outside apps through the Context given to the constructor, which is used
 * to start activities, show toasts and read package info. Facebook posts go through the SDK feed
 * dialog, and only a successful completion reaches an optional listener. KakaoTalk and KakaoStory
 * links are built from metadata maps and opened only when the target app can take them; otherwise
 * a toast is shown. Twitter and e-mail use ACTION_SEND intents, and Twitter is limited to matching
 * activities offered through a chooser.
 */
package net.LorraLia.ColoringGameForJa.Utils.Share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import net.LorraLia.ColoringGameForJa.R;

public class Share {
	public final static String EMAIL = "메일";
	
	public final static String TWIT = "트윗";
	public final static String FACEBOOK = "페북";
	public final static String KAKAO = "카톡";
	public final static String KAKAOSTORY = "카카오스토리";
	
	/**
	 * Character set passed to both Kakao link calls.
	 */
	private String encoding = "UTF-8";
	private Context mContext;
	
	/**
	 * <pre>
	 * @ MethodName  : Share
	 * @ Description : 생성자, Context를 받아 소셜 신호전송에 필요한 작업
	 * @ param		 : Context
	 * </pre>
	 */
	public Share(Context context) {
		mContext = context;
	}
	
	/**
	 * Optional callback, invoked only from the feed dialog's onComplete; errors and cancellation
	 * produce no callback.
	 */
	OnFacebookShareResultListener mListener;
	public interface OnFacebookShareResultListener {
		public void onFacebookShareResult();
	}
	public void setOnFacebookShareResultListener (OnFacebookShareResultListener listener){
		mListener = listener;
	}
	
	/**
	 * <pre>
	 * @ MethodName  : shareFace
	 * @ Description : 페이스북 신호 전송을 위한 작업
	 * @ param		 : Bundle parameters
	 * </pre>
	 */
	public void shareFace(Bundle parameters)
	{
		Facebook facebook = new Facebook("YOUR_FACEBOOK_APP_ID"); 
		
		// mListener is read when onComplete fires, not here, so a listener set after this call
		// still receives the result.
		facebook.dialog(mContext, "feed", parameters, new Facebook.DialogListener() {
			@Override
			public void onFacebookError(FacebookError e) {}			
			@Override
			public void onError(DialogError e) {}			
			@Override
			public void onComplete(Bundle values) {
				if(mListener != null) {
					mListener.onFacebookShareResult();
				}
			}
			@Override
			public void onCancel() {}
		});
    }
	
	/**
	 * <pre>
	 * @ MethodName  : shareKaKao
	 * @ Description : 카카오톡 신호 전송을 위한 작업
	 * @ param		 : String url, String message
	 * </pre>
	 */
	public void shareKaKao(String url, String message) throws PackageManager.NameNotFoundException
	{
		// meta tag object array.
	    ArrayList<Map<String, String>> metaInfoArray = new ArrayList<Map<String, String>>();
	    
	    // Hashtable rejects null keys and values, so every entry here must be non-null; the map
	    // gives the recipient a store URL to install from and a URL scheme to launch with.
	    Map<String, String> metaInfoAndroid = new Hashtable<String, String>(1);
	    metaInfoAndroid.put("os", "android");
	    metaInfoAndroid.put("devicetype", "phone");
	    metaInfoAndroid.put("installurl", "market://details?id=net.Lorralia.HelloMilk");
	    metaInfoAndroid.put("executeurl", "HelloMilk://startActivity");
	    
	    metaInfoArray.add(metaInfoAndroid);
	    
	    KakaoLink kakaoLink = KakaoLink.getLink(mContext);
		// When KakaoTalk cannot receive the link intent, a toast is shown and nothing is sent.
		if (!kakaoLink.isAvailableIntent())
        {
    		Toast.makeText(mContext, mContext.getResources().getString(R.string.share_kaka_no), Toast.LENGTH_SHORT).show();
            return;
        }
		
		kakaoLink.openKakaoAppLink (
			mContext, //Context.
			url, //Link url.
			message, //Message
			mContext.getPackageName(), //AppID
			mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName, //AppVer
			"HelloMilk", //AppName
			encoding, //Encoding
			metaInfoArray
        );
	}
	
	/**
	 * <pre>
	 * @ MethodName  : shareKaKaoStory
	 * @ Description : 카카오스토리 신호 전송을 위한 작업
	 * @ param		 : String title, String desc, String img, String userMessage
	 * </pre>
	 */
	public void shareKaKaoStory(String title, String desc, String img, String userMessage) throws PackageManager.NameNotFoundException
	{
	    // title and desc must be non-null because Hashtable.put throws NullPointerException on
	    // null; img may be null since it is wrapped in a one-element array.
	    Map<String, Object> urlInfoAndroid = new Hashtable<String, Object>(1);
        urlInfoAndroid.put("title", title);
        urlInfoAndroid.put("desc", desc);
        urlInfoAndroid.put("imageurl", new String[] {img});
        urlInfoAndroid.put("type", "article");
        StoryLink storyLink = StoryLink.getLink(mContext);
        if (!storyLink.isAvailableIntent())
        {
        	Toast.makeText(mContext, mContext.getResources().getString(R.string.share_kakaostory_no), Toast.LENGTH_SHORT).show();
            return;
        }

        storyLink.openKakaoLink(mContext, userMessage, mContext.getPackageName(),
        		mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName,
                "헬로밀크", encoding, urlInfoAndroid);
	}
	
	
	/**
	 * <pre>
	 * @ MethodName  : shareTwit
	 * @ Description : 트윗 신호 전송을 위한 작업
	 * @ param		 : String path(이미지), String text(글씨)
	 * </pre>
	 */
	public void shareTwit(String path, String text) 
	{
		// Finds every activity that accepts an image/jpeg ACTION_SEND and keeps a package-bound
		// intent for each one whose package or activity name, lowercased, contains
		// com.twitter.android.
		List<Intent> targetedShareIntents = new ArrayList<Intent>();
		Intent share = new Intent(android.content.Intent.ACTION_SEND);
		share.setType("image/jpeg");
		List<ResolveInfo> resInfo = mContext.getPackageManager().queryIntentActivities(share, 0);
		// When no activity accepts the share at all, the method returns with no toast; the toast
		// below appears only when handlers exist but none of them match.
		if (!resInfo.isEmpty()){
		    for (ResolveInfo info : resInfo) {
		        Intent targetedShare = new Intent(android.content.Intent.ACTION_SEND);
		        targetedShare.setType("image/jpeg");
		        if(info.activityInfo.packageName.toLowerCase().contains("com.twitter.android") || 
		        		info.activityInfo.name.toLowerCase().contains("com.twitter.android") ) {
		            File file = new File (path);
		            targetedShare.putExtra(Intent.EXTRA_TEXT, text);
		            // An empty path sends text only; any other path is attached as a file URI
		            // without checking that the file exists.
		            if(!path.equalsIgnoreCase(""))
		            	targetedShare.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		            targetedShare.setPackage(info.activityInfo.packageName);
		            targetedShareIntents.add(targetedShare);
		        }
		    }
	    
		    if( targetedShareIntents.size() > 0 ) {
			    // The first match becomes the chooser's main intent and the rest become initial
			    // intents; for example, two matching activities give one main target and one
			    // extra.
			    Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "share");
			    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
			    mContext.startActivity(chooserIntent);
		    } else {
		    	Toast.makeText(mContext, mContext.getResources().getString(R.string.share_twit_no), Toast.LENGTH_SHORT).show();
		    }
		}   
	}

	/**
	 * <pre>
	 * @ MethodName  : shareEmail
	 * @ Description : 이메일 전송을 위한 작업
	 * @ param		 : String path(이미지), String subject(제목), String text(글씨)
	 * </pre>
	 */
	public void shareEmail(String path, String subject, String text) {
		// path must be non-null, since new File(null) throws NullPointerException; the URI is
		// attached whether or not a file exists there.
		File file = new File (path);
		Uri screenshotUri = Uri.fromFile(file);

		// Email intent
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("plain/text");
		emailIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		emailIntent.putExtra(Intent.EXTRA_TEXT, text);
		    
		mContext.startActivity(Intent.createChooser(emailIntent, "Share"));
	}
}
