package com.lorsano.book.entity;

/*************************************
 * 微信信用
 ***********************************/
public class WechatModel {
    /*openid	string	用户的标识
        scope	string	功能分类
        access_token	string	接口调用凭证
        expires_in	number	access_token的有效时间长度（秒）
        refresh_token	string	用于刷新access_token*/

    public String openid;
    public String scope;
    public String access_token;
    /**
     * Kept as a String, although the field list gives a number of seconds. Parse it before doing
     * arithmetic, e.g. "7200" to 7200.
     */
    public String expires_in;
    public String refresh_token;


    @Override
    public String toString() {
        return "WechatModel{" +
                "openid='" + openid + '\'' +
                ", scope='" + scope + '\'' +
                ", access_token='" + access_token + '\'' +
                ", expires_in='" + expires_in + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                '}';
    }
}
