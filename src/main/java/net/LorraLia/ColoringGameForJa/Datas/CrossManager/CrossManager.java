/*
 * Keeps a local, encrypted list of promoted app packages and tracks which of them have already
 * been rewarded. Each public operation first calls init, which reads the file, decrypts it with a
 * salt taken from mMD.encrypt of the AppProperty date and parses the JSON into mCrossMarketing.
 * Changes are then serialized, encrypted with the same salt and written back by save.
 * checkPayedPackage filters offered items against stored paid ones and fills mUnPayedList.
 * getUnPayedPackageToPoint later checks that list against the installed apps, marks matches as
 * paid and reports them through OnInstalledListener.
 */
package net.LorraLia.ColoringGameForJa.Datas.CrossManager;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Structure.Cross.CrossMarketing;
import net.LorraLia.ColoringGameForJa.Utils.AESCrypto.AESCrypto;
import net.LorraLia.ColoringGameForJa.Utils.MD.MD;
import net.LorraLia.ColoringGameForJa.Utils.MyApplication;
import net.LorraLia.ColoringGameForJa.Utils.PropertyManager.AppProperty;

public class CrossManager {

    /**
     * Created lazily on the first getInstance call and shared after that.
     */
    private static CrossManager instance = null;

    /**
     * Taken from MyApplication when the singleton is built; it opens the private file and reaches
     * the PackageManager.
     */
    private Context mContext = MyApplication.getContext();

    private AESCrypto mAesCrypto = new AESCrypto();
    private MD mMD = new MD();
    private Gson gson = new Gson();

    private CrossMarketing mCrossMarketing;

    private ArrayList<CrossMarketing.Items> mUnPayedList;

    /**
     * Salt computed by init and reused by save, so save is only correct after init has run in the
     * same operation.
     */
    private String sMD = null;
    private String json = null;

    private String sCross;

    private String FILE = "check.Data";

    OnInstalledListener mListener;

    public interface OnInstalledListener{
        public void onInstalled(int iPk);
    }

    public static CrossManager getInstance(){
        if(instance == null){
            instance = new CrossManager();
        }

        return instance;
    }

    public void setOnInstalledListener(OnInstalledListener listener){
        mListener = listener;
    }

    /**
     * Reads the file, derives the salt from the current AppProperty date and decrypts the text
     * before Gson parses it; exceptions are printed, and when sCross is null a new empty
     * CrossMarketing is stored in mCrossMarketing and returned.
     */
    public CrossMarketing getData(){
        try{
            sCross = readData();

            String sMD = mMD.encrypt(String.valueOf(AppProperty.getInstance().getDate()));

            mAesCrypto.setSalt(sMD);

            sCross = mAesCrypto.Decrypt(sCross);
        }catch (Exception e){
            e.printStackTrace();
        }

        if(sCross != null){
            return gson.fromJson(sCross, CrossMarketing.class);
        }else{
            mCrossMarketing = new CrossMarketing();

            return mCrossMarketing;
        }
    }

