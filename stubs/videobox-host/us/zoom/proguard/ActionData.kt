// Stand-in for the host program's action of an app message element.
package us.zoom.proguard

interface ActionData
