/*
 * Holds one Presenter subclass, fixed at construction, for the delegate to create instances of.
 */
package factory;

import app.mvp.Presenter;

/**
 * Names the Presenter class that PresenterDelegate instantiates for a view.
 */
public final class PresenterFactory {

    public final Class<? extends Presenter> presenterClass;

    public PresenterFactory(Class<? extends Presenter> presenterClass) {
        this.presenterClass = presenterClass;
    }
}
