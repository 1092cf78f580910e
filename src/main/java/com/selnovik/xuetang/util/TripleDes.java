/*
 * Encrypts and decrypts with Triple DES in ECB mode with PKCS5 padding, using the UTF-8 bytes of a
 * string as the key. Both methods return null on any exception, such as a key shorter than 24
 * bytes.
 */
package com.selnovik.xuetang.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class TripleDes {
    /**
     * 加密
     */
    public static byte[] encrypt(String secretKey, String plainText){
        try {
            byte[] keybuf = secretKey.getBytes("utf-8");
            byte[] plainBytes = plainText.getBytes("utf-8");

            // DESedeKeySpec uses the first 24 key bytes and throws InvalidKeyException for fewer,
            // which the catch turns into null.
            DESedeKeySpec spec = new DESedeKeySpec(keybuf);//密码
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
            SecretKey key = keyFactory.generateSecret(spec);
            Cipher cipher = Cipher.getInstance("desede/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);//初始一个encrypt mode的模式,其他参数包括ENCRYPT_MODE,  Cipher.DECRYPT_MODE等
            // Padding rounds the output up to whole 8-byte blocks: a 10-byte plaintext gives 16
            // bytes and a 16-byte one gives 24.
            byte[] encryptedText = cipher.doFinal(plainBytes);//真正密文内容
            return encryptedText;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }



    /**
     * 解密
     */
    public static byte[] decrypt(String secretKey, byte[] encryptText){
        try {
            byte[] keybuf = secretKey.getBytes("utf-8");

            DESedeKeySpec spec = new DESedeKeySpec(keybuf);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
            SecretKey key = keyFactory.generateSecret(spec);
            Cipher cipher = Cipher.getInstance("desede/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] decryptedText = cipher.doFinal(encryptText);
            return decryptedText;
        } catch (Exception e) {
            // Unlike encrypt, failures here, such as bad padding, return null without printing a
            // stack trace.
            return null;
        }
    }

}
