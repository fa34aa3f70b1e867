package xyz.fenvaria.messenger.shared.data

/**
 * A section of the conversation list: how many rows it holds.
 */
class SectionType(val count: Int)
