/*
 * Pairs a user's numeric id with a numeric role; both are ints, so unset values read as 0.
 */
package br.com.pelretra.solar2.bean;

public class OssUserBean {
    private int id;
    private int role;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
