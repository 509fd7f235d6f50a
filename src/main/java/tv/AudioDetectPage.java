/*
 * Runs a camera screen where a face is framed under a round mask and the user then reads a text
 * aloud. attach binds every view field from the layout, and on notched phones it also moves the
 * preview, title and record card. It picks the front camera for the GL preview. The page switches
 * between two states. In the not-centered state there is a white mask, the record card is hidden
 * and the countdown is reset. In the qualified state there is a dark mask and the record card
 * slides in. The countdown helpers fill the read-aloud and recording text, and a MaskColorListener
 * hears each mask color change. attach must run before the other view methods, because they all
 * use the fields it sets.
 */
package tv;

import android.animation.ValueAnimator;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.security.diaudio.R;
import com.didi.security.diaudio.view.AudioCardView;
import com.didi.security.diaudio.view.AudioRoundMask;

import lf.ResourceHelper;

import sf.ColorHelper;
import sf.HtmlHelper;
import sf.NotchHelper;

import uz.DisplayHelper;
import uz.ScreenHelper;

import we.BaseDetectPage;
import we.ViewCallback;

import m7.GlideWrapper;

public class AudioDetectPage extends BaseDetectPage implements View.OnClickListener {
    private ConstraintLayout rootLayout;
    private GLSurfaceView glSurface;
    private TextView tipText; // top tip text
    private ImageView faceOutlineView;
    private AudioRoundMask roundMask ;
    private View recordCard;
    private TextView recordWarn;
    private AudioCardView voiceProgress;
    private TextView voiceText;
    private TextView voiceTextMask;
    private ImageView soundWave;
    private TextView bottomCountDown;
    private View countDownIcon;
    private ImageView backButton;
    /**
     * Dark gray mask color for the qualified state, also passed to the listener.
     */
    private final int defaultBgColor = 0xFF323334;
    /**
     * Optional; while null, mask color changes are not reported.
     */
    private MaskColorListener callback;
    /**
     * Outline image URLs for each face state and the sound-wave image used while recording.
     */
    private String notCenteredImageUrl, qualifiedImageUrl, readAloudImageUrl;
    private GuideResponseResult.ViewColor viewColor;
    /**
     * The theme color is kept both as a string, for HTML font tags, and as a parsed int, for
     * views; both start at the same orange.
     */
    private String themeColor = "#ffff7e33";
    private int currentColor = 0xffff7e33;

    /**
     * At most one progress animator is kept; each start or reset cancels the previous one so stale
     * updates cannot overwrite progress.
     */
    private ValueAnimator progressAnimator = null;

    @Override
    public int getLayout() {
        return R.layout.onesdk_audio_detect_layout;
    }

    @Override
    public void attach(FragmentActivity activity, ViewCallback viewCallback) {
        super.attach(activity, viewCallback);

        ScreenHelper.setBrightness(activity, 255);
        rootLayout = (ConstraintLayout) findView(R.id.rootView);
        rootLayout.setBackgroundColor(0xFFFFFFFF);
        roundMask = (AudioRoundMask) findView(R.id.onesdk_audio_mask_view);
        glSurface = (GLSurfaceView) findView(R.id.onesdk_audio_gsv);
        tipText = (TextView) findView(R.id.onesdk_audio_detect_tip);
        faceOutlineView = (ImageView) findView(R.id.onesdk_audio_face_outline);
        // Shifts the outline image down to where the mask's arc begins so the two line up.
        faceOutlineView.setTranslationY(roundMask.getArcTop());

        recordCard = findView(R.id.onesdk_audio_record_voice_card);

        recordWarn = (TextView) findView(R.id.onesdk_audio_record_warn);
        voiceProgress = (AudioCardView) findView(R.id.onesdk_audio_voice_progress);
        voiceText = (TextView) findView(R.id.onesdk_audio_voice_txt);
        voiceTextMask = (TextView) findView(R.id.onesdk_audio_voice_txt_mask);
        soundWave = (ImageView) findView(R.id.onesdk_audio_sound_wave);
        bottomCountDown = (TextView) findView(R.id.onesdk_audio_bottom_count_down);
        countDownIcon = findView(R.id.onesdk_audio_bottom_count_down_icon);

        backButton = (ImageView) findView(R.id.audio_detect_back);
        backButton.setOnClickListener(this);

        // 适配带凹槽的手机
        if (NotchHelper.hasNotch(activity)) {
            // 相机预览的顶部边距设为55dp
            ViewGroup.LayoutParams  params = glSurface.getLayoutParams();
            // The margin is only set through ConstraintLayout params; other param types leave the
            // preview position unchanged.
            if (params instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) params).topMargin = DisplayHelper.dp2px(55);
                glSurface.setLayoutParams(params);
            }

