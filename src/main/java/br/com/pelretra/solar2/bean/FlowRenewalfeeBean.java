/*
 * Holds an app code, a title, content text, an image URL and a jump type, plus a nested
 * JumpObjBean with a button name, a type and a web URL, all reached through plain accessors.
 */
package br.com.pelretra.solar2.bean;

public class FlowRenewalfeeBean {
    private int appCode;
    private String title;
    private String content;
    private String imageUrl;
    private int jumpType;
    /**
     * jumpObj is null until set, so any reader of its button name or web URL must check it first.
     */
    private JumpObjBean jumpObj;

    public int getAppCode() {
        return appCode;
    }

    public void setAppCode(int appCode) {
        this.appCode = appCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public JumpObjBean getJumpObj() {
        return jumpObj;
    }

    public void setJumpObj(JumpObjBean jumpObj) {
        this.jumpObj = jumpObj;
    }

    /**
     * A static nested class, so it is built without an outer instance; its type is a String while
     * the outer jumpType is an int, and nothing here relates the two.
     */
    public static class JumpObjBean {
        private String buttonName;
        private String type;
        private String webUrl;

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }
    }
}
