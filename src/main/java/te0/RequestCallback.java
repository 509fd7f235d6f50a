package te0;

import java.io.IOException;

/** The outcome of a POI service request. */
public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailure(IOException e);
}
