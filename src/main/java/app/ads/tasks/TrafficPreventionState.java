/*
 * Holds a name with a count, plus one logger shared by all instances.
 */
package app.ads.tasks;

import app.concurrent.ThLogger;

public final class TrafficPreventionState {
    public static final ThLogger LOG = new ThLogger("InvalidTrafficPrevention");
    public String name;
    public int count;
}
