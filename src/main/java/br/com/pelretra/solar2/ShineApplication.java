package br.com.pelretra.solar2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import br.com.pelretra.solar2.bean.v2.LoginHistoryBean;

import com.welbedex.shinephone.eventbus.MyEventBusIndex;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: a static context for helpers, the user who logged in last, and the open
 * screens so that exit() can close them all.
 */
public class ShineApplication extends Application {
    public static Context context;
    /** The photo taken or chosen last, in the app's files directory. */
    public static final String IMAGE_FILE_LOCATION = "temp_photo.jpg";

    private static ShineApplication instance;
    /** The default EventBus is built once per process, with the generated subscriber index. */
    private static boolean eventBusInstalled;
    private final List<Activity> activities = new ArrayList<>();
    private LoginHistoryBean userBean;

    public static ShineApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        if (!eventBusInstalled) {
            EventBus.builder().addIndex(new MyEventBusIndex()).installDefaultEventBus();
            eventBusInstalled = true;
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public LoginHistoryBean getUserBean() {
        return userBean;
    }

    public void setUserBean(LoginHistoryBean userBean) {
        this.userBean = userBean;
    }

    /** Closes every open screen. */
    public void exit() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
