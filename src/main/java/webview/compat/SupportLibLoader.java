/*
 * Finds the support library glue inside the installed WebView's code and builds a provider factory
 * from it. Two holder classes make this lazy and one-time: the factory is created when
 * FactoryHolder is first touched, and the converter wrapper is built from that factory on first
 * use of ConverterHolder. A WebView without the glue class falls back to an
 * UnsupportedWebViewProviderFactory, while other reflection failures abort class initialization.
 */
package webview.compat;

import android.os.Build;
import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

import boundaryutil.ReflectionUtil;
import webviewfallback.UnsupportedWebViewProviderFactory;

public final class SupportLibLoader {
    public static final class ConverterHolder {
        public static final LogAdapter converter = new LogAdapter(FactoryHolder.factory.getWebkitToCompatConverter());
    }

    public static final class FactoryHolder {
        public static final WebViewProviderFactory factory;

        static {
            WebViewProviderFactory webViewProviderFactory;
            try {
                // The reflected handler is cast to the boundary interface and wrapped in a
                // ConfigWrapper.
                webViewProviderFactory = new ConfigWrapper((WebViewProviderFactoryBoundaryInterface) ReflectionUtil.castTo(WebViewProviderFactoryBoundaryInterface.class, SupportLibLoader.createFactoryHandler()));
            } catch (IllegalAccessException illegalAccessException) {
                throw new RuntimeException(illegalAccessException);
            } catch (InvocationTargetException invocationTargetException) {
                throw new RuntimeException(invocationTargetException);
            } catch (ClassNotFoundException e) {
                // The installed WebView does not ship the support library glue
                webViewProviderFactory = new UnsupportedWebViewProviderFactory();
            } catch (NoSuchMethodException noSuchMethodException) {
                throw new RuntimeException(noSuchMethodException);
            }
            factory = webViewProviderFactory;
        }
    }

    public static InvocationHandler createFactoryHandler() throws IllegalAccessException, InvocationTargetException, ClassNotFoundException, NoSuchMethodException {
        ClassLoader classLoader;
        // From API 28 a helper supplies the WebView class loader. Older versions reach it through
        // the hidden static WebView.getFactory method and take the class loader of the object it
        // returns.
        if (Build.VERSION.SDK_INT >= 28) {
            classLoader = WebViewLoaderHelper.getWebViewClassLoader();
        } else {
            try {
                Method declaredMethod = WebView.class.getDeclaredMethod("getFactory", new Class[0]);
                declaredMethod.setAccessible(true);
                classLoader = declaredMethod.invoke(null, new Object[0]).getClass().getClassLoader();
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        // Loads the glue class without initializing it, then calls its static
        // createWebViewProviderFactory, whose result is the handler the factory is built on.
        return (InvocationHandler) Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, classLoader).getDeclaredMethod("createWebViewProviderFactory", new Class[0]).invoke(null, new Object[0]);
    }
}
