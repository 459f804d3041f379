package garvidor.companyapp.training;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.concurrent.Executor;

/** Host differences, set for every test in robolectric.properties (one sandbox: libdatak loads once per JVM). */
public final class TestShadows {
    private TestShadows() {
    }

    /**
     * Retrofit takes its Android platform (callbacks on the main thread, as Splash's getConfig
     * expects) only when java.vm.name is "Dalvik"; on this JVM host it would call back on OkHttp's
     * thread.
     */
    @Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
    public static class ShadowRetrofitPlatform {
        @Implementation
        protected Executor defaultCallbackExecutor() {
            // A method reference to post whose boolean result is dropped; callbacks run only when
            // a test idles the main looper.
            return new Handler(Looper.getMainLooper())::post;
        }
    }

    /**
     * ButterKnife re-enables clicks by a message on the main looper; Robolectric drops unrun
     * messages between tests, which would leave every later click ignored. Clicks go straight through.
     */
    @Implements(className = "butterknife.internal.DebouncingOnClickListener", isInAndroidSdk = false)
    public static class ShadowDebouncingOnClickListener {
        @RealObject
        private DebouncingOnClickListener real;

        @Implementation
        protected void onClick(View v) {
            // Calls doClick directly and skips the listener's enabled check, so back-to-back
            // clicks all run.
            real.doClick(v);
        }
    }
}
