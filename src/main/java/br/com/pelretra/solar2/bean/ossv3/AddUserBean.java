/*
 * Mutable holder for one user name string, which is null until set.
 */
package br.com.pelretra.solar2.bean.ossv3;

public class AddUserBean {
    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
