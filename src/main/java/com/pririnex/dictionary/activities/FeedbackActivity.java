/*
 * Runs a chat screen where the user posts messages to a "feedback" channel and sees them as left
 * and right bubbles. onCreate restores or creates a per-device user id and a display name from
 * AppPreferences, builds the channel with g.d().a().a("feedback"), and feeds the result of
 * chatChannel.a(100) into ChatAdapter. Sending builds a ChatMessage stamped with the id and name
 * and hands it to the channel. ChatAdapter then places each row on the right or the left depending
 * on whether its user id matches the local one. onStart and onStop call g.d().c() and g.d().b() as
 * a pair.
 */
package com.pririnex.dictionary.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import b.c.c.f.e_2;
import b.c.c.f.g;
import b.c.c.f.k;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririnex.dictionary.R;
import com.pririnex.dictionary.adapters.SyncedListAdapter;
import com.pririnex.dictionary.models.chat.ChatMessage;
import com.pririnex.dictionary.util.AppPreferences;
import com.pririnex.dictionary.util.JapaneseText;
import com.pririnex.dictionary.views.CornerTriangleDrawable;
import com.pririnex.dictionary.views.RightBubbleDrawable;

public class FeedbackActivity extends TrackedActivity implements View.OnClickListener {
    @BindView(R.id.message_list) ListView mMessageListView;
    @BindView(R.id.chat_input) EditText mChatEditText;
    @BindView(R.id.toolbar) Toolbar mToolbar;

    /**
     * Both are set in onCreate before any row is bound or message sent; bindView compares each
     * row's user id against userId.
     */
    private String nickname, userId;
    private e_2 chatChannel;

    /**
     * Reads the saved name; on first run it builds a temporary name from a fixed prefix plus the
     * current milliseconds modulo 1000 (1700000000123 gives 123, so the suffix runs 0 to 999) and
     * opens the dialog prefilled with it. The temporary name is not written to preferences here,
     * so it only survives a restart if the user confirms it in the dialog.
     */
    private void loadNickname() {
        nickname = AppPreferences.getString("nickname", null);
        if (nickname == null) {
            nickname = "Vô danh " + System.currentTimeMillis() % 1000;
            showNicknameDialog(nickname);
        }
    }

    /**
     * Unlike the nickname, a new id is saved at once, so the device keeps recognising its own
     * messages on later launches; the id is the creation time in milliseconds.
     */
    private void loadUserId() {
        userId = AppPreferences.getString("user_id", null);
        if (userId == null) {
            userId = String.valueOf(System.currentTimeMillis());
            AppPreferences.putString("user_id", userId);
        }
    }

    private void sendMessage() {
        String message = mChatEditText.getText().toString();
        // Empty input is ignored, so sending from a blank field posts nothing and leaves the field
        // unchanged.
        if (!message.isEmpty()) {
            ChatMessage chatMessage = new ChatMessage();
            chatMessage.setUserId(userId);
            chatMessage.setUserName(nickname);
            // The text passes through JapaneseText.normalize before it is stored; the timestamp is
            // the device clock at send time.
            chatMessage.setText(JapaneseText.normalize(message));
            chatMessage.setTimestamp(System.currentTimeMillis());
            chatChannel.e().a(chatMessage);
            // The field is cleared only after the message has been handed to the channel.
            mChatEditText.setText("");
        }
    }

