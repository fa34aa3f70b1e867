/*
 * Animator listener that inherits every callback from AnimatorListenerAdapter unchanged, so each
 * animation event is ignored.
 */
package app.scroll2;

import android.animation.AnimatorListenerAdapter;

public final class NoOpAnimatorListener extends AnimatorListenerAdapter {
}
