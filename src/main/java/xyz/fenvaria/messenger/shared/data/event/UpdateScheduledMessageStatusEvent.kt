package xyz.fenvaria.messenger.shared.data.event

/** The status of a scheduled message changed. */
class UpdateScheduledMessageStatusEvent
