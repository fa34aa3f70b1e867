/*
 * Shows purchasable price options (Sku) as rows and highlights the row at selectedIndex; since it
 * starts at 0, the first row is highlighted before any tap. A row shows its price with the
 * currency symbol and two decimals for each billing period. It adds a tip with the day count when
 * the Sku is intro eligible. A recommend badge appears on the row holding selectedPrice when its
 * discount is above zero. A tap moves selectedIndex, redraws every row and reports the Sku to the
 * listener. The host sets prices, selectedPrice and listener directly, since they are public
 * fields.
 */
package com.welvelix.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.license.business.model.BillingPeriod;

import app.billing2.Price;
import app.billing2.Sku;
import app.billing3.PriceTextFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import xyz.fenvaria.messenger.R;

public final class ProLicenseUpgradeAdapter extends RecyclerView.Adapter {

    public interface OnPriceSelectListener {
        void onPriceSelect(Sku price, int position);
    }

    public List<Sku> prices = new ArrayList<>(); // 商品列表
    public Context context;
    /**
     * Starts at 0, so row 0 is drawn as selected until a row is tapped.
     */
    public int selectedIndex = 0; // 被选中的序号
    public OnPriceSelectListener listener = null;
    /**
     * Matched by reference in onBindViewHolder, so it must be the same object as one held in
     * prices.
     */
    public Sku selectedPrice;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context is kept so onBindViewHolder can read string resources; bind returns
        // early while it is null.
        context = parent.getContext();
        return new PriceViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_pro_license_upgrade_price, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PriceViewHolder fHolder = (PriceViewHolder)holder;
        Sku price = prices.get(position);
        // Both views are set in each branch because a recycled holder may still carry the previous
        // row's state.
        if (selectedIndex == position) {
            fHolder.selectedContainer.setSelected(true);
            fHolder.discountIcon.setSelected(true);
        } else {
            fHolder.discountIcon.setSelected(false);
            fHolder.selectedContainer.setSelected(false);
        }

        boolean introEligible = price.isIntroEligible();
        int totalDays = price.getTotalDays();
        Price playPrice = price.getPlayPrice();
        // Currency.getInstance throws IllegalArgumentException for a code that is not an ISO 4217
        // currency.
        Currency playPriceCurrency = Currency.getInstance(playPrice.currencyCode);
        BillingPeriod billingPeriod = price.getBillingPeriod();
        // Always two decimals, for example 4.5 becomes "4.50".
        DecimalFormat df = new DecimalFormat("0.00");
        String priceStr;
        // Without a billing period the method returns before setting the price text, the tip and
        // the badge.
        if (null == billingPeriod) {
            return;
        }
        if (null == context) {
            return;
        }

        // The template receives the currency symbol joined to the formatted amount, such as "$"
        // and "4.50" giving "$4.50", together with the period description.
        priceStr = String.format(
            context.getResources().getString(R.string.pro_license_pri_week),
            playPriceCurrency.getSymbol() + df.format(playPrice.amount), PriceTextFormatter.getEveryPeriodDesc(context, billingPeriod)
        );
        fHolder.priceText.setText(priceStr);

        if (introEligible) {
            String timeStr = String.format(context.getResources().getString(R.string.pro_license_week_tip), totalDays);
            fHolder.timeText.setText(timeStr);
        } else {
            fHolder.timeText.setVisibility(View.GONE);
        }
        
        // While selectedPrice is null, the badge's visibility is left as it is.
        if (this.selectedPrice != null) {
            View recommendBadge = fHolder.recommendBadge;
            if (price != this.selectedPrice) {
                recommendBadge.setVisibility(View.GONE);
            } else {
                // discountPercent is read as a fraction and truncated to whole percent. For
                // example 0.25 gives 25 and shows the badge, while 0.004 gives 0 and hides it.
                int percent = (int) (this.selectedPrice.discountPercent * 100.0);
                if (percent <= 0) {
                    recommendBadge.setVisibility(View.GONE);
                } else {
                    fHolder.getBindingAdapterPosition();
                    recommendBadge.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return prices.size();
    }
    
    /**
     * An inner class, so its click handler can write selectedIndex and call notifyDataSetChanged
     * on the enclosing adapter.
     */
    public final class PriceViewHolder extends RecyclerView.ViewHolder {
        
        public static final int FLAG_DEFAULT = 0;
        
        public final TextView recommendBadge;
        
        public final RelativeLayout selectedContainer;
        
        public final AppCompatImageView discountIcon;
        
        public final TextView priceText;
        
        public final TextView timeText;
        
        public PriceViewHolder(View itemView) {
            super(itemView);
            this.recommendBadge = itemView.findViewById(R.id.tvRecommend);
            this.selectedContainer = itemView.findViewById(R.id.ll_selected);
            this.discountIcon = itemView.findViewById(R.id.iv_selected_discount);
            this.priceText = itemView.findViewById(R.id.tv_price_discount);
            this.timeText = itemView.findViewById(R.id.tv_time_discount);
            View root = itemView;
            View.OnClickListener fClickListener = v -> {
                int position = getBindingAdapterPosition();
                // Ignores taps on a holder that is no longer bound to a row.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedIndex = position;
                // Every row is rebound so the previously highlighted row loses its highlight, not
                // just the tapped one.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onPriceSelect(prices.get(position), position);
                }
            };
            root.setOnClickListener(fClickListener);
        }
    }

}
