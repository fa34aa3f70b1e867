/*
 * Single-method callback, called with no arguments, to signal that an ad has loaded.
 */
package app.ads2;

public interface AdLoadListener {
	void onAdLoaded();
}
