package app.data.network.retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/** RxJava2 call adapter whose Observables fail with a RetrofitException. */
public final class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    private final RxJava2CallAdapterFactory original = RxJava2CallAdapterFactory.create();

    public static CallAdapter.Factory create() {
        return new RxErrorHandlingCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?, ?> adapter = original.get(returnType, annotations, retrofit);
        if (adapter == null || getRawType(returnType) != Observable.class) {
            return adapter;
        }
        return new Wrapper<>(adapter, retrofit);
    }

    private static final class Wrapper<R> implements CallAdapter<R, Object> {
        private final CallAdapter<R, ?> wrapped;
        private final Retrofit retrofit;

        @SuppressWarnings("unchecked")
        Wrapper(CallAdapter<?, ?> wrapped, Retrofit retrofit) {
            this.wrapped = (CallAdapter<R, ?>) wrapped;
            this.retrofit = retrofit;
        }

        @Override
        public Type responseType() {
            return wrapped.responseType();
        }

        @Override
        public Object adapt(Call<R> call) {
            Observable<?> observable = (Observable<?>) wrapped.adapt(call);
            return observable.onErrorResumeNext((Throwable throwable) -> Observable.error(convert(throwable)));
        }

        private RetrofitException convert(Throwable throwable) {
            if (throwable instanceof HttpException) {
                retrofit2.Response<?> response = ((HttpException) throwable).response();
                return RetrofitException.httpError(response.raw().request().url().toString(), response, retrofit);
            }
            if (throwable instanceof IOException) {
                return RetrofitException.networkError((IOException) throwable);
            }
            return RetrofitException.unexpectedError(throwable);
        }
    }
}
