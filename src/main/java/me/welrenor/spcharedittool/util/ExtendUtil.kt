/*
 * Extension helpers for nullable strings, error logging, a yes/otherwise chain on Boolean, and a
 * check for text that looks like a URL or an email address.
 */
package me.welrenor.spcharedittool.util

import android.text.TextUtils
import android.util.Log
import java.util.Locale
import me.welrenor.spcharedittool.SpApplication

fun String?.isNull():Boolean{
    return TextUtils.isEmpty(this)
}
/**
 * Replaces the placeholder with SpApplication.instance.baseDomain, testing the triple-slash form
 * first so its extra slash is consumed too; throws if baseDomain is null.
 */
fun String.transition():String{
    return if(this.startsWith("domain:///")){
        this.replace("domain:///",SpApplication.instance.baseDomain!!)
    }else{
        this.replace("domain://",SpApplication.instance.baseDomain!!)
    }
}

fun String?.isNotNull():Boolean{
    return !TextUtils.isEmpty(this)
}

/**
 * Null and empty both map to the empty string; any other value comes back unchanged.
 */
fun String?.getValue():String{
    return when(this.isNotNull()){
        true->this!!
        false->""
    }
}
fun String.loge(tag: String){
    Log.e(tag,this)
}

/**
 * back runs only when the receiver is true and its result is wrapped in Success; otherwise
 * OtherWise is returned, and otherwise() then runs its block.
 */
fun <T> Boolean.yes(back:()->T): BooleanExt<T>{
    return if(this) return Success(back()) else return OtherWise
}

fun <T>BooleanExt<T>.otherwise(block:()->T):T{
    return when(this){
        is Success-> this.data
        OtherWise-> block()
    }
}

/**
 * 判断字符串是不是URL或者邮箱。 开头标识为http，www wx vx qq 这些开头的会判定为含有敏感信息 还是以实际为准。按需修改即可
 *
 * @return 是url或邮箱返回true，否则返回false
 */
fun  containsUrlOrEmail(input: String): Boolean {
    val text = input.lowercase(Locale.getDefault())
    if (text.startsWith("http") || text.startsWith("www") ||text.startsWith("wx")
        || text.startsWith("qq") || text.startsWith("vx")) {
        return true
    } else {
        // 正则表达式用于匹配URL或邮箱地址
        // 这个正则表达式示例有限，不能覆盖所有情况
        val urlPattern = """(?<![\w-])(?:[a-zA-Z0-9-]{1,63}\.)+[a-zA-Z]{2,6}(?![\w-])""" // 简化的域名匹配
        val emailPattern = """(?<![\w.-])[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\.[a-zA-Z]{2,}(?![\w.-])""" // 通用邮箱地址匹配

        // 使用正则匹配来检测URL或邮箱地址
        val regex = Regex("$urlPattern|$emailPattern")
        return regex.containsMatchIn(input)
    }
}
