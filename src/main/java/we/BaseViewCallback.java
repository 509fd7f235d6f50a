/*
 * Supplies empty lifecycle and capture hooks for ViewCallback and ViewAttachable, plus an enabled
 * flag that starts true. onStart, onPause, onResume and attachView have no body here, so every
 * concrete subclass must implement them.
 */
package we;

public abstract class BaseViewCallback implements ViewAttachable, ViewCallback {
    public boolean enabled = true;

    @Override
    public void onStop() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public String getPageTag() {
        // A fixed tag that every subclass shares unless it overrides this method.
        return "collpg";
    }

    @Override
    public void onCreateView() {
    }

    @Override
    public void onFlagChanged(boolean z) {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onSaveState() {
    }

    @Override
    public void onPreview() {
    }

    @Override
    public void onCapture() {
    }

    @Override
    public void onError() {
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean z) {
        this.enabled = z;
    }
}
