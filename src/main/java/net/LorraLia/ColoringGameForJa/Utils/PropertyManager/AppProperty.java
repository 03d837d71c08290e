/*
 * Keeps app settings and user data in the SharedPreferences file "AppProperty" through one lazily
 * created shared instance. Each setter updates its field, writes the key through one Editor kept
 * for the object's lifetime, and commits synchronously. Most getters read preferences again on
 * every call and fall back to a fixed default when the key is absent. getCookie and
 * getImageRequestPath instead return the in-memory value once it is non-null.
 */
package net.LorraLia.ColoringGameForJa.Utils.PropertyManager;

import android.content.SharedPreferences;

import net.LorraLia.ColoringGameForJa.Utils.MyApplication;

public class AppProperty {
	private static AppProperty instance = null;

    public static AppProperty getInstance() {

        if(instance == null){
            instance = new AppProperty();
        }

        return instance;
    }

    private final static String APP_PREFS = "AppProperty";

    /**
     * Key names inside the preference file; renaming one leaves values saved under the old key
     * unreadable, and getters then return their defaults.
     */
    private final static String PREF_FILED_SAVE = "Save";
    private final static String PREF_FILED_INIT = "Init";
    private final static String PREF_FILED_COOKIE = "Cookie";
    private final static String PREF_FILED_LANGUAGE = "Language";
    private final static String PREF_FILED_BGM_VOLUME = "BGMVolume";
    private final static String PREF_FILED_SFX_VOLUME = "SFXVolume";
    private final static String PREF_FILED_GCM = "GCM";
    private final static String PREF_FILED_INSTALL_DATE = "Date";
    private final static String PREF_FILED_PURCHASE = "Purchase";
    private final static String PREF_FILED_NICK = "Nick";
    private final static String PREF_FILED_MYSCORES = "myScores";
    private final static String PREF_FILED_FIRST_GAME = "firstGame";
    private final static String PREF_FILED_IMAGE_REQUEST_PATH = "ImagePath";
    private final static String PREF_FILED_PACKAGE_SAVE = "packageSave";

    /**
     * Copies of stored values. Only sCookie and imagePath act as caches; every other field is
     * overwritten from preferences by its getter before it is returned, so its initial value here
     * is never returned.
     */
    private boolean bSave = false;
    private boolean bInit = false;
    private String sCookie;
    private int iLanguage;
    private float fBGMVolume;
    private float fSFXVolume;
    private boolean bGCM = true; //푸시 알림
    private long lDate;
    private String sPurchase;
    private String sNick;
    private String sMyScores;
    private boolean bFirstGame = true;
    
    private String imagePath;
    
    private boolean bPackageSave = false;

    private SharedPreferences prefs;
    /**
     * Created once in the constructor and reused by every setter, each of which puts one key and
     * commits it at once.
     */
    private SharedPreferences.Editor edit;

    private AppProperty(){
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        prefs = MyApplication.getContext().getSharedPreferences(APP_PREFS, 0);
        edit = prefs.edit();
    }

    public void setSave(boolean save){
        bSave = save;

        edit.putBoolean(PREF_FILED_SAVE, save);
        // commit writes on the calling thread and returns whether the write succeeded; no setter
        // checks that result.
        edit.commit();
    }

    public void setInit(boolean init){
        bInit = init;

        edit.putBoolean(PREF_FILED_INIT, init);
        edit.commit();
    }

    /**
     * Also sets the cache that getCookie returns, so later reads skip preferences; passing null
     * makes the next getCookie read preferences again.
     */
    public void setCookie(String cookie){
        sCookie = cookie;

        edit.putString(PREF_FILED_COOKIE, cookie);
        edit.commit();
    }

    public void setLanguage(int language){
        iLanguage = language;

        edit.putInt(PREF_FILED_LANGUAGE, language);
        edit.commit();
    }

    public void setBGMVolume(float BGMVolume){
        fBGMVolume = BGMVolume;

        edit.putFloat(PREF_FILED_BGM_VOLUME, BGMVolume);
        edit.commit();
    }

    public void setSFXVolume(float SFXVolume){
        fSFXVolume = SFXVolume;

        edit.putFloat(PREF_FILED_SFX_VOLUME, SFXVolume);
        edit.commit();
    }

