/*
 * Contract pairing a title getter with a dispatch call that receives a ConsentRequest.
 */
package app.listener;

import app.consent.ConsentRequest;

public interface Callback2 {

    String getTitle();

    void dispatch(ConsentRequest consentInfo);
}
