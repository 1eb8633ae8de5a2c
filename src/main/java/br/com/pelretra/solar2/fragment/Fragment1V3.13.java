package br.com.pelretra.solar2.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.StorageStatusBean;
import br.com.pelretra.solar2.bean.mix.HtmlBean;
import br.com.pelretra.solar2.bean.v2.ShineDeviceBean;
import br.com.pelretra.solar2.control.MyControl;
import br.com.pelretra.solar2.listener.OnAnimationEndLinster;
import br.com.pelretra.solar2.tool.RoundProgressBar;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.Urlsutil;
import br.com.pelretra.solar2.util.max.Arith;
import br.com.pelretra.solar2.util.mix.MixUtil;
import br.com.pelretra.solar2.util.v2.Fragment1Field;
import br.com.pelretra.solar2.view.AutoFitTextView;
import br.com.pelretra.solar2.view.AutoFitTextViewTwo;
import br.com.pelretra.solar2.view.v2.BatteryView;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/**
 * Fragment showing the system status of the selected storage device. The header holds two layouts:
 * a 3KSPH flow diagram and an SPF mix diagram.
 */
public class Fragment1V3 extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    private List<ShineDeviceBean> mDeviceList;
    private int minPos = -1;//当前选中设备位置，-1 表示未选中
    private boolean mIsLost;
    private String storage5kJson;

    private String[] mMixColors = new String[]{"#666666", "#ae8a13", "#aaaaaa", "#00a99b"};

    public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {
        @BindView(R.id.bvSysMixBat)
        BatteryView mBvSysMixBat;
        //公用视图
        @BindView(R.id.tvSysTitle1Sn)
        TextView mTvSysTitle1Sn;
        @BindView(R.id.tvSysTitle1Status)
        TextView mTvSysTitle1Status;
        //3KSPH视图
        @BindView(R.id.tvPv1)
        AutoFitTextView mTvPv1;
        @BindView(R.id.tvPv2)
        AutoFitTextView mTvPv2;
        @BindView(R.id.tvPCharge)
        AutoFitTextView mTvPCharge;
        @BindView(R.id.tvPacToGrid)
        AutoFitTextView mTvPacToGrid;
        @BindView(R.id.tvPacCharge)
        AutoFitTextView mTvPacCharge;
        @BindView(R.id.tvUserLoad)
        AutoFitTextView mTvUserLoad;
        @BindView(R.id.tvCapacity)
        AutoFitTextView mTvCapacity;
        //连接线视图
        @BindView(R.id.line0)
        View mLine0;
        @BindView(R.id.line2)
        View mLine2;
        @BindView(R.id.line3)
        View mLine3;
        @BindView(R.id.line4)
        View mLine4;
        @BindView(R.id.line5)
        View mLine5;
        @BindView(R.id.line6)
        View mLine6;
        @BindView(R.id.line7)
        View mLine7;
        @BindView(R.id.line8)
        View mLine8;
        @BindView(R.id.line9)
        View mLine9;
        @BindView(R.id.line10)
        View mLine10;
        @BindView(R.id.ivId1)
        ImageView mIvId1;
        @BindView(R.id.ivId2)
        ImageView mIvId2;
        @BindView(R.id.ivId3)
        ImageView mIvId3;
        @BindView(R.id.ivId4)
        ImageView mIvId4;
        //SPF视图
        @BindView(R.id.tvSysMixBat)
        AutoFitTextViewTwo mTvSysMixBat;
        @BindView(R.id.tvSysMixBatPower)
        AutoFitTextViewTwo mTvSysMixBatPower;
        @BindView(R.id.tvSysMixPV)
        AutoFitTextViewTwo mTvSysMixPV;
        @BindView(R.id.tvSysMixGrid)
        AutoFitTextViewTwo mTvSysMixGrid;
        @BindView(R.id.tvSysMixHome)
        AutoFitTextViewTwo mTvSysMixHome;
        @BindView(R.id.rpBarSysMixCircle)
        RoundProgressBar mRpBarSysMixCircle;

        /**
         * Set to true by startStorageAnim. Only startStorageAnim0 and startStorageAnim1 check it
         * before each loop, so clearing it stops those two loops at their next restart.
         */
        private boolean isAnimation;
        private StorageStatusBean storage3kBean, storage5kBean;
        /**
         * Parsed from deviceType. A non-numeric value throws, and the catch in success skips every
         * view update that follows it.
         */
        private int mStorageType;


        //获取储能机3KSPH系统状态
        private void getStorage3kSysStatus() {
            // Guards the list lookup, since -1 means no device is selected. When no device is
            // selected, the title keeps its previous text.
            if (minPos > -1) {//更新设备名称
                ShineDeviceBean shineDeviceBean = mDeviceList.get(minPos);
                mTvSysTitle1Sn.setText(shineDeviceBean.getDeviceAilas());
            }
            //请求系统状态
            PostUtil.post(new Urlsutil().postStorageSystemStatusData, new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    // The plant and serial are read from shared static fields when the request is
                    // built. The response therefore belongs to whichever device was current at
                    // that moment.
                    params.put("plantId", Cons.plant);
                    params.put("storageSn", Fragment1Field.sn);
                }

                @Override
                public void success(String json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String result = jsonObject.get("result").toString();
                        // Only result "1" updates the views. Any other result leaves the previous
                        // values on screen.
                        if ("1".equals(result)) {
                            String obj = jsonObject.get("obj").toString();
                            Gson gson = new Gson();
                            storage3kBean = gson.fromJson(obj, StorageStatusBean.class);
                            mStorageType = Integer.parseInt(storage3kBean.getDeviceType());
                            // mTvPv1 shows the sum of both strings while mTvPv2 shows ppv2 alone.
                            // For example, ppv1 "1200.5" and ppv2 "800" give 2000.5 on mTvPv1 and
                            // "800" on mTvPv2.
                            mTvPv1.setText(String.valueOf(Arith.add(Double.parseDouble(storage3kBean.getPpv1()), Double.parseDouble(storage3kBean.getPpv2()))));
                            mTvPv2.setText(storage3kBean.getPpv2());
                            // One view shows either the charge or the discharge value with no
                            // sign. A charge of 0 or less falls through to the discharge value. A
                            // null or non-numeric string throws and lands in the catch below.
                            if (Double.valueOf(storage3kBean.getpCharge()) > 0) {
                                mTvPCharge.setText(storage3kBean.getpCharge());
                            } else {
                                mTvPCharge.setText(storage3kBean.getpDisCharge());
                            }
                            // Same either-or rule: grid export when it is above 0, otherwise power
                            // to the user.
                            if (Double.valueOf(storage3kBean.getPacToGrid()) > 0) {
                                mTvPacToGrid.setText(storage3kBean.getPacToGrid());
                            } else {
                                mTvPacToGrid.setText(storage3kBean.getPacToUser());
                            }
                            mTvPacCharge.setText(storage3kBean.getPacCharge());
                            mTvUserLoad.setText(storage3kBean.getUserLoad());
                            mTvCapacity.setText(storage3kBean.getCapacity() + "%");

                            // Runs only after every field above has parsed. Any earlier exception
                            // leaves the animations as they were.
                            startStorageAnim(storage3kBean);
                        }
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception f) {
                            f.printStackTrace();
                        }
                    }
                }

                @Override
                public void LoginError(String errmsg) {

                }
            });
        }

        /**
         * Picks the flow animations from the grid output and the user output plus status. The grid
         * part always starts exactly one of startStorageAnim0 or startStorageAnim1.
         */
        private void startStorageAnim(StorageStatusBean storageStatusBean) {
            isAnimation = true;
            //根据向电网输出功率选择动画
            if (Double.valueOf(storageStatusBean.getPacToGrid()) > 0) {
                startStorageAnim0();
            } else {
                startStorageAnim1();
            }
            //根据向用户输出功率与状态选择动画
            if (Double.valueOf(storageStatusBean.getPacToUser()) > 0 && "1".equals(storageStatusBean.getStatus())) {
                startStorageAnim2();
            } else if (Double.valueOf(storageStatusBean.getPacToUser()) > 0 && "2".equals(storageStatusBean.getStatus())) {
                startStorageAnim3();
                startStorageAnim4();
            } else if (Double.valueOf(storageStatusBean.getPacToUser()) > 0) {
                startStorageAnim3();
            } else if ("2".equals(storageStatusBean.getStatus())) {
                startStorageAnim4();
            } else if ("1".equals(storageStatusBean.getStatus())) {
                startStorageAnim5();
            }

            // Runs after the animations are started, so a lost device still goes through the start
            // calls first.
            if (mIsLost) MixUtil.clearAllAnim(mIvId1, mIvId2, mIvId3, mIvId4);
        }

        /**
         * Restarts itself from its own end callback with no isAnimation check. It keeps repeating
         * for as long as the callback fires.
         */
        private void startStorageAnim5() {
            MyControl.startStorageAnimation(getActivity(), mIvId3, mLine4, 0, 1, () -> startStorageAnim5());
        }

        /**
         * Same icon and line as startStorageAnim5, with the sign of the last offset argument
         * flipped.
         */
        private void startStorageAnim4() {
            MyControl.startStorageAnimation(getActivity(), mIvId3, mLine4, 0, -1,
                    () -> startStorageAnim4());
        }

        /**
         * Two-step loop with mIvId4, along mLine3 and then mLine10, restarting after mLine10 ends.
         */
        private void startStorageAnim3() {
            MyControl.startStorageAnimation(getActivity(), mIvId4, mLine3, -1, 0, -1,
                    1000L, new OnAnimationEndLinster() {
                        @Override
                        public void endAnimation() {
                            MyControl.startStorageAnimation(getActivity(), mIvId4, mLine10, 0, 1,
                                    new OnAnimationEndLinster() {
                                        @Override
                                        public void endAnimation() {
                                            startStorageAnim3();
                                        }
                                    });
                        }
                    });

        }

        /**
         * Loop along mLine3, then mLine8, then mLine9 and mLine7 in parallel, then mLine6, mLine5
         * and mLine4, then a restart. Only the mLine7 branch continues the chain. The mLine9 end
         * callback does nothing.
         */
        private void startStorageAnim2() {
            MyControl.startStorageAnimation(getActivity(), mIvId3, mLine3, -1, 0, -1,
                    1000L, new OnAnimationEndLinster() {
                        @Override
                        public void endAnimation() {
                            MyControl.startStorageAnimation(getActivity(), mIvId3, mLine8, 0, 1,
                                    0, 1000L, new OnAnimationEndLinster() {
                                        @Override
                                        public void endAnimation() {
                                            //与线7动画同时进行
                                            MyControl.startStorageAnimation(getActivity(), mIvId4, mLine9, 0, 1,
                                                    0, 1000L, new OnAnimationEndLinster() {
                                                        @Override
                                                        public void endAnimation() {

                                                        }
                                                    });
                                            // 4000 ms against the 1000 ms of the parallel mLine9
                                            // run, so the next step waits for this longer run.
                                            MyControl.startStorageAnimation(getActivity(), mIvId3, mLine7, -1, 0, 4000L, new OnAnimationEndLinster() {
                                                @Override
                                                public void endAnimation() {
                                                    MyControl.startStorageAnimation(getActivity(), mIvId3, mLine6, 0, -1,
                                                            1000L, new OnAnimationEndLinster() {
                                                                @Override
                                                                public void endAnimation() {
                                                                    MyControl.startStorageAnimation(getActivity(), mIvId3, mLine5, -1, 0, 1000L,
                                                                            new OnAnimationEndLinster() {
                                                                                @Override
                                                                                public void endAnimation() {
                                                                                    MyControl.startStorageAnimation(getActivity(), mIvId3, mLine4, 0, 1,
                                                                                            new OnAnimationEndLinster() {
                                                                                                @Override
                                                                                                public void endAnimation() {
                                                                                                    startStorageAnim2();
                                                                                                }
                                                                                            });
                                                                                }
                                                                            });
                                                                }
                                                            });
                                                }
                                            });

                                        }
                                    });
                        }
                    });
        }

        /**
         * Loop with mIvId1 along mLine0, mLine2, mLine3 and then mLine10. This is the only grid
         * animation that also moves mIvId2.
         */
        private void startStorageAnim0() {
            if (!isAnimation) return;
            MyControl.startStorageAnimation(getActivity(), mIvId1, mLine0, 1, 0,
                    new OnAnimationEndLinster() {
                        @Override
                        public void endAnimation() {
                            MyControl.startStorageAnimation(getActivity(), mIvId1, mLine2, 1, 0,
                                    new OnAnimationEndLinster() {
                                        @Override
                                        public void endAnimation() {
                                            MyControl.startStorageAnimation(getActivity(), mIvId1, mLine3, 1, 0, 1,
                                                    1000L, new OnAnimationEndLinster() {
                                                        @Override
                                                        public void endAnimation() {
                                                            // Starts in parallel with the mLine10 step below.
                                                            // Its end callback is empty, so the loop only
                                                            // continues through mLine10.
                                                            MyControl.startStorageAnimation(getActivity(), mIvId2, mLine3, 1, 0, -1,
                                                                    1000L, new OnAnimationEndLinster() {
                                                                        @Override
                                                                        public void endAnimation() {

                                                                        }
                                                                    });
                                                            MyControl.startStorageAnimation(getActivity(), mIvId1, mLine10, 0, 1,
                                                                    new OnAnimationEndLinster() {
                                                                        @Override
                                                                        public void endAnimation() {
                                                                            startStorageAnim0();
                                                                        }
                                                                    });
                                                        }
                                                    });
                                        }
                                    });
                        }
                    });
        }

        /**
         * Same chain as startStorageAnim0 without the mIvId2 run on mLine3.
         */
        private void startStorageAnim1() {
            if (!isAnimation) return;
            MyControl.startStorageAnimation(getActivity(), mIvId1, mLine0, 1, 0,
                    new OnAnimationEndLinster() {
                        @Override
                        public void endAnimation() {
                            MyControl.startStorageAnimation(getActivity(), mIvId1, mLine2, 1, 0,
                                    new OnAnimationEndLinster() {
                                        @Override
                                        public void endAnimation() {
                                            MyControl.startStorageAnimation(getActivity(), mIvId1, mLine3, 1, 0, 1,
                                                    1000L, new OnAnimationEndLinster() {
                                                        @Override
                                                        public void endAnimation() {

                                                            MyControl.startStorageAnimation(getActivity(), mIvId1, mLine10, 0, 1,
                                                                    new OnAnimationEndLinster() {
                                                                        @Override
                                                                        public void endAnimation() {
                                                                            startStorageAnim1();
                                                                        }
                                                                    });
                                                        }
                                                    });
                                        }
                                    });
                        }
                    });
        }

        //获取储能机5KSPF_M系统状态
        private void getStorage5kSysStatus() {
            if (minPos > -1) {//更新设备名称
                ShineDeviceBean shineDeviceBean = mDeviceList.get(minPos);
                mTvSysTitle1Sn.setText(shineDeviceBean.getDeviceAilas());
            }
            //请求系统状态
            PostUtil.post(new Urlsutil().postStorageSystemStatusData, new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("storageSn", Fragment1Field.sn);
                }

                @Override
                public void success(String json) {
                    // Keeps the raw response. The Sacolar request writes the same field, so it
                    // always holds the latest response from either endpoint.
                    storage5kJson = json;
                    parseSpf5kSysStatus(json);
                }

                @Override
                public void LoginError(String errmsg) {

                }
            });
        }

        /**
         * Fills the SPF mix layout from a status response and starts the flow animations that
         * match the numeric status.
         */
        private void parseSpf5kSysStatus(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String result = jsonObject.get("result").toString();
                if ("1".equals(result)) {
                    // Called before anything else in this pass, so the status switch below starts
                    // from whatever state animMixNo leaves.
                    animMixNo();
                    String obj = jsonObject.get("obj").toString();
                    Gson gson = new Gson();
                    storage5kBean = gson.fromJson(obj, StorageStatusBean.class);
                    mTvSysMixBat.setText(MixUtil.setHtml(new HtmlBean(
                            getString(R.string.重复22), mMixColors[0], "" + MyUtils.getIntString(storage5kBean.getCapacity()), "%")));
                    // The battery view takes the float, while the ring takes it rounded. For
                    // example, "87.6" gives 87.6 and 88.
                    float capacity = Float.parseFloat(storage5kBean.getCapacity());
                    mBvSysMixBat.setProgress(capacity);
                    mRpBarSysMixCircle.setProgress(Math.round(capacity));
                    String batPower = storage5kBean.getBatPower();
                    // A positive value means discharge, a negative value means charge and 0 means
                    // neither. The discharge text is the raw string, while the charge text is the
                    // float's absolute value as a string: "-350" shows as "350.0" and "0" shows as
                    // "0.0" under the charge label.
                    float batPowerInt = Float.parseFloat(batPower);
                    if (batPowerInt > 0) {
                        //放电功率
                        mTvSysMixBatPower.setText(MixUtil.setHtml(new HtmlBean(
                                getString(R.string.m266放电功率), mMixColors[0], batPower + "", "W")));
                        animMixDisCharge();
                    } else {
                        //充电功率，并且batPowerInt<0,反之为无充放电
                        if (batPowerInt < 0) {
                            animMixCharge();
                        } else {
                            animMixNoCharge();
                        }
                        mTvSysMixBatPower.setText(MixUtil.setHtml(new HtmlBean(
                                getString(R.string.m265充电功率), mMixColors[0], String.valueOf(Math.abs(batPowerInt)), "W")));
                    }
                    //光伏功率
                    mTvSysMixPV.setText(MixUtil.setHtml(new HtmlBean(
                            getString(R.string.m260光伏功率), mMixColors[0], "" + MyUtils.getIntString(storage5kBean.getPanelPower()), "W")));
                    //取电功率
                    mTvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(
                            getString(R.string.m261取电功率), mMixColors[0], MyUtils.getIntString(storage5kBean.getGridPower()), "W")));
                    //用电功率
                    mTvSysMixHome.setText(String.format("%s:%sW/%sVA", getString(R.string.m211用电功率),
                            MyUtils.getIntString(storage5kBean.getActivePower()),
                            MyUtils.getIntString(TextUtils.isEmpty(storage5kBean.getApparentPower()) ? "" : storage5kBean.getApparentPower())));
                    //根据状态开启动画
                    switch (Integer.parseInt(storage5kBean.getStatus())) {
                        case 5:
                            animMixPpv();
                            break;
                        case 6:
                            animMixGridToPac();
                            break;
                        case 7:
                            animMixPpv();
                            animMixGridToPac();
                            break;
                        case 8:
                        case 9:
                            animMixPpv();
                            animMixGridToPac();
                            animMixUserLoad();
                            break;
                        case 10:
                        case 11:
                            animMixGridToPac();
                            animMixUserLoad();
                            break;
                        case 12:
                            animMixPpv();
                            animMixUserLoad();
                            break;
                        case 2:
                            animMixUserLoad();
                            break;
                        default:
                            break;
                    }
                    // Checked after the switch, so a lost device gets animMixNo after any status
                    // animations were started, and its title shows the lost text instead of the
                    // status.
                    if (mIsLost) {
                        mTvSysTitle1Status.setText(R.string.all_Lost);
                        animMixNo();
                    } else {
                        animMixYes();
                        MyUtils.setStorageSpf5kStatus(storage5kBean.getStatus(), mTvSysTitle1Status);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Uses a different endpoint but the same parser and the same cached field as the 5KSPF
         * request, so its response must have the same result and obj layout.
         */
        private void getStorageSacolarSysStatus() {
            if (minPos > -1) {//更新设备名称
                ShineDeviceBean shineDeviceBean = mDeviceList.get(minPos);
                mTvSysTitle1Sn.setText(shineDeviceBean.getDeviceAilas());
            }
            //请求系统状态
            PostUtil.post(new Urlsutil().postSacolarStorageStatusData, new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("storageSn", Fragment1Field.sn);
                }

                @Override
                public void success(String json) {
                    storage5kJson = json;
                    parseSpf5kSysStatus(json);
                }

                @Override
                public void LoginError(String errmsg) {

                }
            });
        }
    }
}
