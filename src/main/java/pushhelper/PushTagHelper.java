/*
 * Builds push subscription tags for language, region and time zone. The language and region tags
 * are checked against the lists in PushManager.proConfig and become "misc" when not listed. The
 * time-zone tag comes from the device's current UTC offset alone.
 */
package pushhelper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.welvelix.common.util.LocaleHelper;
import com.welvelix.common.util.StringUtils;

import java.util.Locale;
import java.util.TimeZone;

import push.PushManager;

/**
 * 这里统一管理下 tag 的生成
 */
public final class PushTagHelper {


    /**
     * 获取一个 "语言" Tag
     */
    @NonNull
    public static String getLanguageTag(Context context) {
        // 生成语言 tag
        String language = Locale.getDefault().getLanguage().trim().toLowerCase();
        // getInstance runs before proConfig is read as a static field, and its return value is not
        // used.
        PushManager.getInstance(context);
        if (!PushManager.proConfig.getPushLanguages().contains(language)) {
            language = "misc";
        }

        // Only a listed Chinese language reaches this branch, since "misc" does not start with
        // "zh". It returns LocaleHelper's current language and country joined by an underscore,
        // instead of the bare code.
        if (language.startsWith("zh")) {
            return StringUtils.emptyIfNull(LocaleHelper.getCurrentLocale().getLanguage() + "_" + LocaleHelper.getCurrentLocale().getCountry());
        } else {
            return language;
        }
    }

    /**
     * 获取一个 "地区" Tag
     */
    @NonNull
    public static String getRegionTag(Context context, String proRegion) {
        // 生成地区 tag
        String region = proRegion.trim().toLowerCase();
        PushManager.getInstance(context);
        if (!PushManager.proConfig.getPushRegions().contains(region)) {
            region = "misc";
        }
        return region;
    }


    /**
     * 获取一个 时区 Tag （格式为 "tz_gmt_plus_8"  或者 "tz_gmt_minus_11"）
     */
    @NonNull
    public static String getTimeZoneTag() {
        long offset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        // Integer division truncates toward zero and drops partial hours. +5:30 is 19800000 ms,
        // giving 5 and "tz_gmt_plus_5", while -3:30 gives -3 and "tz_gmt_minus_3". The offset
        // includes any daylight saving in effect now.
        int hour = (int) (offset / 3600000);
        String timeZoneTag = "tz_gmt_";
        StringBuilder sb = new StringBuilder();
        sb.append(timeZoneTag);

        if (hour >= 0) {
            sb.append("plus").append("_").append(hour);
        } else {
            sb.append("minus").append("_").append(-hour);
        }
        return sb.toString();
    }


}
