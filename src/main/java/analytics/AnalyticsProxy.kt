package analytics

import events.EventListener

/** Stands between the event sources and the analytics [listener] that receives their bundles. */
class AnalyticsProxy(@JvmField var listener: EventListener)
