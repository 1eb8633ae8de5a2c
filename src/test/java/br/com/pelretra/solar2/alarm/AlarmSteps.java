package br.com.pelretra.solar2.alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.bean.overview.OVUserCenterDataBean;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.Urlsutil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Steps of the alarm tests. The screens that lead to the alarms (the overview tab, the plant
 * home, the device details) are not in this tree yet, so a test starts the alarm list the way
 * they do: OverViewEventActivity.jumpActivity from a screen, with the events the overview
 * request gives or with a device and its kind code.
 */
public abstract class AlarmSteps {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        StandIns.resetServer();
        Cons.isflag = false;
        Cons.addQuestion = false;
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        Cons.isflag = false;
        Cons.addQuestion = false;
    }

    /** A screen to start others from (the caller of jumpActivity). */
    Activity host() {
        return open(Activity.class, null);
    }

    /** Posts like the app and returns the reply once it arrives. */
    static String post(String url, Map<String, String> params) throws InterruptedException {
        AtomicReference<String> reply = new AtomicReference<>();
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> p) {
                p.putAll(params);
            }

            @Override
            public void success(String json) {
                reply.set(json);
            }

            @Override
            public void LoginError(String msg) {
                reply.set("error " + msg);
            }
        });
        StandIns.waitFor(() -> reply.get() != null);
        return reply.get();
    }

    /** Today's events of all plants as the overview tab hands them on ("" when there are none). */
    static String overviewEvents() throws InterruptedException {
        String json = post(Urlsutil.postUserCenterEnertyData(), Map.of("language", "1"));
        List<OVUserCenterDataBean.EventMessBeanListBean> list = new Gson().fromJson(json, OVUserCenterDataBean.class).getEventMessBeanList();
        return list == null || list.isEmpty() ? "" : new Gson().toJson(list);
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The intent that from started (waiting for it), checked to be for screen. */
    static Intent started(Activity from, Class<?> screen) throws InterruptedException {
        StandIns.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen that from started. */
    <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        return open(screen, started(from, screen));
    }

    static BaseQuickAdapter<?, ?> rows(Activity screen) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter();
    }

    static void waitRows(Activity screen, int count) throws InterruptedException {
        StandIns.waitFor(() -> rows(screen).getData().size() == count);
    }

    static View row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks a view and lets ButterKnife take clicks again. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
