/*
 * Loads an RSA public key from PEM text and encrypts bytes with it using PKCS#1 v1.5 padding.
 */
package com.lorsano.book.utils;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtils {

    /**
     * 读取 PEM 公钥 ("-----BEGIN PUBLIC KEY-----")
     */
    public static PublicKey loadPublicKey(InputStream in) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            // Lines starting with dashes (the BEGIN and END markers) are skipped, and the
            // remaining lines are trimmed and joined into one Base64 body.
            if (!line.startsWith("-----")) {
                sb.append(line.trim());
            }
        }
        // Closing the reader also closes in.
        reader.close();
        byte[] keyBytes = Base64.decode(sb.toString(), Base64.DEFAULT);
        // The decoded bytes must form an X.509 SubjectPublicKeyInfo structure, or generatePublic
        // throws.
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
    }

    public static byte[] encryptData(byte[] data, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // doFinal throws if data is longer than the key size minus 11 bytes, for example 245 bytes
        // for a 2048-bit key.
        return cipher.doFinal(data);
    }
}
