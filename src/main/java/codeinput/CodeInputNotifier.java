/*
 * Runnable that, when run, first calls start() on the view's v and w objects if the view's H flag
 * is set. It then reads the view's current code once and passes that string to every listener held
 * in the view's r list.
 */
package codeinput;

import com.raycoarana.codeinputview.CodeInputView;

import java.util.ArrayList;

public final class CodeInputNotifier implements Runnable {

    public final CodeInputView view;

    public CodeInputNotifier(final CodeInputView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (this.view.H) {
            this.view.v.start();
            this.view.w.start();
        }
        // The code is read once before the loop, so every listener gets the same string even if a
        // listener changes the view.
        final String code = this.view.getCode();
        for (final CodeInputListener listener : (ArrayList<CodeInputListener>) this.view.r) {
            listener.onCodeChanged(code);
        }
    }
}
