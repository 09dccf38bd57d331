/* Test runner for the app's Robolectric tests: starts the stub API server (ApiServer) once per JVM, before the first
   test and after Robolectric has set up its security providers, and keeps the server's classes out of the sandbox class
   loaders, so every sandbox and the tests share the one server and its state. */
package stubserver;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;

public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // Here, not in the constructor: once Conscrypt is the first provider the JDK's own TLS server no longer
        // initialises, so the server's TLS context has to come from the providers as the tests have them.
        ApiServer.start();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // A name prefix: ApiServer and its nested classes, not the tests in this package.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver.ApiServer").build();
    }
}
