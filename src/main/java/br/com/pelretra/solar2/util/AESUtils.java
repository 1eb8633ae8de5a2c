package br.com.pelretra.solar2.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import br.com.pelretra.solar2.ShineApplication;

/**
 * Encrypts the login and server address that the preferences keep, and the saved passwords of the
 * local databases (AES, Base64 text). The key is this install's own: made at first use and kept
 * in the app's private storage.
 */
public class AESUtils {

    public static String encryptByAES(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key(), "AES"));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decryptByAES(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key(), "AES"));
        return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    /** The stored form of a saved password; null stays null. */
    public static String encryptPwd(String pwd) {
        try {
            return pwd == null ? null : encryptByAES(pwd);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A saved password; one that can't be decrypted, such as one kept in plain text before, reads as "". */
    public static String decryptPwd(String stored) {
        try {
            return stored == null ? null : decryptByAES(stored);
        } catch (Exception e) {
            return "";
        }
    }

    private static synchronized byte[] key() {
        SharedPreferences sp = ShineApplication.context.getSharedPreferences("aes_key", Context.MODE_PRIVATE);
        String key = sp.getString("key", null);
        if (key == null) {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            key = Base64.encodeToString(bytes, Base64.NO_WRAP);
            sp.edit().putString("key", key).commit();
        }
        return Base64.decode(key, Base64.NO_WRAP);
    }
}
