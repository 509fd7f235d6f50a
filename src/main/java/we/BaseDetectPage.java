package we;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

import lf.ResourceHelper;

/** A detection page: its layout is shown on the host Activity, and its clicks go to the page's view callback. */
public abstract class BaseDetectPage extends BaseCameraView {
    public ViewCallback viewCallback;

    public abstract int getLayout();

    public abstract void setViewColor(GuideResponseResult.ViewColor color);

    public abstract View getTopView();

    public void attach(FragmentActivity activity, ViewCallback viewCallback) {
        this.activity = activity;
        this.callback = viewCallback;
        this.viewCallback = viewCallback;
        ResourceHelper.init(activity);
        activity.setContentView(getLayout());
    }
}
