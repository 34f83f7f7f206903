/*
 * Shows a paged list of collected courses with pull-to-refresh and load-more. onCreateView binds
 * views, registers on EventBus, and then calls initRefresh, initView and initData. initData
 * fetches page number page with size items and merges the result into list. A refresh, a
 * collect-success event and a successful uncollect all reset page to 1 and refetch, while
 * load-more advances page. list is shared with the adapter, so it is changed in place and the
 * adapter is notified rather than handed a new list.
 */
package com.lannemex.myapplication.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.lannemex.myapplication.activity.CourseDetailActivity;
import com.lannemex.myapplication.adapter.LearnListCollectAdapter;
import com.lannemex.myapplication.bdrefresh.BdSmartRefreshLayout;
import com.lannemex.myapplication.bean.CollectCurriculasBean;
import com.lannemex.myapplication.bean.MessageEvent;
import com.lannemex.myapplication.bean.ResultBean;
import com.lannemex.myapplication.http.HttpInterface;
import com.lannemex.myapplication.ptr.RecyclerAdapterWithHF;
import com.lannemex.myapplication.util.ToastUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class LearnCollectFragment extends Fragment {


	@Bind(R.id.recyclerView)
	RecyclerView mRecyclerView;
	@Bind(R.id.refreshLayout)
	BdSmartRefreshLayout mRefreshLayout;
	@Bind(R.id.empty)
	RelativeLayout mEmpty;
	@Bind(R.id.show)
	FrameLayout mShow;

	private Context mContext;
	private LinearLayoutManager linearLayoutManager;
	/**
	 * Created with the looper of the thread that constructs the fragment; it delays each refresh
	 * and load-more by 500 ms.
	 */
	private Handler handler = new Handler();
	private LearnListCollectAdapter adapter;
	private RecyclerAdapterWithHF mAdapter;
	/**
	 * The same instance is handed to LearnListCollectAdapter, so it must only be changed in place
	 * with clear and addAll, never reassigned.
	 */
	private List<CollectCurriculasBean.CollectsBean> list = new ArrayList<>();
	private int size = 10;//每页传输的条数
	private int page = 1;//当先页码
	private int index;


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_one, container, false);
		ButterKnife.bind(this, view);
		//接收刷新收藏列表的消息
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		mContext = getActivity();
		// initRefresh and initView must run before initData, because its response handler uses the
		// refresh layout and the adapter.
		initRefresh();
		initView();
		initData();
		return view;
	}

	/**
	 * 刷新加载
	 */
	private void initRefresh() {
		mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));//下拉刷新 使用经典样式
		mRefreshLayout.setEnableLoadMore(true);
		mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshlayout) {
				// page is reset to 1 inside the delayed task, so initData's response clears the
				// list before adding the first page.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						page = 1;
						initData();
					}
				}, 500);
			}
		});
		mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Example: after pages 1 and 2 of 10 items each, page becomes 3 and the
						// response is appended, giving up to 30 entries.
						page = page + 1;
						initData();
					}
				}, 500);

			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the register in onCreateView so events stop reaching a fragment whose views
		// are gone.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Subscribe
	public void onEventMainThread(MessageEvent event) {
		if (MessageEvent.CODE_COLLECT_SUCCESS == event.getCode()) {
			page = 1;
			initData();
		}
	}

	/**
	 * The success handler has three outcomes. It shows the empty view when there is nothing to
	 * show, replaces the list on page 1 or appends to it on later pages, and decides whether more
	 * pages remain.
	 */
	private void initData() {
		HttpInterface.getInstance().getCollectCurriculas(page, size, new Action1<JsonObject>() {
			@Override
			public void call(JsonObject jsonObject) {
				System.out.println("getCollectCurriculas==============" + jsonObject);
				Gson gson = new Gson();
				CollectCurriculasBean bean = gson.fromJson(jsonObject, CollectCurriculasBean.class);
				// No data came back and nothing is listed yet, so it shows the empty view and ends
				// both refresh and load-more, with no further loads offered.
				if ((bean == null || bean.getCollects() == null) && list.size() == 0) {
					mShow.setVisibility(View.GONE);
					mEmpty.setVisibility(View.VISIBLE);
					mRefreshLayout.finishRefresh();//传入false表示刷新失败
					mRefreshLayout.finishLoadMoreWithNoMoreData();//结束加载
					return;
				}
				// Only page 1 replaces the contents; later pages append to what is already shown.
				if (page == 1) {
					list.clear();
				}
				if (bean != null && bean.getCollects() != null) {
					list.addAll(bean.getCollects());
				}
				// Reached when a page-1 response has no items, for example after the last
				// collected course was removed, which empties the list cleared above.
				if (list.size() == 0) {
					mShow.setVisibility(View.GONE);
					mEmpty.setVisibility(View.VISIBLE);
					mRefreshLayout.finishRefresh();//传入false表示刷新失败
					mRefreshLayout.finishLoadMoreWithNoMoreData();//结束加载
					return;
				}
				mEmpty.setVisibility(View.GONE);
				mShow.setVisibility(View.VISIBLE);
				adapter.notifyDataSetChanged();
				mRefreshLayout.finishRefresh();//传入false表示刷新失败
				// A short page marks the end: with size 10, a page of 7 items ends loading with no
				// more data, while a page of 10 leaves load-more enabled.
				if (bean == null || bean.getCollects() == null || bean.getCollects().size() < size) {
					mRefreshLayout.finishLoadMoreWithNoMoreData();//结束加载
				} else {
					mRefreshLayout.finishLoadMore(true);//结束加载
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				// Ends whichever action is pending, with false marking it failed; the list and its
				// visibility are left as they were.
				mRefreshLayout.finishRefresh(false);//传入false表示刷新失败
				mRefreshLayout.finishLoadMore(false);
				// The failed page is asked for again by the next load-more.
				if (page > 1) page = page - 1;
			}
		});

	}

	private void initView() {
		//设置显示方式  LinearLayoutManager 设置布局属性
		linearLayoutManager = new LinearLayoutManager(mContext);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(linearLayoutManager);

		//创建Adapter
		adapter = new LearnListCollectAdapter(mContext, list);

		mAdapter = new RecyclerAdapterWithHF(adapter);
		//绑定Adapter
		mRecyclerView.setAdapter(mAdapter);
		adapter.setOnItemTouchListener(new LearnListCollectAdapter.ItemTouchListener() {

			@Override
			public void onItemClick(View view, int position) {
				Intent intent = new Intent(mContext, CourseDetailActivity.class);
				// position indexes list directly, and the course's curUUID is passed to
				// CourseDetailActivity as "curUUID".
				intent.putExtra("curUUID", list.get(position).getCurUUID());
				startActivity(intent);
			}

			//取消收藏
			@Override
			public void onRightMenuClick(int position) {
				// Posts a JSON body with the item's curUUID and flag 2. On result_code 0 the list
				// reloads from page 1; any other code toasts result_msg, and a network failure is
				// only printed.
				try {
					//提交课程参数
					JSONObject requestData = new JSONObject();
					requestData.put("curUUID", list.get(position).getCurUUID());
					requestData.put("flag", 2);
					System.out.println("requestData.toString()==============" + requestData.toString());
					RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
					HttpInterface.getInstance().operatorCurricula(body, new Action1<JsonObject>() {
						@Override
						public void call(JsonObject jsonObject) {
							Gson gson = new Gson();
							ResultBean bean = gson.fromJson(jsonObject, ResultBean.class);
							if (bean.getResult_code() == 0) {
								page = 1;
								initData();
							} else {
								ToastUtil.makeToast(mContext, bean.getResult_msg());
							}
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {
							System.out.println("throwable===========" + throwable);
						}
					});
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

}
