/*
 * Maps a RecordInfo to its recordDate, boxed as an Object, for use as a sort key.
 */
package app.records;

import hg.RecordInfo;

import java.util.function.Function;

public final class RecordFieldExtractor implements Function {
  @Override
  public final Object apply(Object recordInfo) {
     return ((RecordInfo)recordInfo).recordDate;
  }
}
