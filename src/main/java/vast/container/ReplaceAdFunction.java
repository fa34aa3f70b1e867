/*
 * Swaps one particular Ad for another. apply compares by reference, so only the exact target
 * instance becomes replacement, and any other Ad, even an equal copy, passes through unchanged.
 */
package vast.container;

import com.smaato.sdk.core.util.fi.NullableFunction;
import com.smaato.sdk.video.vast.model.Ad;

public final class ReplaceAdFunction implements NullableFunction<Ad, Ad> {
  public final Ad target;
  public final Ad replacement;

  public ReplaceAdFunction(Ad target, Ad replacement) {
    this.target = target;
    this.replacement = replacement;
  }

  @Override
  public Ad apply(Ad ad) {
    return ad == target ? replacement : ad;
  }
}
