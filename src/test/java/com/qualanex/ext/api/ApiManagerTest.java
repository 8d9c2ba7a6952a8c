/*
 * Drives ApiManager's service against the Backend stub through the same applySchedulers and
 * BaseObserver path the screens use. fetchUser clears both results, sends a User/1000 request and
 * blocks until the observer has stored either the data or the error. The first test checks that an
 * unauthenticated call ends in a 401 plus a toast, and that the same call returns the account
 * after login. The second serializes a RequestBean body and reads it back as JSON.
 */
package com.qualanex.ext.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.qualanex.ext.Backend;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.UserInfoBean;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import okio.Buffer;

/** The network layer every job rests on: body format, token, data and refusals through BaseObserver. */
@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {

    /**
     * Written by the observer callbacks and read by the waitFor condition; whichever becomes
     * non-null first ends the wait.
     */
    private UserInfoBean user;
    private Throwable error;

    private void fetchUser() {
        // Both are reset before each call, so a value left over from an earlier fetch cannot end
        // the wait early or pass an assertion.
        user = null;
        error = null;
        ApiManager.getApiService().getUserInfo(new RequestBean("User", "1000").getRequestBody())
                .compose(ApiManager.<BaseResultBean<UserInfoBean>>applySchedulers())
                .subscribe(new BaseObserver<BaseResultBean<UserInfoBean>>() {
                    @Override
                    public void onResult(BaseResultBean<UserInfoBean> result) {
                        user = result.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        error = e;
                        // The base handling is kept because the test later expects its toast to
                        // carry the handled message.
                        super.onError(e);
                    }
                });
        Backend.waitFor(() -> user != null || error != null);
    }

    @Test
    public void refusalReachesOnErrorAndTokenUnlocksData() {
        Backend.start();
        fetchUser();
        // handleException turns the raw throwable into a code and message; the toast must match
        // that message exactly.
        assertEquals(401, ExceptionHandle.handleException(error).code);
        assertEquals(ExceptionHandle.handleException(error).message, ShadowToast.getTextOfLatestToast());
        // Logging in stores a token, and the second fetch must then succeed with no error.
        Backend.login("13800000000");
        fetchUser();
        assertNull(error);
        assertEquals("13800000000", user.getAccount());
    }

    @Test
    public void requestBodyKeepsNestedJson() throws Exception {
        RequestBean bean = new RequestBean("Goods", "1001");
        bean.put("page", 2);
        // A map passed to put is merged into params, so condition ends up as a nested object under
        // params rather than as a string.
        bean.put(Collections.singletonMap("condition", new JSONObject().put("classify", new JSONArray().put(3))));
        Buffer buffer = new Buffer();
        // Writing the body into a Buffer gives the exact bytes sent over the wire, which are then
        // parsed back as JSON.
        bean.getRequestBody().writeTo(buffer);
        JSONObject body = new JSONObject(buffer.readUtf8());
        assertEquals("Goods", body.getString("service"));
        assertEquals("1001", body.getString("code"));
        assertEquals(2, body.getJSONObject("params").getInt("page"));
        assertEquals(3, body.getJSONObject("params").getJSONObject("condition").getJSONArray("classify").getInt(0));
    }
}
