package bridge;

/** Holds the interceptor that may keep a home message from showing; by default none is kept back. */
public final class MsgInterceptorManager {
    private static final MsgInterceptorManager INSTANCE = new MsgInterceptorManager();
    private volatile Interceptor interceptor = highlighted -> false;

    public static MsgInterceptorManager getInstance() {
        return INSTANCE;
    }

    public Interceptor getInterceptor() {
        return interceptor;
    }

    public void setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
    }

    public interface Interceptor {
        boolean intercept(boolean highlighted);
    }
}
