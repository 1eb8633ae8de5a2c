/*
 * Shows one work order from the server and lets the installer post a reply to it. refresh posts
 * the id, fills the header texts and replaces the reply list. reply builds a map of the text, the
 * optional coordinates and city, and the picture paths, uploads it through AddCQ.postUp, and on
 * success clears the draft and calls refresh again. The location comes from LocationUtils, and its
 * answer reaches getLocalCity over EventBus, which keeps lat, lng and mCity for the next reply.
 * Picture paths are collected in onActivityResult; the photo strip is hidden at start and after a
 * sent reply, and shown when a picture is added.
 */
package br.com.pelretra.solar2.ossactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.adapter.OssGDReplyQues2Adapter;
import br.com.pelretra.solar2.adapter.OssReplyQuesAdapter;
import br.com.pelretra.solar2.bean.OssGDReplyQues2Bean;
import br.com.pelretra.solar2.bean.eventbus.GetAddressMsg;
import br.com.pelretra.solar2.util.AddCQ;
import br.com.pelretra.solar2.util.GetUtil;
import br.com.pelretra.solar2.util.ImagePathUtil;
import br.com.pelretra.solar2.util.LocationUtils;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.OssUrls;
import br.com.pelretra.solar2.util.OssUtils;
import br.com.pelretra.solar2.util.PhotoUtil;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.v2.PermissionCodeUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * One work order (extra "id") and its replies. The installer replies with a text, optional
 * pictures from the gallery (a tap on one shows it large, its cross removes it) and, if asked
 * for, the phone's place; the pictures go up as file1, file2, ...
 */
