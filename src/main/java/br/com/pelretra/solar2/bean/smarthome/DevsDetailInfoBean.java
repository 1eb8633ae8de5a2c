/*
 * Parses a server reply listing room devices into plain fields. The result is a code, plus an
 * error message when the code is "1" or a list of Dev entries otherwise. The JSON constructor does
 * the whole parse, and the no-argument constructor leaves every field null or zero.
 */
package br.com.pelretra.solar2.bean.smarthome;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 获取房间设备信息返回
 *
 */

public class DevsDetailInfoBean {


    /**
     * Static nested class, so it can be created without an outer bean; the parser never fills
     * isLogin.
     */
    public static class Dev{
        public String devId;
        public String name;
        public int roomTemp;
        public int online;
        public int onoff;
        public boolean isSelected;
        public boolean isAddItem;
        public boolean isLogin;
    }

    /**
     * Inner (non-static) class, so instances are made from within a DevsDetailInfoBean, as the
     * constructor does.
     */
    public class DevsDetailInfo{
        public List<Dev> devs;
    }

    public String code;
    public String errMsg; //错误消息体, 仅code不为0时，该字段有效
    public DevsDetailInfo all;
    public int mDevsDetailInfoMsgId;
    public DevsDetailInfoBean() {
    }

    public DevsDetailInfoBean(String value, int msgId) {
        JSONObject obj = null;
        mDevsDetailInfoMsgId = msgId;
        try {
            obj = new JSONObject(value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Text that does not parse leaves code, errMsg and all null, with only the message id set.
        if (obj == null)
            return;

        this.code = obj.optString("code");
        // optString yields an empty string when code is missing, and that takes the success branch
        // below.
        if (this.code.equals("1")) {
            errMsg = obj.optString("data");
        } else {

            {
                this.all = new DevsDetailInfo();

                JSONArray allArr = obj.optJSONArray("data");

                // If data is not an array, all exists but all.devs stays null.
                if (allArr != null) {
                    all.devs = new ArrayList<DevsDetailInfoBean.Dev>();
                    for (int i = 0; i < allArr.length(); i++) {
                        JSONObject o = allArr.optJSONObject(i);
                        Dev d = new Dev();
                        d.devId = o.optString("devId");
                        // The device name is read from the key "Name" with a capital N.
                        d.name = o.optString("Name");
                        d.roomTemp = o.optInt("roomTemp");
                        d.online = o.optInt("online");
                        d.onoff = o.optInt("onoff");
                        d.isSelected = false;
                        d.isAddItem = false;
                        all.devs.add(d);
                    }
                }
            }
        }
    }
}
