/*
 * Holds the signed-in user in memory for the life of the process; init loads it from the JSON that
 * the login step stores.
 */
package me.welrenor.spcharedittool.util;

import android.text.TextUtils;

import me.welrenor.spcharedittool.SpApplication;
import me.welrenor.spcharedittool.bean.LoginBean;

/**
 * The signed-in user, read from the "userinfo" setting that login writes; null when signed out.
 */
public class UsersCache {
    public static final UsersCache instance = new UsersCache();
    private LoginBean.UserInfoBean userInfoBean;

    public static UsersCache getInstance() {
        return instance;
    }

    public void init() {
        String json = SPUtil.newInstance(SpApplication.instance).getString("userinfo", "");
        userInfoBean = TextUtils.isEmpty(json) ? null : JsonUtils.fromJson(json, LoginBean.UserInfoBean.class);
    }

    public LoginBean.UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void clearInfo() {
        // Only the in-memory copy is dropped; the stored setting stays, so a later init loads the
        // user again.
        userInfoBean = null;
    }
}
