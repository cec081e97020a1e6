// Stand-in for the host program's factory of shortcut services.
package us.zoom.proguard;

public final class ShortcutServiceProvider {
    private ShortcutServiceProvider() {}

    public static ShortcutService create(MessengerInstance inst, NavContext2 navContext) { return new ShortcutService(inst); }
}
