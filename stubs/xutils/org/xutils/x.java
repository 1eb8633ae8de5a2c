// Stand-in for xUtils3 (not served here): entry point x.view() to the view injector. The
// injector reads @ContentView on the activity class (or a superclass) and calls
// setContentView, then fills every @ViewInject field of the class and its superclasses with
// findViewById(id). Must be called from the activity's onCreate (e.g. the base class).
package org.xutils;

import android.app.Activity;
import android.view.View;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public final class x {

    private static final ViewInjector VIEW_INJECTOR = new ViewInjector() {
        @Override
        public void inject(Activity activity) {
            Class<?> type = activity.getClass();
            for (Class<?> c = type; isOwnClass(c); c = c.getSuperclass()) {
                ContentView contentView = c.getAnnotation(ContentView.class);
                if (contentView != null) {
                    activity.setContentView(contentView.value());
                    break;
                }
            }
            for (Class<?> c = type; isOwnClass(c); c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    ViewInject inject = field.getAnnotation(ViewInject.class);
                    if (inject == null) {
                        continue;
                    }
                    View view = activity.findViewById(inject.value());
                    if (view == null) {
                        continue;
                    }
                    try {
                        field.setAccessible(true);
                        field.set(activity, view);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException("cannot inject " + field, e);
                    }
                }
            }
        }
    };

    private x() {
    }

    /** The app's own classes; the framework's base activities carry no annotations. */
    private static boolean isOwnClass(Class<?> c) {
        if (c == null || c == Object.class) {
            return false;
        }
        String name = c.getName();
        return !name.startsWith("android.") && !name.startsWith("androidx.") && !name.startsWith("java.");
    }

    public static ViewInjector view() {
        return VIEW_INJECTOR;
    }
}
