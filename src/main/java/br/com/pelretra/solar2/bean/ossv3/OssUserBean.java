/*
 * Nests users under Pager objects. The outer bean lists Pagers, each Pager pairs an int server id
 * with a list of User rows, and each User holds an account name, a sortLetter char and its own
 * serverId. All three levels are plain getter/setter holders, and their lists are stored by
 * reference and may be null.
 */
package br.com.pelretra.solar2.bean.ossv3;

import java.util.List;

/**
 * The installer's customers (postOssUserList): one pager per server, each with its users.
 */
public class OssUserBean {
    private List<Pager> pagers;

    public List<Pager> getPagers() {
        return pagers;
    }

    public void setPagers(List<Pager> pagers) {
        this.pagers = pagers;
    }

    public static class Pager {
        private int serverId;
        /**
         * Nothing copies Pager.serverId into each User. A User taken out of its pager keeps only
         * the serverId set on it directly, or 0 if none was set.
         */
        private List<User> datas;

        public int getServerId() {
            return serverId;
        }

        public void setServerId(int serverId) {
            this.serverId = serverId;
        }

        public List<User> getDatas() {
            return datas;
        }

        public void setDatas(List<User> datas) {
            this.datas = datas;
        }

        public static class User {
            private String accountName;
            /**
             * sortLetter holds the char value 0 until set.
             */
            private char sortLetter;
            /** The server that holds the user (its pager's serverId). */
            private int serverId;

            public String getAccountName() {
                return accountName;
            }

            public void setAccountName(String accountName) {
                this.accountName = accountName;
            }

            public char getSortLetter() {
                return sortLetter;
            }

            public void setSortLetter(char sortLetter) {
                this.sortLetter = sortLetter;
            }

            public int getServerId() {
                return serverId;
            }

            public void setServerId(int serverId) {
                this.serverId = serverId;
            }
        }
    }
}
