package app.ads;

import android.app.Application;

import com.velvotra.core.AdsListenerList;
import com.velvotra.core.AdsProvider;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.Recaptcha;
import com.google.firebase.auth.internal.zzbu;

import anim.ValueEvaluator;
import app.ads3.AdapterFactory;
import callbacks.ValueFormatter;
import shape.PathData;
import textencoding.CharEncoder;
import textencoding.EncoderContext;

public class TextEncoder implements AdapterFactory, ValueFormatter, zzbu, CharEncoder, ValueEvaluator {

    // Packs three base-40 values into two output characters.
    public static void encodeTriple(EncoderContext context, StringBuilder sb) {
        int charAt = (sb.charAt(1) * 40) + (sb.charAt(0) * 1600) + sb.charAt(2) + 1;
        String str = new String(new char[]{(char) (charAt / 256), (char) (charAt % 256)});
        context.output.append(str);
        sb.delete(0, 3);
    }

    public int encodeChar(char c2, StringBuilder sb) {
        if (c2 == ' ') {
            sb.append((char) 3);
            return 1;
        }
        if (c2 >= '0' && c2 <= '9') {
            sb.append((char) ((c2 - '0') + 4));
            return 1;
        }
        if (c2 >= 'A' && c2 <= 'Z') {
            sb.append((char) ((c2 - 'A') + 14));
            return 1;
        }
        if (c2 < ' ') {
            sb.append((char) 0);
            sb.append(c2);
            return 2;
        }
        if (c2 >= '!' && c2 <= '/') {
            sb.append((char) 1);
            sb.append((char) (c2 - '!'));
            return 2;
        }
        if (c2 >= ':' && c2 <= '@') {
            sb.append((char) 1);
            sb.append((char) ((c2 - ':') + 15));
            return 2;
        }
        if (c2 >= '[' && c2 <= '_') {
            sb.append((char) 1);
            sb.append((char) ((c2 - '[') + 22));
            return 2;
        }
        if (c2 >= '`' && c2 <= 127) {
            sb.append((char) 2);
            sb.append((char) (c2 - '`'));
            return 2;
        }
        sb.append("\u0001\u001e");
        return encodeChar((char) (c2 - 128), sb) + 2;
    }

    public void flushRemaining(EncoderContext context, StringBuilder sb) {
        int length = (sb.length() / 3) << 1;
        int length2 = sb.length() % 3;
        int count = length + context.codewordCount();
        context.updateCapacity(count);
        int length3 = context.sizeInfo.capacity - count;
        if (length2 == 2) {
            sb.append((char) 0);
            while (sb.length() >= 3) {
                encodeTriple(context, sb);
            }
            if (context.hasMore()) {
                context.write((char) 254);
            }
        } else if (length3 != 1 || length2 != 1) {
            if (length2 != 0) {
                throw new IllegalStateException("Unexpected case. Please report!");
            }
            while (sb.length() >= 3) {
                encodeTriple(context, sb);
            }
            if (length3 > 0 || context.hasMore()) {
                context.write((char) 254);
            }
        } else {
            while (sb.length() >= 3) {
                encodeTriple(context, sb);
            }
            if (context.hasMore()) {
                context.write((char) 254);
            }
            context.position--;
        }
        context.mode = 0;
    }

    public int getOffset() {
        return 1;
    }

    public void interpolate(float f, float f2, PathData pathData) {
        throw null;
    }

    @Override
    public Object lerp(float f, Number number, Number number2) {
        float floatValue = number.floatValue();
        return ((number2.floatValue() - floatValue) * f) + floatValue;
    }

    @Override
    public void encode(EncoderContext context) {
        StringBuilder sb = new StringBuilder();
        while (context.hasMore()) {
            char b2 = context.currentChar();
            context.position++;
            int encodeChar = encodeChar(b2, sb);
            int length = (sb.length() / 3) << 1;
            int count = context.codewordCount() + length;
            context.updateCapacity(count);
            int i2 = context.sizeInfo.capacity - count;
            if (!context.hasMore()) {
                // At the end of input, drop trailing characters that would not fit a full triple.
                StringBuilder sb2 = new StringBuilder();
                if (sb.length() % 3 == 2 && (i2 < 2 || i2 > 2)) {
                    int length2 = sb.length();
                    sb.delete(length2 - encodeChar, length2);
                    context.position--;
                    encodeChar = encodeChar(context.currentChar(), sb2);
                    context.sizeInfo = null;
                }
                while (sb.length() % 3 == 1 && ((encodeChar <= 3 && i2 != 1) || encodeChar > 3)) {
                    int length3 = sb.length();
                    sb.delete(length3 - encodeChar, length3);
                    context.position--;
                    encodeChar = encodeChar(context.currentChar(), sb2);
                    context.sizeInfo = null;
                }
                break;
            }
            if (sb.length() % 3 != 0) {
                continue;
            }
            int position = context.position;
            int offset = getOffset();
            if (io.fotoapparat.routine.photo.b_2.t0(context.text, position, offset) != getOffset()) {
                context.mode = 0;
                break;
            }
        }
        flushRemaining(context, sb);
    }

    @Override
    public AdsProvider createAdapter(Application application, AdsListenerList adsListenerList) {
        return new AdmobProvider(application, adsListenerList);
    }

    @Override
    public String threadName(Object obj) {
        return "Thread: " + ((Thread) obj).getName();
    }

    @Override
    public Task zza(Application application, String str) {
        return Recaptcha.getTasksClient(application, str);
    }
}
