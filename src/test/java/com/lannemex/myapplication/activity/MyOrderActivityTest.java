/*
 * Robolectric tests of the orders screen with its unpaid and paid fragments. The @Before method
 * signs in and places two orders through unifiedWechatOrder, for cur-dg-2 and then cur-aq-2. It
 * then builds the activity, waits for the unpaid list, and keeps the activity and that fragment's
 * view in fields. newestRow returns row 0 of the unpaid list, which the tests expect to be the
 * cur-aq-2 order.
 */
package com.lannemex.myapplication.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.TestBackend;
import com.lannemex.myapplication.fragment.OrderFragmentNo;
import com.lannemex.myapplication.fragment.OrderFragmentYes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.lannemex.myapplication.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders: unpaid ones made by buying a course (the stand-in takes no money, none is paid). */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {
    private MyOrderActivity activity;
    /**
     * Root view of the OrderFragmentNo fragment; every row lookup in the tests starts from it.
     */
    private View unpaid;

    @Before
    public void openWithTwoUnpaidOrders() {
        TestBackend.signIn();
        TestBackend.asUser("unifiedWechatOrder?curUUID=cur-dg-2", "");
        TestBackend.asUser("unifiedWechatOrder?curUUID=cur-aq-2", "");
        activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        unpaid = fragment(activity, OrderFragmentNo.class).getView();
        // Waiting for the first order's title keeps any test from acting before the unpaid list is
        // bound.
        waitForText(unpaid, "低压电工实操");
    }

    private View newestRow() {
        return row(unpaid.findViewById(R.id.recyclerView), 0);
    }

    @Test
    public void listsPaidAndUnpaidOrders() {
        View paid = fragment(activity, OrderFragmentYes.class).getView();
        TestBackend.waitFor(() -> paid.findViewById(R.id.empty).isShown());
        String shown = texts(unpaid);
        // The pipes in the expected strings are the separators texts puts between view texts, so
        // the second check ties the price, the pay label and the cancel label together in
        // sequence.
        assertTrue(shown, shown.contains("事故隐患排查|提交时间：") && shown.contains("|99.00|去支付|取消订单|"));

        click(newestRow());
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("cur-aq-2", open.getStringExtra("curUUID"));
    }

    @Test
    public void cancelsAnUnpaidOrder() {
        click(newestRow().findViewById(R.id.lay_cancel));
        confirm();
        TestBackend.waitFor(() -> !texts(unpaid).contains("事故隐患排查"));
        // Exactly one order with payStatus 0 must remain on the server after the cancel.
        assertEquals(1, TestBackend.asUser("getOrderList?payStatus=0", "").getAsJsonObject("data").getAsJsonArray("items").size());
    }

    @Test
    public void refreshingWithoutNetworkEnds() {
        refreshOffline(unpaid.findViewById(R.id.refreshLayout));
    }

    @Test
    public void payingSaysWeChatIsMissing() {
        click(newestRow().findViewById(R.id.lay_pay));
        confirm();
        // Once the pay dialog is confirmed, the click ends in this toast because no WeChat app is
        // installed under Robolectric.
        assertEquals("未安装微信,不能完成支付，请安装微信重试", ShadowToast.getTextOfLatestToast());
    }
}
