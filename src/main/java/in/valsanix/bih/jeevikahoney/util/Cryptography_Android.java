package in.valsanix.bih.jeevikahoney.util;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Opens the parts of the QR login payload. Scheme (what the sender must use to encrypt):
 * <ul>
 * <li>key: SHA-256 of the key text's UTF-8 bytes, all 32 bytes (AES-256);</li>
 * <li>cipher: AES/CBC/PKCS5Padding with an all-zero 16-byte IV;</li>
 * <li>input: the ciphertext in Base64 (android.util.Base64 DEFAULT, standard alphabet);</li>
 * <li>output: the plaintext decoded as UTF-8.</li>
 * </ul>
 */
public class Cryptography_Android {

    public String decrypt(String text, String key) throws Exception {
        byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(new byte[16]));
        byte[] plain = cipher.doFinal(Base64.decode(text, Base64.DEFAULT));
        return new String(plain, "UTF-8");
    }
}
