package xyz.fenvaria.messenger.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * How the passcode can be recovered: 1 a security question, 2 an email.
 */
@IntDef({1, 2})
@Retention(RetentionPolicy.SOURCE)
public @interface SecurityMode {
}
