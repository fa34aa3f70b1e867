/*
 * Hands one order's payment method, order id and purchase token to a worker thread and, when run,
 * passes them to the controller's api trackPurchase call. All four fields are fixed at
 * construction, so the task can go to any executor. A failed call is only logged, and nothing here
 * retries it.
 */
package license.ids;

import app.concurrent.ThLogger;

import com.welvelix.license.business.model.PaymentMethod;

import java.io.IOException;

/**
 * Reports a verified order to the store server in the background (the payment record written
 * before the purchase is verified). No account email is sent.
 */
public final class TrackPurchaseTask implements Runnable {
    private static final ThLogger logger = new ThLogger("TrackPurchaseTask");

    public final PurchaseController controller;
    public final PaymentMethod paymentMethod;
    public final String orderId;
    public final String purchaseToken;

    public TrackPurchaseTask(PurchaseController controller, PaymentMethod paymentMethod, String orderId, String purchaseToken) {
        this.controller = controller;
        this.paymentMethod = paymentMethod;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
    }

    @Override
    public void run() {
        try {
            controller.api.trackPurchase(paymentMethod, orderId, purchaseToken, null);
        } catch (IOException e) {
            // The error is logged without a message. run() then returns normally, so the executor
            // never sees the failure.
            logger.logError(null, e);
        }
    }
}