public class OssGDDeticalActivity extends DemoBase {
    /**
     * Request code for the gallery pick, matched in onActivityResult.
     */
    private static final int REQUEST_PHOTO = 101;
    /**
     * Request code for the location permission, matched in onPermissionsGranted.
     */
    private static final int REQUEST_LOCATION = 11004;

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.tvOrderTitle)
    TextView mTvOrderTitle;
    @BindView(R.id.tvCustomer)
    TextView mTvCustomer;
    @BindView(R.id.tvAddress)
    TextView mTvAddress;
    @BindView(R.id.tvDoorTime)
    TextView mTvDoorTime;
    @BindView(R.id.tvRemarks)
    TextView mTvRemarks;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.rvPhoto)
    RecyclerView mRvPhoto;
    @BindView(R.id.tvLocation)
    TextView mTvLocation;
    @BindView(R.id.etReply)
    EditText mEtReply;

    /**
     * The work order id from the extras, sent with both the detail and the reply requests; it is
     * null if the extra is missing.
     */
    private String mId;
    /**
     * The list behind the ListView adapter; it is cleared and refilled in place so the adapter
     * keeps seeing the same list.
     */
    private final List<OssGDReplyQues2Bean.ReplyList> mReplies = new ArrayList<>();
    private OssGDReplyQues2Adapter mAdapter;
    /**
     * Picture paths in the order they were picked; this order sets their fileN numbering in reply.
     * The same list is given to the photo adapter.
     */
    private final List<String> mPhotos = new ArrayList<>();
    private OssReplyQuesAdapter mPhotoAdapter;
    /** The place sent with a reply; -1 while none was got. */
    private double lat = -1;
    private double lng = -1;
    /**
     * Stays empty until a successful location reply; a city given as "null" is also kept empty.
     */
    private String mCity = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_gd_detical);
        ButterKnife.bind(this);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.oss_work_order));
        mId = getIntent().getStringExtra("id");
        mAdapter = new OssGDReplyQues2Adapter(this, R.layout.item_oss_gd_reply_ques, mReplies);
        mListView.setAdapter(mAdapter);
        mPhotoAdapter = new OssReplyQuesAdapter(this, R.layout.item_oss_reply_photo, mPhotos, mRvPhoto);
        mRvPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvPhoto.setAdapter(mPhotoAdapter);
        // Nothing has been picked yet, so the strip starts hidden.
        MyUtils.hideAllView(View.GONE, mRvPhoto);
        EventBus.getDefault().register(this);
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void refresh() {
        // The dialog is dismissed in either success or LoginError.
        Mydialog.Show(this);
        PostUtil.post(OssUrls.postOssWorkOrderDetail(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("id", mId);
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.getInt("result");
                    // A failed result shows the server's message and code, and the screen keeps
                    // its previous content.
                    if (result != 1) {
                        OssUtils.showOssToast(mContext, object.optString("msg"), result);
                        return;
                    }
                    JSONObject obj = object.getJSONObject("obj");
                    mTvOrderTitle.setText(obj.optString("title"));
                    mTvCustomer.setText(String.format("%s  %s", obj.optString("customerName"), obj.optString("contact")));
                    mTvAddress.setText(obj.optString("addressNo"));
                    mTvDoorTime.setText(obj.optString("doorTime"));
                    mTvRemarks.setText(obj.optString("remarks"));
                    JSONArray replies = obj.optJSONArray("replyList");
                    // A missing replyList gives an empty list, not null, so the clear and addAll
                    // below still work and the list simply empties.
                    List<OssGDReplyQues2Bean.ReplyList> list = replies == null ? new ArrayList<>()
                            : new Gson().fromJson(replies.toString(), new TypeToken<List<OssGDReplyQues2Bean.ReplyList>>() {
                            }.getType());
                    mReplies.clear();
                    mReplies.addAll(list);
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // A parse failure is only logged; the dialog has already been dismissed and
                    // the views keep whatever was set before the failure.
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String msg) {
                Mydialog.Dismiss();
                toast(R.string.serviceerror);
            }
        });
    }

    @OnClick({R.id.ivAddPhoto, R.id.tvLocation, R.id.btnSend})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ivAddPhoto) {
            // The picked image comes back in onActivityResult under REQUEST_PHOTO.
            PhotoUtil.openPic(this, REQUEST_PHOTO);
        } else if (id == R.id.tvLocation) {
            if (EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_LOCATION)) {
                getLocationReal();
            } else {
                EasyPermissions.requestPermissions(this, String.format("%s:%s", getString(R.string.m权限获取某权限说明),
                        getString(R.string.m位置权限)), REQUEST_LOCATION, PermissionCodeUtil.PERMISSION_LOCATION);
            }
        } else if (id == R.id.btnSend) {
            reply();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Permission is checked again because EasyPermissions also calls this when only some of
        // the requested permissions were granted.
        if (requestCode == REQUEST_LOCATION && EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_LOCATION)) {
            getLocationReal();
        }
    }

    private void getLocationReal() {
        Mydialog.Show(this);
        LocationUtils.getAddress(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLocalCity(GetAddressMsg msg) {
        // Closes the dialog opened by getLocationReal, whether the lookup worked or not.
        Mydialog.Dismiss();
        if (msg.getCode() != 1) {
            toast(R.string.geographydata_obtain_no);
            return;
        }
        // The coordinates arrive as strings and are parsed here; they are kept for every later
        // reply until the next location reply replaces them.
        lat = Double.parseDouble(msg.getLatitude());
        lng = Double.parseDouble(msg.getLongitude());
        // Both an empty city and the literal "null" become "", e.g. a null city shows just
        // "(lat:..;lng:..)" and sends an empty city.
        mCity = TextUtils.isEmpty(msg.getCity()) || "null".equals(msg.getCity()) ? "" : msg.getCity();
        mTvLocation.setText(mCity + "(lat:" + lat + ";lng:" + lng + ")");
    }

    private void reply() {
        // Nothing is sent while isEmpty reports the reply field as empty.
        if (isEmpty(mEtReply)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", mId);
        map.put("message", String.valueOf(mEtReply.getText()).trim());
        // wd carries the latitude and jd the longitude; the -1 sentinel goes out as an empty
        // string.
        map.put("wd", lat == -1 ? "" : String.valueOf(lat));
        map.put("jd", lng == -1 ? "" : String.valueOf(lng));
        map.put("city", mCity);
        // Keys are numbered from 1, e.g. three pictures give file1, file2 and file3, each holding
        // a local file path.
        for (int i = 0; i < mPhotos.size(); i++) {
            map.put("file" + (i + 1), mPhotos.get(i));
        }
        Mydialog.Show(this);
        AddCQ.postUp(OssUrls.postOssWorkOrderReply(), map, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.getInt("result");
                    // The server's message is shown whether or not the reply succeeded.
                    OssUtils.showOssToast(mContext, object.optString("msg"), result);
                    // On success the text and pictures are cleared, the strip is hidden and the
                    // order is reloaded. The location is kept for the next reply.
                    if (result == 1) {
                        mEtReply.setText("");
                        mPhotos.clear();
                        mPhotoAdapter.notifyDataSetChanged();
                        MyUtils.hideAllView(View.GONE, mRvPhoto);
                        refresh();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {
                Mydialog.Dismiss();
                toast(R.string.serviceerror);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or one without data is ignored.
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && data != null) {
            // The content Uri is turned into a file path; an empty path means it could not be
            // resolved, so nothing is added.
            String path = ImagePathUtil.getRealPathFromUri(this, data.getData());
            if (TextUtils.isEmpty(path)) {
                toast(R.string.all_failed);
                return;
            }
            // The new path goes at the end, so it becomes the highest-numbered file in the next
            // reply.
            mPhotos.add(path);
            mPhotoAdapter.notifyDataSetChanged();
            MyUtils.showAllView(mRvPhoto);
        }
    }
}
