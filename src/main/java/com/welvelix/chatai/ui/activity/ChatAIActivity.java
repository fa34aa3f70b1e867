/*
 * Shows one ChatFragment full screen. onCreate inflates the layout, colours the navigation bar and
 * then makes both system bars transparent. On first creation only, it adds a ChatFragment with an
 * empty argument bundle to the container view.
 */
package com.welvelix.chatai.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.BarUtils;

import app.assistant.ChatFragment;

import compat.ColorCompat;

import xyz.fenvaria.messenger.R;

public class ChatAIActivity extends FragmentActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_ai);
        BarUtils.transparentStatusBar(getWindow());
        // The colour is set before transparentNavBar runs.
        BarUtils.setNavBarColor(getWindow(), ColorCompat.getColor(this, R.color.top_bar_bg_color));
        BarUtils.transparentNavBar(getWindow());

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The ChatFragment is added only on first creation; a recreated activity keeps the one
        // the fragment manager restored.
        if (savedInstanceState != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The bundle is empty, so ChatFragment gets no extras from this activity.
        Bundle arguments = new Bundle();
        Fragment fragment = new ChatFragment();
        fragment.setArguments(arguments);
        // The container id comes from the layout set above, so this has to run after
        // setContentView. No tag is given.
        fragmentTransaction.add(R.id.fcv_chat_ai_container, fragment, null);
        fragmentTransaction.commit();
    }
}
