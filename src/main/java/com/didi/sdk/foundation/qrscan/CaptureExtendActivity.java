package com.didi.sdk.foundation.qrscan;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import se.ResultCode;
import t1.BaseProcedure;
import vo.CameraPreviewInterface;

/**
 * The scan page: the camera preview, and a torch switch that the preview turns off with the flash. No code is read
 * from the frames here, so the page ends when the driver leaves it, and the step that opened it gets that cancel.
 */
public class CaptureExtendActivity extends FragmentActivity {
    private CameraPreviewInterface preview;
    private TextView torch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preview = new CameraPreviewInterface(this, savedInstanceState);
        torch = new TextView(this);
        torch.setOnClickListener(v -> {
            if (preview.torchEnabled) {
                preview.setFlash(false, false);
            } else {
                preview.torchEnabled = true;
                setTorchState(true);
                preview.setFlash(true, false);
            }
        });
        setContentView(torch);
        setTorchState(false);
    }

    public void setTorchState(boolean on) {
        torch.setText(on ? "Torch on" : "Torch off");
    }

    public CameraPreviewInterface getPreview() {
        return preview;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        preview.saveState(outState);
    }

    @Override
    protected void onDestroy() {
        if (isFinishing()) {
            BaseProcedure.onPageResult(ResultCode.USER_CANCEL.code, null);
        }
        preview.releaseController();
        super.onDestroy();
    }
}
