/*
 * Wraps eleven calls on the service returned by PoliceApi.getV1ApiService() in static helpers.
 * Each helper runs one request and hands the result to a callback the caller supplies. Every
 * helper builds the call (passing the caller's RequestBody where the service method takes one) and
 * applies the RxSchedulers.io_main transformer. It then subscribes an anonymous RxObserver built
 * from the caller's context, message and loading flag. RxObserver decides whether onSuccess or
 * onErrors runs, and each override here only forwards to the matching method of the nested
 * callback interface. The class has no fields, so calls share no state and each can be made on its
 * own.
 */
package com.lorsano.book.retrofit.Interface;

import android.content.Context;

import com.lorsano.book.entity.BuyCardModel;
import com.lorsano.book.entity.CardModel;
import com.lorsano.book.entity.ClassListModel;
import com.lorsano.book.entity.EmptyModel;
import com.lorsano.book.entity.FavouriteModel;
import com.lorsano.book.entity.WechatPayModel;
import com.lorsano.book.entity.WordModel;
import com.lorsano.book.retrofit.api.PoliceApi;
import com.lorsano.book.retrofit.retrofit.RxObserver;
import com.lorsano.book.retrofit.retrofit.RxSchedulers;

import okhttp3.RequestBody;

public class CardInterface {

    /**
     * Sends no request body. The BuyCardModel that RxObserver passes to onSuccess reaches
     * ClassBuyListRequest.onSuccess as the same object, with nothing read or changed here.
     */
    public static void getClassBuyList(Context context, String message, boolean loading, ClassBuyListRequest request) {
        // Each helper makes a fresh getV1ApiService() call and keeps no reference to the service
        // or the subscription. The void return means the caller learns the outcome only through
        // the callback.
        PoliceApi.getV1ApiService().getClassBuyList()
                .compose(RxSchedulers.<BuyCardModel>io_main())
                .subscribe(new RxObserver<BuyCardModel>(context, message, loading) {
                    @Override
                    public void onSuccess(BuyCardModel listModel) {
                        // A null request is accepted. The network call still runs, and both
                        // outcomes are then silently dropped.
                        if (request != null) {
                            request.onSuccess(listModel);
                        }
                    }

                    @Override
                    public void onErrors(int stateCode) {
                        // The stateCode is forwarded exactly as RxObserver reports it. This class
                        // adds no mapping, retry or fallback of its own.
                        if (request != null) {
                            request.onError(stateCode);
                        }
                    }
                });
    }

