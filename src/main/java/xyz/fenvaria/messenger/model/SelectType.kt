/*
 * Blacklist and Private name those two lists; Other covers any other pick.
 */
package xyz.fenvaria.messenger.model

/**
 * What a contact list picks contacts for.
 */
enum class SelectType {
    Blacklist,
    Private,
    Other
}
