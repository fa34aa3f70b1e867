/*
 * On every click, whatever button index arrives, builds an archive-conversation event for the
 * stored thread id and passes it to po.b_2.b().e.
 */
package com.welvelix.ui.activity;

import android.content.DialogInterface;

import events.ArchiveConversationEvent;

public final class MarkUnreadClickListener implements DialogInterface.OnClickListener {
    public final long threadId;

    public MarkUnreadClickListener(long threadId) {
        this.threadId = threadId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        po.b_2.b().e(new ArchiveConversationEvent(threadId));
    }
}
