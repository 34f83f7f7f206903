/*
 * Declares hooks that let a fragment receive its own and its activity's pause, resume and destroy,
 * plus back presses.
 */
package com.lannemex.myapplication.fragment;

public interface FragmentLifecycle {
    public void onFragmentPause();

    public void onFragmentResume();

    public void onActivityResume();

    public void onActivityPause();

    public void onActivityDestroy();

    public void onBackPressed();
}
