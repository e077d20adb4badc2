/*
 * Collects string keys and integer codes as static final fields for use elsewhere in the app; the
 * class holds no state and has no behaviour of its own.
 */
package com.lorsano.book;

/**
 * 公共常量
 */
public class SPConstants {

    public static final String J_SHOP = "CET4";//积分名
    public static final String CONSTANT_WX_APP_ID = "YOUR_WX_APP_ID";//微信APP_ID
    public static final String CONSTANT_WX_SECRET = "YOUR_WX_SECRET";//微信KEY
    public static final String WEFACEAPP_CACHE = "wefaceapp"; // 用户信息类 SP名
    public static final String WEFACEAPP_NICKNAME = "nickname";//用户昵称
    /**
     * The value matches the standard HTTP header name for credentials.
     */
    public static final String WEFACE_AUTHORIZATION = "Authorization";//请求头
    public static final String WEFACE_TOKEN = "Token";//用户TOKEN数据
    public static final String WEFACE_TOURISTS_TOKEN = "Tourists_Token";//用户登录状态

    public static final String CONSTANT_CLASSNO = "classno";//课本ID
    public static final String CONSTANT_TOTAL_NUM = "total";//总题数
    public static final String CONSTANT_SCORE = "score";//题对几道
    public static final String CONSTANT_UNITNO = "unitno";//单元测试
    public static final String CONSTANT_WORDNO = "wordno";//单词习题
    public static final String CONSTANT_MODEL = "model";//当前课程数据类型
    public static final String CONSTANT_OPEN_SHOCK = "shock";//震动状态
    public static final String CONSTANT_PROGRESS = "is_progress";//是否继续上节(单元测试)
    public static final String CONSTANT_START_TO = "start_to";//答题起点
    /**
     * The key is the plain text "true", not a boolean value.
     */
    public static final String CONSTANT_TRUE_NUM = "true";//正确数
    public static final String CONSTANT_QUESTION_RESULT = "question_result";//总答题结果
    public static final String CONSTANT_QUESTION_IS_TEST = "question_is_test";
    public static final String CONSTANT_NAME = "name";


    /**
     * This pair takes the distinct values 1 and 2, so code that reads them can tell the two cases
     * apart.
     */
    public static final int CONSTANT_REQUEST_UNIT = 1;
    public static final int CONSTANT_RESULT_UNIT = 2;

    /**
     * These fields only give names to the integers from -1 to 4, and their values are fixed at
     * compile time.
     */
    public static final int CONSTANT_ZERO = 0;
    public static final int CONSTANT_ONE = 1;
    public static final int CONSTANT_TWO = 2;
    public static final int CONSTANT_THREE = 3;
    public static final int CONSTANT_FOUR = 4;
    public static final int CONSTANT_NEGATIVE_ONE = -1;



}
