/*
 * Acts as a long-valued key function chosen by switchingField: 0 reads a Message's send date, and
 * any other value reads a RecordInfo's recordDate. The argument must match the mode, or the cast
 * throws ClassCastException.
 */
package app.records;

import com.welvelix.chatai.model.Message;

import hg.RecordInfo;

import java.util.function.ToLongFunction;

public final class KeyedSendDateExtractor implements ToLongFunction {
  public final int switchingField;

  @Override
  public final long applyAsLong(Object objectToSwitch) {
     switch(this.switchingField) {
     case 0:
        Message message = (Message)objectToSwitch;
        return message.getSendDate();
     default:
        RecordInfo recordInfo = (RecordInfo)objectToSwitch;
        return recordInfo.recordDate;
     }
  }

  public KeyedSendDateExtractor(int switchingField) {
     this.switchingField = switchingField;
  }
}
