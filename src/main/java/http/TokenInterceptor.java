/*
 * OkHttp interceptor that rebuilds each outgoing request with client and build headers, plus a
 * token header when one is stored, before passing it down the chain.
 */
package http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import utils.KConfig;
import utils.ShareUtils;

public class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        // An empty stored token sends no TOKEN header. header() replaces any earlier value with
        // the same name.
        if (!ShareUtils.getInstance().getString("token").isEmpty()) {
            builder.header("TOKEN", ShareUtils.getInstance().getString("token"));
        }

        builder.header("client", "android");
        builder.header("build", KConfig.getVersionCode());

        request = builder.build();

        return chain.proceed(request);
    }
}
