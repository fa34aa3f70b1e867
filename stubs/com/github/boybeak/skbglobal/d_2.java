// Stand-in for the skbglobal soft-keyboard library (com.github.boybeak), which no registry serves:
// the two static flags the Application sets before registering the library's activity callbacks.
package com.github.boybeak.skbglobal;

public final class d_2 {
    public static boolean b_5;
    public static boolean c;
}
