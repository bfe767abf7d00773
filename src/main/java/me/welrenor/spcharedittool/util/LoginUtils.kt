/*
 * Gates actions behind sign-in: the check reads the token from SPUtil and, when there is none,
 * opens LoginActivity instead of running the action.
 */
package me.welrenor.spcharedittool.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import me.welrenor.spcharedittool.ui.LoginActivity

/**
 * Signed in = a token is stored. When not, the login screen opens.
 */
fun isLogin(context: Context?): Boolean {
    val login = !SPUtil.newInstance(context).getString("token", "").isNullOrEmpty()
    if (!login) {
        context?.startActivity(Intent(context, LoginActivity::class.java))
    }
    return login
}

fun isLogin(context: Context, action: () -> Unit) {
    if (isLogin(context)) {
        action()
    }
}

/**
 * Lets an activity write isLogin { ... } with itself as the context.
 */
fun Activity.isLogin(action: () -> Unit) = isLogin(this, action)