    /**
     * The caller's body is posted unchanged. Success is reported with an EmptyModel rather than a
     * domain object, so BuyClassRequest callers learn only that the call completed.
     */
    public static void getBuyClass(Context context, String message, boolean loading, RequestBody body, BuyClassRequest request) {
        PoliceApi.getV1ApiService().getBuyClass(body)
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
     * This is the only helper in this class whose success type is WechatPayModel. That model goes
     * straight to StartMakeOrderRequest.onSuccess, and this code does not inspect it.
     */
    public static void getStartMakeOrder(Context context, String message, boolean loading, RequestBody body, StartMakeOrderRequest request) {
        PoliceApi.getV1ApiService().getStartMakeOrder(body)
                .compose(RxSchedulers.<WechatPayModel>io_main())
                .subscribe(new RxObserver<WechatPayModel>(context, message, loading) {
                    @Override
                    public void onSuccess(WechatPayModel listModel) {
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
     * Like getBuyClass, this posts a caller-built body and reports success with an EmptyModel. Any
     * data the caller needs afterwards must come from a separate call.
     */
    public static void finishOrder(Context context, String message, boolean loading, RequestBody body, FinishOrderRequest request) {
        PoliceApi.getV1ApiService().finishOrder(body)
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
     * Takes no body, so the request carries only what the service method itself defines. The
     * ClassListModel result is forwarded untouched.
     */
    public static void getClassList(Context context, String message, boolean loading, ClassListRequest request) {
        PoliceApi.getV1ApiService().getClassList()
                .compose(RxSchedulers.<ClassListModel>io_main())
                .subscribe(new RxObserver<ClassListModel>(context, message, loading) {
                    @Override
                    public void onSuccess(ClassListModel listModel) {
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
     * Has no body and no request-specific arguments beyond the shared context, message and
     * loading. With a null request it still fires the call but reports nothing.
     */
    public static void makeCard(Context context, String message, boolean loading, MakeCardRequest request) {
        PoliceApi.getV1ApiService().makeCard()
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
     * The result type is CardModel, not WordModel; WordRequest.onSuccess receives that CardModel.
     * Use getWordListByUnit when a WordModel is needed.
     */
    public static void getWord(Context context, String message, boolean loading, RequestBody body, WordRequest request) {
        PoliceApi.getV1ApiService().getWord(body)
                .compose(RxSchedulers.<CardModel>io_main())
                .subscribe(new RxObserver<CardModel>(context, message, loading) {
                    @Override
                    public void onSuccess(CardModel listModel) {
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
     * Posts the caller's body and reports success with an EmptyModel. For example,
     * addFavourite(ctx, msg, false, body, null) still sends the request, but both the success and
     * the error code are discarded.
     */
    public static void addFavourite(Context context, String message, boolean loading, RequestBody body, AddFavouriteRequest request) {
        PoliceApi.getV1ApiService().addFavourite(body)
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
     * Mirrors addFavourite with a different service method. The two share the EmptyModel result,
     * yet each reports through its own callback type.
     */
    public static void deleteFavourite(Context context, String message, boolean loading, RequestBody body, DeleteFavouriteRequest request) {
        PoliceApi.getV1ApiService().deleteFavourite(body)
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
     * Takes no body and returns a FavouriteModel. Its callback interface,
     * ShowFavouriteListRequest, differs from the ones used by addFavourite and deleteFavourite.
     */
    public static void showFavouriteList(Context context, String message, boolean loading, ShowFavouriteListRequest request) {
        PoliceApi.getV1ApiService().showFavouriteList()
                .compose(RxSchedulers.<FavouriteModel>io_main())
                .subscribe(new RxObserver<FavouriteModel>(context, message, loading) {
                    @Override
                    public void onSuccess(FavouriteModel listModel) {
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
     * Posts the caller's body and hands the WordModel result to WordListByUnitRequest. It is the
     * only helper in this class with that result type.
     */
    public static void getWordListByUnit(Context context, String message, boolean loading, RequestBody body, WordListByUnitRequest request) {
        PoliceApi.getV1ApiService().getWordListByUnit(body)
                .compose(RxSchedulers.<WordModel>io_main())
                .subscribe(new RxObserver<WordModel>(context, message, loading) {
                    @Override
                    public void onSuccess(WordModel listModel) {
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
     * Each callback interface pairs one success type with an int error code. Neither method has a
     * default, so implementers must supply both, and with two abstract methods none of these
     * interfaces can be written as a lambda.
     */
    public interface ClassBuyListRequest {
        void onSuccess(BuyCardModel cardModel);

        void onError(int stateCode);
    }

    /**
     * BuyClassRequest, FinishOrderRequest, MakeCardRequest, AddFavouriteRequest and
     * DeleteFavouriteRequest share the same method signatures. They are still distinct types, so a
     * class implementing one is not accepted where another is expected unless it implements both.
     */
    public interface BuyClassRequest {
        void onSuccess(EmptyModel emptyModel);

        void onError(int stateCode);
    }

    public interface StartMakeOrderRequest {
        void onSuccess(WechatPayModel wechatPayModel);

        void onError(int stateCode);
    }

    public interface FinishOrderRequest {
        void onSuccess(EmptyModel emptyModel);

        void onError(int stateCode);
    }

    public interface ClassListRequest {
        void onSuccess(ClassListModel classListModel);

        void onError(int stateCode);
    }

    public interface MakeCardRequest {
        void onSuccess(EmptyModel emptyModel);

        void onError(int stateCode);
    }

    /**
     * Its onSuccess takes a CardModel, matching what getWord subscribes for.
     */
    public interface WordRequest {
        void onSuccess(CardModel cardModel);

        void onError(int stateCode);
    }

    public interface AddFavouriteRequest {
        void onSuccess(EmptyModel emptyModel);

        void onError(int stateCode);
    }

    public interface DeleteFavouriteRequest {
        void onSuccess(EmptyModel emptyModel);

        void onError(int stateCode);
    }

    public interface ShowFavouriteListRequest {
        void onSuccess(FavouriteModel favouriteModel);

        void onError(int stateCode);
    }

    /**
     * Its onSuccess takes a WordModel, the type getWordListByUnit subscribes for.
     */
    public interface WordListByUnitRequest {
        void onSuccess(WordModel wordModel);

        void onError(int stateCode);
    }
}
