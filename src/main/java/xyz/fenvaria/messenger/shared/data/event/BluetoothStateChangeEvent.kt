package xyz.fenvaria.messenger.shared.data.event

/** The state of a Bluetooth device changed. */
class BluetoothStateChangeEvent(val address: String)
