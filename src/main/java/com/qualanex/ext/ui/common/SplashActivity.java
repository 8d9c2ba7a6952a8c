/*
 * Launch screen that requires a privacy agreement and runtime permissions before counting down to
 * the login or main screen. On first launch initData shows the agreement dialog. Accepting it
 * stores the choice, runs post-agreement app setup and requests storage and fine-location
 * permissions under code 10001. Later launches go straight to that request if agreement was
 * stored. Once the permissions are granted, initSplash styles the status bar, binds views and
 * starts the countdown. Denials loop through rationale and system-settings dialogs via
 * onActivityResult until the permissions are granted or the user closes the app.
 */
package com.qualanex.ext.ui.common;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Process;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.qsystem.ym.water.R;
import com.qualanex.ext.App;
import com.qualanex.ext.misc.AppPrefs;
import com.qualanex.ext.misc.LocationHelper;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.ui.login.LoginActivity;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.utils.PermissionTextUtils;
import com.qualanex.toolslibrary.utils.DensityUtils;
import com.qualanex.toolslibrary.utils.StatusBarUtils;
import com.qualanex.toolslibrary.widget.ConfirmDialog;

import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as click listener for the splash image and the skip area; onClick dispatches on the view
 * id.
 */
public class SplashActivity extends BaseActivity implements  View.OnClickListener {

    private LinearLayout halfLayout;
    private ImageView halfImage;
    private ImageView splashImage;
    private TextView countTimeText;
    private TextView skipText;
    private LinearLayout skipLayout;
    /**
     * Kept so onBackPressed can tell whether the agreement dialog is on screen.
     */
    private Dialog privacyDialog;
    private LocationHelper locationHelper;
    private Context context;
    /**
     * Created on the first startCountDown and reused after that. It is cancelled by jumpToNext,
     * the skip click and onDestroy so it cannot trigger navigation again.
     */
    CountDownTimer countDownTimer;
    /**
     * Read only by onHalfImageClicked; while it is empty or null, a half-image click does nothing.
     */
    private String pendingTarget;

    /**
     * Countdown length; startCountDown runs the timer for this value plus 100 ms.
     */
    private int splashDelay = 3000; //ms

    /**
     * 启动页倒计时
     */
    private void startCountDown() {
        // Because of the null check, a second initSplash call (for example after a return from
        // settings) restarts the same timer instead of creating another.
        if (countDownTimer == null) {
            // With splashDelay 3000 the timer runs 3100 ms in 1 s steps. The first tick sees about
            // 3100 ms left and shows 3, then 2 and 1, and the last 100 ms end in onFinish. Without
            // the extra 100 ms the first tick would see just under 3000 and show 2.
            countDownTimer = new CountDownTimer(splashDelay + 100, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Set on every tick, so the skip area is visible by the first tick at the
                    // latest.
                    skipLayout.setVisibility(View.VISIBLE);
                    countTimeText.setText(String.valueOf(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    // When the countdown ends naturally, it takes the same route as a skip.
                    jumpToNext("");
                }
            };
        }
        countDownTimer.start();
    }

    private void startSplashTimer() {
        //启动页发起定时任务，倒计时结束跳往主页面
        startCountDown();
    }

    /**
     * Requested together under code 10001; onActivityResult checks the same array again after a
     * settings visit.
     */
    String[] requiredPermissions =
            new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
            };

    /**
     * EasyPermissions calls this method once every permission requested with code 10001 is
     * granted, and that starts the visible splash.
     */
    @AfterPermissionGranted(10001)
    private void onRequiredPermissionsGranted() {
        initSplash();
    }

    /**
     * Called only from the grant callback above and from onActivityResult, so the countdown starts
     * only on those two paths.
     */
    private void initSplash() {
        setStatusBarTransparent(this);
        initViews();

    }


