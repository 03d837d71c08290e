/*
 * Stores the player's crayon balance and reward and purchase flags as a PurchaseData object, which
 * is serialized to JSON with Gson, AES-encrypted and written to a private app file. Every public
 * mutator follows the same order: init rereads and decrypts the file, a field changes, then save
 * encrypts the data and overwrites the file. Both directions set the cipher salt to an MD digest
 * of AppProperty's stored date, so the file is tied to that date value. Failures are caught and
 * printed, never thrown to callers.
 */
package net.LorraLia.ColoringGameForJa.Datas.PurchaseManager;

import android.content.Context;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.LorraLia.ColoringGameForJa.Datas.Structure.Purchase.PurchaseData;
import net.LorraLia.ColoringGameForJa.Utils.AESCrypto.AESCrypto;
import net.LorraLia.ColoringGameForJa.Utils.MD.MD;
import net.LorraLia.ColoringGameForJa.Utils.MyApplication;
import net.LorraLia.ColoringGameForJa.Utils.PropertyManager.AppProperty;

public class PurchaseManager {

	private static PurchaseManager	instance		= null;

	private Context					mContext		= MyApplication.getContext();
	private PurchaseData			mPurchaseData;
	private AESCrypto				mAesCrypto		= new AESCrypto();
	private MD						mMD				= new MD();
	private Gson					gson			= new Gson();

	private String					sPurchase;
	private String					sMD				= null;
	private String					json			= null;

	private String					FILE			= "Purchase.Data";

	/**
	 * The instance is created on the first call, and every caller then shares this one object and
	 * its cached fields.
	 */
	public static PurchaseManager getInstance() {
		if (instance == null) {
			instance = new PurchaseManager();
		}
		return instance;
	}

	/**
	 * Falls back to a new, default PurchaseData only when sPurchase ends up null after reading and
	 * decrypting.
	 */
	public PurchaseData getData() {
		try {
			sPurchase = readData();

			// The salt is a digest of the stored app date
			String sMD = mMD.encrypt(String.valueOf(AppProperty.getInstance().getDate()));

			mAesCrypto.setSalt(sMD);
			sPurchase = mAesCrypto.Decrypt(sPurchase);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (sPurchase != null) {
			return gson.fromJson(sPurchase, PurchaseData.class);
		}

		mPurchaseData = new PurchaseData();
		return mPurchaseData;
	}

	/**
	 * Grants a daily bonus. When the stored day is unset or differs from today's yyyy-MM-dd
	 * string, it adds 10 crayons, stores today and returns true; a second call on the same day
	 * returns false.
	 */
	public boolean checkLastDate() {
		Locale mlocale = new Locale(Locale.KOREAN.getLanguage().toString(), Locale.KOREA
				.getCountry().toString(), Locale.KOREA.getVariant().toString());

		// Today is formatted in the device's default time zone; the locale fixes the format, not
		// the zone.
		SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", mlocale);

		String sData = mSimpleDateFormat.format(new Date());
		try {
			init();

			if (mPurchaseData.sLastDay == null) {
				mPurchaseData.fMyCrayon += 10;
				mPurchaseData.sLastDay = sData;
				save();
				return true;
			}

			if (!sData.equals(mPurchaseData.sLastDay)) {
				mPurchaseData.fMyCrayon += 10;
				mPurchaseData.sLastDay = sData;
				save();
				return true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	public void setCrayon(float fMyCrayon) {
		try {
			init();

			mPurchaseData.fMyCrayon = fMyCrayon;
			save();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Marks set 1 or 2 as owned. The 200-crayon charge runs for any iCrayonNum and the balance is
	 * not checked, so callers must confirm it first.
	 */
	public void buyCrayonSet(int iCrayonNum) {
		try {
			init();

			if (iCrayonNum == 1) {
				mPurchaseData.fCrayonSet1 = 1;
			} else if (iCrayonNum == 2) {
				mPurchaseData.fCrayonSet2 = 1;
			}
			mPurchaseData.fMyCrayon -= 200;
			save();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setFreeCount(float count) {
		try {
			init();
			mPurchaseData.fFreeCoupon = count;
			save();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void menuEnter(int iPrice) {
		try {
			init();
			mPurchaseData.fMyCrayon -= iPrice;
			save();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rewards are: 1 for a review (+50), 2 for a like (+50), 3 for a share (+70); any other value
	 * saves with no change.
	 */
	public void giveFreeReivewLike(int iWhich) {
		try {
			init();
			float fCrayonGive = 0;

			if (iWhich == 1) {
				mPurchaseData.fReview = 1;
				fCrayonGive = 50;
			} else if (iWhich == 2) {
				mPurchaseData.fLike = 1;
				fCrayonGive = 50;
			} else if (iWhich == 3) {
				mPurchaseData.fShare_colorgame = 1;
				fCrayonGive = 70;
			}
			mPurchaseData.fMyCrayon += fCrayonGive;
			save();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void giveVideoAdsWatched() {
		try {
			init();
			mPurchaseData.fMyCrayon += 5;
			save();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rereads the file every time, so each change starts from what is on disk rather than from an
	 * earlier in-memory copy. It also sets sMD, which save needs, so save must follow init.
	 */
	private void init() throws NoSuchAlgorithmException {
		sPurchase = readData();

		sMD = mMD.encrypt(String.valueOf(AppProperty.getInstance().getDate()));

		mPurchaseData = new PurchaseData();

		mPurchaseData = getData();
	}

	private void save() throws Exception {
		json = gson.toJson(mPurchaseData, PurchaseData.class).toString();

		mAesCrypto.setSalt(sMD);

		String data = mAesCrypto.Encrypt(json);
		saveData(data);
	}

	/**
	 * Lines are joined with no separators, and a missing file yields an empty string, not null.
	 */
	private String readData() {
		StringBuilder mStringBuilder = new StringBuilder();
		String temp;
		FileInputStream file = null;
		try {
			file = mContext.openFileInput(FILE);
			BufferedReader mBufferedReader = new BufferedReader(new InputStreamReader(file));
			while ((temp = mBufferedReader.readLine()) != null) {
				mStringBuilder.append(temp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (file != null) {
				try {
					file.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return mStringBuilder.toString();
	}

	private void saveData(String sData) {
		FileOutputStream file = null;
		try {
			try {
				// MODE_PRIVATE replaces the previous contents of the file.
				file = mContext.openFileOutput(FILE, Context.MODE_PRIVATE);
				file.write(sData.getBytes());
				file.flush();
				// The saved flag is set only after write and flush succeed without throwing.
				AppProperty.getInstance().setSave(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} finally {
			if (file != null) {
				try {
					file.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}
}
