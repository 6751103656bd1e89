/*
 * Encrypts and decrypts strings with DES, using a key built from a constant in the code and
 * carrying the ciphertext as Base64 text. Every encrypt or decrypt call rebuilds the shared static
 * key first. Both methods return an empty string on failure, so an error looks the same as empty
 * output to the caller.
 */
package com.elmerel.common.utilities;

import android.util.Base64;
import android.util.Log;

import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.modules.AnalyticsTracker;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher {
	/**
	 * Public and static; initKey reassigns it on every call, and a failed initKey leaves the
	 * previous value, or null, in place.
	 */
	public static SecretKey key;
	static String TAG = "AppCipher";
	
	/**
	 * DESKeySpec uses the first 8 bytes of the array and throws if there are fewer. Any failure
	 * here is only logged, and the following cipher.init then fails on the unchanged key.
	 */
	private static void initKey() {
		byte[] ba;
		DESKeySpec spec;
		SecretKeyFactory factory;
		String encryptionKey = "ENCRYPTION_KEY";
		try {
			ba = encryptionKey.getBytes("UTF8");
			spec = new DESKeySpec(ba);		
			factory = SecretKeyFactory.getInstance("DES");
			key = factory.generateSecret(spec);
		}
		catch(Exception ex) {
			Log.d(TAG, "Exception on InitCipher. exception='"+ ex.toString() + "'");
		}
	}
	public static String encrypt(String stringIn) {
		try {
			initKey();
			byte[] ba = stringIn.getBytes("UTF8");
			// The bare "DES" transformation leaves mode and padding to the provider default, and
			// decrypt asks for the same string so both sides match.
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			byte[] byteOut = cipher.doFinal(ba);
			// Base64.DEFAULT output includes line breaks, which Base64.decode in decrypt accepts.
			stringIn = Base64.encodeToString(byteOut, Base64.DEFAULT);
			return stringIn;
		}
		catch(Exception ex) {
			AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), ex);
			Log.d(TAG, "Exception on EncryptString. exception='"+ ex.toString() + "'");
		}
		// Reached only after a failure, which has already been reported and logged.
		return "";
		
	}
	
	public static String decrypt(String stringIn) {
		// Empty input returns at once; null input throws a NullPointerException here, outside the
		// try.
		if (stringIn.equals("")){
			return "";
		}
		try {
			initKey();
			byte[] byteIn = Base64.decode(stringIn, Base64.DEFAULT);
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, key);
			byte[] byteOut = cipher.doFinal(byteIn);		
			// Android's default charset is UTF-8, which matches the encoding encrypt uses.
			stringIn = new String(byteOut);		
			return stringIn;
		}
		catch(Exception ex) {
			// Unlike encrypt, failures here are only logged, not reported to analytics.
			Log.d(TAG, "Exception on DecodeString. exception='"+ ex.toString() + "'");
		}
		return "";

	}
}
