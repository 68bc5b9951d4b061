/*
 * Chooses runtime-specific behaviour once, in the static block, by probing for classes. If
 * android.os.Build is found, AndroidPlatform is used; otherwise java.util.Optional selects
 * Java8Platform; failing both, the base class is used, and PLATFORM holds the choice. The variants
 * differ in the default callback executor, in how a call adapter factory is made, and in whether
 * interface default methods can be detected and invoked.
 */
package com.p7700g.video;

import android.os.Handler;
import android.os.Looper;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

public class Platform {
    public static final Platform PLATFORM;

    static {
        Platform platform;
        try {
            Class.forName("android.os.Build");
            platform = new AndroidPlatform();
        } catch (ClassNotFoundException ignored) {
            try {
                Class.forName("java.util.Optional");
                platform = new Java8Platform();
            } catch (ClassNotFoundException ignored2) {
                platform = new Platform();
            }
        }
        PLATFORM = platform;
    }

    /**
     * A given executor gets callbacks dispatched through it, while null falls back to the
     * synchronous factory.
     */
    public CallWrapper.Factory createCallAdapterFactory(Executor executor) {
        if (executor != null) {
            return new ExecutorCallFactory(executor);
        }
        return SyncCallFactory.INSTANCE;
    }

    public Executor defaultCallbackExecutor() {
        return null;
    }

    /**
     * The base variant cannot call default methods, and its isDefaultMethod returns false.
     */
    public Object invokeDefaultMethod(Class<?> cls, Object obj, Method method, Object... objArr) throws Throwable {
        throw new UnsupportedOperationException();
    }

    public boolean isDefaultMethod(Method method) {
        return false;
    }

    public static final class AndroidPlatform extends Platform {

        public static final class MainThreadExecutor implements Executor {
            public final Handler handler = new Handler(Looper.getMainLooper());

            @Override // java.util.concurrent.Executor
            public void execute(Runnable runnable) {
                // Each runnable is posted to the main looper, so callbacks run on the UI thread.
                this.handler.post(runnable);
            }
        }

        @Override
        public Executor defaultCallbackExecutor() {
            return new MainThreadExecutor();
        }

        @Override
        public CallWrapper.Factory createCallAdapterFactory(Executor executor) {
            if (executor != null) {
                return new ExecutorCallFactory(executor);
            }
            // Here a null executor is rejected with an AssertionError instead of falling back to
            // the synchronous factory.
            throw new AssertionError();
        }
    }

    @IgnoreJRERequirement
    public static final class Java8Platform extends Platform {

        @Override
        public boolean isDefaultMethod(Method method) {
            return method.isDefault();
        }

        @Override
        public Object invokeDefaultMethod(Class<?> cls, Object obj, Method method, Object... objArr) throws Throwable {
            // The private Lookup constructor is made accessible so that unreflectSpecial can run
            // the interface's own default body on obj instead of dispatching to an override.
            Constructor<MethodHandles.Lookup> declaredConstructor = MethodHandles.Lookup.class.getDeclaredConstructor(Class.class, Integer.TYPE);
            declaredConstructor.setAccessible(true);
            return declaredConstructor.newInstance(cls, -1).unreflectSpecial(method, cls).bindTo(obj).invokeWithArguments(objArr);
        }
    }
}