            // 标题栏高度设为30dp
            View title = findView(R.id.rl_audio_title);
            ViewGroup.LayoutParams titleParams = title.getLayoutParams();
            // Height exists on every LayoutParams type, so the title needs no type check, unlike
            // the two margin changes.
            titleParams.height = DisplayHelper.dp2px(30);
            title.setLayoutParams(titleParams);

            // 录制框的顶部边距设为320dp
            ViewGroup.LayoutParams recordCardLayoutParams = recordCard.getLayoutParams();
            if (recordCardLayoutParams instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) recordCardLayoutParams).topMargin = DisplayHelper.dp2px(320);
                recordCard.setLayoutParams(recordCardLayoutParams);
            }
        }
    }

    @Override
    public void setViewColor(GuideResponseResult.ViewColor color) {
        viewColor = color;
        // The color object must be non-null; an empty theme color keeps the current theme,
        // otherwise both the string and its parsed int are replaced.
        if (!TextUtils.isEmpty(viewColor.themeColor)) {
            themeColor = viewColor.themeColor;
            currentColor = ColorHelper.parseColor(themeColor, 0xffff7e33);
        }
        // Colors are applied even when unchanged, so after this call the views always show
        // currentColor.
        voiceText.setTextColor(currentColor);
        voiceTextMask.setTextColor(currentColor);
        voiceProgress.setProgressColor(currentColor);
    }

    @Override
    public View getTopView() {
        return null;
    }

    @Override
    public GLSurfaceView getSurfaceView() {
        return glSurface;
    }

    @Override
    public int getCameraId() {
        // Scans cameras in index order and returns the first front-facing one, or 0 if none
        // exists; for example, with the back camera at 0 and the front at 1 it returns 1.
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getRotation() {
        // Orientation in degrees of the same camera that getCameraId selects.
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(getCameraId(), info);
        return info.orientation;
    }

    @Override
    public void showMessage(String msg) {
        // A null or empty message falls back to the not-centered prompt.
        tipText.setText(TextUtils.isEmpty(msg) ? ResourceHelper.getString(R.string.audio_face_not_centered) : msg);
    }

    @Override
    public boolean isRecording() {
        return true;
    }

    public FragmentActivity getActivity () { return activity; }

    public final CharSequence recordingCountText(int count) {
        // For example, count 5 shows 录制中(剩余录制时间5秒) with the status and the seconds in red and the
        // rest in gray.
        return HtmlHelper.fromHtml(String.format("<font color='#ff0000'>录制中</font>" +
                "<font color='#323233'>(剩余录制时间</font>" +
                "<font color='#ff0000'>%d秒</font>" +
                "<font color='#323233'>)</font>", count));
    }

    public final CharSequence readAloudCountText(int count) {
        // The count uses the theme color string, so setViewColor must run first for a custom theme
        // to show; for example, count 3 shows 3秒 followed by the gray read-aloud instruction.
        return HtmlHelper.fromHtml(String.format("<font color='%s'>%d秒</font>" +
                "<font color='#323233'>后请大声朗读以下文字</font>", themeColor, count));
    }

    public void updateCountDown(int count) {
        // Only the text changes here; whether it is visible is set by startRecordingAnimation and
        // resetCountdown.
        bottomCountDown.setText(recordingCountText(count));
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.audio_detect_back) {
            viewCallback.onBackPressed();
        }
    }
    public View getRootLayout() {
        return rootLayout;
    }

    public void updateReadAloudCount(int count) {
        recordWarn.setText(readAloudCountText(count));
        // The mask shows the bare number, which mirrors the count in the warning line.
        voiceTextMask.setText(count+"");
    }

    public interface MaskColorListener {
        void onMaskColorChanged(int color);
    }

    public void setCallback(MaskColorListener callback) {
        this.callback = callback;
    }

    public final void resetCountdown() {
        // Restores the pre-recording state: a 3-second read-aloud prompt, the hidden recording
        // countdown and wave, and empty progress.
        recordWarn.setText(readAloudCountText(3));
        countDownIcon.setVisibility(View.INVISIBLE);
        bottomCountDown.setVisibility(View.INVISIBLE);
        voiceTextMask.setText("3");
        voiceTextMask.setVisibility(View.VISIBLE);
        // Cancelling first stops a running animator from overwriting the progress that is zeroed
        // next.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        voiceProgress.setProgress(0);
        soundWave.setVisibility(View.INVISIBLE);
    }

    public void startRecordingAnimation(int recordCount) {
        recordWarn.setText(R.string.audio_read_loud_tip);
        countDownIcon.setVisibility(View.VISIBLE);
        bottomCountDown.setVisibility(View.VISIBLE);
        voiceTextMask.setVisibility(View.GONE);

        // Loads the sound-wave image supplied through setReadAloudImageUrl.
        GlideWrapper.with(soundWave.getContext())
                .load(readAloudImageUrl).into(soundWave);
        soundWave.setVisibility(View.VISIBLE);

        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        voiceProgress.setProgress(0);
        // Progress runs from 0 to 100 over recordCount seconds; for example, recordCount 5 gives
        // 5000 ms, and with the linear interpolator progress reaches 50 at 2.5 s.
        progressAnimator = ValueAnimator.ofFloat(0, 100)
                .setDuration(recordCount * 1000L);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener (new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // ofFloat produces Float values, which matches this cast.
                float progress = (float) valueAnimator.getAnimatedValue();
                voiceProgress.setProgress(progress);
            }
        });
        progressAnimator.start();
    }

    public void setImageUrls(String notCentered, String qualified) {
        notCenteredImageUrl = notCentered;
        qualifiedImageUrl = qualified;
    }

    public void setReadAloudImageUrl(String url) {
        readAloudImageUrl = url;
    }

    /**
     * 人脸合格时切换提示与遮罩，并显示录制框
     */
    public void showQualified(String voiceText) {
        tipText.setText(R.string.audio_face_qualified);
        tipText.setTextColor(0xFFFFFFFF);
        this.voiceText.setText(voiceText);
        if (roundMask != null) {
            // The close icon and the dark mask mark the qualified state, and the listener receives
            // the same color.
            backButton.setImageResource(R.drawable.audio_record_close);
            roundMask.setMaskBackground(defaultBgColor);
            if (callback != null) {
                callback.onMaskColorChanged(defaultBgColor);
            }
        }
        // The outline image changes only when a URL was set; otherwise the current image stays.
        if (!TextUtils.isEmpty(qualifiedImageUrl)) GlideWrapper.with(faceOutlineView.getContext())
                .load(qualifiedImageUrl).into(faceOutlineView);
        // The record card appears only when the face is qualified.
        showRecordCard();
    }

    public void showNotCentered() {
        tipText.setText(ResourceHelper.getString(R.string.audio_face_not_centered));
        tipText.setTextColor(0xFF323233);
        if (roundMask != null) {
            // Switches back to the light icon and white mask, and reports white to the listener.
            backButton.setImageResource(R.drawable.audio_close_x1);
            roundMask.setMaskBackground(0xFFFFFFFF);
            if (callback != null) {
                callback.onMaskColorChanged(0xFFFFFFFF);
            }
        }
        if (!TextUtils.isEmpty(notCenteredImageUrl)) GlideWrapper.with(faceOutlineView.getContext())
                .load(notCenteredImageUrl).into(faceOutlineView);
        // Hiding the card and resetting the countdown returns the page to the pre-recording state
        // if the face drifts mid-countdown.
        recordCard.setVisibility(View.GONE);
        resetCountdown();
    }

    public final void showRecordCard() {
        // The card starts 400dp below its place, then the animated value runs from 400 to 0 dp
        // over 300 ms and is converted to pixels each frame.
        recordCard.setTranslationY(DisplayHelper.dp2px(400));
        recordCard.setVisibility(View.VISIBLE);
        // This animator is local, so cancelProgressAnimator and resetCountdown do not stop it.
        ValueAnimator animator = ValueAnimator.ofInt(400, 0).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int top = (int) valueAnimator.getAnimatedValue();
                recordCard.setTranslationY(DisplayHelper.dp2px(top));
            }
        });
        animator.start();
    }

    /**
     * Stops progress updates without resetting the bar or any views, unlike resetCountdown.
     */
    public void cancelProgressAnimator() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }
}
