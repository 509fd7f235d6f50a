// Stand-in for the login SDK's pages (com.didi.unifylogin.entrance): a plain page with its name; no sign-in is done here.
package com.didi.unifylogin.entrance;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EntranceActivity extends Activity {
    protected LinearLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getClass().getSimpleName());
        content.addView(title);
        setContentView(content);
    }
}
