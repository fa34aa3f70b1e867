/*
 * Stores and checks the lock secrets for private conversations and keeps a failed-attempt lockout
 * deadline. The passcode is kept as plain text in Settings, which checkPassword and
 * doesPasswordExist read, while savePassword and savePattern also write hashes from stringToHash
 * into the "app_config" preferences, and checkPattern compares against the pattern hash. The
 * lockout deadline is stored in elapsed real time: setLockoutAttemptDeadline writes now plus the
 * timeout, getLockoutAttemptDeadline returns it or 0, and clearLockoutAttemptDeadline writes the
 * current time so later reads see it as passed. Static methods take a Context per call, and
 * instance methods use the one passed to the constructor.
 */
package xyz.fenvaria.messenger.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import app.concurrent.ThLogger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.data.Settings;

public class PasswordUtils {
    public static final int MIN_PASSWORD = 4;
    public static final int FAILED_ATTEMPTS_BEFORE_TIMEOUT = 5;
    /**
     * Thirty seconds; with the one-second interval below a countdown ticks 30 times.
     */
    public static final long FAILED_ATTEMPT_TIMEOUT_MS = 30000;
    public static final long FAILED_ATTEMPT_COUNTDOWN_INTERVAL_MS = 1000;
    public static final int PASSWORD_QUALITY_NUMERIC = 131072;

    public static final String DEFAULT_PASSWORD = "";

    private static final ThLogger gDebug = new ThLogger(ThLogger.decrypt(""));

    private Context mContext;

    public PasswordUtils(Context context) {
        mContext = context;
    }

    /**
     * success starts true and is cleared only when the stored string differs from the hash of the
     * input; a null input hashes to null and never equals the stored value.
     */
    public static boolean checkPattern(Context context, String pattern) {
        boolean success = true;
        SharedPreferences sharedPreferences;
        sharedPreferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        String storedPattern = "";
        if (sharedPreferences != null) {
            storedPattern = sharedPreferences.getString("lock_pattern", "");
        }
        if (storedPattern != null && !storedPattern.equals(stringToHash(pattern))) {
            success = false;
        }
        return success;
    }

    public static boolean isDefaultPassword(String password) {
        return stringToHash(password).equals(DEFAULT_PASSWORD);
    }

    /**
     * Digests the bytes from the platform's default charset twice and concatenates the two hex
     * strings; a SHA-1 digest alone is 20 bytes, or 40 hex characters. A missing algorithm is
     * logged by name and the method returns null.
     */
    public static String stringToHash(String password) {
        if (password == null) {
            return null;
        }

        String algo = null;
        byte[] hashedBytes = null;
        try {
            byte[] passwordBytes = password.getBytes();

            algo = "SHA-1";
            MessageDigest digest = MessageDigest.getInstance(algo);
            hashedBytes = digest.digest(passwordBytes);

            algo = "";
            digest = MessageDigest.getInstance(algo);
            final byte[] doubleHashedBytes = digest.digest(passwordBytes);

            return toHex(hashedBytes) + toHex(doubleHashedBytes);
        } catch (NoSuchAlgorithmException ex) {
            gDebug.logError("Failed to encode string because of missing algorithm: " + algo, null);
        }

        return null;
    }

    /**
     * Each byte becomes two uppercase characters, high nibble first; the 0x0F mask drops sign
     * extension, so the byte 0xA7 (-89) gives -6 & 0x0F = 10 ("A"), then 7, producing "A7".
     */
    private static String toHex(byte[] bytes) {
        final String HEX_CHARS = "0123456789ABCDEF";

        final StringBuilder result = new StringBuilder();

        for (byte b : bytes) {
            result.append(HEX_CHARS.charAt((b >> 4) & 0x0F));
            result.append(HEX_CHARS.charAt((b) & 0x0F));
        }

        return result.toString();
    }

    /**
     * Compares the plain Settings passcode to the input as is, without hashing; with no passcode
     * set the result is always false.
     */
    public static boolean checkPassword(Context context, String password) {

        String passcode = Settings.INSTANCE.getPrivateConversationsPasscode();
        if (passcode != null && !passcode.isEmpty()) {
            return passcode.equals(password);
        } else {
            return false;
        }
    }

    public void clearLockoutAttemptDeadline() {
        // Writing the current time makes the stored deadline already reached, so
        // getLockoutAttemptDeadline returns 0 on later reads.
        long deadline = SystemClock.elapsedRealtime();
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = null;
        if (sharedPreferences != null) {
            editor = sharedPreferences.edit();
        }
        if (editor != null) {
            editor.putLong("lockout_attempt_deadline", deadline);
            editor.apply();
        }
    }

    public boolean doesPasswordExist() {
        return (Settings.INSTANCE.getPrivateConversationsPasscode() != null &&
                !Settings.INSTANCE.getPrivateConversationsPasscode().isEmpty());
    }

    public long getLockoutAttemptDeadline() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        long deadline = 0;
        if (sharedPreferences != null) {
            deadline = sharedPreferences.getLong("lockout_attempt_deadline", 0L);
        }
        // Deadlines are stored in elapsed real time. A deadline that has already passed
        // or lies further ahead than the timeout is discarded.
        long now = SystemClock.elapsedRealtime();
        // A return of 0 means no lockout is active. With a deadline set at elapsed time 100000
        // (130000), a read at 110000 returns 130000 and a read at 131000 returns 0. Elapsed time
        // restarts after a reboot, so an old deadline can look far ahead; the upper bound discards
        // it.
        if (deadline < now || deadline > now + FAILED_ATTEMPT_TIMEOUT_MS) {
            deadline = 0;
        }
        return deadline;
    }

    public boolean savePassword(Activity activity, String password) {
        // The plain password goes to Settings before the emptiness check, so an empty value is
        // written there too.
        Settings.INSTANCE.setValue(activity, activity.getString(R.string.pref_secure_private_conversations), password);
        boolean success = false;
        // Only a non-empty password gets its hash stored under "lock_pin"; the return value
        // reflects that write, not the Settings write.
        if (!TextUtils.isEmpty(password)) {
            String hash = stringToHash(password);
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("app_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = null;
            if (sharedPreferences != null) {
                editor = sharedPreferences.edit();
            }
            if (editor != null) {
                editor.putString("lock_pin", hash);
                editor.apply();
                success = true;
            }
        }
        return success;
    }

    /**
     * Stores the pattern hash under "lock_pattern", the key checkPattern reads; an empty pattern
     * writes nothing and returns false.
     */
    public boolean savePattern(String pattern) {
        boolean success = false;
        if (!TextUtils.isEmpty(pattern)) {
            String hash = stringToHash(pattern);
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("app_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = null;
            if (sharedPreferences != null) {
                editor = sharedPreferences.edit();
            }
            if (editor != null) {
                editor.putString("lock_pattern", hash);
                editor.apply();
                success = true;
            }
        }

        return success;
    }

    /**
     * Returns the new deadline so the caller can run a countdown, for example elapsed time 50000
     * gives 80000.
     */
    public long setLockoutAttemptDeadline() {
        long deadline = SystemClock.elapsedRealtime() + FAILED_ATTEMPT_TIMEOUT_MS;
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = null;
        if (sharedPreferences != null) {
            editor = sharedPreferences.edit();
        }
        if (editor != null) {
            editor.putLong("lockout_attempt_deadline", deadline);
            editor.apply();
        }
        return deadline;
    }
}
