/*
 * Lifecycle and capture hooks; BaseViewCallback leaves only onStart, onPause and onResume for
 * subclasses to implement.
 */
package we;

public interface ViewCallback {
    void onStart();

    void onStop();

    void onPause();

    void onResume();

    void onRestart();

    void onCreateView();

    void onLowMemory();

    void onBackPressed();

    void onSaveState();

    void onPreview();

    void onCapture();

    void onError();

    void onDestroy();
}
