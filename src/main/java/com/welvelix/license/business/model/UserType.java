/*
 * Two kinds of user: anonymous, or signed in with a login.
 */
package com.welvelix.license.business.model;

public enum UserType {
    ANONYMOUS,
    LOGIN
}
