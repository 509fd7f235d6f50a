package rl

/** Another name for [RalbeRaTracker]. */
typealias RalbeRaStats = RalbeRaTracker
