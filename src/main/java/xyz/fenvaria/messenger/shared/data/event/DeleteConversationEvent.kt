package xyz.fenvaria.messenger.shared.data.event

/** A conversation was deleted. */
class DeleteConversationEvent
