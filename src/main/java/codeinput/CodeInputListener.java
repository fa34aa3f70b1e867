/*
 * Callback that receives the full current code string as a single argument.
 */
package codeinput;

public interface CodeInputListener {

    void onCodeChanged(String code);
}
