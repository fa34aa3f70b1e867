/*
 * Presenter for number location lookups. Its listener turns each request outcome into an analytics
 * event and then a view call. The event is always sent first, and the view call is skipped when
 * getView returns null.
 */
package com.welvelix.ui.presenter;

import java.util.HashMap;

import android.content.Context;

import analytics.Analytics;
import app.concurrent.AppContextHolder;
import contract.NumberLocationView;
import app.mvp.BasePresenter;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.common.network.NetworkException;
import xyz.fenvaria.messenger.shared.common.network.NumberLocation;
import xyz.fenvaria.messenger.shared.common.network.listener.OnRequestProcessListener;

public class NumberLocationPresenter extends BasePresenter<NumberLocationView> {

    // "网络请求"的过程监听
    public final OnRequestProcessListener listener = new OnRequestProcessListener() {

        @Override
        public void onSuccess(NumberLocation location) {

            // The success event is sent even for a null location, which is then dropped without a
            // view call.
            Analytics.getInstance().sendEvent("ACT_SuccessLookupNumber", null);

            if (location == null) {
                return;
            }
            NumberLocationView view = getView();
            if (view == null) {
                return;
            }
            view.onRequestSuccess(location);
        }

        @Override
        public void onFailed(NetworkException e) {

            // AppContextHolder must hold a context by the time a failure arrives, since both
            // branches read strings from it.
            Context context = AppContextHolder.get();

            int errorCode = e.getErrorCode();

            String failedReason;
            // Codes -1 and -2 get the network error message and every other code gets the data
            // error message. For example, -2 gives msg_network_error_failed and 3 gives
            // msg_data_error_failed.
            switch (errorCode) {
                case -2:
                case -1:
                    failedReason = context.getString(R.string.msg_network_error_failed);
                    break;
                default:
                    failedReason = context.getString(R.string.msg_data_error_failed);
                    break;
            }

            HashMap<String, Object> params = new HashMap<>();
            // The event records the localized reason text, not the numeric code.
            params.put("reason", failedReason);
            Analytics.getInstance().sendEvent("ACT_FailToLookupNumber", params);

            NumberLocationView view = getView();
            if (view == null) {
                return;
            }
            // The view receives both the raw code and the reason text.
            view.onRequestFailed(errorCode, failedReason);
        }
    };
}
