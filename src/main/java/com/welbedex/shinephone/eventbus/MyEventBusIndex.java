/*
 * Builds a fixed lookup table that tells the greenrobot EventBus library which handler methods
 * each subscriber class has, so registering a listed class does not need a reflective scan of its
 * methods. The static initializer creates one SimpleSubscriberInfo per subscriber class. Each
 * holds handler entries made of a method name, an event type, a delivery thread and, in the
 * five-argument form, priority 0 and sticky delivery. putIndex files each one in a map keyed by
 * that class, and getSubscriberInfo answers the library's lookups from that map, which is only
 * read once class initialization ends.
 */
package com.welbedex.shinephone.eventbus;

import br.com.pelretra.solar2.activity.AddPlantV2Activity;
import br.com.pelretra.solar2.activity.GoogleMap2Activity;
import br.com.pelretra.solar2.activity.InverterDetailActivity;
import br.com.pelretra.solar2.activity.MainActivity;
import br.com.pelretra.solar2.activity.MessageImportActivity;
import br.com.pelretra.solar2.activity.MessageImportDetailActivity;
import br.com.pelretra.solar2.activity.MessageMonthActivity;
import br.com.pelretra.solar2.activity.MessageMonthDetailActivity;
import br.com.pelretra.solar2.activity.MessageQuestionActivity;
import br.com.pelretra.solar2.activity.MessageUpdateActivity;
import br.com.pelretra.solar2.activity.MessageWarmActivity;
import br.com.pelretra.solar2.activity.MixDetailActivity;
import br.com.pelretra.solar2.activity.ServerPlantManagerActivity;
import br.com.pelretra.solar2.activity.Spa3000DetailActivity;
import br.com.pelretra.solar2.activity.Spa3000ParamsActivity;
import br.com.pelretra.solar2.activity.StorageDetailActivity;
import br.com.pelretra.solar2.activity.TLXDNBDCetailActivity;
import br.com.pelretra.solar2.activity.TLXDetailActivity;
import br.com.pelretra.solar2.activity.TLXHDetailActivity;
import br.com.pelretra.solar2.activity.flow.FlowMainActivity;
import br.com.pelretra.solar2.activity.flow.FlowOrderDeticalActivity;
import br.com.pelretra.solar2.activity.flow.FlowPayMainActivity;
import br.com.pelretra.solar2.activity.mintool.TLXHBDCActivity;
import br.com.pelretra.solar2.activity.mintool.TLXHBattryActivity;
import br.com.pelretra.solar2.activity.mintool.TLXHLiwangActivity;
import br.com.pelretra.solar2.activity.mix.MixParamsActivity;
import br.com.pelretra.solar2.activity.newset.NewSetOneEditSelectActivity;
import br.com.pelretra.solar2.activity.newset.NewSetOneEdittextActivity;
import br.com.pelretra.solar2.activity.newset.NewSetOneSelectActivity;
import br.com.pelretra.solar2.activity.newset.NewSetTimeActivity;
import br.com.pelretra.solar2.activity.newset.NewSetTwoEdittextActivity;
import br.com.pelretra.solar2.activity.newset.NewSetTwoSelectActivity;
import br.com.pelretra.solar2.activity.newset.TimerSetActivity;
import br.com.pelretra.solar2.activity.tigo.TigoAddActivity;
import br.com.pelretra.solar2.activity.tigo.TigoAddInvActivity;
import br.com.pelretra.solar2.activity.tigo.TigoChartActivity;
import br.com.pelretra.solar2.activity.tigo.TigoInvActivity;
import br.com.pelretra.solar2.activity.tigo.TigoLayoutSetActivity;
import br.com.pelretra.solar2.activity.tigo.TigoMaterialLayoutActivity;
import br.com.pelretra.solar2.activity.tigo.TigoToolActivity;
import br.com.pelretra.solar2.activity.tigo.TigoToolConfigActivity;
import br.com.pelretra.solar2.activity.v2.ErrDialogActivity;
import br.com.pelretra.solar2.activity.v2.PlantAdminV2Activity;
import br.com.pelretra.solar2.bean.NoticeExtraBean;
import br.com.pelretra.solar2.bean.SPA3000ParamsBean;
import br.com.pelretra.solar2.bean.eventbus.DeleteDiviceMsg;
import br.com.pelretra.solar2.bean.eventbus.DeviceEditNameSucessMsg;
import br.com.pelretra.solar2.bean.eventbus.GetAddressMsg;
import br.com.pelretra.solar2.bean.eventbus.MessageImportBean;
import br.com.pelretra.solar2.bean.eventbus.MessageMainEventBean;
import br.com.pelretra.solar2.bean.eventbus.MessageMonthBean;
import br.com.pelretra.solar2.bean.eventbus.MessagePlantEventBean;
import br.com.pelretra.solar2.bean.eventbus.MessageQuestionBean;
import br.com.pelretra.solar2.bean.eventbus.MessageUpdateBean;
import br.com.pelretra.solar2.bean.eventbus.MessageWarmBean;
import br.com.pelretra.solar2.bean.flow.FlowOrderRecordBean;
import br.com.pelretra.solar2.bean.max.MaxDataBean;
import br.com.pelretra.solar2.bean.mix.MixParamsBean;
import br.com.pelretra.solar2.bean.tigo.TigoAddAuthBean;
import br.com.pelretra.solar2.bean.tigo.TigoJumpBean;
import br.com.pelretra.solar2.bean.v2.NewSetJumpBean;
import br.com.pelretra.solar2.bean.v2.TLXHChargePriorityBean;
import br.com.pelretra.solar2.bean.v2.TipViewList;
import br.com.pelretra.solar2.fragment.Fragment1V2;
import br.com.pelretra.solar2.fragment.Fragment1V3;
import br.com.pelretra.solar2.fragment.PlantListFragment;
import br.com.pelretra.solar2.fragment.fragment4;
import br.com.pelretra.solar2.ossactivity.OssGDDeticalActivity;
import br.com.pelretra.solar2.ossactivity.OssOnclickToAddActivity;
import br.com.pelretra.solar2.ossactivity.v3.OssAddPlantActivity;
import br.com.pelretra.solar2.ossactivity.v3.OssPlantManagerDeticalEditActivity;
import br.com.pelretra.solar2.util.pay.alipay.PayResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Instances carry no fields; every lookup reads the shared static map, so any number of instances
 * answer identically.
 */
