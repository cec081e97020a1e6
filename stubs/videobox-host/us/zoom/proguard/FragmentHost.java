// Stand-in for the host program's marker of a fragment that hosts screen parts.
package us.zoom.proguard;

public interface FragmentHost {
}
