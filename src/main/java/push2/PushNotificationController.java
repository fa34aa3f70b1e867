/*
 * Turns an incoming push action type into a local notification. Each recognised type either shows
 * nothing or sends a push_display analytics event, picks a title, message, optional button and tap
 * intent aimed at LandingActivity, then hands them to PushNotificationManager to post. The
 * set_default_app and old_user_win_back branches read the shared app_config preferences.
 * set_default_app uses the has_enabled_default_sms flag, and old_user_win_back uses the
 * last_open_app_time timestamp. Types not listed are ignored.
 */
package push2;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import analytics.Analytics;

import app.concurrent.AppContextHolder;
import app.concurrent.ThLogger;

import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.LandingActivity;
import xyz.fenvaria.messenger.shared.util.PermissionsUtils;

public final class PushNotificationController {

    /**
     * Also used by PushReceiver to log failures thrown out of handlePushAction.
     */
    public static final ThLogger logger = new ThLogger("PushNotificationController");

    /**
     * Holds the three texts of a win-back notification. It is created only when the chosen day
     * count yields a non-empty title and message, so a non-null instance always has both.
     */
    public static final class WinBackMessage {

        public final String title;

        public final String message;

        public final String buttonText;

        public WinBackMessage(String title, String message, String buttonText) {
            this.title = title;
            this.message = message;
            this.buttonText = buttonText;
        }
    }