public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact Class object, so a nested or derived class needs its own entry and never
     * matches its outer or parent class's key; Fragment1V3 and its HeaderViewHolder below are two
     * separate keys.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // Each subscriber class is put exactly once below, so nothing is overwritten; a second
        // putIndex for the same class would silently replace the first, because HashMap.put keeps
        // the last value.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The three-argument SubscriberMethodInfo form leaves priority at 0 and sticky off, so
        // this handler receives only PayResult events posted while the activity is registered.
        putIndex(new SimpleSubscriberInfo(FlowPayMainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventAliReslut", PayResult.class, ThreadMode.MAIN),
        }));

        // The five-argument form sets priority 0 and sticky true. On registration the handler is
        // also handed the latest TipViewList posted with postSticky, not only later posts.
        // ThreadMode.MAIN runs it on the Android main thread whatever thread posted.
        putIndex(new SimpleSubscriberInfo(ErrDialogActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventTip", TipViewList.class, ThreadMode.MAIN, 0, true),
        }));

        // The same sticky MaxDataBean handler is listed for three screens, so one sticky post is
        // replayed to each of them that registers afterwards, not just to the first.
        putIndex(new SimpleSubscriberInfo(TLXHLiwangActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMin", MaxDataBean.class, ThreadMode.MAIN, 0, true),
        }));

        // Six screens list this sticky NewSetJumpBean handler. A sticky event stays stored in the
        // bus, so each of them that registers later gets the last one posted.
        putIndex(new SimpleSubscriberInfo(NewSetOneEditSelectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventNewSet", NewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        // TigoJumpBean is the sticky type for four Tigo screens; whichever of them registers
        // receives the latest stored one.
        putIndex(new SimpleSubscriberInfo(TigoLayoutSetActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventJumpBean", TigoJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        // Not sticky, so a MessagePlantEventBean posted before this activity registers is never
        // delivered to it.
        putIndex(new SimpleSubscriberInfo(ServerPlantManagerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventPlantMsg", MessagePlantEventBean.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(NewSetOneEdittextActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventNewSet", NewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        // The event type is the raw List interface, so matching ignores what the list holds. Under
        // the library's default event inheritance, any posted List implementation reaches this
        // handler. It also reaches the List handlers of TigoToolActivity, TigoToolConfigActivity
        // and FlowMainActivity, if those are registered. Being sticky, the latest list is also
        // replayed when this activity registers.
        putIndex(new SimpleSubscriberInfo(TigoInvActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBean", List.class, ThreadMode.MAIN, 0, true),
        }));

        // A class may list several handlers, and each is resolved on its own by name plus event
        // type. Here the tip list is replayed if sticky, while getLocalCity only sees
        // GetAddressMsg posts made while registered.
        putIndex(new SimpleSubscriberInfo(AddPlantV2Activity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventTip", TipViewList.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("getLocalCity", GetAddressMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(NewSetTwoSelectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventNewSet", NewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        // Both entries name editName: the method is overloaded, and lookup by name plus parameter
        // type turns DeviceEditNameSucessMsg and DeleteDiviceMsg into two distinct methods. If
        // either method is renamed or its parameter type changes without editing this entry,
        // registration throws an EventBusException, because the library cannot find the named
        // method.
        putIndex(new SimpleSubscriberInfo(Spa3000DetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("editName", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("editName", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(TLXDNBDCetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("editName", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("editName", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(TLXHDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("editName", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("editName", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(NewSetTimeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventNewSet", NewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(MessageQuestionActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventQuestionBean", MessageQuestionBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(TigoToolActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBean", List.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(TigoAddActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventJumpBean", TigoJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(MessageImportActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventImportBean", MessageImportBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(Spa3000ParamsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMixBean", SPA3000ParamsBean.class, ThreadMode.MAIN, 0, true),
        }));

        // A nested class gets its own entry, so registering a HeaderViewHolder instance finds this
        // one. Fragment1V3 itself is served by its separate entry further down, which also carries
        // a sticky tip handler.
        putIndex(new SimpleSubscriberInfo(Fragment1V3.HeaderViewHolder.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventPlantMsg", MessagePlantEventBean.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(fragment4.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventTip", TipViewList.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(MixParamsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMixBean", MixParamsBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(MessageMonthDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMonthBean", NoticeExtraBean.class, ThreadMode.MAIN, 0, true),
        }));

        // Stickiness is set per handler, not per class. PayResult arrives here only while
        // registered, whereas the last FlowOrderRecordBean posted as sticky is also replayed on
        // registration.
        putIndex(new SimpleSubscriberInfo(FlowOrderDeticalActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventAliReslut", PayResult.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventOrderBean", FlowOrderRecordBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(MessageWarmActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventWarmBean", MessageWarmBean.class, ThreadMode.MAIN, 0, true),
        }));

        // A single MessagePlantEventBean post reaches every currently registered class that lists
        // onEventPlantMsg. Five entries in this table list it, and each receives it on the main
        // thread.
        putIndex(new SimpleSubscriberInfo(PlantListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventPlantMsg", MessagePlantEventBean.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(TigoAddInvActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventLableList", TigoAddAuthBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(MessageUpdateActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventUpdateBean", MessageUpdateBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(NewSetTwoEdittextActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventNewSet", NewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(MessageMonthActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMonthBean", MessageMonthBean.class, ThreadMode.MAIN, 0, true),
        }));

        // TLXHChargePriorityBean has only this subscriber in the table; being sticky, the latest
        // one is handed over as soon as the activity registers.
        putIndex(new SimpleSubscriberInfo(TimerSetActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventPriorityBean", TLXHChargePriorityBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(TigoToolConfigActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBean", List.class, ThreadMode.MAIN, 0, true),
        }));

        // Six classes list getLocalCity for GetAddressMsg, all non-sticky. One post reaches each
        // of them that is registered at that moment, and a screen that registers later misses it.
        putIndex(new SimpleSubscriberInfo(OssPlantManagerDeticalEditActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getLocalCity", GetAddressMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(OssAddPlantActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getLocalCity", GetAddressMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(TLXHBattryActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMin", MaxDataBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(NewSetOneSelectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventNewSet", NewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(PlantAdminV2Activity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventTip", TipViewList.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(MixDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("editName", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("editName", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(TigoChartActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventJumpBean", TigoJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        // Three handlers on one class: the plant message plus the overloaded editName pair, each
        // resolved by its own name and parameter type.
        putIndex(new SimpleSubscriberInfo(Fragment1V2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventPlantMsg", MessagePlantEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("editName", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("editName", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(TLXHBDCActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMin", MaxDataBean.class, ThreadMode.MAIN, 0, true),
        }));

        // Unlike the three Tigo List handlers, this one is not sticky. Because matching stops at
        // the List type, a list posted for those screens is still delivered here if this activity
        // is registered at that moment, and a list posted for this one reaches them.
        putIndex(new SimpleSubscriberInfo(FlowMainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventFlowMainBeans", List.class, ThreadMode.MAIN),
        }));

        // NoticeExtraBean is also the sticky type of MessageMonthDetailActivity's handler. One
        // sticky post is replayed to whichever of the two screens registers next, and to both if
        // both register.
        putIndex(new SimpleSubscriberInfo(MessageImportDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventImportBean", NoticeExtraBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(StorageDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("editName", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("editName", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        // Tip lists reach this fragment from the sticky store on registration, while plant
        // messages arrive only while it is registered.
        putIndex(new SimpleSubscriberInfo(Fragment1V3.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventTip", TipViewList.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventPlantMsg", MessagePlantEventBean.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(GoogleMap2Activity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getLocalCity", GetAddressMsg.class, ThreadMode.MAIN),
        }));

        // Both handlers are sticky, so registering replays the latest TipViewList and the latest
        // MessageMainEventBean, each to its own method.
        putIndex(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventTip", TipViewList.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", MessageMainEventBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(InverterDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("editName", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("editName", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(OssOnclickToAddActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getLocalCity", GetAddressMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(OssGDDeticalActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getLocalCity", GetAddressMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(TigoMaterialLayoutActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventJumpBean", TigoJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        // The editName pair for renamed and deleted devices is listed for seven device detail
        // activities and Fragment1V2. Changing the signature of either overload means updating
        // every one of these entries.
        putIndex(new SimpleSubscriberInfo(TLXDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("editName", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("editName", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Takes the key from the info itself, so the map key and the subscriber class recorded in the
     * entry always match.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A miss returns null, and the library then finds that class's handlers by reflection
        // instead of from this table. A hit returns the stored object itself, so every lookup for
        // a class shares one instance.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
