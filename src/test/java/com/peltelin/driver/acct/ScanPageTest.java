/*
 * Checks CaptureExtendActivity's torch toggle, checks that preview settings survive a saved-state
 * round trip, and checks that destroying the page releases the camera controller. The torch is the
 * first content child. Each click switches its label and the controller's flash flag together.
 */
package com.peltelin.driver.acct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import com.didi.sdk.foundation.qrscan.CaptureExtendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScanPageTest {

    @Test
    public void torchFollowsTheFlashAndThePreviewKeepsItsSettings() {
        ActivityController<CaptureExtendActivity> controller = Robolectric.buildActivity(CaptureExtendActivity.class).setup();
        CaptureExtendActivity page = controller.get();
        TextView torch = (TextView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);

        torch.performClick();
        assertEquals("Torch on", torch.getText().toString());
        assertTrue(page.getPreview().getController().isFlashEnabled());
        torch.performClick();
        assertEquals("Torch off", torch.getText().toString());
        assertFalse(page.getPreview().getController().isFlashEnabled());

        // These settings go into the Bundle through saveInstanceState and are read back by a
        // second activity built from it. Zoom is read from the zoomFactor field.
        page.getPreview().setZoomPref(3);
        page.getPreview().setCameraIdPref(1);
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        CaptureExtendActivity restored = Robolectric.buildActivity(CaptureExtendActivity.class).setup(state).get();
        assertEquals(3, restored.getPreview().zoomFactor);
        assertEquals(1, restored.getPreview().getCameraIdPref());

        // Taking the first page through pause, stop and destroy releases its controller.
        controller.pause().stop().destroy();
        assertTrue(page.getPreview().getController().isReleased());
    }
}
