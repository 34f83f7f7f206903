/*
 * Declares the Retrofit endpoints. Each returns an rx Observable of the raw JSON reply, except the
 * upload, which returns FileUploadEntity. POST endpoints take either a prepared RequestBody or
 * only query parameters, and the list endpoints share page and pageSize paging. Some paths are
 * declared twice with different parameter sets, so callers can leave out a filter.
 */
package com.lannemex.myapplication.http;

import com.google.gson.JsonObject;
import com.lannemex.myapplication.bean.FileUploadEntity;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The app server's calls, relative to Constant.BASE_URL. Query names say what the callers pass,
 * which is not always what HttpInterface's parameter names say. refreshAppToken/{phone} is
 * called by TokenInterceptor directly.
 */
public interface HttpApi {

    /**
     * The body is sent as given; the caller sets its content type and fields.
     */
    @POST("register")
    Observable<JsonObject> register(@Body RequestBody body);

    /**
     * Both values go in the URL query string, with the int sent as decimal text, and the POST body
     * is empty.
     */
    @POST("sendSMSValidCode")
    Observable<JsonObject> sendSMSValidCode(@Query("phone") String phone, @Query("type") int type);

    @POST("login")
    Observable<JsonObject> login(@Body RequestBody body);

    @GET("getCurrentUser")
    Observable<JsonObject> getCurrentUser();

    @GET("getAppHomepageInfo")
    Observable<JsonObject> getAppHomepageInfo();

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null keyword or status sends
     * no such filter.
     */
    @GET("getActivity")
    Observable<JsonObject> getActivity(@Query("page") int page, @Query("pageSize") int pageSize, @Query("keyword") String keyword,
                                       @Query("isRecommend") int isRecommend, @Query("status") String status);

    /**
     * Uses the same path as getActivity, but isRecommend is absent from the request.
     */
    @GET("getActivity")
    Observable<JsonObject> getActivityAll(@Query("page") int page, @Query("pageSize") int pageSize, @Query("keyword") String keyword,
                                          @Query("status") String status);

    @GET("getActivityDetail")
    Observable<JsonObject> getActivityDetail(@Query("uuid") String id);

    @POST("operatorActivity")
    Observable<JsonObject> operatorActivity(@Body RequestBody body);

