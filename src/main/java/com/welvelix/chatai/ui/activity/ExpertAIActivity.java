/*
 * Shows one ExpertFragment full screen. onCreate makes the system bars transparent and colours the
 * navigation bar, then inflates activity_expert_ai. On first creation only, it adds an
 * ExpertFragment with an empty argument bundle to the container.
 */
package com.welvelix.chatai.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.BarUtils;

import app.assistant.ExpertFragment;

import compat.ColorCompat;

import xyz.fenvaria.messenger.R;

public class ExpertAIActivity extends FragmentActivity {
    public static final int defaultTab = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BarUtils.transparentStatusBar(getWindow());
        BarUtils.setNavBarColor(getWindow(), ColorCompat.getColor(this, R.color.top_bar_bg_color));
        BarUtils.transparentNavBar(getWindow());
        // Here the bars are styled before the layout is set. The container id used below comes
        // from this layout, so the fragment transaction has to stay after this call.
        setContentView(R.layout.activity_expert_ai);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // A new ExpertFragment is added only on first creation; a restored one is kept.
        if (savedInstanceState != null) return;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle arguments = new Bundle();
        Fragment fragment = new ExpertFragment();
        fragment.setArguments(arguments);
        // No tag is given, so the fragment can be found only by its container id.
        fragmentTransaction.add(R.id.fcv_expert_ai_container, fragment, null);
        fragmentTransaction.commit();

    }
}