    @Override
    @OnClick(R.id.send_button)
    public void onClick(View v) {
        // Reached both through the ButterKnife click binding and as a plain listener; the id check
        // keeps other views from triggering a send.
        if (v.getId() == R.id.send_button) {
            sendMessage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        mToolbar.setTitle(R.string.feedback);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The user id must exist before the adapter is created, since row binding compares against
        // it; the nickname dialog opens without blocking the rest of onCreate.
        loadUserId();
        loadNickname();
        chatChannel = g.d().a().a("feedback");
        // Divider height 0 lets the bubble backgrounds sit next to each other without separator
        // lines.
        mMessageListView.setAdapter(new ChatAdapter(chatChannel.a(100)));
        mMessageListView.setDividerHeight(0);

        // Any editor action, such as the keyboard's send or done key, posts the current text;
        // returning true consumes the event.
        mChatEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                sendMessage();
                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chat, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Lets the user rename at any time, starting from the current name.
            case R.id.edit_name:
                showNicknameDialog(nickname);
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with g.d().b() in onStop, so the two calls bracket the time the screen is
        // visible.
        g.d().c();
    }

    @Override
    protected void onStop() {
        super.onStop();
        g.d().b();
    }

    @Override
    protected void onDestroy() {
        ((SyncedListAdapter) mMessageListView.getAdapter()).cleanup();
        super.onDestroy();
    }

    /**
     * Binds each ChatMessage from the given query to a chat_list_item row; the superclass receives
     * the query, the model class and the row layout.
     */
    private class ChatAdapter extends SyncedListAdapter<ChatMessage> {

        public ChatAdapter(k modelQuery) {
            super(modelQuery, ChatMessage.class, R.layout.chat_list_item, FeedbackActivity.this);
        }

        @Override
        protected void bindView(View view, ChatMessage model) {
            // The holder is built once per row view and cached in its tag, so recycled views skip
            // the findViewById lookups.
            if(view.getTag() == null) {
                view.setTag(new ChatViewHolder(view));
            }

            ChatViewHolder viewHolder = (ChatViewHolder) view.getTag();
            String author = model.getUserId(), authorName = model.getUserName();
            String message = model.getText(), timestamp = model.getFormattedDate();

            // Each row holds both bubble layouts and shows exactly one: messages whose user id
            // equals the local one go right, all others left, so messages saved under a different
            // id appear as someone else's.
            if (author.equals(userId)) {
                viewHolder.leftChatLayout.setVisibility(View.GONE);
                viewHolder.rightChatLayout.setVisibility(View.VISIBLE);
                viewHolder.rightUserNameText.setText(authorName);
                viewHolder.rightMessageText.setText(message);
                viewHolder.rightTimeText.setText(timestamp);
            } else {
                viewHolder.leftChatLayout.setVisibility(View.VISIBLE);
                viewHolder.rightChatLayout.setVisibility(View.GONE);
                viewHolder.leftUserNameText.setText(authorName);
                viewHolder.leftMessageText.setText(message);
                viewHolder.leftTimeText.setText(timestamp);
            }
        }
    }

    /**
     * Builds a rename dialog from dialog_nickname_input that outside taps cannot dismiss. OK with
     * an empty entry keeps the old name but still closes the dialog; a non-empty entry replaces
     * the field and is saved under "nickname".
     */
    private void showNicknameDialog(String previousName) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_nickname_input, null);
        final EditText nicknameEditText = (EditText) dialogView.findViewById(R.id.edit_text);

        nicknameEditText.setText(previousName);
        // Moves the cursor to the end and then selects the whole text, so typing replaces the old
        // name.
        nicknameEditText.setSelection(nicknameEditText.getText().length());
        nicknameEditText.selectAll();
        nicknameEditText.requestFocus();

        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.enter_name_title).setView(dialogView).create();

        dialogView.findViewById(R.id.ok_button).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // This local shadows the field, hence the qualified FeedbackActivity.this.nickname
                // when storing it.
                String nickname = nicknameEditText.getText().toString();
                if (!nickname.isEmpty()) {
                    FeedbackActivity.this.nickname = nickname;
                    AppPreferences.putString("nickname", FeedbackActivity.this.nickname);
                }

                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        com.arlib.floatingsearchview.util.Util.showSoftKeyboard(this, nicknameEditText);
    }

    /**
     * Caches the two mirrored halves of a row and paints their bubble backgrounds once, when the
     * holder is created.
     */
    static class ChatViewHolder {
        View rightChatLayout, leftChatLayout;
        TextView rightUserNameText, rightMessageText, rightTimeText;
        TextView leftUserNameText, leftMessageText, leftTimeText;

        public ChatViewHolder(View itemView) {
            rightChatLayout = itemView.findViewById(R.id.right_chat_layout);
            rightUserNameText = (TextView) itemView.findViewById(R.id.user_name_text_right);
            rightMessageText = (TextView) itemView.findViewById(R.id.chat_message_right);
            rightTimeText = (TextView) itemView.findViewById(R.id.time_text_right);

            leftChatLayout = itemView.findViewById(R.id.left_chat_layout);
            leftUserNameText = (TextView) itemView.findViewById(R.id.user_name_text_left);
            leftMessageText = (TextView) itemView.findViewById(R.id.chat_message_left);
            leftTimeText = (TextView) itemView.findViewById(R.id.time_text_left);

            // Own messages get a primary-coloured bubble, the others a white one
            Context context = itemView.getContext();
            Paint rightBubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            rightBubblePaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
            // setBackground exists from API 16; older devices use setBackgroundDrawable for the
            // same effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                rightChatLayout.setBackground(new RightBubbleDrawable(rightBubblePaint));
            } else {
                rightChatLayout.setBackgroundDrawable(new RightBubbleDrawable(rightBubblePaint));
            }

            Paint leftBubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            leftBubblePaint.setColor(Color.WHITE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                leftChatLayout.setBackground(new CornerTriangleDrawable(leftBubblePaint));
            } else {
                leftChatLayout.setBackgroundDrawable(new CornerTriangleDrawable(leftBubblePaint));
            }
        }
    }
}
