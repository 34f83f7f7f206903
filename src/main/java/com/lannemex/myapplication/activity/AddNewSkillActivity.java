/*
 * Records a skill certificate with three cascading category levels, a name, a certificate number
 * and up to six photos. Level one and level two options come from HttpInterface.getWholeCode, and
 * level three comes from the children of the chosen level-two option. Photos come back from
 * ImagePicker screens into onActivityResult, which updates selImageList and calls dealPic to
 * rebuild bytes on a worker thread. Save validates the fields and disables the button, then
 * dealMethod waits on isloadPicSuccess, uploads each byte array through uploadFile, and calls
 * saveCertificate once every upload succeeds. saveCertificate posts the JSON record, broadcasts a
 * MessageEvent and closes the screen when result_code is 0.
 */
package com.lannemex.myapplication.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.SinglePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.adapter.ImagePickerAdapter;
import com.lannemex.myapplication.bean.ChildBean;
import com.lannemex.myapplication.bean.FileUploadEntity;
import com.lannemex.myapplication.bean.MessageEvent;
import com.lannemex.myapplication.bean.ResultBean;
import com.lannemex.myapplication.http.HttpInterface;
import com.lannemex.myapplication.util.FileUpLoadUtil;
import com.lannemex.myapplication.util.ToastUtil;
import com.lannemex.myapplication.util.Util;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

