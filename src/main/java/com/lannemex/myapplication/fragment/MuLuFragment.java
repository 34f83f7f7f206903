/*
 * Shows a course's catalogs and their periods in an expandable list and routes taps on them. The
 * course object arrives in the fragment arguments, and its catalogs are copied into a list that
 * the adapter shares. A tap on a child row goes to an optional external listener. A test tap first
 * checks whether the course is paid and unbought, then asks the server for random questions and
 * opens the exam web page if any exist. getIsComplete walks the same list to report whether every
 * period is finished.
 */
package com.lannemex.myapplication.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.activity.WebViewActivity;
import com.lannemex.myapplication.adapter.ExpandListViewAdapter;
import com.lannemex.myapplication.bean.CouseDetailBean;
import com.lannemex.myapplication.bean.RandomQuestionEntity;
import com.lannemex.myapplication.callback.CallBack;
import com.lannemex.myapplication.constants.Constant;
import com.lannemex.myapplication.database.DBService;
import com.lannemex.myapplication.http.HttpInterface;
import com.lannemex.myapplication.util.SecureSharedPreferences;
import com.lannemex.myapplication.util.ToastUtil;
import com.lannemex.myapplication.view.ExpandableListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MuLuFragment extends Fragment implements ExpandableListView.OnGroupExpandListener {

    @Bind(R.id.empty)
    RelativeLayout mEmpty;
    @Bind(R.id.expandableListView)
    ExpandableListViewForScrollView mExpandableListView;

    private Context mContext;
    private int size = 10;
    private int page = 1;
    private int index;
    private ExpandListViewAdapter adapter;
    private OnItemClickCallBackLitener mOnItemClickCallBackLitener;
    private CallBack callBack;
    private List<CouseDetailBean.CurrInfoBean.CurrCatalogsBean> list = new ArrayList<>();
    private CouseDetailBean.CurrInfoBean entity = null;
    /**
     * Holds the last result computed by getIsComplete; it is not recomputed on its own.
     */
    public boolean isComplete = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must implement CallBack, or this cast throws ClassCastException.
        callBack = (CallBack) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mulu_layout, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        // The arguments must carry the course under "bean"; it is read before initView and
        // initData, which both depend on it.
        entity = (CouseDetailBean.CurrInfoBean) getArguments().getSerializable("bean");
        // initView must run first because it creates the adapter that initData notifies.
        initView();
        initData();
        return view;
    }

    /**
     * 用传入课程的目录填充列表，并展开所有分组
     */
    private void initData() {
        // The adapter holds this same list instance, so clearing and refilling it here, then
        // calling notifyDataSetChanged, is how the rows are updated.
        list.clear();
        list.addAll(entity.getCurrCatalogs());
        if (list.size() == 0) {
            mEmpty.setVisibility(View.VISIBLE);
            mExpandableListView.setVisibility(View.GONE);
        } else {
            mExpandableListView.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            int groupCount = adapter.getGroupCount();
            // Every group is expanded so all periods show without tapping a catalog header.
            for (int i = 0; i < groupCount; i++) {
                mExpandableListView.expandGroup(i);
            }
        }
    }

    /**
     * 获取当前课程是否学完
     * true:学完了
     * false：没有学完
     */
    public boolean getIsComplete() {
        // Scans catalog by catalog and returns false at the first catalog with no periods or the
        // first period whose complete flag is 0. Only a full pass gives true. For example, two
        // catalogs with periods flagged {1,1} and {1,0} stop at the second catalog's last period
        // with false. An empty list is false.
        try {
            if (list.size() == 0) {
                isComplete = false;
            } else if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getPeriods().size() == 0) {
                        isComplete = false;
                        System.out.println("---------有个目录下没有课时--------跳出循环---");
                        return isComplete;
                    } else {
                        for (int j = 0; j < list.get(i).getPeriods().size(); j++) {
                            if (list.get(i).getPeriods().get(j).getIsComplete() == 0) {
                                isComplete = false;
                                System.out.println("---------发现有个课时没有完成--------跳出循环---");
                                return isComplete;
                            }
                        }
                    }
                }
                System.out.println("-----------所有课时已学完-------");
                isComplete = true;
            }
        } catch (Exception e) {
            // On any exception the method returns whatever isComplete held before the failure.
            e.printStackTrace();
        }
        return isComplete;
    }

    private void initView() {
        adapter = new ExpandListViewAdapter(mContext, list);
        mExpandableListView.setAdapter(adapter);
        mExpandableListView.setOnGroupExpandListener(this);
        adapter.setOnTestClickLitener(new ExpandListViewAdapter.OnTestClickLitener() {
            @Override
            public void onTestClick(View view, int groupPosition, int childPosition) {
                // A course is locked only if its price parses to nonzero and it is not bought. A
                // price of "0" always passes, while "9.9" with isBuy 0 shows the toast and stops.
                // A price string that does not parse throws NumberFormatException.
                if (Double.parseDouble(entity.getPrice()) != 0 && entity.getIsBuy() == 0) {
                    ToastUtil.show("购买后才能学习哦");
                    return;
                }
                // Here groupPosition picks the catalog and childPosition picks the period within it.
                String uuid = list.get(groupPosition).getPeriods().get(childPosition).getUUID();
                String name = list.get(groupPosition).getPeriods().get(childPosition).getName();
                HttpInterface.getInstance().getRandomQuestion(uuid,
                        new Action1<JsonObject>() {
                            @Override
                            public void call(JsonObject jsonObject) {
                                // The reply can arrive after the fragment is detached; returning
                                // early keeps mContext and startActivity from being used then.
                                if (!isAdded()) {
                                    return;
                                }
                                Gson gson = new Gson();
                                RandomQuestionEntity questionEntity = gson.fromJson(jsonObject, RandomQuestionEntity.class);
                                System.out.println("jsonObject--------->" + jsonObject);
                                // The page opens only when there is at least one question and the
                                // first question has at least one item. Otherwise the user sees
                                // the same message as on a request failure.
                                if (questionEntity.getQuestions().size() == 0 || questionEntity.getQuestions().get(0).getQuesItme().size() == 0) {
                                    ToastUtil.makeToast(mContext, "还没有练习题哟");
                                } else {
                                    Intent intent = new Intent(mContext, WebViewActivity.class);
                                    intent.putExtra("title", "华智练场");
                                    // The exam page receives the period UUID and name, the phone
                                    // of the stored user, and the saved access token as query
                                    // parameters.
                                    intent.putExtra("url", Constant.EXAM_URL + "Exam/#/test?periodUUID=" + uuid + "&courseName=" + name + "&phone=" + DBService.getUser(mContext).getPhone() + "&token=" + SecureSharedPreferences.getString("accessToken"));
                                    startActivity(intent);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Any request or parse failure is shown as "no practice
                                // questions".
                                ToastUtil.makeToast(mContext, "还没有练习题哟");
                            }
                        });
            }
        });
        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // A screen that sets no listener ignores the click. Returning true marks the
                // click as handled.
                if (mOnItemClickCallBackLitener != null)
                    mOnItemClickCallBackLitener.onItemClickCallBack(list.get(groupPosition).getPeriods().get(childPosition), groupPosition, childPosition);
                return true;
            }
        });
    }

    public void setOnItemClickCallBackLitener(OnItemClickCallBackLitener mOnItemClickCallBackLitener) {
        this.mOnItemClickCallBackLitener = mOnItemClickCallBackLitener;
    }

    public interface OnItemClickCallBackLitener {
        void onItemClickCallBack(CouseDetailBean.CurrInfoBean.CurrCatalogsBean.PeriodsBean entity, int groupPosition, int childPosition);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the generated binder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onGroupExpand(int groupPosition) {

    }
}
