// Starts the stand-ins for the app's two servers on 127.0.0.1 with one store: the API server (ApiStubServer, HTTP)
// and the IM server (ImStubServer, TCP); tests point the app at them with start(Context).
package stubserver;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

import java.io.Closeable;
import java.io.IOException;
import java.util.Map;

import me.welrenor.spcharedittool.AppConstants;
import me.welrenor.spcharedittool.SpApplication;
import me.welrenor.spcharedittool.bean.LoginBean;
import me.welrenor.spcharedittool.http.ApiClient;
import me.welrenor.spcharedittool.im.IMSClientBootstrap;
import me.welrenor.spcharedittool.im.event.CEventCenter;
import me.welrenor.spcharedittool.util.JsonUtils;
import me.welrenor.spcharedittool.util.SPUtil;
import me.welrenor.spcharedittool.util.UsersCache;

public class Stubs implements Closeable {
    public final ApiStore store;
    public final ApiStubServer api;
    public final ImStubServer im;

    /** @param apiPort, imPort 0 = a free port */
    public Stubs(int apiPort, int imPort) throws IOException {
        store = ApiStore.load();
        api = new ApiStubServer(apiPort, store);
        im = new ImStubServer(imPort, store);
        api.im = im;
    }

    /**
     * Starts both on free ports and points the app at them: the settings base_url_array and socket_url_array, the
     * API client rebuilt on them, and the image domain the needful call gives (so "domain://" images load from here).
     */
    public static Stubs start(Context context) throws IOException {
        Stubs stubs = new Stubs(0, 0);
        SPUtil sp = SPUtil.newInstance(context);
        sp.putString(AppConstants.BASE_URL_ARRAY, "[\"" + stubs.api.base() + "/\"]");
        sp.putString(AppConstants.SOCKET_URL_ARRAY, "[\"127.0.0.1:" + stubs.im.getPort() + "\"]");
        ApiClient.init(context);
        SpApplication.instance.setBaseDomain(stubs.api.base() + "/");
        return stubs;
    }

    /** Signs a seed user in as LoginActivity does after auth/login: token and userinfo stored, UsersCache read again. */
    public void login(Context context, String username) {
        LoginBean bean;
        synchronized (store) {
            bean = api.user.loginBean(store.find("users", "username", username));
        }
        SPUtil.newInstance(context).putString(AppConstants.TOKEN, bean.getToken());
        SPUtil.newInstance(context).putString(AppConstants.USERINFO, JsonUtils.toJson(bean.getUserInfo()));
        UsersCache.getInstance().init();
    }

    @Override
    /**
     * Stops both, and ends what the app's process would end with it: the IM client's connection and the listeners that
     * screens left registered (tests share one process, and a left-over screen would otherwise answer the next test's
     * events).
     */
    public void close() throws IOException {
        api.close();
        im.close();
        IMSClientBootstrap.getInstance().close();
        ReflectionHelpers.<Map<?, ?>>getStaticField(CEventCenter.class, "LISTENERS").clear();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** Usage: Stubs [API_PORT [IM_PORT]] (default 8080 8866, 0 = a free port). */
    public static void main(String[] args) throws Exception {
        Stubs stubs = new Stubs(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? Integer.parseInt(args[1]) : 8866);
        System.out.println("API stub server on " + stubs.api.base() + "/");
        System.out.println("IM stub server on 127.0.0.1:" + stubs.im.getPort());
        Thread.currentThread().join();
    }
}
