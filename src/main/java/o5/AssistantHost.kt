package o5

/** The page that hosts the voice assistant. */
interface AssistantHost

/** Told the voice assistant's outcome. */
interface AssistantCallback