    public void setGCM (boolean GCM){
        bGCM = GCM;

        edit.putBoolean(PREF_FILED_GCM, GCM);
        edit.commit();
    }

    public void setDate (long date){
        lDate = date;

        edit.putLong(PREF_FILED_INSTALL_DATE, date);
        edit.commit();
    }

    public void setPurchase (String purchase){
        sPurchase = purchase;

        edit.putString(PREF_FILED_PURCHASE, purchase);
        edit.commit();
    }

    public void setNick(String nick){
        sNick = nick;

        edit.putString(PREF_FILED_NICK, nick);
        edit.commit();
    }

    public void setMyScores (String myScores){
        sMyScores = myScores;

        edit.putString(PREF_FILED_MYSCORES, myScores);
        edit.commit();
    }

    public void setFirstGame (boolean firstGame){
        bFirstGame = firstGame;

        edit.putBoolean(PREF_FILED_FIRST_GAME, firstGame);
        edit.commit();
    }
    
    public void setImageRequestPath (String imagePath){
    	this.imagePath = imagePath;

        edit.putString(PREF_FILED_IMAGE_REQUEST_PATH, imagePath);
        edit.commit();
    }
    
    public void setPackageSave (boolean packageSave){
    	bPackageSave = packageSave;

        edit.putBoolean(PREF_FILED_PACKAGE_SAVE, packageSave);
        edit.commit();
    }


    public boolean getSave(){
        // Read from preferences on every call; false when the key was never written.
        bSave = prefs.getBoolean(PREF_FILED_SAVE, false);
        return bSave;
    }

    public boolean getInit(){
        bInit = prefs.getBoolean(PREF_FILED_INIT, false);
        return bInit;
    }

    public String getCookie(){
        // Preferences are read only while no cookie is cached, so a non-null value from setCookie
        // or an earlier read is returned directly.
        if(sCookie != null){
            return sCookie;
        }else{
            sCookie = prefs.getString(PREF_FILED_COOKIE, null);
            return sCookie;
        }
    }

    public int getLanguage(){
        // Defaults to 0 when no language has been stored.
        iLanguage = prefs.getInt(PREF_FILED_LANGUAGE, 0);
        return iLanguage;
    }

    public float getBGMVolume(){
        // Default volumes when unset: 0.2 for background music here and 1.0 for sound effects in
        // getSFXVolume.
        fBGMVolume = prefs.getFloat(PREF_FILED_BGM_VOLUME, 0.2f);
        return fBGMVolume;
    }

    public float getSFXVolume(){
        fSFXVolume = prefs.getFloat(PREF_FILED_SFX_VOLUME, 1.0f);
        return fSFXVolume;
    }

    public boolean getGCM(){
    	bGCM = prefs.getBoolean(PREF_FILED_GCM, true);
        return bGCM;
    }

    public long getDate(){
    	lDate = prefs.getLong(PREF_FILED_INSTALL_DATE, 0);
        return lDate;
    }

    public String getPurchase(){
    	sPurchase = prefs.getString(PREF_FILED_PURCHASE, null);
        return sPurchase;
    }

    public String getNick(){
    	sNick = prefs.getString(PREF_FILED_NICK, null);
        return sNick;
    }

    public String getMyScores(){
    	sMyScores = prefs.getString(PREF_FILED_MYSCORES, null);
        return sMyScores;
    }

    public boolean getFirstGame(){
    	bFirstGame = prefs.getBoolean(PREF_FILED_FIRST_GAME, true);
        return bFirstGame;
    }
    
    public boolean getPackageSave(){
    	bPackageSave = prefs.getBoolean(PREF_FILED_PACKAGE_SAVE, false);
        return bPackageSave;
    }
    
    public String getImageRequestPath(){
        // Same caching as getCookie: preferences are read only while the cached path is null, as
        // on the first call after the instance is created.
        if(imagePath != null){
            return imagePath;
        }else{
        	imagePath = prefs.getString(PREF_FILED_IMAGE_REQUEST_PATH, null);
            return imagePath;
        }
    }
}
