package xyz.fenvaria.messenger.shared.data.event

/** A car's Bluetooth device connected or disconnected. */
class CarBluetoothConnectedStateChangeEvent(val address: String?)
