/*
 * Plain holder of 33 String fields, each with one getter and one setter that store and return the
 * value exactly as given, with no parsing, checks or units.
 */
package br.com.pelretra.solar2.activity.max;

/**
 * Has only the implicit no-argument constructor, so every field starts null until its setter runs.
 */
public class MaxDeviceBean {
    /**
     * The first three groups have eight fields each, numbered 1 to 8: ipv, then vpv, then ppv.
     */
    private String ipv1;
    private String ipv2;
    private String ipv3;
    private String ipv4;
    private String ipv5;
    private String ipv6;
    private String ipv7;
    private String ipv8;
    private String vpv1;
    private String vpv2;
    private String vpv3;
    private String vpv4;
    private String vpv5;
    private String vpv6;
    private String vpv7;
    private String vpv8;
    private String ppv1;
    private String ppv2;
    private String ppv3;
    private String ppv4;
    private String ppv5;
    private String ppv6;
    private String ppv7;
    private String ppv8;
    /**
     * The last three groups have three fields each: iac with suffixes r, s and t; vac with rs, st
     * and tr; and pac with r, s and t.
     */
    private String iacr;
    private String iacs;
    private String iact;
    private String vacrs;
    private String vacst;
    private String vactr;
    private String pacr;
    private String pacs;
    private String pact;

    /**
     * Returns the stored string unchanged. A caller that needs a number must parse it and handle
     * null itself; every getter in this class works the same way.
     */
    public String getIpv1() {
        return ipv1;
    }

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

    public String getIpv5() {
        return ipv5;
    }

    public void setIpv5(String ipv5) {
        this.ipv5 = ipv5;
    }

    public String getIpv6() {
        return ipv6;
    }

    public void setIpv6(String ipv6) {
        this.ipv6 = ipv6;
    }

    public String getIpv7() {
        return ipv7;
    }

    public void setIpv7(String ipv7) {
        this.ipv7 = ipv7;
    }

    public String getIpv8() {
        return ipv8;
    }

    public void setIpv8(String ipv8) {
        this.ipv8 = ipv8;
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

    public String getVpv5() {
        return vpv5;
    }

    public void setVpv5(String vpv5) {
        this.vpv5 = vpv5;
    }

    public String getVpv6() {
        return vpv6;
    }

    public void setVpv6(String vpv6) {
        this.vpv6 = vpv6;
    }

    public String getVpv7() {
        return vpv7;
    }

    public void setVpv7(String vpv7) {
        this.vpv7 = vpv7;
    }

    public String getVpv8() {
        return vpv8;
    }

    public void setVpv8(String vpv8) {
        this.vpv8 = vpv8;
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

    public String getPpv5() {
        return ppv5;
    }

    public void setPpv5(String ppv5) {
        this.ppv5 = ppv5;
    }

    public String getPpv6() {
        return ppv6;
    }

    public void setPpv6(String ppv6) {
        this.ppv6 = ppv6;
    }

    public String getPpv7() {
        return ppv7;
    }

    public void setPpv7(String ppv7) {
        this.ppv7 = ppv7;
    }

    public String getPpv8() {
        return ppv8;
    }

    public void setPpv8(String ppv8) {
        this.ppv8 = ppv8;
    }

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

    public String getVacrs() {
        return vacrs;
    }

    public void setVacrs(String vacrs) {
        this.vacrs = vacrs;
    }

    public String getVacst() {
        return vacst;
    }

    public void setVacst(String vacst) {
        this.vacst = vacst;
    }

    public String getVactr() {
        return vactr;
    }

    public void setVactr(String vactr) {
        this.vactr = vactr;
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
