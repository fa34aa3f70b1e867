/*
 * Shows the user's folders as checkable entries in the navigation drawer. prepareDrawer loads the
 * list off the main thread, taking the shared companion cache when it is set and DataSource
 * otherwise, and stores the list back in that cache. It then posts showFolders to the view's
 * thread. showFolders rebuilds the folder group and records the list, so folderOf can map a
 * clicked item id back to its folder.
 */
package xyz.fenvaria.messenger.shared.util

import com.google.android.material.navigation.NavigationView
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Folder

/**
 * Lists the user's folders as entries of the main page's drawer. The folders are read once and
 * kept until a change clears them with setFolders(null).
 */
class DrawerItemHelper(private val navigationView: NavigationView) {

    /** The folders whose entries the drawer shows, in their order. */
    private var shownFolders: List<Folder> = emptyList()

    fun prepareDrawer(showFolders: Boolean) {
        val context = navigationView.context.applicationContext
        Thread {
            // With showFolders false the list is empty and the cache is left as it was, so the
            // drawer's folder group is only cleared.
            val list = if (showFolders) folders ?: DataSource.getFoldersAsList(context) else emptyList()
            if (showFolders) folders = list
            // Menu changes must run on the view's thread.
            navigationView.post { showFolders(list) }
        }.start()
    }

    private fun showFolders(list: List<Folder>) {
        val menu = navigationView.menu
        // Removing the group first stops repeated calls from adding the entries twice.
        menu.removeGroup(FOLDER_GROUP)
        shownFolders = list
        for ((index, folder) in list.withIndex()) {
            // The item id is FOLDER_GROUP + 1 + index: the folder at index 2 gets FOLDER_GROUP +
            // 3, which folderOf turns back into index 2.
            menu.add(FOLDER_GROUP, FOLDER_GROUP + 1 + index, FOLDER_ORDER + index, folder.name).isCheckable = true
        }
    }

    /** The folder of a drawer entry; null for the drawer's other items. */
    fun folderOf(itemId: Int): Folder? = shownFolders.getOrNull(itemId - FOLDER_GROUP - 1)

    companion object {
        private const val FOLDER_GROUP = 0x464f4c44
        private const val FOLDER_ORDER = 100

        // Shared by every instance; JvmStatic exposes setFolders to Java.
        @JvmStatic
        var folders: List<Folder>? = null
    }
}
