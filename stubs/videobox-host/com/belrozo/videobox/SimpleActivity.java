// Stand-in for the host program's activity that hosts one fragment, named by class, full screen.
package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import us.zoom.uicommon.activity.ZMActivity;

public class SimpleActivity extends ZMActivity {
    public static final String EXTRA_FRAGMENT_CLASS = "fragmentClass";
    public static final String EXTRA_FRAGMENT_ARGS = "fragmentArgs";
    private static final String TAG_CONTENT = "content";

    /** Fragments that want the back key first. true means handled. */
    public interface BackPressedListener {
        boolean onBackPressed();
    }

    public static Intent newIntent(android.content.Context context, String fragmentClass, Bundle args) {
        Intent intent = new Intent(context, SimpleActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_CLASS, fragmentClass);
        if (args != null) intent.putExtra(EXTRA_FRAGMENT_ARGS, args);
        return intent;
    }

    public static void show(ZMActivity activity, String fragmentClass, Bundle args, int requestCode, boolean anim, boolean fullScreen) {
        Intent intent = newIntent(activity, fragmentClass, args);
        if (requestCode > 0) activity.startActivityForResult(intent, requestCode);
        else activity.startActivity(intent);
    }

    public static void show(Fragment fragment, String fragmentClass, Bundle args, int requestCode) {
        showForResult(fragment, fragmentClass, args, requestCode);
    }

    public static void showForResult(Fragment fragment, String fragmentClass, Bundle args, int requestCode) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) return;
        fragment.startActivityForResult(newIntent(activity, fragmentClass, args), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.primary);
        setContentView(container);
        if (savedInstanceState != null) return;
        String name = getIntent().getStringExtra(EXTRA_FRAGMENT_CLASS);
        if (name == null) {
            finish();
            return;
        }
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), name);
        fragment.setArguments(getIntent().getBundleExtra(EXTRA_FRAGMENT_ARGS));
        getSupportFragmentManager().beginTransaction().add(android.R.id.primary, fragment, TAG_CONTENT).commitNow();
    }

    public Fragment getContentFragment() {
        return getSupportFragmentManager().findFragmentByTag(TAG_CONTENT);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getContentFragment();
        if (fragment instanceof BackPressedListener && ((BackPressedListener) fragment).onBackPressed()) return;
        super.onBackPressed();
    }
}
