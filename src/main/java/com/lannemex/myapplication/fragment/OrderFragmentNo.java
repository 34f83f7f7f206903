/*
 * Shows one tab of the user's orders, filtered by the pay status passed in the "index" argument,
 * as a paged list with pull-to-refresh and load-more. initData is the single loader: refresh,
 * load-more, an EventBus event with code 1023 and a successful cancel all reset or advance the
 * shared page counter and then call it, and it fills the shared list that the adapter displays.
 * Item clicks open a course or class detail screen by business type. Pay clicks run a confirmation
 * and server step, fill the shared PayReq and hand it to the WeChat SDK, while cancel clicks
 * delete the order on the server and reload from page 1.
 */
package com.lannemex.myapplication.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.activity.ClassDetailActivity;
import com.lannemex.myapplication.activity.CourseDetailActivity;
import com.lannemex.myapplication.adapter.OrderFragmentNoAdapter;
import com.lannemex.myapplication.bdrefresh.BdSmartRefreshLayout;
import com.lannemex.myapplication.bean.MessageEvent;
import com.lannemex.myapplication.bean.OrderBean;
import com.lannemex.myapplication.bean.ResultBean;
import com.lannemex.myapplication.bean.UnifiedOrderBean;
import com.lannemex.myapplication.database.DBService;
import com.lannemex.myapplication.dialog.NormalAlertDialog;
import com.lannemex.myapplication.http.HttpInterface;
import com.lannemex.myapplication.ptr.RecyclerAdapterWithHF;
import com.lannemex.myapplication.util.ToastUtil;
import com.lannemex.myapplication.view.LoadingDialog;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import rx.functions.Action1;

