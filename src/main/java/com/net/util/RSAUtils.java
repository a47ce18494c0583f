/*
 * Supplies the RSA side of request encryption. encryptByPublicKey encrypts text in chunks under a
 * Base64 X.509 public key, and decryptByPrivateKey decrypts with a Base64 PKCS#8 private key.
 * getGUID makes the 16-character random string that RequestBodyUtils uses as an AES key before
 * wrapping it with encryptByPublicKey.
 */
package com.net.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Random;

import javax.crypto.Cipher;

public class RSAUtils {
    /**
     * 加密算法
     */
    private static final String KEY_ALGORITHM = "RSA";
    /**
     * 加解密制式
     */
    private static final String ALGORITHMSTR = "RSA/ECB/PKCS1Padding";
    /**
     * 每次加密的最大明文长度
     */
    private static final int MAX_ENCRYPT_BLOCK = 117;


    /**
     * 公钥加密
     *
     * @param cleartext 原文
     */
    public static String encryptByPublicKey(String cleartext, String publicKey) throws Exception {
        byte[] data = cleartext.getBytes("UTF-8");
        // 对公钥进行Base64解码
        byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
        // 取公钥
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        PublicKey pkey = keyFactory.generatePublic(x509KeySpec);
        // 对数据加密
        Cipher cipher = Cipher.getInstance(ALGORITHMSTR);
        cipher.init(Cipher.ENCRYPT_MODE, pkey);
        int inputLen = data.length;
        int offSet = 0;
        byte[] newByte;
        int i = 0;
        ByteArrayOutputStream bops = new ByteArrayOutputStream();
        // 循环分段加密
        while (inputLen - offSet > 0) {
            // For 300 input bytes, this takes full 117-byte blocks for bytes 0–116 and 117–233,
            // then the remainder branch for 234–299. The three results are written in order, so
            // the output is three key-sized blocks back to back.
            if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                newByte = cipher.doFinal(data, offSet, (MAX_ENCRYPT_BLOCK));
            } else {
                newByte = cipher.doFinal(data, offSet, (inputLen - offSet));
            }
            bops.write(newByte, 0, newByte.length);
            // 继续处理下一批字节
            i++;
            // The offset is computed from the block count, landing on multiples of 117; the loop
            // ends once it reaches or passes the input length.
            offSet = i * MAX_ENCRYPT_BLOCK;
        }

        byte[] encryptedData = bops.toByteArray();

        bops.close();

        return Base64.encodeToString(encryptedData, Base64.DEFAULT);
    }


    /**
     * 生成guid
     */
    public static String getGUID() {
        StringBuilder buffer = new StringBuilder();
        Random randomkey = new SecureRandom();
        int digit;
        // Each of the 16 positions picks one of three classes with equal chance, then a value
        // within it: a digit 0–9, 'A' plus 0–24, or 'a' plus 0–24.
        for (int i = 0; i < 16; i++) {
            int ceil = 3;
            switch (randomkey.nextInt(ceil)) {
                case 0:
                    digit = randomkey.nextInt(10);
                    buffer.append(digit);
                    break;
                default:
                case 1:
                    digit = randomkey.nextInt(25);
                    char temp = (char) ('A' + digit);
                    buffer.append(temp);
                    break;
                case 2:
                    digit = randomkey.nextInt(25);
                    char temp2 = (char) ('a' + digit);
                    buffer.append(temp2);
            }
        }
        return buffer.toString();
    }

    /**
     * 私钥解密
     *
     * @param cipherText 密文
     */
    public static String decryptByPrivateKey(String cipherText, String privateKey) throws Exception {
        try {
            //解密的bytebuge
            byte[] data = Base64.decode(cipherText, Base64.DEFAULT);
            // 对私钥进行Base64解码
            byte[] keyBytes = Base64.decode(privateKey, Base64.DEFAULT);

            // 取得私钥
            PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            PrivateKey privateKey1 = keyFactory.generatePrivate(pkcs8KeySpec);
            // 对数据解密
            Cipher cipher = Cipher.getInstance(ALGORITHMSTR);
            cipher.init(Cipher.DECRYPT_MODE, privateKey1);
            // All decoded bytes go through one doFinal call, so the input must be a single
            // key-sized block.
            byte[] datas = cipher.doFinal(data);
            return new String(datas, "UTF-8");
        } catch (Exception e) {
            // Any failure from decoding, key parsing or decryption surfaces as this new Exception,
            // without the original attached as its cause.
            throw new Exception("");
        }
    }
}
