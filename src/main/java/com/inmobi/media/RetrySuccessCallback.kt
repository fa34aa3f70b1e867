/*
 * Logs a success message when the controller has a logger, then notifies the controller through
 * onLoadSucceeded.
 */
package com.inmobi.media

class RetrySuccessCallback(private val controller: RetryLoader) :
    Function0<Unit> {
    override fun invoke() {
        controller.logger?.info(controller.tag, "loadWithRetry success")
        controller.onLoadSucceeded()
    }
}
