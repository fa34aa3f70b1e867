/*
 * Seven message kinds; ChatPresenter turns a PARSING one into a reply request.
 */
package com.welvelix.chatai.model;

/** Who a chat AI message is from or what it stands for; stored by name in the chat records. */
public enum MessageType {
    ROBOT, SELF, ERROR, SAMPLE, PARSING, UPGRADE_PRO, USER_NOT_NET
}
