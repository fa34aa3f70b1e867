/*
 * A stateless singleton wrapper, so every e() call posts to the same default EventBus no matter
 * which caller holds the instance.
 */
package po;

import org.greenrobot.eventbus.EventBus;

/** Holder of the app's default EventBus: {@code b()} gives the bus, {@code e(event)} posts. */
public final class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 b() {
        return INSTANCE;
    }

    public void e(Object event) {
        EventBus.getDefault().post(event);
    }
}
