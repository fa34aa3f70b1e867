/*
 * Process-wide holder of one mutable ExpertInfo list, created on the first getInstance call and
 * returned on every later call; all callers read and edit that same list, and no access to it is
 * synchronized.
 */
package app.expert;

import com.welvelix.chatai.ui.bean.ExpertInfo;

import java.util.ArrayList;
import java.util.List;

public final class ExpertListHolder {

    public volatile static ExpertListHolder instance;

    public List<ExpertInfo> experts = new ArrayList<>();

    public static synchronized ExpertListHolder getInstance() {
        if (instance == null) {
            synchronized (ExpertListHolder.class) {
                if (instance == null) {
                    instance = new ExpertListHolder();
                }
            }
        }
        return instance;
    }
}
