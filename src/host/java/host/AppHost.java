package host;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ContentHandler;
import java.net.URLConnection;

import replacement.ReplacementServer;

/**
 * The host's part around the app under Robolectric: before the first sandbox starts the app, it
 * starts the replacement server and makes it the JVM's HTTP proxy, so the app's own server URLs
 * reach it. The server's classes are shared with the sandbox, so tests see this same server. It
 * also makes the JVM answer as Android does where the app relies on it.
 */
public class AppHost extends RobolectricTestRunner {
    public static final ReplacementServer SERVER = startServer();

    public AppHost(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /**
     * Retrofit posts its callbacks to the main thread only on a VM that calls itself Android's,
     * so the host says so before the app first builds a client.
     */
    private static ReplacementServer startServer() {
        System.setProperty("java.vm.name", "Dalvik");
        // Android has no content handlers, so URL.getContent gives the response stream; the
        // desktop JVM's would turn an image into an AWT image source.
        URLConnection.setContentHandlerFactory(type -> new ContentHandler() {
            @Override
            public Object getContent(URLConnection connection) throws IOException {
                return connection.getInputStream();
            }
        });
        try {
            ReplacementServer server = ReplacementServer.start();
            server.pointJvmAt();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("replacement")
                .doNotAcquireClass(AppHost.class)
                .build();
    }
}
