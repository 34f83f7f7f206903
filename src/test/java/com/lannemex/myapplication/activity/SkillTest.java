/*
 * Exercises the skill (certificate) screens against TestBackend's server. The tests add a skill by
 * picking three classes from dictionary dialogs and attaching pictures returned as the image
 * grid's result. They list skills from the Mine tab, open one's detail and picture preview, and
 * delete it from the list. They also refresh the list offline. The @Before method signs in for
 * every test. Setup data goes to the server first through asUser or the app's HTTP client, and
 * outcomes are read back from the server with getCertificates.
 */
package com.lannemex.myapplication.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.TestBackend;
import com.lannemex.myapplication.bean.FileUploadEntity;
import com.lannemex.myapplication.http.HttpInterface;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static com.lannemex.myapplication.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Skills (certificates): adding one with a picture, the list, a skill's detail, deleting one. */
@RunWith(RobolectricTestRunner.class)
public class SkillTest {

    @Before
    public void signIn() {
        TestBackend.signIn();
    }

    @Test
    public void addsASkillWithClassesFromTheDictionaryAndAnUploadedPicture() throws Exception {
        // The permissions are granted up front so that tapping the picture row can start the image
        // grid directly.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AddNewSkillActivity activity = Robolectric.buildActivity(AddNewSkillActivity.class).setup().get();
        click(activity.findViewById(R.id.tv_baocun));
        // Saving with nothing picked stops at the first check, the skill class.
        assertEquals("请选择职业技能类别", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.lay1));
        // pick waits until the picker dialog is showing, which happens only after the dictionary
        // reply, then chooses the item and presses the positive button. Picks 0, 0 and 1 give the
        // name checked below.
        pick(0);
        click(activity.findViewById(R.id.lay2));
        pick(0);
        click(activity.findViewById(R.id.lay3));
        pick(1);
        assertEquals("低压电工 中级", ((TextView) activity.findViewById(R.id.et_mingcheng)).getText().toString());
        ((TextView) activity.findViewById(R.id.et_bianhao)).setText("NO-1");

        // row lays the list out first, so the view holder for position 0 exists; clicking it
        // starts the image grid for a result.
        click(row(activity.findViewById(R.id.recyclerView), 0));
        Intent grid = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), grid.getComponent().getClassName());
        ArrayList<ImageItem> picked = new ArrayList<>();
        for (String name : new String[]{"photo.jpg", "other.jpg"}) {
            File photo = new File(activity.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // Each name gets a real 40×30 JPEG file, because the saved attachment's file name
                // is checked on the server at the end.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ImageItem item = new ImageItem();
            item.setPath(photo.getPath());
            picked.add(item);
        }
        // Returns both items as the grid's result, with request code 1004 and the key
        // extra_result_items. The idle then lets the pictures appear as list rows.
        shadowOf(activity).receiveResult(grid, 1004, new Intent().putExtra("extra_result_items", picked));
        idleFor(1000);

        // The second picture is taken off again right before saving.
        click(row(activity.findViewById(R.id.recyclerView), 1).findViewById(R.id.tv_delete));
        // With the second picture removed, only photo.jpg is left, so the saved skill must carry
        // exactly one attachment of that name.
        click(activity.findViewById(R.id.tv_baocun));
        idleFor(1000);
        TestBackend.waitFor(activity::isFinishing);
        JsonObject skill = TestBackend.asUser("getCertificates", "").getAsJsonArray("certificates").get(0).getAsJsonObject();
        assertEquals("低压电工 中级", skill.get("name").getAsString());
        assertEquals("NO-1", skill.get("certificateNo").getAsString());
        assertEquals(1, skill.getAsJsonArray("attachs").size());
        assertEquals("photo.jpg", skill.getAsJsonArray("attachs").get(0).getAsJsonObject().get("fileName").getAsString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listsSkillsOpensOneWithItsPicturesAndDeletesIt() {
        AtomicReference<FileUploadEntity> upload = new AtomicReference<>();
        MediaType type = MediaType.parse("multipart/form-data");
        // Uploads a two-byte file named a.jpg through the app's HTTP client and keeps the result
        // from the callback; its attachUUID links the picture to the certificate added next.
        HttpInterface.getInstance().qiniuFileUpload(MultipartBody.Part.createFormData("file", "a.jpg",
                RequestBody.create(type, new byte[]{1, 2})), RequestBody.create(type, "conference"),
                RequestBody.create(type, ""), upload::set, null);
        TestBackend.waitFor(() -> upload.get() != null);
        // The classes HJZY and QH with level 1 appear as 钎焊 初级 in the list and as 焊接作业 in the
        // detail, as the checks below show.
        TestBackend.asUser("addCertificate", "{\"name\":\"焊工\",\"oneClassify\":\"HJZY\",\"twoClassify\":\"QH\","
                + "\"level\":\"1\",\"attachUUIDs\":\"" + upload.get().getAttachUUID() + "\",\"certificateNo\":\"HJ-7\"}");
        SkillListActivity list = fromMine(R.id.rl_2, SkillListActivity.class);
        waitForText(list, "钎焊 初级");
        RecyclerView rows = list.findViewById(R.id.recyclerView);

        click(row(rows, 0));
        SkillListDetailActivity detail = next(list, SkillListDetailActivity.class);
        String shown = texts(detail);
        assertTrue(shown, shown.contains("焊工") && shown.contains("HJ-7") && shown.contains("焊接作业"));
        // The detail's first picture opens the preview with the uploaded a.jpg and hideBtn set to
        // true.
        click(row(detail.findViewById(R.id.recyclerView), 0));
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("a.jpg", ((ArrayList<ImageItem>) preview.getSerializableExtra("extra_image_items")).get(0).name);
        assertTrue(preview.getBooleanExtra("hideBtn", false));

        // Lays row 0 out again on the list screen and presses its slide-delete; the empty view
        // then shows and the server holds no certificates.
        click(row(rows, 0).findViewById(R.id.item_sliding_delete));
        TestBackend.waitFor(() -> list.findViewById(R.id.empty).isShown());
        assertEquals(0, TestBackend.asUser("getCertificates", "").getAsJsonArray("certificates").size());
    }

    @Test
    public void refreshingTheListWithoutNetworkEnds() {
        TestBackend.asUser("addCertificate", "{\"name\":\"焊工\",\"oneClassify\":\"HJZY\",\"twoClassify\":\"QH\","
                + "\"level\":\"1\",\"attachUUIDs\":\"\",\"certificateNo\":\"HJ-8\"}");
        SkillListActivity list = fromMine(R.id.rl_2, SkillListActivity.class);
        waitForText(list, "钎焊 初级");
        // refreshOffline returns only once the header is back in RefreshState.None, so a failed
        // refresh that never ends keeps the wait from finishing.
        refreshOffline(list.findViewById(R.id.refreshLayout));
    }
}
