/*
 * Holds a name and value exactly as given, nulls included, and returns them unchanged from the two
 * getters.
 */
package pair;

public class SimpleNameValue implements NameValue {
    private final String name;
    private final String value;

    public SimpleNameValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }
}
