// Stand-in for the pay SDK's checkout page: asks the backend for the order's prepay answer, shows its deduction rows
// (UniversalTopAreaAdapter) and coupon rows (KfPaymentCouponView) and the password-free info (PayInfoService), and pays
// through the method of the answer's pay type. No payment service is here, so the methods answer unpaid.
package com.kf.universal.pay.onecar;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.LoginApi;
import com.didi.sdk.business.api.NetHostProvider;
import com.didi.sdk.business.api.BusinessPageResolver;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.kf.universal.pay.biz.model.UniversalViewModel.TotalFeeItem;
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent;
import com.kf.universal.pay.onecar.view.UniversalTopAreaAdapter;
import com.kf.universal.pay.onecar.view.kf.KfPaymentCouponView;
import com.kf.universal.pay.sdk.method.PayMethodFactory;
import com.kf.universal.pay.sdk.method.internal.PayMethod;
import com.kf.universal.pay.sdk.method.model.PrepayInfo;
import com.kf.universal.pay.sdk.model.ThirdPayResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.subjects.PublishSubject;
import yd.PayInfoService;

public class UniversalPayActivity extends Activity {
    public static final String EXTRA_ORDER_ID = "order_id";
    public static final String API_PREPAY = "pay/prepay";

    /** The backend's prepay answer: the pay type to use, the fee rows and what the method is started with. */
    public static class PrepayAnswer extends BaseNetResponse {
        public int payType;
        public List<TotalFeeItem> deductions;
        public List<TotalFeeItem> coupons;
        public PrepayInfo prepayInfo;
    }

    private final PublishSubject<UniversalMainPayIntent> intents = PublishSubject.create();
    private final Set<Integer> channels = new LinkedHashSet<>();
    private RecyclerView deductionList;
    private KfPaymentCouponView couponView;
    private TextView freePayText, payButton, statusText;
    private UniversalTopAreaAdapter adapter;
    private PrepayAnswer answer;
    private String orderId, timesCardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        deductionList = new RecyclerView(this);
        deductionList.setLayoutManager(new LinearLayoutManager(this));
        couponView = new KfPaymentCouponView(this);
        couponView.setPublishSubject(intents);
        freePayText = new TextView(this);
        payButton = new TextView(this);
        payButton.setText("Pay");
        payButton.setEnabled(false);
        payButton.setOnClickListener(v -> pay());
        statusText = new TextView(this);
        root.addView(deductionList);
        root.addView(couponView);
        root.addView(freePayText);
        root.addView(payButton);
        root.addView(statusText);
        setContentView(root);
        intents.subscribe(this::onIntent);
        loadPrepay();
        RpcServiceFactory.newRpcService(PayInfoService.class, NetHostProvider.getInstance().getHost())
                .fetchFreePayInfo(Collections.singletonMap(EXTRA_ORDER_ID, orderId), new RpcService.Callback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        freePayText.setText(result);
                    }

                    @Override
                    public void onFailure(IOException e) {
                        freePayText.setText("");
                    }
                });
    }

    /** Asks the backend for the prepay answer of the order with the chosen deduction channels and times card. */
    private void loadPrepay() {
        NetParam.Builder param = new NetParam.Builder().api(API_PREPAY).addParam(EXTRA_ORDER_ID, orderId);
        if (!channels.isEmpty()) param.addParam("channels", TextUtils.join(",", channels));
        if (!TextUtils.isEmpty(timesCardId)) param.addParam("times_card_id", timesCardId);
        NetRequestManager.getInstance().request(param.build(), new NetRequestCallback<PrepayAnswer>() {
            @Override
            public void onReceiveResponse(String id, PrepayAnswer response) {
                if (response == null || response.errno != 0) {
                    onReceiveError(id, response);
                    return;
                }
                show(response);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                statusText.setText(response == null || response.errmsg == null ? "No prepay answer" : response.errmsg);
            }
        });
    }

    private void show(PrepayAnswer response) {
        answer = response;
        adapter = new UniversalTopAreaAdapter(this, orEmpty(response.deductions));
        adapter.setPublishSubject(intents);
        showUse();
        deductionList.setAdapter(adapter);
        couponView.setItems(orEmpty(response.coupons), url -> {
            BusinessPageResolver.getInstance().openPage(this, url);
            return kotlin.Unit.INSTANCE;
        });
        payButton.setEnabled(true);
    }

    private static List<TotalFeeItem> orEmpty(List<TotalFeeItem> items) {
        return items == null ? new ArrayList<>() : items;
    }

    /** The rows' choices: a chosen or dropped deduction or times card prices the order again, a link opens its page. */
    private void onIntent(UniversalMainPayIntent intent) {
        if (intent instanceof UniversalMainPayIntent.TimesCardID) {
            timesCardId = ((UniversalMainPayIntent.TimesCardID) intent).getCardId();
        } else if (intent instanceof UniversalMainPayIntent.AddChannelID) {
            channels.add(((UniversalMainPayIntent.AddChannelID) intent).getChannelId());
        } else if (intent instanceof UniversalMainPayIntent.RemoveChannelID) {
            channels.remove(((UniversalMainPayIntent.RemoveChannelID) intent).getChannelId());
        } else if (intent instanceof UniversalMainPayIntent.CheckBoxClick) {
            loadPrepay();
        } else if (intent instanceof UniversalMainPayIntent.DeductionClick) {
            BusinessPageResolver.getInstance().openPage(this, ((UniversalMainPayIntent.DeductionClick) intent).getUrl());
        }
        showUse();
    }

    /** The rows' links say whether a deduction channel and a times card are in use. */
    private void showUse() {
        adapter.setUseReward(channels.isEmpty() ? 0 : 1);
        adapter.setUseTimesCard(TextUtils.isEmpty(timesCardId) ? 0 : 1);
    }

    private void pay() {
        PayMethod method = PayMethodFactory.create(this, answer.payType);
        if (method == null) {
            statusText.setText("No pay method for type " + answer.payType);
            return;
        }
        method.setCallBack(new PayMethod.PayCallBack() {
            @Override
            public void onComplete() {
                statusText.setText("Payment sent");
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(int code, String msg) {
                statusText.setText("Not paid");
            }

            @Override public void onResult(ThirdPayResult result) {
                statusText.setText(result == ThirdPayResult.PAY_SUCCESS ? "Paid" : "Not paid");
            }
        });
        method.extraParams = new PayMethod.ExtraParams();
        method.extraParams.token = LoginApi.getInstance().getToken();
        method.pay(answer.prepayInfo == null ? new PrepayInfo() : answer.prepayInfo);
    }
}
