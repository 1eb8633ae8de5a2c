/*
 * The outer class has no members of its own and only holds ReplyList, one reply with its message,
 * an isAdmin int, a job id, an account name, a time and an attachment.
 */
package br.com.pelretra.solar2.bean;

public class OssGDReplyQues2Bean {
    /**
     * Static, so a ReplyList is created without an outer instance; isAdmin is an int, not a
     * boolean, and nothing here restricts it to 0 or 1.
     */
    public static class ReplyList {
        private String message;
        private int isAdmin;
        private String jobId;
        private String accountName;
        private String time;
        private String attachment;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getIsAdmin() {
            return isAdmin;
        }

        public void setIsAdmin(int isAdmin) {
            this.isAdmin = isAdmin;
        }

        public String getJobId() {
            return jobId;
        }

        public void setJobId(String jobId) {
            this.jobId = jobId;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getAttachment() {
            return attachment;
        }

        public void setAttachment(String attachment) {
            this.attachment = attachment;
        }
    }
}