    private void showPrivacyDialog() {
        TextView cancelText;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.show_privacy_dialog, null);
        TextView privacyText = view.findViewById(R.id.privacy_tv);
        TextView knowText = view.findViewById(R.id.know_tv);
        cancelText = view.findViewById(R.id.cancel_tv);

        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        // The span offsets below index into this exact text. After the two leading tabs,
        // characters 30 to 33 are the words inside the first parentheses and 37 to 40 the words
        // inside the second. Any edit before or within them must move both the click spans and the
        // colour spans.
        spannableBuilder.append("\t\t亲爱的用户，感谢使用云泉智控，我们依据相关政策，指定了(注册协议)和(隐私政策)，请再点击同意前仔细阅读。\n" +
                "\t\t本政策将帮助您了解一下内容：\n\t\t1、如何使用和搜索用户信息\n" +
                "\t\t2、权限获取的详细说明\n" +
                "\t\t3、信息获取和存储等\n");
        // Tapping the first bracketed phrase opens RichTextActivity with the
        // registration-agreement name, title and type extras.
        spannableBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, RichTextActivity.class);
                intent.putExtra("name", "register_treaty");
                intent.putExtra("title", "注册协议");
                intent.putExtra("type", 3);
                startActivity(intent);
            }

        }, 30, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Same for the privacy-policy phrase; only the name and title extras differ.
        spannableBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, RichTextActivity.class);
                intent.putExtra("name", "privacy_policy");
                intent.putExtra("title", "隐私政策");
                intent.putExtra("type", 3);
                startActivity(intent);
            }

        }, 37, 41, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        privacyDialog = builder.create();
        privacyDialog.show();

        // Together with the next call, back presses and outside taps cannot close the dialog, so
        // the user must pick one of its two buttons.
        privacyDialog.setCancelable(false);
        //  点击dialog外部区域不关闭dialog
        privacyDialog.setCanceledOnTouchOutside(false);
        //  设置透明背景
        privacyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The dialog builds its own layout during show(), so replacing the window content
        // afterwards swaps that layout for the inflated view. Done before show(), the view would
        // be overwritten.
        privacyDialog.getWindow().setContentView(view);
        //  设置位置
        privacyDialog.getWindow().setGravity(Gravity.CENTER);
        //设置颜色
        ForegroundColorSpan agreementColorSpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        ForegroundColorSpan privacyColorSpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        spannableBuilder.setSpan(agreementColorSpan, 30, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder.setSpan(privacyColorSpan, 37, 41, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyText.setText(spannableBuilder);

        knowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener already runs on the UI thread, so this runnable executes at once,
                // before the dismiss below.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A non-empty first-start value makes initData skip this dialog on later
                        // launches.
                        AppPrefs.setFirstStart("1");
                        AppPrefs.setAgreed(true);
                        App.getInstance().initAfterAgreement();
                        requestPermission(10001, requiredPermissions);
                    }
                });
                privacyDialog.dismiss();
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // firstStart stays empty, so the dialog appears again on the next launch.
                AppPrefs.setAgreed(false);
                finish();
            }
        });

    }


    /**
     * Picks the next screen from the saved token: an empty or null token opens login, anything
     * else opens main. This activity then finishes, so back does not return to the splash.
     */
    private void jumpToNext(String target) {
        // Posted rather than run inline, so the screen switch happens after the current timer or
        // click callback returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Cancelling here stops any remaining tick or finish from firing after a skip.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                if (TextUtils.isEmpty(AppPrefs.getToken())) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, MainActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        });
    }

    private void onHalfImageClicked() {
        if (TextUtils.isEmpty(pendingTarget)) return;
        jumpToNext(pendingTarget);
    }



    @Override
    protected void beforeInit() {
        super.beforeInit();
        // When the app already has a task and the launcher sends MAIN/LAUNCHER again, this extra
        // splash closes itself. The user then sees the existing task instead of a fresh splash on
        // top of it.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            if (mainIntent != null) {
                String action = mainIntent.getAction();
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                        Intent.ACTION_MAIN.equals(action)) {
                    finish();
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_splash_activity;
    }

    @Override
    protected void initData() {
        // Must be set before showPrivacyDialog or jumpToNext, which build dialogs and intents from
        // it.
        context = this;
        String firstStart = AppPrefs.getFirstStart();
        Boolean isAgreed = AppPrefs.getAgreed();
        Log.v("http",firstStart);
        // An empty value means the agreement was never accepted, so the dialog is shown. Otherwise
        // permissions are requested only if agreement is stored; if not, nothing further starts
        // here.
        if (TextUtils.isEmpty(firstStart)) {
            showPrivacyDialog();
        } else {
            if (isAgreed) {
                requestPermission(10001, requiredPermissions);
            }
        }
    }

    protected void initViews() {
        halfLayout = findViewById(R.id.half_ll);
        halfImage = findViewById(R.id.half_image);
        splashImage = findViewById(R.id.iv_splash);
        splashImage.setOnClickListener(this);

        countTimeText = findViewById(R.id.tv_count_time);
        skipText = findViewById(R.id.tv_skip);
        skipLayout = findViewById(R.id.ll_skip);
        skipLayout.setOnClickListener(this);
        applyStatusBarMargin(skipLayout);

        startSplashTimer();
    }

    /**
     * 设置透明状态栏
     */
    public void setStatusBarTransparent(Activity activity) {
        // >= 5.0 set transparent status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On 5.0 and above the status bar loses the translucent flag and is coloured
            // transparent, while the navigation bar becomes translucent. Older versions only get a
            // translucent status bar.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    protected void applyStatusBarMargin(final View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final int topMargin = StatusBarUtils.getStatusBarHeight();
            // Posted so it runs once the view is attached and has layout params; the cast assumes
            // the view's parent is a RelativeLayout.
            view.post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    // Top margin is the status bar height plus dp2px(15), and the right margin is
                    // dp2px(15).
                    params.setMargins(0, topMargin + DensityUtils.dp2px(15.0F), DensityUtils.dp2px(15.0F), 0);
                    view.setLayoutParams(params);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Reached on return from the system settings screen, and also when the "暂不" (not now)
        // button in onPermissionsDenied calls it directly.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            final String[] deniedPermissions = BaseActivity.getDeniedPermissions(this, requiredPermissions);

            Log.v("http------", requiredPermissions.toString());
            // A null result is taken to mean nothing is still denied, so the splash starts.
            if (deniedPermissions == null) {
                initSplash();
                Log.v("http------null", requiredPermissions.toString());
            } else {
                String permissionRationale = PermissionTextUtils.formatPermissions(deniedPermissions);
                // Non-cancelable choice: confirm retries the permissions, cancel exits the app.
                Dialog dialog = new ConfirmDialog(this, permissionRationale + "将会关闭应用程序,确定不开启吗?") {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        List<String> deniedList = Arrays.asList(deniedPermissions);
                        // Permanently denied permissions can only change in system settings, and
                        // the return from settings lands back in this method. Other denied
                        // permissions are requested again directly.
                        if (EasyPermissions.somePermissionPermanentlyDenied(SplashActivity.this, deniedList)) {
                            String rationale = PermissionTextUtils.formatPermissionList(deniedList);
                            new AppSettingsDialog.Builder(SplashActivity.this)
                                    .setTitle("权限申请")
                                    .setRationale(rationale)
                                    .setNegativeButton("暂不")
                                    .setPositiveButton("设置")
                                    .build()
                                    .show();
                        } else {
                            SplashActivity.this.requestPermissions(deniedPermissions, 10001);
                        }
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        SplashActivity.this.finish();
                        // Finishing the activity and then killing the process closes the whole
                        // app, not just this screen.
                        Process.killProcess(Process.myPid());
                        System.exit(0);
                    }
                };
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored while the agreement dialog shows.
        if (privacyDialog != null && privacyDialog.isShowing()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_skip:
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                jumpToNext("");
                break;
            case R.id.half_image:
                onHalfImageClicked();
                break;

            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen left during the countdown opens nothing later.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (locationHelper != null) {
            locationHelper.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        String permissionRationale = PermissionTextUtils.formatPermissionList(perms);
        // Permanently denied permissions can only be granted in system settings, and that screen's
        // result returns to onActivityResult.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限申请")
                    .setRationale(permissionRationale)
                    .setNegativeButton("暂不")
                    .setPositiveButton("设置")
                    .setThemeResId(R.style.AlertDialogTheme)
                    .build()
                    .show();
        } else {
            // Copies the list into the array form that requestPermissions takes.
            final String[] permissionArray = new String[perms.size()];
            for (int i = 0; i < perms.size(); i++) {
                permissionArray[i] = String.valueOf(perms.get(i));
            }
            new androidx.appcompat.app.AlertDialog.Builder(context, R.style.AlertDialogTheme)
                    .setCancelable(false)
                    .setTitle("权限申请")
                    .setMessage(permissionRationale)
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @RequiresApi(api = Build.VERSION_CODES.M)
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Requests again with the same code 10001 as the first request.
                            requestPermissions(permissionArray, 10001);
                        }
                    })
                    .setNegativeButton("暂不", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reuses the settings-return path by passing the settings request
                            // code, so the confirm dialog to retry or close appears. The intent is
                            // null because that path never reads it.
                            onActivityResult(AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE, 1005, null);
                        }
                    })
                    .show();
        }
    }
}