//新增职业技能资质/证书录入
public class AddNewSkillActivity extends BaseActivity {
    /**
     * ButterKnife.bind in initNativeView fills these view fields. They are null until then.
     */
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.lay1)
    RelativeLayout mLay1;
    @Bind(R.id.lay2)
    RelativeLayout mLay2;
    @Bind(R.id.lay3)
    RelativeLayout mLay3;
    @Bind(R.id.tv_1)
    TextView mTv1;
    @Bind(R.id.tv_2)
    TextView mTv2;
    @Bind(R.id.tv_3)
    TextView mTv3;
    @Bind(R.id.et_mingcheng)
    EditText mEtMingcheng;
    @Bind(R.id.et_bianhao)
    EditText mEtBianhao;
    @Bind(R.id.tv_baocun)
    TextView mTvBaocun;
    private ImagePickerAdapter adapter;
    private Context mContext;
    /**
     * Passed to SinglePicker as the owning activity; set in initNativeView.
     */
    private AddNewSkillActivity mActivity = null;
    /**
     * The picker limit is this minus the photos already chosen: with 2 selected, ImagePicker
     * allows 4 more.
     */
    private int maxImgCount = 6;               //允许选择图片最大数
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片


    /**
     * Replaced on each initpick1 response. The picked index maps back to an entry here to get
     * code1.
     */
    private List<ChildBean.OptionsBean> list1 = new ArrayList<>();//一级
    /**
     * Replaced on each initpick2 response. initpick3 reads the children of the entry at position2.
     */
    private List<ChildBean.OptionsBean> list2 = new ArrayList<>();//二级
    private List<ChildBean.OptionsBean.ChildrenBean> list3 = new ArrayList<>();//三级
    /**
     * Set by the level-one picker. Sent as oneClassify, and also the key initpick2 uses to fetch
     * level two.
     */
    private String code1 = "";
    private String code2 = "";
    /**
     * Index in list2 of the last level-two pick. It is meaningful only for the list2 contents it
     * was picked from.
     */
    private int position2 = 0;
    private String code3 = "";
    /**
     * Image data built by dealPic, in the same order as selImageList, so dealMethod pairs bytes[j]
     * with selImageList[j] for the file name.
     */
    private ArrayList<byte[]> bytes = new ArrayList<>();
    /**
     * Set false by dealPic when the selection changes and true only after it has refilled bytes.
     * dealMethod polls this before uploading.
     */
    private boolean isloadPicSuccess = false;


    /**
     * Sent as the config part of every upload. uploadFile turns an empty value into "" before
     * building the body.
     */
    private String mFileConfig = "";
    /**
     * Counts successful upload responses for the current save. dealMethod resets it before
     * dispatching.
     */
    private int uploadCount = 0;
    /**
     * Holds each uploaded attachment id followed by a comma. saveCertificate drops the final
     * comma, so "a,b," is sent as "a,b".
     */
    private StringBuffer attachIdBuffer = new StringBuffer();

    @Override
    protected View getContentViewId() {
        // The layout is inflated with a null root, and the base class receives the resulting view.
        return LayoutInflater.from(this).inflate(R.layout.activity_add_new_skill, null);
    }

    @Override
    protected void initNativeView() {
        // Must run before initView, which uses mRecyclerView and mTv3, and before any click can
        // reach onViewClicked.
        ButterKnife.bind(this);
        //隐藏分割线
        hideDividerLine();
        //设置基本的标题栏字体颜色
        setBaseTitleColor(R.color.c33);
        //初始化黑色的状态栏
        Util.initBlackStatusBar(getWindow(), this);
        mContext = this;
        mActivity = this;
        initView();
        notifyChangeView();
    }

    private void initView() {
        // The same list instance is handed to the adapter and later mutated in place by the result
        // and delete handlers.
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position -1 starts a new selection. Any other position opens the preview screen
                // on that image with request code 101.
                if (position != -1) {
                    Intent intent = new Intent(mContext, ImagePreviewDelActivity.class);
                    intent.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
                    intent.putExtra("selected_image_position", position);
                    startActivityForResult(intent, 101);
                } else {
                    // 7 is one more than maxImgCount. At that item count no picker is opened.
                    if (adapter.getItemCount() == 7) {
                        Toast.makeText(mContext, "最多上传6张图片", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // On Android 6.0 and later the picker opens only if checkPermission finds all
                    // three permissions already granted. Otherwise it only sends the permission
                    // request.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        checkPermission(206);
                    } else {
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                        startActivityForResult(intent, 100);
                    }
                }
            }

            @Override
            public void onItemDeleteClick(View view, int position) {
                // The bytes must be rebuilt after removal so that indexes in bytes keep matching
                // selImageList.
                selImageList.remove(position);
                adapter.setImages(selImageList);
                adapter.notifyDataSetChanged();
                dealPic();
            }

            @Override
            public void onItemPreViewClick(View view, int position) {
                Intent intent = new Intent(mContext, ImagePreviewDelActivity.class);
                intent.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
                intent.putExtra("selected_image_position", position);
                startActivityForResult(intent, 101);
            }
        });
        // Three thumbnails per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        mTv3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whenever a level-three label is set, the name field becomes "<level two> <level
                // three>", e.g. "A" and "B" give "A B". Clearing mTv3 to empty leaves the name
                // field untouched.
                if (s.length() > 0) {
                    mEtMingcheng.setText(mTv2.getText().toString() + " " + s.toString());
                }
            }
        });
    }

    /**
     * Handles only tag 206. Other tags, or SDK levels below M, do nothing.
     */
    private void checkPermission(int tag) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            switch (tag) {
                case 206:
                    // The picker opens only when CAMERA and both storage permissions are all
                    // granted. If any one is missing, all three are requested under request code
                    // 206.
                    if (!AndPermission.hasPermission(this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        AndPermission.with(this)
                                .requestCode(tag)
                                .permission(Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                .send();
                    } else {
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                        startActivityForResult(intent, 100);
                    }
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ImagePicker's result code tells which screen returned: RESULT_CODE_ITEMS for the grid
        // picker (request 100), RESULT_CODE_BACK for the preview screen (request 101).
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // New picks are appended, so the limit set before launching keeps the total at
                // maxImgCount or below.
                selImageList.addAll(images);
                adapter.setImages(selImageList);
                dealPic();
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == 101) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                // The preview screen returns the full remaining list, including deletions made
                // there, so the selection is replaced rather than appended.
                selImageList.clear();
                selImageList.addAll(images);
                adapter.setImages(selImageList);
                dealPic();
            }
        }
    }

    private void dealPic() {
        // Cleared at once so that a save started before the rebuild finishes waits in dealMethod
        // instead of using stale bytes.
        isloadPicSuccess = false;
        //延时后在子线程中处理图片数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A count of 1 matches the single worker thread below.
                CountDownLatch countDownLatch = new CountDownLatch(1);
                try {
                    new Thread() {
                        @Override
                        public void run() {
                            bytes.clear();
                            // FileUpLoadUtil.dealImage turns the current selection into byte
                            // arrays, one per image by the indexing used in dealMethod.
                            bytes.addAll(FileUpLoadUtil.dealImage(selImageList));
                            countDownLatch.countDown();// 当前线程调用此方法，则计数减一
                        }
                    }.start();
                    // The runnable waits here until the worker has refilled bytes. Only then is
                    // the flag set.
                    countDownLatch.await();// 阻塞当前线程，直到计数器的值为0
                    isloadPicSuccess = true;
                } catch (InterruptedException e) {
                    // If interrupted, the flag stays false and dealMethod keeps retrying every
                    // second.
                    e.printStackTrace();
                }
            }
        }, 1000);


    }

    @OnClick({R.id.lay1, R.id.lay2, R.id.lay3, R.id.tv_baocun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay1:
                //一级
                initpick1();
                break;
            case R.id.lay2:
                //二级
                if (mTv1.getText().toString().trim().length() == 0) {
                    ToastUtil.makeToast(mContext, "请选择职业技能类别");
                    return;
                }
                initpick2();
                break;
            case R.id.lay3:
                //三级
                if (mTv1.getText().toString().trim().length() == 0) {
                    ToastUtil.makeToast(mContext, "请选择职业技能类别");
                    return;
                }
                if (mTv2.getText().toString().trim().length() == 0) {
                    ToastUtil.makeToast(mContext, "请选择职业技能名称");
                    return;
                }
                initpick3();
                break;
            case R.id.tv_baocun:
                // Checks run in this order, each on trimmed text: level one, level two, level
                // three, name, number. The first empty one shows a toast and stops the save.
                if (mTv1.getText().toString().trim().length() == 0) {
                    ToastUtil.makeToast(mContext, "请选择职业技能类别");
                    return;
                }
                if (mTv2.getText().toString().trim().length() == 0) {
                    ToastUtil.makeToast(mContext, "请选择职业技能名称");
                    return;
                }
                if (mTv3.getText().toString().trim().length() == 0) {
                    ToastUtil.makeToast(mContext, "请选择职业资技能等级");
                    return;
                }
                if (mEtMingcheng.getText().toString().trim().length() == 0) {
                    ToastUtil.makeToast(mContext, "请输入职业（工种）及等级");
                    return;
                }
                if (mEtBianhao.getText().toString().trim().length() == 0) {
                    ToastUtil.makeToast(mContext, "请输入证书编号");
                    return;
                }
                // Blocks repeat saves while a save is running. It is made clickable again by the
                // save callbacks and by a failed or refused upload.
                mTvBaocun.setClickable(false);
                dealMethod();

                break;
        }
    }

    private void initpick3() {
        // Uses the cached list2 with no request. If level two was never loaded, or the chosen
        // entry has no children, no picker is shown.
        if (list2.size() == 0) return;
        list3.clear();
        // Reads list2 at position2, the index recorded by the last level-two pick.
        list3.addAll(list2.get(position2).getChildren());
        if (list3.size() == 0) return;
        SinglePicker<ChildBean.OptionsBean.ChildrenBean> picker = new SinglePicker<>(mActivity, list3);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(mContext, 10));
        picker.setCancelText("取消");
        picker.setSubmitText("确定");
        picker.setTopLineColor(getResources().getColor(R.color.c4078FF));
        picker.setPressedTextColor(getResources().getColor(R.color.c4078FF));
        picker.setLineColor(getResources().getColor(R.color.c4078FF));
        picker.setDividerColor(getResources().getColor(R.color.c4078FF));
        picker.setSubmitTextColor(getResources().getColor(R.color.c4078FF));
        picker.setCancelTextColor(getResources().getColor(R.color.c4078FF));
        picker.setLabelTextColor(getResources().getColor(R.color.c4078FF));
        picker.setTextColor(getResources().getColor(R.color.c4078FF));
        // The picker opens on the first option, not on the current selection.
        picker.setSelectedIndex(0);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<ChildBean.OptionsBean.ChildrenBean>() {
            @Override
            public void onItemPicked(int index, ChildBean.OptionsBean.ChildrenBean item) {
                // Setting this label fires the mTv3 watcher, which rewrites the name field.
                mTv3.setText(item.getLabel());
                code3 = list3.get(index).getValue();
            }
        });
        picker.show();
    }

    private void initpick2() {
        // Fetches level two for code1 each time the row is tapped. A failed request is ignored and
        // shows nothing.
        HttpInterface.getInstance().getWholeCode(code1, new Action1<JsonObject>() {
            @Override
            public void call(JsonObject jsonObject) {
                System.out.println("jsonObject===========" + jsonObject);
                ChildBean childBean = new Gson().fromJson(jsonObject, ChildBean.class);
                list2.clear();
                // Replacing list2 here also refreshes what initpick3 will read through position2.
                list2.addAll(childBean.getOptions());
                if (list2.size() == 0) return;
                SinglePicker<ChildBean.OptionsBean> picker = new SinglePicker<>(mActivity, list2);
                picker.setCanceledOnTouchOutside(true);
                picker.setUseWeight(true);
                picker.setTopPadding(ConvertUtils.toPx(mContext, 10));
                picker.setCancelText("取消");
                picker.setSubmitText("确定");
                picker.setTopLineColor(getResources().getColor(R.color.c4078FF));
                picker.setPressedTextColor(getResources().getColor(R.color.c4078FF));
                picker.setLineColor(getResources().getColor(R.color.c4078FF));
                picker.setDividerColor(getResources().getColor(R.color.c4078FF));
                picker.setSubmitTextColor(getResources().getColor(R.color.c4078FF));
                picker.setCancelTextColor(getResources().getColor(R.color.c4078FF));
                picker.setLabelTextColor(getResources().getColor(R.color.c4078FF));
                picker.setTextColor(getResources().getColor(R.color.c4078FF));
                picker.setSelectedIndex(0);
                picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<ChildBean.OptionsBean>() {
                    @Override
                    public void onItemPicked(int index, ChildBean.OptionsBean item) {
                        // Saved so initpick3 can find this option's children.
                        position2 = index;
                        mTv2.setText(item.getLabel());
                        code2 = list2.get(index).getValue();
                    }
                });
                picker.show();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    private void initpick1() {
        // Level one always uses the fixed key "KCFL". Level two uses the picked code1 instead.
        HttpInterface.getInstance().getWholeCode("KCFL", new Action1<JsonObject>() {
            @Override
            public void call(JsonObject jsonObject) {
                System.out.println("jsonObject===========" + jsonObject);
                ChildBean childBean = new Gson().fromJson(jsonObject, ChildBean.class);
                list1.clear();
                list1.addAll(childBean.getOptions());
                if (list1.size() == 0) return;
                SinglePicker<ChildBean.OptionsBean> picker = new SinglePicker<>(mActivity, list1);
                picker.setCanceledOnTouchOutside(true);
                picker.setUseWeight(true);
                picker.setTopPadding(ConvertUtils.toPx(mContext, 10));
                picker.setCancelText("取消");
                picker.setSubmitText("确定");
                picker.setTopLineColor(getResources().getColor(R.color.c4078FF));
                picker.setPressedTextColor(getResources().getColor(R.color.c4078FF));
                picker.setLineColor(getResources().getColor(R.color.c4078FF));
                picker.setDividerColor(getResources().getColor(R.color.c4078FF));
                picker.setSubmitTextColor(getResources().getColor(R.color.c4078FF));
                picker.setCancelTextColor(getResources().getColor(R.color.c4078FF));
                picker.setLabelTextColor(getResources().getColor(R.color.c4078FF));
                picker.setTextColor(getResources().getColor(R.color.c4078FF));
                picker.setSelectedIndex(0);
                picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<ChildBean.OptionsBean>() {
                    @Override
                    public void onItemPicked(int index, ChildBean.OptionsBean item) {
                        mTv1.setText(item.getLabel());
                        code1 = list1.get(index).getValue();
                        // Clearing the lower labels and the name means the save checks require
                        // fresh level-two and level-three picks after changing level one.
                        mTv2.setText("");
                        mTv3.setText("");
                        mEtMingcheng.setText("");
                    }
                });
                picker.show();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    /**
     * Left empty; initNativeView still calls it after initView.
     */
    @Override
    protected void notifyChangeView() {

    }

    @Override
    protected CharSequence getTopTitle() {
        return "新增职业技能登记";
    }


    /**
     * Three paths. With no photos, the record is saved at once. If photos exist but bytes is not
     * ready yet, this retries every 1000 ms until dealPic finishes. Otherwise each byte array is
     * uploaded, and saveCertificate runs after the last successful upload.
     */
    private void dealMethod() {
        if (selImageList.size() > 0) {
            if (isloadPicSuccess) {
                // dealImage can yield no data for a non-empty selection. In that case the record
                // is saved without attachments.
                if (bytes.size() > 0) {
                    //每次保存重新统计上传结果
                    uploadCount = 0;
                    attachIdBuffer.setLength(0);
                    for (int j = 0; j < bytes.size(); j++) {
                        // The File is used only for its name in the form part. The path comes from
                        // the selection at the same index as the bytes.
                        final File file = new File(selImageList.get(j).path);
                        // Each image's bytes are sent as the part body under the form field
                        // "file".
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), bytes.get(j));
                        final MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                        // All uploads are dispatched in this loop without waiting. Their callbacks
                        // complete in any order and are counted in uploadFile.
                        uploadFile(part);
                    }
                } else {
                    saveCertificate();
                }
            } else {
                // Polls every 1000 ms until dealPic sets isloadPicSuccess. The save button stays
                // disabled meanwhile.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dealMethod();
                    }
                }, 1000);
            }
        } else {
            saveCertificate();
        }
    }

    private void saveCertificate() {
        JSONObject jsonObject = new JSONObject();
        String attachIds = "";
        // With no uploads the buffer is empty and attachUUIDs is sent as "". Otherwise the
        // trailing comma is cut, e.g. "x,y," becomes "x,y".
        if (attachIdBuffer.toString().length() != 0) {
            attachIds = attachIdBuffer.toString().substring(0, attachIdBuffer.toString().length() - 1);
        }
        try {
            jsonObject.put("name", mEtMingcheng.getText().toString().trim());
            // The three classify values are the codes picked in the pickers, not the labels shown.
            jsonObject.put("oneClassify", code1);
            jsonObject.put("twoClassify", code2);
            jsonObject.put("level", code3);
            jsonObject.put("attachUUIDs", attachIds);
            jsonObject.put("certificateNo", mEtBianhao.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The record is sent as a JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        HttpInterface.getInstance().addCertificate(body, new Action1<JsonObject>() {
            @Override
            public void call(JsonObject jsonObject) {
                ResultBean resultBean = new Gson().fromJson(jsonObject, ResultBean.class);
                // Both callbacks re-enable the save button and dismiss the loading dialog, so a
                // failed or refused save can be retried.
                mTvBaocun.setClickable(true);
                dismissLoadingDialog();
                // Only result_code 0 broadcasts success and closes the screen. Any other code
                // leaves the form as it is.
                if (resultBean.getResult_code() == 0) {
                    // Posted on the default EventBus with an empty payload so subscribers can
                    // react to the new certificate.
                    EventBus.getDefault().post(new MessageEvent<String>(MessageEvent.CODE_ADD_ZHENGSHU_SUCCESS, ""));
                    finish();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mTvBaocun.setClickable(true);
                dismissLoadingDialog();
            }
        });

    }


    //逐个同步上传图片，全部成功后保存登记信息
    private synchronized void uploadFile(MultipartBody.Part part) {
        // TextUtils.isEmpty is also true for null, so this guarantees a non-null string for the
        // config body below.
        if (TextUtils.isEmpty(mFileConfig)) {
            mFileConfig = "";
        }
        // Every upload carries the same fixed type value as its own form part.
        final RequestBody fileType = RequestBody.create(MediaType.parse("multipart/form-data"), "conference");
        final RequestBody config = RequestBody.create(MediaType.parse("multipart/form-data"), mFileConfig);
        // synchronized covers only building and dispatching the request. The callbacks arrive
        // later and update uploadCount and attachIdBuffer outside the lock.
        HttpInterface.getInstance().qiniuFileUpload(part, fileType, config, new Action1<FileUploadEntity>() {
            @Override
            public void call(FileUploadEntity fileUploadEntity) {
                if (fileUploadEntity.getResult_code() == 0) {
                    // The comma is always appended. saveCertificate strips the last one.
                    attachIdBuffer.append(fileUploadEntity.getAttachUUID() + ",");
                    uploadCount++;
                    // Waits until the number of successful uploads reaches the number of selected
                    // photos. A response with a non-zero result_code is not counted and frees the
                    // save button.
                    if (uploadCount == selImageList.size()) {
                        //图片上传成功之后 上传其它部分数据
                        saveCertificate();
                    }
                } else {
                    mTvBaocun.setClickable(true);
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A network failure re-enables the button. The count never reaches the selection
                // size, so no save is sent.
                mTvBaocun.setClickable(true);
            }
        });
    }
}
