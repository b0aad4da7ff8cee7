package e;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Stand-in for Retrofit's call, under its shrunk name; it hands on to retrofit2.Call. a(d_2)
 * enqueues and answers on the main thread, cancel() cancels, l() tells whether it was cancelled.
 * Adapter is the call adapter that lets a service method return b_2.
 */
public interface b_2<T> {

    void a(d_2<T> callback);

    void cancel();

    boolean l();

    final class Adapter extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != b_2.class) {
                return null;
            }
            final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, b_2<Object>>() {
                @Override
                public Type responseType() {
                    return bodyType;
                }

                @Override
                public b_2<Object> adapt(Call<Object> call) {
                    return new Bridge<>(call);
                }
            };
        }
    }

    final class Bridge<T> implements b_2<T> {
        public final Call<T> call;
        public final Handler mainThread = new Handler(Looper.getMainLooper());

        public Bridge(Call<T> call) {
            this.call = call;
        }

        @Override
        public void a(final d_2<T> callback) {
            final b_2<T> self = this;
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> c, final Response<T> response) {
                    mainThread.post(() -> callback.a(self, new n<>(response.code(), response.body())));
                }

                @Override
                public void onFailure(Call<T> c, final Throwable failure) {
                    mainThread.post(() -> callback.a(self, failure));
                }
            });
        }

        @Override
        public void cancel() {
            call.cancel();
        }

        @Override
        public boolean l() {
            return call.isCanceled();
        }
    }
}
