package com.didi.map.sdk.assistant.orange;

import android.text.TextUtils;

import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.sdk.foundation.tts.engine.TtsPlayer;
import com.didi.sdk.foundation.tts.queue.Priority;
import com.didi.sdk.foundation.tts.task.TextTask;

import d6.VoiceViewPresenter;
import vp.TaskPool;

/** Hands an action's outcome to the voice session it belongs to: shows it, speaks it, then ends the session. */
public final class ActionResultDispatcher {
    private ActionResultDispatcher() {
    }

    /**
     * Nothing happens when the session is over. The text is tts, or the result's failure text when
     * tts is empty; it is queued in the TaskPool, and once it is spoken the session ends with
     * closeType.
     */
    public static void dispatch(ActionResult result, final String sessionId, final int closeType, String tts) {
        final VoiceManager manager = VoiceManager.getInstance();
        VoiceViewPresenter presenter = manager.currentPresenter();
        if (sessionId == null || !sessionId.equals(manager.mCurSessionId) || presenter == null) {
            return;
        }
        String text = TextUtils.isEmpty(tts) ? result.actionFailTts : tts;
        presenter.setActionResult(result);
        presenter.setSpeaking(text);
        Runnable end = () -> {
            if (sessionId.equals(manager.mCurSessionId)) manager.endSession(closeType);
        };
        if (TextUtils.isEmpty(text)) {
            end.run();
            return;
        }
        TextTask task = new TextTask(text, Priority.NORMAL, new TtsPlayer.Listener() {
            @Override
            public void onStart(int id) {
            }

            @Override
            public void onError(int id) {
                end.run();
            }

            @Override
            public void onFinish(int id) {
                end.run();
            }
        });
        if (TaskPool.getInstance().addTask(task) == null) {
            end.run();
        }
    }
}
