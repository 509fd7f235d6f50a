/*
 * Fetches a virtual phone number for an order, shows it in a confirmation dialog and opens the
 * system dialer with it. requestVirtualPhone shows the shared loading indicator and calls
 * RequestHttpBiz. Both callbacks hide the indicator before anything else. Only a successful
 * response with a non-empty number goes on to confirmAndDial, whose confirm button leads to dial.
 * Loading and dialogs go through BusinessApi rather than the passed Context.
 */
package com.peltelin.driver.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.DialogServiceProvider.DialogCallback;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.LoginApi;
import com.didi.sdk.business.api.ToastService;
import com.didi.sdk.business.api.AppHolder;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz;
import com.peltelin.driver.order_serving.serving.model.NGetVirtualPhoneResponse;

final public class DriverPhoneHelper {

    public static final String TAG = "DriverPhoneHelper";

    public static void requestVirtualPhone(final Context context, final String orderId) {
        // A null argument returns before loading is shown, so no hide call is needed on this path.
        if (orderId == null || context == null) {
            return;
        }

        AppLogger.getInstance().f("oid = " + orderId);
        showLoading(context);
        new RequestHttpBiz().getVirtualPhone(orderId, new NetRequestCallback<NGetVirtualPhoneResponse>() {
            @Override
            public void onReceiveResponse(String id, NGetVirtualPhoneResponse result) {
                dismissLoading(context);

                if (result != null) {
                    // Success needs errno 0 and a non-empty number. For example, errno 0 with an
                    // empty mPhone falls through to the errmsg toast, and a null result only hides
                    // loading.
                    if (result.errno == 0 && result.data != null && !StringUtils.isEmpty(result.data.mPhone)) {
                        confirmAndDial(context, orderId, result.data.mPhone);
                        return;
                    }

                    if (!StringUtils.isEmpty(result.errmsg)) {
                        ToastService.getInstance().show(result.errmsg);
                    }
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                dismissLoading(context);
                // Network failures show nothing to the user; they are only logged with the order
                // id.
                AppLogger.getInstance().f("NumProtect degrade fail" + orderId);
            }
        });
    }

    public static void showLoading(Context context) {
        BusinessApi.getInstance().showLoading();
    }

    /**
     * Delegates to hideLoading, so both names end the same BusinessApi indicator.
     */
    public static void dismissLoading(Context context) {
        hideLoading(context);
    }

    public static void hideLoading(Context context) {
        BusinessApi.getInstance().hideLoading();
    }

    /**
     * Returns the logged-in account's phone from LoginApi, not a virtual number.
     */
    public static String getPhoneNumber() {
        return LoginApi.getInstance().getPhone();
    }

    /**
     * 弹框提示被拨打的人是隐私号，然后拨打隐私号
     */
    public static void confirmAndDial(final Context context,final String  orderId, final String phone) {
        // A missing context or order returns before any dialog. An empty phone is checked
        // separately below and also returns silently.
        if (context == null || orderId == null) {
            AppLogger.getInstance().d(TAG, "dialCallerPhone context or order is empty");
            return;
        }

        AppLogger.getInstance().d(TAG, "dialCallerPhone is protectedNum");
        if (TextUtils.isEmpty(phone)) {
            return;
        }

        // The dialog attaches to the top activity from AppHolder, while strings come from the
        // given context. Cancel is button type 2 and the highlighted confirm is type 1.
        BusinessApi.getInstance().showDialog(AppHolder.getInstance().getTopActivity(), new DialogInfo.Builder()
                .setTitle(context.getString(R.string.hh_main_connect_passenger))
                .setContent(phone)
                .addButton(new DialogInfo.DialogButtonInfo.Builder()
                        .setType(2)
                        .setText(context.getString(R.string.cancel)).build())
                .addButton(new DialogInfo.DialogButtonInfo.Builder()
                        .setType(1).setHighlight(true)
                        .setText(context.getString(R.string.confirm)).build())
                .build(), new DialogCallback<Object>() {
            @Override
            public void onButtonClick(@Nullable String oid, @Nullable Object data, @Nullable String button) {
                // only the confirm button (type 1) dials
                if ("1".equals(button)) {
                    dial(context, phone);
                }
            }
        });
    }

    public static void dial(Context context, String phone) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in. The user still places
            // the call, so no call permission is required.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLogger.getInstance().i("Can't call phone", e);
        }
    }
}
