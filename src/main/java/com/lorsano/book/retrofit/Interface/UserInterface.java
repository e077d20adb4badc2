/*
 * Sends start, tourist, verification-code, registration, login, password-reset and account-update
 * requests to the v1 service from PoliceApi, and turns each RxJava stream into plain success and
 * error callbacks. Each method fetches the service and calls one endpoint. It then applies
 * RxSchedulers.io_main, so the request runs on the io scheduler and results arrive on the Android
 * main thread. Last, it subscribes an RxObserver built from context, message and loading, whose
 * onSuccess and onErrors forward to the listener. The class has no fields, so calls share no state
 * and can be in flight at the same time.
 */
package com.lorsano.book.retrofit.Interface;

import android.content.Context;

import com.lorsano.book.entity.EmptyModel;
import com.lorsano.book.entity.RegisterModel;
import com.lorsano.book.entity.StartModel;
import com.lorsano.book.entity.TouristsModel;
import com.lorsano.book.retrofit.api.PoliceApi;
import com.lorsano.book.retrofit.retrofit.RxObserver;
import com.lorsano.book.retrofit.retrofit.RxSchedulers;

import okhttp3.RequestBody;

/**
 * Static helpers for the start, tourist and account calls. Each one sends its request at once and
 * returns nothing, so a call cannot be cancelled or chained through these methods. Results reach
 * the caller only through the listener passed in.
 */
public class UserInterface {

    /**
     * Takes no body. message and loading go unchanged to RxObserver, and this class never reads
     * them.
     */
    public static void getStartPicture(Context context, String message, boolean loading, StartPictureRequest request) {
        // compose comes before subscribe so the scheduler switch covers the whole request.
        // Subscribing is what starts the network call, because the Retrofit stream does nothing
        // until it is observed.
        PoliceApi.getV1ApiService().getStartPicture()
                .compose(RxSchedulers.<StartModel>io_main())
                .subscribe(new RxObserver<StartModel>(context, message, loading) {
                    @Override
                    public void onSuccess(StartModel listModel) {
                        // A null listener is allowed. The request is still sent, and its result is
                        // dropped.
                        if (request != null) {
                            request.onSuccess(listModel);
                        }
                    }

                    // RxObserver reports failure through onErrors. The int code is passed
                    // unchanged to the listener's onError.
                    @Override
                    public void onErrors(int stateCode) {
                        if (request != null) {
                            request.onError(stateCode);
                        }
                    }
                });
    }

