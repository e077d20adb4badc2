/*
 * Offers two static helpers that fetch order data from the v1 service and report it through
 * callbacks. Each builds the call with the caller's RequestBody and applies RxSchedulers.io_main.
 * It then subscribes an RxObserver made from context, message and loading, and forwards onSuccess
 * or onErrors to the callback whenever that callback is not null.
 */
package com.lorsano.book.retrofit.Interface;

import android.content.Context;

import com.lorsano.book.entity.OrderListModel;
import com.lorsano.book.entity.OrderModel;
import com.lorsano.book.retrofit.api.PoliceApi;
import com.lorsano.book.retrofit.retrofit.RxObserver;
import com.lorsano.book.retrofit.retrofit.RxSchedulers;

import okhttp3.RequestBody;

public class OrderInterface {
    /**
     * The parameter order here is context, message, body, loading, unlike getOrder, which puts
     * loading before body. Swapping the two positions will not compile, because the types differ.
     */
    public static void getOrderList(Context context, String message, RequestBody body, boolean loading, OrderListRequest request) {
        PoliceApi.getV1ApiService().getOrderList(body)
                .compose(RxSchedulers.<OrderListModel>io_main())
                .subscribe(new RxObserver<OrderListModel>(context, message, loading) {
                    @Override
                    public void onSuccess(OrderListModel listModel) {
                        // A null request lets the call run while ignoring its OrderListModel and
                        // any error code.
                        if (request != null) {
                            request.onSuccess(listModel);
                        }
                    }

                    @Override
                    public void onErrors(int stateCode) {
                        if (request != null) {
                            request.onError(stateCode);
                        }
                    }
                });
    }

    /**
     * Posts the caller's body and forwards the single OrderModel result unchanged.
     */
    public static void getOrder(Context context, String message, boolean loading, RequestBody body, OrderRequest request) {
        PoliceApi.getV1ApiService().getOrder(body)
                .compose(RxSchedulers.<OrderModel>io_main())
                .subscribe(new RxObserver<OrderModel>(context, message, loading) {
                    @Override
                    public void onSuccess(OrderModel listModel) {
                        if (request != null) {
                            request.onSuccess(listModel);
                        }
                    }

                    @Override
                    public void onErrors(int stateCode) {
                        if (request != null) {
                            request.onError(stateCode);
                        }
                    }
                });
    }


    /**
     * Both callback interfaces need both methods implemented, since neither declares a default.
     */
    public interface OrderListRequest {
        void onSuccess(OrderListModel orderListModel);

        void onError(int stateCode);
    }

    public interface OrderRequest {
        void onSuccess(OrderModel orderModel);

        void onError(int stateCode);
    }
}
