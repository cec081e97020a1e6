// Stand-in for the host program's event telling chat screens that drafts changed.
package us.zoom.proguard

class DraftsUpdatedEvent
