package tv;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import se.ResultCode;
import t1.BaseProcedure;
import we.BaseViewCallback;
import we.CameraView;

/**
 * The read-aloud liveness page's host: shows AudioDetectPage with its face guide. Nothing here detects a face, so the
 * page ends only when the driver goes back, and the step that opened it gets that cancel.
 */
public class AudioDetectActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AudioDetectPage page = new AudioDetectPage();
        page.attach(this, new BaseViewCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onResume() {
            }

            @Override
            public void attachView(CameraView view) {
            }

            @Override
            public void onBackPressed() {
                finish();
            }
        });
        page.showNotCentered();
    }

    @Override
    protected void onDestroy() {
        if (isFinishing()) {
            BaseProcedure.onPageResult(ResultCode.USER_CANCEL.code, null);
        }
        super.onDestroy();
    }
}
