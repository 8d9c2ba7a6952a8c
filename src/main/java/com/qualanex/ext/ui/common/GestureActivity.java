/*
 * Screen for drawing a gesture pattern on a LocusPasswordView, used to set a new pattern by
 * entering it twice. initView reads the have_gesture and modify_gesture extras, picks the prompt
 * text and registers the completion listener. A new pattern is accepted only when two consecutive
 * entries of at least four characters match. It is then returned to the caller in the gesture_psd
 * extra with result code 400.
 */
package com.qualanex.ext.ui.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qsystem.ym.water.R;
import com.qualanex.ext.utils.gesturelock.LocusPasswordView;
import com.qualanex.toolslibrary.base.BaseActivity;

public class GestureActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.gesture_view)
    LocusPasswordView gestureView;

    //是否有手势密码
    private boolean haveGesture;
    //是否修改手势密码
    private boolean modifyGesture;
    /**
     * Holds the first entry while the user confirms it; when empty or null, the next valid entry
     * is treated as a first entry.
     */
    private String firstGesture;
    private Context context;


    private void setupGestureListener() {
        gestureView.setOnCompleteListener(new LocusPasswordView.OnCompleteListener() {
            @Override
            public void onComplete(String password) {
                Log.d("acmesoft", "gesture input complete");
                // Input shorter than four characters is rejected without changing any state, so a
                // pending first entry survives a too-short attempt.
                if (password.length() < 4) {
                    showToast("至少连接4个点");
                } else {
                    if (haveGesture) {
                    } else {
                        //第一次设置
                        if (TextUtils.isEmpty(firstGesture)) {
                            firstGesture = password;
                            titleTv.setText("请再次设置手势密码");
                            // reset clears the drawn pattern so the confirming entry starts on an
                            // empty grid.
                            gestureView.reset();
                        } else {
                            // For example, a first entry "1235" followed by "1235" returns the
                            // pattern and closes the screen. Followed by "1253", it clears
                            // firstGesture and the user starts again from the first entry.
                            if (firstGesture.equals(password)) {
                                Intent intent = new Intent();
                                intent.putExtra("gesture_psd", password);
                                setResult(400, intent);
                                gestureView.reset();
                                finish();
                            } else {
                                showToast("两次密码不一致");
                                titleTv.setText("请设置新的手势密码");
                                firstGesture = "";
                                gestureView.reset();
                            }
                        }
                    }
                }
            }
        });
    }


    @Override
    protected void initView() {
        ButterKnife.bind(this);
        context = this;
        getSupportActionBar().hide();

        // Both extras default to false, so a caller that passes neither gets the set-new-pattern
        // flow.
        haveGesture = getIntent().getBooleanExtra("have_gesture", false);
        modifyGesture = getIntent().getBooleanExtra("modify_gesture", false);

        if (haveGesture) {
            titleTv.setText("请验证原来的手势密码");
        } else {
            titleTv.setText("请设置新的手势密码");
        }

        setupGestureListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gesture_activity;
    }

}
