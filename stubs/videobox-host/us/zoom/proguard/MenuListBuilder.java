// Stand-in for the host program's builder of a context menu's items.
package us.zoom.proguard;

import java.util.ArrayList;

public class MenuListBuilder {
    private final MenuDependencies deps;

    public MenuListBuilder(MenuDependencies deps) { this.deps = deps; }

    public <T> Result<T> build(MenuContext<T> context) {
        ArrayList<T> items = new ArrayList<>();
        if (context != null) context.fill(items, deps);
        return new Result<>(items);
    }

    public static class Result<T> {
        private final ArrayList<T> items;

        Result(ArrayList<T> items) { this.items = items; }

        public ArrayList<T> get() { return items; }
    }
}
