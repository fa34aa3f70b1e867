package barcode;

/**
 * Base one-dimensional writer with a default margin of 9.
 */
public abstract class AbstractEanWriter extends OneDimensionalWriter {

    /**
     * Overrides the base margin of 10; being final, subclasses cannot change it.
     */
    @Override
    public final int getDefaultMargin() {
        // Default quiet zone
        return 9;
    }

}
