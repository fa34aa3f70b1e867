/*
 * Shows a dialog for adding conversations to the folder whose tab is chosen, offering only
 * unarchived conversations that are in no folder yet. The list is loaded on the caller's
 * dispatcher and the dialog is then shown on Main. When the user confirms, the choice goes to
 * ConversationListFragment.createAndShowFolder on IO. That call files each conversation in the
 * folder and then shows the folder's tab.
 */
package xyz.fenvaria.messenger.fragment.conversation

import android.content.Context
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.fenvaria.messenger.fragment.folderManager.AddConversationFragment
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Conversation

class AddConversationDialogLauncher(
    private val context: Context,
    private val listFragment: ConversationListFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A mutable copy is needed so that removeIf can drop the conversations that are already
        // filed.
        val conversations = DataSource.getUnarchivedConversationsAsList(context).toMutableList()

        // Conversations already placed in a folder can't be added again
        conversations.removeIf { conversation: Conversation -> conversation.folderId!= null && conversation.folderId!! > 0 }

        val add = AddConversationFragment(conversations)

        add.setOnListener(object :
            AddConversationFragment.OnCreateFolderAddConversationListener {
            override fun onAddConversation(
                conversationList: List<Conversation>
            ) {

                // With no current folder there is nowhere to add the conversations, so the
                // selection is dropped.
                val currentFolder = listFragment.recyclerManager.getCurrentFolderId() ?: return

                // Runs on IO under the view lifecycle, so the work is cancelled if the view is
                // destroyed first.
                listFragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    listFragment.createAndShowFolder(currentFolder, conversationList);
                }
            }

            // Cancelling changes nothing; no folder or list is touched.
            override fun onCancelAddConversation() {

            }
        })

        // The dialog must be shown on the main thread, while the conversation list above is loaded
        // on the caller's dispatcher.
        withContext(Dispatchers.Main) {
            add.showSafely(listFragment, "AddConversationFragment")
        }
    }
}
