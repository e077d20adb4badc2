package com.lorsano.book.entity;

public class WechatPayModel {
    /**
     * classno	Int	选择课程的编号
     * total_fee	int	总费用，单位为分
     * prepay_id	string	微信生成的预支付会话标识
     * appid	string	微信支付分配的公众号ID
     * mch_id	string	微信支付分配的商户号
     * spbill_create_ip	string	APP的IP
     * noncestr	string	随机字符串
     * timestamp	int	时间戳
     * sign	string	签名
     * out_trade_no	string	商户订单号
     */
    public int classno;
    /**
     * Total fee in fen, e.g. 990 for 9.90 yuan.
     */
    public int total_fee;
    public String prepay_id;
    public String appid;
    public String mch_id;
    public String spbill_create_ip;
    public String noncestr;
    /**
     * A String here, although the field list above gives it as int.
     */
    public String timestamp;
    public String sign;
    public String out_trade_no;


    @Override
    public String toString() {
        // toString wraps the int fields classno and total_fee in quotes like the strings.
        return "WechatPayModel{" +
                "classno='" + classno + '\'' +
                ", total_fee='" + total_fee + '\'' +
                ", prepay_id='" + prepay_id + '\'' +
                ", appid='" + appid + '\'' +
                ", mch_id='" + mch_id + '\'' +
                ", spbill_create_ip='" + spbill_create_ip + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", sign='" + sign + '\'' +
                ", out_trade_no='" + out_trade_no + '\'' +
                '}';
    }
}
