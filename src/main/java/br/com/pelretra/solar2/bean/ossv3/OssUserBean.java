package br.com.pelretra.solar2.bean.ossv3;

public class OssUserBean {
    public static class Pager {
        public static class User {
            private String accountName;
            private char sortLetter;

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
        }
    }
}
