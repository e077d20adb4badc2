/*
 * Declares a single method that turns encrypted bytes back into plain bytes.
 */
package com.lorsano.book.utils.cipher;

public interface Decrypt {

    // 解密算法
    byte[] decrypt(byte[] data);

}
