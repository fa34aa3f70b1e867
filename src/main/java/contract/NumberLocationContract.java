package contract;

/** The view side of the number-location page, as NumberLocationPresenter drives it. */
public interface NumberLocationContract extends NumberLocationView {
}
