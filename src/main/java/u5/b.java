/*
 * A single-method callback that receives the selected moment as a java.util.Date.
 */
package u5;

import java.util.Date;

/** Told the time the reminder picker now shows. */
public interface b {
    void onTimeSelectChanged(Date date);
}
