package com.calvirel.data.model;

/**
 * One received push message. timeStamp is the receive time in milliseconds, date the "time ago"
 * text worked out from it for display, and readStatus false until the inbox is opened. Stored as
 * Gson JSON, so the field names are the keys.
 */
public class NotificationModel {

    private String title;
    private String message;
    private long timeStamp;
    private String date;
    private boolean readStatus;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(boolean readStatus) {
        this.readStatus = readStatus;
    }
}
