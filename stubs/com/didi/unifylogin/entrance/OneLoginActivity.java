// Stand-in for the login SDK's login page (com.didi.unifylogin.entrance): shows the legal-terms links set on the facade.
package com.didi.unifylogin.entrance;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.didi.unifylogin.api.ILoginConfigApi;
import com.didi.unifylogin.api.OneLoginFacade;

public class OneLoginActivity extends EntranceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (ILoginConfigApi.Law law : OneLoginFacade.getInstance().getLaws()) {
            TextView link = new TextView(this);
            link.setText(law.getTitle());
            link.setTextColor(law.getColor());
            link.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(law.getUrl()))));
            content.addView(link);
        }
    }
}
