/*
 * Immutable wrapper holding one MediaCodec reference, set once by the constructor.
 */
package app.codec;

import android.media.MediaCodec;

public final class CodecHolder {

	public final MediaCodec codec;

	public CodecHolder(MediaCodec codec) {
		this.codec = codec;
	}
}
