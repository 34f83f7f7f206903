/*
 * Robolectric tests of the my-classes and class-courses screens. Signup for the free class cls-1
 * is done before any screen is built. It goes either through HttpInterface, with callbacks that
 * set a flag the test waits on, or through TestBackend.asUser. A class list row opens the course
 * list with classUUID, and a course row opens the course detail with curUUID. The other tests
 * check an offline refresh on both lists, and that a row holder rebound to a course not yet
 * started resets its progress text and bar.
 */
package com.lannemex.myapplication.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.TestBackend;
import com.lannemex.myapplication.http.HttpInterface;
import com.lannemex.myapplication.view.LevelProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.lannemex.myapplication.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * My classes and the courses of one of them, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineClassTest {

    @Test
    public void myClassesListTheClassSignedUpForAndItsCourses() {
        TestBackend.signIn();
        // Both the success and the error callback set the flag, so the wait ends either way; a
        // failed signup would then show up as a missing row below.
        AtomicBoolean done = new AtomicBoolean();
        HttpInterface.getInstance().classSignup(RequestBody.create(MediaType.parse("application/json"),
                "{\"busUUID\":\"cls-1\",\"clientType\":\"APP\"}"), o -> done.set(true), e -> done.set(true));
        TestBackend.waitFor(done::get);

        MineClassListActivity classes = Robolectric.buildActivity(MineClassListActivity.class).setup().get();
        RecyclerView classList = classes.findViewById(R.id.recyclerView);
        // One row under show marks the class list as loaded.
        TestBackend.waitFor(() -> count(classes.findViewById(R.id.show), R.id.recyclerView) == 1);
        assertEquals("低压电工初训免费班", ((TextView) row(classList, 0).findViewById(R.id.title)).getText().toString());
        click(row(classList, 0));
        Intent open = shadowOf(classes).getNextStartedActivity();
        assertEquals("cls-1", open.getStringExtra("classUUID"));

        // The Intent captured from the click is reused to build the course screen, so the screen
        // gets exactly the classUUID the list passed.
        MineCourseListActivity courses = Robolectric.buildActivity(MineCourseListActivity.class, open).setup().get();
        RecyclerView courseList = courses.findViewById(R.id.recyclerView);
        // The free class must list two courses before any row is clicked.
        TestBackend.waitFor(() -> count(courses.findViewById(R.id.show), R.id.recyclerView) == 2);
        click(row(courseList, 0));
        Intent course = shadowOf(courses).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("cur-dg-1", course.getStringExtra("curUUID"));
    }

    /** A new user signs up for the free class cls-1. */
    private static void signUpForTheFreeClass() {
        TestBackend.signIn();
        // asUser sends the request as the signed-in user, with the same signup body the first test
        // posts through HttpInterface.
        TestBackend.asUser("busClassSignup", "{\"busUUID\":\"cls-1\",\"clientType\":\"APP\"}");
    }

    /** The courses of the free class cls-1, as the signed-up user's list shows them. */
    private static MineCourseListActivity coursesOfTheFreeClass() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MineCourseListActivity.class).putExtra("classUUID", "cls-1");
        MineCourseListActivity courses = Robolectric.buildActivity(MineCourseListActivity.class, open).setup().get();
        TestBackend.waitFor(() -> count(courses.findViewById(R.id.show), R.id.recyclerView) == 2);
        return courses;
    }

    @Test
    public void pullingDownWithoutNetworkClosesTheHeaders() {
        signUpForTheFreeClass();
        // The course list is refreshed offline first; then the class list is loaded and refreshed
        // offline the same way.
        refreshOffline(coursesOfTheFreeClass().findViewById(R.id.refreshLayout));

        MineClassListActivity classes = Robolectric.buildActivity(MineClassListActivity.class).setup().get();
        TestBackend.waitFor(() -> count(classes.findViewById(R.id.show), R.id.recyclerView) == 1);
        refreshOffline(classes.findViewById(R.id.refreshLayout));
    }

    @Test
    public void aRowReusedForACourseNotStartedShowsAnEmptyBar() {
        signUpForTheFreeClass();
        // Marking one period of the first course complete makes its row show 33%, while the second
        // course stays at zero.
        TestBackend.asUser("updStudyRecord", "{\"periodsUUID\":\"per-dg-1-1-1\",\"isComplete\":1}");
        RecyclerView list = coursesOfTheFreeClass().findViewById(R.id.recyclerView);
        assertEquals("33%", text(row(list, 0), R.id.tv_progress));

        // the first row's holder, bound to the second course (not started) as when scrolling
        RecyclerView.ViewHolder holder = list.getChildViewHolder(row(list, 0));
        // Binding position 1 into the holder of position 0 reproduces recycling: the 33% left by
        // the first binding must be overwritten with 0% and a zero level ratio.
        list.getAdapter().bindViewHolder(holder, 1);
        assertEquals("0%", text(holder.itemView, R.id.tv_progress));
        assertEquals(0f, ((LevelProgressBar) holder.itemView.findViewById(R.id.progressbar)).getLevelRatio(), 0f);
    }
}
