package com.dalriria.uyoung;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;

/**
 * ARouter (1.5.2) LogisticsCenter.init() loads its route index from the class names stored in
 * SharedPreferences "SP_AROUTER_CACHE" / "ROUTER_MAP" when ARouter is not in debug mode and the
 * app's versionName/versionCode equal LAST_VERSION_NAME/LAST_VERSION_CODE there. This fills that
 * cache with every ARouter$$Root$$*, ARouter$$Interceptors$$* and ARouter$$Providers$$* class on
 * the class path (the app's and arouter-api's own), i.e. what the dex scan would have found.
 */
public final class ARouterTestSupport {
    private static final String ROUTES = "com/alibaba/android/arouter/routes";
    private static final Pattern INDEX =
            Pattern.compile("ARouter\\$\\$(Root|Interceptors|Providers)\\$\\$\\w+\\.class");

    private ARouterTestSupport() {}

    /**
     * ARouter keeps its state in statics (hasInit, the route Warehouse, the first Application as
     * its context), and Robolectric reuses one class loader for the tests of a class: without this,
     * ARouter.init() is skipped in the 2nd test and navigation goes to the 1st test's Application.
     */
    public static void resetStatics() {
        try {
            setStatic("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
            setStatic("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
            setStatic("com.alibaba.android.arouter.core.InterceptorServiceImpl", "interceptorHasInit", false);
            // the rest of a process's statics, as a fresh process has them: FileProvider's roots (they
            // name the first test's directories), the preferences, the login and the app's flags
            ((java.util.Map<?, ?>) getStatic("androidx.core.content.FileProvider", "sCache")).clear();
            setStatic("com.common.baselib.util.SpUtil", "mSp", null);
            setStatic("com.dalriria.uyoung.update.UpdateSp", "mSp", null);
            com.common.baselib.token.TokenManger.instance.setUserToken(null);
            com.dalriria.uyoung.application.MainApplication.PHONE_MODEL = null;
            com.dalriria.uyoung.application.MainApplication.NEED_UPDATE_RN = false;
            com.dalriria.uyoung.application.MainApplication.RN_DOWNLOAD_DONE = false;
            com.dalriria.uyoung.application.MainApplication.HOME_IS_READY = false;
            com.dalriria.uyoung.activity.main.MainActivity.Companion.setIS_OPENED(false);
            java.lang.reflect.Field bus = Class.forName("com.jeremyliao.liveeventbus.core.LiveEventBusCore").getDeclaredField("bus");
            bus.setAccessible(true);
            ((java.util.Map<?, ?>) bus.get(com.jeremyliao.liveeventbus.core.LiveEventBusCore.get())).clear();
            java.lang.reflect.Method clear =
                    Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object getStatic(String className, String field) throws ReflectiveOperationException {
        java.lang.reflect.Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        return f.get(null);
    }

    private static void setStatic(String className, String field, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    public static void seedRouteCache(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            context.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", routeIndexClasses())
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static Set<String> routeIndexClasses() throws IOException {
        Set<String> names = new TreeSet<>();
        Enumeration<URL> urls = ARouterTestSupport.class.getClassLoader().getResources(ROUTES);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                File[] files = new File(URLDecoder.decode(url.getPath(), StandardCharsets.UTF_8)).listFiles();
                if (files != null) {
                    for (File f : files) add(names, f.getName());
                }
            } else if ("jar".equals(url.getProtocol())) {
                try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String name = entries.nextElement().getName();
                        if (name.startsWith(ROUTES + "/") && name.indexOf('/', ROUTES.length() + 1) < 0) {
                            add(names, name.substring(ROUTES.length() + 1));
                        }
                    }
                }
            }
        }
        return names;
    }

    private static void add(Set<String> names, String fileName) {
        if (INDEX.matcher(fileName).matches()) {
            names.add(ROUTES.replace('/', '.') + "." + fileName.substring(0, fileName.length() - ".class".length()));
        }
    }
}
