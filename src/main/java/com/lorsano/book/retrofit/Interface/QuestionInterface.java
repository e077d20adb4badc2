/*
 * Groups four static helpers around the v1 service's question calls. Two send no body and two post
 * a caller-built RequestBody. Each helper applies RxSchedulers.io_main and subscribes an anonymous
 * RxObserver built from context, message and loading. RxObserver chooses between onSuccess and
 * onErrors, and the overrides only pass the result or the int state code on to the caller's
 * callback, skipping it when that callback is null. Nothing is cached, so repeated calls always
 * reach the service again.
 */
package com.lorsano.book.retrofit.Interface;

import android.content.Context;

import com.lorsano.book.entity.MainProcessModel;
import com.lorsano.book.entity.QuestionMessageModel;
import com.lorsano.book.entity.QuestionModel;
import com.lorsano.book.retrofit.api.PoliceApi;
import com.lorsano.book.retrofit.retrofit.RxObserver;
import com.lorsano.book.retrofit.retrofit.RxSchedulers;

import okhttp3.RequestBody;

public class QuestionInterface {

    /**
     * Takes no body. The MainProcessModel result is passed as is to MainProcessRequest.onSuccess.
     */
    public static void getMainProcess(Context context, String message, boolean loading, MainProcessRequest request) {
        PoliceApi.getV1ApiService().getMainProcess()
                .compose(RxSchedulers.<MainProcessModel>io_main())
                .subscribe(new RxObserver<MainProcessModel>(context, message, loading) {
                    @Override
                    public void onSuccess(MainProcessModel listModel) {
                        if (request != null) {
                            // The null check makes the callback optional. Without it, a null
                            // request would throw inside the subscriber when the result arrives.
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
     * Posts the caller's body and reports a QuestionModel, the same result type updateQuestion
     * uses.
     */
    public static void getQuestion(Context context, String message, boolean loading, RequestBody body, QuestionRequest request) {
        PoliceApi.getV1ApiService().getQuestion(body)
                .compose(RxSchedulers.<QuestionModel>io_main())
                .subscribe(new RxObserver<QuestionModel>(context, message, loading) {
                    @Override
                    public void onSuccess(QuestionModel listModel) {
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
     * Returns a QuestionModel just like getQuestion but reports through UpdateQuestionRequest.
     * Callers can therefore tell a fetch result from an update result by the callback they
     * receive.
     */
    public static void updateQuestion(Context context, String message, boolean loading, RequestBody body, UpdateQuestionRequest request) {
        PoliceApi.getV1ApiService().updateQuestion(body)
                .compose(RxSchedulers.<QuestionModel>io_main())
                .subscribe(new RxObserver<QuestionModel>(context, message, loading) {
                    @Override
                    public void onSuccess(QuestionModel listModel) {
                        if (request != null) {
                            request.onSuccess(listModel);
                        }
                    }

                    @Override
                    public void onErrors(int stateCode) {
                        if (request != null) {
                            // The state code passes through unchanged from RxObserver, so any
                            // meaning attached to its values is decided there, not here.
                            request.onError(stateCode);
                        }
                    }
                });
    }

    /**
     * Takes no body and forwards the QuestionMessageModel result directly.
     */
    public static void getQuestionMessage(Context context, String message, boolean loading, QuestionMessageRequest request) {
        PoliceApi.getV1ApiService().getQuestionMessage()
                .compose(RxSchedulers.<QuestionMessageModel>io_main())
                .subscribe(new RxObserver<QuestionMessageModel>(context, message, loading) {
                    @Override
                    public void onSuccess(QuestionMessageModel listModel) {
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
     * Every callback here pairs one success type with an int error code. Implementers must write
     * both methods.
     */
    public interface MainProcessRequest {
        void onSuccess(MainProcessModel mainModel);

        void onError(int stateCode);
    }

    public interface QuestionRequest {
        void onSuccess(QuestionModel questionModel);

        void onError(int stateCode);
    }

    /**
     * Has the same methods as QuestionRequest but is a separate type. A class implementing only
     * QuestionRequest cannot be passed to updateQuestion.
     */
    public interface UpdateQuestionRequest {
        void onSuccess(QuestionModel questionModel);

        void onError(int stateCode);
    }

    public interface QuestionMessageRequest {
        void onSuccess(QuestionMessageModel questionMessageModel);

        void onError(int stateCode);
    }


}
