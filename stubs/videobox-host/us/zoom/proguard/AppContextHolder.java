// Stand-in for the host program's holder of app-wide chat settings (the menu look).
package us.zoom.proguard;

public final class AppContextHolder {
    private static final MenuFactoryInterface MENU_STYLE = () -> true;

    private AppContextHolder() {}

    public static MenuFactoryInterface getMenuStyle() { return MENU_STYLE; }
}
