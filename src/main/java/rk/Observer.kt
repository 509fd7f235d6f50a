package rk

/** Watches an [Observable]. */
interface Observer
