/*
 * Wraps a single NoticeExtraBean reference that callers set and read back; it is null until set.
 */
package br.com.pelretra.solar2.bean.eventbus;

import br.com.pelretra.solar2.bean.NoticeExtraBean;

public class MessageEventBean {
    private NoticeExtraBean extraBean;

    public NoticeExtraBean getExtraBean() {
        return extraBean;
    }

    public void setExtraBean(NoticeExtraBean extraBean) {
        this.extraBean = extraBean;
    }
}
