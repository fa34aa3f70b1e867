package app.theme2;

public final class ThemeAttrs {

    // Styleable attribute ids: one framework attribute followed by the app's attributes
    public static final int[] attrIds = {
            16843037,
            2130970289,
            2130970290,
            2130970291,
            2130970292,
            2130970293,
            2130970294,
            2130970295,
            2130970296,
            2130970297,
            2130970298,
            2130970299,
            2130970300,
            2130970301
    };
}
