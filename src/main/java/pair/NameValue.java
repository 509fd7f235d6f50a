package pair;

/** A name and its value, such as a header. */
public interface NameValue {
    String getName();

    String getValue();
}
