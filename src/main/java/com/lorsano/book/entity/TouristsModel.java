/*
 * Serializable holder of three strings, account, password and token, assigned from outside;
 * toString writes all three as they are.
 */
package com.lorsano.book.entity;

import java.io.Serializable;

/*************************************
 * 游客登录返回实体
 ***********************************/
public class TouristsModel implements Serializable {
    public String account;
    public String password;
    public String token;

    @Override
    public String toString() {
        return "TouristsModel{" +
                "account='" + account + '\'' +
                ", password='" + password + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
