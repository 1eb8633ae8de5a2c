package br.com.pelretra.solar2.util;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import br.com.pelretra.solar2.bean.Powerdata;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Saves the plant form: createPlant (op createPlant) and updateplant (op updateplant, the plant
 * shown now, Cons.plant). Both post the Powerdata fields as multipart/form-data, with the photo
 * (image1, a local path) as the file part image1 when there is one, and show the progress dialog
 * that the screen's handler dismisses. The handler gets what 0 with obj the answer (createPlant:
 * the answer's JSON, msg "200" and plantId; updateplant: its msg, the bare code), or what 1 when
 * the request failed.
 */
public class UpdateplantUtil {

    public static void createPlant(Activity act, Powerdata data, Handler handler) {
        Map<String, String> fields = fields(data);
        fields.put("accountName", data.getAccountName());
        fields.put("userPassword", data.getUserPassword());
        send(act, Urlsutil.createPlant(), fields, data.getImage1(), handler, false);
    }

    public static void updateplant(Activity act, Powerdata data, Handler handler) {
        Map<String, String> fields = fields(data);
        fields.put("plantId", Cons.plant);
        send(act, Urlsutil.updateplant(), fields, data.getImage1(), handler, true);
    }

    private static Map<String, String> fields(Powerdata data) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("plantName", data.getPlantName());
        map.put("plantType", String.valueOf(data.getPlantType()));
        map.put("createDate", data.getCreateData());
        map.put("designCompany", data.getDesignCompany());
        map.put("normalPower", data.getNormalPower());
        map.put("country", data.getCountry());
        map.put("city", data.getCity());
        map.put("timezone", data.getTimezone());
        map.put("plantAddress", data.getPlantAddress());
        map.put("plant_lat", data.getPlant_lat());
        map.put("plant_lng", data.getPlant_lng());
        map.put("formulaMoney", data.getFormulaMoney());
        map.put("formulaMoneyUnit", data.getFormulaMoneyUnit());
        map.put("formulaCoal", data.getFormulaCoal());
        map.put("formulaCo2", data.getFormulaCo2());
        map.put("formulaSo2", data.getFormulaSo2());
        return map;
    }

    private static void send(Activity act, String url, Map<String, String> fields, String imagePath,
                             Handler handler, boolean codeOnly) {
        Mydialog.Show(act);
        String boundary = "----plant" + System.currentTimeMillis();
        byte[] body;
        try {
            body = multipart(boundary, fields, imagePath);
        } catch (IOException e) {
            handler.obtainMessage(1, e.getMessage()).sendToTarget();
            return;
        }
        PostUtil.send("POST", url, "multipart/form-data; boundary=" + boundary, body, text -> {
            if (!codeOnly) {
                handler.obtainMessage(0, text).sendToTarget();
                return;
            }
            try {
                handler.obtainMessage(0, new JSONObject(text).optString("msg")).sendToTarget();
            } catch (Exception e) {
                handler.obtainMessage(1, text).sendToTarget();
            }
        }, msg -> handler.obtainMessage(1, msg).sendToTarget());
    }

    /** The fields that have a value, then the photo when its file can be read. */
    private static byte[] multipart(String boundary, Map<String, String> fields, String imagePath) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n" + e.getValue() + "\r\n");
        }
        if (!TextUtils.isEmpty(imagePath) && new File(imagePath).canRead()) {
            File file = new File(imagePath);
            write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"image1\"; filename=\""
                    + file.getName() + "\"\r\nContent-Type: image/jpeg\r\n\r\n");
            out.write(Files.readAllBytes(file.toPath()));
            write(out, "\r\n");
        }
        write(out, "--" + boundary + "--\r\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }
}
