/*
 * Finds the views of a large header layout by resource id and stores each one in a field of a
 * Fragment1V3.HeaderViewHolder. It also routes taps on 56 of those views to the holder's single
 * onViewClicked method. The constructor does every lookup and attaches every listener in one pass
 * over the given source view. unbind reverses that: it nulls 443 holder fields, then detaches each
 * listener through the private bound* references it kept. Those bound* fields are the only state
 * the two methods share. unbind works once per instance and throws on a second call.
 */
package br.com.pelretra.solar2.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.tool.RoundProgressBar;
import br.com.pelretra.solar2.view.AutoFitTextView;
import br.com.pelretra.solar2.view.AutoFitTextViewTwo;
import br.com.pelretra.solar2.view.v2.BatteryView;
import br.com.pelretra.solar2.view.v2.LooperMarqueeView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;

/**
 * Implements ButterKnife's Unbinder, so the owner keeps one object whose unbind call undoes all
 * the constructor's work. One instance serves exactly one holder. Binding the same views again
 * needs a new instance, and its listeners would replace these ones, because an Android View keeps
 * only one OnClickListener at a time.
 */
public class Fragment1V3$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled. It is set in the constructor and cleared as the first
   * action of unbind. Its being null is the only sign that bindings were already released, which
   * is how a second unbind call is detected and rejected before any listener is touched again.
   */
  private Fragment1V3.HeaderViewHolder target;

  /**
   * Each bound* field keeps the exact View that received a click listener, 56 in all. They exist
   * because unbind has to call setOnClickListener(null) on those views after the holder's own
   * fields are already null. Three clickable views, from boundVSysInvWarn onward, are never stored
   * in the holder, so these references are the only path back to them.
   */
  private View boundLlH1NoAddress;

  private View boundLlH1Address;

  private View boundRlMarquee;

  private View boundIvH1PlantDetail;

  /**
   * Refers to the same object as target.mVSysTitle1Sn. That holder field is typed as plain View,
   * so the constructor assigns it without castView. The mix warning, meter warning and device-list
   * "all" views use the same untyped pattern.
   */
  private View boundVSysTitle1Sn;

  private View boundIvInv1IconCircle;

  private View boundIvInv1ChartFull;

  private View boundTvInv1ChartTime;

  private View boundIvInv1ChartPre;

  private View boundIvInv1ChartNext;

  private View boundFrameNote;

  private View boundIvEnStorageFull;

  private View boundTvEnStorageTime;

  private View boundIvEnStoragePre;

  private View boundIvEnStorageNext;

  private View boundTvEnStoragePvOut;

  private View boundTvEnStorageStorageOut;

  private View boundTvEnStorageHomeOut;

  private View boundTvEnStorageGridOut;

  private View boundIvSysMixDetail;

  private View boundVSysMixWarn;

  private View boundIvSysMixIconCircle;

  private View boundIvEnMixFull;

  private View boundTvEnMixTime;

  private View boundIvEnMixPre;

  private View boundIvEnMixNext;

  private View boundTvEnMixPvOut;

  private View boundTvEnMixStorageOut;

  private View boundTvEnMixHomeOut;

  private View boundTvEnMixGridOut;

  private View boundTvDeviceListTitle;

  private View boundIvEnSotrage5kFull;

  private View boundTvEnSotrage5kTime;

  private View boundIvEnSotrage5kPre;

  private View boundIvEnSotrage5kNext;

  private View boundTvEnSotrage5kPvOut;

  private View boundTvEnSotrage5kStorageOut;

  private View boundTvEnSotrage5kHomeOut;

  private View boundTvEnSotrage5kGridOut;

  private View boundIvSysAmterIconCircle;

  private View boundVSysAmterWarn;

  private View boundLlSysStorageWarn;

  private View boundIvEnAmeterFull;

  private View boundTvEnAmeterTime;

  private View boundIvEnAmeterPre;

  private View boundIvEnAmeterNext;

  private View boundTvEnAmeterPvOut;

  private View boundTvEnAmeterStorageOut;

  private View boundTvEnAmeterHomeOut;

  private View boundTvEnAmeterGridOut;

  private View boundVDeviceListTitleAll;

  private View boundIvH1NoAddressNav;

  private View boundIvH1AddressNav;

  /**
   * This field and the next two belong to views that only get a click listener. The constructor
   * stores nothing for them in the holder, so unbind can reach them only through these references
   * to remove their listeners.
   */
  private View boundVSysInvWarn;

  private View boundIvDeviceListSearch;

  private View boundIvInv1ChartFull2;

  /**
   * Binds everything eagerly, in source order, from the given root view. Each required lookup
   * throws IllegalStateException when the id is absent or the view has the wrong class, and the
   * quoted description appears in the message. Nothing is rolled back: a failure midway leaves
   * earlier holder fields set and earlier listeners attached, and no Unbinder comes back to undo
   * them. So source must be an inflated layout that contains every id used below.
   */
  public Fragment1V3$HeaderViewHolder_ViewBinding(final Fragment1V3.HeaderViewHolder target,
      View source) {
    // Stored before any lookup so that unbind has its target. The anonymous listeners below do not
    // read this field; they capture the final parameter directly. Nulling this.target later
    // therefore does not disconnect them. Only removing the listeners from their views does.
    this.target = target;

    // A typed lookup finds the view and casts it to the declared class in one call. If a layout
    // change swaps the widget type, the failure shows up here at bind time with the field named in
    // the message, for example "field 'mLottSysMix'", rather than as a ClassCastException
    // somewhere later.
    target.mLottSysMix = Utils.findRequiredViewAsType(source, R.id.lottSysMix, "field 'mLottSysMix'", LottieAnimationView.class);
    target.mLottInv1 = Utils.findRequiredViewAsType(source, R.id.lottInv1, "field 'mLottInv1'", LottieAnimationView.class);
    target.mLottSysAmter = Utils.findRequiredViewAsType(source, R.id.lottSysAmter, "field 'mLottSysAmter'", LottieAnimationView.class);
    // Untyped lookups store the result as plain View, so these section containers may be any
    // widget class in the layout. Changing a container's layout type needs no edit here. Holder
    // code can only use View-level operations such as visibility on these fields without casting
    // them itself.
    target.groupSys = Utils.findRequiredView(source, R.id.groupSys, "field 'groupSys'");
    target.totalHeader = Utils.findRequiredView(source, R.id.totalHeader, "field 'totalHeader'");
    target.sysTitle = Utils.findRequiredView(source, R.id.sysTitle, "field 'sysTitle'");
    target.sysInv = Utils.findRequiredView(source, R.id.sysInv, "field 'sysInv'");
    target.sysAmeter = Utils.findRequiredView(source, R.id.sysAmeter, "field 'sysAmeter'");
    target.invChart = Utils.findRequiredView(source, R.id.invChart, "field 'invChart'");
    target.sysStorage = Utils.findRequiredView(source, R.id.sysStorage, "field 'sysStorage'");
    target.energyStorage = Utils.findRequiredView(source, R.id.energyStorage, "field 'energyStorage'");
    target.storageOverview = Utils.findRequiredView(source, R.id.storageOverview, "field 'storageOverview'");
    target.sysMix = Utils.findRequiredView(source, R.id.sysMix, "field 'sysMix'");
    target.energyMix = Utils.findRequiredView(source, R.id.energyMix, "field 'energyMix'");
    target.energyAmeter = Utils.findRequiredView(source, R.id.energyAmeter, "field 'energyAmeter'");
    target.energyStorage5k = Utils.findRequiredView(source, R.id.energyStorage5k, "field 'energyStorage5k'");
    target.panelChart = Utils.findRequiredView(source, R.id.panelChart, "field 'panelChart'");
    target.enTlxOverview = Utils.findRequiredView(source, R.id.enTlxOverview, "field 'enTlxOverview'");
    target.deviceListTitle = Utils.findRequiredView(source, R.id.deviceListTitle, "field 'deviceListTitle'");
    // A ConstraintLayout Guideline is bound like any other view. Holding it lets code move the
    // guideline at runtime, and every view constrained to it follows.
    target.mGuideCenterV = Utils.findRequiredViewAsType(source, R.id.guideCenterV, "field 'mGuideCenterV'", Guideline.class);
    // Clickable views take three steps instead of one typed lookup. The raw View is fetched first
    // so it can be stored in a bound* field and given a listener. The description names both the
    // field and onViewClicked, so a missing id reports which handler depended on it.
    View view = Utils.findRequiredView(source, R.id.llH1NoAddress, "field 'mLlH1NoAddress' and method 'onViewClicked'");
    // castView runs before the listener is attached. A wrong widget type therefore throws before
    // this view becomes clickable. Afterwards the holder field and boundLlH1NoAddress point at the
    // same object.
    target.mLlH1NoAddress = Utils.castView(view, R.id.llH1NoAddress, "field 'mLlH1NoAddress'", LinearLayout.class);
    boundLlH1NoAddress = view;
    // DebouncingOnClickListener ignores a tap that arrives before its posted re-enable has run on
    // the main thread. Its enabled flag is shared by all its instances, so two quick taps on
    // different views here also yield a single doClick. setOnClickListener also marks the view
    // clickable, even if the layout did not.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All 56 listeners forward to this same holder method with the tapped view. onViewClicked
        // therefore has to tell the sources apart from the view it receives, so adding a clickable
        // id here also means adding a branch there. The target used here is the captured
        // constructor parameter, not this.target.
        target.onViewClicked(p0);
      }
    });
    // Bound with no listener even though it sits between the two clickable address rows in binding
    // order. Taps on it reach onViewClicked only if they land on a view that has a listener, such
    // as llH1Address or ivH1AddressNav.
    target.mTvH1Address = Utils.findRequiredViewAsType(source, R.id.tvH1Address, "field 'mTvH1Address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llH1Address, "field 'mLlH1Address' and method 'onViewClicked'");
    target.mLlH1Address = Utils.castView(view, R.id.llH1Address, "field 'mLlH1Address'", LinearLayout.class);
    boundLlH1Address = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // LooperMarqueeView is a class from this app's view.v2 package, bound as a typed field with no
    // listener. The rlMarquee binding just below is what receives the clicks.
    target.mLooperMarquee = Utils.findRequiredViewAsType(source, R.id.looperMarquee, "field 'mLooperMarquee'", LooperMarqueeView.class);
    target.mFlCancleLooper = Utils.findRequiredViewAsType(source, R.id.flCancleLooper, "field 'mFlCancleLooper'", FrameLayout.class);
    // Bound as RelativeLayout and made clickable. Because castView checks the class, turning this
    // row into another container type requires changing both the holder's field type and the class
    // literal here.
    view = Utils.findRequiredView(source, R.id.rlMarquee, "field 'mRlMarquee' and method 'onViewClicked'");
    target.mRlMarquee = Utils.castView(view, R.id.rlMarquee, "field 'mRlMarquee'", RelativeLayout.class);
    boundRlMarquee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The total-power and create-time note icons and texts are plain lookups. To make one of them
    // tappable you would add a listener block here, a matching bound* field, and its removal in
    // unbind.
    target.mIvH1TotalPowerNote = Utils.findRequiredViewAsType(source, R.id.ivH1TotalPowerNote, "field 'mIvH1TotalPowerNote'", ImageView.class);
    target.mTvH1TotalPowerNote = Utils.findRequiredViewAsType(source, R.id.tvH1TotalPowerNote, "field 'mTvH1TotalPowerNote'", TextView.class);
    target.mIvH1CreateTimeNote = Utils.findRequiredViewAsType(source, R.id.ivH1CreateTimeNote, "field 'mIvH1CreateTimeNote'", ImageView.class);
    target.mTvH1CreateTimeNote = Utils.findRequiredViewAsType(source, R.id.tvH1CreateTimeNote, "field 'mTvH1CreateTimeNote'", TextView.class);
    target.mTvH1TotalPower = Utils.findRequiredViewAsType(source, R.id.tvH1TotalPower, "field 'mTvH1TotalPower'", TextView.class);
    target.mTvH1CreateTime = Utils.findRequiredViewAsType(source, R.id.tvH1CreateTime, "field 'mTvH1CreateTime'", TextView.class);
    target.mVH1Container = Utils.findRequiredViewAsType(source, R.id.vH1Container, "field 'mVH1Container'", ImageView.class);
    target.mIvH1Weather = Utils.findRequiredViewAsType(source, R.id.ivH1Weather, "field 'mIvH1Weather'", ImageView.class);
    target.mTvH1Temp = Utils.findRequiredViewAsType(source, R.id.tvH1Temp, "field 'mTvH1Temp'", TextView.class);
    // Each listener block must have a matching pair of lines at the end of unbind. If the removal
    // is missing, the view keeps a listener that still references the holder after unbinding, and
    // a tap would call onViewClicked on a holder whose fields are null.
    view = Utils.findRequiredView(source, R.id.ivH1PlantDetail, "field 'mIvH1PlantDetail' and method 'onViewClicked'");
    target.mIvH1PlantDetail = Utils.castView(view, R.id.ivH1PlantDetail, "field 'mIvH1PlantDetail'", ImageView.class);
    boundIvH1PlantDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvH1TodayEnergy = Utils.findRequiredViewAsType(source, R.id.tvH1TodayEnergy, "field 'mTvH1TodayEnergy'", TextView.class);
    target.mTvH1TodayEnergyNote1 = Utils.findRequiredViewAsType(source, R.id.tvH1TodayEnergyNote1, "field 'mTvH1TodayEnergyNote1'", TextView.class);
    target.mTvH1TodayEnergyNote2 = Utils.findRequiredViewAsType(source, R.id.tvH1TodayEnergyNote2, "field 'mTvH1TodayEnergyNote2'", TextView.class);
    target.mIvH1TodayEnergy = Utils.findRequiredViewAsType(source, R.id.ivH1TodayEnergy, "field 'mIvH1TodayEnergy'", ImageView.class);
    target.mTvH1MonthEnergy = Utils.findRequiredViewAsType(source, R.id.tvH1MonthEnergy, "field 'mTvH1MonthEnergy'", TextView.class);
    target.mTvH1TotalEnergy = Utils.findRequiredViewAsType(source, R.id.tvH1TotalEnergy, "field 'mTvH1TotalEnergy'", TextView.class);
    target.mIvH1MonthEnergyNote = Utils.findRequiredViewAsType(source, R.id.ivH1MonthEnergyNote, "field 'mIvH1MonthEnergyNote'", ImageView.class);
    target.mTvH1MonthEnergyNote = Utils.findRequiredViewAsType(source, R.id.tvH1MonthEnergyNote, "field 'mTvH1MonthEnergyNote'", TextView.class);
    target.mIvH1TotalEnergyNote = Utils.findRequiredViewAsType(source, R.id.ivH1TotalEnergyNote, "field 'mIvH1TotalEnergyNote'", ImageView.class);
    target.mTvH1TotalEnergyNote = Utils.findRequiredViewAsType(source, R.id.tvH1TotalEnergyNote, "field 'mTvH1TotalEnergyNote'", TextView.class);
    target.mTvSysTitle1Status = Utils.findRequiredViewAsType(source, R.id.tvSysTitle1Status, "field 'mTvSysTitle1Status'", TextView.class);
    // No castView here because the holder field is plain View. Any widget class with the
    // vSysTitle1Sn id satisfies the binding, so this line can never fail on type, only on a
    // missing id.
    view = Utils.findRequiredView(source, R.id.vSysTitle1Sn, "field 'mVSysTitle1Sn' and method 'onViewClicked'");
    target.mVSysTitle1Sn = view;
    boundVSysTitle1Sn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The serial-number icon and text are bound without listeners. In this section only
    // vSysTitle1Sn forwards taps.
    target.mIvSysTitle1Sn = Utils.findRequiredViewAsType(source, R.id.ivSysTitle1Sn, "field 'mIvSysTitle1Sn'", ImageView.class);
    target.mTvSysTitle1Sn = Utils.findRequiredViewAsType(source, R.id.tvSysTitle1Sn, "field 'mTvSysTitle1Sn'", TextView.class);
    target.mTvInv1NowPowerNote1 = Utils.findRequiredViewAsType(source, R.id.tvInv1NowPowerNote1, "field 'mTvInv1NowPowerNote1'", TextView.class);
    target.mTvInv1NowPowerNote2 = Utils.findRequiredViewAsType(source, R.id.tvInv1NowPowerNote2, "field 'mTvInv1NowPowerNote2'", TextView.class);
    target.mTvInv1NowPower = Utils.findRequiredViewAsType(source, R.id.tvInv1NowPower, "field 'mTvInv1NowPower'", TextView.class);
    // The inverter icon circle is one of four circle images made clickable. The other three are
    // ivSysMixIconCircle and ivSysAmterIconCircle, each in its own section, all handled by the
    // same onViewClicked.
    view = Utils.findRequiredView(source, R.id.ivInv1IconCircle, "field 'mIvInv1IconCircle' and method 'onViewClicked'");
    target.mIvInv1IconCircle = Utils.castView(view, R.id.ivInv1IconCircle, "field 'mIvInv1IconCircle'", ImageView.class);
    boundIvInv1IconCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvInv1Icon = Utils.findRequiredViewAsType(source, R.id.ivInv1Icon, "field 'mIvInv1Icon'", ImageView.class);
    target.mIvInv1IconSolar = Utils.findRequiredViewAsType(source, R.id.ivInv1IconSolar, "field 'mIvInv1IconSolar'", ImageView.class);
    target.mIvInv1IconGrid = Utils.findRequiredViewAsType(source, R.id.ivInv1IconGrid, "field 'mIvInv1IconGrid'", ImageView.class);
    target.mTvInv1ChartTitle = Utils.findRequiredViewAsType(source, R.id.tvInv1ChartTitle, "field 'mTvInv1ChartTitle'", TextView.class);
    // First of the chart-panel controls: full-screen icon, time label, previous arrow and next
    // arrow. The same four-control set repeats for the EnStorage, EnMix, EnSotrage5k and EnAmeter
    // panels, 20 clickable controls in total. ivInv1ChartFull2, at the end of the constructor,
    // adds a second full-screen control for this panel.
    view = Utils.findRequiredView(source, R.id.ivInv1ChartFull, "field 'mIvInv1ChartFull' and method 'onViewClicked'");
    target.mIvInv1ChartFull = Utils.castView(view, R.id.ivInv1ChartFull, "field 'mIvInv1ChartFull'", ImageView.class);
    boundIvInv1ChartFull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Four radio buttons and their RadioGroup are bound with no listener of any kind. Period
    // switching is not wired by this class; any check-change handling has to be set up by the
    // holder itself, since these views never reach onViewClicked from here.
    target.mRbInv1ChartDay = Utils.findRequiredViewAsType(source, R.id.rbInv1ChartDay, "field 'mRbInv1ChartDay'", RadioButton.class);
    target.mRbInv1ChartMonth = Utils.findRequiredViewAsType(source, R.id.rbInv1ChartMonth, "field 'mRbInv1ChartMonth'", RadioButton.class);
    target.mRbInv1ChartYear = Utils.findRequiredViewAsType(source, R.id.rbInv1ChartYear, "field 'mRbInv1ChartYear'", RadioButton.class);
    target.mRbInv1ChartTotal = Utils.findRequiredViewAsType(source, R.id.rbInv1ChartTotal, "field 'mRbInv1ChartTotal'", RadioButton.class);
    target.mRgInv1ChartTime = Utils.findRequiredViewAsType(source, R.id.rgInv1ChartTime, "field 'mRgInv1ChartTime'", RadioGroup.class);
    // vInv1ChartTime is untyped and gets no listener. The tvInv1ChartTime TextView bound next is
    // the clickable one for the time display.
    target.mVInv1ChartTime = Utils.findRequiredView(source, R.id.vInv1ChartTime, "field 'mVInv1ChartTime'");
    view = Utils.findRequiredView(source, R.id.tvInv1ChartTime, "field 'mTvInv1ChartTime' and method 'onViewClicked'");
    target.mTvInv1ChartTime = Utils.castView(view, R.id.tvInv1ChartTime, "field 'mTvInv1ChartTime'", TextView.class);
    boundTvInv1ChartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The previous and next arrows share the single handler with everything else, so the direction
    // is known only from which view arrives. If their ids were swapped in the layout, navigation
    // would reverse with no error at bind time.
    view = Utils.findRequiredView(source, R.id.ivInv1ChartPre, "field 'mIvInv1ChartPre' and method 'onViewClicked'");
    target.mIvInv1ChartPre = Utils.castView(view, R.id.ivInv1ChartPre, "field 'mIvInv1ChartPre'", ImageView.class);
    boundIvInv1ChartPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivInv1ChartNext, "field 'mIvInv1ChartNext' and method 'onViewClicked'");
    target.mIvInv1ChartNext = Utils.castView(view, R.id.ivInv1ChartNext, "field 'mIvInv1ChartNext'", ImageView.class);
    boundIvInv1ChartNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both a LineChart and a BarChart from MPAndroidChart are bound for this one panel. They are
    // separate views, and this class does nothing to choose between them, so deciding which one
    // shows is left to the holder.
    target.mLineCInv1Chart = Utils.findRequiredViewAsType(source, R.id.lineCInv1Chart, "field 'mLineCInv1Chart'", LineChart.class);
    target.mBarCInv1Chart = Utils.findRequiredViewAsType(source, R.id.barCInv1Chart, "field 'mBarCInv1Chart'", BarChart.class);
    // Field names and ids need not match: llInvChartUnit comes from R.id.ll_invchart_unit. The
    // quoted description only feeds error messages. Renaming a field without updating its string
    // still binds correctly, but failures would then report the old name.
    target.llInvChartUnit = Utils.findRequiredViewAsType(source, R.id.ll_invchart_unit, "field 'llInvChartUnit'", LinearLayout.class);
    target.mTvinchartTitle = Utils.findRequiredViewAsType(source, R.id.tv_invchart_title, "field 'mTvinchartTitle'", TextView.class);
    target.mTvinchartUnit = Utils.findRequiredViewAsType(source, R.id.tv_invchart_unit, "field 'mTvinchartUnit'", TextView.class);
    target.mVInv1ChartNote2 = Utils.findRequiredView(source, R.id.vInv1ChartNote2, "field 'mVInv1ChartNote2'");
    target.mTvInv1ChartNote1 = Utils.findRequiredViewAsType(source, R.id.tvInv1ChartNote1, "field 'mTvInv1ChartNote1'", TextView.class);
    // AutoFitTextView is this app's own view class. The typed lookup only guarantees that the id
    // resolves to that class or a subclass.
    target.mAutoFitTextView5 = Utils.findRequiredViewAsType(source, R.id.autoFitTextView5, "field 'mAutoFitTextView5'", AutoFitTextView.class);
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'mIv1'", ImageView.class);
    target.mTvPv1 = Utils.findRequiredViewAsType(source, R.id.tvPv1, "field 'mTvPv1'", AutoFitTextView.class);
    // The mLine fields are untyped, so any widget with these ids passes. They are bound in layout
    // order, not numeric order (line5 comes before line3). The unbind list repeats that same
    // order, which helps when checking the two lists against each other.
    target.mLine0 = Utils.findRequiredView(source, R.id.line0, "field 'mLine0'");
    target.mLine1 = Utils.findRequiredView(source, R.id.line1, "field 'mLine1'");
    target.mTvPv2 = Utils.findRequiredViewAsType(source, R.id.tvPv2, "field 'mTvPv2'", AutoFitTextView.class);
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'mIv2'", ImageView.class);
    target.mLine2 = Utils.findRequiredView(source, R.id.line2, "field 'mLine2'");
    target.mLine5 = Utils.findRequiredView(source, R.id.line5, "field 'mLine5'");
    target.mIv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'mIv3'", ImageView.class);
    target.mLine3 = Utils.findRequiredView(source, R.id.line3, "field 'mLine3'");
    target.mIv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'mIv4'", ImageView.class);
    target.mTvPacToGrid = Utils.findRequiredViewAsType(source, R.id.tvPacToGrid, "field 'mTvPacToGrid'", AutoFitTextView.class);
    target.mLine4 = Utils.findRequiredView(source, R.id.line4, "field 'mLine4'");
    target.mTvPCharge = Utils.findRequiredViewAsType(source, R.id.tvPCharge, "field 'mTvPCharge'", AutoFitTextView.class);
    target.mIv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'mIv5'", ImageView.class);
    target.mTvBat = Utils.findRequiredViewAsType(source, R.id.tvBat, "field 'mTvBat'", AutoFitTextView.class);
    target.mTvCapacity = Utils.findRequiredViewAsType(source, R.id.tvCapacity, "field 'mTvCapacity'", AutoFitTextView.class);
    target.mLine6 = Utils.findRequiredView(source, R.id.line6, "field 'mLine6'");
    target.mLine7 = Utils.findRequiredView(source, R.id.line7, "field 'mLine7'");
    target.mTvPacCharge = Utils.findRequiredViewAsType(source, R.id.tvPacCharge, "field 'mTvPacCharge'", AutoFitTextView.class);
    target.mLine8 = Utils.findRequiredView(source, R.id.line8, "field 'mLine8'");
    target.mLine9 = Utils.findRequiredView(source, R.id.line9, "field 'mLine9'");
    target.mLine10 = Utils.findRequiredView(source, R.id.line10, "field 'mLine10'");
    target.mIv6 = Utils.findRequiredViewAsType(source, R.id.iv6, "field 'mIv6'", ImageView.class);
    target.mTvUserLoad = Utils.findRequiredViewAsType(source, R.id.tvUserLoad, "field 'mTvUserLoad'", AutoFitTextView.class);
    // frameNote is a FrameLayout made clickable. Under Android's touch dispatch, taps on child
    // views that do not handle clicks themselves are delivered to this container and so reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.frameNote, "field 'mFrameNote' and method 'onViewClicked'");
    target.mFrameNote = Utils.castView(view, R.id.frameNote, "field 'mFrameNote'", FrameLayout.class);
    boundFrameNote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The unit text and the four ivId image views are plain typed lookups with no listeners; they
    // only give the holder access for updating content.
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'mTvUnit'", AutoFitTextView.class);
    target.mIvId1 = Utils.findRequiredViewAsType(source, R.id.ivId1, "field 'mIvId1'", ImageView.class);
    target.mIvId2 = Utils.findRequiredViewAsType(source, R.id.ivId2, "field 'mIvId2'", ImageView.class);
    target.mIvId3 = Utils.findRequiredViewAsType(source, R.id.ivId3, "field 'mIvId3'", ImageView.class);
    target.mIvId4 = Utils.findRequiredViewAsType(source, R.id.ivId4, "field 'mIvId4'", ImageView.class);
    // activity_storagy is cast to RelativeLayout. A different container type at that id would fail
    // binding, with "field 'mActivityStoragy'" in the exception message.
    target.mActivityStoragy = Utils.findRequiredViewAsType(source, R.id.activity_storagy, "field 'mActivityStoragy'", RelativeLayout.class);
    // The energy panels each bind a TabLayout header here with no listener. Tab-selection
    // handling, if there is any, is attached outside this class.
    target.mTabHeaderEnStorage = Utils.findRequiredViewAsType(source, R.id.tabHeaderEnStorage, "field 'mTabHeaderEnStorage'", TabLayout.class);
    // The EnStorage panel starts here. Its clickable controls come in the same Full, Time, Pre,
    // Next order as the Inv1 chart, followed by four clickable flow labels.
    view = Utils.findRequiredView(source, R.id.ivEnStorageFull, "field 'mIvEnStorageFull' and method 'onViewClicked'");
    target.mIvEnStorageFull = Utils.castView(view, R.id.ivEnStorageFull, "field 'mIvEnStorageFull'", ImageView.class);
    boundIvEnStorageFull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRbEnStorageDay = Utils.findRequiredViewAsType(source, R.id.rbEnStorageDay, "field 'mRbEnStorageDay'", RadioButton.class);
    target.mRbEnStorageMonth = Utils.findRequiredViewAsType(source, R.id.rbEnStorageMonth, "field 'mRbEnStorageMonth'", RadioButton.class);
    target.mRbEnStorageYear = Utils.findRequiredViewAsType(source, R.id.rbEnStorageYear, "field 'mRbEnStorageYear'", RadioButton.class);
    target.mRbEnStorageTotal = Utils.findRequiredViewAsType(source, R.id.rbEnStorageTotal, "field 'mRbEnStorageTotal'", RadioButton.class);
    target.mRgEnStorageTime = Utils.findRequiredViewAsType(source, R.id.rgEnStorageTime, "field 'mRgEnStorageTime'", RadioGroup.class);
    target.mVEnStorageTime = Utils.findRequiredView(source, R.id.vEnStorageTime, "field 'mVEnStorageTime'");
    view = Utils.findRequiredView(source, R.id.tvEnStorageTime, "field 'mTvEnStorageTime' and method 'onViewClicked'");
    target.mTvEnStorageTime = Utils.castView(view, R.id.tvEnStorageTime, "field 'mTvEnStorageTime'", TextView.class);
    boundTvEnStorageTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEnStoragePre, "field 'mIvEnStoragePre' and method 'onViewClicked'");
    target.mIvEnStoragePre = Utils.castView(view, R.id.ivEnStoragePre, "field 'mIvEnStoragePre'", ImageView.class);
    boundIvEnStoragePre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEnStorageNext, "field 'mIvEnStorageNext' and method 'onViewClicked'");
    target.mIvEnStorageNext = Utils.castView(view, R.id.ivEnStorageNext, "field 'mIvEnStorageNext'", ImageView.class);
    boundIvEnStorageNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unit labels in this panel come as two LinearLayout and TextView pairs, llStorageUnit and
    // llStorageUnit2. EnMix and EnSotrage5k repeat the two-pair shape, while EnAmeter binds only
    // the single TextView tvAmeterUnit with no wrapper.
    target.mBarCEnStorage = Utils.findRequiredViewAsType(source, R.id.barCEnStorage, "field 'mBarCEnStorage'", BarChart.class);
    target.llStorageUnit = Utils.findRequiredViewAsType(source, R.id.ll_storage_unit, "field 'llStorageUnit'", LinearLayout.class);
    target.tvStorageUnit = Utils.findRequiredViewAsType(source, R.id.tv_storage_unit, "field 'tvStorageUnit'", TextView.class);
    target.llStorageUnit2 = Utils.findRequiredViewAsType(source, R.id.ll_storage_unit_2, "field 'llStorageUnit2'", LinearLayout.class);
    target.tvStorageUnit2 = Utils.findRequiredViewAsType(source, R.id.tv_storage_unit_2, "field 'tvStorageUnit2'", TextView.class);
    target.mLineCEnStorage = Utils.findRequiredViewAsType(source, R.id.lineCEnStorage, "field 'mLineCEnStorage'", LineChart.class);
    // The four flow labels PvOut, StorageOut, HomeOut and GridOut are AutoFitTextViews made
    // clickable. The EnStorage, EnMix, EnSotrage5k and EnAmeter panels each bind such a set of
    // four, so 16 clickable labels in all report to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvEnStoragePvOut, "field 'mTvEnStoragePvOut' and method 'onViewClicked'");
    target.mTvEnStoragePvOut = Utils.castView(view, R.id.tvEnStoragePvOut, "field 'mTvEnStoragePvOut'", AutoFitTextView.class);
    boundTvEnStoragePvOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This label, like its siblings, is cast to AutoFitTextView before it gets a listener. A plain
    // TextView at this id would therefore fail binding even though click handling itself would not
    // need the subclass.
    view = Utils.findRequiredView(source, R.id.tvEnStorageStorageOut, "field 'mTvEnStorageStorageOut' and method 'onViewClicked'");
    target.mTvEnStorageStorageOut = Utils.castView(view, R.id.tvEnStorageStorageOut, "field 'mTvEnStorageStorageOut'", AutoFitTextView.class);
    boundTvEnStorageStorageOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnStorageHomeOut, "field 'mTvEnStorageHomeOut' and method 'onViewClicked'");
    target.mTvEnStorageHomeOut = Utils.castView(view, R.id.tvEnStorageHomeOut, "field 'mTvEnStorageHomeOut'", AutoFitTextView.class);
    boundTvEnStorageHomeOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnStorageGridOut, "field 'mTvEnStorageGridOut' and method 'onViewClicked'");
    target.mTvEnStorageGridOut = Utils.castView(view, R.id.tvEnStorageGridOut, "field 'mTvEnStorageGridOut'", AutoFitTextView.class);
    boundTvEnStorageGridOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The line-chart legend row and the first summary ConstraintLayout are bound without
    // listeners.
    target.mLlLineCNoteEnStorage = Utils.findRequiredViewAsType(source, R.id.llLineCNoteEnStorage, "field 'mLlLineCNoteEnStorage'", LinearLayout.class);
    target.mClEnStorageChart1 = Utils.findRequiredViewAsType(source, R.id.clEnStorageChart1, "field 'mClEnStorageChart1'", ConstraintLayout.class);
    target.mTvEpvNoteEnStorage = Utils.findRequiredViewAsType(source, R.id.tvEpvNoteEnStorage, "field 'mTvEpvNoteEnStorage'", TextView.class);
    target.mTvEpvEnStorage = Utils.findRequiredViewAsType(source, R.id.tvEpvEnStorage, "field 'mTvEpvEnStorage'", TextView.class);
    // This panel binds two ProgressBars per metric: pBarEpvEnStorage with pBarEpvEnStorageTop, and
    // the Self bars likewise. EnMix, EnSotrage5k and EnAmeter bind only the single bar per metric,
    // so this class fills the Top bars only for EnStorage.
    target.mPBarEpvEnStorage = Utils.findRequiredViewAsType(source, R.id.pBarEpvEnStorage, "field 'mPBarEpvEnStorage'", ProgressBar.class);
    target.mPBarEpvEnStorageTop = Utils.findRequiredViewAsType(source, R.id.pBarEpvEnStorageTop, "field 'mPBarEpvEnStorageTop'", ProgressBar.class);
    target.mTvEpv1PerEnStorage = Utils.findRequiredViewAsType(source, R.id.tvEpv1PerEnStorage, "field 'mTvEpv1PerEnStorage'", TextView.class);
    target.mTvEpv1NoteEnStorage = Utils.findRequiredViewAsType(source, R.id.tvEpv1NoteEnStorage, "field 'mTvEpv1NoteEnStorage'", TextView.class);
    target.mTvEpv1EnStorage = Utils.findRequiredViewAsType(source, R.id.tvEpv1EnStorage, "field 'mTvEpv1EnStorage'", TextView.class);
    target.mTvEpv2PerEnStorage = Utils.findRequiredViewAsType(source, R.id.tvEpv2PerEnStorage, "field 'mTvEpv2PerEnStorage'", TextView.class);
    target.mTvEpv2NoteEnStorage = Utils.findRequiredViewAsType(source, R.id.tvEpv2NoteEnStorage, "field 'mTvEpv2NoteEnStorage'", TextView.class);
    target.mTvEpv2EnStorage = Utils.findRequiredViewAsType(source, R.id.tvEpv2EnStorage, "field 'mTvEpv2EnStorage'", TextView.class);
    target.mTvSelfNoteEnStorage = Utils.findRequiredViewAsType(source, R.id.tvSelfNoteEnStorage, "field 'mTvSelfNoteEnStorage'", TextView.class);
    target.mTvSelfEnStorage = Utils.findRequiredViewAsType(source, R.id.tvSelfEnStorage, "field 'mTvSelfEnStorage'", TextView.class);
    target.mPBarSelfEnStorage = Utils.findRequiredViewAsType(source, R.id.pBarSelfEnStorage, "field 'mPBarSelfEnStorage'", ProgressBar.class);
    target.mPBarSelfEnStorageTop = Utils.findRequiredViewAsType(source, R.id.pBarSelfEnStorageTop, "field 'mPBarSelfEnStorageTop'", ProgressBar.class);
    target.mTvSelf1PerEnStorage = Utils.findRequiredViewAsType(source, R.id.tvSelf1PerEnStorage, "field 'mTvSelf1PerEnStorage'", TextView.class);
    target.mTvSelf1NoteEnStorage = Utils.findRequiredViewAsType(source, R.id.tvSelf1NoteEnStorage, "field 'mTvSelf1NoteEnStorage'", TextView.class);
    target.mTvSelf1EnStorage = Utils.findRequiredViewAsType(source, R.id.tvSelf1EnStorage, "field 'mTvSelf1EnStorage'", TextView.class);
    target.mTvSelf2PerEnStorage = Utils.findRequiredViewAsType(source, R.id.tvSelf2PerEnStorage, "field 'mTvSelf2PerEnStorage'", TextView.class);
    target.mTvSelf2NoteEnStorage = Utils.findRequiredViewAsType(source, R.id.tvSelf2NoteEnStorage, "field 'mTvSelf2NoteEnStorage'", TextView.class);
    target.mTvSelf2EnStorage = Utils.findRequiredViewAsType(source, R.id.tvSelf2EnStorage, "field 'mTvSelf2EnStorage'", TextView.class);
    // The second ConstraintLayout groups a SOC line chart, a battery bar chart and its note text
    // for this panel. EnMix and EnSotrage5k bind the same three, and EnAmeter stops at its second
    // container without them.
    target.mClEnStorageChart2 = Utils.findRequiredViewAsType(source, R.id.clEnStorageChart2, "field 'mClEnStorageChart2'", ConstraintLayout.class);
    target.mLineCSocEnStorage = Utils.findRequiredViewAsType(source, R.id.lineCSocEnStorage, "field 'mLineCSocEnStorage'", LineChart.class);
    target.mBarCBatEnStorage = Utils.findRequiredViewAsType(source, R.id.barCBatEnStorage, "field 'mBarCBatEnStorage'", BarChart.class);
    target.mTvBarCBatNoteEnStorage = Utils.findRequiredViewAsType(source, R.id.tvBarCBatNoteEnStorage, "field 'mTvBarCBatNoteEnStorage'", TextView.class);
    // ivSysMixDetail is clickable, while the mix warning text and icon bound a few lines later are
    // not. In that warning area, taps reach the handler only through the vSysMixWarn view.
    view = Utils.findRequiredView(source, R.id.ivSysMixDetail, "field 'mIvSysMixDetail' and method 'onViewClicked'");
    target.mIvSysMixDetail = Utils.castView(view, R.id.ivSysMixDetail, "field 'mIvSysMixDetail'", ImageView.class);
    boundIvSysMixDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Another untyped clickable, like vSysTitle1Sn: stored as plain View with no castView, so only
    // a missing id can fail here.
    view = Utils.findRequiredView(source, R.id.vSysMixWarn, "field 'mVSysMixWarn' and method 'onViewClicked'");
    target.mVSysMixWarn = view;
    boundVSysMixWarn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSysMixWarn = Utils.findRequiredViewAsType(source, R.id.tvSysMixWarn, "field 'mTvSysMixWarn'", TextView.class);
    target.mIvSysMixWarn = Utils.findRequiredViewAsType(source, R.id.ivSysMixWarn, "field 'mIvSysMixWarn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivSysMixIconCircle, "field 'mIvSysMixIconCircle' and method 'onViewClicked'");
    target.mIvSysMixIconCircle = Utils.castView(view, R.id.ivSysMixIconCircle, "field 'mIvSysMixIconCircle'", ImageView.class);
    boundIvSysMixIconCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvSysMixIcon = Utils.findRequiredViewAsType(source, R.id.ivSysMixIcon, "field 'mIvSysMixIcon'", ImageView.class);
    // RoundProgressBar comes from the app's tool package, and the battery and flow texts use
    // AutoFitTextViewTwo. Both are checked by class at bind time like every typed lookup.
    target.mRpBarSysMixCircle = Utils.findRequiredViewAsType(source, R.id.rpBarSysMixCircle, "field 'mRpBarSysMixCircle'", RoundProgressBar.class);
    target.mTvSysMixBat = Utils.findRequiredViewAsType(source, R.id.tvSysMixBat, "field 'mTvSysMixBat'", AutoFitTextViewTwo.class);
    target.mTvSysMixBatPower = Utils.findRequiredViewAsType(source, R.id.tvSysMixBatPower, "field 'mTvSysMixBatPower'", AutoFitTextViewTwo.class);
    target.mIvSysMixHome = Utils.findRequiredViewAsType(source, R.id.ivSysMixHome, "field 'mIvSysMixHome'", ImageView.class);
    target.mTvSysMixHome = Utils.findRequiredViewAsType(source, R.id.tvSysMixHome, "field 'mTvSysMixHome'", AutoFitTextViewTwo.class);
    target.mTvSysMixPV = Utils.findRequiredViewAsType(source, R.id.tvSysMixPV, "field 'mTvSysMixPV'", AutoFitTextViewTwo.class);
    target.mIvSysMixPV = Utils.findRequiredViewAsType(source, R.id.ivSysMixPV, "field 'mIvSysMixPV'", ImageView.class);
    target.mTvSysMixGrid = Utils.findRequiredViewAsType(source, R.id.tvSysMixGrid, "field 'mTvSysMixGrid'", AutoFitTextViewTwo.class);
    target.mIvSysMixGrid = Utils.findRequiredViewAsType(source, R.id.ivSysMixGrid, "field 'mIvSysMixGrid'", ImageView.class);
    // The EnMix panel begins. It repeats the EnStorage structure: tab header, four clickable chart
    // controls, unit pairs, two charts, four clickable flow labels and the summary block.
    target.mTabHeaderEnMix = Utils.findRequiredViewAsType(source, R.id.tabHeaderEnMix, "field 'mTabHeaderEnMix'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.ivEnMixFull, "field 'mIvEnMixFull' and method 'onViewClicked'");
    target.mIvEnMixFull = Utils.castView(view, R.id.ivEnMixFull, "field 'mIvEnMixFull'", ImageView.class);
    boundIvEnMixFull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRbEnMixDay = Utils.findRequiredViewAsType(source, R.id.rbEnMixDay, "field 'mRbEnMixDay'", RadioButton.class);
    target.mRbEnMixMonth = Utils.findRequiredViewAsType(source, R.id.rbEnMixMonth, "field 'mRbEnMixMonth'", RadioButton.class);
    target.mRbEnMixYear = Utils.findRequiredViewAsType(source, R.id.rbEnMixYear, "field 'mRbEnMixYear'", RadioButton.class);
    target.mRbEnMixTotal = Utils.findRequiredViewAsType(source, R.id.rbEnMixTotal, "field 'mRbEnMixTotal'", RadioButton.class);
    target.mRgEnMixTime = Utils.findRequiredViewAsType(source, R.id.rgEnMixTime, "field 'mRgEnMixTime'", RadioGroup.class);
    target.mVEnMixTime = Utils.findRequiredView(source, R.id.vEnMixTime, "field 'mVEnMixTime'");
    view = Utils.findRequiredView(source, R.id.tvEnMixTime, "field 'mTvEnMixTime' and method 'onViewClicked'");
    target.mTvEnMixTime = Utils.castView(view, R.id.tvEnMixTime, "field 'mTvEnMixTime'", TextView.class);
    boundTvEnMixTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEnMixPre, "field 'mIvEnMixPre' and method 'onViewClicked'");
    target.mIvEnMixPre = Utils.castView(view, R.id.ivEnMixPre, "field 'mIvEnMixPre'", ImageView.class);
    boundIvEnMixPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEnMixNext, "field 'mIvEnMixNext' and method 'onViewClicked'");
    target.mIvEnMixNext = Utils.castView(view, R.id.ivEnMixNext, "field 'mIvEnMixNext'", ImageView.class);
    boundIvEnMixNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // EnMix has its own pair of unit layouts and texts, independent of the storage panel's.
    // Updating one panel's units does not touch the other's views.
    target.llMixUnit = Utils.findRequiredViewAsType(source, R.id.ll_mix_unit, "field 'llMixUnit'", LinearLayout.class);
    target.tvMixUnit = Utils.findRequiredViewAsType(source, R.id.tv_mix_unit, "field 'tvMixUnit'", TextView.class);
    target.llMixUnit2 = Utils.findRequiredViewAsType(source, R.id.ll_mix_unit_2, "field 'llMixUnit2'", LinearLayout.class);
    target.tvMixUnit2 = Utils.findRequiredViewAsType(source, R.id.tv_mix_unit_2, "field 'tvMixUnit2'", TextView.class);
    target.mLineCEnMix = Utils.findRequiredViewAsType(source, R.id.lineCEnMix, "field 'mLineCEnMix'", LineChart.class);
    target.mBarCEnMix = Utils.findRequiredViewAsType(source, R.id.barCEnMix, "field 'mBarCEnMix'", BarChart.class);
    // The EnMix flow labels are wired identically to the EnStorage ones. The handler can only tell
    // them apart by the view instance or its id.
    view = Utils.findRequiredView(source, R.id.tvEnMixPvOut, "field 'mTvEnMixPvOut' and method 'onViewClicked'");
    target.mTvEnMixPvOut = Utils.castView(view, R.id.tvEnMixPvOut, "field 'mTvEnMixPvOut'", AutoFitTextView.class);
    boundTvEnMixPvOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnMixStorageOut, "field 'mTvEnMixStorageOut' and method 'onViewClicked'");
    target.mTvEnMixStorageOut = Utils.castView(view, R.id.tvEnMixStorageOut, "field 'mTvEnMixStorageOut'", AutoFitTextView.class);
    boundTvEnMixStorageOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnMixHomeOut, "field 'mTvEnMixHomeOut' and method 'onViewClicked'");
    target.mTvEnMixHomeOut = Utils.castView(view, R.id.tvEnMixHomeOut, "field 'mTvEnMixHomeOut'", AutoFitTextView.class);
    boundTvEnMixHomeOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnMixGridOut, "field 'mTvEnMixGridOut' and method 'onViewClicked'");
    target.mTvEnMixGridOut = Utils.castView(view, R.id.tvEnMixGridOut, "field 'mTvEnMixGridOut'", AutoFitTextView.class);
    boundTvEnMixGridOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The EnMix summary block binds one progress bar per metric, with no Top variant.
    target.mLlLineCNoteEnMix = Utils.findRequiredViewAsType(source, R.id.llLineCNoteEnMix, "field 'mLlLineCNoteEnMix'", LinearLayout.class);
    target.mClEnMixChart1 = Utils.findRequiredViewAsType(source, R.id.clEnMixChart1, "field 'mClEnMixChart1'", ConstraintLayout.class);
    target.mTvEpvNoteEnMix = Utils.findRequiredViewAsType(source, R.id.tvEpvNoteEnMix, "field 'mTvEpvNoteEnMix'", TextView.class);
    target.mTvEpvEnMix = Utils.findRequiredViewAsType(source, R.id.tvEpvEnMix, "field 'mTvEpvEnMix'", TextView.class);
    target.mPBarEpvEnMix = Utils.findRequiredViewAsType(source, R.id.pBarEpvEnMix, "field 'mPBarEpvEnMix'", ProgressBar.class);
    target.mTvEpv1PerEnMix = Utils.findRequiredViewAsType(source, R.id.tvEpv1PerEnMix, "field 'mTvEpv1PerEnMix'", TextView.class);
    target.mTvEpv1NoteEnMix = Utils.findRequiredViewAsType(source, R.id.tvEpv1NoteEnMix, "field 'mTvEpv1NoteEnMix'", TextView.class);
    target.mTvEpv1EnMix = Utils.findRequiredViewAsType(source, R.id.tvEpv1EnMix, "field 'mTvEpv1EnMix'", TextView.class);
    target.mTvEpv2PerEnMix = Utils.findRequiredViewAsType(source, R.id.tvEpv2PerEnMix, "field 'mTvEpv2PerEnMix'", TextView.class);
    target.mTvEpv2NoteEnMix = Utils.findRequiredViewAsType(source, R.id.tvEpv2NoteEnMix, "field 'mTvEpv2NoteEnMix'", TextView.class);
    target.mTvEpv2EnMix = Utils.findRequiredViewAsType(source, R.id.tvEpv2EnMix, "field 'mTvEpv2EnMix'", TextView.class);
    target.mTvSelfNoteEnMix = Utils.findRequiredViewAsType(source, R.id.tvSelfNoteEnMix, "field 'mTvSelfNoteEnMix'", TextView.class);
    target.mTvSelfEnMix = Utils.findRequiredViewAsType(source, R.id.tvSelfEnMix, "field 'mTvSelfEnMix'", TextView.class);
    target.mPBarSelfEnMix = Utils.findRequiredViewAsType(source, R.id.pBarSelfEnMix, "field 'mPBarSelfEnMix'", ProgressBar.class);
    target.mTvSelf1PerEnMix = Utils.findRequiredViewAsType(source, R.id.tvSelf1PerEnMix, "field 'mTvSelf1PerEnMix'", TextView.class);
    target.mTvSelf1NoteEnMix = Utils.findRequiredViewAsType(source, R.id.tvSelf1NoteEnMix, "field 'mTvSelf1NoteEnMix'", TextView.class);
    target.mTvSelf1EnMix = Utils.findRequiredViewAsType(source, R.id.tvSelf1EnMix, "field 'mTvSelf1EnMix'", TextView.class);
    target.mTvSelf2PerEnMix = Utils.findRequiredViewAsType(source, R.id.tvSelf2PerEnMix, "field 'mTvSelf2PerEnMix'", TextView.class);
    target.mTvSelf2NoteEnMix = Utils.findRequiredViewAsType(source, R.id.tvSelf2NoteEnMix, "field 'mTvSelf2NoteEnMix'", TextView.class);
    target.mTvSelf2EnMix = Utils.findRequiredViewAsType(source, R.id.tvSelf2EnMix, "field 'mTvSelf2EnMix'", TextView.class);
    // mTvSelf3EnMix is bound with no Per or Note companion, unlike Self1 and Self2. The storage
    // panel's Self3 fields are bound further down, starting at tvSelf3NoteEnStorage.
    target.mTvSelf3EnMix = Utils.findRequiredViewAsType(source, R.id.tvSelf3EnMix, "field 'mTvSelf3EnMix'", TextView.class);
    target.mClEnMixChart2 = Utils.findRequiredViewAsType(source, R.id.clEnMixChart2, "field 'mClEnMixChart2'", ConstraintLayout.class);
    target.mLineCSocEnMix = Utils.findRequiredViewAsType(source, R.id.lineCSocEnMix, "field 'mLineCSocEnMix'", LineChart.class);
    target.mBarCBatEnMix = Utils.findRequiredViewAsType(source, R.id.barCBatEnMix, "field 'mBarCBatEnMix'", BarChart.class);
    target.mTvBarCBatNoteEnMix = Utils.findRequiredViewAsType(source, R.id.tvBarCBatNoteEnMix, "field 'mTvBarCBatNoteEnMix'", TextView.class);
    // The panel-chart container is untyped. The sun background image and the panel count and power
    // texts next to it are typed lookups without listeners.
    target.mVContainerPanelChart = Utils.findRequiredView(source, R.id.vContainerPanelChart, "field 'mVContainerPanelChart'");
    target.mIvSunBgPanelChart = Utils.findRequiredViewAsType(source, R.id.ivSunBgPanelChart, "field 'mIvSunBgPanelChart'", ImageView.class);
    target.mTvPanelNumNotePanelChart = Utils.findRequiredViewAsType(source, R.id.tvPanelNumNotePanelChart, "field 'mTvPanelNumNotePanelChart'", TextView.class);
    target.mTvPanelNumPanelChart = Utils.findRequiredViewAsType(source, R.id.tvPanelNumPanelChart, "field 'mTvPanelNumPanelChart'", TextView.class);
    target.mTvPanelPowerNotePanelChart = Utils.findRequiredViewAsType(source, R.id.tvPanelPowerNotePanelChart, "field 'mTvPanelPowerNotePanelChart'", TextView.class);
    target.mTvPanelPowerPanelChart = Utils.findRequiredViewAsType(source, R.id.tvPanelPowerPanelChart, "field 'mTvPanelPowerPanelChart'", TextView.class);
    // Two more Guidelines, for the TLX overview section. Moving either at runtime shifts every
    // view constrained to it.
    target.mGuide1EnTlx = Utils.findRequiredViewAsType(source, R.id.guide1EnTlx, "field 'mGuide1EnTlx'", Guideline.class);
    target.mGuide2EnTlx = Utils.findRequiredViewAsType(source, R.id.guide2EnTlx, "field 'mGuide2EnTlx'", Guideline.class);
    // The TLX overview fields are all display-only. Every icon, label and value in this block is
    // bound with no listener.
    target.mIvToGridEnTlxOvervew = Utils.findRequiredViewAsType(source, R.id.ivToGridEnTlxOvervew, "field 'mIvToGridEnTlxOvervew'", ImageView.class);
    target.mTvToGridNoteEnTlxOvervew = Utils.findRequiredViewAsType(source, R.id.tvToGridNoteEnTlxOvervew, "field 'mTvToGridNoteEnTlxOvervew'", TextView.class);
    target.mTvToGridEnTlxOvervew = Utils.findRequiredViewAsType(source, R.id.tvToGridEnTlxOvervew, "field 'mTvToGridEnTlxOvervew'", TextView.class);
    target.mTvDryStatusEnTlxOvervew = Utils.findRequiredViewAsType(source, R.id.tvDryStatusEnTlxOvervew, "field 'mTvDryStatusEnTlxOvervew'", TextView.class);
    target.mIvToday1EnTlxOvervew = Utils.findRequiredViewAsType(source, R.id.ivToday1EnTlxOvervew, "field 'mIvToday1EnTlxOvervew'", ImageView.class);
    target.mTvToday1EnTlxOvervew = Utils.findRequiredViewAsType(source, R.id.tvToday1EnTlxOvervew, "field 'mTvToday1EnTlxOvervew'", TextView.class);
    target.mTvToday1ValueEnTlxOvervew = Utils.findRequiredViewAsType(source, R.id.tvToday1ValueEnTlxOvervew, "field 'mTvToday1ValueEnTlxOvervew'", TextView.class);
    target.mIvToday2EnTlxOvervew = Utils.findRequiredViewAsType(source, R.id.ivToday2EnTlxOvervew, "field 'mIvToday2EnTlxOvervew'", ImageView.class);
    target.mTvToday2EnTlxOvervew = Utils.findRequiredViewAsType(source, R.id.tvToday2EnTlxOvervew, "field 'mTvToday2EnTlxOvervew'", TextView.class);
    target.mTvToday2ValueEnTlxOvervew = Utils.findRequiredViewAsType(source, R.id.tvToday2ValueEnTlxOvervew, "field 'mTvToday2ValueEnTlxOvervew'", TextView.class);
    target.mIvToday3EnTlxOvervew = Utils.findRequiredViewAsType(source, R.id.ivToday3EnTlxOvervew, "field 'mIvToday3EnTlxOvervew'", ImageView.class);
    target.mTvToday3EnTlxOvervew = Utils.findRequiredViewAsType(source, R.id.tvToday3EnTlxOvervew, "field 'mTvToday3EnTlxOvervew'", TextView.class);
    target.mTvToday3ValueEnTlxOvervew = Utils.findRequiredViewAsType(source, R.id.tvToday3ValueEnTlxOvervew, "field 'mTvToday3ValueEnTlxOvervew'", TextView.class);
    // tvDeviceListTitle is a clickable TextView. vDeviceListTitleAll and ivDeviceListSearch, wired
    // further down, are further click sources in the device-list header area.
    view = Utils.findRequiredView(source, R.id.tvDeviceListTitle, "field 'mTvDeviceListTitle' and method 'onViewClicked'");
    target.mTvDeviceListTitle = Utils.castView(view, R.id.tvDeviceListTitle, "field 'mTvDeviceListTitle'", TextView.class);
    boundTvDeviceListTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Two BatteryView instances from the app's view.v2 package, bound by class with no listener.
    target.mBvSysMixBat = Utils.findRequiredViewAsType(source, R.id.bvSysMixBat, "field 'mBvSysMixBat'", BatteryView.class);
    target.mBvSysMixBat2 = Utils.findRequiredViewAsType(source, R.id.bvSysMixBat2, "field 'mBvSysMixBat2'", BatteryView.class);
    // These EnStorage fields are bound here, after the mix and panel-chart sections, not with the
    // rest of that panel. Binding order changes nothing at runtime; it only decides which missing
    // id is reported first when several are absent.
    target.mTvEpv3NoteEnStorage = Utils.findRequiredViewAsType(source, R.id.tvEpv3NoteEnStorage, "field 'mTvEpv3NoteEnStorage'", TextView.class);
    target.mTvEpv3EnStorage = Utils.findRequiredViewAsType(source, R.id.tvEpv3EnStorage, "field 'mTvEpv3EnStorage'", TextView.class);
    target.mTvSelf3NoteEnStorage = Utils.findRequiredViewAsType(source, R.id.tvSelf3NoteEnStorage, "field 'mTvSelf3NoteEnStorage'", TextView.class);
    target.mTvSelf3EnStorage = Utils.findRequiredViewAsType(source, R.id.tvSelf3EnStorage, "field 'mTvSelf3EnStorage'", TextView.class);
    // The EnSotrage5k panel begins. Its ids and field names use that spelling throughout, so the
    // layout must use exactly these names.
    target.mTabHeaderEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.tabHeaderEnSotrage5k, "field 'mTabHeaderEnSotrage5k'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.ivEnSotrage5kFull, "field 'mIvEnSotrage5kFull' and method 'onViewClicked'");
    target.mIvEnSotrage5kFull = Utils.castView(view, R.id.ivEnSotrage5kFull, "field 'mIvEnSotrage5kFull'", ImageView.class);
    boundIvEnSotrage5kFull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRbEnSotrage5kDay = Utils.findRequiredViewAsType(source, R.id.rbEnSotrage5kDay, "field 'mRbEnSotrage5kDay'", RadioButton.class);
    target.mRbEnSotrage5kMonth = Utils.findRequiredViewAsType(source, R.id.rbEnSotrage5kMonth, "field 'mRbEnSotrage5kMonth'", RadioButton.class);
    target.mRbEnSotrage5kYear = Utils.findRequiredViewAsType(source, R.id.rbEnSotrage5kYear, "field 'mRbEnSotrage5kYear'", RadioButton.class);
    target.mRbEnSotrage5kTotal = Utils.findRequiredViewAsType(source, R.id.rbEnSotrage5kTotal, "field 'mRbEnSotrage5kTotal'", RadioButton.class);
    target.mRgEnSotrage5kTime = Utils.findRequiredViewAsType(source, R.id.rgEnSotrage5kTime, "field 'mRgEnSotrage5kTime'", RadioGroup.class);
    target.mVEnSotrage5kTime = Utils.findRequiredView(source, R.id.vEnSotrage5kTime, "field 'mVEnSotrage5kTime'");
    view = Utils.findRequiredView(source, R.id.tvEnSotrage5kTime, "field 'mTvEnSotrage5kTime' and method 'onViewClicked'");
    target.mTvEnSotrage5kTime = Utils.castView(view, R.id.tvEnSotrage5kTime, "field 'mTvEnSotrage5kTime'", TextView.class);
    boundTvEnSotrage5kTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEnSotrage5kPre, "field 'mIvEnSotrage5kPre' and method 'onViewClicked'");
    target.mIvEnSotrage5kPre = Utils.castView(view, R.id.ivEnSotrage5kPre, "field 'mIvEnSotrage5kPre'", ImageView.class);
    boundIvEnSotrage5kPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEnSotrage5kNext, "field 'mIvEnSotrage5kNext' and method 'onViewClicked'");
    target.mIvEnSotrage5kNext = Utils.castView(view, R.id.ivEnSotrage5kNext, "field 'mIvEnSotrage5kNext'", ImageView.class);
    boundIvEnSotrage5kNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field names llSorage5kUnit and llSorage5kUnit2 differ from their ids ll_storage5k_unit and
    // ll_storage5k_unit_2. The link between each field and its id is made only by these
    // statements.
    target.llSorage5kUnit = Utils.findRequiredViewAsType(source, R.id.ll_storage5k_unit, "field 'llSorage5kUnit'", LinearLayout.class);
    target.tvStorage5kUnit = Utils.findRequiredViewAsType(source, R.id.tv_storage5k_unit, "field 'tvStorage5kUnit'", TextView.class);
    target.llSorage5kUnit2 = Utils.findRequiredViewAsType(source, R.id.ll_storage5k_unit_2, "field 'llSorage5kUnit2'", LinearLayout.class);
    target.tvStorage5kUnit2 = Utils.findRequiredViewAsType(source, R.id.tv_storage5k_unit_2, "field 'tvStorage5kUnit2'", TextView.class);
    target.mLineCEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.lineCEnSotrage5k, "field 'mLineCEnSotrage5k'", LineChart.class);
    // The EnSotrage5k panel has the same four clickable flow labels as the other energy panels,
    // all forwarded to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvEnSotrage5kPvOut, "field 'mTvEnSotrage5kPvOut' and method 'onViewClicked'");
    target.mTvEnSotrage5kPvOut = Utils.castView(view, R.id.tvEnSotrage5kPvOut, "field 'mTvEnSotrage5kPvOut'", AutoFitTextView.class);
    boundTvEnSotrage5kPvOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnSotrage5kStorageOut, "field 'mTvEnSotrage5kStorageOut' and method 'onViewClicked'");
    target.mTvEnSotrage5kStorageOut = Utils.castView(view, R.id.tvEnSotrage5kStorageOut, "field 'mTvEnSotrage5kStorageOut'", AutoFitTextView.class);
    boundTvEnSotrage5kStorageOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnSotrage5kHomeOut, "field 'mTvEnSotrage5kHomeOut' and method 'onViewClicked'");
    target.mTvEnSotrage5kHomeOut = Utils.castView(view, R.id.tvEnSotrage5kHomeOut, "field 'mTvEnSotrage5kHomeOut'", AutoFitTextView.class);
    boundTvEnSotrage5kHomeOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnSotrage5kGridOut, "field 'mTvEnSotrage5kGridOut' and method 'onViewClicked'");
    target.mTvEnSotrage5kGridOut = Utils.castView(view, R.id.tvEnSotrage5kGridOut, "field 'mTvEnSotrage5kGridOut'", AutoFitTextView.class);
    boundTvEnSotrage5kGridOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlLineCNoteEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.llLineCNoteEnSotrage5k, "field 'mLlLineCNoteEnSotrage5k'", LinearLayout.class);
    target.mClEnSotrage5kChart1 = Utils.findRequiredViewAsType(source, R.id.clEnSotrage5kChart1, "field 'mClEnSotrage5kChart1'", ConstraintLayout.class);
    target.mTvEpvNoteEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.tvEpvNoteEnSotrage5k, "field 'mTvEpvNoteEnSotrage5k'", TextView.class);
    target.mTvEpvEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.tvEpvEnSotrage5k, "field 'mTvEpvEnSotrage5k'", TextView.class);
    target.mPBarEpvEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.pBarEpvEnSotrage5k, "field 'mPBarEpvEnSotrage5k'", ProgressBar.class);
    target.mTvEpv1PerEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.tvEpv1PerEnSotrage5k, "field 'mTvEpv1PerEnSotrage5k'", TextView.class);
    target.mTvEpv1NoteEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.tvEpv1NoteEnSotrage5k, "field 'mTvEpv1NoteEnSotrage5k'", TextView.class);
    target.mTvEpv1EnSotrage5k = Utils.findRequiredViewAsType(source, R.id.tvEpv1EnSotrage5k, "field 'mTvEpv1EnSotrage5k'", TextView.class);
    target.mTvEpv2PerEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.tvEpv2PerEnSotrage5k, "field 'mTvEpv2PerEnSotrage5k'", TextView.class);
    target.mTvEpv2NoteEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.tvEpv2NoteEnSotrage5k, "field 'mTvEpv2NoteEnSotrage5k'", TextView.class);
    target.mTvEpv2EnSotrage5k = Utils.findRequiredViewAsType(source, R.id.tvEpv2EnSotrage5k, "field 'mTvEpv2EnSotrage5k'", TextView.class);
    target.mTvSelfNoteEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.tvSelfNoteEnSotrage5k, "field 'mTvSelfNoteEnSotrage5k'", TextView.class);
    target.mTvSelfEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.tvSelfEnSotrage5k, "field 'mTvSelfEnSotrage5k'", TextView.class);
    target.mPBarSelfEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.pBarSelfEnSotrage5k, "field 'mPBarSelfEnSotrage5k'", ProgressBar.class);
    target.mTvSelf1PerEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.tvSelf1PerEnSotrage5k, "field 'mTvSelf1PerEnSotrage5k'", TextView.class);
    target.mTvSelf1NoteEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.tvSelf1NoteEnSotrage5k, "field 'mTvSelf1NoteEnSotrage5k'", TextView.class);
    target.mTvSelf1EnSotrage5k = Utils.findRequiredViewAsType(source, R.id.tvSelf1EnSotrage5k, "field 'mTvSelf1EnSotrage5k'", TextView.class);
    target.mTvSelf2PerEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.tvSelf2PerEnSotrage5k, "field 'mTvSelf2PerEnSotrage5k'", TextView.class);
    target.mTvSelf2NoteEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.tvSelf2NoteEnSotrage5k, "field 'mTvSelf2NoteEnSotrage5k'", TextView.class);
    target.mTvSelf2EnSotrage5k = Utils.findRequiredViewAsType(source, R.id.tvSelf2EnSotrage5k, "field 'mTvSelf2EnSotrage5k'", TextView.class);
    target.mClEnSotrage5kChart2 = Utils.findRequiredViewAsType(source, R.id.clEnSotrage5kChart2, "field 'mClEnSotrage5kChart2'", ConstraintLayout.class);
    target.mLineCSocEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.lineCSocEnSotrage5k, "field 'mLineCSocEnSotrage5k'", LineChart.class);
    target.mBarCBatEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.barCBatEnSotrage5k, "field 'mBarCBatEnSotrage5k'", BarChart.class);
    target.mTvBarCBatNoteEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.tvBarCBatNoteEnSotrage5k, "field 'mTvBarCBatNoteEnSotrage5k'", TextView.class);
    // A ConstraintLayout Group for this panel. Visibility set on a Group is applied to every view
    // it references, so one call can show or hide several views together.
    target.mGroup1EnSotrage5k = Utils.findRequiredViewAsType(source, R.id.group1EnSotrage5k, "field 'mGroup1EnSotrage5k'", Group.class);
    // The diagram images come in sets of three per position and direction, such as Point11 to
    // Point13 and Down11 to Down13. This class treats each one as an independent ImageView; the
    // numeric suffix has meaning only in the id names.
    target.mIvMixPoint11 = Utils.findRequiredViewAsType(source, R.id.ivMixPoint11, "field 'mIvMixPoint11'", ImageView.class);
    target.mIvMixPoint12 = Utils.findRequiredViewAsType(source, R.id.ivMixPoint12, "field 'mIvMixPoint12'", ImageView.class);
    target.mIvMixPoint13 = Utils.findRequiredViewAsType(source, R.id.ivMixPoint13, "field 'mIvMixPoint13'", ImageView.class);
    target.mIvMixDown11 = Utils.findRequiredViewAsType(source, R.id.ivMixDown11, "field 'mIvMixDown11'", ImageView.class);
    target.mIvMixDown12 = Utils.findRequiredViewAsType(source, R.id.ivMixDown12, "field 'mIvMixDown12'", ImageView.class);
    target.mIvMixDown13 = Utils.findRequiredViewAsType(source, R.id.ivMixDown13, "field 'mIvMixDown13'", ImageView.class);
    target.mIvMixPoint21 = Utils.findRequiredViewAsType(source, R.id.ivMixPoint21, "field 'mIvMixPoint21'", ImageView.class);
    target.mIvMixPoint22 = Utils.findRequiredViewAsType(source, R.id.ivMixPoint22, "field 'mIvMixPoint22'", ImageView.class);
    target.mIvMixPoint23 = Utils.findRequiredViewAsType(source, R.id.ivMixPoint23, "field 'mIvMixPoint23'", ImageView.class);
    target.mIvMixRight21 = Utils.findRequiredViewAsType(source, R.id.ivMixRight21, "field 'mIvMixRight21'", ImageView.class);
    target.mIvMixRight22 = Utils.findRequiredViewAsType(source, R.id.ivMixRight22, "field 'mIvMixRight22'", ImageView.class);
    target.mIvMixRight23 = Utils.findRequiredViewAsType(source, R.id.ivMixRight23, "field 'mIvMixRight23'", ImageView.class);
    target.mIvMixPoint31 = Utils.findRequiredViewAsType(source, R.id.ivMixPoint31, "field 'mIvMixPoint31'", ImageView.class);
    target.mIvMixPoint32 = Utils.findRequiredViewAsType(source, R.id.ivMixPoint32, "field 'mIvMixPoint32'", ImageView.class);
    target.mIvMixPoint33 = Utils.findRequiredViewAsType(source, R.id.ivMixPoint33, "field 'mIvMixPoint33'", ImageView.class);
    target.mIvMixDown31 = Utils.findRequiredViewAsType(source, R.id.ivMixDown31, "field 'mIvMixDown31'", ImageView.class);
    target.mIvMixDown32 = Utils.findRequiredViewAsType(source, R.id.ivMixDown32, "field 'mIvMixDown32'", ImageView.class);
    target.mIvMixDown33 = Utils.findRequiredViewAsType(source, R.id.ivMixDown33, "field 'mIvMixDown33'", ImageView.class);
    target.mIvMixUp31 = Utils.findRequiredViewAsType(source, R.id.ivMixUp31, "field 'mIvMixUp31'", ImageView.class);
    target.mIvMixUp32 = Utils.findRequiredViewAsType(source, R.id.ivMixUp32, "field 'mIvMixUp32'", ImageView.class);
    target.mIvMixUp33 = Utils.findRequiredViewAsType(source, R.id.ivMixUp33, "field 'mIvMixUp33'", ImageView.class);
    target.mIvMixPoint41 = Utils.findRequiredViewAsType(source, R.id.ivMixPoint41, "field 'mIvMixPoint41'", ImageView.class);
    target.mIvMixPoint42 = Utils.findRequiredViewAsType(source, R.id.ivMixPoint42, "field 'mIvMixPoint42'", ImageView.class);
    target.mIvMixPoint43 = Utils.findRequiredViewAsType(source, R.id.ivMixPoint43, "field 'mIvMixPoint43'", ImageView.class);
    target.mIvMixLeft41 = Utils.findRequiredViewAsType(source, R.id.ivMixLeft41, "field 'mIvMixLeft41'", ImageView.class);
    target.mIvMixLeft42 = Utils.findRequiredViewAsType(source, R.id.ivMixLeft42, "field 'mIvMixLeft42'", ImageView.class);
    target.mIvMixLeft43 = Utils.findRequiredViewAsType(source, R.id.ivMixLeft43, "field 'mIvMixLeft43'", ImageView.class);
    target.mIvMixRight41 = Utils.findRequiredViewAsType(source, R.id.ivMixRight41, "field 'mIvMixRight41'", ImageView.class);
    target.mIvMixRight42 = Utils.findRequiredViewAsType(source, R.id.ivMixRight42, "field 'mIvMixRight42'", ImageView.class);
    target.mIvMixRight43 = Utils.findRequiredViewAsType(source, R.id.ivMixRight43, "field 'mIvMixRight43'", ImageView.class);
    // Groups for the mix diagram. Because a Group applies its visibility to all the views it
    // references, toggling one of these may show or hide several of the ImageViews above at once,
    // depending on which views the layout assigns to it.
    target.mGroupPoint1 = Utils.findRequiredViewAsType(source, R.id.groupPoint1, "field 'mGroupPoint1'", Group.class);
    target.mGroupPoint2 = Utils.findRequiredViewAsType(source, R.id.groupPoint2, "field 'mGroupPoint2'", Group.class);
    target.mGroupPoint3 = Utils.findRequiredViewAsType(source, R.id.groupPoint3, "field 'mGroupPoint3'", Group.class);
    target.mGroupPoint4 = Utils.findRequiredViewAsType(source, R.id.groupPoint4, "field 'mGroupPoint4'", Group.class);
    target.mGroupDown1 = Utils.findRequiredViewAsType(source, R.id.groupDown1, "field 'mGroupDown1'", Group.class);
    target.mGroupRight2 = Utils.findRequiredViewAsType(source, R.id.groupRight2, "field 'mGroupRight2'", Group.class);
    target.mGroupUp3 = Utils.findRequiredViewAsType(source, R.id.groupUp3, "field 'mGroupUp3'", Group.class);
    target.mGroupDown3 = Utils.findRequiredViewAsType(source, R.id.groupDown3, "field 'mGroupDown3'", Group.class);
    target.mGroupLeft4 = Utils.findRequiredViewAsType(source, R.id.groupLeft4, "field 'mGroupLeft4'", Group.class);
    target.mGroupRight4 = Utils.findRequiredViewAsType(source, R.id.groupRight4, "field 'mGroupRight4'", Group.class);
    // The inverter diagram binds image sets only for positions 2 and 4, with matching groups just
    // below. There is no first or third position in this section.
    target.mIvInv1Point41 = Utils.findRequiredViewAsType(source, R.id.ivInv1Point41, "field 'mIvInv1Point41'", ImageView.class);
    target.mIvInv1Point42 = Utils.findRequiredViewAsType(source, R.id.ivInv1Point42, "field 'mIvInv1Point42'", ImageView.class);
    target.mIvInv1Point43 = Utils.findRequiredViewAsType(source, R.id.ivInv1Point43, "field 'mIvInv1Point43'", ImageView.class);
    target.mIvInv1Right41 = Utils.findRequiredViewAsType(source, R.id.ivInv1Right41, "field 'mIvInv1Right41'", ImageView.class);
    target.mIvInv1Right42 = Utils.findRequiredViewAsType(source, R.id.ivInv1Right42, "field 'mIvInv1Right42'", ImageView.class);
    target.mIvInv1Right43 = Utils.findRequiredViewAsType(source, R.id.ivInv1Right43, "field 'mIvInv1Right43'", ImageView.class);
    target.mIvInv1Point21 = Utils.findRequiredViewAsType(source, R.id.ivInv1Point21, "field 'mIvInv1Point21'", ImageView.class);
    target.mIvInv1Point22 = Utils.findRequiredViewAsType(source, R.id.ivInv1Point22, "field 'mIvInv1Point22'", ImageView.class);
    target.mIvInv1Point23 = Utils.findRequiredViewAsType(source, R.id.ivInv1Point23, "field 'mIvInv1Point23'", ImageView.class);
    target.mIvInv1Right21 = Utils.findRequiredViewAsType(source, R.id.ivInv1Right21, "field 'mIvInv1Right21'", ImageView.class);
    target.mIvInv1Right22 = Utils.findRequiredViewAsType(source, R.id.ivInv1Right22, "field 'mIvInv1Right22'", ImageView.class);
    target.mIvInv1Right23 = Utils.findRequiredViewAsType(source, R.id.ivInv1Right23, "field 'mIvInv1Right23'", ImageView.class);
    target.mGroupInvRight4 = Utils.findRequiredViewAsType(source, R.id.groupInvRight4, "field 'mGroupInvRight4'", Group.class);
    target.mGroupInvRight2 = Utils.findRequiredViewAsType(source, R.id.groupInvRight2, "field 'mGroupInvRight2'", Group.class);
    target.mGroupInvPoint4 = Utils.findRequiredViewAsType(source, R.id.groupInvPoint4, "field 'mGroupInvPoint4'", Group.class);
    target.mGroupInvPoint2 = Utils.findRequiredViewAsType(source, R.id.groupInvPoint2, "field 'mGroupInvPoint2'", Group.class);
    // The mix title frame, an extra SOC-charge line chart and the flux texts are display-only
    // bindings. The flux container is untyped.
    target.mFlTitleEnMix = Utils.findRequiredViewAsType(source, R.id.flTitleEnMix, "field 'mFlTitleEnMix'", FrameLayout.class);
    target.mLineCSocChargeEnMix = Utils.findRequiredViewAsType(source, R.id.lineCSocChargeEnMix, "field 'mLineCSocChargeEnMix'", LineChart.class);
    target.mVContainerEnMixFlux = Utils.findRequiredView(source, R.id.vContainerEnMixFlux, "field 'mVContainerEnMixFlux'");
    target.mTvRealTimePowerEnMix = Utils.findRequiredViewAsType(source, R.id.tvRealTimePowerEnMix, "field 'mTvRealTimePowerEnMix'", TextView.class);
    target.mTvFluxPowerEnMix = Utils.findRequiredViewAsType(source, R.id.tvFluxPowerEnMix, "field 'mTvFluxPowerEnMix'", TextView.class);
    // The meter section's icon circle is clickable. The PV, home and grid icons and texts that
    // follow are display-only.
    view = Utils.findRequiredView(source, R.id.ivSysAmterIconCircle, "field 'mIvSysAmterIconCircle' and method 'onViewClicked'");
    target.mIvSysAmterIconCircle = Utils.castView(view, R.id.ivSysAmterIconCircle, "field 'mIvSysAmterIconCircle'", ImageView.class);
    boundIvSysAmterIconCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvSysAmterIcon = Utils.findRequiredViewAsType(source, R.id.ivSysAmterIcon, "field 'mIvSysAmterIcon'", ImageView.class);
    target.mTvSysAmterPV = Utils.findRequiredViewAsType(source, R.id.tvSysAmterPV, "field 'mTvSysAmterPV'", AutoFitTextViewTwo.class);
    target.mIvSysAmterPV = Utils.findRequiredViewAsType(source, R.id.ivSysAmterPV, "field 'mIvSysAmterPV'", ImageView.class);
    target.mIvSysAmterHome = Utils.findRequiredViewAsType(source, R.id.ivSysAmterHome, "field 'mIvSysAmterHome'", ImageView.class);
    target.mTvSysAmterHome = Utils.findRequiredViewAsType(source, R.id.tvSysAmterHome, "field 'mTvSysAmterHome'", AutoFitTextViewTwo.class);
    target.mIvSysAmterGrid = Utils.findRequiredViewAsType(source, R.id.ivSysAmterGrid, "field 'mIvSysAmterGrid'", ImageView.class);
    target.mTvSysAmterGrid = Utils.findRequiredViewAsType(source, R.id.tvSysAmterGrid, "field 'mTvSysAmterGrid'", AutoFitTextViewTwo.class);
    // Untyped clickable meter warning view, assigned straight to its holder field like the other
    // plain-View clickables.
    view = Utils.findRequiredView(source, R.id.vSysAmterWarn, "field 'mVSysAmterWarn' and method 'onViewClicked'");
    target.mVSysAmterWarn = view;
    boundVSysAmterWarn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSysAmterWarn = Utils.findRequiredViewAsType(source, R.id.tvSysAmterWarn, "field 'mTvSysAmterWarn'", TextView.class);
    // mTvSysInvWarn is bound here as display-only text. The clickable vSysInvWarn view for the
    // same warning is wired near the end of the constructor and has no holder field.
    target.mTvSysInvWarn = Utils.findRequiredViewAsType(source, R.id.tvSysInvWarn, "field 'mTvSysInvWarn'", TextView.class);
    target.mIvSysAmterWarn = Utils.findRequiredViewAsType(source, R.id.ivSysAmterWarn, "field 'mIvSysAmterWarn'", ImageView.class);
    // The meter groups cover points 1, 2 and 4. No third-point or up/down-3 group is bound in this
    // section, unlike the mix diagram's groupPoint3, groupUp3 and groupDown3.
    target.mGroupAmterPoint1 = Utils.findRequiredViewAsType(source, R.id.groupAmterPoint1, "field 'mGroupAmterPoint1'", Group.class);
    target.mGroupAmterPoint2 = Utils.findRequiredViewAsType(source, R.id.groupAmterPoint2, "field 'mGroupAmterPoint2'", Group.class);
    target.mGroupAmterPoint4 = Utils.findRequiredViewAsType(source, R.id.groupAmterPoint4, "field 'mGroupAmterPoint4'", Group.class);
    target.mGroupAmterDown1 = Utils.findRequiredViewAsType(source, R.id.groupAmterDown1, "field 'mGroupAmterDown1'", Group.class);
    target.mGroupAmterRight2 = Utils.findRequiredViewAsType(source, R.id.groupAmterRight2, "field 'mGroupAmterRight2'", Group.class);
    target.mGroupAmterLeft4 = Utils.findRequiredViewAsType(source, R.id.groupAmterLeft4, "field 'mGroupAmterLeft4'", Group.class);
    target.mGroupAmterRight4 = Utils.findRequiredViewAsType(source, R.id.groupAmterRight4, "field 'mGroupAmterRight4'", Group.class);
    target.mTvSysAmterFlux = Utils.findRequiredViewAsType(source, R.id.tvSysAmterFlux, "field 'mTvSysAmterFlux'", AutoFitTextViewTwo.class);
    // The meter diagram image sets mirror the mix ones for positions 1, 2 and 4, three images per
    // direction.
    target.mIvAmeterPoint11 = Utils.findRequiredViewAsType(source, R.id.ivAmeterPoint11, "field 'mIvAmeterPoint11'", ImageView.class);
    target.mIvAmeterPoint12 = Utils.findRequiredViewAsType(source, R.id.ivAmeterPoint12, "field 'mIvAmeterPoint12'", ImageView.class);
    target.mIvAmeterPoint13 = Utils.findRequiredViewAsType(source, R.id.ivAmeterPoint13, "field 'mIvAmeterPoint13'", ImageView.class);
    target.mIvAmeterDown11 = Utils.findRequiredViewAsType(source, R.id.ivAmeterDown11, "field 'mIvAmeterDown11'", ImageView.class);
    target.mIvAmeterDown12 = Utils.findRequiredViewAsType(source, R.id.ivAmeterDown12, "field 'mIvAmeterDown12'", ImageView.class);
    target.mIvAmeterDown13 = Utils.findRequiredViewAsType(source, R.id.ivAmeterDown13, "field 'mIvAmeterDown13'", ImageView.class);
    target.mIvAmeterPoint21 = Utils.findRequiredViewAsType(source, R.id.ivAmeterPoint21, "field 'mIvAmeterPoint21'", ImageView.class);
    target.mIvAmeterPoint22 = Utils.findRequiredViewAsType(source, R.id.ivAmeterPoint22, "field 'mIvAmeterPoint22'", ImageView.class);
    target.mIvAmeterPoint23 = Utils.findRequiredViewAsType(source, R.id.ivAmeterPoint23, "field 'mIvAmeterPoint23'", ImageView.class);
    target.mIvAmeterRight21 = Utils.findRequiredViewAsType(source, R.id.ivAmeterRight21, "field 'mIvAmeterRight21'", ImageView.class);
    target.mIvAmeterRight22 = Utils.findRequiredViewAsType(source, R.id.ivAmeterRight22, "field 'mIvAmeterRight22'", ImageView.class);
    target.mIvAmeterRight23 = Utils.findRequiredViewAsType(source, R.id.ivAmeterRight23, "field 'mIvAmeterRight23'", ImageView.class);
    target.mIvAmeterPoint41 = Utils.findRequiredViewAsType(source, R.id.ivAmeterPoint41, "field 'mIvAmeterPoint41'", ImageView.class);
    target.mIvAmeterPoint42 = Utils.findRequiredViewAsType(source, R.id.ivAmeterPoint42, "field 'mIvAmeterPoint42'", ImageView.class);
    target.mIvAmeterPoint43 = Utils.findRequiredViewAsType(source, R.id.ivAmeterPoint43, "field 'mIvAmeterPoint43'", ImageView.class);
    target.mIvAmeterLeft41 = Utils.findRequiredViewAsType(source, R.id.ivAmeterLeft41, "field 'mIvAmeterLeft41'", ImageView.class);
    target.mIvAmeterLeft42 = Utils.findRequiredViewAsType(source, R.id.ivAmeterLeft42, "field 'mIvAmeterLeft42'", ImageView.class);
    target.mIvAmeterLeft43 = Utils.findRequiredViewAsType(source, R.id.ivAmeterLeft43, "field 'mIvAmeterLeft43'", ImageView.class);
    target.mIvAmeterRight41 = Utils.findRequiredViewAsType(source, R.id.ivAmeterRight41, "field 'mIvAmeterRight41'", ImageView.class);
    target.mIvAmeterRight42 = Utils.findRequiredViewAsType(source, R.id.ivAmeterRight42, "field 'mIvAmeterRight42'", ImageView.class);
    target.mIvAmeterRight43 = Utils.findRequiredViewAsType(source, R.id.ivAmeterRight43, "field 'mIvAmeterRight43'", ImageView.class);
    // The storage warning icon and text are display-only. The llSysStorageWarn row bound right
    // after them is the clickable part and is cast to LinearLayout.
    target.mIvSysStorageWarn = Utils.findRequiredViewAsType(source, R.id.ivSysStorageWarn, "field 'mIvSysStorageWarn'", ImageView.class);
    target.mTvSysStorageWarn = Utils.findRequiredViewAsType(source, R.id.tvSysStorageWarn, "field 'mTvSysStorageWarn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSysStorageWarn, "field 'mLlSysStorageWarn' and method 'onViewClicked'");
    target.mLlSysStorageWarn = Utils.castView(view, R.id.llSysStorageWarn, "field 'mLlSysStorageWarn'", LinearLayout.class);
    boundLlSysStorageWarn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The EnAmeter panel begins with its chart title text, then a clickable full-screen icon,
    // followed by its title frame and the usual radio group.
    target.mTvAmeterChartTitle = Utils.findRequiredViewAsType(source, R.id.tvAmeterChartTitle, "field 'mTvAmeterChartTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivEnAmeterFull, "field 'mIvEnAmeterFull' and method 'onViewClicked'");
    target.mIvEnAmeterFull = Utils.castView(view, R.id.ivEnAmeterFull, "field 'mIvEnAmeterFull'", ImageView.class);
    boundIvEnAmeterFull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlTitleEnAmeter = Utils.findRequiredViewAsType(source, R.id.flTitleEnAmeter, "field 'mFlTitleEnAmeter'", FrameLayout.class);
    target.mRbEnAmeterDay = Utils.findRequiredViewAsType(source, R.id.rbEnAmeterDay, "field 'mRbEnAmeterDay'", RadioButton.class);
    target.mRbEnAmeterMonth = Utils.findRequiredViewAsType(source, R.id.rbEnAmeterMonth, "field 'mRbEnAmeterMonth'", RadioButton.class);
    target.mRbEnAmeterYear = Utils.findRequiredViewAsType(source, R.id.rbEnAmeterYear, "field 'mRbEnAmeterYear'", RadioButton.class);
    target.mRbEnAmeterTotal = Utils.findRequiredViewAsType(source, R.id.rbEnAmeterTotal, "field 'mRbEnAmeterTotal'", RadioButton.class);
    target.mRgEnAmeterTime = Utils.findRequiredViewAsType(source, R.id.rgEnAmeterTime, "field 'mRgEnAmeterTime'", RadioGroup.class);
    target.mVEnAmeterTime = Utils.findRequiredView(source, R.id.vEnAmeterTime, "field 'mVEnAmeterTime'");
    // The EnAmeter time label and arrows follow the same three-step click binding as the other
    // four chart panels.
    view = Utils.findRequiredView(source, R.id.tvEnAmeterTime, "field 'mTvEnAmeterTime' and method 'onViewClicked'");
    target.mTvEnAmeterTime = Utils.castView(view, R.id.tvEnAmeterTime, "field 'mTvEnAmeterTime'", TextView.class);
    boundTvEnAmeterTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEnAmeterPre, "field 'mIvEnAmeterPre' and method 'onViewClicked'");
    target.mIvEnAmeterPre = Utils.castView(view, R.id.ivEnAmeterPre, "field 'mIvEnAmeterPre'", ImageView.class);
    boundIvEnAmeterPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEnAmeterNext, "field 'mIvEnAmeterNext' and method 'onViewClicked'");
    target.mIvEnAmeterNext = Utils.castView(view, R.id.ivEnAmeterNext, "field 'mIvEnAmeterNext'", ImageView.class);
    boundIvEnAmeterNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The meter flux container is untyped. The real-time and flux power texts beside it are
    // display-only.
    target.mVContainerEnAmeterFlux = Utils.findRequiredView(source, R.id.vContainerEnAmeterFlux, "field 'mVContainerEnAmeterFlux'");
    target.mTvRealTimePowerEnAmeter = Utils.findRequiredViewAsType(source, R.id.tvRealTimePowerEnAmeter, "field 'mTvRealTimePowerEnAmeter'", TextView.class);
    target.mTvFluxPowerEnAmeter = Utils.findRequiredViewAsType(source, R.id.tvFluxPowerEnAmeter, "field 'mTvFluxPowerEnAmeter'", TextView.class);
    target.tvAmeterUnit = Utils.findRequiredViewAsType(source, R.id.tv_ameter_unit, "field 'tvAmeterUnit'", TextView.class);
    target.mLineCEnAmeter = Utils.findRequiredViewAsType(source, R.id.lineCEnAmeter, "field 'mLineCEnAmeter'", LineChart.class);
    target.mBarCEnAmeter = Utils.findRequiredViewAsType(source, R.id.barCEnAmeter, "field 'mBarCEnAmeter'", BarChart.class);
    // These are the last four of the 16 clickable flow labels across the energy panels.
    view = Utils.findRequiredView(source, R.id.tvEnAmeterPvOut, "field 'mTvEnAmeterPvOut' and method 'onViewClicked'");
    target.mTvEnAmeterPvOut = Utils.castView(view, R.id.tvEnAmeterPvOut, "field 'mTvEnAmeterPvOut'", AutoFitTextView.class);
    boundTvEnAmeterPvOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnAmeterStorageOut, "field 'mTvEnAmeterStorageOut' and method 'onViewClicked'");
    target.mTvEnAmeterStorageOut = Utils.castView(view, R.id.tvEnAmeterStorageOut, "field 'mTvEnAmeterStorageOut'", AutoFitTextView.class);
    boundTvEnAmeterStorageOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnAmeterHomeOut, "field 'mTvEnAmeterHomeOut' and method 'onViewClicked'");
    target.mTvEnAmeterHomeOut = Utils.castView(view, R.id.tvEnAmeterHomeOut, "field 'mTvEnAmeterHomeOut'", AutoFitTextView.class);
    boundTvEnAmeterHomeOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnAmeterGridOut, "field 'mTvEnAmeterGridOut' and method 'onViewClicked'");
    target.mTvEnAmeterGridOut = Utils.castView(view, R.id.tvEnAmeterGridOut, "field 'mTvEnAmeterGridOut'", AutoFitTextView.class);
    boundTvEnAmeterGridOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The EnAmeter summary block mirrors the other panels' Epv and Self texts and bars but ends at
    // clEnAmeterChart2. No SOC line chart or battery bar chart is bound for it.
    target.mLlLineCNoteEnAmeter = Utils.findRequiredViewAsType(source, R.id.llLineCNoteEnAmeter, "field 'mLlLineCNoteEnAmeter'", LinearLayout.class);
    target.mClEnAmeterChart1 = Utils.findRequiredViewAsType(source, R.id.clEnAmeterChart1, "field 'mClEnAmeterChart1'", ConstraintLayout.class);
    target.mTvEpvNoteEnAmeter = Utils.findRequiredViewAsType(source, R.id.tvEpvNoteEnAmeter, "field 'mTvEpvNoteEnAmeter'", TextView.class);
    target.mTvEpvEnAmeter = Utils.findRequiredViewAsType(source, R.id.tvEpvEnAmeter, "field 'mTvEpvEnAmeter'", TextView.class);
    target.mPBarEpvEnAmeter = Utils.findRequiredViewAsType(source, R.id.pBarEpvEnAmeter, "field 'mPBarEpvEnAmeter'", ProgressBar.class);
    target.mTvEpv1PerEnAmeter = Utils.findRequiredViewAsType(source, R.id.tvEpv1PerEnAmeter, "field 'mTvEpv1PerEnAmeter'", TextView.class);
    target.mTvEpv1NoteEnAmeter = Utils.findRequiredViewAsType(source, R.id.tvEpv1NoteEnAmeter, "field 'mTvEpv1NoteEnAmeter'", TextView.class);
    target.mTvEpv1EnAmeter = Utils.findRequiredViewAsType(source, R.id.tvEpv1EnAmeter, "field 'mTvEpv1EnAmeter'", TextView.class);
    target.mTvEpv2PerEnAmeter = Utils.findRequiredViewAsType(source, R.id.tvEpv2PerEnAmeter, "field 'mTvEpv2PerEnAmeter'", TextView.class);
    target.mTvEpv2NoteEnAmeter = Utils.findRequiredViewAsType(source, R.id.tvEpv2NoteEnAmeter, "field 'mTvEpv2NoteEnAmeter'", TextView.class);
    target.mTvEpv2EnAmeter = Utils.findRequiredViewAsType(source, R.id.tvEpv2EnAmeter, "field 'mTvEpv2EnAmeter'", TextView.class);
    target.mTvSelfNoteEnAmeter = Utils.findRequiredViewAsType(source, R.id.tvSelfNoteEnAmeter, "field 'mTvSelfNoteEnAmeter'", TextView.class);
    target.mTvSelfEnAmeter = Utils.findRequiredViewAsType(source, R.id.tvSelfEnAmeter, "field 'mTvSelfEnAmeter'", TextView.class);
    target.mPBarSelfEnAmeter = Utils.findRequiredViewAsType(source, R.id.pBarSelfEnAmeter, "field 'mPBarSelfEnAmeter'", ProgressBar.class);
    target.mTvSelf1PerEnAmeter = Utils.findRequiredViewAsType(source, R.id.tvSelf1PerEnAmeter, "field 'mTvSelf1PerEnAmeter'", TextView.class);
    target.mTvSelf1NoteEnAmeter = Utils.findRequiredViewAsType(source, R.id.tvSelf1NoteEnAmeter, "field 'mTvSelf1NoteEnAmeter'", TextView.class);
    target.mTvSelf1EnAmeter = Utils.findRequiredViewAsType(source, R.id.tvSelf1EnAmeter, "field 'mTvSelf1EnAmeter'", TextView.class);
    target.mTvSelf2PerEnAmeter = Utils.findRequiredViewAsType(source, R.id.tvSelf2PerEnAmeter, "field 'mTvSelf2PerEnAmeter'", TextView.class);
    target.mTvSelf2NoteEnAmeter = Utils.findRequiredViewAsType(source, R.id.tvSelf2NoteEnAmeter, "field 'mTvSelf2NoteEnAmeter'", TextView.class);
    target.mTvSelf2EnAmeter = Utils.findRequiredViewAsType(source, R.id.tvSelf2EnAmeter, "field 'mTvSelf2EnAmeter'", TextView.class);
    target.mClEnAmeterChart2 = Utils.findRequiredViewAsType(source, R.id.clEnAmeterChart2, "field 'mClEnAmeterChart2'", ConstraintLayout.class);
    // The storage overview list is bound as a RecyclerView only. Setting its adapter and layout
    // manager is outside this class.
    target.mRvStorageOverview = Utils.findRequiredViewAsType(source, R.id.rvStorageOverview, "field 'mRvStorageOverview'", RecyclerView.class);
    // Untyped clickable view for the device list's "all" control. Its text and icon bound next are
    // display-only.
    view = Utils.findRequiredView(source, R.id.vDeviceListTitleAll, "field 'mVDeviceListTitleAll' and method 'onViewClicked'");
    target.mVDeviceListTitleAll = view;
    boundVDeviceListTitleAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDeviceListTitleAll = Utils.findRequiredViewAsType(source, R.id.tvDeviceListTitleAll, "field 'mTvDeviceListTitleAll'", TextView.class);
    target.mIvDeviceListTitleAll = Utils.findRequiredViewAsType(source, R.id.ivDeviceListTitleAll, "field 'mIvDeviceListTitleAll'", ImageView.class);
    // The navigation icons for the no-address and address rows are clickable separately from the
    // rows themselves. A tap on an icon delivers the icon view to onViewClicked, not the row.
    view = Utils.findRequiredView(source, R.id.ivH1NoAddressNav, "field 'mIvH1NoAddressNav' and method 'onViewClicked'");
    target.mIvH1NoAddressNav = Utils.castView(view, R.id.ivH1NoAddressNav, "field 'mIvH1NoAddressNav'", ImageView.class);
    boundIvH1NoAddressNav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivH1AddressNav, "field 'mIvH1AddressNav' and method 'onViewClicked'");
    target.mIvH1AddressNav = Utils.castView(view, R.id.ivH1AddressNav, "field 'mIvH1AddressNav'", ImageView.class);
    boundIvH1AddressNav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three bindings exist only for clicks. The description names just onViewClicked, and
    // the result is neither cast nor stored in the holder, so the view may be any class.
    view = Utils.findRequiredView(source, R.id.vSysInvWarn, "method 'onViewClicked'");
    boundVSysInvWarn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Device-list search icon: a click-only binding whose listener is removed in unbind through
    // boundIvDeviceListSearch.
    view = Utils.findRequiredView(source, R.id.ivDeviceListSearch, "method 'onViewClicked'");
    boundIvDeviceListSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A second full-screen control for the Inv1 chart. The holder cannot hold it as a field, so it
    // is identifiable in onViewClicked only by the view passed in.
    view = Utils.findRequiredView(source, R.id.ivInv1ChartFull2, "method 'onViewClicked'");
    boundIvInv1ChartFull2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the bindings in two passes: first the holder's view fields, then the listeners on the
   * 56 bound views. It requires that the constructor finished, because every bound* field is
   * dereferenced without a null check, and it may be called only once per instance.
   */
  @Override
  public void unbind() {
    // Read into a local so this.target can be cleared before the long field-nulling pass that
    // follows.
    Fragment1V3.HeaderViewHolder target = this.target;
    // A second call finds target null and throws with this message. Without the check, the
    // listener-clearing pass would dereference bound* fields that the first call already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this instance counts as unbound from here on.
    this.target = null;

    // Nulls 443 holder fields so the holder stops referencing views from the layout. The order
    // follows the constructor's binding order.
    target.mLottSysMix = null;
    target.mLottInv1 = null;
    target.mLottSysAmter = null;
    target.groupSys = null;
    target.totalHeader = null;
    target.sysTitle = null;
    target.sysInv = null;
    target.sysAmeter = null;
    target.invChart = null;
    target.sysStorage = null;
    target.energyStorage = null;
    target.storageOverview = null;
    target.sysMix = null;
    target.energyMix = null;
    target.energyAmeter = null;
    target.energyStorage5k = null;
    target.panelChart = null;
    target.enTlxOverview = null;
    target.deviceListTitle = null;
    target.mGuideCenterV = null;
    // Fields of clickable views are nulled here as well, but their listeners stay attached until
    // the second pass below.
    target.mLlH1NoAddress = null;
    target.mTvH1Address = null;
    target.mLlH1Address = null;
    target.mLooperMarquee = null;
    target.mFlCancleLooper = null;
    target.mRlMarquee = null;
    target.mIvH1TotalPowerNote = null;
    target.mTvH1TotalPowerNote = null;
    target.mIvH1CreateTimeNote = null;
    target.mTvH1CreateTimeNote = null;
    target.mTvH1TotalPower = null;
    target.mTvH1CreateTime = null;
    target.mVH1Container = null;
    target.mIvH1Weather = null;
    target.mTvH1Temp = null;
    target.mIvH1PlantDetail = null;
    target.mTvH1TodayEnergy = null;
    target.mTvH1TodayEnergyNote1 = null;
    target.mTvH1TodayEnergyNote2 = null;
    target.mIvH1TodayEnergy = null;
    target.mTvH1MonthEnergy = null;
    target.mTvH1TotalEnergy = null;
    target.mIvH1MonthEnergyNote = null;
    target.mTvH1MonthEnergyNote = null;
    target.mIvH1TotalEnergyNote = null;
    target.mTvH1TotalEnergyNote = null;
    target.mTvSysTitle1Status = null;
    // Plain-View holder fields such as mVSysTitle1Sn are nulled just like the typed ones.
    target.mVSysTitle1Sn = null;
    target.mIvSysTitle1Sn = null;
    target.mTvSysTitle1Sn = null;
    target.mTvInv1NowPowerNote1 = null;
    target.mTvInv1NowPowerNote2 = null;
    target.mTvInv1NowPower = null;
    target.mIvInv1IconCircle = null;
    target.mIvInv1Icon = null;
    target.mIvInv1IconSolar = null;
    target.mIvInv1IconGrid = null;
    target.mTvInv1ChartTitle = null;
    target.mIvInv1ChartFull = null;
    target.mRbInv1ChartDay = null;
    target.mRbInv1ChartMonth = null;
    target.mRbInv1ChartYear = null;
    target.mRbInv1ChartTotal = null;
    target.mRgInv1ChartTime = null;
    target.mVInv1ChartTime = null;
    target.mTvInv1ChartTime = null;
    target.mIvInv1ChartPre = null;
    target.mIvInv1ChartNext = null;
    target.mLineCInv1Chart = null;
    target.mBarCInv1Chart = null;
    target.llInvChartUnit = null;
    target.mTvinchartTitle = null;
    target.mTvinchartUnit = null;
    target.mVInv1ChartNote2 = null;
    target.mTvInv1ChartNote1 = null;
    target.mAutoFitTextView5 = null;
    target.mIv1 = null;
    target.mTvPv1 = null;
    target.mLine0 = null;
    target.mLine1 = null;
    target.mTvPv2 = null;
    target.mIv2 = null;
    target.mLine2 = null;
    target.mLine5 = null;
    target.mIv3 = null;
    target.mLine3 = null;
    target.mIv4 = null;
    target.mTvPacToGrid = null;
    target.mLine4 = null;
    target.mTvPCharge = null;
    target.mIv5 = null;
    target.mTvBat = null;
    target.mTvCapacity = null;
    target.mLine6 = null;
    target.mLine7 = null;
    target.mTvPacCharge = null;
    target.mLine8 = null;
    target.mLine9 = null;
    target.mLine10 = null;
    target.mIv6 = null;
    target.mTvUserLoad = null;
    target.mFrameNote = null;
    target.mTvUnit = null;
    target.mIvId1 = null;
    target.mIvId2 = null;
    target.mIvId3 = null;
    target.mIvId4 = null;
    target.mActivityStoragy = null;
    target.mTabHeaderEnStorage = null;
    target.mIvEnStorageFull = null;
    target.mRbEnStorageDay = null;
    target.mRbEnStorageMonth = null;
    target.mRbEnStorageYear = null;
    target.mRbEnStorageTotal = null;
    target.mRgEnStorageTime = null;
    target.mVEnStorageTime = null;
    target.mTvEnStorageTime = null;
    target.mIvEnStoragePre = null;
    target.mIvEnStorageNext = null;
    target.mBarCEnStorage = null;
    target.llStorageUnit = null;
    target.tvStorageUnit = null;
    target.llStorageUnit2 = null;
    target.tvStorageUnit2 = null;
    target.mLineCEnStorage = null;
    target.mTvEnStoragePvOut = null;
    target.mTvEnStorageStorageOut = null;
    target.mTvEnStorageHomeOut = null;
    target.mTvEnStorageGridOut = null;
    target.mLlLineCNoteEnStorage = null;
    target.mClEnStorageChart1 = null;
    target.mTvEpvNoteEnStorage = null;
    target.mTvEpvEnStorage = null;
    target.mPBarEpvEnStorage = null;
    target.mPBarEpvEnStorageTop = null;
    target.mTvEpv1PerEnStorage = null;
    target.mTvEpv1NoteEnStorage = null;
    target.mTvEpv1EnStorage = null;
    target.mTvEpv2PerEnStorage = null;
    target.mTvEpv2NoteEnStorage = null;
    target.mTvEpv2EnStorage = null;
    target.mTvSelfNoteEnStorage = null;
    target.mTvSelfEnStorage = null;
    target.mPBarSelfEnStorage = null;
    target.mPBarSelfEnStorageTop = null;
    target.mTvSelf1PerEnStorage = null;
    target.mTvSelf1NoteEnStorage = null;
    target.mTvSelf1EnStorage = null;
    target.mTvSelf2PerEnStorage = null;
    target.mTvSelf2NoteEnStorage = null;
    target.mTvSelf2EnStorage = null;
    target.mClEnStorageChart2 = null;
    target.mLineCSocEnStorage = null;
    target.mBarCBatEnStorage = null;
    target.mTvBarCBatNoteEnStorage = null;
    target.mIvSysMixDetail = null;
    target.mVSysMixWarn = null;
    target.mTvSysMixWarn = null;
    target.mIvSysMixWarn = null;
    target.mIvSysMixIconCircle = null;
    target.mIvSysMixIcon = null;
    target.mRpBarSysMixCircle = null;
    target.mTvSysMixBat = null;
    target.mTvSysMixBatPower = null;
    target.mIvSysMixHome = null;
    target.mTvSysMixHome = null;
    target.mTvSysMixPV = null;
    target.mIvSysMixPV = null;
    target.mTvSysMixGrid = null;
    target.mIvSysMixGrid = null;
    target.mTabHeaderEnMix = null;
    target.mIvEnMixFull = null;
    target.mRbEnMixDay = null;
    target.mRbEnMixMonth = null;
    target.mRbEnMixYear = null;
    target.mRbEnMixTotal = null;
    target.mRgEnMixTime = null;
    target.mVEnMixTime = null;
    target.mTvEnMixTime = null;
    target.mIvEnMixPre = null;
    target.mIvEnMixNext = null;
    target.llMixUnit = null;
    target.tvMixUnit = null;
    target.llMixUnit2 = null;
    target.tvMixUnit2 = null;
    target.mLineCEnMix = null;
    target.mBarCEnMix = null;
    target.mTvEnMixPvOut = null;
    target.mTvEnMixStorageOut = null;
    target.mTvEnMixHomeOut = null;
    target.mTvEnMixGridOut = null;
    target.mLlLineCNoteEnMix = null;
    target.mClEnMixChart1 = null;
    target.mTvEpvNoteEnMix = null;
    target.mTvEpvEnMix = null;
    target.mPBarEpvEnMix = null;
    target.mTvEpv1PerEnMix = null;
    target.mTvEpv1NoteEnMix = null;
    target.mTvEpv1EnMix = null;
    target.mTvEpv2PerEnMix = null;
    target.mTvEpv2NoteEnMix = null;
    target.mTvEpv2EnMix = null;
    target.mTvSelfNoteEnMix = null;
    target.mTvSelfEnMix = null;
    target.mPBarSelfEnMix = null;
    target.mTvSelf1PerEnMix = null;
    target.mTvSelf1NoteEnMix = null;
    target.mTvSelf1EnMix = null;
    target.mTvSelf2PerEnMix = null;
    target.mTvSelf2NoteEnMix = null;
    target.mTvSelf2EnMix = null;
    target.mTvSelf3EnMix = null;
    target.mClEnMixChart2 = null;
    target.mLineCSocEnMix = null;
    target.mBarCBatEnMix = null;
    target.mTvBarCBatNoteEnMix = null;
    target.mVContainerPanelChart = null;
    target.mIvSunBgPanelChart = null;
    target.mTvPanelNumNotePanelChart = null;
    target.mTvPanelNumPanelChart = null;
    target.mTvPanelPowerNotePanelChart = null;
    target.mTvPanelPowerPanelChart = null;
    target.mGuide1EnTlx = null;
    target.mGuide2EnTlx = null;
    target.mIvToGridEnTlxOvervew = null;
    target.mTvToGridNoteEnTlxOvervew = null;
    target.mTvToGridEnTlxOvervew = null;
    target.mTvDryStatusEnTlxOvervew = null;
    target.mIvToday1EnTlxOvervew = null;
    target.mTvToday1EnTlxOvervew = null;
    target.mTvToday1ValueEnTlxOvervew = null;
    target.mIvToday2EnTlxOvervew = null;
    target.mTvToday2EnTlxOvervew = null;
    target.mTvToday2ValueEnTlxOvervew = null;
    target.mIvToday3EnTlxOvervew = null;
    target.mTvToday3EnTlxOvervew = null;
    target.mTvToday3ValueEnTlxOvervew = null;
    target.mTvDeviceListTitle = null;
    target.mBvSysMixBat = null;
    target.mBvSysMixBat2 = null;
    target.mTvEpv3NoteEnStorage = null;
    target.mTvEpv3EnStorage = null;
    target.mTvSelf3NoteEnStorage = null;
    target.mTvSelf3EnStorage = null;
    target.mTabHeaderEnSotrage5k = null;
    target.mIvEnSotrage5kFull = null;
    target.mRbEnSotrage5kDay = null;
    target.mRbEnSotrage5kMonth = null;
    target.mRbEnSotrage5kYear = null;
    target.mRbEnSotrage5kTotal = null;
    target.mRgEnSotrage5kTime = null;
    target.mVEnSotrage5kTime = null;
    target.mTvEnSotrage5kTime = null;
    target.mIvEnSotrage5kPre = null;
    target.mIvEnSotrage5kNext = null;
    target.llSorage5kUnit = null;
    target.tvStorage5kUnit = null;
    target.llSorage5kUnit2 = null;
    target.tvStorage5kUnit2 = null;
    target.mLineCEnSotrage5k = null;
    target.mTvEnSotrage5kPvOut = null;
    target.mTvEnSotrage5kStorageOut = null;
    target.mTvEnSotrage5kHomeOut = null;
    target.mTvEnSotrage5kGridOut = null;
    target.mLlLineCNoteEnSotrage5k = null;
    target.mClEnSotrage5kChart1 = null;
    target.mTvEpvNoteEnSotrage5k = null;
    target.mTvEpvEnSotrage5k = null;
    target.mPBarEpvEnSotrage5k = null;
    target.mTvEpv1PerEnSotrage5k = null;
    target.mTvEpv1NoteEnSotrage5k = null;
    target.mTvEpv1EnSotrage5k = null;
    target.mTvEpv2PerEnSotrage5k = null;
    target.mTvEpv2NoteEnSotrage5k = null;
    target.mTvEpv2EnSotrage5k = null;
    target.mTvSelfNoteEnSotrage5k = null;
    target.mTvSelfEnSotrage5k = null;
    target.mPBarSelfEnSotrage5k = null;
    target.mTvSelf1PerEnSotrage5k = null;
    target.mTvSelf1NoteEnSotrage5k = null;
    target.mTvSelf1EnSotrage5k = null;
    target.mTvSelf2PerEnSotrage5k = null;
    target.mTvSelf2NoteEnSotrage5k = null;
    target.mTvSelf2EnSotrage5k = null;
    target.mClEnSotrage5kChart2 = null;
    target.mLineCSocEnSotrage5k = null;
    target.mBarCBatEnSotrage5k = null;
    target.mTvBarCBatNoteEnSotrage5k = null;
    target.mGroup1EnSotrage5k = null;
    target.mIvMixPoint11 = null;
    target.mIvMixPoint12 = null;
    target.mIvMixPoint13 = null;
    target.mIvMixDown11 = null;
    target.mIvMixDown12 = null;
    target.mIvMixDown13 = null;
    target.mIvMixPoint21 = null;
    target.mIvMixPoint22 = null;
    target.mIvMixPoint23 = null;
    target.mIvMixRight21 = null;
    target.mIvMixRight22 = null;
    target.mIvMixRight23 = null;
    target.mIvMixPoint31 = null;
    target.mIvMixPoint32 = null;
    target.mIvMixPoint33 = null;
    target.mIvMixDown31 = null;
    target.mIvMixDown32 = null;
    target.mIvMixDown33 = null;
    target.mIvMixUp31 = null;
    target.mIvMixUp32 = null;
    target.mIvMixUp33 = null;
    target.mIvMixPoint41 = null;
    target.mIvMixPoint42 = null;
    target.mIvMixPoint43 = null;
    target.mIvMixLeft41 = null;
    target.mIvMixLeft42 = null;
    target.mIvMixLeft43 = null;
    target.mIvMixRight41 = null;
    target.mIvMixRight42 = null;
    target.mIvMixRight43 = null;
    target.mGroupPoint1 = null;
    target.mGroupPoint2 = null;
    target.mGroupPoint3 = null;
    target.mGroupPoint4 = null;
    target.mGroupDown1 = null;
    target.mGroupRight2 = null;
    target.mGroupUp3 = null;
    target.mGroupDown3 = null;
    target.mGroupLeft4 = null;
    target.mGroupRight4 = null;
    target.mIvInv1Point41 = null;
    target.mIvInv1Point42 = null;
    target.mIvInv1Point43 = null;
    target.mIvInv1Right41 = null;
    target.mIvInv1Right42 = null;
    target.mIvInv1Right43 = null;
    target.mIvInv1Point21 = null;
    target.mIvInv1Point22 = null;
    target.mIvInv1Point23 = null;
    target.mIvInv1Right21 = null;
    target.mIvInv1Right22 = null;
    target.mIvInv1Right23 = null;
    target.mGroupInvRight4 = null;
    target.mGroupInvRight2 = null;
    target.mGroupInvPoint4 = null;
    target.mGroupInvPoint2 = null;
    target.mFlTitleEnMix = null;
    target.mLineCSocChargeEnMix = null;
    target.mVContainerEnMixFlux = null;
    target.mTvRealTimePowerEnMix = null;
    target.mTvFluxPowerEnMix = null;
    target.mIvSysAmterIconCircle = null;
    target.mIvSysAmterIcon = null;
    target.mTvSysAmterPV = null;
    target.mIvSysAmterPV = null;
    target.mIvSysAmterHome = null;
    target.mTvSysAmterHome = null;
    target.mIvSysAmterGrid = null;
    target.mTvSysAmterGrid = null;
    target.mVSysAmterWarn = null;
    target.mTvSysAmterWarn = null;
    // Only the text field for the inverter warning exists on the holder. Its clickable view is
    // cleared in the listener pass through boundVSysInvWarn.
    target.mTvSysInvWarn = null;
    target.mIvSysAmterWarn = null;
    target.mGroupAmterPoint1 = null;
    target.mGroupAmterPoint2 = null;
    target.mGroupAmterPoint4 = null;
    target.mGroupAmterDown1 = null;
    target.mGroupAmterRight2 = null;
    target.mGroupAmterLeft4 = null;
    target.mGroupAmterRight4 = null;
    target.mTvSysAmterFlux = null;
    target.mIvAmeterPoint11 = null;
    target.mIvAmeterPoint12 = null;
    target.mIvAmeterPoint13 = null;
    target.mIvAmeterDown11 = null;
    target.mIvAmeterDown12 = null;
    target.mIvAmeterDown13 = null;
    target.mIvAmeterPoint21 = null;
    target.mIvAmeterPoint22 = null;
    target.mIvAmeterPoint23 = null;
    target.mIvAmeterRight21 = null;
    target.mIvAmeterRight22 = null;
    target.mIvAmeterRight23 = null;
    target.mIvAmeterPoint41 = null;
    target.mIvAmeterPoint42 = null;
    target.mIvAmeterPoint43 = null;
    target.mIvAmeterLeft41 = null;
    target.mIvAmeterLeft42 = null;
    target.mIvAmeterLeft43 = null;
    target.mIvAmeterRight41 = null;
    target.mIvAmeterRight42 = null;
    target.mIvAmeterRight43 = null;
    target.mIvSysStorageWarn = null;
    target.mTvSysStorageWarn = null;
    target.mLlSysStorageWarn = null;
    target.mTvAmeterChartTitle = null;
    target.mIvEnAmeterFull = null;
    target.mFlTitleEnAmeter = null;
    target.mRbEnAmeterDay = null;
    target.mRbEnAmeterMonth = null;
    target.mRbEnAmeterYear = null;
    target.mRbEnAmeterTotal = null;
    target.mRgEnAmeterTime = null;
    target.mVEnAmeterTime = null;
    target.mTvEnAmeterTime = null;
    target.mIvEnAmeterPre = null;
    target.mIvEnAmeterNext = null;
    target.mVContainerEnAmeterFlux = null;
    target.mTvRealTimePowerEnAmeter = null;
    target.mTvFluxPowerEnAmeter = null;
    target.tvAmeterUnit = null;
    target.mLineCEnAmeter = null;
    target.mBarCEnAmeter = null;
    target.mTvEnAmeterPvOut = null;
    target.mTvEnAmeterStorageOut = null;
    target.mTvEnAmeterHomeOut = null;
    target.mTvEnAmeterGridOut = null;
    target.mLlLineCNoteEnAmeter = null;
    target.mClEnAmeterChart1 = null;
    target.mTvEpvNoteEnAmeter = null;
    target.mTvEpvEnAmeter = null;
    target.mPBarEpvEnAmeter = null;
    target.mTvEpv1PerEnAmeter = null;
    target.mTvEpv1NoteEnAmeter = null;
    target.mTvEpv1EnAmeter = null;
    target.mTvEpv2PerEnAmeter = null;
    target.mTvEpv2NoteEnAmeter = null;
    target.mTvEpv2EnAmeter = null;
    target.mTvSelfNoteEnAmeter = null;
    target.mTvSelfEnAmeter = null;
    target.mPBarSelfEnAmeter = null;
    target.mTvSelf1PerEnAmeter = null;
    target.mTvSelf1NoteEnAmeter = null;
    target.mTvSelf1EnAmeter = null;
    target.mTvSelf2PerEnAmeter = null;
    target.mTvSelf2NoteEnAmeter = null;
    target.mTvSelf2EnAmeter = null;
    target.mClEnAmeterChart2 = null;
    target.mRvStorageOverview = null;
    target.mVDeviceListTitleAll = null;
    target.mTvDeviceListTitleAll = null;
    target.mIvDeviceListTitleAll = null;
    target.mIvH1NoAddressNav = null;
    // Last holder field. Everything after this works only on this class's own bound* references.
    target.mIvH1AddressNav = null;

    // Removing the listener drops the view's reference to the anonymous listener, and with it the
    // captured holder. The view stays marked clickable, because setOnClickListener(null) does not
    // undo that.
    boundLlH1NoAddress.setOnClickListener(null);
    // Nulled after its listener is cleared, so this instance no longer references the view.
    boundLlH1NoAddress = null;
    boundLlH1Address.setOnClickListener(null);
    boundLlH1Address = null;
    boundRlMarquee.setOnClickListener(null);
    boundRlMarquee = null;
    boundIvH1PlantDetail.setOnClickListener(null);
    boundIvH1PlantDetail = null;
    // Clears the listener on the plain-View binding that shares its object with the former
    // mVSysTitle1Sn field.
    boundVSysTitle1Sn.setOnClickListener(null);
    boundVSysTitle1Sn = null;
    boundIvInv1IconCircle.setOnClickListener(null);
    boundIvInv1IconCircle = null;
    boundIvInv1ChartFull.setOnClickListener(null);
    boundIvInv1ChartFull = null;
    boundTvInv1ChartTime.setOnClickListener(null);
    boundTvInv1ChartTime = null;
    boundIvInv1ChartPre.setOnClickListener(null);
    boundIvInv1ChartPre = null;
    boundIvInv1ChartNext.setOnClickListener(null);
    boundIvInv1ChartNext = null;
    boundFrameNote.setOnClickListener(null);
    boundFrameNote = null;
    boundIvEnStorageFull.setOnClickListener(null);
    boundIvEnStorageFull = null;
    boundTvEnStorageTime.setOnClickListener(null);
    boundTvEnStorageTime = null;
    boundIvEnStoragePre.setOnClickListener(null);
    boundIvEnStoragePre = null;
    boundIvEnStorageNext.setOnClickListener(null);
    boundIvEnStorageNext = null;
    boundTvEnStoragePvOut.setOnClickListener(null);
    boundTvEnStoragePvOut = null;
    boundTvEnStorageStorageOut.setOnClickListener(null);
    boundTvEnStorageStorageOut = null;
    boundTvEnStorageHomeOut.setOnClickListener(null);
    boundTvEnStorageHomeOut = null;
    boundTvEnStorageGridOut.setOnClickListener(null);
    boundTvEnStorageGridOut = null;
    boundIvSysMixDetail.setOnClickListener(null);
    boundIvSysMixDetail = null;
    boundVSysMixWarn.setOnClickListener(null);
    boundVSysMixWarn = null;
    boundIvSysMixIconCircle.setOnClickListener(null);
    boundIvSysMixIconCircle = null;
    boundIvEnMixFull.setOnClickListener(null);
    boundIvEnMixFull = null;
    boundTvEnMixTime.setOnClickListener(null);
    boundTvEnMixTime = null;
    boundIvEnMixPre.setOnClickListener(null);
    boundIvEnMixPre = null;
    boundIvEnMixNext.setOnClickListener(null);
    boundIvEnMixNext = null;
    boundTvEnMixPvOut.setOnClickListener(null);
    boundTvEnMixPvOut = null;
    boundTvEnMixStorageOut.setOnClickListener(null);
    boundTvEnMixStorageOut = null;
    boundTvEnMixHomeOut.setOnClickListener(null);
    boundTvEnMixHomeOut = null;
    boundTvEnMixGridOut.setOnClickListener(null);
    boundTvEnMixGridOut = null;
    boundTvDeviceListTitle.setOnClickListener(null);
    boundTvDeviceListTitle = null;
    boundIvEnSotrage5kFull.setOnClickListener(null);
    boundIvEnSotrage5kFull = null;
    boundTvEnSotrage5kTime.setOnClickListener(null);
    boundTvEnSotrage5kTime = null;
    boundIvEnSotrage5kPre.setOnClickListener(null);
    boundIvEnSotrage5kPre = null;
    boundIvEnSotrage5kNext.setOnClickListener(null);
    boundIvEnSotrage5kNext = null;
    boundTvEnSotrage5kPvOut.setOnClickListener(null);
    boundTvEnSotrage5kPvOut = null;
    boundTvEnSotrage5kStorageOut.setOnClickListener(null);
    boundTvEnSotrage5kStorageOut = null;
    boundTvEnSotrage5kHomeOut.setOnClickListener(null);
    boundTvEnSotrage5kHomeOut = null;
    boundTvEnSotrage5kGridOut.setOnClickListener(null);
    boundTvEnSotrage5kGridOut = null;
    boundIvSysAmterIconCircle.setOnClickListener(null);
    boundIvSysAmterIconCircle = null;
    boundVSysAmterWarn.setOnClickListener(null);
    boundVSysAmterWarn = null;
    boundLlSysStorageWarn.setOnClickListener(null);
    boundLlSysStorageWarn = null;
    boundIvEnAmeterFull.setOnClickListener(null);
    boundIvEnAmeterFull = null;
    boundTvEnAmeterTime.setOnClickListener(null);
    boundTvEnAmeterTime = null;
    boundIvEnAmeterPre.setOnClickListener(null);
    boundIvEnAmeterPre = null;
    boundIvEnAmeterNext.setOnClickListener(null);
    boundIvEnAmeterNext = null;
    boundTvEnAmeterPvOut.setOnClickListener(null);
    boundTvEnAmeterPvOut = null;
    boundTvEnAmeterStorageOut.setOnClickListener(null);
    boundTvEnAmeterStorageOut = null;
    boundTvEnAmeterHomeOut.setOnClickListener(null);
    boundTvEnAmeterHomeOut = null;
    boundTvEnAmeterGridOut.setOnClickListener(null);
    boundTvEnAmeterGridOut = null;
    boundVDeviceListTitleAll.setOnClickListener(null);
    boundVDeviceListTitleAll = null;
    boundIvH1NoAddressNav.setOnClickListener(null);
    boundIvH1NoAddressNav = null;
    boundIvH1AddressNav.setOnClickListener(null);
    boundIvH1AddressNav = null;
    // The three click-only views come last. Their listeners can be removed only here, since the
    // holder never had fields for them.
    boundVSysInvWarn.setOnClickListener(null);
    boundVSysInvWarn = null;
    boundIvDeviceListSearch.setOnClickListener(null);
    boundIvDeviceListSearch = null;
    // Last listener removal. When this returns, none of the 56 views keeps a listener from this
    // instance.
    boundIvInv1ChartFull2.setOnClickListener(null);
    boundIvInv1ChartFull2 = null;
  }
}
