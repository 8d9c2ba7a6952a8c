/*
 * onCreate fixes the order of setup. beforeInit runs, the layout is set, the back arrow is tied to
 * finish, ButterKnife binds the fields, and the presenter from createPresenter is attached. Then
 * beforeInitView, init, initView, bindViews, initData and loadData run in turn, each empty by
 * default. onDestroy detaches the presenter before the platform teardown. Top-bar methods look
 * their views up by id and do nothing when the layout lacks them.
 */
package com.qualanex.toolslibrary.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.qsystem.ym.water.R;
import com.qualanex.toolslibrary.net.ErrorMsgBean;
import com.qualanex.toolslibrary.widget.ConfirmDialog;
import com.qualanex.toolslibrary.widget.loading.LoadingDialog;

import butterknife.ButterKnife;

/**
 * Base of the app's activities: sets the layout, binds the views, attaches the presenter, runs the setup hooks in
 * a fixed order and drives the top bar (layout include_top_bar) when the layout has one.
 */
public abstract class BaseActivity<P extends BasePresenter> extends BasePermissionActivity implements BaseView {

    protected P presenter;
    protected LoadingDialog loadingDialog;
    protected TextView titleView;
    protected TextView rightTv;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before setContentView, so findViewById returns null here.
        beforeInit();
        setContentView(getLayoutId());
        titleView = findViewById(R.id.user_top_view_title);
        View back = findViewById(R.id.user_top_view_back_ll);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Binding must follow setContentView so that the annotated views already exist.
        ButterKnife.bind(this);
        presenter = createPresenter();
        if (presenter != null) {
            // Attaching before the hooks lets initView and loadData already call the presenter.
            presenter.attachView(this);
        }
        beforeInitView(savedInstanceState);
        init();
        initView();
        bindViews();
        initData();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Detached while the activity is still intact; a null presenter, which is the default, is
        // skipped.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    protected void beforeInit() {
    }

    public void beforeInitView(Bundle savedInstanceState) {
    }

    protected void init() {
    }

    protected void initView() {
    }

    protected void bindViews() {
    }

    protected void initData() {
    }

    public void loadData() {
    }

    protected P createPresenter() {
        return null;
    }

    public void onRetry() {
        // A retry reruns only loadData, not the earlier setup hooks.
        loadData();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showError(ErrorMsgBean error) {
        // Retryable errors ask for confirmation and call onRetry on confirm; other errors only
        // show a toast.
        if (error.isCanRetry()) {
            new ConfirmDialog(this, error.getErrorMsg()) {
                @Override
                public void onConfirm() {
                    super.onConfirm();
                    onRetry();
                }
            }.show();
        } else {
            showToast(error.getErrorMsg());
        }
    }

    public void setStatusBarTransparent(boolean transparent) {
        View decor = getWindow().getDecorView();
        if (transparent) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Turning it off clears the layout flags but leaves the status bar colour as it was
            // set.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    public void setTopTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTopTitle(String title, String rightText, View.OnClickListener listener) {
        setTopTitle(title);
        // The right view is looked up on every call, so this works whenever it is called after
        // setContentView.
        rightTv = findViewById(R.id.user_top_view_right);
        if (rightTv != null) {
            rightTv.setText(rightText);
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setOnClickListener(listener);
        }
    }

    public void setTopBarVisible(boolean visible) {
        // Hides or shows the title's parent view, so everything in that container goes with it.
        if (titleView != null) {
            ((View) titleView.getParent()).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setTopBarOption(boolean visible) {
        View right = findViewById(R.id.user_top_view_right);
        if (right != null) {
            right.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void openPage(Class<? extends Fragment> page, Bundle args) {
        // The fragment opens inside ContainerActivity, built from its class and arguments.
        startActivity(ContainerActivity.newIntent(this, page, args));
    }
}