    /**
     * actionType must be non-null, since switching on a null string throws; the caller checks for
     * this first. pushId is used only in the debug log, and data is read only by the pro_promote
     * case.
     */
    public static void handlePushAction(String pushId, String actionType, JSONObject data) {
        String logMessage = "handle push message, push id:" + pushId + " push action type:" + actionType;
        ThLogger thLogger = logger;
        thLogger.logDebug(logMessage);
        switch (actionType) {
            case "set_default_app": {
                thLogger.logDebug("handlePermissionReminderAction enter");
                // The reminder is shown only while the app is not the default SMS app. Otherwise
                // the case returns with no analytics event and no notification.
                if (PermissionsUtils.INSTANCE.checkIsNotDefaultSmsApp(AppContextHolder.application)) {
                    Analytics analytics = Analytics.getInstance();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("type", "set_default_app");
                    analytics.sendEvent("push_display", params);
                    SharedPreferences titlePrefs = AppContextHolder.application.getSharedPreferences("app_config", Context.MODE_PRIVATE);
                    // A true has_enabled_default_sms selects the no_sustain resources, while
                    // false, a missing key or null prefs selects no_initialization. The same test
                    // is repeated for message and button, so all three texts always come from one
                    // set.
                    String title = AppContextHolder.application.getString(titlePrefs != null && titlePrefs.getBoolean("has_enabled_default_sms", false) ? R.string.title_set_default_sms_no_sustain : R.string.title_set_default_sms_no_initialization);
                    SharedPreferences messagePrefs = AppContextHolder.application.getSharedPreferences("app_config", Context.MODE_PRIVATE);
                    String message = AppContextHolder.application.getString(messagePrefs != null && messagePrefs.getBoolean("has_enabled_default_sms", false) ? R.string.msg_set_default_sms_no_sustain : R.string.msg_set_default_sms_no_initialization);
                    SharedPreferences buttonPrefs = AppContextHolder.application.getSharedPreferences("app_config", Context.MODE_PRIVATE);
                    String buttonText = AppContextHolder.application.getString(buttonPrefs != null && buttonPrefs.getBoolean("has_enabled_default_sms", false) ? R.string.btn_set_default_sms_no_sustain : R.string.btn_set_default_sms_no_initialization);
                    Intent intent = new Intent(AppContextHolder.application, LandingActivity.class);
                    intent.setAction("action_set_default_sms");
                    // The button intent uses fixed request code 65537 with FLAG_UPDATE_CURRENT,
                    // and adds FLAG_IMMUTABLE only from API 31 (S). The body-tap PendingIntent is
                    // built separately in showNotification with the notification id as its request
                    // code.
                    PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getActivity(AppContextHolder.application, 65537, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) : PendingIntent.getActivity(AppContextHolder.application, 65537, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    Application application = AppContextHolder.application;
                    NotificationCompat.Action action = new NotificationCompat.Action.Builder(R.drawable.ic_notification, buttonText, pendingIntent).build();
                    // Posted as id 1002 under channel id message_reminder but with the
                    // permission-reminder channel name. The same intent object also serves as the
                    // body-tap intent.
                    PushNotificationManager.showNotification(application, "message_reminder", application.getString(R.string.notification_channel_permission_reminder), 1002, title, message, Collections.singletonList(action), intent);
                    return;
                }
                return;
            }
            case "old_user_win_back": {
                WinBackMessage winBackMessage = null;
                thLogger.logDebug("handleOldUserWinBackAction enter");
                SharedPreferences sharedPreferences = AppContextHolder.application.getSharedPreferences("app_config", Context.MODE_PRIVATE);
                // Whole days since the app was last opened
                long daysSinceLastOpen = Math.max(0, System.currentTimeMillis() - (sharedPreferences == null ? 0 : sharedPreferences.getLong("last_open_app_time", 0))) / 86400000;
                // Example: a last open 3.5 days ago gives 3 and the day-3 texts. A missing key
                // reads as 0, so the count becomes days since the epoch and matches no case below.
                // A same-day open or a later stored time gives 0 and nothing is shown.
                if (daysSinceLastOpen <= 0) {
                    thLogger.logDebug("handleOldUserWinBackAction days <= 0");
                } else {
                    Context context = AppContextHolder.application;
                    int days = (int) daysSinceLastOpen;
                    String buttonText = context.getString(R.string.btn_old_user_win_back);
                    String title = null;
                    String message = null;
                    // Only counts 1 to 7, 14 and 30 have texts. Any other count, for example 10,
                    // leaves title and message null, so no notification is posted.
                    switch (days) {
                        case 1:
                            title = context.getString(R.string.title_old_user_win_back_1);
                            message = context.getString(R.string.msg_old_user_win_back_1);
                            break;
                        case 2:
                            title = context.getString(R.string.title_old_user_win_back_2);
                            message = context.getString(R.string.msg_old_user_win_back_2);
                            break;
                        case 3:
                            title = context.getString(R.string.title_old_user_win_back_3);
                            message = context.getString(R.string.msg_old_user_win_back_3);
                            break;
                        case 4:
                            title = context.getString(R.string.title_old_user_win_back_4);
                            message = context.getString(R.string.msg_old_user_win_back_4);
                            break;
                        case 5:
                            title = context.getString(R.string.title_old_user_win_back_5);
                            message = context.getString(R.string.msg_old_user_win_back_5);
                            break;
                        case 6:
                            title = context.getString(R.string.title_old_user_win_back_6);
                            message = context.getString(R.string.msg_old_user_win_back_6);
                            break;
                        case 7:
                            title = context.getString(R.string.title_old_user_win_back_7);
                            message = context.getString(R.string.msg_old_user_win_back_7);
                            break;
                        case 14:
                            title = context.getString(R.string.title_old_user_win_back_14);
                            message = context.getString(R.string.msg_old_user_win_back_14);
                            break;
                        case 30:
                            title = context.getString(R.string.title_old_user_win_back_30);
                            message = context.getString(R.string.msg_old_user_win_back_30);
                            break;
                    }
                    // title and message are always assigned together, so once title is non-null,
                    // message is non-null as well.
                    if (!(title == null || title.length() == 0)) {
                        if (!(message.length() == 0)) {
                            winBackMessage = new WinBackMessage(title, message, buttonText);
                        }
                    }
                    // Posted through showMessageReminder as id 1001, the same id message_unread
                    // uses, so whichever arrives later replaces the other on screen.
                    if (winBackMessage != null) {
                        Analytics analytics = Analytics.getInstance();
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("type", "old_user_win_back");
                        analytics.sendEvent("push_display", params);
                        Intent intent = new Intent(AppContextHolder.application, LandingActivity.class);
                        intent.setAction("action_jump_main");
                        intent.putExtra("type", "old_user_win_back");
                        // This shares request code 65537 with the set_default_app button. Its
                        // intent action differs, so the system keeps the two PendingIntents apart.
                        PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getActivity(AppContextHolder.application, 65537, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) : PendingIntent.getActivity(AppContextHolder.application, 65537, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        Application application = AppContextHolder.application;
                        NotificationCompat.Action action = new NotificationCompat.Action.Builder(R.drawable.ic_notification, winBackMessage.buttonText, pendingIntent).build();
                        PushNotificationManager.showMessageReminder(application, winBackMessage.title, winBackMessage.message, action, intent);
                        return;
                    }
                    return;
                }
                return;
            }
            case "pro_promote": {
                // A null data throws here, and the exception is caught and logged by PushReceiver.
                // Without an action_info object the case returns with no event. optString gives an
                // empty string for a missing title or content, and that empty text is shown as is.
                JSONObject actionInfo = data.optJSONObject("action_info");
                if (actionInfo != null) {
                    Analytics analytics = Analytics.getInstance();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("type", "pro_promote");
                    analytics.sendEvent("push_display", params);
                    String title = actionInfo.optString("title");
                    String content = actionInfo.optString("content");
                    Intent intent = new Intent(AppContextHolder.application, LandingActivity.class);
                    intent.setAction("action_jump_main");
                    intent.putExtra("type", "pro_promote");
                    Application application = AppContextHolder.application;
                    // Posted as id 1003 on its own pro_promote channel, with no action buttons.
                    PushNotificationManager.showNotification(application, "pro_promote", application.getString(R.string.notification_channel_purchase), 1003, title, content, Collections.emptyList(), intent);
                    return;
                }
                return;
            }
            case "message_unread": {
                thLogger.logDebug("check unread message");
                // Runs for every message_unread push with fixed resource texts and no button.
                Analytics analytics = Analytics.getInstance();
                HashMap<String, Object> params = new HashMap<>();
                params.put("type", "message_unread");
                analytics.sendEvent("push_display", params);
                String title = AppContextHolder.application.getString(R.string.unread_push_title);
                String message = AppContextHolder.application.getString(R.string.unread_push_msg);
                Intent intent = new Intent(AppContextHolder.application, LandingActivity.class);
                intent.setAction("action_jump_main");
                intent.putExtra("type", "message_unread");
                Application application = AppContextHolder.application;
                PushNotificationManager.showMessageReminder(application, title, message, null, intent);
                return;
            }
            default:
                return;
        }
    }
}
