package presenter;

/**
 * Marker for a view a Presenter drives (see app.mvp.Presenter#takeView); the concrete view
 * interfaces declare their own members.
 */
public interface MvpView {
}
