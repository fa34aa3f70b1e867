package ui.base;

/**
 * Theme helper held by {@link TabThemeActivity}.
 *
 */
public final class ThemeActivityDelegate {

}
