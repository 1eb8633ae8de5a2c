/*
 * Groups a MixBean, a MixDetailBean and an apparentPower String into one object and only stores
 * and returns them. Each starts null, so a caller must check before reading through getMixBean or
 * getMixDetailBean.
 */
package br.com.pelretra.solar2.bean.mix;

public class MixParamsBean {
    private MixBean mixBean;
    private MixDetailBean mixDetailBean;
    private String apparentPower;

    public MixBean getMixBean() {
        return mixBean;
    }

    public void setMixBean(MixBean mixBean) {
        this.mixBean = mixBean;
    }

    public MixDetailBean getMixDetailBean() {
        return mixDetailBean;
    }

    public void setMixDetailBean(MixDetailBean mixDetailBean) {
        this.mixDetailBean = mixDetailBean;
    }

    public String getApparentPower() {
        return apparentPower;
    }

    public void setApparentPower(String apparentPower) {
        this.apparentPower = apparentPower;
    }
}
