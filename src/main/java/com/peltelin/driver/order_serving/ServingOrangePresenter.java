package com.peltelin.driver.order_serving;

import android.app.Activity;
import android.content.Context;

import com.didi.map.sdk.assistant.business.AssistantEvent;
import com.didi.map.sdk.assistant.business.AssistantTts;
import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.orange.BaseOrangePresenter;
import com.didi.sdk.foundation.tts.task.TextTask;
import com.peltelin.driver.R;

import navi.NaviAssistant;
import vp.TaskPool;

/**
 * The serving page's voice assistant: it listens for the wake-up word while the page is in front
 * and the map settings allow it; the settings switch starts and stops it. What the driver asks goes
 * to the map assistant (NaviAssistant), whose reply comes back as the action's result; when the
 * session ends the map assistant stops.
 */
public class ServingOrangePresenter extends BaseOrangePresenter implements VoiceManager.SessionHandler {
    /** The assistant is switched on (the page may still be paused). */
    public static final int STATUS_ON = 100;
    /** The map settings switched the assistant off (the value onCreate gives when it is not allowed). */
    public static final int STATUS_OFF = 400;

    public ServingOrangePresenter(Activity page) {
        super(page, "serving");
        paused = true;
    }

    @Override
    public String getTag() {
        return "ServingOrangePresenter";
    }

    @Override
    public String getPageType() {
        return pageName;
    }

    @Override
    public boolean isVoiceAllowed(Context context) {
        return isSettingEnabled();
    }

    @Override
    public void initAssistant() {
        initialized = true;
    }

    @Override
    public void startAssistant() {
        setStatus(STATUS_ON);
        if (!paused) {
            VoiceManager.getInstance().start((Activity) context, pageName, context.getString(R.string.serving_voice_prompt), this);
        }
    }

    /** The recognizer's final result is a map-assistant event, or the plain text asked; a reply not spoken leaves the fail text. */
    @Override
    public void onAsked(Object asked) {
        AssistantEvent event = asked instanceof AssistantEvent ? (AssistantEvent) asked : new AssistantEvent(String.valueOf(asked), null);
        final ActionResult result = new ActionResult(event.action, event.replyText, null);
        NaviAssistant.getInstance().handle(event, new AssistantTts() {
            @Override
            public void speak(String text) {
                result.actionSkipTts = text;
            }

            @Override
            public void stop() {
                final String reply = result.actionSkipTts;
                TaskPool.getInstance().removeTasks(task -> task instanceof TextTask && reply != null && reply.equals(((TextTask) task).getText()));
            }
        });
        handleActionResult(result);
    }

    @Override
    public void onSessionEnd() {
        NaviAssistant.getInstance().stop();
    }

    @Override
    public void stopAssistant() {
        VoiceManager.getInstance().stop();
        setStatus(STATUS_OFF);
    }

    @Override
    public void onAccountChanged() {
        requestAccountInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        if (canResumeAssistant()) {
            startAssistant();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        VoiceManager.getInstance().stop();
    }
}
