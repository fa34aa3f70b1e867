/*
 * Checks the Pro plan RecyclerView adapter. It gets two subscription Sku values with the first one
 * preselected and is attached to a RecyclerView with a LinearLayoutManager that is laid out by
 * hand. Its rows are inspected before and after a tap. The preselected row must be marked selected
 * and show its price with two decimals. Tapping the second row must move selectedIndex to 1, call
 * the OnPriceSelectListener once with that Sku and position, and rebind both rows so only the
 * tapped one is selected.
 */
package com.welvelix.ui.adapter

import xyz.fenvaria.messenger.StartCommand
import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing2.PlaySkuDetails
import app.billing2.Price
import app.billing2.Sku
import com.welvelix.license.business.model.BillingPeriod
import com.welvelix.license.business.model.SkuType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.R

/** The Pro page's plan list: a tapped plan becomes the selected one and is reported to the page. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class ProLicenseUpgradeAdapterTest {

    /**
     * Builds a subscription Sku whose PlaySkuDetails carry a USD price and a billing period of one
     * unit of the given type; the other two details are null.
     */
    private fun sku(id: String, amount: Double, period: BillingPeriod.PeriodType) =
        Sku(SkuType.SUBS, id, 0.0, PlaySkuDetails(Price("USD", amount), BillingPeriod(period, 1), null, null))

    /**
     * No window lays the list out, so it is measured with EXACTLY specs at 1080x1920 and laid out
     * at that size. Until then findViewHolderForAdapterPosition finds no holders.
     */
    private fun layout(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    @Test
    fun tappingAPlanSelectsItAndTellsThePage() {
        val context = RuntimeEnvironment.getApplication()
        val weekly = sku("pro_weekly", 4.5, BillingPeriod.PeriodType.WEEK)
        val yearly = sku("pro_yearly", 29.99, BillingPeriod.PeriodType.YEAR)
        val adapter = ProLicenseUpgradeAdapter()
        adapter.prices = listOf(weekly, yearly)
        // This is the same instance as prices[0], which is why row 0 is expected to start out
        // selected.
        adapter.selectedPrice = weekly
        val reported = mutableListOf<Pair<Sku, Int>>()
        // Every callback is recorded, so the checks can see that it fires exactly once and with
        // the tapped position.
        adapter.listener = ProLicenseUpgradeAdapter.OnPriceSelectListener { price, position -> reported += price to position }
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        layout(list)

        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(first.findViewById<View>(R.id.ll_selected).isSelected)
        // 4.5 must show as 4.50; contains leaves room for a currency sign or other text around it.
        assertTrue(first.findViewById<TextView>(R.id.tv_price_discount).text.contains("4.50"))

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The click changes the adapter's selection; this second layout pass rebinds the rows so
        // their selected state shows the new choice.
        layout(list)

        assertEquals(1, adapter.selectedIndex)
        assertEquals(1, reported.size)
        assertSame(yearly, reported[0].first)
        // The reported position is the adapter position of the tapped row, 1 here.
        assertEquals(1, reported[0].second)
        assertTrue(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.ll_selected).isSelected)
        assertFalse(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ll_selected).isSelected)
    }
}
