/*
 * Encrypts a string with AES in ECB mode with PKCS5 padding, using the given string's bytes as the
 * key, and returns the ciphertext as Base64 text.
 */
package com.net.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    /**
     * 算法定义
     */
    private static final String AES = "AES";
    /**
     * 算法定义
     */
    private static final String ALGORITHMSTR = "AES/ECB/PKCS5Padding";

    /**
     * 对字符串进行AES加密（采用Base64加密输出）
     *
     * @param content 源字符串
     * @param skey    密钥（随机生成的16位字符串）
     * @return 加密后的字符串
     * @throws Exception 抛出异常
     */
    public static String encrypt(String content, String skey) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance(AES);
        kgen.init(128);

        Cipher cipher = Cipher.getInstance(ALGORITHMSTR);
        // skey.getBytes() uses the default charset. A 16-character ASCII key such as the one from
        // getGUID therefore gives a 16-byte, 128-bit AES key.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(skey.getBytes(), AES));
        byte[] b = cipher.doFinal(content.getBytes("UTF-8"));
        return Base64.encodeToString(b, Base64.DEFAULT);
    }
}
