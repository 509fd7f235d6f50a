/*
 * Holds the state of a floating voice-assistant view and pushes each state change to the bound
 * view and to registered status listeners. The show and set methods move status among wake-up,
 * listening, thinking, speaking and speaking-exception, and each stores its text so bindView can
 * replay the current state onto a new view. An action result, set by setActionResult and hidden
 * when a dismiss event is posted, decides what interruptWakeUp shows and returns. close notifies
 * listeners, removes the view, undoes the status registered in the constructor and unregisters the
 * presenter from the voice manager; closeOnMainThread moves that call onto the main thread through
 * the view's handler.
 */
package d6;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.ui.DidiVoiceView;
import com.didi.map.sdk.assistant.ui.WakeScene;

import h6.PromptFormatter;
import h6.StatusHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import s5.DismissEvent;
import t5.Logger;

public class VoiceViewPresenter {
    public static final String TAG = "DidiVoiceViewPresenter";

    /**
     * Status codes stored in status; bindView switches on them to choose which show call to
     * replay.
     */
    public static final int STATUS_WAKEUP = 0;
    public static final int STATUS_LISTENING = 1;
    public static final int STATUS_THINKING = 2;
    public static final int STATUS_SPEAKING = 3;
    public static final int STATUS_SPEAKING_EXCEPTION = 4;

    /**
     * Close reasons are passed unchanged to StatusListener.onClose; this class never branches on
     * them.
     */
    public static final int CLOSE_TYPE_VOICE = 1;
    public static final int CLOSE_TYPE_CLICK = 2;
    public static final int CLOSE_TYPE_NORMAL = 3;
    public static final int CLOSE_TYPE_EXCEPTION = 4;

    /**
     * Listeners are notified in insertion order, and duplicates are kept, so a listener added
     * twice is called twice.
     */
    public ArrayList<StatusListener> listeners = new ArrayList<>();

    /**
     * The current view, replaced by bindView; every push to it is null-guarded, so state still
     * updates while no view is bound.
     */
    public VoiceView listener;
    public final StatusHelper statusHelper;

    /**
     * Starts at STATUS_WAKEUP (0).
     */
    public int status = 0;
    public String speakText;
    public String thinkingText;
    public float volume;
    public String listeningTip;
    public String prompt;
    public ActionResult actionResult;
    /**
     * Kept apart from actionResult so postDismissEvent can hide a result without discarding it;
     * isShowingResult needs both.
     */
    public boolean hasActionResult = false;
    public boolean interrupted = false;

    public String sceneId;

    /**
     * bindView replays this only when it is greater than zero.
     */
    public int level;

    public WakeScene wakeScene;
    public VoiceViewPresenter(Activity activity, VoiceView view, String sceneId, WakeScene wakeScene) {
        listener = view;
        this.sceneId = sceneId;
        statusHelper = StatusHelper.of(activity);
        // Registers the pair (4, 1) with the helper; close removes the same pair, so each
        // constructed presenter should be closed to balance it.
        if(statusHelper != null){
            statusHelper.addStatus(4, 1);
        }
        this.wakeScene = wakeScene;
    }

    public static VoiceViewPresenter create(Activity activity, VoiceView view, String sceneId) {
        VoiceViewPresenter presenter = new VoiceViewPresenter(activity, view, sceneId, null);
        return presenter;
    }

    public static VoiceViewPresenter createWithScene(Activity activity, VoiceView view, String sceneId, WakeScene wakeScene) {
        VoiceViewPresenter presenter = new VoiceViewPresenter(activity, view, sceneId, wakeScene);
        return presenter;
    }

    public int getStatus() {
        return status;
    }

    public void addListener(StatusListener statusListener) {
        if (statusListener != null) {
            listeners.add(statusListener);
        }
    }

    /**
     * Picks the tip in order: the shown result's keepListenTip, else the wake scene's listen tip,
     * else an empty string, then resets to listening. Returns true in the first two cases and
     * false only when neither a shown result nor a wake scene exists.
     */
    public boolean interruptWakeUp(){
        Logger.getInstance().info(TAG,"interupt wake up isInMultiTurnDialogue");
        String desc;
        boolean dismiss;
        if (isShowingResult()) {
            dismiss = true;
            desc = getActionResult().keepListenTip;
        } else {
            if (wakeScene != null) {
                desc = wakeScene.getListenTip();
                dismiss = true;
            } else {
                desc = "";
                dismiss = false;
            }
        }
        showListeningTip(desc);
        resetToListening();
        return dismiss;
    }

    public void close(int type) {
        logInfo("remove didi voice view and clear multi turn data");

        // Posting the dismiss event also clears hasActionResult, so isShowingResult is already
        // false while listeners run.
        postDismissEvent();

        if (listeners != null && listeners.size() > 0) {
            for (StatusListener statusListener : listeners) {
                if (statusListener != null) statusListener.onClose(listener, type);
            }
        }

        if (null != listener) {
            VoiceViewUtils.removeVoiceView(listener.getVoiceViewParent());
        }
        if(statusHelper != null){
            statusHelper.removeStatus(4, 1);
        }
        VoiceManager.getInstance().removePresenter(this);
    }

    public boolean isShowingResult() {
        return actionResult != null && hasActionResult;
    }

    public void markInterrupted(){
        interrupted = true;
    }

