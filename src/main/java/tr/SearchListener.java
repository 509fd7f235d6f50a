package tr;

/** Told when the address search's destination changes. */
public interface SearchListener {
    void onDestinationChanged();
}
