/*
 * onReceive first turns EXTRA_EXTRA into a NoticeExtraBean and then branches on the intent action.
 * A received notice is saved to Realm and to the SQLite message table and announced as a sticky
 * event. An opened notice posts a sticky event of the matching type and starts that list screen.
 * Sticky events stay with EventBus after posting, so a screen that registers later still gets
 * them. Any other action, an unparsable extra or an unknown type ends without effect.
 */
package br.com.pelretra.solar2.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import br.com.pelretra.solar2.activity.MessageImportActivity;
import br.com.pelretra.solar2.activity.MessageMonthActivity;
import br.com.pelretra.solar2.activity.MessageQuestionActivity;
import br.com.pelretra.solar2.activity.MessageUpdateActivity;
import br.com.pelretra.solar2.activity.MessageWarmActivity;
import br.com.pelretra.solar2.bean.NoticeExtraBean;
import br.com.pelretra.solar2.bean.eventbus.MessageEventBean;
import br.com.pelretra.solar2.bean.eventbus.MessageImportBean;
import br.com.pelretra.solar2.bean.eventbus.MessageMainEventBean;
import br.com.pelretra.solar2.bean.eventbus.MessageMonthBean;
import br.com.pelretra.solar2.bean.eventbus.MessageQuestionBean;
import br.com.pelretra.solar2.bean.eventbus.MessageUpdateBean;
import br.com.pelretra.solar2.bean.eventbus.MessageWarmBean;
import br.com.pelretra.solar2.sqlite.RealmUtils;
import br.com.pelretra.solar2.sqlite.SqliteUtil;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the push service's notices. The notice is the JSON of EXTRA_EXTRA with the keys of
 * NoticeExtraBean; its type picks the list: 0 reports, 1 replies to the user's questions (id is
 * the question), 2 device alarms, 3 app updates, 4 important notices.
 * A received notice is stored and marks the "me" tab (sticky MessageMainEventBean). An opened
 * notice opens the list of its type with the notice as that list's sticky event, which shows it.
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        NoticeExtraBean bean = null;
        try {
            // With no extras the JSON is null and Gson returns null, so the check below ends the
            // call; bad JSON is caught and ends the same way.
            bean = new Gson().fromJson(bundle == null ? null : bundle.getString(JPushInterface.EXTRA_EXTRA), NoticeExtraBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bean == null) {
            return;
        }
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            RealmUtils.addNoticeExtraBean(bean);
            Map<String, Object> map = new HashMap<>();
            // Every extra in the intent, not just the notice JSON, goes to SqliteUtil.Message;
            // bundle is non-null here because a null bundle would have left bean null.
            for (String key : bundle.keySet()) {
                map.put(key, bundle.get(key));
            }
            SqliteUtil.Message(map);
            MessageMainEventBean mainEventBean = new MessageMainEventBean();
            mainEventBean.setExtraBean(bean);
            // Sticky, so the main screen gets the notice even if it registers after this
            // broadcast.
            EventBus.getDefault().postSticky(mainEventBean);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            MessageEventBean eventBean;
            Class<?> clazz;
            // The warning and update cases use those screens' TYPE constants, so changing a
            // constant changes which notice type opens that screen.
            switch (bean.getType()) {
                case 0:
                    eventBean = new MessageMonthBean();
                    clazz = MessageMonthActivity.class;
                    break;
                case 1:
                    eventBean = new MessageQuestionBean();
                    clazz = MessageQuestionActivity.class;
                    break;
                case MessageWarmActivity.TYPE:
                    eventBean = new MessageWarmBean();
                    clazz = MessageWarmActivity.class;
                    break;
                case MessageUpdateActivity.TYPE:
                    eventBean = new MessageUpdateBean();
                    clazz = MessageUpdateActivity.class;
                    break;
                case 4:
                    eventBean = new MessageImportBean();
                    clazz = MessageImportActivity.class;
                    break;
                default:
                    return;
            }
            eventBean.setExtraBean(bean);
            // Posted before the screen starts, so the new screen finds the notice as soon as it
            // registers.
            EventBus.getDefault().postSticky(eventBean);
            Intent open = new Intent(context, clazz);
            // A receiver's context has no activity task, so NEW_TASK is needed to start an
            // activity from it.
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(open);
        }
    }
}
