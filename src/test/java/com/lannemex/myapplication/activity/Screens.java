package com.lannemex.myapplication.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.TestBackend;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the screens' tests do on a screen and read off it. */
final class Screens {

    /** The texts shown in the view, after a layout pass (lists lay out their rows then). */
    static String texts(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Waits until the screen shows the text. */
    static void waitForText(Activity activity, String text) {
        waitForText(activity.getWindow().getDecorView(), text);
    }

    static void waitForText(View view, String text) {
        TestBackend.waitFor(() -> texts(view).contains(text));
    }

    /** The fragment of this type the activity shows. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** Presses the right button of the NormalAlertDialog that is up. */
    static void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right));
    }

    /** Presses the continue button of the two-button dialog fragment the screen shows. */
    static void confirm(Activity activity) {
        click(((DialogFragment) activity.getFragmentManager().findFragmentByTag("fragment")).getDialog()
                .findViewById(R.id.bt_continue));
    }

    /** The view of the list's row at this position. */
    static View row(RecyclerView list, int position) {
        texts(list.getRootView());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view of one row of a list, as the list's adapter makes and binds it (for lists not laid out). */
    static View item(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The number of rows of the list with this id (-1 while it has no adapter). */
    static int count(View root, int id) {
        RecyclerView list = root.findViewById(id);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Pulls each list down while the network is down; waits until each header has closed again. */
    static void refreshOffline(RefreshLayout... refreshes) {
        TestBackend.offline(() -> {
            for (RefreshLayout refresh : refreshes) refresh.autoRefresh();
            for (RefreshLayout refresh : refreshes) settles(refresh);
        });
    }

    /** Waits until the list's spinners have closed again. */
    static void settles(RefreshLayout refresh) {
        idleFor(1000);
        TestBackend.waitFor(() -> {
            idleFor(100);
            return refresh.getState() == RefreshState.None;
        });
    }

    /**
     * Pulls the list down while the network is down and leaves the screen before the failure
     * comes; the late failure throws nothing (on a device that would end the app).
     */
    static void leaveDuringAnOfflineRefresh(ActivityController<?> screen, RefreshLayout refresh) {
        List<Throwable> thrown = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        try {
            TestBackend.offline(() -> {
                refresh.autoRefresh();
                idleFor(2000);
                screen.pause().stop().destroy();
                long end = System.currentTimeMillis() + 3000;
                TestBackend.waitFor(() -> System.currentTimeMillis() > end);
            });
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
        assertEquals(Collections.emptyList(), thrown);
    }

    /** Picks the item of the picker dialog that comes up (after the dictionary's reply). */
    static void pick(int index) {
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        shadowOf(items).performItemClick(index);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Clicks, then lets ButterKnife's click guard open again (it does so on the main looper). */
    static void click(View view) {
        view.performClick();
        idleFor(0);
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps a button that sends a request; gives its loading dialog, which is up until the reply comes. */
    static Dialog clickWhileLoading(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        boolean showing = loading != null && loading.isShowing();
        idleFor(0);
        assertTrue(showing);
        return loading;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The intent of the screen the app opens next (after the stand-in's reply), of the expected screen. */
    static Intent started(Activity from, Class<? extends Activity> expected) {
        TestBackend.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen the app opens next (after the stand-in's reply), started from the intent it sent. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
    }

    /** The Mine tab, once it has loaded the user and stored it again (a logout must come after that). */
    static MineActivity mine(Intent intent) {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> text(mine, R.id.tv_name).length() > 0);
        return mine;
    }

    /** The screen that a row of the Mine tab opens, from the intent it sends (only declared screens open). */
    static <T extends Activity> T fromMine(int row, Class<T> expected) {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MineActivity mine = mine(null);
        click(mine, row);
        return next(mine, expected);
    }

    /** Presses the back key on the screen. */
    static void back(Activity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