public class OrderFragmentNo extends Fragment {
    /**
     * These four fields are filled by ButterKnife.bind in onCreateView, so they are null in
     * onCreate and must only be used once the view exists.
     */
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    BdSmartRefreshLayout mRefreshLayout;
    /**
     * Shown in place of mShow whenever there is nothing to list; every branch of initData sets the
     * two views to opposite visibilities.
     */
    @Bind(R.id.empty)
    RelativeLayout mEmpty;
    @Bind(R.id.show)
    FrameLayout mShow;
    private Context mContext;
    private LinearLayoutManager linearLayoutManager;
    private OrderFragmentNoAdapter adapter;
    /**
     * The RecyclerView is given this wrapper around adapter, while data changes are announced on
     * the inner adapter.
     */
    private RecyclerAdapterWithHF mAdapter;
    /**
     * Created with the fragment; refresh and load-more post their page change and reload through
     * it with a 500 ms delay.
     */
    private Handler handler = new Handler();
    /**
     * Shared backing list: the adapter is built on this same instance, so initData changes it in
     * place and never reassigns it, and the click handlers index into it by adapter position.
     */
    private List<OrderBean.DataBean.ItemsBean> list = new ArrayList<>();
    /**
     * Page size and 1-based page number sent to getOrderList; refresh, the 1023 event and a
     * successful cancel reset page to 1, load-more increments it and a failed request steps it
     * back.
     */
    private int size = 10;
    private int page = 1;
    /**
     * Order filter read from the "index" argument in onCreate and passed both to the server query
     * and to the adapter.
     */
    private int payStatus;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // The fragment must be created with an arguments bundle, because the index is read from it
        // here.
        payStatus = getArguments().getInt("index");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_one, container, false);
        // Binds the annotated views first, since initRefresh, initView and the load callbacks all
        // use them.
        ButterKnife.bind(this, view);
        // The isRegistered check matters because onCreateView runs again when the view is
        // recreated, and registering the same subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The API handle and the single PayReq are created with each view and reused by every
        // payment in this fragment; each payment overwrites the PayReq fields from its server
        // response.
        api = WXAPIFactory.createWXAPI(mContext, "WECHAT_APP_ID_PLACEHOLDER");
        req = new PayReq();
        // Order matters: initView creates adapter, which the initData success callback notifies,
        // so the views must be set up before the first load.
        initRefresh();
        initView();
        initData();
        return view;
    }

    /**
     * Installs the header and footer and wires both gestures to initData. The layout stays in its
     * refreshing or loading state until initData calls one of the finish methods, on success or on
     * error.
     */
    private void initRefresh() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh restarts at page 1, so initData clears the old rows only when
                        // the new response arrives.
                        page = 1;
                        initData();
                    }
                }, 500);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Load-more asks for the next page; after a refresh the first load
                        // requests page 2 and the third requests page 4.
                        page++;
                        initData();
                    }
                }, 500);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onCreateView, so events are not delivered to a fragment
        // whose views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Only code 1023 triggers a reload, restarting from the first 10 orders; any other code is
        // ignored.
        if (1023 == event.getCode()) {
            this.size = 10;
            this.page = 1;
            initData();
        }
    }

    /**
     * Loads `page` of the orders for `payStatus`. Page 1 replaces the list and later pages append
     * to it. The empty view is shown when nothing is left to display. A request error finishes
     * the refresh indicators as failed and steps the page back.
     */
    private void initData() {
        HttpInterface.getInstance().getOrderList(page, size, payStatus, new Action1<JsonObject>() {
            @Override
            public void call(JsonObject jsonObject) {
                System.out.println("getOrderList==============" + jsonObject);
                Gson gson = new Gson();
                // Gson maps the whole response onto OrderBean; fields missing from it come back
                // null, which the checks below guard against.
                OrderBean bean = gson.fromJson(jsonObject, OrderBean.class);
                // The branch runs when the response has items or earlier rows are already shown; a
                // null bean, data or items with an empty list falls to the else branch and only
                // shows the empty view.
                if ((bean != null && bean.getData() != null && bean.getData().getItems() != null) || list.size() != 0) {
                    // Clearing here, rather than when the refresh starts, keeps the old rows
                    // visible until the new first page is in hand.
                    if (page == 1) {
                        list.clear();
                    }
                    if (bean != null && bean.getData() != null && bean.getData().getItems() != null) {
                        list.addAll(bean.getData().getItems());
                    }
                    // After clearing and adding, an empty list means nothing is left to show, for
                    // example when page 1 answered with an empty items array; the empty view
                    // replaces the list and load-more is closed.
                    if (list.size() == 0) {
                        mShow.setVisibility(View.GONE);
                        mEmpty.setVisibility(View.VISIBLE);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    mEmpty.setVisibility(View.GONE);
                    mShow.setVisibility(View.VISIBLE);
                    // The adapter was built on list itself, so after the in-place change it is
                    // notified to redraw.
                    adapter.notifyDataSetChanged();
                    mRefreshLayout.finishRefresh();
                    // A short page marks the end: with size 10, a page of 7 items turns load-more
                    // off, while a full page of 10 leaves it on, and if nothing follows the next
                    // page comes back empty and turns it off.
                    if (bean == null || bean.getData() == null || bean.getData().getItems() == null
                            || bean.getData().getItems().size() < size) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore(true);
                    }
                } else {
                    mShow.setVisibility(View.GONE);
                    mEmpty.setVisibility(View.VISIBLE);
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                System.out.println("throwable==========" + throwable);
                // Both indicators are finished as failed because the call may have come from
                // either a refresh or a load-more.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                // The failed page is asked for again by the next load-more.
                if (page > 1) page--;
            }
        });
    }

    /**
     * Confirms a course purchase, then asks the server for a payment order for curUUID and, on
     * result code 0, copies the returned fields into req and launches payment. The loading dialog
     * is kept in the dialog field so sendPayReq or the error paths can dismiss it.
     */
    private void initBuyDialog(final String curUUID) {
        final NormalAlertDialog dialog = new NormalAlertDialog.Builder(mContext).build();
        dialog.showNormalAlertDialog(mContext, "是否购买本课程？");
        dialog.setOnButtonClickLitener(new NormalAlertDialog.OnButtonClickLitener() {
            @Override
            public void onRightButtonClick() {
                // Payment needs the WeChat app; without it only a toast is shown and no order is
                // requested.
                if (!api.isWXAppInstalled()) {
                    ToastUtil.makeToast(mContext, "未安装微信,不能完成支付，请安装微信重试");
                } else {
                    // OrderFragmentNo.this.dialog is the loading-dialog field, not the local
                    // confirmation dialog of the same name.
                    OrderFragmentNo.this.dialog = new LoadingDialog(mContext, "正在获取支付订单");
                    OrderFragmentNo.this.dialog.show();
                    HttpInterface.getInstance().unifiedWechatOrder(curUUID, new Action1<JsonObject>() {
                        @Override
                        public void call(JsonObject jsonObject) {
                            System.out.println("unifiedWechatOrder=============" + jsonObject);
                            Gson gson = new Gson();
                            // The parsed response is kept in the entity field rather than in a
                            // local.
                            entity = gson.fromJson(jsonObject, UnifiedOrderBean.class);
                            if (entity.getResult_code() == 0) {
                                req.appId = entity.getData().getAppid();
                                req.partnerId = entity.getData().getPartnerid();
                                req.prepayId = entity.getData().getPrepayid();
                                req.packageValue = entity.getData().getPackageX();
                                req.nonceStr = entity.getData().getNonceStr();
                                req.timeStamp = entity.getData().getTimestamp();
                                List<NameValuePair> signParams = new LinkedList<NameValuePair>();

                                signParams.add(new BasicNameValuePair("appid", req.appId));
                                signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
                                signParams.add(new BasicNameValuePair("package", req.packageValue));
                                signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
                                signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
                                signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));

                                // The signature is taken from the server response as it is; it is
                                // not computed on the device.
                                req.sign = entity.getData().getSign();
                                sendPayReq();
                            } else if (entity.getResult_code() == 20001) {
                                ToastUtil.makeToast(mContext, "" + entity.getResult_msg());
                                if (OrderFragmentNo.this.dialog != null) {
                                    OrderFragmentNo.this.dialog.dismiss();
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            System.out.println("throwable=========" + throwable);
                            if (OrderFragmentNo.this.dialog != null) {
                                OrderFragmentNo.this.dialog.dismiss();
                            }
                        }
                    });
                }
            }

            @Override
            public void onLeftButtonClick() {

            }
        });
    }

    /**
     * Shared payment state: api and req are created in onCreateView, dialog holds the current
     * loading dialog and entity holds the last course order response.
     */
    private IWXAPI api;
    private LoadingDialog dialog;
    private PayReq req;
    private UnifiedOrderBean entity = null;

    /**
     * Dismisses the loading dialog and hands req to the WeChat SDK; the app id is registered from
     * req itself, so req must already be filled from a server response.
     */
    private void sendPayReq() {
        if (dialog != null) dialog.dismiss();
        api.registerApp(req.appId);
        api.sendReq(req);
    }

    /**
     * Sets up a vertical list over the shared list and routes the adapter's three item callbacks:
     * open details, pay and cancel.
     */
    private void initView() {
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new OrderFragmentNoAdapter(mContext, list, payStatus);
        mAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(mAdapter);
        adapter.setOnItemTouchListener(new OrderFragmentNoAdapter.ItemTouchListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Bus type 1 opens the course screen with the id as "curUUID", type 2 opens the
                // class screen with it as "classUUID", and any other type does nothing.
                if (list.get(position).getBusType() == 1) {
                    Intent intent = new Intent(mContext, CourseDetailActivity.class);
                    intent.putExtra("curUUID", list.get(position).getBusUUID());
                    startActivity(intent);
                } else if (list.get(position).getBusType() == 2) {
                    Intent intent = new Intent(mContext, ClassDetailActivity.class);
                    intent.putExtra("classUUID", list.get(position).getBusUUID());
                    startActivity(intent);
                }
            }

            @Override
            public void onPayClick(final int position) {
                // A course goes straight to the buy dialog; a class first shows a BaomingFragment,
                // and only choice 1 goes on to the sign-up request.
                if (list.get(position).getBusType() == 1) {
                    initBuyDialog(list.get(position).getBusUUID());
                } else if (list.get(position).getBusType() == 2) {
                    final BaomingFragment fragment = new BaomingFragment();
                    fragment.setOnItemClickLitener(new BaomingFragment.OnItemClickLitener() {
                        @Override
                        public void onItemClick(int num) {
                            if (num == 1) {
                                fragment.dismiss();
                                try {
                                    // The sign-up body holds the item's busUUID, the stored user's
                                    // uuid and clientType "APP", and it is posted as JSON.
                                    JSONObject requestData = new JSONObject();
                                    requestData.put("busUUID", list.get(position).getBusUUID());
                                    requestData.put("userUUID", DBService.getUser(getActivity()).getUuid());
                                    requestData.put("clientType", "APP");
                                    System.out.println("requestData.toString()------------------>" +
                                            requestData.toString());
                                    RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                                            requestData.toString());
                                    HttpInterface.getInstance().classSignup(body, new Action1<JsonObject>() {
                                        @Override
                                        public void call(JsonObject jsonObject) {
                                            System.out.println("classSignup-------------->" + jsonObject);
                                            Gson gson = new Gson();
                                            UnifiedOrderBean payData = gson.fromJson(jsonObject,
                                                    UnifiedOrderBean.class);
                                            // Code 0 means the sign-up returned payment data,
                                            // which payForClass offers to pay; 20001 shows the
                                            // server message, 10001 opens
                                            // LargeMoneyDialogFragment, and any other code or a
                                            // failed request shows a generic failure toast.
                                            if (payData.getResult_code() == 0) {
                                                payForClass(payData);
                                            } else if (payData.getResult_code() == 20001) {
                                                ToastUtil.show(payData.getResult_msg());
                                            } else if (payData.getResult_code() == 10001) {
                                                LargeMoneyDialogFragment fragment = new LargeMoneyDialogFragment();
                                                fragment.show(getActivity().getFragmentManager(), "fragment");
                                            } else {
                                                ToastUtil.show("报名失败了~");
                                            }
                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            ToastUtil.show("报名失败了~");
                                        }
                                    });
                                } catch (Exception e) {
                                    ToastUtil.show("报名失败了~");
                                    e.printStackTrace();
                                }
                            } else {
                                fragment.dismiss();
                            }
                        }
                    });
                    fragment.show(getActivity().getFragmentManager(), "fragment");
                }
            }

            @Override
            public void onCancelClick(final int position) {
                // Cancel asks for confirmation first. On confirm the order is deleted by its
                // orderUUID, and on result code 0 the list reloads from page 1; a failed request
                // is only logged.
                final NormalAlertDialog dialog = new NormalAlertDialog.Builder(mContext).build();
                dialog.showNormalAlertDialog(mContext, "是否取消该订单？");
                dialog.setOnButtonClickLitener(new NormalAlertDialog.OnButtonClickLitener() {
                    @Override
                    public void onRightButtonClick() {
                        HttpInterface.getInstance().orderDelete(list.get(position).getOrderUUID(), new Action1<JsonObject>() {
                            @Override
                            public void call(JsonObject jsonObject) {
                                System.out.println("orderDelete==========" + jsonObject);
                                Gson gson = new Gson();
                                ResultBean bean = gson.fromJson(jsonObject, ResultBean.class);
                                if (bean.getResult_code() == 0) {
                                    page = 1;
                                    initData();
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                System.out.println("throwable===========" + throwable);
                            }
                        });
                    }

                    @Override
                    public void onLeftButtonClick() {

                    }
                });
            }
        });
    }

    /**
     * Asks whether to pay for the class and passes payData on to payWeixin only when the right
     * button is chosen.
     */
    private void payForClass(final UnifiedOrderBean payData) {
        final NormalAlertDialog dialog = new NormalAlertDialog.Builder(getActivity()).build();
        dialog.showNormalAlertDialog(getActivity(), "报名该班级需要付费，是否支付？");
        dialog.setOnButtonClickLitener(new NormalAlertDialog.OnButtonClickLitener() {
            @Override
            public void onRightButtonClick() {
                payWeixin(payData);
            }

            @Override
            public void onLeftButtonClick() {

            }
        });
    }

    /**
     * Builds req with the same steps as the course flow, but from the sign-up response instead of
     * a new order request.
     */
    private void payWeixin(UnifiedOrderBean payData) {
        // Without WeChat installed, a toast is shown and an ACTION_VIEW intent opens a web page,
        // and no payment is attempted.
        if (!api.isWXAppInstalled()) {
            ToastUtil.show("未安装微信,不能完成支付，请安装微信重试");
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse("https://weixin.qq.com/");
            intent.setData(content_url);
            startActivity(intent);
            return;
        }
        // The new loading dialog replaces whatever the dialog field held; sendPayReq or the 20001
        // branch dismisses it.
        dialog = new LoadingDialog(getActivity(), "正在获取支付订单");
        dialog.show();
        // payForClass is only reached after a result code of 0, so this is the branch taken from
        // the sign-up flow.
        if (payData.getResult_code() == 0) {
            req.appId = payData.getData().getAppid();
            req.partnerId = payData.getData().getPartnerid();
            req.prepayId = payData.getData().getPrepayid();
            req.packageValue = payData.getData().getPackageX();
            req.nonceStr = payData.getData().getNonceStr();
            req.timeStamp = payData.getData().getTimestamp();
            List<NameValuePair> signParams = new LinkedList<NameValuePair>();
            signParams.add(new BasicNameValuePair("appid", req.appId));
            signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
            signParams.add(new BasicNameValuePair("package", req.packageValue));
            signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
            signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
            signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
            req.sign = payData.getData().getSign();
            sendPayReq();
        } else if (payData.getResult_code() == 20001) {
            ToastUtil.show(payData.getResult_msg());
            if (dialog != null) dialog.dismiss();
        }

    }
}
