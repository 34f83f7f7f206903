/*
 * Shows a three-level category picker in three vertical lists, each adapter fed from list1, list2
 * or list3. initData loads level 1 from the server and chains a second request for the first
 * entry's level 2, while a level-1 tap reloads level 2 through initData2 and a level-2 tap fills
 * level 3 locally through initData3. The chosen ids and labels are kept in fields shared by the
 * click listeners and the response callbacks. A level-3 tap packs them into a ClassifyBean, opens
 * CourseSelectResultActivity with it and closes this screen.
 */
package com.lannemex.myapplication.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.adapter.SelectList1Adapter;
import com.lannemex.myapplication.adapter.SelectList2Adapter;
import com.lannemex.myapplication.adapter.SelectList3Adapter;
import com.lannemex.myapplication.bean.ChildBean;
import com.lannemex.myapplication.bean.ClassifyBean;
import com.lannemex.myapplication.http.HttpInterface;
import com.lannemex.myapplication.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 选择分类
 */
public class SelectListActivity extends BaseActivity {

    /**
     * Set to this in initNativeView and used for the adapters, layout managers and toasts.
     */
    private Context mContext;

    @Bind(R.id.recyclerView1)
    RecyclerView mRecyclerView1;
    @Bind(R.id.recyclerView2)
    RecyclerView mRecyclerView2;
    @Bind(R.id.recyclerView3)
    RecyclerView mRecyclerView3;

    private SelectList1Adapter adapter1;
    private SelectList2Adapter adapter2;
    private SelectList3Adapter adapter3;
    /**
     * Reassigned once per list in initView; each RecyclerView keeps the manager it was given, so
     * afterwards this field refers only to the third one.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * The adapters are built with these list objects, and the code only clears and refills them in
     * place before calling notifyDataSetChanged, so the same objects stay in use for the whole
     * screen.
     */
    private List<ChildBean.OptionsBean> list1 = new ArrayList<>();
    private List<ChildBean.OptionsBean> list2 = new ArrayList<>();
    private List<ChildBean.OptionsBean.ChildrenBean> list3 = new ArrayList<>();

    /**
     * oneClassify is set by the first load or by a level-1 tap. twoClassify is set only by a
     * level-2 tap and cleared by a level-1 tap, and the click guards below depend on that.
     */
    private String oneClassify; //一级分类id
    private String oneClassifyName;//一级分类名字
    private String twoClassify;//二级分类id
    private String twoClassifyName;//二级分类名字
    /**
     * Level-3 id and label, set only by a level-3 tap just before they are sent on in the bean.
     */
    private String level; //级别
    private String levelName; //级别名字

    @Override
    protected View getContentViewId() {
        return LayoutInflater.from(this).inflate(R.layout.activity_select_list, null);
    }

    @Override
    protected void initNativeView() {
        ButterKnife.bind(this);
        mContext = this;
        setBaseTitleColor(R.color.c33);
        // Runs after ButterKnife.bind so the RecyclerViews exist, and before notifyChangeView so
        // adapter1 to adapter3 exist when the response callbacks notify them.
        initView();
        notifyChangeView();
    }

    @Override
    protected void notifyChangeView() {
        // Re-running this reloads all three levels and resets oneClassify to the first level-1
        // entry, but leaves twoClassify and the adapters' selected positions as they were.
        initData();
    }

