/*
 * Drives the discovery item detail screen end to end under Robolectric, against a stub server
 * logged in as alice. The single test seeds 20 extra comments into the stub store. It then
 * launches the detail from a bare host activity and reads the shared list, where row 0 is the item
 * header and later rows are comments. On the header it toggles like, collect and follow, then
 * shares through a room-picker dialog. Last it posts a text reply and an image reply, the image
 * chosen through an activity result. Every server-backed step is polled with Await.until, because
 * replies arrive asynchronously.
 */
package me.welrenor.spcharedittool.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;

import me.welrenor.spcharedittool.Await;
import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.Rows;
import stubserver.Stubs;

@RunWith(RobolectricTestRunner.class)
public class DetailDynamicActivityTest {
    /**
     * Application context shared by the stub server, the login and the cache directory that holds
     * the picked PNG.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private Stubs stubs;

    @Before
    public void setUp() throws Exception {
        // The server is started before login so the login goes to it; tearDown closes it after
        // each test.
        stubs = Stubs.start(context);
        stubs.login(context, "alice");
    }

    @After
    public void tearDown() throws Exception {
        stubs.close();
    }

    /**
     * The id must name a TextView inside root, because the cast fails for any other view type.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the dialogs that are still showing for one holding an rv_list, and returns null
     * until the share dialog is up; that is why the wait below checks for null before counting
     * rows.
     */
    private static RecyclerView rooms() {
        return ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing)
                .map(d -> (RecyclerView) d.findViewById(R.id.rv_list)).filter(Objects::nonNull).findFirst().orElse(null);
    }

    @Test
    public void showsItemPagesCommentsTogglesSharesAndReplies() throws Exception {
        JSONArray comments = Rows.store(stubs).getJSONArray("discoverComments");
        // createTime i - 10_000 runs from -10000 for old0 to -9981 for old19, so old0 is the
        // oldest of these; twenty of them push the comments past one page of 20.
        for (int i = 0; i < 20; i++) {
            comments.add(JSONObject.parseObject("{discoverId:'d1',uid:1002,image:'',createTime:" + (i - 10_000) + "}")
                    .fluentPut("id", "old" + i).fluentPut("content", "旧评论" + i));
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DetailDynamicActivity.launch(host, "d1");
        // The intent recorded on host by launch carries the item id d1, and building from it
        // starts the real screen.
        DetailDynamicActivity activity = Robolectric.buildActivity(DetailDynamicActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_list);

        // the item (liked by carol, collected by alice, bob followed) and its comments, 20 a page, newest first
        Await.until("item", () -> text(Rows.at(rv, 0), R.id.tv_title).equals("站点一今晚推荐"));
        View head = Rows.at(rv, 0);
        assertEquals("1", text(head, R.id.tv_like));
        assertEquals("已收藏", text(head, R.id.tv_collect));
        assertEquals("已关注", text(head, R.id.tv_attention));
        // More than 20 rows means the header plus a full first page of 20 comments have bound.
        Await.until("comments", () -> rv.getAdapter().getItemCount() > 20);
        assertEquals("bob：开奖后再看", text(Rows.at(rv, 1), R.id.tv_title));
        // The last row is requested on every poll until the adapter holds 25 rows, which is the
        // header plus 24 comments across two pages.
        Await.until("second page", () -> Rows.at(rv, rv.getAdapter().getItemCount() - 1) != null && rv.getAdapter().getItemCount() == 25);
        assertEquals("bob：旧评论0", text(Rows.at(rv, 23), R.id.tv_title));

        // like, collect and follow toggle
        Rows.at(rv, 0).findViewById(R.id.tv_like).performClick();
        // The like count starts at 1 from carol, so alice's tap makes it 2; collect and follow
        // start set for alice, so their taps clear them.
        Await.until("liked", () -> text(Rows.at(rv, 0), R.id.tv_like).equals("2"));
        Rows.at(rv, 0).findViewById(R.id.tv_collect).performClick();
        Await.until("uncollected", () -> text(Rows.at(rv, 0), R.id.tv_collect).equals("收藏"));
        Rows.at(rv, 0).findViewById(R.id.tv_attention).performClick();
        Await.until("unfollowed", () -> text(Rows.at(rv, 0), R.id.tv_attention).equals("关注"));

        // share to the first room
        activity.findViewById(R.id.tv_right).performClick();
        // The dialog may only appear between polls, so rooms() is looked up again for the count.
        Await.until("rooms", () -> rooms() != null && rooms().getAdapter().getItemCount() > 0);
        Rows.at(rooms(), 0).performClick();
        Await.until("shared", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        // a text reply, then an uploaded picture, each at the top of the comments
        ((EditText) activity.findViewById(R.id.et_input)).setText("好图");
        activity.findViewById(R.id.iv_send).performClick();
        // Row 1 is the newest comment, directly under the header.
        Await.until("text reply", () -> text(Rows.at(rv, 1), R.id.tv_title).equals("alice：好图"));
        File png = new File(context.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8 by 8 PNG in the cache directory gives the picker result a real file to upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.iv_add_img).performClick();
        // Answers the picker that iv_add_img started with the file URI, as if the user had chosen
        // it.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        Await.until("image reply", () -> Rows.at(rv, 1).findViewById(R.id.iv_img).getVisibility() == View.VISIBLE);
        // An image reply carries no text, so the title is only the name and the full-width colon.
        assertEquals("alice：", text(Rows.at(rv, 1), R.id.tv_title));
    }
}
