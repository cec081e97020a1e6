// Stand-in for the host program's provider of file choosers by request.
package us.zoom.proguard;

public interface SelectorProvider<S, P> {
    S getCurrent();

    S get(P params);

    void remove(S selector);
}