    /**
     * Loads level 1 for code "KCFL" and preselects its first entry. It then loads that entry's
     * level 2 and fills level 3 from the first level-2 entry's children. An empty options list
     * leaves the lists below it empty.
     */
    private void initData() {
        HttpInterface.getInstance().getWholeCode("KCFL", new Action1<JsonObject>() {
            @Override
            public void call(JsonObject jsonObject) {
                ChildBean childBean = new Gson().fromJson(jsonObject, ChildBean.class);
                list1.clear();
                list1.addAll(childBean.getOptions());
                adapter1.notifyDataSetChanged();
                // On an empty level 1 nothing below is loaded, and on a first load oneClassify
                // stays null, so level-2 taps are ignored.
                if (list1.size() == 0) {
                    return;
                }

                // The preselection is kept in state only; adapter1's selected position is not set
                // here.
                oneClassify = list1.get(0).getValue();
                oneClassifyName = list1.get(0).getLabel();
                //获取二三级分类
                HttpInterface.getInstance().getWholeCode(list1.get(0).getValue(), new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject jsonObject) {
                        System.out.println("jsonObject===========" + jsonObject);
                        ChildBean childBean = new Gson().fromJson(jsonObject, ChildBean.class);
                        list2.clear();
                        list2.addAll(childBean.getOptions());
                        adapter2.notifyDataSetChanged();
                        // Level 3 is cleared before the size check so an empty level 2 also
                        // empties level 3.
                        list3.clear();
                        if (list2.size() != 0) {
                            list3.addAll(list2.get(0).getChildren());
                        }
                        adapter3.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On this failure list2 and list3 keep whatever they held before.
                        ToastUtil.makeToast(mContext, "获取课程分类失败");
                    }
                });
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ToastUtil.makeToast(mContext, "获取课程分类失败");
            }
        });

    }

    private void initView() {
        //一级分类
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView1.setLayoutManager(linearLayoutManager);
        adapter1 = new SelectList1Adapter(mContext, list1);
        mRecyclerView1.setAdapter(adapter1);
        adapter1.setOnItemClickLitener(new SelectList1Adapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                adapter1.setSelectedPosition(position);
                oneClassify = list1.get(position).getValue();
                oneClassifyName = list1.get(position).getLabel();
                // Clearing twoClassify and adapter2's selection makes level-3 taps do nothing
                // until a new level-2 entry is tapped; level 2 itself changes only when
                // initData2's response arrives.
                twoClassify = null;
                adapter2.setSelectedPosition(-1);
                initData2(position);
                adapter1.notifyDataSetChanged();
            }
        });
        //二级分类
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView2.setLayoutManager(linearLayoutManager);
        adapter2 = new SelectList2Adapter(mContext, list2);
        mRecyclerView2.setAdapter(adapter2);
        adapter2.setOnItemClickLitener(new SelectList2Adapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // A level-2 tap counts only once a level-1 id is known, from initData or from a
                // level-1 tap.
                if ("".equals(oneClassify) || oneClassify == null) {
                    return;
                }
                // position indexes list2 as it stands at tap time, which is the same list adapter2
                // displays.
                twoClassify = list2.get(position).getValue();
                twoClassifyName = list2.get(position).getLabel();
                adapter2.setSelectedPosition(position);
                initData3(position);
                adapter2.notifyDataSetChanged();
            }
        });
        //三级分类
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView3.setLayoutManager(linearLayoutManager);
        adapter3 = new SelectList3Adapter(mContext, list3);
        mRecyclerView3.setAdapter(adapter3);
        adapter3.setOnItemClickLitener(new SelectList3Adapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                //点击最后一级分类跳转到课程选择界面，把一级二级分类传递过去
                if ("".equals(twoClassify) || twoClassify == null) {
                    return;
                }
                // Reached only after a level-2 tap since the last level-1 tap or level-2 reload,
                // so the bean pairs the current level-1 and level-2 ids.
                level = list3.get(position).getValue();
                levelName = list3.get(position).getLabel();
                adapter3.setSelectedPosition(position);
                adapter3.notifyDataSetChanged();
                // All six values travel as one extra under the key "bean", and finish() closes
                // this picker so going back does not return to it.
                Intent intent = new Intent(mContext, CourseSelectResultActivity.class);
                ClassifyBean bean = new ClassifyBean();
                bean.setOneClassify(oneClassify);
                bean.setOneClassifyName(oneClassifyName);
                bean.setTwoClassify(twoClassify);
                bean.setTwoClassifyName(twoClassifyName);
                bean.setLevel(level);
                bean.setLevelName(levelName);
                intent.putExtra("bean", bean);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Fills level 3 synchronously from the tapped level-2 entry's already loaded children, with no
     * request; for example, tapping position 2 shows list2.get(2).getChildren().
     */
    private void initData3(int i) {
        list3.clear();
        list3.addAll(list2.get(i).getChildren());
        adapter3.notifyDataSetChanged();
    }

    /**
     * Replaces level 2 with the tapped level-1 entry's options, drops a level-2 pick made while
     * the request ran, and resets level 3 to the children of the first level-2 entry. A failed
     * request empties both, so that no entry of the level-1 entry before can be picked.
     */
    private void initData2(int i) {
        HttpInterface.getInstance().getWholeCode(list1.get(i).getValue(), new Action1<JsonObject>() {
            @Override
            public void call(JsonObject jsonObject) {
                System.out.println("jsonObject===========" + jsonObject);
                ChildBean childBean = new Gson().fromJson(jsonObject, ChildBean.class);
                twoClassify = null;
                adapter2.setSelectedPosition(-1);
                list2.clear();
                list2.addAll(childBean.getOptions());
                adapter2.notifyDataSetChanged();
                list3.clear();
                if (list2.size() != 0) {
                    list3.addAll(list2.get(0).getChildren());
                }
                adapter3.notifyDataSetChanged();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                list2.clear();
                adapter2.notifyDataSetChanged();
                list3.clear();
                adapter3.notifyDataSetChanged();
                ToastUtil.makeToast(mContext, "获取课程分类失败");
            }
        });
    }

    @Override
    protected CharSequence getTopTitle() {
        return "职业资格分类";
    }

}
