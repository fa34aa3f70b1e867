/*
 * Wraps WrapperResolver.c as a NullableFunction, so a ParseError can be mapped to its result
 * wherever such a function is expected.
 */
package vast.container;

import com.smaato.sdk.core.util.fi.NullableFunction;
import com.smaato.sdk.video.vast.buildlight.WrapperResolver;
import com.smaato.sdk.video.vast.parser.ParseError;

public final class ParseErrorMapper implements NullableFunction<ParseError, Object> {
  @Override
  public Object apply(ParseError parseError) {
    return WrapperResolver.c(parseError);
  }
}
