/*
 * Collects the fields for a new work order and posts it to the server. The service type and the
 * region come from list dialogs, and each pick stores a numeric id. The two times come from a
 * picker, and the receivers come back from OssOrderReceiverActivity through onActivityResult.
 * addOrder checks the fields in a fixed order and picks one of two endpoints based on
 * Cons.ossUserBean's role. It then sends a form body whose receiver part depends on that choice.
 * The state shared between the dialogs, the result handler and addOrder is mServiceType, mGroupId,
 * mEnginerId and type.
 */
package br.com.pelretra.solar2.ossactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.adapter.ossv3.OssEngineerAdapter;
import br.com.pelretra.solar2.bean.ossv3.OssEngineerBean;
import br.com.pelretra.solar2.bean.ossv3.OssEngineerListBean;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.OssUrls;
import br.com.pelretra.solar2.util.OssUtils;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.view.AutoFitTextView;
import br.com.pelretra.solar2.view.CustomBasePopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OssAddOrderActivity extends DemoBase {

    /**
     * Ties the receiver request started from the llEngineer click to the check in
     * onActivityResult; both must use the same value.
     */
    private final int REQUEST_CODE = 1001;

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.etTitle)
    EditText mEtTitle;
    @BindView(R.id.llType)
    LinearLayout mLlType;
    @BindView(R.id.tvType)
    TextView mTvType;
    @BindView(R.id.llArea)
    LinearLayout mLlArea;
    @BindView(R.id.tvArea)
    TextView mTvArea;
    @BindView(R.id.llCreateTime)
    LinearLayout mLlCreateTime;
    @BindView(R.id.tvCreateTime)
    TextView mTvCreateTime;
    @BindView(R.id.llEngineer)
    LinearLayout mLlEngineer;
    @BindView(R.id.tvEngineer)
    TextView mTvEngineer;
    @BindView(R.id.llFinishTime)
    LinearLayout mLlFinishTime;
    @BindView(R.id.tvFinishTime)
    TextView mTvFinishTime;
    @BindView(R.id.etCompany)
    EditText mEtCompany;
    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.etAddress)
    EditText mEtAddress;
    @BindView(R.id.etReMark)
    EditText mEtReMark;
    @BindView(R.id.btnCancel)
    Button mBtnCancel;
    @BindView(R.id.btnAdd)
    Button mBtnAdd;
    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.ivRight)
    ImageView mIvRight;
    @BindView(R.id.relativeLayout1)
    RelativeLayout mRelativeLayout1;

    /**
     * groupIdStr holds the labels shown in the region dialog, and groupIds maps the same position
     * to the id string that is sent, so the two arrays must stay in the same order.
     */
    private String groupIdStr[];
    private String groupIds[][];
    /**
     * Same pairing for service types: the dialog shows serviceTypeStr and the id is read from
     * serviceTypes at the tapped position.
     */
    private String serviceTypeStr[];
    private String serviceTypes[][];
    /**
     * -1 means nothing has been chosen yet; addOrder refuses to post while either of these is
     * still -1.
     */
    private int mServiceType = -1;
    private int mGroupId = -1;

    /**
     * Receiver ids, each followed by an underscore; for example, ids 12 and 7 give "12_7_", and
     * that whole string is sent as workerPd or id.
     */
    private StringBuilder mEnginerId;
    private List<OssEngineerBean> mEngineerList;     //接收人列表
    private RecyclerView recyclerView_engineer;
    private OssEngineerAdapter adapter_engineer;
    /**
     * Created the first time showDialogEngineer runs with a list, then reused on later calls.
     */
    private CustomBasePopupWindow pop_agent;
    // 接收人类型, 为 2 时按公司名显示
    private int type;
    private StringBuilder sb;
    /**
     * Display text for the receivers, rebuilt from scratch on each receiver result.
     */
    private StringBuilder sbName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_add_order);
        ButterKnife.bind(this);

        // Must run after ButterKnife.bind, because it writes to mTvCreateTime.
        initString();
        initHeaderView();
    }

    private void initString() {
        groupIdStr = new String[]{"中国", "欧洲", "亚洲", "泰国", "美洲", "非洲", "澳洲", "英国","其他"};
        groupIds = new String[][]{{"1", "中国"}, {"2", "欧洲"}, {"3", "亚洲"}, {"4", "泰国"}, {"5", "美洲"}, {"6", "非洲"}, {"7", "澳洲"}, {"8", "英国"},{"9","其他"}};

        serviceTypeStr = new String[]{"现场维修", "安装调试", "培训", "巡检", "整改", "其他"};
        // The ids are not simply position plus one: position 4 maps to id 6 and position 5 maps to
        // id 5, so the id is always read from this table.
        serviceTypes = new String[][]{{"1", "现场维修"}, {"2", "安装调试"}, {"3", "培训"}, {"4", "巡检"}, {"6", "整改"}, {"5", "其他"}};

        // Prefills the creation time through MyUtils.getFormatDate; the user can replace it via
        // the llCreateTime picker.
        mTvCreateTime.setText(MyUtils.getFormatDate(null, null));

    }

    private void initHeaderView() {
        // The back arrow closes the screen without setting a result.
        setHeaderImage(headerView, R.drawable.back,Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        setHeaderTitle(headerView, "添加工单");
    }

    @OnClick({R.id.llType, R.id.llArea, R.id.llCreateTime, R.id.llEngineer, R.id.llFinishTime, R.id.btnAdd, R.id.btnCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llType:
                new CircleDialog.Builder()
                        .setWidth(0.8f)
                        .setGravity(Gravity.CENTER)
                        .setTitle("请选择工单类型")
                        .setItems(serviceTypeStr, new OnLvItemClickListener() {
                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                mTvType.setText(serviceTypeStr[position]);
                                // For example, tapping the fifth entry (position 4) sets
                                // mServiceType to 6, taken from the table rather than from the
                                // position.
                                mServiceType = Integer.parseInt(serviceTypes[position][0]);
                                return true;
                            }
                        })
                        .setNegative(getString(R.string.all_no), null)
                        .show(getSupportFragmentManager());
                break;
            case R.id.llArea:
                new CircleDialog.Builder()
                        .setWidth(0.8f)
                        .setGravity(Gravity.CENTER)
                        .setTitle("请选择区域")
                        .setItems(groupIdStr, new OnLvItemClickListener() {
                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                mTvArea.setText(groupIdStr[position]);
                                // For example, the last entry (position 8) gives mGroupId 9.
                                mGroupId = Integer.parseInt(groupIds[position][0]);
                                return true;
                            }
                        })
                        .setNegative(getString(R.string.all_no), null)
                        .show(getSupportFragmentManager());
                break;
            case R.id.llCreateTime:
                dialogSetTime(mTvCreateTime);
                break;
            case R.id.llEngineer:
                // The chosen receivers arrive in onActivityResult, which replaces any earlier
                // selection.
                startActivityForResult(new Intent(this, OssOrderReceiverActivity.class), REQUEST_CODE);
                break;
            case R.id.llFinishTime:
                dialogSetTime(mTvFinishTime);
                break;
            case R.id.btnAdd:
                addOrder();
                break;
            case R.id.btnCancel:
                finish();
                break;
        }
    }

    /**
     * 获取接受人
     */
    public void getEngineerList() {
        // The loading dialog is dismissed in both success and LoginError, so each request path
        // closes it.
        Mydialog.Show(this);
        PostUtil.post(OssUrls.postOssEngineerList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> body) {
                // Asks the engineer-list endpoint for role "30" only.
                body.put("role", "30");
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.getInt("result");
                    // Only result 1 is parsed into OssEngineerListBean; any other code shows the
                    // server's msg with that code. JSON or parse errors are printed and dropped,
                    // and the dialog has already been dismissed by then.
                    if (result == 1) {
                        //成功
                        OssEngineerListBean bean = new Gson().fromJson(json, OssEngineerListBean.class);
                        mEngineerList = bean.getObj().getUserList();
                        showDialogEngineer();

                    } else {
                        OssUtils.showOssToast(mContext, jsonObject.getString("msg"), result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String errorMsg) {
                Mydialog.Dismiss();
            }
        });
    }

    public void showDialogEngineer() {
        // With no list loaded, nothing is shown.
        if (mEngineerList != null) {
            if (pop_agent == null) {
                // The popup is built as wide as the receiver row it drops below.
                pop_agent = new CustomBasePopupWindow(mContext, R.layout.item_oss_serverlist, mLlEngineer.getWidth(), true) {
                    @Override
                    public void init() {
                        // 接受者列表
                        recyclerView_engineer = mPopView.findViewById(R.id.recycleView);
                        recyclerView_engineer.setLayoutManager(new LinearLayoutManager(OssAddOrderActivity.this.mContext));
                        adapter_engineer = new OssEngineerAdapter(R.layout.item_oss_engineer, mEngineerList);
                        recyclerView_engineer.setAdapter(adapter_engineer);
                        // Tapping an item closes the popup, records the id through appendEngineer
                        // and adds a "name(jobId)" label to the receiver field.
                        adapter_engineer.setOnItemClickListener((adapter, view, position) -> {
                            pop_agent.dismiss();
                            OssEngineerBean engineerBean = adapter_engineer.getItem(position);
                            appendEngineer(engineerBean);
                            String string = mTvEngineer.getText().toString();
                            // A separator is added only when text already exists: "A(1)" becomes
                            // "A(1);" and then "A(1);B(2)" after the next pick.
                            string = TextUtils.isEmpty(string) ? string : "" + string + ";";
                            mTvEngineer.setText(string + engineerBean.getName() + "(" + engineerBean.getJobId() + ")");

                        });
                    }
                };
            }
            // Pushes the current list into the adapter on every show, because the popup and
            // adapter are reused.
            adapter_engineer.replaceData(mEngineerList);
            pop_agent.showAsDowm(mLlEngineer);
        }
    }

    /**
     * Adds to mEnginerId instead of replacing it, so picks from the popup build up across taps.
     */
    private void appendEngineer(OssEngineerBean engineerBean) {
        if (mEnginerId == null) mEnginerId = new StringBuilder();
        int id = engineerBean.getId();

        if (!TextUtils.isEmpty(String.valueOf(mEnginerId))) {
            // String.split drops the trailing empty piece, so "12_7_" splits into "12" and "7".
            // Picking id 7 again then returns early and leaves the string unchanged.
            String[] split = String.valueOf(mEnginerId).split("_");
            for (String idStr : split) {
                if (idStr.equals(String.valueOf(id))) {
                    //重复了，跳过
                    return;
                }
            }
            mEnginerId.append(id).append("_");
        } else {
            mEnginerId.append(id).append("_");
        }
    }

    private void addOrder() {
        // String.valueOf turns the Editable into a String, giving "null" rather than throwing if
        // getText returns null.
        final String title = String.valueOf(mEtTitle.getText());
        // A title made only of spaces is rejected, and the trimmed title is what gets sent.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(title.trim())) {
            toast("标题不能为空");
            return;
        }
        // The checks run in a fixed order; the first failure shows its toast and returns, so no
        // request is sent.
        if (mServiceType == -1) {
            toast("请选择工单类型");
            return;
        }
        if (mGroupId == -1) {
            toast("请选择区域");
            return;
        }
        // Covers both no selection ever made and an empty builder.
        if (mEnginerId == null || TextUtils.isEmpty(mEnginerId)) {
            toast("请选择接收人");
            return;
        }
        final String company = String.valueOf(mEtCompany.getText());
        if (TextUtils.isEmpty(company)) {
            toast("客户名称不能为空");
            return;
        }
        final String contact = String.valueOf(mEtPhone.getText());
        if (TextUtils.isEmpty(contact)) {
            toast("联系电话不能为空");
            return;
        }

        // Both times are sent exactly as shown in their text views.
        final String applicationTime = String.valueOf(mTvCreateTime.getText());
        if (TextUtils.isEmpty(applicationTime)) {
            toast("申请时间不能为空");
            return;
        }

        final String doorTime = String.valueOf(mTvFinishTime.getText());
        if (TextUtils.isEmpty(doorTime)) {
            toast("要求达到时间不能为空");
            return;
        }

        // The loading dialog appears only after every check has passed.
        Mydialog.Show(this);


        String url = "";
        // A one-element array so the anonymous listener can read a flag that this method sets
        // after declaring it.
        final boolean[] isNew = {false};
        // Roles 6, 14, 7, 15 and 31 use postOssAddWorkOrder with the longer body; every other role
        // uses the customer endpoint.
        if (Cons.ossUserBean.getRole() == 6
                || Cons.ossUserBean.getRole() == 14
                || Cons.ossUserBean.getRole() == 7
                || Cons.ossUserBean.getRole() == 15
                || Cons.ossUserBean.getRole() == 31) {
            url = OssUrls.postOssAddWorkOrder();
            isNew[0] = true;
        } else {
            url = OssUrls.postOssCustomerAddWorkOrder();
        }

        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> body) {
                // These fields are sent on both endpoints.
                body.put("title", title.trim());
                body.put("serviceType", String.valueOf(mServiceType));
                body.put("groupId", String.valueOf(mGroupId));
                body.put("customerName", company);
                body.put("contact", contact);
                body.put("applicationTime", applicationTime);
                body.put("doorTime", doorTime);
                body.put("addressNo", String.valueOf(mEtAddress.getText()));
                body.put("remarks", String.valueOf(mEtReMark.getText()));
                // For the first endpoint, the receivers go under workerPd, with selectType derived
                // from type and fixed values for workOrderId, workOrder and authorized.
                if (isNew[0]) {
                    body.put("workOrderId", "0");
                    body.put("workOrder", "");
                    if (type == 2) {
                        body.put("selectType", "2");
                    } else {
                        body.put("selectType", "1");
                    }
                    body.put("workerPd", String.valueOf(mEnginerId));
                    body.put("authorized", "0");
                } else {
                    // For the customer endpoint, the same receiver string goes under "id", and
                    // type is sent as "type".
                    if (type == 2) {
                        body.put("type", "2");
                    } else {
                        body.put("type", "1");
                    }
                    body.put("id", String.valueOf(mEnginerId));
                }
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.getInt("result");
                    // On result 1, the screen reports RESULT_OK to the activity that launched it
                    // and closes; on any other code it stays open with the server message shown.
                    if (result == 1) {
                        //成功
                        toast(R.string.all_success);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        OssUtils.showOssToast(mContext, jsonObject.getString("msg"), result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String errorMsg) {
                Mydialog.Dismiss();
            }
        });
    }

    private void dialogSetTime(final TextView textView) {
        // The view passed in is the field that addOrder later reads for applicationTime or
        // doorTime.
        MyUtils.showTotalTime(this, textView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes leave the current selection unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                // The receiver list is read from the "ENGINEER_BEAN" extra; a null or empty list
                // leaves everything unchanged.
                ArrayList<OssEngineerBean> list = data.getParcelableArrayListExtra("ENGINEER_BEAN");
                if (list != null && list.size() > 0) {
                    // Replaces the earlier ids and labels instead of adding to them, unlike
                    // appendEngineer.
                    mEnginerId = new StringBuilder();
                    sbName = new StringBuilder();
                    for (OssEngineerBean bean : list) {
                        type = bean.getEngineerType();
                        mEnginerId.append(bean.getId()).append("_");
                        String jobId = bean.getJobId();
                        String name = "";
                        // Type 2 receivers are labelled by company name and all others by person
                        // name.
                        if (type == 2) {
                            name = bean.getCompanyName();
                        } else {
                            name = bean.getName();
                        }
                        // With no name, the label is just the jobId, for example "J9;"; with name
                        // X and jobId J9 it is "X(J9);". An empty jobId adds no brackets.
                        if (TextUtils.isEmpty(name)) {
                            sbName.append(jobId);
                        } else {
                            sbName.append(name);
                            if (!TextUtils.isEmpty(jobId)) {
                                sbName.append("(").append(jobId).append(")");
                            }
                        }
                        sbName.append(";");
                    }
                    // The label list keeps its trailing ";", just as mEnginerId keeps its trailing
                    // "_".
                    mTvEngineer.setText(String.valueOf(sbName));
                }
            }
        }
    }
}
