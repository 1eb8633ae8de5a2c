/*
 * Room entity for one saved login, keyed by username, with pwd and timestamp stored as strings.
 */
package br.com.pelretra.solar2.bean.v2;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class LoginHistoryBean {
    @NonNull
    @PrimaryKey
    private String username;
    private String pwd;
    private String timestamp;

    @NonNull
    public String getUsername() {
        return username;
    }

    public void setUsername(@NonNull String username) {
        this.username = username;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /** One entry per user name: the login screen merges the two saved histories with contains(). */
    @Override
    public boolean equals(Object o) {
        // Only username is compared, so two entries that differ in pwd or timestamp are still
        // equal.
        return o instanceof LoginHistoryBean && java.util.Objects.equals(username, ((LoginHistoryBean) o).username);
    }

    /**
     * Hashes username alone so that it matches equals, which keeps equal entries in the same
     * bucket of a HashSet or HashMap.
     */
    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(username);
    }
}
