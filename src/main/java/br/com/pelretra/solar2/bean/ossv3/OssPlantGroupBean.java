/*
 * Mutable pair of an int id and a name, with no logic; id reads 0 and name reads null until set.
 */
package br.com.pelretra.solar2.bean.ossv3;

public class OssPlantGroupBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
