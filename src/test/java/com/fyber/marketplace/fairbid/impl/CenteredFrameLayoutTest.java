/*
 * Checks that a CenteredFrameLayout built from the application context gives a newly added child
 * centre gravity. The child is added with generic layout params, so the check also shows those
 * params became FrameLayout params during addView.
 */
package com.fyber.marketplace.fairbid.impl;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import xyz.fenvaria.messenger.StartCommand;

/** The layout is created with a context and centres the child it is given. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.google.firebase"}, shadows = {StartCommand.FirebaseInitStep.class})
public class CenteredFrameLayoutTest {

    @Test
    public void childIsCentred() {
        CenteredFrameLayout layout = new CenteredFrameLayout(RuntimeEnvironment.getApplication());
        View child = new View(RuntimeEnvironment.getApplication());
        // Plain ViewGroup params of 10 × 10 carry no gravity.
        layout.addView(child, new ViewGroup.LayoutParams(10, 10));
        // The cast only works if addView swapped the params for FrameLayout.LayoutParams; their
        // gravity must be CENTER.
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity);
    }
}
