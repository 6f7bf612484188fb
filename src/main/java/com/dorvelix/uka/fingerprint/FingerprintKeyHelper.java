/*
 * Supplies the CryptoObject for fingerprint authentication, backed by an AES key kept in the
 * Android KeyStore. createCryptoObject calls initCipher, which loads the key through loadKey and
 * initializes an AES/CBC/PKCS7 cipher. loadKey creates the key with createKey on first use. The
 * key requires user authentication, so the cipher only becomes usable once a fingerprint check
 * succeeds.
 */
package com.dorvelix.uka.fingerprint;

import android.annotation.TargetApi;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.util.Log;

import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

/**
 * 指纹秘钥 帮助 类
 */
public class FingerprintKeyHelper {

    static final String KEY_ALIAS         =   "com.dorvelix.uka.fingerprint_authentication_key";

    static final String ANDROID_KEYSTORE = "AndroidKeyStore";
    static final String AES              = "AES";
    static final String CBC              = "CBC";
    static final String PKCS7_PADDING    = "PKCS7Padding";
    static final String TRANSFORMATION   = AES + "/" + CBC + "/" + PKCS7_PADDING;

    final KeyStore keyStore;

    public FingerprintKeyHelper() throws Exception {
        keyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
        keyStore.load(null); //need to do this before call the following load key-sth from keystore  Android KeyStore initializing
        Log.e("密码库",keyStore.toString()+"+++++++++++++++++++++++++++");
    }

    public FingerprintManagerCompat.CryptoObject createCryptoObject() throws Exception {
        Cipher cipher = initCipher(true);
        return new FingerprintManagerCompat.CryptoObject(cipher);
    }

    @TargetApi(Build.VERSION_CODES.M)
    Cipher initCipher(boolean shouldRecreateKeyIfFailed) throws Exception {
        Key key = loadKey();

        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        try {
            // If the key was invalidated, for example by enrolling a new fingerprint or removing
            // the screen lock, init throws KeyPermanentlyInvalidatedException.
            cipher.init(Cipher.WRAP_MODE,key);
        }catch (KeyPermanentlyInvalidatedException ex){
            //the key has been permanently invalidated, so delete the key
            keyStore.deleteEntry(KEY_ALIAS);

            if ( shouldRecreateKeyIfFailed == false ){
                throw new Exception("Could not create the cipher for fingerprint authentication.", ex ) ;
            }

            // The retry passes false, so recursion happens at most once. loadKey makes a fresh
            // key, and a second invalidation throws instead of looping.
            return initCipher(false);   //recreate the key
        }

        Log.e("生成码",cipher.toString()+"===========================");
        return cipher;
    }

    Key loadKey() throws Exception {
        //test whether the key exsits or not
        if ( keyStore.isKeyEntry(KEY_ALIAS) == false ){
            createKey();
        }

        // AndroidKeyStore keys need no password, hence the null. The returned Key is a handle
        // whose material stays inside the keystore.
        Key key = keyStore.getKey(KEY_ALIAS,null);
        Log.e("指纹码",key.toString()+">>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        return key ;
    }

    @TargetApi(Build.VERSION_CODES.M)
    void createKey() throws Exception {
        KeyGenerator keyGenerator =
                KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,ANDROID_KEYSTORE);

        // Generating through the AndroidKeyStore provider stores the key under KEY_ALIAS instead
        // of returning raw bytes. The block mode and padding set here must match TRANSFORMATION,
        // or cipher init fails.
        keyGenerator.init(
                new KeyGenParameterSpec.Builder(KEY_ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT |
                                KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .setUserAuthenticationRequired(true)
                        .build());
        keyGenerator.generateKey();
        Log.e("秘钥",keyGenerator.toString()+"((((((((((((((((((((((((((((((((((((");
    }

}
