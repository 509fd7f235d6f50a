// Stand-in for the RPC framework's service factory: a proxy of a RpcService interface that hands
// each call on to OkHttp. @Path is appended to the base URL; @QueryParameter values (a map when
// the name is "") go in the query; @BodyParameter values are serialized as the body of a POST
// (else the call is a GET); the reply is deserialized into the callback's type and delivered on
// the @TargetThread thread. Interceptors named by @Interception that are OkHttp interceptors run
// on the service's calls.
package com.didichuxing.foundation.rpc;

import android.os.Handler;
import android.os.Looper;

import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.io.Deserializer;
import com.didichuxing.foundation.io.Serializer;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class RpcServiceFactory {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private RpcServiceFactory() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends RpcService> T newRpcService(Class<T> service, String baseUrl) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        Interception interception = service.getAnnotation(Interception.class);
        if (interception != null) {
            for (Class<?> c : interception.value()) {
                if (Interceptor.class.isAssignableFrom(c)) {
                    try {
                        client.addInterceptor((Interceptor) c.getDeclaredConstructor().newInstance());
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalArgumentException("cannot create " + c, e);
                    }
                }
            }
        }
        OkHttpClient http = client.build();
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> method.getDeclaringClass() == Object.class
                        ? method.invoke(service, args) : call(http, baseUrl, method, args));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object call(OkHttpClient http, String baseUrl, Method method, Object[] args) throws Exception {
        Path path = method.getAnnotation(Path.class);
        HttpUrl.Builder url = HttpUrl.get(baseUrl.replaceAll("/+$", "") + (path == null ? "" : path.value())).newBuilder();
        Object body = null;
        Map<String, Object> fields = new LinkedHashMap<>();
        RpcService.Callback callback = null;
        Type resultType = String.class;
        ThreadType thread = ThreadType.WORKER;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            Object arg = args[i];
            for (Annotation a : annotations[i]) {
                if (a instanceof QueryParameter) {
                    String name = ((QueryParameter) a).value();
                    if (name.isEmpty() && arg instanceof Map) {
                        for (Map.Entry<?, ?> e : ((Map<?, ?>) arg).entrySet()) {
                            if (e.getValue() != null) {
                                url.addQueryParameter(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                            }
                        }
                    } else if (arg != null) {
                        url.addQueryParameter(name, String.valueOf(arg));
                    }
                } else if (a instanceof BodyParameter) {
                    String name = ((BodyParameter) a).value();
                    if (name.isEmpty()) {
                        body = arg;
                    } else {
                        fields.put(name, arg);
                    }
                } else if (a instanceof TargetThread) {
                    thread = ((TargetThread) a).value();
                }
            }
            if (arg instanceof RpcService.Callback) {
                callback = (RpcService.Callback) arg;
                Type t = method.getGenericParameterTypes()[i];
                if (t instanceof ParameterizedType) {
                    resultType = ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        if (body == null && !fields.isEmpty()) {
            body = fields;
        }
        Request.Builder request = new Request.Builder().url(url.build());
        if (body != null) {
            Serialization s = method.getAnnotation(Serialization.class);
            Serializer serializer = s == null ? new GsonSerializer() : s.value().getDeclaredConstructor().newInstance();
            request.post(RequestBody.create(readAll(serializer.serialize(body)), MediaType.get(serializer.contentType())));
        }
        Deserialization d = method.getAnnotation(Deserialization.class);
        Deserializer deserializer = d == null ? new GsonDeserializer() : d.value().getDeclaredConstructor().newInstance();
        Call call = http.newCall(request.build());
        RpcService.Callback cb = callback;
        Type type = resultType;
        ThreadType target = thread;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(target, () -> { if (cb != null) cb.onFailure(e); });
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    Object result = deserializer.deserialize(r.body().byteStream(), type);
                    deliver(target, () -> { if (cb != null) cb.onSuccess(result); });
                } catch (Exception e) {
                    IOException io = e instanceof IOException ? (IOException) e : new IOException(e);
                    deliver(target, () -> { if (cb != null) cb.onFailure(io); });
                }
            }
        });
        return call;
    }

    private static void deliver(ThreadType thread, Runnable action) {
        if (thread == ThreadType.MAIN) {
            MAIN.post(action);
        } else {
            action.run();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
