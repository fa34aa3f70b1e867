/*
 * Draws a round avatar bitmap that shows the first letter of a recipient's name on a colored
 * background. The color is fixed per name. The first call for a name picks one of twenty palettes
 * at random, builds that palette's ColorScheme in its shared static slot, and records the
 * resulting color in colorCache, so later calls for the same name reuse it. The bitmap is sized
 * from 72 dp, filled with the color, given a white or dark letter chosen by the background's
 * luminance, and then copied through a circular clip into a second bitmap, which is returned.
 */
package app.contact;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.TypedValue;

import java.util.HashMap;

import xyz.fenvaria.messenger.R;

public final class LetterAvatarFactory {
    /**
     * Maps a display name to its chosen ARGB color, and entries are never removed. Recipients with
     * equal names share a color, and every null name shares the "a" entry. Nothing here
     * synchronizes access to the map.
     */
    public static final HashMap<String, Integer> colorCache = new HashMap<String, Integer>();

    /**
     * The context must be non-null, because resources and display metrics are read from it in
     * every path. The recipient must be non-null too, since its name is read first.
     */
    public static Bitmap createLetterAvatar(Context context, Recipient recipient) {
        String name = recipient.name;
        // A null name falls back to "a", which serves both as the cache key and later as the drawn
        // letter.
        if (name == null) {
            name = "a";
        }
        int color;
        ColorScheme scheme = null;

        // A cache hit skips the random pick, so a name keeps the same color for as long as the
        // static map lives.
        if (colorCache.containsKey(name)) {
            color = colorCache.get(name);
        } else {
            // Math.random() returns a value in [0, 1), so multiplying by 20 and truncating yields
            // 0 to 19, one per case below. For example, 0.537 gives 10.74, truncated to 10, which
            // is the amber case.
            int colorChoice = (int) (Math.random() * 20);
            // Each case builds its scheme only if the static slot is still null, passing the main,
            // dark, light and accent resource ids, and then reuses that same instance.
            switch (colorChoice) {
                case 0:
                    if (ColorScheme.redScheme == null) {
                        ColorScheme.redScheme = new ColorScheme(context, R.color.materialRed,
                                R.color.materialRedDark, R.color.materialRedLight, R.color.materialIndigoAccent);
                    }
                    scheme = ColorScheme.redScheme;
                    break;
                case 1:
                    if (ColorScheme.pinkScheme == null) {
                        ColorScheme.pinkScheme = new ColorScheme(context,
                                R.color.materialPink, R.color.materialPinkDark, R.color.materialPinkLight, R.color.materialLimeAccent);
                    }
                    scheme = ColorScheme.pinkScheme;
                    break;
                case 2:
                    if (ColorScheme.purpleScheme == null) {
                        ColorScheme.purpleScheme = new ColorScheme(context, R.color.materialPurple,
                                R.color.materialPurpleDark, R.color.materialPurpleLight, R.color.materialTealAccent);
                    }
                    scheme = ColorScheme.purpleScheme;
                    break;
                case 3:
                    if (ColorScheme.deepPurpleScheme == null) {
                        ColorScheme.deepPurpleScheme = new ColorScheme(context, R.color.materialDeepPurple,
                                R.color.materialDeepPurpleDark, R.color.materialDeepPurpleLight,
                                R.color.materialPinkAccent);
                    }
                    scheme = ColorScheme.deepPurpleScheme;
                    break;
                case 4:
                    if (ColorScheme.indigoScheme == null) {
                        ColorScheme.indigoScheme = new ColorScheme(context, R.color.materialIndigo,
                                R.color.materialIndigoDark, R.color.materialIndigoLight, R.color.materialYellowAccent);
                    }
                    scheme = ColorScheme.indigoScheme;
                    break;
                case 5:
                    if (ColorScheme.blueScheme == null) {
                        ColorScheme.blueScheme = new ColorScheme(context, R.color.materialBlue,
                                R.color.materialBlueDark, R.color.materialBlueLight, R.color.materialDeepOrangeAccent);
                    }
                    scheme = ColorScheme.blueScheme;
                    break;
                case 6:
                    if (ColorScheme.lightBlueScheme == null) {
                        ColorScheme.lightBlueScheme = new ColorScheme(context, text.messenger.sms.messaging.mms.R.color.materialLightBlue,
                                R.color.materialLightBlueDark, R.color.materialLightBlueLight,
                                R.color.materialPurpleAccent);
                    }
                    scheme = ColorScheme.lightBlueScheme;
                    break;
                case 7:
                    if (ColorScheme.cyanScheme == null) {
                        ColorScheme.cyanScheme = new ColorScheme(context, R.color.materialCyan,
                                R.color.materialCyanDark, R.color.materialCyanLight, R.color.materialAmberAccent);
                    }
                    scheme = ColorScheme.cyanScheme;
                    break;
                case 8:
                    if (ColorScheme.greenScheme == null) {
                        ColorScheme.greenScheme = new ColorScheme(context, R.color.materialGreen,
                                R.color.materialGreenDark, R.color.materialGreenLight, R.color.materialLightBlueAccent);
                    }
                    scheme = ColorScheme.greenScheme;
                    break;
                case 9:
                    if (ColorScheme.lightGreenScheme == null) {
                        ColorScheme.lightGreenScheme = new ColorScheme(context,
                                text.messenger.sms.messaging.mms.R.color.materialLightGreen, R.color.materialLightGreenDark, R.color.materialLightGreenLight, R.color.materialOrangeAccent);
                    }
                    scheme = ColorScheme.lightGreenScheme;
                    break;
                case 10:
                    if (ColorScheme.amberScheme == null) {
                        ColorScheme.amberScheme = new ColorScheme(context, R.color.materialAmber,
                                R.color.materialAmberDark, R.color.materialAmberLight, R.color.materialCyanAccent);
                    }
                    scheme = ColorScheme.amberScheme;
                    break;
                case 11:
                    if (ColorScheme.orangeScheme == null) {
                        ColorScheme.orangeScheme = new ColorScheme(context, R.color.materialOrange,
                                R.color.materialOrangeDark, R.color.materialOrangeLight, R.color.materialDeepPurpleAccent);
                    }
                    scheme = ColorScheme.orangeScheme;
                    break;
                case 12:
                    if (ColorScheme.deepOrangeScheme == null) {
                        ColorScheme.deepOrangeScheme = new ColorScheme(context,
                                R.color.materialDeepOrange, R.color.materialDeepOrangeDark,
                                R.color.materialDeepOrangeLight, R.color.materialLightGreenAccent);
                    }
                    scheme = ColorScheme.deepOrangeScheme;
                    break;
                case 13:
                    if (ColorScheme.brownScheme == null) {
                        ColorScheme.brownScheme = new ColorScheme(context,
                                R.color.materialBrown, R.color.materialBrownDark, R.color.materialBrownLight,
                                R.color.materialOrangeAccent);
                    }
                    scheme = ColorScheme.brownScheme;
                    break;
                case 14:
                    if (ColorScheme.greyScheme == null) {
                        ColorScheme.greyScheme = new ColorScheme(context,
                                R.color.materialGrey, R.color.materialGreyDark, R.color.materialGreyLight,
                                R.color.materialGreenAccent);
                    }
                    scheme = ColorScheme.greyScheme;
                    break;
                case 15:
                    if (ColorScheme.blueGreyScheme == null) {
                        ColorScheme.blueGreyScheme = new ColorScheme(context,
                                R.color.materialBlueGrey, R.color.materialBlueGreyDark, R.color.materialBlueGreyLight,
                                R.color.materialRedAccent);
                    }
                    scheme = ColorScheme.blueGreyScheme;
                    break;
                case 16:
                    if (ColorScheme.tealScheme == null) {
                        ColorScheme.tealScheme = new ColorScheme(context,
                                text.messenger.sms.messaging.mms.R.color.materialTeal, R.color.materialTealDark, R.color.materialTealLight,
                                R.color.materialOrangeAccent);
                    }
                    scheme = ColorScheme.tealScheme;
                    break;
                case 17:
                    if (ColorScheme.limeScheme == null) {
                        ColorScheme.limeScheme = new ColorScheme(context, R.color.materialLime,
                                R.color.materialLimeDark, R.color.materialLimeLight,
                                R.color.materialBlueAccent);
                    }
                    scheme = ColorScheme.limeScheme;
                    break;
                case 18:
                    if (ColorScheme.yellowScheme == null) {
                        ColorScheme.yellowScheme = new ColorScheme(context,
                                R.color.materialYellow, R.color.materialYellowDark, R.color.materialYellowLight,
                                R.color.materialRedAccent);
                    }
                    scheme = ColorScheme.yellowScheme;
                    break;
                case 19:
                    if (ColorScheme.whiteScheme == null) {
                        ColorScheme.whiteScheme = new ColorScheme(context,
                                android.R.color.white, R.color.materialWhiteDark, android.R.color.white,
                                R.color.materialOrangeAccent);
                    }
                    scheme = ColorScheme.whiteScheme;
                    break;
                // Unreachable with the 0 to 19 range above. It repeats case 16, so every path
                // leaves scheme non-null before scheme.color is read.
                default:
                    if (ColorScheme.tealScheme == null) {
                        ColorScheme.tealScheme = new ColorScheme(context,
                                text.messenger.sms.messaging.mms.R.color.materialTeal, R.color.materialTealDark, R.color.materialTealLight,
                                R.color.materialOrangeAccent);
                    }
                    scheme = ColorScheme.tealScheme;
            }
            // Only the scheme's main color is used, and it is white if the resource lookup failed
            // inside ColorScheme.
            color = scheme.color;
            // Caching the color rather than the scheme pins it to this name even though the pick
            // was random.
            colorCache.put(name, color);
        }

        // Converts 72 dp to pixels for the current screen. For example, a density of 3.0 gives 216
        // px, truncated to an int.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, context.getResources()
                .getDisplayMetrics());

