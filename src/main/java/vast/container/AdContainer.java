/*
 * Pairs a VAST Ad with a model of any type VastModel. Both are checked with requireNonNull before
 * either field is set, and neither field can change afterwards.
 */
package vast.container;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.model.Ad;

public final class AdContainer<VastModel> {
  public final Ad ad;
  public final VastModel model;

  public AdContainer(Ad ad, VastModel model) {
    Objects.requireNonNull(ad, "Parameter ad cannot be null for AdContainer::new");
    Objects.requireNonNull(model, "Parameter model cannot be null for AdContainer::new");
    this.ad = ad;
    this.model = model;
  }
}