    /**
     * Same flow as getStartPicture with no body, ending in TouristsRequest.
     */
    public static void getTourists(Context context, String message, boolean loading, TouristsRequest request) {
        // The service is looked up again on every call rather than kept in a field.
        PoliceApi.getV1ApiService().getTourists()
                .compose(RxSchedulers.<TouristsModel>io_main())
                .subscribe(new RxObserver<TouristsModel>(context, message, loading) {
                    @Override
                    public void onSuccess(TouristsModel listModel) {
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
     * Success carries only an EmptyModel, so a caller learns from it that the call succeeded, not
     * any data.
     */
    public static void getCode(Context context, String message, boolean loading, RequestBody body, GetCodeModelRequest request) {
        PoliceApi.getV1ApiService().getCode(body)
                .compose(RxSchedulers.<EmptyModel>io_main())
                .subscribe(new RxObserver<EmptyModel>(context, message, loading) {
                    @Override
                    public void onSuccess(EmptyModel listModel) {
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
     * Registration and all three login helpers resolve to RegisterModel, so one success handler
     * shape fits each of them.
     */
    public static void registerByMobile(Context context, String message, boolean loading, RequestBody body, RegisterModelRequest request) {
        // The result goes to RegisterModelRequest, which is a separate type from the three login
        // listeners even though all of them receive RegisterModel.
        PoliceApi.getV1ApiService().registerByMobile(body)
                .compose(RxSchedulers.<RegisterModel>io_main())
                .subscribe(new RxObserver<RegisterModel>(context, message, loading) {
                    @Override
                    public void onSuccess(RegisterModel listModel) {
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
     * Works like registerByMobile but posts to loginByMobile and reports to UserLoginModelRequest.
     */
    public static void loginByMobile(Context context, String message, boolean loading, RequestBody body, UserLoginModelRequest request) {
        PoliceApi.getV1ApiService().loginByMobile(body)
                .compose(RxSchedulers.<RegisterModel>io_main())
                .subscribe(new RxObserver<RegisterModel>(context, message, loading) {
                    @Override
                    public void onSuccess(RegisterModel listModel) {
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
     * body is sent as given. Building its contents is the caller's job.
     */
    public static void loginByWx(Context context, String message, boolean loading, RequestBody body, LoginByWxRequest request) {
        // Example flow: the caller builds body, this posts it to loginByWx, and a successful
        // RegisterModel reaches LoginByWxRequest.onSuccess on the main thread.
        PoliceApi.getV1ApiService().loginByWx(body)
                .compose(RxSchedulers.<RegisterModel>io_main())
                .subscribe(new RxObserver<RegisterModel>(context, message, loading) {
                    @Override
                    public void onSuccess(RegisterModel registerModel) {
                        if (request != null) {
                            request.onSuccess(registerModel);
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
     * Identical to loginByMobile except for the endpoint and the listener type,
     * LoginByAccountRequest.
     */
    public static void loginByAccount(Context context, String message, boolean loading, RequestBody body, LoginByAccountRequest request) {
        PoliceApi.getV1ApiService().loginByAccount(body)
                .compose(RxSchedulers.<RegisterModel>io_main())
                .subscribe(new RxObserver<RegisterModel>(context, message, loading) {
                    @Override
                    public void onSuccess(RegisterModel registerModel) {
                        if (request != null) {
                            request.onSuccess(registerModel);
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
     * resetPassword and updateAccount both report success as EmptyModel only.
     */
    public static void resetPassword(Context context, String message, boolean loading, RequestBody body, ResetPasswordRequest request) {
        // Posts body to resetPassword; on failure only the int code from RxObserver comes back.
        PoliceApi.getV1ApiService().resetPassword(body)
                .compose(RxSchedulers.<EmptyModel>io_main())
                .subscribe(new RxObserver<EmptyModel>(context, message, loading) {
                    @Override
                    public void onSuccess(EmptyModel registerModel) {
                        if (request != null) {
                            request.onSuccess(registerModel);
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
     * Same flow as resetPassword, but posts to updateAccount.
     */
    public static void updateAccount(Context context, String message, boolean loading, RequestBody body, UpdateAccountRequest request) {
        PoliceApi.getV1ApiService().updateAccount(body)
                .compose(RxSchedulers.<EmptyModel>io_main())
                .subscribe(new RxObserver<EmptyModel>(context, message, loading) {
                    @Override
                    public void onSuccess(EmptyModel registerModel) {
                        if (request != null) {
                            request.onSuccess(registerModel);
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
     * Each listener has two abstract methods, so it cannot be the target of a lambda. Callers
     * implement it with a class or an anonymous class.
     */
    public interface StartPictureRequest {
        /**
         * Runs on the main thread and receives the model exactly as RxObserver delivered it.
         */
        void onSuccess(StartModel startModel);

        /**
         * stateCode is the int that RxObserver passed to onErrors; its meanings are defined there,
         * not here.
         */
        void onError(int stateCode);
    }

    public interface TouristsRequest {
        /**
         * Receives the tourist response model unchanged.
         */
        void onSuccess(TouristsModel touristsModel);

        void onError(int stateCode);
    }

    public interface GetCodeModelRequest {
        void onSuccess(EmptyModel mEmptyModel);

        void onError(int stateCode);
    }

    public interface RegisterModelRequest {
        /**
         * Called when registration succeeds, with the RegisterModel the server returned.
         */
        void onSuccess(RegisterModel mRegisterModel);

        void onError(int stateCode);
    }

    /**
     * These three listeners have identical signatures but are separate types. An instance of one
     * cannot be passed where another is expected.
     */
    public interface UserLoginModelRequest {
        /**
         * Called when a mobile login succeeds.
         */
        void onSuccess(RegisterModel mRegisterModel);

        void onError(int stateCode);
    }

    public interface LoginByWxRequest {
        /**
         * Called when a WeChat login succeeds.
         */
        void onSuccess(RegisterModel mRegisterModel);

        void onError(int stateCode);
    }

    public interface LoginByAccountRequest {
        /**
         * Called when an account login succeeds.
         */
        void onSuccess(RegisterModel mRegisterModel);

        void onError(int stateCode);
    }

    public interface ResetPasswordRequest {
        /**
         * Called when the reset succeeds.
         */
        void onSuccess(EmptyModel mEmptyModel);

        void onError(int stateCode);
    }

    public interface UpdateAccountRequest {
        /**
         * Called when the account update succeeds.
         */
        void onSuccess(EmptyModel mEmptyModel);

        void onError(int stateCode);
    }
}
