package assistantcore;

/** The assistant's configuration, handed to a presenter as a whole. */
public class ConfigHolder {
}
