/*
 * Wraps a JSON string as an OkHttp request body typed as UTF-8 JSON.
 */
package me.welrenor.spcharedittool.util;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NetworkUtils {

    public static RequestBody getRequestBody(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}
