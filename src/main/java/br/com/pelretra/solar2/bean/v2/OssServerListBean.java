/*
 * Describes one server entry with an int id and cnName, enName and url strings. id is 0 if never
 * set, and url is returned exactly as stored, with no trimming or validation.
 */
package br.com.pelretra.solar2.bean.v2;

public class OssServerListBean {
    private int id;
    private String cnName;
    private String enName;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