    @GET("getStudyCurriculas")
    Observable<JsonObject> getStudyCurriculas(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("getCompleteCurriculas")
    Observable<JsonObject> getCompleteCurriculas(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("getCollectCurriculas")
    Observable<JsonObject> getCollectCurriculas(@Query("page") int page, @Query("pageSize") int pageSize);

    @POST("delStudyCurricula")
    Observable<JsonObject> delStudyCurricula(@Query("curUUID") String id);

    @POST("delCertificates")
    Observable<JsonObject> delCertificates(@Query("uuid") String id);

    /**
     * Carries eight filters plus paging. Null strings are omitted, but the int isRecommend is
     * always sent.
     */
    @GET("getCurriculas")
    Observable<JsonObject> getCurriculas(@Query("oneClassify") String oneClassify, @Query("twoClassify") String twoClassify,
                                         @Query("keyword") String keyword, @Query("level") String level,
                                         @Query("isObligatory") String isObligatory, @Query("isRecommend") int isRecommend,
                                         @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Uses the same path as getCurriculas, with isRecommend left out of the request entirely.
     */
    @GET("getCurriculas")
    Observable<JsonObject> getAllCurriculas(@Query("oneClassify") String oneClassify, @Query("twoClassify") String twoClassify,
                                            @Query("keyword") String keyword, @Query("level") String level,
                                            @Query("isObligatory") String isObligatory, @Query("page") int page,
                                            @Query("pageSize") int pageSize);

    /**
     * The id argument is sent as curUUID and userId as userUUID.
     */
    @GET("getCurriculaInfo")
    Observable<JsonObject> getCurriculaInfo(@Query("curUUID") String id, @Query("userUUID") String userId);

    @POST("addStudyRecord")
    Observable<JsonObject> addStudyRecord(@Body RequestBody body);

    @POST("updStudyRecord")
    Observable<JsonObject> updStudyRecord(@Body RequestBody body);

    @POST("operatorCurricula")
    Observable<JsonObject> operatorCurricula(@Body RequestBody body);

    @GET("getWholeCode")
    Observable<JsonObject> getWholeCode(@Query("code") String code);

    @POST("forgetPwd")
    Observable<JsonObject> forgetPwd(@Body RequestBody body);

    @POST("updPwd")
    Observable<JsonObject> updPwd(@Body RequestBody body);

    @POST("updPhone")
    Observable<JsonObject> updPhone(@Body RequestBody body);

    @POST("updUserInfo")
    Observable<JsonObject> updUserInfo(@Body RequestBody body);

    @GET("getCertificates")
    Observable<JsonObject> getCertificates();

    /**
     * In this multipart upload, the file part carries its own form name and filename inside
     * MultipartBody.Part. fileType and fileConfig become parts named by their annotations. The
     * reply is converted to FileUploadEntity rather than left as JSON.
     */
    @Multipart
    @POST("fileUpload")
    Observable<FileUploadEntity> qiniuFileUpload(@Part MultipartBody.Part file, @Part("fileType") RequestBody fileType,
                                                 @Part("fileConfig") RequestBody fileConfig);

    @POST("addCertificate")
    Observable<JsonObject> addCertificate(@Body RequestBody body);

    @POST("unifiedWechatOrder")
    Observable<JsonObject> unifiedWechatOrder(@Query("curUUID") String curUUID);

    /**
     * payStatus is an int and so is always sent; no variant leaves it out.
     */
    @GET("getOrderList")
    Observable<JsonObject> getOrderList(@Query("page") int page, @Query("pageSize") int pageSize, @Query("payStatus") int payStatus);

    @POST("orderDelete")
    Observable<JsonObject> orderDelete(@Query("orderUUID") String orderId);

    /**
     * The id argument is sent as category, and a null category or keyword is omitted.
     */
    @GET("getInforms")
    Observable<JsonObject> getInforms(@Query("page") int page, @Query("pageSize") int pageSize, @Query("category") String id,
                                      @Query("keyword") String keyword);

    @GET("getInform")
    Observable<JsonObject> getInform(@Query("uuid") String id);

    @GET("getTestPaperRecord")
    Observable<JsonObject> getTestPaperRecord(@Query("curUUID") String id);

    @GET("getExamRecord")
    Observable<JsonObject> getExamRecord(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("getRandomQuestion")
    Observable<JsonObject> getRandomQuestion(@Query("periodUUID") String id);

    /**
     * A null id among the three is dropped from the query.
     */
    @GET("getVideoPath")
    Observable<JsonObject> getVideoPath(@Query("curUUID") String curUUID, @Query("catalogUUID") String catalogUUID,
                                        @Query("periodUUID") String periodUUID);

    @GET("getClassList")
    Observable<JsonObject> getClassList(@Query("page") int page, @Query("pageSize") int pageSize, @Query("oneClassify") String oneClassify);

    @GET("getClassInfo")
    Observable<JsonObject> getClassInfo(@Query("classUUID") String id);

    @POST("busClassSignup")
    Observable<JsonObject> busClassSignup(@Body RequestBody body);

    @GET("getMyClassList")
    Observable<JsonObject> getMyClassList(@Query("page") int page, @Query("pageSize") int pageSize, @Query("userUUID") String userUUID);

    /**
     * idBusClass goes out as classUUID and userId as userUUID.
     */
    @GET("getMyCourseInClassList")
    Observable<JsonObject> getMyCourseInClassList(@Query("classUUID") String idBusClass, @Query("userUUID") String userId);
}
