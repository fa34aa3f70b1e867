package androidx.databinding;

/**
 * The component interface the data-binding compiler generates; the app's layouts use no binding
 * adapters that need one, so it has no members.
 */
public interface DataBindingComponent {
}
