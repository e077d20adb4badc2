package com.lorsano.book.entity;

//true	number	课程编号
//false	string	交易id
//false	string	微信支付交易流水号
//true	string	订单类型，weixin->微信；alipay->支付宝；duijie->兑换
//true	string	订单名称(课程名称等)
//false	string	副标题
//true	float	原价
//true	float	购买总价
//true	boolean	是否有折扣
//true	int	总费用，单位为分
//false	string	订单生成时间，格式为yyyyMMddHHmmss
//false	字符串	订单完成时间，格式为yyyyMMddHHmmss，如果返回值这里为空，标识订单未完成


public class OrderModel {
    /**
     * Course number, the same numbering as classno in the word and test models.
     */
    public int classno;
    public String out_trade_no;
    public String transaction_id;
    public String order_type;
    public String name;
    public String subtitle;
    public float original_price;
    public float buy_price;
    public boolean has_discount;
    /**
     * Whole fen, unlike the float prices above: a buy_price of 19.9 corresponds to a total_fee of
     * 1990.
     */
    public int total_fee;
    public String time_start;
    /**
     * Use this field, not time_start, to tell completion: the field list above states that an
     * empty value marks an unfinished order.
     */
    public String time_end;

    @Override
    public String toString() {
        return "OrderModel{" +
                "classno=" + classno +
                ", out_trade_no='" + out_trade_no + '\'' +
                ", transaction_id='" + transaction_id + '\'' +
                ", order_type='" + order_type + '\'' +
                ", name='" + name + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", original_price=" + original_price +
                ", buy_price=" + buy_price +
                ", has_discount=" + has_discount +
                ", total_fee=" + total_fee +
                ", time_start='" + time_start + '\'' +
                ", time_end='" + time_end + '\'' +
                '}';
    }
}
