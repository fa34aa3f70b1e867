/*
 * Supplies a saved-state Bundle by delegating on a stored kind. For kind 0 the object is cast to
 * ComponentActivity and passed to ComponentActivity.K0. For any other kind it is cast to b0_2 and
 * passed to b0_2.a, and that Bundle is returned.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

public final class f_2 implements SavedStateRegistry.SavedStateProvider {
    public final int a;
    public final Object b;

    public f_2(Object obj, int kind) {
        this.a = kind;
        this.b = obj;
    }

    @Override
    public final Bundle saveState() {
        int kind = this.a;
        Object obj = this.b;
        switch (kind) {
            case 0:
                return ComponentActivity.K0((ComponentActivity) obj);
            default:
                return androidx.lifecycle.b0_2.a((androidx.lifecycle.b0_2) obj);
        }
    }
}
