/*
 * Lists the recommended courses carried by a ClassInfoBean.DataBean passed under the "bean"
 * argument; nothing is fetched from the network. onCreateView binds the views, reads the bean and
 * builds the adapter over list in initView. It then fills list from getRecommendCourse in initData
 * and shows either the empty or the list container. Tapping a row opens CourseDetailActivity for
 * that course.
 */
package com.lannemex.myapplication.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.activity.CourseDetailActivity;
import com.lannemex.myapplication.adapter.RecommendedCoursesFragmentAdapter;
import com.lannemex.myapplication.bean.ClassInfoBean;

import java.util.ArrayList;
import java.util.List;

public class RecommendedCoursesFragment extends Fragment {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.empty)
    RelativeLayout mEmpty;
    @Bind(R.id.show)
    FrameLayout mShow;
    private Context mContext;
    private Handler handler = new Handler();

    private int size = 10;
    private int page = 1;
    private List<ClassInfoBean.DataBean.RecommendCourseBean> list = new ArrayList<>();
    private RecommendedCoursesFragmentAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private ClassInfoBean.DataBean entity = null;
    private int index;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tuijian_layout, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        Bundle bundle = getArguments();
        // Arguments must be present and hold a ClassInfoBean.DataBean under "bean", or the cast
        // fails. initData then needs a non-null entity and course list, since addAll throws
        // NullPointerException on null.
        entity = (ClassInfoBean.DataBean) bundle.getSerializable("bean");
        initView();
        initData();
        return view;
    }

    private void initData() {
        // Clearing first lets a repeat call replace the contents; list is the adapter's backing
        // list, so it is mutated rather than reassigned.
        list.clear();
        list.addAll(entity.getRecommendCourse());

        if (list.size() == 0) {
            mEmpty.setVisibility(View.VISIBLE);
            mShow.setVisibility(View.GONE);
        } else {
            mShow.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RecommendedCoursesFragmentAdapter(mContext, list);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickLitener(new RecommendedCoursesFragmentAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes list, and that course's getCurUUID value goes into the
                // "curUUID" extra.
                Intent intent = new Intent(mContext, CourseDetailActivity.class);
                intent.putExtra("curUUID", list.get(position).getCurUUID());
                startActivity(intent);
            }
        });


    }
}
