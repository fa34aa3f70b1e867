package events

/** Folder or conversation titles changed, so the drawer's entries are rebuilt. */
class ConversationTitleEvent
