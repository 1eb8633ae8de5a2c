/*
 * Holds a nested weather response as plain objects with getters and setters: the outer bean points
 * to DataBean, which holds a list of HeWeather6Bean entries, and each entry pairs a BasicBean with
 * a NowBean. Nothing is computed, and each accessor only reads or replaces one field. A caller
 * walks getData(), then getHeWeather6(), then getBasic() or getNow() on an element. Every level
 * can be null until it is set, and the list may also be empty, so each step of that walk needs a
 * check.
 */
package br.com.pelretra.solar2.bean.overview;

import java.util.List;

public class OVWeatherBean {
    /**
     * Root of the nested data. The default constructor leaves it null, so getData() returns null
     * until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be built without an outer OVWeatherBean instance.
     */
    public static class DataBean {
        /**
         * The setter stores the caller's list reference without copying it, so later changes to
         * that list show through getHeWeather6.
         */
        private List<HeWeather6Bean> heWeather6;

        public List<HeWeather6Bean> getHeWeather6() {
            return heWeather6;
        }

        public void setHeWeather6(List<HeWeather6Bean> heWeather6) {
            this.heWeather6 = heWeather6;
        }

        /**
         * One list element. basic and now are set independently, and either may be null while the
         * other is present.
         */
        public static class HeWeather6Bean {
            private BasicBean basic;
            private NowBean now;

            public BasicBean getBasic() {
                return basic;
            }

            public void setBasic(BasicBean basic) {
                this.basic = basic;
            }

            public NowBean getNow() {
                return now;
            }

            public void setNow(NowBean now) {
                this.now = now;
            }

            /**
             * All five values are kept as raw strings. Any parsing into numbers or times is left
             * to the caller, and a missing value reads as null, not as zero.
             */
            public static class BasicBean {
                private String location;
                private String parent_city;
                private String sr;
                private String ss;
                private String toDay;

                public String getLocation() {
                    return location;
                }

                public void setLocation(String location) {
                    this.location = location;
                }

                public String getParent_city() {
                    return parent_city;
                }

                public void setParent_city(String parent_city) {
                    this.parent_city = parent_city;
                }

                public String getSr() {
                    return sr;
                }

                public void setSr(String sr) {
                    this.sr = sr;
                }

                public String getSs() {
                    return ss;
                }

                public void setSs(String ss) {
                    this.ss = ss;
                }

                public String getToDay() {
                    return toDay;
                }

                public void setToDay(String toDay) {
                    this.toDay = toDay;
                }
            }

            /**
             * As in BasicBean, every value here is a String with no parsing or unit handling.
             */
            public static class NowBean {
                private String cond_code;
                private String cond_txt;
                /**
                 * tmp, fl and wind_spd are strings, so the caller must parse them before doing any
                 * arithmetic and must handle null.
                 */
                private String tmp;
                private String fl;
                private String wind_dir;
                private String wind_spd;

                public String getCond_code() {
                    return cond_code;
                }

                public void setCond_code(String cond_code) {
                    this.cond_code = cond_code;
                }

                public String getCond_txt() {
                    return cond_txt;
                }

                public void setCond_txt(String cond_txt) {
                    this.cond_txt = cond_txt;
                }

                public String getTmp() {
                    return tmp;
                }

                public void setTmp(String tmp) {
                    this.tmp = tmp;
                }

                public String getFl() {
                    return fl;
                }

                public void setFl(String fl) {
                    this.fl = fl;
                }

                public String getWind_dir() {
                    return wind_dir;
                }

                public void setWind_dir(String wind_dir) {
                    this.wind_dir = wind_dir;
                }

                public String getWind_spd() {
                    return wind_spd;
                }

                public void setWind_spd(String wind_spd) {
                    this.wind_spd = wind_spd;
                }
            }
        }
    }
}
