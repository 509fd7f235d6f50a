package com.didi.map.sdk.assistant.orange;

/** Hears a presenter's status; setStatus comes after the presenter has stored the new value. */
public interface OrangeStatusListener {

    void onPresenterAttached(IOrangePresenter presenter);

    void setStatus(int status);
}
