/*
 * Gives the tab controller the chat tab's selected icon, unselected icon and label. The label is
 * looked up as a string resource through the activity passed in.
 */
package app.assistant;

import android.content.Context;

import com.welvelix.chatai.ui.activity.ChatAiMainActivity;

import app.tabs.TabController;

import xyz.fenvaria.messenger.R;

public final class ChatTabProvider implements TabController.TabIcon {

    /**
     * Kept only to resolve the label string when the controller asks for it.
     */
    public final Context context;

    public ChatTabProvider(ChatAiMainActivity activity) {
        context = activity;
    }

    @Override
    public int getSelectedIcon() {
        return R.drawable.ic_tab_chat_selected;
    }

    @Override
    public int getUnselectedIcon() {
        return R.drawable.ic_tab_chat_unselected;
    }

    @Override
    public String getLabel() {
        return context.getString(R.string.tv_tab_chat);
    }
}
