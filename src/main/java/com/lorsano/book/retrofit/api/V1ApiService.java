/*
 * Retrofit declaration of the V1 server endpoints. Every method is a POST whose response is
 * wrapped in ApiModel, and RxObserver checks its status_code before handing the data on. Paths are
 * relative to the base URL that PoliceApi supplies, and methods without a @Body parameter post no
 * request body.
 */
package com.lorsano.book.retrofit.api;

import com.lorsano.book.entity.ApiModel;
import com.lorsano.book.entity.BuyCardModel;
import com.lorsano.book.entity.CardModel;
import com.lorsano.book.entity.ClassListModel;
import com.lorsano.book.entity.EmptyModel;
import com.lorsano.book.entity.FavouriteModel;
import com.lorsano.book.entity.MainProcessModel;
import com.lorsano.book.entity.OrderListModel;
import com.lorsano.book.entity.OrderModel;
import com.lorsano.book.entity.QuestionMessageModel;
import com.lorsano.book.entity.QuestionModel;
import com.lorsano.book.entity.RegisterModel;
import com.lorsano.book.entity.StartModel;
import com.lorsano.book.entity.TestModel;
import com.lorsano.book.entity.TouristsModel;
import com.lorsano.book.entity.WechatPayModel;
import com.lorsano.book.entity.WordModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface V1ApiService {


    /**
     * Takes no arguments. Like getStartPicture, getMainProcess, makeCard, getClassList,
     * showFavouriteList and getQuestionMessage, it posts with no body.
     */
    @POST("user/get_visitor_account/")
    Observable<ApiModel<TouristsModel>> getTourists();

    @POST("user/mobile_register/")
    Observable<ApiModel<RegisterModel>> registerByMobile(@Body RequestBody body);

    @POST("user/mobile_login/")
    Observable<ApiModel<RegisterModel>> loginByMobile(@Body RequestBody body);

    @POST("user/login/")
    Observable<ApiModel<RegisterModel>> loginByAccount(@Body RequestBody body);

    @POST("user/wechat_login_or_register/")
    Observable<ApiModel<RegisterModel>> loginByWx(@Body RequestBody body);

    @POST("user/update_account/")
    Observable<ApiModel<EmptyModel>> updateAccount(@Body RequestBody body);

    @POST("user/forget_password/")
    Observable<ApiModel<EmptyModel>> resetPassword(@Body RequestBody body);

    @POST("main/get_start_picture/")
    Observable<ApiModel<StartModel>> getStartPicture();

    @POST("main/mobile_code/")
    Observable<ApiModel<EmptyModel>> getCode(@Body RequestBody body);

    /**
     * This header becomes cache_head in CacheInterceptor, which then copies "no-cache" onto the
     * response instead of applying its 60-second default. The same holds for every other method
     * annotated this way.
     */
    @Headers("Cache-Control: no-cache")
    @POST("main/class_buy_list/")
    Observable<ApiModel<BuyCardModel>> getClassBuyList();

    @Headers("Cache-Control: no-cache")
    @POST("main/buy_class/")
    Observable<ApiModel<EmptyModel>> getBuyClass(@Body RequestBody body);

    @Headers("Cache-Control: no-cache")
    @POST("main/start_make_order/")
    Observable<ApiModel<WechatPayModel>> getStartMakeOrder(@Body RequestBody body);

    @Headers("Cache-Control: no-cache")
    @POST("main/get_word/")
    Observable<ApiModel<CardModel>> getWord(@Body RequestBody body);

    /**
     * The three test endpoints all return TestModel and are reached through the TestInterface
     * helpers of the same names.
     */
    @POST("main/get_test/")
    Observable<ApiModel<TestModel>> getTest(@Body RequestBody body);

    @POST("main/get_last_test/")
    Observable<ApiModel<TestModel>> getLastTest(@Body RequestBody body);

    @POST("main/update_test/")
    Observable<ApiModel<TestModel>> updateTest(@Body RequestBody body);

    /**
     * Returns EmptyModel, so TestInterface.resetUnit reports success by status_code alone.
     */
    @POST("main/reset_unit/")
    Observable<ApiModel<EmptyModel>> resetUnit(@Body RequestBody body);

    @POST("main/process/")
    Observable<ApiModel<MainProcessModel>> getMainProcess();

    @POST("main/make_card/")
    Observable<ApiModel<EmptyModel>> makeCard();

    @POST("main/get_question/")
    Observable<ApiModel<QuestionModel>> getQuestion(@Body RequestBody body);

    @POST("main/update_question/")
    Observable<ApiModel<QuestionModel>> updateQuestion(@Body RequestBody body);

    @POST("main/class_list/")
    Observable<ApiModel<ClassListModel>> getClassList();

    @POST("main/get_word_list_by_unit/")
    Observable<ApiModel<WordModel>> getWordListByUnit(@Body RequestBody body);

    @Headers("Cache-Control: no-cache")
    @POST("main/get_order_list/")
    Observable<ApiModel<OrderListModel>> getOrderList(@Body RequestBody body);

    @POST("main/get_order/")
    Observable<ApiModel<OrderModel>> getOrder(@Body RequestBody body);

    @POST("main/finish_order/")
    Observable<ApiModel<EmptyModel>> finishOrder(@Body RequestBody body);

    @Headers("Cache-Control: no-cache")
    @POST("main/show_favourite_list/")
    Observable<ApiModel<FavouriteModel>> showFavouriteList();

    @POST("main/add_favourite/")
    Observable<ApiModel<EmptyModel>> addFavourite(@Body RequestBody body);

    @POST("main/delete_favourite/")
    Observable<ApiModel<EmptyModel>> deleteFavourite(@Body RequestBody body);

    @POST("main/get_question_message/")
    Observable<ApiModel<QuestionMessageModel>> getQuestionMessage();
    
    
    
}
