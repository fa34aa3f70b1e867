/*
 * Binds a list of SKUs into RecyclerView rows, each showing the price with its currency symbol and
 * two decimals. A row may also show a per-unit price or a struck-through pre-discount price, a
 * discount badge, the billing period, and free-trial or first-cycle text. Clicking a row hands
 * that SKU to the upgrade activity behind the listener, records selectedPosition and rebinds every
 * row. Before any click, the checked row comes from selectedSku.selectedIndex.
 */
package app.lannorio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.billing2.Price;
import app.billing2.Sku;
import app.billing3.PriceTextFormatter;
import app.callbacks.ActivityCallback;

import com.welvelix.license.business.model.BillingPeriod;
import com.welvelix.license.business.model.SkuSelection;
import com.welvelix.license.ui.activity.DemoLicenseUpgradeActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import xyz.fenvaria.messenger.R;

/**
 * The RecyclerView adapter for inflating subscription elements.
 */
public final class SkuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  // The SKU display settings, including the default selection.
  public SkuSelection selectedSku = null;

  // The selected item position.
  public int selectedPosition = -1;

  // The contextual {@code Activity}.
  public final Activity activity;

  // The SKU elements for this adapter.
  public List<Sku> skus;

  // The internal listener for annotating actions on SKU events.
  public final SkuSelectionListener listener;

  /**
   * The listener must be an ActivityCallback whose target is a DemoLicenseUpgradeActivity, because
   * onClick casts it back to reach that activity.
   */
  public SkuAdapter(final Activity activity, final ActivityCallback listener) {
    this.activity = activity;
    this.skus = new ArrayList<>();
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows; the list starts empty rather than null.
    return skus == null ? 0 : skus.size();
  }

  @Override
  public long getItemId(final int position) {
    // Row ids come from the hash of skuId, so an id follows its SKU rather than its position.
    return skus.get(position).skuId.hashCode();
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
    final SkuViewHolder skuViewHolder = (SkuViewHolder) viewHolder;
    final Sku sku = skus.get(position);

    final Price price = sku.getPlayPrice();
    final Currency currency = Currency.getInstance(price.currencyCode);
    final BillingPeriod billingPeriod = sku.getBillingPeriod();
    // The "0.00" pattern always prints two decimals, for example 9.5 becomes 9.50.
    final NumberFormat numberFormat = new DecimalFormat("0.00");
    final String currentPriceDesc = currency.getSymbol() + numberFormat.format(price.amount);
    skuViewHolder.priceText.setText(currentPriceDesc);

    boolean showUnitPrice = false;
    // Rows are recycled, so this view is hidden first and only the unit-price or pre-discount
    // branch below shows it again.
    skuViewHolder.originalPriceText.setVisibility(View.GONE);
    final SkuSelection selectedSku = this.selectedSku;
    if (selectedSku != null && selectedSku.enabled && billingPeriod != null) {
      final BillingPeriod.PeriodType periodType = billingPeriod.periodType;
      // The price per unit period is shown only for periods longer than the unit period.
      if (periodType != BillingPeriod.PeriodType.LIFETIME && periodType.getDays() > selectedSku.periodType.getDays()) {
        final BillingPeriod unitPeriod = new BillingPeriod(selectedSku.periodType, 1);
        // Total days multiply the period type's days by periodValue. For example, a 3-count period
        // of a 30-day type gives 90.
        final int totalDays = periodType.getDays() * billingPeriod.periodValue;
        final int unitDays = selectedSku.periodType.getDays() * 1;
        // Spreads the price over totalDays and scales it to one unit. For example, 90 over 90 days
        // with a 30-day unit shows 30.00.
        final String unitPriceDesc = "= " + PriceTextFormatter.getPricePerPeriodText(activity, unitPeriod, currency.getSymbol() + numberFormat.format(price.amount / totalDays * unitDays));
        skuViewHolder.originalPriceText.setText(unitPriceDesc);
        showUnitPrice = true;
        skuViewHolder.originalPriceText.setVisibility(View.VISIBLE);
      }
    }

    // The discount is a fraction, and anything up to 0.009 counts as no discount.
    if (sku.discountPercent > 0.009) {
      // This text view is shared with the unit price, so the pre-discount price appears only when
      // no unit price is shown. The 0.001 margin keeps the divisor away from zero. For example,
      // 8.00 at 0.2 shows 10.00.
      if (!showUnitPrice && 1.0 - sku.discountPercent > 0.001) {
        skuViewHolder.originalPriceText.setVisibility(View.VISIBLE);
        skuViewHolder.originalPriceText.setText(currency.getSymbol() + numberFormat.format(price.amount / (1.0 - sku.discountPercent)));
        // ORs the strike-through flag into the existing paint flags so the other flags stay as
        // they are.
        skuViewHolder.originalPriceText.getPaint().setFlags(
                skuViewHolder.originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
      }
      if (sku.discountPercent > 0.0 && sku.discountPercent < 1.0) {
        // Locale.US keeps the digits fixed whatever the device locale. For example, 0.2 gives "20%
        // OFF".
        skuViewHolder.discountText.setText(String.format(Locale.US, "%.0f%% OFF", sku.discountPercent * 100.0));
        skuViewHolder.discountText.setVisibility(View.VISIBLE);
      } else {
        skuViewHolder.discountText.setVisibility(View.GONE);
      }
    } else {
      skuViewHolder.discountText.setVisibility(View.GONE);
    }

    if (billingPeriod != null) {
      skuViewHolder.periodText.setText(PriceTextFormatter.getEveryPeriodDesc(activity, billingPeriod));
    } else {
      // A SKU without a billing period shows no period text.
      skuViewHolder.periodText.setVisibility(View.GONE);
    }

    final TextView itemView = skuViewHolder.firstCycleText;
    final Context context = itemView.getContext();
    String discountText;
    // Intro eligibility picks the free-trial text with the total days, combined with the
    // first-cycle discount when the SKU is also promo eligible. Promo eligibility alone shows just
    // the discount, and neither leaves the text null.
    if (sku.isIntroEligible()) {
      if (sku.isPromoEligible()) {
        final String introductoryPriceDesc = PriceTextFormatter.getFirstCycleDiscountDesc(context, sku);
        discountText = context.getString(R.string.try_for_free_and_first_period_discount_tips_without_base, sku.getTotalDays(), introductoryPriceDesc);
      } else {
        discountText = context.getString(R.string.try_for_free_tips_without_base, sku.getTotalDays());
      }
    } else if (sku.isPromoEligible()) {
      discountText = PriceTextFormatter.getFirstCycleDiscountDesc(context, sku);
    } else {
      discountText = null;
    }
    // isEmpty is true for both null and empty text, so either hides the line.
    if (!TextUtils.isEmpty(discountText)) {
      itemView.setText(discountText);
      itemView.setVisibility(View.VISIBLE);
    } else {
      itemView.setVisibility(View.GONE);
    }

    // A clicked position wins, while the default of -1 falls back to the preset index. A negative
    // result checks no row.
    int pos = selectedPosition;
    if (pos < 0 && selectedSku != null) {
      pos = selectedSku.selectedIndex;
    }
    final boolean selected = pos >= 0 && pos == position;
    skuViewHolder.selectButton.setChecked(selected);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    // The view is inflated against the parent for its layout params but not attached, since
    // RecyclerView attaches rows itself.
    final View itemView = LayoutInflater.from(activity).inflate(R.layout.item_sku_demo, parent, false);
    return new SkuViewHolder(itemView);
  }

  /**
   * The callback for managing {@link SkuViewHolder} events on clicked elements.
   */
  public interface SkuSelectionListener { }

  // The view holder for encapsulating and defining UI elements.
  public final class SkuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView periodText, priceText, originalPriceText, discountText, firstCycleText;
    public final RadioButton selectButton;
    public final ViewGroup container;

    public SkuViewHolder(final View itemView) {
      super(itemView);
      periodText = itemView.findViewById(R.id.tv_period);
      priceText = itemView.findViewById(R.id.tv_price);
      originalPriceText = itemView.findViewById(R.id.tv_original_or_unit_price);
      discountText = itemView.findViewById(R.id.tv_discount);
      selectButton = itemView.findViewById(R.id.rb_select);
      firstCycleText = itemView.findViewById(R.id.tv_first_cycle_discount_desc);
      container = itemView.findViewById(R.id.container_view);

      // Register the UI elements for events when clicked.
      itemView.setOnClickListener(this);
      // Taps on the row and on its radio button both go to onClick.
      selectButton.setOnClickListener(this);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onClick(final View view) {
      if (listener == null || skus == null) {
        return;
      }
      // The position is -1 when the holder is not bound to the adapter. The range check also drops
      // positions made stale by a list change.
      final int position = getBindingAdapterPosition();
      if (position < 0 || position >= getItemCount()) {
        return;
      }
      // Hand the selected SKU to the upgrade activity.
      final Sku sku = skus.get(getBindingAdapterPosition());
      final DemoLicenseUpgradeActivity upgradeActivity = (DemoLicenseUpgradeActivity) ((ActivityCallback) listener).target;
      upgradeActivity.selectedSku = sku;
      upgradeActivity.updateClaimViews(sku);
      // Keep track of the selection position, and ensure the UI elements are consistent.
      selectedPosition = position;
      // Every row is rebound so the previously checked radio button gets cleared too.
      notifyDataSetChanged();
    }
  }
}
