/*
 * Has a single abstract method, so a Kotlin lambda can be passed wherever one is expected.
 */
package functions

/**
 * Receives a piece of text: the text typed into a dialog, or a template chosen for the message
 * input.
 */
fun interface TextCallback {
    fun onText(text: String)
}
