/*
 * Checks the feedback chat end to end under Robolectric. A helper launches the main screen, taps
 * the drawer entry, builds the chat from the intent that tap started and answers the nickname
 * dialog. Messages are sent by typing and tapping send, then the main looper is idled 100 ms so
 * list updates land before rows are read. One test follows a sent message, a reply from another
 * user and a closed second screen. The other checks that an empty nickname is not saved and a
 * placeholder name is used instead.
 */
package com.pririnex.dictionary.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pririnex.dictionary.AppLauncher;
import com.pririnex.dictionary.R;
import com.pririnex.dictionary.models.chat.ChatMessage;
import com.pririnex.dictionary.util.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import b.c.c.f.g;

/** J34: the feedback chat opened from the drawer, over the Realtime Database replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class FeedbackActivityTest {

    /** Opens the chat from the drawer and answers the nickname dialog with name. */
    private static FeedbackActivity openChatAs(String name) throws Exception {
        MainActivity main = AppLauncher.launch().get();
        AppLauncher.tapDrawerItem(main, R.id.feedback);
        // The drawer starts the chat for a result, so the chat is built from that exact intent and
        // taken through create, start and resume; the nickname dialog is expected to be showing
        // once setup returns.
        FeedbackActivity chat = Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppLauncher.picture(dialog.getWindow().getDecorView(), new File("target/pictures/nickname.png"));
        ((EditText) dialog.findViewById(R.id.edit_text)).setText(name);
        dialog.findViewById(R.id.ok_button).performClick();
        // Lets the dialog's close and the nickname's storing finish before the caller reads
        // preferences or sends.
        idle();
        return chat;
    }

    private static void send(FeedbackActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_input)).setText(text);
        chat.findViewById(R.id.send_button).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The last row of the chat list. */
    private static View lastRow(FeedbackActivity chat) {
        ListView list = chat.findViewById(R.id.message_list);
        // Only laid-out children count here, so this is the newest message only while the list is
        // showing its end.
        return list.getChildAt(list.getChildCount() - 1);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void sentMessageComesBackOnTheRightAndOthersOnTheLeft() throws Exception {
        FeedbackActivity chat = openChatAs("Lan");
        assertEquals("Lan", AppPreferences.getString("nickname", null));

        send(chat, "Xin chào, ứng dụng rất hay!");
        View own = lastRow(chat);
        assertEquals(View.VISIBLE, own.findViewById(R.id.right_chat_layout).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.left_chat_layout).getVisibility());
        assertEquals("Lan", text(own, R.id.user_name_text_right));
        assertEquals("Xin chào, ứng dụng rất hay!", text(own, R.id.chat_message_right));
        // Sending is expected to empty the input box as well as add the row.
        assertEquals("", ((EditText) chat.findViewById(R.id.chat_input)).getText().toString());

        ChatMessage reply = new ChatMessage();
        reply.setUserId("developer");
        reply.setUserName("Nhóm phát triển");
        reply.setText("Cảm ơn bạn!");
        reply.setTimestamp(System.currentTimeMillis());
        // The assertions after it expect reply, written under the key "feedback", to reach the
        // open chat as a new last row shown on the left side.
        g.d().a().a("feedback").e().a(reply);
        idle();
        View other = lastRow(chat);
        assertEquals(View.VISIBLE, other.findViewById(R.id.left_chat_layout).getVisibility());
        assertEquals("Cảm ơn bạn!", text(other, R.id.chat_message_left));
        AppLauncher.picture(chat, new File("target/pictures/feedback.png"));

        // a chat screen that is closed no longer follows the channel
        ActivityController<FeedbackActivity> closed = Robolectric.buildActivity(FeedbackActivity.class).setup();
        // The adapter is kept past the screen's destruction so its row count can be compared after
        // another message is sent.
        ListAdapter closedRows = closed.get().<ListView>findViewById(R.id.message_list).getAdapter();
        int rows = closedRows.getCount();
        closed.pause().stop().destroy();
        send(chat, "Tạm biệt");
        // An unchanged count shows the destroyed screen's list took in no new message.
        assertEquals(rows, closedRows.getCount());
    }

    @Test
    public void emptyNicknameKeepsTheTemporaryNameUnsaved() throws Exception {
        FeedbackActivity chat = openChatAs("");
        // A null with a null default means nothing was stored under "nickname".
        assertNull(AppPreferences.getString("nickname", null));

        send(chat, "Góp ý");
        // Only the placeholder's prefix is fixed; the rest of the name is not checked.
        assertTrue(text(lastRow(chat), R.id.user_name_text_right).startsWith("Vô danh "));
    }
}
