/*
 * Stores one string and passes it to whichever String consumer is given. This lets a value be
 * applied later to a callback chosen elsewhere.
 */
package feedbackui;

import java.util.function.Consumer;

public class ForwardConsumer implements Consumer<Consumer<String>> {
    private final String value;
    public ForwardConsumer(String value) {
        this.value = value;
    }
    @Override
    public void accept(Consumer<String> stringConsumer) {
        stringConsumer.accept(value);
    }
}
