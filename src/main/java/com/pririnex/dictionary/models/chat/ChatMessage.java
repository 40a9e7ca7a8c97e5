package com.pririnex.dictionary.models.chat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One feedback chat message as stored in the chat channel; the channel maps it through its
 * getters and setters.
 */
public class ChatMessage {

    private String userId;

    private String userName;

    private String text;

    private long timestamp;

    public ChatMessage() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * The send time in the device's time zone, e.g. "14:05 21/03/2019".
     */
    public String getFormattedDate() {
        return new SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.US).format(new Date(timestamp));
    }
}
