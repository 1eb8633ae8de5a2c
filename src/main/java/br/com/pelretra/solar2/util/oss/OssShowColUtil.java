package br.com.pelretra.solar2.util.oss;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * The columns the installer shows in its tables, by kind (inverters, storage, mix, users, plants):
 * column numbers from 1, in display order, kept as text. They come with the installer's login
 * and change when the column picker saves.
 */
public class OssShowColUtil {
    public static OssShowCol ossShowCol = new OssShowCol();

    /**
     * Takes the choices the login reply carries (keys dm_invapp, dm_storageapp, dm_mixapp,
     * dm_userapp, dm_plantapp, each an array of column numbers); a missing key keeps its default.
     */
    public static void setShowCols(JSONObject showCols) {
        ossShowCol = showCols == null ? new OssShowCol() : new Gson().fromJson(showCols.toString(), OssShowCol.class);
    }

    public static class OssShowCol {
        private String[] dm_invapp = {"2", "5", "6", "4", "7"};
        private String[] dm_storageapp = {"1", "3", "4", "5", "7"};
        private String[] dm_mixapp = {"1", "3", "4", "5", "7"};
        private String[] dm_userapp = {"1", "2", "3"};
        private String[] dm_plantapp = {"2", "3", "8"};

        public String[] getDm_invapp() {
            return dm_invapp;
        }

        public void setDm_invapp(String[] dm_invapp) {
            this.dm_invapp = dm_invapp;
        }

        public String[] getDm_storageapp() {
            return dm_storageapp;
        }

        public void setDm_storageapp(String[] dm_storageapp) {
            this.dm_storageapp = dm_storageapp;
        }

        public String[] getDm_mixapp() {
            return dm_mixapp;
        }

        public void setDm_mixapp(String[] dm_mixapp) {
            this.dm_mixapp = dm_mixapp;
        }

        public String[] getDm_userapp() {
            return dm_userapp;
        }

        public void setDm_userapp(String[] dm_userapp) {
            this.dm_userapp = dm_userapp;
        }

        public String[] getDm_plantapp() {
            return dm_plantapp;
        }

        public void setDm_plantapp(String[] dm_plantapp) {
            this.dm_plantapp = dm_plantapp;
        }
    }
}
