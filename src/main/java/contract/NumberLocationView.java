/*
 * Each lookup is reported through onRequestSuccess with the NumberLocation, or through
 * onRequestFailed with an error code and its message.
 */
package contract;

import presenter.MvpView;
import xyz.fenvaria.messenger.shared.common.network.NumberLocation;

/** The number-location page: the lookup result, or why it failed. */
public interface NumberLocationView extends MvpView {
    void onRequestSuccess(NumberLocation response);

    void onRequestFailed(int errorCode, String errorMessage);
}
