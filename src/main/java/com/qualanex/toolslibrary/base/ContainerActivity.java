/*
 * Hosts one fragment chosen by the intent under the top bar. newIntent stores the fragment's class
 * name and an optional argument bundle, and initView creates that fragment and adds it to
 * fragment_container.
 */
package com.qualanex.toolslibrary.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.qsystem.ym.water.R;

/**
 * Shows one fragment (class name and arguments from the intent) under the top bar.
 */
public class ContainerActivity extends BaseActivity {

    public static Intent newIntent(Context context, Class<? extends Fragment> page, Bundle args) {
        // The class is sent by name because a Class object cannot travel in an intent; args may be
        // null.
        return new Intent(context, ContainerActivity.class).putExtra("fragment", page.getName()).putExtra("args", args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    protected void initView() {
        // After the activity is recreated, the fragment manager restores the earlier fragment into
        // the container, and this check stops a second copy from being added.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            // The fragment factory builds the class by name, so the page class needs a public
            // no-argument constructor.
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra("fragment"));
            // A null bundle leaves the fragment with no arguments.
            fragment.setArguments(getIntent().getBundleExtra("args"));
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }
}
