/*
 * Holds the order list in a public field; the getter returns that same list, not a copy.
 */
package com.lorsano.book.entity;

import java.util.List;

/**
 * 订单列表实体
 */
public class OrderListModel {
    public List<OrderModel> order_list;

    public List<OrderModel> getOrder_list() {
        return order_list;
    }
}
