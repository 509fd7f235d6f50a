// Stand-in for the login SDK's facade (com.didi.unifylogin): hands out its store, its actions and its page config.
package com.didi.unifylogin.api;

import java.util.ArrayList;
import java.util.List;
import com.didi.unifylogin.store.LoginStore;

public class OneLoginFacade {
    private static final OneLoginFacade INSTANCE = new OneLoginFacade();
    private static final ILoginActionApi ACTION = new LoginActionApi();
    private final List<ILoginConfigApi.Law> laws = new ArrayList<>();

    public static OneLoginFacade getInstance() {
        return INSTANCE;
    }

    public static ILoginStoreApi getStore() {
        return LoginStore.getInstance();
    }

    public static ILoginActionApi getAction() {
        return ACTION;
    }

    public void setLaws(List<ILoginConfigApi.Law> laws) {
        this.laws.clear();
        if (laws != null) this.laws.addAll(laws);
    }

    public List<ILoginConfigApi.Law> getLaws() {
        return laws;
    }
}
