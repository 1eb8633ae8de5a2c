/*
 * Holds twenty-one string readings. Three groups, ipv, vpv and ppv, each have four fields numbered
 * 1 to 4. Three more groups, iac, vac and pac, each have three fields with the suffixes r, s and
 * t. Every field has a plain getter and setter, and nothing is parsed, validated or derived. A
 * missing value is therefore null, and a caller doing arithmetic must parse each value itself.
 * NewInverterDataBean has the same layout without the index-4 fields, and the two share no
 * supertype, so moving data between them means copying field by field.
 */
package br.com.pelretra.solar2.bean.v2;

public class InverterDataBean {
    /**
     * The number suffix groups fields by index: ipv1, vpv1 and ppv1 share index 1, and so on up to
     * index 4.
     */
    private String ipv1;
    private String ipv2;
    private String ipv3;
    private String ipv4;
    private String vpv1;
    private String vpv2;
    private String vpv3;
    private String vpv4;
    private String ppv1;
    private String ppv2;
    private String ppv3;
    private String ppv4;
    /**
     * From here on, the r, s and t suffixes form three triples, one each for iac, vac and pac.
     */
    private String iacr;
    private String iacs;
    private String iact;
    private String vacr;
    private String vacs;
    private String vact;
    private String pacr;
    private String pacs;
    private String pact;

    /**
     * Getters return the stored string as it is, so an empty string and null stay distinct and
     * callers must handle both.
     */
    public String getIpv1() {
        return ipv1;
    }

    /**
     * Setters accept any string, null included, without checking it, and replace the previous
     * value.
     */
    public void setIpv1(String ipv1) {
        this.ipv1 = ipv1;
    }

    public String getIpv2() {
        return ipv2;
    }

    public void setIpv2(String ipv2) {
        this.ipv2 = ipv2;
    }

    public String getIpv3() {
        return ipv3;
    }

    public void setIpv3(String ipv3) {
        this.ipv3 = ipv3;
    }

    public String getIpv4() {
        return ipv4;
    }

    public void setIpv4(String ipv4) {
        this.ipv4 = ipv4;
    }

    public String getVpv1() {
        return vpv1;
    }

    public void setVpv1(String vpv1) {
        this.vpv1 = vpv1;
    }

    public String getVpv2() {
        return vpv2;
    }

    public void setVpv2(String vpv2) {
        this.vpv2 = vpv2;
    }

    public String getVpv3() {
        return vpv3;
    }

    public void setVpv3(String vpv3) {
        this.vpv3 = vpv3;
    }

    public String getVpv4() {
        return vpv4;
    }

    public void setVpv4(String vpv4) {
        this.vpv4 = vpv4;
    }

    public String getPpv1() {
        return ppv1;
    }

    public void setPpv1(String ppv1) {
        this.ppv1 = ppv1;
    }

    public String getPpv2() {
        return ppv2;
    }

    public void setPpv2(String ppv2) {
        this.ppv2 = ppv2;
    }

    public String getPpv3() {
        return ppv3;
    }

    public void setPpv3(String ppv3) {
        this.ppv3 = ppv3;
    }

    public String getPpv4() {
        return ppv4;
    }

    public void setPpv4(String ppv4) {
        this.ppv4 = ppv4;
    }

    /**
     * The ac accessors follow the same pass-through pattern. No value here is computed from
     * another; pacr, for example, is never checked against iacr or vacr.
     */
    public String getIacr() {
        return iacr;
    }

    public void setIacr(String iacr) {
        this.iacr = iacr;
    }

    public String getIacs() {
        return iacs;
    }

    public void setIacs(String iacs) {
        this.iacs = iacs;
    }

    public String getIact() {
        return iact;
    }

    public void setIact(String iact) {
        this.iact = iact;
    }

    public String getVacr() {
        return vacr;
    }

    public void setVacr(String vacr) {
        this.vacr = vacr;
    }

    public String getVacs() {
        return vacs;
    }

    public void setVacs(String vacs) {
        this.vacs = vacs;
    }

    public String getVact() {
        return vact;
    }

    public void setVact(String vact) {
        this.vact = vact;
    }

    public String getPacr() {
        return pacr;
    }

    public void setPacr(String pacr) {
        this.pacr = pacr;
    }

    public String getPacs() {
        return pacs;
    }

    public void setPacs(String pacs) {
        this.pacs = pacs;
    }

    public String getPact() {
        return pact;
    }

    public void setPact(String pact) {
        this.pact = pact;
    }
}
