/*
 * Adapts a ComponentActivity to Function0: invoke passes the stored activity to the static
 * ComponentActivity.M0 and returns whatever it yields.
 */
package androidx.activity;

import functions.Function0;

public final class e_2 implements Function0 {
    public final ComponentActivity a;

    public e_2(ComponentActivity componentActivity) {
        this.a = componentActivity;
    }

    @Override
    public final Object invoke() {
        return ComponentActivity.M0(this.a);
    }
}
