/*
 * Declares how a page drives its voice-assistant presenter and what the page supplies when it
 * creates one. The page reports its own lifecycle through the show, pause, resume, hide and
 * destroy hooks. It reads status through getStatus, and a listener set with setStatusListener
 * hears each change. CreateParams bundles the navigation delegate, the voice session and the root
 * view, which are fixed at construction.
 */
package com.didi.map.sdk.assistant.orange;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/** The voice assistant on a page, driven by the page's lifecycle. */
public interface IOrangePresenter {

    boolean isInitialized();

    void onCreate(CreateParams params);

    void onShow();

    void onPause();

    void onResume();

    void onHide();

    void onDestroy();

    void setStatusListener(OrangeStatusListener statusListener);

    int getStatus();

    /**
     * params may be null.
     */
    boolean attachKeyboardView(@Nullable Bundle params);

    void cancelVoice();

    /** What the page hands the presenter when it is created. */
    class CreateParams {
        /**
         * All three fields are final, so a CreateParams cannot be changed once it is built.
         */
        private final NaviDelegate naviDelegate;
        private final assistantcore.VoiceSession voiceSession;
        private final ViewGroup rootView;

        public CreateParams(NaviDelegate naviDelegate, assistantcore.VoiceSession voiceSession, ViewGroup rootView) {
            this.naviDelegate = naviDelegate;
            this.voiceSession = voiceSession;
            this.rootView = rootView;
        }

        public NaviDelegate getNaviDelegate() {
            return naviDelegate;
        }

        public assistantcore.VoiceSession getVoiceSession() {
            return voiceSession;
        }

        public ViewGroup getRootView() {
            return rootView;
        }
    }
}
