package com.selvelix.app;

import android.app.Instrumentation;

import javax.inject.Inject;
import javax.inject.Named;

import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric's test environment with the manifest's content providers created before
 * Application.onCreate, as Android does (LoginSDKInitProvider starts the login SDK there), and
 * Retrofit's callbacks on the main thread.
 * Chosen for every test through META-INF/services.
 */
public class AppTestEnvironment extends AndroidTestEnvironment {
    @Inject
    public AppTestEnvironment(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
            ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
        super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
        setInstallContentProviders(true);
    }

    /**
     * Runs once the main looper is set up, before the application is made: Retrofit hands its
     * callbacks to the main thread, as on a device, only when it finds Android by the VM's name.
     */
    @Override
    protected Instrumentation pickInstrumentation() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppTestEnvironment.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        return super.pickInstrumentation();
    }

    public static class Spec extends AndroidSandbox.TestEnvironmentSpec {
        public Spec() {
            super(AppTestEnvironment.class);
        }
    }
}
