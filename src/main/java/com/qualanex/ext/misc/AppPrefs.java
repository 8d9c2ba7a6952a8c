/*
 * Keeps login, agreement, gesture, location and membership values as key/value preferences through
 * PreferenceUtils, and adds small static UI helpers for password fields, keyboard focus, asset
 * text and HTML wrapping. Login state is not stored on its own: isLoggedIn reads the token, so it
 * follows whatever setToken last wrote. clearSession resets the token together with the other
 * session keys, so isLoggedIn returns false afterwards. The city location is kept as a Gson JSON
 * string, and an empty string means no location. The preference methods keep nothing in memory;
 * every value is read from and written to the preference store.
 */
package com.qualanex.ext.misc;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.qsystem.ym.water.R;
import com.qualanex.ext.bean.RegionsBean;
import com.qualanex.toolslibrary.utils.PreferenceUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AppPrefs {

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so a never-set token and a cleared token
     * both read as logged out.
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * Blanking the token is what makes isLoggedIn false; passing null to setCityLocation stores an
     * empty string. The remembered account, agreement, phone and membership values are left
     * unchanged.
     */
    public static void clearSession() {
        setRongToken("");
        setToken("");
        setHaveGesture(false);
        setCityLocation(null);
    }

    public static String getRememberedAccount() {
        return PreferenceUtils.getString("remember_account");
    }

    public static void setRememberedAccount(String account) {
        PreferenceUtils.putString("remember_account", account);
    }

    public static void setAgreed(boolean agree) {
        PreferenceUtils.putBoolean("agree", agree);
    }

    /**
     * 获取协议
     */
    public static Boolean getAgreed() {
        // Returns false when nothing has been stored, so a fresh install reads as not agreed.
        return PreferenceUtils.getBoolean("agree", false);
    }

    public static void setFirstStart(String firstStart) {
        PreferenceUtils.putString("first_start", firstStart);
    }

    public static String getFirstStart() {
        return PreferenceUtils.getString("first_start");
    }

    public static void setToken(String token) {
        PreferenceUtils.putString("token", token);
    }

    public static String getToken() {
        return PreferenceUtils.getString("token");
    }

    public static void setPhone(String phone) {
        PreferenceUtils.putString("phone", phone);
    }

    public static String getPhone() {
        return PreferenceUtils.getString("phone");
    }

    public static void setRongToken(String rongToken) {
        PreferenceUtils.putString("rongtoken", rongToken);
    }

    /**
     * 切换密码的可见性
     */
    public static void togglePasswordVisibility(boolean visibile, EditText editText, ImageView iv) {
        // When visibile is true the field shows plain text, and when false it is masked; the eye
        // icon is switched to match.
        editText.setTransformationMethod(visibile ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        iv.setImageResource(visibile ? R.drawable.show_password_open : R.drawable.show_password_close);
        // The cursor is put after the last character so typing continues at the end; the empty
        // check skips setSelection when there is no text.
        String pwd = editText.getText().toString();
        if (!TextUtils.isEmpty(pwd)) {
            editText.setSelection(pwd.length());
        }
    }

    /**
     * 自动弹出软键盘
     *
     * @param editText EditText
     */
    public static void focusAndShowKeyboard(final EditText editText) {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread; focus and keyboard are requested after 500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                // SHOW_IMPLICIT makes an implicit show request rather than a forced one.
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 500);
    }

    /**
     * 获取assets目录下的文本文件源码
     */
    public static String readAssetText(Context context, String assetName) {
        StringBuilder result = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        BufferedReader br = null;
        try {
            // InputStreamReader without a charset decodes with the platform default.
            br = new BufferedReader(new InputStreamReader(assetManager.open(assetName)));
            String line;
            // readLine strips line terminators and lines are joined with no separator, so an asset
            // holding "a\nb" yields "ab".
            while ((line = br.readLine()) != null) {
                result.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a read error any partial text is dropped and "" is returned; a missing asset also
            // ends here because open throws IOException.
            result.delete(0, result.length());
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result.toString().trim();
    }

    /**
     * 给HTML富文本添加一些必要的标签
     */
    public static String wrapHtml(String content) {
        // content is inserted without escaping; the viewport meta fixes the width to the device
        // and turns off zoom, and the style caps images at the page width.
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                + "<style>img{max-width: 100%; width:auto; height:auto;}</style>"
                + "</head><body>"
                + content
                + "</body></html>";
    }

    /**
     * 设置用户手势密码
     */
    public static void setHaveGesture(boolean haveGesture) {
        PreferenceUtils.putBoolean("have_gesture", haveGesture);
    }

    /**
     * 是否已设置手势密码
     */
    public static boolean hasGesture() {
        // Returns false when the key was never written.
        return PreferenceUtils.getBoolean("have_gesture", false);
    }

    public static void setCityLocation(RegionsBean cityLocation) {
        // null is saved as an empty string instead of removing the key, and clearSession relies on
        // this to forget the location.
        if (cityLocation == null) {
            PreferenceUtils.putString("citylocation", "");
        } else {
            Gson gson = new Gson();
            PreferenceUtils.putString("citylocation", gson.toJson(cityLocation));
        }
    }

    public static void setBuyMember(boolean isBuyMember) {
        PreferenceUtils.putBoolean("isBuyMember", isBuyMember);
    }

    public static boolean isBuyMember() {
        // Defaults to true, so a user counts as a member until setBuyMember(false) is called.
        return PreferenceUtils.getBoolean("isBuyMember", true);
    }
}
