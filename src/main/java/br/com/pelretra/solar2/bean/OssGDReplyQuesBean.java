/*
 * The outer class has no members and only holds ServiceQuestionReplyBean, one reply with a
 * message, user name, time, attachment and an isAdmin int.
 */
package br.com.pelretra.solar2.bean;

public class OssGDReplyQuesBean {
    /**
     * Static, so it is built without an outer instance; attachment is one string and time is text,
     * neither parsed here, and isAdmin is not limited to 0 or 1.
     */
    public static class ServiceQuestionReplyBean {
        private String message;
        private String userName;
        private String time;
        private String attachment;
        private int isAdmin;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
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

        public int getIsAdmin() {
            return isAdmin;
        }

        public void setIsAdmin(int isAdmin) {
            this.isAdmin = isAdmin;
        }
    }
}
