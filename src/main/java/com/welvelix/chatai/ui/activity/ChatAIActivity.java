package com.welvelix.chatai.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.assistant.ChatFragment;

import compat.ContextColors;

import xyz.fenvaria.messenger.R;

public class ChatAIActivity extends FragmentActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_ai);
        // The three window calls follow setContentView here, while ExpertAIActivity makes them
        // before it.
        com.blankj.utilcode.util.c.c(getWindow());
        com.blankj.utilcode.util.c.a(getWindow(), ContextColors.getColor(this, R.color.top_bar_bg_color));
        com.blankj.utilcode.util.c.b(getWindow());

        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fresh transaction per onCreate, so a recreated activity adds another ChatFragment over
        // any one the fragment manager restored.
        androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
        Bundle arguments = new Bundle();
        Fragment fragment = new ChatFragment();
        // The arguments bundle is empty.
        fragment.setArguments(arguments);
        fragmentTransaction.f(R.id.fcv_chat_ai_container, fragment, null);
        fragmentTransaction.j();
    }
}
