/*
 * Fragment base that inflates the subclass layout and looks up an optional header title and back
 * arrow, then calls initView once the view exists. Three lifecycle paths report visibility through
 * onFragmentVisible: resume while not hidden, being shown again, and becoming the visible pager
 * page while resumed. setTitle updates both the layout header and the host BaseActivity's top bar.
 * startPage opens a fragment class inside ContainerActivity.
 */
package com.qualanex.toolslibrary.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.qsystem.ym.water.R;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Base of the app's fragments: inflates getLayoutId() into rootView and runs initView().
 * onFragmentVisible() runs whenever the fragment is resumed, shown again or made the pager's shown page.
 */
public abstract class BaseFragment extends RxFragment {

    /**
     * Set in onCreateView and null before it, as are context and activity.
     */
    protected View rootView;
    protected Context context;
    protected Activity activity;
    protected TextView titleView;
    protected ImageView backImageView;

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Both fields get the host from the moment the view is created; showToast reads context,
        // so it depends on this having run.
        context = activity = getActivity();
        // Either lookup yields null when the layout has no top_title or top_left id; the null
        // checks here and in setTitle cover layouts without a header.
        titleView = rootView.findViewById(R.id.top_title);
        backImageView = rootView.findViewById(R.id.top_left);
        if (backImageView != null) {
            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow closes the whole host activity; it does not pop this
                    // fragment.
                    getActivity().finish();
                }
            });
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned, so rootView, context and the header views are
        // already assigned when initView reads them.
        initView();
    }

    protected void initView() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment resumed along with its activity is not reported here; onHiddenChanged
        // reports it once it is shown.
        if (!isHidden()) {
            onFragmentVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onFragmentVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the fragment is resumed is skipped here and left to onResume.
        if (isVisibleToUser && isResumed()) {
            onFragmentVisible();
        }
    }

    public void onFragmentVisible() {
    }

    public void onTabReselected() {
    }

    /**
     * Sets the fragment's own header title, if its layout has one, and the hosting activity's top bar title.
     */
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setTopTitle(title);
        }
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void startPage(Class<? extends Fragment> page) {
        // Opens the page with no arguments, so the fragment's getArguments() is null.
        startActivity(ContainerActivity.newIntent(getActivity(), page, null));
    }

    /**
     * Only fragmentEvent is used: the stream ends when this fragment reaches that event, and
     * activityEvent has no effect.
     */
    public <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent activityEvent, FragmentEvent fragmentEvent) {
        return bindUntilEvent(fragmentEvent);
    }
}
