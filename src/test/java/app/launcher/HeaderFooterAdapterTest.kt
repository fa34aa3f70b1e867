/*
 * Tests that HeaderFooterAdapter places caller-supplied header and footer views around the rows of
 * an inner adapter. A real RecyclerView with a linear layout manager is measured and laid out at a
 * fixed size so that every position gets a view holder. The check then compares each holder's
 * itemView by identity with the view given for that slot.
 */
package app.launcher

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.StartCommand

/** The header and footer wrapper around a list's rows. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class HeaderFooterAdapterTest {

    /** With two headers and two footers, each position shows its own view. */
    @Test
    fun eachHeaderAndFooterShowsItsOwnView() {
        val context = RuntimeEnvironment.getApplication()
        // Four TextViews: the first two serve as headers and the last two as footers.
        val extras = List(4) { TextView(context).apply { text = "extra $it" } }
        // An inner adapter with one plain row.
        val rows = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 1
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        // Positions 0 and 1 are headers, 2 is the single row, and 3 and 4 are footers.
        list.adapter = HeaderFooterAdapter(arrayListOf(extras[0], extras[1]), arrayListOf(extras[2], extras[3]), rows)
        // Exact 1080 × 1920 measure and layout make the list bind all five positions; without
        // layout, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        // assertSame shows that the wrapper uses the given view itself as the item view, not a
        // copy.
        assertSame(extras[0], list.findViewHolderForAdapterPosition(0)!!.itemView)
        assertSame(extras[1], list.findViewHolderForAdapterPosition(1)!!.itemView)
        assertSame(extras[2], list.findViewHolderForAdapterPosition(3)!!.itemView)
        assertSame(extras[3], list.findViewHolderForAdapterPosition(4)!!.itemView)
    }
}
