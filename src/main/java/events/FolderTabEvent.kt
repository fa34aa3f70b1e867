package events

/** The folders changed, so the folder tabs are rebuilt. */
class FolderTabEvent
