/*
 * Destroys the shared AdCore instance when it is created, then finishes at once, so it never shows
 * any content.
 */
package com.velvotra.director;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.velvotra.core.AdCore;

public class EmptyHeldActivity extends FragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdCore.getInstance().destroy();
        finish();
    }
}
