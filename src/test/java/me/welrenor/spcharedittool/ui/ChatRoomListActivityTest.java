/*
 * Opens the room list as alice through the app's centre button, checks the two rooms it shows, and
 * checks that tapping one starts the room screen for it.
 */
package me.welrenor.spcharedittool.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.welrenor.spcharedittool.R;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomListActivityTest extends ChatTestBase {

    @Test
    public void centreButtonListsTheRoomsAndATapOpensOne() {
        ChatRoomListActivity list = roomList("alice");
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // getChildCount counts the rows that are laid out, so exactly two rooms must come back for
        // alice.
        assertEquals(2, rv.getChildCount());
        assertEquals("大厅", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_room_name)).getText().toString());
        assertEquals("公开", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_room_type)).getText().toString());
        assertEquals("VIP", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_room_name)).getText().toString());
        assertEquals("私密", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_room_type)).getText().toString());

        // Tapping the second row must start ChatRoomActivity with that room's id, name and a false
        // IsPublic extra; the getter defaults of 0 and true make a missing extra fail these
        // asserts.
        rv.getChildAt(1).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2L, intent.getLongExtra("id", 0));
        assertEquals("VIP", intent.getStringExtra("RoomName"));
        assertFalse(intent.getBooleanExtra("IsPublic", true));
    }
}
