package assistantcore;

/** The assistant's voice session, handed to a presenter as a whole. */
public class VoiceSession {
}