        Bitmap bitmap = null;
        // If the full-size allocation runs out of memory, a second try uses half the side, for
        // example 216 down to 108. A second OutOfMemoryError is not caught and propagates to the
        // caller.
        try {
            bitmap = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            px = px / 2;
            bitmap = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // Fills the whole square with the background color before the letter is drawn on top.
        canvas.drawColor(color);

        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);

        // Darkness from weighted RGB luminance, scaled by 255, where 0 is white and 1 is black.
        // Pure red 0xFF0000 gives 1 - (255 * 0.299) / 255 = 0.701.
        double intensity = 1 - ((Color.red(color) * 0.299 + Color.green(color) * 0.587
                + Color.blue(color) * 0.114) / 255);
        // At 0.3 or darker the letter is white, as for red at 0.701. Lighter backgrounds, such as
        // white at 0, get the dark text color for contrast.
        if (intensity >= 0.3) {
            p.setColor(context.getResources().getColor(android.R.color.white));
        } else {
            p.setColor(context.getResources().getColor(R.color.lightBackgroundTextColor));
        }

        p.setTextAlign(Paint.Align.CENTER);
        p.setAntiAlias(true);
        // The text size is two thirds of the side; 216 px gives 144.
        p.setTextSize((int) (px / 1.5));
        try {
            // name cannot be null here, but an empty name still falls back to "a". Only the first
            // char is kept, and it is upper-cased when drawn.
            if ((name != null) && (name.length() > 0)) {
                name = name.substring(0, 1);
            } else {
                name = "a";
            }
            // With CENTER alignment, x is the middle of the canvas. y moves the baseline down by
            // half of the negated sum of descent and ascent, since ascent is negative, so the
            // glyph is centered vertically instead of resting on the midline.
            canvas.drawText(name.toUpperCase(), canvas.getWidth() / 2, (int) ((canvas.getHeight() / 2) - ((p.descent() + p
                    .ascent()) / 2)), p);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Cut out the bitmap into a circle
        if (bitmap != null) {
            // The size is read from the bitmap because px may have been halved after an allocation
            // failure.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            Bitmap circleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Path path = new Path();
            // For the square bitmap the radius comes out as half the side, so the circle touches
            // all four edges. For example, 216 px gives center (108, 108) and radius 108.
            path.addCircle(width / 2, height / 2, Math.min(width, height / 2), Path.Direction.CCW);
            Canvas c = new Canvas(circleBitmap);
            // Clipping before the copy means only pixels inside the circle are painted; pixels
            // outside stay transparent in the ARGB_8888 bitmap.
            c.clipPath(path);
            c.drawBitmap(bitmap, 0, 0, null);

            // The square source is recycled once it has been copied, so it must not be used
            // afterwards; callers receive only the circular bitmap.
            bitmap.recycle();
            bitmap = circleBitmap;
        }

        return bitmap;
    }
}