    public void setSpeaking(@Nullable String text) {
        speakText = text;
        status = STATUS_SPEAKING;
        if (listener != null) listener.showSpeaking();
        if (listeners != null && listeners.size() > 0) {
            for (StatusListener statusListener : listeners) {
                if (statusListener != null)
                    statusListener.onSpeaking(listener);
            }
        }
    }

    public String getPrompt() {
        return prompt;
    }

    public void postDismissEvent() {
        hasActionResult = false;
        EventBus.getDefault().post(new DismissEvent());
    }

    /**
     * Off the main thread the close is posted to the view's handler; with no view, or a view
     * without a handler, the call returns without closing.
     */
    public void closeOnMainThread(final int type) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // MainThread
            close(type);
        } else {
            if(listener == null){
                return;
            }
            if(listener.getHandler() == null) {
                return;
            }
            listener.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    close(type);
                }
            });
        }
    }

    public String getSceneId() {
        return sceneId;
    }

    public final void logInfo(String msg) {
        Logger.getInstance().info(TAG, msg);
    }

    /**
     * 显示「正在聆听」
     */
    public void showListening(String tip, boolean fromTTs) {
        // Unlike resetToListening, this does not notify status listeners.
        status = STATUS_LISTENING;
        this.listeningTip = tip;
        if (listener != null) listener.showListening(tip, fromTTs);
    }

    public void showSpeakingException(String text) {
        speakText = text;
        status = STATUS_SPEAKING_EXCEPTION;
        if (listener != null) listener.showSpeakingException(text);
        if (listeners != null && listeners.size() > 0) {
            for (StatusListener statusListener : listeners) {
                if (statusListener != null)
                    statusListener.onSpeaking(listener);
            }
        }
    }

    public ActionResult getActionResult() {
        return actionResult;
    }

    public boolean isTrafficReportRequest(){
        return isShowingResult() && actionResult != null && TextUtils.equals(actionResult.action,"traffic_report_request_position");
    }

    public void setVolume(float volume){
        this.volume = volume;
        if (listener != null) listener.setVolume(volume);
    }

    /**
     * Detaches the old view's parent before switching, then replays the stored state, which also
     * re-notifies status listeners. For example, with status LISTENING, tip "x" and level 3:
     * showWakeUp sets status to 0, resetToListening sets it back to 1 and fires onListening, then
     * the tip "x", level 3 and the volume are reapplied.
     */
    public void bindView(DidiVoiceView voiceView) {
        Logger.getInstance().info(TAG, "bindView mStatus=" + status);
        if (listener != null) {
            f6.ViewUtils.detach(listener.getVoiceViewParent());
        }
        listener = voiceView;
        if (status == STATUS_WAKEUP) {
            showWakeUp(prompt);
        } else if (status == STATUS_LISTENING) {
            showWakeUp(prompt);
            resetToListening();
            if(!TextUtils.isEmpty(listeningTip)){
                showListeningTip(listeningTip);
            }
            if(level > 0){
                setLevel(level);
            }
            setVolume(volume);

        } else if (status == STATUS_THINKING) {
            showThinking(thinkingText);
            setVolume(volume);
        } else if (status == STATUS_SPEAKING) {
            setSpeaking(speakText);
        }else if(status == STATUS_SPEAKING_EXCEPTION){
            showSpeakingException(speakText);
        }
    }

    /**
     * Sets only the status, not the tip, so listeningTip keeps its earlier value for later
     * replays.
     */
    public void resetToListening() {
        status = STATUS_LISTENING;
        if (listener != null) listener.resetToListening();
        if (listeners != null && listeners.size() > 0) {
            for (StatusListener statusListener : listeners) {
                if (statusListener != null) {
                    statusListener.onListening(listener);
                }
            }
        }
    }

    /**
     * 多轮对话引导语
     */
    public void showListeningTip(String tip){
        // Changes status without notifying status listeners, the same as showListening.
        status = STATUS_LISTENING;
        this.listeningTip = tip;
        if (listener != null) listener.showListeningTip(tip);
    }

    /**
     * Stays in place after a dismiss event; only the flag is cleared, so getActionResult may
     * return a result that is no longer shown.
     */
    public void setActionResult(ActionResult result) {
        actionResult = result;
        hasActionResult = true;
    }

    public boolean isInterrupted(){
        return interrupted;
    }

    /**
     * The raw prompt is stored so replays reformat it; only the formatted text reaches the view.
     */
    public void showWakeUp(String prompt) {
        status = STATUS_WAKEUP;
        this.prompt = prompt;
        if (listener != null) listener.showWakeUp(PromptFormatter.format(prompt));
    }

    public void setLevel(int level) {
        this.level = level;
        if (listener != null) listener.setLevel(level);
    }

    public void showThinking(String text) {
        status = STATUS_THINKING;
        this.thinkingText = text;
        if (listener != null) listener.showThinking(text);
        if (listeners != null && listeners.size() > 0) {
            for (StatusListener statusListener : listeners) {
                if (statusListener != null)
                    statusListener.onThinking(listener);
            }
        }
    }

    public WakeScene getWakeScene() {
        return wakeScene;
    }

    /**
     * Callbacks receive the view bound at call time, which may be null; onSpeaking fires for both
     * normal speaking and speaking exceptions.
     */
    public interface StatusListener {
        void onListening(VoiceView voiceView);

        void onSpeaking(VoiceView voiceView);

        void onThinking(VoiceView voiceView);

        void onClose(VoiceView voiceView, int closeType);
    }
}
