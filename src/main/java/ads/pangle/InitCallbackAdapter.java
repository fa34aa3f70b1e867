/*
 * Passes PangleAds init completion to its provider by calling loadAd, whatever the success flag.
 */
package ads.pangle;

public class InitCallbackAdapter implements PangleAds.InitListener {
    public final BasePangleBenchAdProvider owner;

    public InitCallbackAdapter(BasePangleBenchAdProvider owner) {
        this.owner = owner;
    }

    @Override
    public void onInitFinished(boolean isSuccess) {
        this.owner.loadAd();
    }
}