    /**
     * Adds data unless an item with the same sPackage is already stored, then saves. For example,
     * saving A and then A again keeps a single A. When the stored list is null, nothing is added.
     */
    public void savePackage(CrossMarketing.Items data){
        boolean bb = false;

        try{
            init();

            if(mCrossMarketing.mData != null){
                int i = mCrossMarketing.mData.size();

                if(i > 0){
                    for (int ii = 0; ii < i; ii++) {
                        if(data.sPackage.equals(mCrossMarketing.mData.get(ii).sPackage)){
                            bb = true;
                        }
                    }

                    if(!bb){
                        mCrossMarketing.mData.add(data);
                    }
                }else{
                    mCrossMarketing.mData.add(data);
                }
            }

            save();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Removes from the given list, in place, offered items whose package is stored with bPay set,
     * and rebuilds mUnPayedList from the stored unpaid items. Example: with A stored as paid and B
     * as unpaid, input [A, C] gives [C] and an mUnPayedList of [B]. An empty input or a null
     * stored list returns data unchanged and leaves mUnPayedList as it was.
     */
    public ArrayList<CrossMarketing.Items> checkPayedPackage(ArrayList<CrossMarketing.Items> data){

        try{
            init();

            if(mCrossMarketing.mData != null){
                int ii = mCrossMarketing.mData.size();
                int s = data.size();

                if(s > 0){
                    mUnPayedList = new ArrayList<CrossMarketing.Items>();

                    for (int i = 0; i < ii; i++) {
                        if(mCrossMarketing.mData.get(i).bPay){
                            for (int j = 0; j < data.size(); j++) {
                                if(mCrossMarketing.mData.get(i).sPackage.equals(data.get(j).sPackage)){
                                    data.remove(j);
                                }
                            }
                        }else{
                            mUnPayedList.add(mCrossMarketing.mData.get(i));
                        }
                    }

                    return data;
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Holds the result of the latest checkPayedPackage call with a non-empty input; it is null
     * before such a call.
     */
    public ArrayList<CrossMarketing.Items> getUnPayedPackage(){
        return mUnPayedList;
    }

    /**
     * Sums iPoint over unpaid packages that are now installed. Each such package is marked paid,
     * reported with its iPk and dropped from mUnPayedList, and then the list is saved. Example: X
     * worth 10 installed and Y worth 5 not installed returns 10 and leaves only Y. Returns 0 when
     * nothing qualifies.
     */
    public float getUnPayedPackageToPoint(){
        float ii = 0;

        try{
            if(mUnPayedList != null && mUnPayedList.size() > 0){
                init();

                for (int i = 0; i < mUnPayedList.size(); i++) {
                    PackageManager packageManager = mContext.getPackageManager();

                    try{
                        // getApplicationInfo throws NameNotFoundException for a package that is
                        // not installed, which skips the reward step.
                        packageManager.getApplicationInfo(mUnPayedList.get(i).sPackage, PackageManager.GET_META_DATA);

                        ii += mUnPayedList.get(i).iPoint;

                        for (int j = 0; j < mCrossMarketing.mData.size(); j++) {
                            if(mUnPayedList.get(i).sPackage.equals(mCrossMarketing.mData.get(j).sPackage)){
                                mCrossMarketing.mData.get(j).bPay = true;

                                if(mListener != null){
                                    mListener.onInstalled(mCrossMarketing.mData.get(j).iPk);
                                }

                                // Decrementing i keeps the loop from skipping the element that
                                // shifts into this index.
                                mUnPayedList.remove(i--);

                                break;
                            }
                        }
                    }catch(PackageManager.NameNotFoundException e){
                        // package not installed yet
                    }
                }

                save();

                if(ii > 0){
                    return ii;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Writes an empty CrossMarketing to the file, encrypted the same way save does, so later reads
     * find a file they can parse; it uses local instances rather than the singleton's fields.
     */
    public void notFileExists(){
        try{
            Context mContext = MyApplication.getContext();

            CrossMarketing crossMarketing = new CrossMarketing();

            FileOutputStream fos = mContext.openFileOutput(FILE.toString(), mContext.MODE_PRIVATE);

            AESCrypto mAesCrypto = new AESCrypto();
            MD mMD = new MD();
            Gson gson = new Gson();

            String sMD = mMD.encrypt(String.valueOf(AppProperty.getInstance().getDate()));
            String json = gson.toJson(crossMarketing, CrossMarketing.class).toString();

            mAesCrypto.setSalt(sMD);

            String data = mAesCrypto.Encrypt(json);

            fos.write(data.getBytes());

            fos.flush();

            fos.close();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Must run before save: it sets sMD, and getData reloads the file into mCrossMarketing,
     * discarding earlier in-memory changes.
     */
    private void init() throws NoSuchAlgorithmException {
        sCross = readData();

        sMD = mMD.encrypt(String.valueOf(AppProperty.getInstance().getDate()));

        mCrossMarketing = new CrossMarketing();

        mCrossMarketing = getData();
    }

    /**
     * Serializes mCrossMarketing to JSON, encrypts it with the salt set by init and replaces the
     * whole file.
     */
    private void save() throws Exception {
        json = gson.toJson(mCrossMarketing, CrossMarketing.class).toString();

        mAesCrypto.setSalt(sMD);

        String data = mAesCrypto.Encrypt(json);

        saveData(data);
    }

    /**
     * Joins the file's lines without newlines; a missing or unreadable file yields an empty
     * string, not null.
     */
    private String readData(){
        StringBuilder mStringBuilder = new StringBuilder();

        FileInputStream file = null;

        try{
            file = mContext.openFileInput(FILE.toString());

            BufferedReader mBufferedReader = new BufferedReader(new InputStreamReader(file));

            String temp;

            while(true){
                temp = mBufferedReader.readLine();

                if( temp == null)
                    break;

                mStringBuilder.append(temp);
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            if(file != null){
                try {
                    file.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return mStringBuilder.toString();
    }

    /**
     * Overwrites the file in private mode; failures are only printed.
     */
    private void saveData(String data){
        FileOutputStream file = null;

        try{
            file = mContext.openFileOutput(FILE.toString(), mContext.MODE_PRIVATE);

            file.write(data.getBytes());

            file.flush();
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            if(file != null){
                try {
                    file.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
