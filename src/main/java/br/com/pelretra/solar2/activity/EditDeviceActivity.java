/*
 * Screen that renames or deletes one device. It reads the device id, alias, type and inverter type
 * from the launching intent and prefills the name field with the alias. Save and delete both open
 * a confirmation dialog, then post to the device edit endpoint: updateType 0 renames and
 * updateType 2 deletes. On a "200" reply it posts an EventBus message carrying the deleted device
 * id or the new name so other screens can react, then closes. When Cons.isflag is set, both
 * actions stop at a toast.
 */
package br.com.pelretra.solar2.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.eventbus.DeleteDiviceMsg;
import br.com.pelretra.solar2.bean.eventbus.DeviceEditNameSucessMsg;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.T;
import br.com.pelretra.solar2.util.Urlsutil;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mylhyl.circledialog.CircleDialog;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：变更设备名称
 */
public class EditDeviceActivity extends DemoBase {

    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.guideLeft15)
    Guideline guideLeft15;
    @BindView(R.id.guideRight15)
    Guideline guideRight15;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.etNameValue)
    EditText etNameValue;
    @BindView(R.id.ivMore11)
    ImageView ivMore11;
    @BindView(R.id.rlMore11)
    RelativeLayout rlMore11;
    @BindView(R.id.clName)
    ConstraintLayout clName;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    private String deviceId;
    private String deviceAilas;
    private String deviceType;
    /**
     * initIntent replaces this value with the intent extra, which getStringExtra returns as null
     * when the launcher did not supply one.
     */
    private String invType = "";
    private Unbinder bind;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_device);
        // Binding must happen before initViews, which writes to the bound views. The returned
        // Unbinder is kept so onDestroy can release the bindings.
        bind = ButterKnife.bind(this);
        // Must run before initViews, because the name prefill reads deviceAilas.
        initIntent();
        initViews();
    }

    private void initIntent() {
        deviceId = getIntent().getStringExtra("deviceId");
        deviceAilas = getIntent().getStringExtra("deviceAilas");
        deviceType = getIntent().getStringExtra("deviceType");
        invType = getIntent().getStringExtra("invType");
    }

    private void initViews() {
        tvTitle.setText(R.string.fragment1_edit);
        // Style 1 is Typeface.BOLD.
        tvTitle.setTypeface(Typeface.defaultFromStyle(1));
        tvRight.setText(R.string.m182保存);
        if(!TextUtils.isEmpty(deviceAilas)){
            etNameValue.setText(deviceAilas);
            // Puts the cursor after the last character. For example, the alias "Roof A" has 6
            // characters, so the cursor goes to index 6 and the user can keep typing at the end.
            etNameValue.setSelection(deviceAilas.length());
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bind stays null if onCreate did not get as far as binding.
        if (bind != null) {
            bind.unbind();
        }
    }

    @OnClick({R.id.ivLeft, R.id.tvRight,R.id.tvDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvDelete://设备删除
                // Delete sends empty content with updateType 2; the request parameter notes below
                // say empty content means deletion.
                editDevice("",2);
                    break;
            case R.id.tvRight://设备名字变更
                // The field text is sent as typed, with no emptiness check, using updateType 0.
                editDevice(etNameValue.getText().toString() ,0);
                break;
            default:
                break;
        }
    }


    //设备信息编辑接口
    private void editDevice(String content, int updateType) {
        // In this mode only the all_experience toast shows; no dialog opens and no request is
        // sent.
        if (Cons.isflag) {
            T.toast(R.string.all_experience);
            return;
        }
        // The same confirmation dialog serves both actions; only its message changes with
        // updateType.
        String msg =  updateType == 2 ? getString(R.string.m134是否确定删除设备) :getString(R.string.dataloggers_dialog_change);
        new CircleDialog.Builder()
                .setWidth(0.75f)
                .setTitle(getString(R.string.温馨提示))
                .setText(msg)
                .setGravity(Gravity.CENTER)
                .setPositive(getString(R.string.all_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This progress dialog is dismissed in LoginError and as the first step of
                        // success.
                        Mydialog.Show(EditDeviceActivity.this);
                        PostUtil.post(Urlsutil.editDivice(), new PostUtil.postListener() {
                            @Override
                            public void LoginError(String msg) {
                                Mydialog.Dismiss();
                            }

                            @Override
                            public void Params(Map<String, String> params) {
                                //deviceSn:EW500XXXXXXXX
                                //deviceType:1(3)
                                //content:"XXX"（如果为空表示删除）
                                params.put("deviceSn", deviceId);
                                // deviceType and invType are passed through unchanged from the
                                // launching intent.
                                params.put("deviceType", deviceType);
                                params.put("content", content);
                                params.put("invType", invType);
                                params.put("updateType", String.valueOf(updateType));
                            }

                            @Override
                            public void success(String json) {
                                Mydialog.Dismiss();
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    // The status code is read from the "msg" key. optString gives
                                    // "" when that key is missing, so no branch below matches and
                                    // the screen stays open.
                                    String code = jsonObject.optString("msg");
                                    if(code.equals("200")) {//修改成功
                                        if (updateType == 2) {
                                            // Delete broadcasts the device id and rename
                                            // broadcasts the new name, so a listener can tell the
                                            // two results apart by message type.
                                            EventBus.getDefault().post(new DeleteDiviceMsg(deviceId));
                                        } else {
                                            EventBus.getDefault().post(new DeviceEditNameSucessMsg(content));
                                        }
                                        toast(R.string.all_success);
                                        // The screen closes only on 200. Codes 501 and 502 show a
                                        // toast and leave it open so the user can try again.
                                        finish();
                                    }
                                    if(code.equals("501")) {//修改失败
                                        toast(R.string.all_failed);
                                    }
                                    if(code.equals("502")) {//设备不存在
                                        toast(R.string.inverterset_set_no_facility);
                                    }
                                } catch (JSONException e) {
                                    // Malformed JSON is only logged; the progress dialog has
                                    // already been dismissed above.
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }
}
