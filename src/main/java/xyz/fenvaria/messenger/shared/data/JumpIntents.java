/*
 * Holds the request code, intent action strings and extra keys and values that screens share when
 * routing intents, and classifies an intent as a jump by matching a prefix on its action.
 */
package xyz.fenvaria.messenger.shared.data;

import android.content.Intent;

public class JumpIntents {

    /* ------------------------------------------------ CONSTANTS --------------------------------------------- */
    /* user set as default sms activity */
    public static final int REQUEST_CODE_SET_DEFAULT_SMS = 0x10001;
    public static final String INTENT_ACTION_SET_DEFAULT_SMS = "action_set_default_sms";

    /* general jump actions */
    public static final String INTENT_ACTION_JUMP_MESSAGE = "action_jump_main";
    public static final String INTENT_ACTION_JUMP_CREATE = "action_jump_create";
    public static final String INTENT_ACTION_JUMP_TOOLBAR_SETTING = "action_jump_toolbar_setting";
    public static final String INTENT_ACTION_JUMP_REMINDER = "action_jump_reminder";

    /* jump mode actions */
    public static final String INTENT_ACTION_JUMP_LOCATION = "action_jump_mode";
    public static final String INTENT_ACTION_JUMP_PREFIX = "action_jump";
    public static final String INTENT_ACTION_JUMP_MODE = "action_jump_mode";

    /* extra values */
    public static final String INTENT_EXTRA_VALUE_SOURCE_TOOLBAR = "Toolbar";
    public static final String INTENT_EXTRA_KEY_SOURCE = "source";
    public static final String INTENT_EXTRA_VALUE_REMINDER_ID = "reminder_id";

    /* ------------------------------------------------ METHODS --------------------------------------------- */

    public static boolean isJumpIntent(Intent intent) {
        if (intent == null) return false;
        return intent.getAction() != null && intent.getAction().startsWith(INTENT_ACTION_JUMP_PREFIX);
    }
}
