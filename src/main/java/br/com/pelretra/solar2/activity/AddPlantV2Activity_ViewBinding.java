/*
 * Binds a form screen's views to fields of its activity and sends taps on 18 clickable views to
 * the activity's single onViewClicked method. The constructor finds each view by id under a root
 * view, casts it and stores it on the activity. Clickable views are also kept in this object's own
 * view fields, so that unbind can later detach their listeners. unbind clears every activity field
 * the constructor set and may run only once. The activity's layout must already be inflated when
 * the binding is created, because every lookup is required and fails on a missing view.
 */
package br.com.pelretra.solar2.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.view.AutoFitTextView;
import br.com.pelretra.solar2.view.AutofitTextViewThree;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddPlantV2Activity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind; a null here is what makes a second
     * unbind call throw.
     */
    private AddPlantV2Activity target;

    /**
     * Each of these 18 fields keeps one clickable view, even where the activity has no field for
     * it, so that unbind can remove the listener set on it.
     */
    private View view7f090404;
    private View view7f090bb4;
    private View view7f090638;
    private View view7f0905fd;
    private View view7f090633;
    private View view7f09064c;
    private View view7f0905ff;
    private View view7f09062c;
    private View view7f09064f;
    private View view7f090650;
    private View view7f0900d3;
    private View view7f090660;
    private View view7f09065f;
    private View view7f09065e;
    private View view7f090662;
    private View view7f09063e;
    private View view7f09065d;
    private View view7f09065c;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * window; create the binding only after setContentView, or the required lookups fail.
     */
    public AddPlantV2Activity_ViewBinding(AddPlantV2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup below is required: a missing id, or a view of another type, raises
     * IllegalStateException with the quoted description in its message. The first bad view stops
     * the binding, and any fields and listeners already set stay in place.
     */
    public AddPlantV2Activity_ViewBinding(final AddPlantV2Activity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
        // Clickable views are looked up untyped first, so the same View object can be cast for the
        // activity field and also kept in a view field for later listener removal; the description
        // names both the field and the method, so an error points at both.
        View view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        // Without this reference, unbind could not reach the view to detach its listener once the
        // activity field is cleared.
        view7f090404 = view;
        // The debouncing listener drops a second tap that arrives before the main thread has
        // re-enabled clicks after the first one, so a quick double tap leads to one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every click target passes the tapped view to this one handler, so the activity
                // must tell all 18 targets apart from that argument; the anonymous listener
                // captures target, which is why unbind has to detach it.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", AutoFitTextView.class);
        view7f090bb4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that take no click are bound with a single typed lookup and get no entry in this
        // object's view fields.
        target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
        target.editText1 = Utils.findRequiredViewAsType(source, R.id.editText1, "field 'editText1'", EditText.class);
        target.tvSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
        target.ivMapSelect = Utils.findRequiredViewAsType(source, R.id.iv_map_select, "field 'ivMapSelect'", ImageView.class);
        // The labels beside the map, auto and input rows are cast to AutofitTextViewThree, so the
        // layout must use that class or a subclass at these ids, or the cast fails.
        target.tvMapSelect = Utils.findRequiredViewAsType(source, R.id.tv_map_select, "field 'tvMapSelect'", AutofitTextViewThree.class);
        // Each of the three option rows (map, auto, input) is a separate click target, yet all of
        // them reach the same handler as every other row.
        view = Utils.findRequiredView(source, R.id.ll_map_select, "field 'llMapSelect' and method 'onViewClicked'");
        target.llMapSelect = Utils.castView(view, R.id.ll_map_select, "field 'llMapSelect'", LinearLayout.class);
        view7f090638 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivAutoSelect = Utils.findRequiredViewAsType(source, R.id.iv_auto_select, "field 'ivAutoSelect'", ImageView.class);
        target.tvAutoSelect = Utils.findRequiredViewAsType(source, R.id.tv_auto_select, "field 'tvAutoSelect'", AutofitTextViewThree.class);
        view = Utils.findRequiredView(source, R.id.ll_auto_select, "field 'llAutoSelect' and method 'onViewClicked'");
        target.llAutoSelect = Utils.castView(view, R.id.ll_auto_select, "field 'llAutoSelect'", LinearLayout.class);
        view7f0905fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivInputSelect = Utils.findRequiredViewAsType(source, R.id.iv_input_select, "field 'ivInputSelect'", ImageView.class);
        target.tvInputSelect = Utils.findRequiredViewAsType(source, R.id.tv_input_select, "field 'tvInputSelect'", AutofitTextViewThree.class);
        view = Utils.findRequiredView(source, R.id.ll_input_select, "field 'llInputSelect' and method 'onViewClicked'");
        target.llInputSelect = Utils.castView(view, R.id.ll_input_select, "field 'llInputSelect'", LinearLayout.class);
        view7f090633 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a plain View with no cast, so any widget type at this id is accepted.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.tvSelectCountry = Utils.findRequiredViewAsType(source, R.id.tv_select_country, "field 'tvSelectCountry'", TextView.class);
        target.tvSelectCity = Utils.findRequiredViewAsType(source, R.id.tv_select_city, "field 'tvSelectCity'", TextView.class);
        target.etInputAddress = Utils.findRequiredViewAsType(source, R.id.et_input_address, "field 'etInputAddress'", EditText.class);
        target.tvSelectZone = Utils.findRequiredViewAsType(source, R.id.tv_select_zone, "field 'tvSelectZone'", TextView.class);
        target.etComponentPower = Utils.findRequiredViewAsType(source, R.id.et_component_power, "field 'etComponentPower'", EditText.class);
        // The same AutofitTextViewThree cast rule applies to the three labels bound here and
        // below.
        target.tvOuseholduseSelect = Utils.findRequiredViewAsType(source, R.id.tv_ouseholduse_select, "field 'tvOuseholduseSelect'", AutofitTextViewThree.class);
        view = Utils.findRequiredView(source, R.id.ll_ouseholduse_select, "field 'llOuseholduseSelect' and method 'onViewClicked'");
        target.llOuseholduseSelect = Utils.castView(view, R.id.ll_ouseholduse_select, "field 'llOuseholduseSelect'", LinearLayout.class);
        view7f09064c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBusinessSelect = Utils.findRequiredViewAsType(source, R.id.tv_business_select, "field 'tvBusinessSelect'", AutofitTextViewThree.class);
        view = Utils.findRequiredView(source, R.id.ll_business_select, "field 'llBusinessSelect' and method 'onViewClicked'");
        target.llBusinessSelect = Utils.castView(view, R.id.ll_business_select, "field 'llBusinessSelect'", LinearLayout.class);
        view7f0905ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvGroundSelect = Utils.findRequiredViewAsType(source, R.id.tv_ground_select, "field 'tvGroundSelect'", AutofitTextViewThree.class);
        view = Utils.findRequiredView(source, R.id.ll_ground_select, "field 'llGroundSelect' and method 'onViewClicked'");
        target.llGroundSelect = Utils.castView(view, R.id.ll_ground_select, "field 'llGroundSelect'", LinearLayout.class);
        view7f09062c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etMoneyIncome = Utils.findRequiredViewAsType(source, R.id.et_money_income, "field 'etMoneyIncome'", EditText.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        // These two picture rows are separate click targets with their own fields and view fields,
        // but both reach the shared handler like every other row.
        view = Utils.findRequiredView(source, R.id.ll_plant_pic, "field 'llPlantPic' and method 'onViewClicked'");
        target.llPlantPic = Utils.castView(view, R.id.ll_plant_pic, "field 'llPlantPic'", LinearLayout.class);
        view7f09064f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_plant_picshow, "field 'llPlantPicshow' and method 'onViewClicked'");
        target.llPlantPicshow = Utils.castView(view, R.id.ll_plant_picshow, "field 'llPlantPicshow'", LinearLayout.class);
        view7f090650 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'ivShow'", ImageView.class);
        // The next button uses the same debounced handler, so a fast double tap on it also gives
        // only one call.
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        view7f0900d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Field names and ids differ from here on (tvLongitude for tv_select_longitude, tvPowerG
        // for tv_power_component); error messages quote the field name, so search by field when a
        // lookup fails.
        target.tvLongitude = Utils.findRequiredViewAsType(source, R.id.tv_select_longitude, "field 'tvLongitude'", TextView.class);
        target.tvLatitude = Utils.findRequiredViewAsType(source, R.id.tv_select_latitude, "field 'tvLatitude'", TextView.class);
        target.tvException = Utils.findRequiredViewAsType(source, R.id.tv_exception, "field 'tvException'", TextView.class);
        target.llComponent = Utils.findRequiredViewAsType(source, R.id.ll_component_power, "field 'llComponent'", LinearLayout.class);
        target.tvPowerG = Utils.findRequiredViewAsType(source, R.id.tv_power_component, "field 'tvPowerG'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_select_longitude, "field 'llSelectLongitude' and method 'onViewClicked'");
        target.llSelectLongitude = Utils.castView(view, R.id.ll_select_longitude, "field 'llSelectLongitude'", LinearLayout.class);
        view7f090660 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_latitude, "field 'llSelectLatitude' and method 'onViewClicked'");
        target.llSelectLatitude = Utils.castView(view, R.id.ll_select_latitude, "field 'llSelectLatitude'", LinearLayout.class);
        view7f09065f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last five click targets have no activity field: the description names only the
        // method, and each view is kept only in its view field so that unbind can clear its
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_select_date, "method 'onViewClicked'");
        view7f09065e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_zone, "method 'onViewClicked'");
        view7f090662 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_money_unit, "method 'onViewClicked'");
        view7f09063e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_country, "method 'onViewClicked'");
        view7f09065d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A new clickable view needs a lookup and listener here, a view field above and two
        // matching lines in unbind; without the unbind lines the listener would keep the activity
        // reachable.
        view = Utils.findRequiredView(source, R.id.ll_select_city, "method 'onViewClicked'");
        view7f09065c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Undoes the constructor, so that the activity no longer points at its views and the views no
     * longer point at the activity through their listeners.
     */
    @Override
    public void unbind() {
        AddPlantV2Activity target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each of the 40 activity fields the constructor assigned; any code in the activity
        // that reads them after this sees null.
        target.tvTitle = null;
        target.ivLeft = null;
        target.tvRight = null;
        target.headerView = null;
        target.editText1 = null;
        target.tvSelectDate = null;
        target.ivMapSelect = null;
        target.tvMapSelect = null;
        target.llMapSelect = null;
        target.ivAutoSelect = null;
        target.tvAutoSelect = null;
        target.llAutoSelect = null;
        target.ivInputSelect = null;
        target.tvInputSelect = null;
        target.llInputSelect = null;
        target.view = null;
        target.tvSelectCountry = null;
        target.tvSelectCity = null;
        target.etInputAddress = null;
        target.tvSelectZone = null;
        target.etComponentPower = null;
        target.tvOuseholduseSelect = null;
        target.llOuseholduseSelect = null;
        target.tvBusinessSelect = null;
        target.llBusinessSelect = null;
        target.tvGroundSelect = null;
        target.llGroundSelect = null;
        target.etMoneyIncome = null;
        target.tvUnit = null;
        target.llPlantPic = null;
        target.llPlantPicshow = null;
        target.ivShow = null;
        target.btnNext = null;
        target.tvLongitude = null;
        target.tvLatitude = null;
        target.tvException = null;
        target.llComponent = null;
        target.tvPowerG = null;
        target.llSelectLongitude = null;
        target.llSelectLatitude = null;

        // Removing each listener drops the anonymous object that captured the activity, so a view
        // that outlives this call no longer keeps the activity reachable. All 18 view fields set
        // in the constructor are handled, each nulled right after.
        view7f090404.setOnClickListener(null);
        view7f090404 = null;
        view7f090bb4.setOnClickListener(null);
        view7f090bb4 = null;
        view7f090638.setOnClickListener(null);
        view7f090638 = null;
        view7f0905fd.setOnClickListener(null);
        view7f0905fd = null;
        view7f090633.setOnClickListener(null);
        view7f090633 = null;
        view7f09064c.setOnClickListener(null);
        view7f09064c = null;
        view7f0905ff.setOnClickListener(null);
        view7f0905ff = null;
        view7f09062c.setOnClickListener(null);
        view7f09062c = null;
        view7f09064f.setOnClickListener(null);
        view7f09064f = null;
        view7f090650.setOnClickListener(null);
        view7f090650 = null;
        view7f0900d3.setOnClickListener(null);
        view7f0900d3 = null;
        view7f090660.setOnClickListener(null);
        view7f090660 = null;
        view7f09065f.setOnClickListener(null);
        view7f09065f = null;
        view7f09065e.setOnClickListener(null);
        view7f09065e = null;
        view7f090662.setOnClickListener(null);
        view7f090662 = null;
        view7f09063e.setOnClickListener(null);
        view7f09063e = null;
        view7f09065d.setOnClickListener(null);
        view7f09065d = null;
        view7f09065c.setOnClickListener(null);
        view7f09065c = null;
    }
}
