/*
 * Acts as a Function chosen by switchingField: 0 returns a RecordInfo's recordDate, boxed, as a
 * sort key; any other value builds a PlainColorItem from a Pair, with its first element as the
 * only name and its second as the Drawable.
 */
package app.records;

import android.graphics.drawable.Drawable;

import com.welvelix.ui.adapter.ConversationBackgroundSettingsAdapter;

import hg.RecordInfo;

import java.util.function.Function;

import kotlin.Pair;

public final class KeyedExtractor implements Function {
  public final int switchingField;

  @Override
  public final Object apply(Object objectToSwitch) {
     switch(this.switchingField) {
     case 0:
        RecordInfo recordInfo = (RecordInfo)objectToSwitch;
        return recordInfo.recordDate;
     default:
        Pair pair = (Pair)objectToSwitch;
        return new ConversationBackgroundSettingsAdapter.PlainColorItem(new String[]{(String)pair.getFirst()}, (Drawable)pair.getSecond());
     }
  }

  public KeyedExtractor(int switchingField) {
     this.switchingField = switchingField;
  }
}
