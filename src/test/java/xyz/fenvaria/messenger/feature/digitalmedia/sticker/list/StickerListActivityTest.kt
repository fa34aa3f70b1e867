/*
 * Checks the sticker list screen in two phases on one StickerListActivity: the store tab must show
 * the groups the server sends, and the mine tab must drop a group once its delete is confirmed.
 * Before the activity starts, a server answer with one group named Dogs is written to
 * api/sticker/list.json, an empty store cache and a mine list of Cats and Birds are saved through
 * FileUtils, and the server's base URL goes into app_config. The second phase switches the
 * ViewPager2 to page 1, waits until StickerMineFragment has a view, deletes row 1 and confirms in
 * the child dialog.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.sticker.list

import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.settle
import app.concurrent.AppContextHolder
import android.app.Application
import android.content.Context
import com.google.gson.Gson
import host.DigitalMediaStandInServer
import java.io.File
import java.nio.file.Files
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.feature.digitalmedia.sticker.list.mine.StickerMineFragment
import xyz.fenvaria.messenger.feature.digitalmedia.sticker.list.store.StickerStoreFragment
import xyz.fenvaria.messenger.shared.data.pojo.StickerGroupInfo
import xyz.fenvaria.messenger.shared.data.pojo.StickerItemInfo
import xyz.fenvaria.messenger.shared.data.pojo.StickerResponseInfo
import xyz.fenvaria.messenger.shared.util.FileUtils

/** The sticker list's store tab shows the server's groups, and deleting a group on "mine" removes it once confirmed. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class StickerListActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Builds a StickerResponseInfo with one group per name, in the order given. Each guid is the
     * lowercased name, so Cats becomes cats, and each group holds a single 1.png item whose
     * groupGuid points back at that guid. With no names the groups list is empty.
     */
    private fun groups(vararg names: String) = StickerResponseInfo().apply {
        baseUrl = "http://127.0.0.1:9"
        groups = names.map { n -> StickerGroupInfo().apply {
            guid = n.lowercase(); name = n
            items = mutableListOf(StickerItemInfo().apply { path = "1.png"; url = "/1.png"; groupGuid = guid })
        } }.toMutableList()
    }

    /**
     * Sizes the list to a fixed 1080 by 1920 and lays it out, so view holders exist for
     * findViewHolderForAdapterPosition, and returns the list for chaining.
     */
    private fun RecyclerView.laidOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun storeListsTheServersGroupsAndMineDeletesAConfirmedGroup() {
        AppContextHolder.setApplication(app)
        val served = Files.createTempDirectory("stickers").toFile()
        File(served, "api/sticker").mkdirs()
        File(served, "api/sticker/list.json").writeText(Gson().toJson(groups("Dogs")))
        // An old cached store answer (dated by the real clock, not Robolectric's "today"), so the store asks the server.
        FileUtils.saveStickerInfoToFile(app, groups(), true)
        // The false flag selects the list read back at the end with getStickerInfoFromFile(app,
        // false). Cats comes before Birds, so deleting row 1 leaves only cats, as the last
        // assertion expects.
        FileUtils.saveStickerInfoToFile(app, groups("Cats", "Birds"), false)
        DigitalMediaStandInServer(served).use { server ->
        app.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putString("digital_media_api_base", server.baseUrl()).commit()
        val activity = Robolectric.buildActivity(StickerListActivity::class.java).setup().get()
        // Tab titles are compared in order: all stickers first, then my stickers.
        val tabs = activity.findViewById<TabLayout>(R.id.tl_sticker_list_module)
        assertEquals(listOf(app.getString(R.string.title_all_stickers), app.getString(R.string.title_my_stickers)),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        val fragments = activity.supportFragmentManager.fragments
        val store = fragments.filterIsInstance<StickerStoreFragment>().single().requireView().findViewById<RecyclerView>(R.id.rv_sticker_store)
        // One item means the list shows the single Dogs group from the server answer, not the
        // empty cached answer.
        settle { store.adapter!!.itemCount == 1 }
        assertEquals("Dogs", store.laidOut().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_sticker_store_name).text.toString())

        // false skips the page animation; the mine fragment may still be created later, hence the
        // wait on the next line.
        activity.findViewById<ViewPager2>(R.id.vp_sticker_list_module).setCurrentItem(1, false)
        settle { activity.supportFragmentManager.fragments.any { it is StickerMineFragment && it.view != null } }
        val mine = activity.supportFragmentManager.fragments.filterIsInstance<StickerMineFragment>().single()
        val list = mine.requireView().findViewById<RecyclerView>(R.id.rv_sticker_mine).laidOut()
        // Row 1 is Birds, following the order saved above.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.iv_sticker_mine_delete).performClick()
        // The delete tap only opens a confirm dialog in the mine fragment's child fragment
        // manager; the group stays until that dialog's delete button is tapped.
        settle { mine.childFragmentManager.findFragmentByTag("ConfirmDeleteStickerDialog") != null }
        val confirm = mine.childFragmentManager.findFragmentByTag("ConfirmDeleteStickerDialog") as DialogFragment
        confirm.requireView().findViewById<View>(R.id.tv_delete_sticker_delete).performClick()
        settle { list.adapter!!.itemCount == 1 }
        // The stored mine list must have lost birds as well, not only the adapter.
        assertEquals(listOf("cats"), FileUtils.getStickerInfoFromFile(app, false)!!.groups.map { it.guid })
        }
    }
}
