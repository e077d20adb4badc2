package com.lorsano.book.utils.cipher;

// 密码加密接口抽象类
public abstract class Cipher implements Encrypt, Decrypt {
}
