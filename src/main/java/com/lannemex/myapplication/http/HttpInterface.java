/*
 * Gives the app one shared entry point for its REST calls. Each public method asks the
 * Retrofit-generated HttpApi for an Observable and passes it to doSubscription. doSubscription
 * checks connectivity, runs the request on the IO scheduler and delivers onNext or onError on the
 * Android main thread. The HttpApi is built once through Creator, on an OkHttpClient from
 * getClient. That client's interceptors retry requests, refresh expired tokens and add the stored
 * access token to each request. Callers get back the Subscription and can unsubscribe it when they
 * no longer want the callbacks.
 */
package com.lannemex.myapplication.http;

import com.google.gson.JsonObject;
import com.lannemex.myapplication.application.MyApplication;
import com.lannemex.myapplication.bean.FileUploadEntity;
import com.lannemex.myapplication.bean.MessageEvent;
import com.lannemex.myapplication.constants.Constant;
import com.lannemex.myapplication.util.NetWorkUtil;
import com.lannemex.myapplication.util.SecureSharedPreferences;
import com.lannemex.myapplication.util.ToastUtil;
import com.lannemex.myapplication.util.Util;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HttpInterface {
   /**
    * Retrofit proxy for HttpApi, set once in the constructor; every request method below calls
    * through it.
    */
   private final HttpApi mHttpApi;
    /**
     * Created eagerly when the class loads. This means getInstance never returns null and mHttpApi
     * is already set when callers first use it.
     */
    private static final HttpInterface sInstance = new HttpInterface();

    /**
     * Private so that sInstance is the only instance; building it triggers Creator and therefore
     * getClient.
     */
    private HttpInterface(){
        mHttpApi = Creator.newHttpApi();
    }
    public static HttpInterface getInstance(){
        return sInstance;
    }

    /**
     * Every public call goes through here. Observables from Retrofit's RxJava adapter make no
     * request until they are subscribed. subscribeOn(io) runs the call off the main thread, and
     * observeOn(mainThread) brings results back, so the callbacks may touch views.
     */
    private <T> Subscription doSubscription(Observable<T> observable,Action1<T> onNext, Action1<Throwable> onError){
        // With no connection the user is told, and a DISSMISS_DLOADING_DIALOG MessageEvent is
        // posted on the default EventBus. The request is still subscribed with both callbacks, so
        // the caller's onError still receives the outcome.
        if (!Util.isNetworkAvailable(MyApplication.getInstance())) {
            ToastUtil.show("没有网络~");
            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.DISSMISS_DLOADING_DIALOG,"关闭loading"));
            return  observable.observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(onNext,onError);
        } else if (NetWorkUtil.getCurrentNetworkIntType(MyApplication.getInstance()) == 2 || NetWorkUtil.getCurrentNetworkIntType(MyApplication.getInstance()) == 3) {
            // NetWorkUtil types 2 and 3 only trigger a warning toast; the request then continues
            // down the normal path below.
            ToastUtil.show("当前网络环境较差~");
        }

        // A null onError selects the one-argument subscribe. In RxJava 1 an error then has no
        // handler and surfaces as OnErrorNotImplementedException instead of reaching the caller.
        if (onError == null){
            return  observable.observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(onNext);
        }else{
            return  observable.observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(onNext,onError);
        }
    }
    /**
     * This wrapper and most below only pick the matching HttpApi method and forward their
     * arguments unchanged. Request bodies, ids and paging values are whatever the caller built,
     * and the JsonObject result is left for the caller to read.
     */
    public Subscription register(RequestBody body, Action1<JsonObject> onNext, Action1<Throwable> onError){
        return doSubscription(mHttpApi.register(body),onNext,onError);
    }
    public Subscription sendSMSValidCode(String phone, int type, Action1<JsonObject> onNext, Action1<Throwable> onError){
        return doSubscription(mHttpApi.sendSMSValidCode(phone,type),onNext,onError);
    }
    public Subscription login(RequestBody body, Action1<JsonObject> onNext, Action1<Throwable> onError){
        return  doSubscription(mHttpApi.login(body),onNext,onError);
    }

    public Subscription getCurrentUser(Action1<JsonObject> onNext, Action1<Throwable> onError){
        return  doSubscription(mHttpApi.getCurrentUser(),onNext,onError);
    }

    public Subscription getAppHomepageInfo(Action1<JsonObject> onNext, Action1<Throwable> onError){
        return  doSubscription(mHttpApi.getAppHomepageInfo(),onNext,onError);
    }

    /**
     * isBase chooses the endpoint. A value of 1 calls getActivity and sends isBase along. Any
     * other value, for example 0, calls getActivityAll, which takes no isBase argument at all.
     */
    public Subscription getActivity(int page,int pageSize,String nameLedger,int isBase,String status, Action1<JsonObject> onNext, Action1<Throwable> onError){
        if (isBase == 1){
            return  doSubscription(mHttpApi.getActivity(page,pageSize,nameLedger,isBase,status),onNext,onError);
        }else{
            return  doSubscription(mHttpApi.getActivityAll(page,pageSize,nameLedger,status),onNext,onError);
        }

    }

    public Subscription getActivityDetail(String id, Action1<JsonObject> onNext, Action1<Throwable> onError){
        return  doSubscription(mHttpApi.getActivityDetail(id),onNext,onError);
    }

    public Subscription operatorActivity(RequestBody body, Action1<JsonObject> onNext, Action1<Throwable> onError){
        return  doSubscription(mHttpApi.operatorActivity(body),onNext,onError);
    }

    public Subscription getStudyCurriculas(int page,int pageSize, Action1<JsonObject> onNext, Action1<Throwable> onError){
        return  doSubscription(mHttpApi.getStudyCurriculas(page,pageSize),onNext, onError);
    }
    public Subscription getCompleteCurriculas(int page,int pageSize, Action1<JsonObject> onNext, Action1<Throwable> onError){
        return  doSubscription(mHttpApi.getCompleteCurriculas(page,pageSize),onNext, onError);
    }
    public Subscription getCollectCurriculas(int page,int pageSize, Action1<JsonObject> onNext, Action1<Throwable> onError){
        return  doSubscription(mHttpApi.getCollectCurriculas(page,pageSize),onNext, onError);
    }

    public Subscription delStudyCurricula(String id, Action1<JsonObject> onNext, Action1<Throwable> onError){
        return  doSubscription(mHttpApi.delStudyCurricula(id),onNext, onError);
    }
    public Subscription delCertificates(String id, Action1<JsonObject> onNext, Action1<Throwable> onError){
        return  doSubscription(mHttpApi.delCertificates(id),onNext, onError);
    }

    /**
     * Same split as getActivity. isBase 1 sends all eight arguments to getCurriculas, while any
     * other value drops isBase and calls getAllCurriculas with the remaining seven.
     */
    public Subscription getCurriculas(String nameLedger,String idCategory,String idLevelIdList,String orderField,String desc,int isBase ,int page,int pageSize, Action1<JsonObject> onNext, Action1<Throwable> onError){
        if (isBase == 1){
            return  doSubscription(mHttpApi.getCurriculas(nameLedger,idCategory,idLevelIdList,orderField,desc,isBase,page,pageSize),onNext, onError);
        }else{
            return  doSubscription(mHttpApi.getAllCurriculas(nameLedger,idCategory,idLevelIdList,orderField,desc,page,pageSize),onNext, onError);
        }
    }

    public Subscription getCurriculaInfo(String id,String userId, Action1<JsonObject> onNext, Action1<Throwable> onError){
        return  doSubscription(mHttpApi.getCurriculaInfo(id,userId),onNext, onError);
    }

    public Subscription addStudyRecord(RequestBody body, Action1<JsonObject> onNext, Action1<Throwable> onError){
        return  doSubscription(mHttpApi.addStudyRecord(body),onNext, onError);
    }

    public Subscription updStudyRecord(RequestBody body, Action1<JsonObject> onNext, Action1<Throwable> onError){
        return  doSubscription(mHttpApi.updStudyRecord(body),onNext, onError);
    }

    public Subscription operatorCurricula(RequestBody body, Action1<JsonObject> onNext, Action1<Throwable> onError){
        return  doSubscription(mHttpApi.operatorCurricula(body),onNext, onError);
    }

    public Subscription getWholeCode(String phone, Action1<JsonObject> onNext, Action1<Throwable> onError){
        return  doSubscription(mHttpApi.getWholeCode(phone),onNext, onError);
    }

    public Subscription forgetPwd(RequestBody body, Action1<JsonObject> onNext, Action1<Throwable> onError){
        return  doSubscription(mHttpApi.forgetPwd(body), onNext, onError);
    }

    public Subscription updPwd(RequestBody body, Action1<JsonObject> onNext, Action1<Throwable> onError){
        return  doSubscription(mHttpApi.updPwd(body), onNext, onError);
    }

    public Subscription updPhone(RequestBody body, Action1<JsonObject> onNext, Action1<Throwable> onError){
        return  doSubscription(mHttpApi.updPhone(body), onNext, onError);
    }

    public Subscription updUserInfo(RequestBody body, Action1<JsonObject> onNext, Action1<Throwable> onError){
        return  doSubscription(mHttpApi.updUserInfo(body), onNext, onError);
    }

    public Subscription getCertificates(Action1<JsonObject> onNext, Action1<Throwable> onError){
        return  doSubscription(mHttpApi.getCertificates(), onNext, onError);
    }

    /**
     * Unlike the other calls, this one emits a FileUploadEntity rather than a JsonObject. The file
     * goes as a multipart part, with token and key passed as RequestBody values.
     */
    public Subscription qiniuFileUpload(MultipartBody.Part file, RequestBody token, RequestBody key, Action1<FileUploadEntity> onNext, Action1<Throwable> onError){
        return  doSubscription(mHttpApi.qiniuFileUpload(file,token, key),onNext,onError);
    }

    public Subscription addCertificate(RequestBody body, Action1<JsonObject> onNext, Action1<Throwable> onError){
        return  doSubscription(mHttpApi.addCertificate(body),onNext,onError);
    }

    public Subscription unifiedWechatOrder(String orderSn, Action1<JsonObject> onNext, Action1<Throwable> onError){
        return  doSubscription(mHttpApi.unifiedWechatOrder(orderSn),onNext,onError);
    }

    /**
     * Here isBase is passed straight through to one endpoint, instead of switching endpoints as
     * getActivity and getCurriculas do.
     */
    public Subscription getOrderList(int page,int pageSize,int isBase, Action1<JsonObject> onNext, Action1<Throwable> onError){
        return  doSubscription(mHttpApi.getOrderList(page,pageSize,isBase),onNext,onError);
    }

    public Subscription orderDelete(String orderId, Action1<JsonObject> onNext, Action1<Throwable> onError){
        return  doSubscription(mHttpApi.orderDelete(orderId),onNext,onError);
    }

    public Subscription getInforms(int page,int pageSize,String id,String nameLedger, Action1<JsonObject> onNext, Action1<Throwable> onError){
        return  doSubscription(mHttpApi.getInforms(page,pageSize,id,nameLedger),onNext,onError);
    }

    public Subscription getInform(String id, Action1<JsonObject> onNext, Action1<Throwable> onError){
        return  doSubscription(mHttpApi.getInform(id), onNext, onError);
    }

    public Subscription getTestPaperRecord(String id, Action1<JsonObject> onNext, Action1<Throwable> onError){
        return  doSubscription(mHttpApi.getTestPaperRecord(id), onNext, onError);
    }

    public Subscription getExamRecord(int page,int pageSize, Action1<JsonObject> onNext, Action1<Throwable> onError){
        return  doSubscription(mHttpApi.getExamRecord(page,pageSize), onNext, onError);
    }

    public Subscription getRandomQuestion(String id, Action1<JsonObject> onNext, Action1<Throwable> onError){
        return  doSubscription(mHttpApi.getRandomQuestion(id), onNext, onError);
    }

    public Subscription getVideoPath(String idCurricula,String idVideo,String idResource, Action1<JsonObject> onNext, Action1<Throwable> onError){
        return  doSubscription(mHttpApi.getVideoPath(idCurricula,idVideo,idResource), onNext, onError);
    }

    public Subscription getClassList(int page,int pageSize,String nameLedger, Action1<JsonObject> onNext, Action1<Throwable> onError){
        return doSubscription(mHttpApi.getClassList(page,pageSize,nameLedger), onNext, onError);
    }

    public Subscription getClassInfo(String id, Action1<JsonObject> onNext, Action1<Throwable> onError){
        return doSubscription(mHttpApi.getClassInfo(id), onNext,onError);
    }

    /**
     * The public name classSignup maps onto HttpApi.busClassSignup.
     */
    public Subscription classSignup(RequestBody body, Action1<JsonObject> onNext, Action1<Throwable> onError){
        return doSubscription(mHttpApi.busClassSignup(body),onNext,onError);
    }

    public Subscription getMyClassList(int page,int pageSize,String nameLedger, Action1<JsonObject> onNext, Action1<Throwable> onError){
        return doSubscription(mHttpApi.getMyClassList(page,pageSize,nameLedger), onNext,onError);
    }

    public Subscription getMyCourseInClassList(String idBusClass,String userId, Action1<JsonObject> onNext, Action1<Throwable> onError){
        return  doSubscription(mHttpApi.getMyCourseInClassList(idBusClass,userId), onNext,onError);
    }

    /**
     * Builds the HttpApi lazily and caches it in httpApi, so later newHttpApi calls return the
     * same proxy without building another client.
     */
    static class Creator {
        private static HttpApi httpApi;
        public static HttpApi newHttpApi() {
            if (httpApi == null){
                // Gson turns response bodies into the declared result types, such as JsonObject.
                // The RxJava adapter makes each HttpApi method return an Observable, and BASE_URL
                // prefixes every relative path declared in HttpApi.
                Retrofit.Builder builder = new Retrofit.Builder()
                        .baseUrl(Constant.BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .client(getClient());
                 httpApi = builder.build().create(HttpApi.class);
            }
            return httpApi;
        }
    }

    /**
     * Builds a new client on each call, with 30-second connect, read and write timeouts.
     * Interceptors run in the order added: the retry interceptor first, then TokenInterceptor,
     * then the anonymous header interceptor closest to the network. When TokenInterceptor replays
     * a request after a refresh, the replay passes through the header interceptor again and reads
     * the token just saved.
     */
    public static OkHttpClient getClient(){
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new MyOkHttpRetryInterceptor.Builder().build())
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The token is read from SecureSharedPreferences on every request. A token
                        // stored after login or refresh therefore takes effect without rebuilding
                        // the client or the HttpApi.
                        Request.Builder builder = chain.request().newBuilder();
                        System.out.println("request---------------------------->"+chain.request());
                        builder.addHeader("contentType", "text/json");
                        builder.addHeader("X-LEARN-AuthenticationToken", SecureSharedPreferences.getString("accessToken"));
                        return chain.proceed(builder.build());
                    }
                })
                .build();
    }
}
