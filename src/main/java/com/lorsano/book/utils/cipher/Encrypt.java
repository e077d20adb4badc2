/*
 * Declares a single method that turns plain bytes into encrypted bytes.
 */
package com.lorsano.book.utils.cipher;

public interface Encrypt {
    // 加密算法
    byte[] encrypt(byte[] data);
}
