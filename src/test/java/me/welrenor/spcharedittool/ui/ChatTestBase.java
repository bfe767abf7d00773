/*
 * Shared setup for the chat tests. Every test starts the stubs, and activities are launched
 * through start so that teardown can close them. The helpers follow the app's own path: sign a
 * user in, start MainActivity2, tap its tab bar, then start whatever activity the previous one
 * asked for, so each screen gets the intent the app built. A room's rows are read from its
 * ChatAdapter's data, and rowView, dialogWith and find locate views among those laid out.
 */
package me.welrenor.spcharedittool.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import me.welrenor.spcharedittool.Await;
import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.adapter.ChatAdapter;
import me.welrenor.spcharedittool.bean.ImChatRoomBean;
import me.welrenor.spcharedittool.im.IMSClientBootstrap;
import stubserver.Stubs;

/** Chat screens as the app opens them, against both stand-ins: MainActivity2, its centre button, the room list, a room. */
public abstract class ChatTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected Stubs stubs;
    /**
     * Every activity started through start, in start order, so closeAll can tear them down newest
     * first.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startStubs() throws Exception {
        stubs = Stubs.start(app);
    }

    @After
    public void closeAll() throws Exception {
        // Reverse order destroys a screen before the screen that opened it; activities already
        // ended through destroy are skipped so none is destroyed twice.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            if (!controllers.get(i).get().isDestroyed()) {
                controllers.get(i).pause().stop().destroy();
            }
        }
        // The IM client is a singleton that outlives the activities, so it is closed before the
        // stubs' servers.
        IMSClientBootstrap.getInstance().close();
        stubs.close();
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs the activity through create, start, resume and becoming visible, so the
        // returned activity is laid out and takes clicks.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** The screen the activity started last, started. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric records started activities instead of launching them. This call consumes one
        // recorded intent, so repeated calls see different ones, and it fails if the class
        // differs.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** Signs the user in, starts the app and taps the centre button. */
    protected ChatRoomListActivity roomList(String user) {
        // The user is signed in with the stubs before MainActivity2 exists, so the app starts
        // logged in.
        stubs.login(app, user);
        MainActivity2 main = start(MainActivity2.class, null);
        // The tab bar is tapped only after iv_logding_bg is GONE.
        Await.until("home shown", () -> main.findViewById(R.id.iv_logding_bg).getVisibility() == View.GONE);
        ((ViewGroup) main.findViewById(R.id.tab_bar)).getChildAt(2).performClick();
        ChatRoomListActivity list = next(main, ChatRoomListActivity.class);
        // Rooms load asynchronously; waiting for a first laid-out row lets callers index rows
        // directly.
        Await.until("rooms", () -> ((RecyclerView) list.findViewById(R.id.rv_list)).getChildCount() > 0);
        return list;
    }

    /** Opens the room at the position of the room list. */
    protected ChatRoomActivity room(String user, int position) {
        ChatRoomListActivity list = roomList(user);
        ((RecyclerView) list.findViewById(R.id.rv_list)).getChildAt(position).performClick();
        return next(list, ChatRoomActivity.class);
    }

    /** A public room, its history loaded. */
    protected ChatRoomActivity joined(String user) {
        ChatRoomActivity room = room(user, 0);
        // History arrives after joining, so the room is returned only once its adapter holds a
        // row.
        Await.until("history", () -> !rows(room).isEmpty());
        return room;
    }

    protected static List<ImChatRoomBean> rows(ChatRoomActivity room) {
        // Reads the adapter's data on each call, so callers see the rows as they are at that
        // moment.
        return ((ChatAdapter) ((RecyclerView) room.findViewById(R.id.rv_message)).getAdapter()).getData();
    }

    protected static ImChatRoomBean row(ChatRoomActivity room, String text) {
        // Returns the first row whose text content equals the text, or null. Rows with no text,
        // such as images, never match, because equals is called on the given text.
        return rows(room).stream().filter(r -> text.equals(r.getTextContent())).findFirst().orElse(null);
    }

    /** The child view of the row at the position, laid out on screen. */
    protected static View rowView(ChatRoomActivity room, int position, int id) {
        RecyclerView rv = room.findViewById(R.id.rv_message);
        rv.scrollToPosition(position);
        // scrollToPosition only requests a layout, so the view holder exists only after a later
        // layout pass.
        Await.until("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Finishes it as the system does after finish(): paused, stopped, destroyed. */
    protected void destroy(Activity activity) {
        // Throws if the activity was not started through start.
        controllers.stream().filter(c -> c.get() == activity).findFirst().orElseThrow().pause().stop().destroy();
    }

    /** The newest showing dialog with the view, once there is one. */
    protected static Dialog dialogWith(int id) {
        return Await.dialog("dialog", root -> root.findViewById(id) != null);
    }

    /** The first view under root showing the text. */
    protected static View withText(View root, String text) {
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    protected static View find(View root, Predicate<View> match) {
        // Searches depth-first, a parent before its children, returning the first match or null.
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
