/*
 * Holds one chat message: its message type, id, text, send time, a token count and a record flag,
 * all changeable through setters. Lists of messages sort by send time through compareTo.
 * isNormalMessage picks out three of the message types.
 */
package com.welvelix.chatai.model;

import androidx.annotation.Keep;

@Keep
public class Message implements Comparable<Message> {
    private MessageType messageType;
    /**
     * Starts false for every new message, and only setRecord changes it.
     */
    private boolean isRecord = false;
    private String id;
    private String msg;
    private long sendDate;
    /**
     * The constructor does not set this, so it stays 0 until setToken is called.
     */
    private int token;

    public Message( MessageType messageType, String id, String msg,long sendDate){
        this.messageType = messageType;
        this.id = id;
        this.msg = msg;
        this.sendDate = sendDate;
    }

    public String getId() {
        return id;
    }

    public MessageType getMessageType(){
        return messageType;
    }

    public String getMsg() {
        return msg;
    }

    public long getSendDate() {
        return sendDate;
    }

    public int getToken() {
        return this.token;
    }

    /**
     * True only for ROBOT, SELF or USER_NOT_NET; a null type or any other type gives false.
     */
    public boolean isNormalMessage() {
        if (messageType != null && ( messageType == MessageType.ROBOT || messageType == MessageType.SELF || messageType == MessageType.USER_NOT_NET ) ) {
            return true;
        }
        return false;
    }

    public boolean isRecord() {
        return this.isRecord;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRecord(boolean isRecord) {
        this.isRecord = isRecord;
    }

    public void setSendDate(long sendDate) {
        this.sendDate = sendDate;
    }

    public void setToken(int token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Puts id and msg in single quotes; a null field prints as null.
        return "Message{messageType=" +
                this.messageType +
                ", isRecord=" +
                this.isRecord +
                ", id='" +
                this.id +
                "', msg='" +
                this.msg +
                "', sendDate=" +
                this.sendDate +
                ", token=" + this.token +
                '}';
    }

    /**
     * Orders by send date; equal send dates compare as 0, so a stable sort keeps their existing
     * order.
     */
    @Override
    public int compareTo(Message message) {
        return Long.compare(sendDate, message.getSendDate());
    }
}
