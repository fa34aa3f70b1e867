/*
 * Declares the callbacks for when adding or deleting a recipient completes.
 */
package app.contact;

public interface RecipientChangeListener {

    void onRecipientAddComplete();
    void onRecipientDeleteComplete();
}
