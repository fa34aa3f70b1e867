/*
 * Maps a Message to its send date as a long, for comparingLong sort keys; any other argument
 * throws ClassCastException.
 */
package app.records;

import com.welvelix.chatai.model.Message;

import java.util.function.ToLongFunction;

public final class SendDateKeyExtractor implements ToLongFunction {
  @Override
  public final long applyAsLong(Object message) {
     return ((Message)message).getSendDate();
  }
}
