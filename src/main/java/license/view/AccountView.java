/*
 * License view that can also display the signed-in account's name.
 */
package license.view;

public interface AccountView extends LicenseBaseView {

    void showAccountName(String accountName);
}
