/*
 * Static helpers that each send one RequestBody to a matching POST endpoint of the shared V1
 * service and report the result through a listener the caller supplies. Each helper takes the
 * service's Observable, composes it with RxSchedulers.io_main, and subscribes an anonymous
 * RxObserver built from the context, key and dialog flag. That observer handles the progress HUD,
 * error alerts and status 1000, and calls back here only with the unwrapped data or an integer
 * error code. The key registers the subscription in RxManager, so RxManager.clear on that key
 * disposes a request that is still running.
 */
package com.lorsano.book.retrofit.Interface;

import android.content.Context;

import com.lorsano.book.entity.ApiModel;
import com.lorsano.book.entity.EmptyModel;
import com.lorsano.book.entity.TestModel;
import com.lorsano.book.retrofit.api.PoliceApi;
import com.lorsano.book.retrofit.retrofit.RxObserver;
import com.lorsano.book.retrofit.retrofit.RxSchedulers;

import okhttp3.RequestBody;

public class TestInterface {


    /**
     * The TestModel passed on is ApiModel.data from a response whose status_code was 0. A null
     * listener still lets the request run with its HUD and alerts, but no one is notified.
     */
    public static void getTest(Context mContext, String mKey, boolean isShowDialog, RequestBody body, final TestInterface.TestRequest request) {

        PoliceApi.getV1ApiService().getTest(body)
                .compose(RxSchedulers.<ApiModel<TestModel>>io_main())
                .subscribe(new RxObserver<TestModel>(mContext, mKey, isShowDialog) {
                    @Override
                    public void onSuccess(TestModel model) {
                        if (request != null)
                            request.onSuccess(model);
                    }

                    // Codes arrive as a server status_code other than 0 or 1000, 1 for
                    // connection-level exceptions, the HTTP status for an HttpException, or 2 for
                    // any other throwable. Status 1000 reaches neither callback.
                    @Override
                    public void onErrors(int code) {
                        if (request != null)
                            request.onError(code);
                    }

                });
    }

    /**
     * Listener for getTest. onError receives the same codes that the onErrors override above
     * forwards.
     */
    public interface TestRequest {
        public void onSuccess(TestModel model);
        public void onError(int code);
    }

    public static void getLastTest(Context mContext, String mKey, boolean isShowDialog, RequestBody body, final TestInterface.LastTestRequest request) {

        PoliceApi.getV1ApiService().getLastTest(body)
                .compose(RxSchedulers.<ApiModel<TestModel>>io_main())
                .subscribe(new RxObserver<TestModel>(mContext, mKey, isShowDialog) {
                    @Override
                    public void onSuccess(TestModel model) {
                        if (request != null)
                            request.onSuccess(model);
                    }

                    @Override
                    public void onErrors(int code) {
                        if (request != null)
                            request.onError(code);
                    }

                });
    }

    public interface LastTestRequest {
        public void onSuccess(TestModel model);
        public void onError(int code);
    }

    public static void updateTest(Context mContext, String mKey, boolean isShowDialog, RequestBody body, final TestInterface.UpdateTestRequest request) {

        PoliceApi.getV1ApiService().updateTest(body)
                .compose(RxSchedulers.<ApiModel<TestModel>>io_main())
                .subscribe(new RxObserver<TestModel>(mContext, mKey, isShowDialog) {
                    @Override
                    public void onSuccess(TestModel model) {
                        if (request != null)
                            request.onSuccess(model);
                    }

                    @Override
                    public void onErrors(int code) {
                        if (request != null)
                            request.onError(code);
                    }

                });
    }

    public interface UpdateTestRequest {
        public void onSuccess(TestModel model);

        public void onError(int code);
    }

    /**
     * The same pattern with EmptyModel. Success is decided only by status_code 0, and the
     * EmptyModel the response held is passed through unchanged.
     */
    public static void resetUnit(Context mContext, String mKey, boolean isShowDialog, RequestBody body, final TestInterface.ResetUnitRequest request) {

        PoliceApi.getV1ApiService().resetUnit(body)
                .compose(RxSchedulers.<ApiModel<EmptyModel>>io_main())
                .subscribe(new RxObserver<EmptyModel>(mContext, mKey, isShowDialog) {
                    @Override
                    public void onSuccess(EmptyModel model) {
                        if (request != null)
                            request.onSuccess(model);
                    }

                    @Override
                    public void onErrors(int code) {
                        if (request != null)
                            request.onError(code);
                    }

                });
    }

    public interface ResetUnitRequest {
        public void onSuccess(EmptyModel model);

        public void onError(int code);
    }
}
