package xyz.fenvaria.messenger.activity

import android.content.Context
import app.bradanex.H5GameManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welvelix.social.h5game.ui.activity.BradaNexActivity
import com.welvelix.social.h5game.ui.activity.H5GameLaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.TestApplication

/** The games page lists the cached games under their category; tapping one opens its game page and records it as played. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class BradaNexActivityTest {

    @Test
    fun listsCachedGamesAndOpensTappedGame() {
        val app = RuntimeEnvironment.getApplication()
        H5GameManager.instance = null // an earlier test's manager holds that test's application
        val url = "https://www.gamezop.com/?id=g1"
        app.getSharedPreferences("BradaNex", Context.MODE_PRIVATE).edit()
            .putString("Categories", """[{"category_id":"puzzle","category_title":"Puzzle"}]""")
            .putString("Games", """[{"id":"g1","name":"Chess","category_id":"puzzle","promotion_text":"","icon_url":"","cover_url":"c","launch_url":"$url"}]""")
            .commit()
        val activity = Robolectric.buildActivity(BradaNexActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_games)
        assertEquals(2, list.adapter!!.itemCount)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(H5GameLaunchActivity::class.java.name, started.component!!.className)
        assertEquals(url, started.getStringExtra("url"))
        assertEquals("g1", app.getSharedPreferences("BradaNex", Context.MODE_PRIVATE).getString("PlayedGames", null))
    }
}
