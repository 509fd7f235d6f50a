package st;

/** The outcome of a store request: the result, or an error code. */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(int code);
}
