/*
 * Wraps the five DAOs and runs each insert, query or delete as a task on one background thread,
 * which keeps database work off the calling thread. Inserts first stamp the bean with the current
 * time in milliseconds. Queries fetch rows on the worker and then post the list to the handler, so
 * callbacks run on the thread that built the repository. Because tasks run in order, a query
 * issued after an insert sees that insert's row.
 */
package br.com.pelretra.solar2.dao;

import android.os.Handler;

import br.com.pelretra.solar2.bean.NoticeExtraBean;
import br.com.pelretra.solar2.bean.UserBean;
import br.com.pelretra.solar2.bean.v2.LoginHistoryBean;
import br.com.pelretra.solar2.bean.v2.ShineDeviceBean;
import br.com.pelretra.solar2.dao.daointeface.LoginHistoryDao;
import br.com.pelretra.solar2.dao.daointeface.NoticeExtraDao;
import br.com.pelretra.solar2.dao.daointeface.ShineDeviceDao;
import br.com.pelretra.solar2.dao.daointeface.UrlDao;
import br.com.pelretra.solar2.dao.daointeface.UserDao;

import com.welbedex.shinephone.server.bean.realm.UrlBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Description: 所有关于数据库的操作
 */
public class DataRepository {
    /**
     * One thread, shared by every repository, runs tasks in submission order, so a query sees rows
     * inserted before it.
     */
    private static final ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * These DAO fields are public, and calls made on them directly skip the worker thread and its
     * ordering.
     */
    public LoginHistoryDao loginHistoryDao;
    public ShineDeviceDao shineDeviceDao;
    public UrlDao urlDao;
    public UserDao userDao;
    public NoticeExtraDao noticeExtraDao;
    private Handler handler;

    public DataRepository(AppDataBase dataBase) {
        loginHistoryDao = dataBase.loginHistoryDao();
        shineDeviceDao = dataBase.shineDeviceDao();
        urlDao = dataBase.urlDao();
        userDao = dataBase.userDao();
        noticeExtraDao = dataBase.noticeExtraDao();
        // new Handler() binds to the constructing thread's Looper, so building the repository on a
        // thread without a Looper throws.
        handler = new Handler();
    }

    public void insertNoticeExtraBean(NoticeExtraBean bean) {
        executorService.execute(() -> {
            // The time is taken when the task runs, not when the method is called, and it is
            // written into the caller's own bean object.
            bean.setLastModified(System.currentTimeMillis());
            noticeExtraDao.insert(bean);
        });
    }

    public void getNoticeByDate(int type, String startDate, SearchCallBack<NoticeExtraBean> callBack) {
        executorService.execute(() -> {
            List<NoticeExtraBean> noticeByDate = noticeExtraDao.getNoticeByDate(type, startDate);
            // Posting moves the callback off the worker thread. The list is handed over as the
            // same object the DAO returned.
            handler.post(() -> {
                callBack.searchResult(noticeByDate);
            });
        });
    }

    public void deleteNoticesByType(int type, String startDate) {
        // Nothing reports completion. A caller needing the outcome must queue a query afterwards,
        // which the single thread runs after the delete.
        executorService.execute(() -> noticeExtraDao.deleteByTypeAndName(type, startDate));
    }

    public void addUserBean(UserBean userBean) {
        executorService.execute(() -> {
            userBean.setLastModified(System.currentTimeMillis());
            userDao.insert(userBean);
        });
    }

    public void queryUserBean(SearchCallBack<UserBean> callBack) {
        executorService.execute(() -> {
            List<UserBean> allUserBeans = userDao.getAllUserBeans();
            handler.post(() -> {
                callBack.searchResult(allUserBeans);
            });
        });
    }

    public void addUrl(UrlBean url) {
        executorService.execute(() -> {
            url.setLastModified(System.currentTimeMillis());
            urlDao.insert(url);
        });
    }

    public void queryUrls(SearchCallBack<UrlBean> callBack) {
        executorService.execute(() -> {
            List<UrlBean> allUrlBeans = urlDao.getAllUrlBeans();
            handler.post(() -> {
                callBack.searchResult(allUrlBeans);
            });
        });
    }

    public void addPlantDeviceBean(ShineDeviceBean bean) {
        executorService.execute(() -> {
            // timeId becomes the millisecond time as text, so 1234 ms gives "1234". Two devices
            // added in the same millisecond get the same timeId.
            bean.setTimeId(String.valueOf(System.currentTimeMillis()));
            shineDeviceDao.insert(bean);
        });
    }

    public void queryPlantAllDevices(String plantId, SearchCallBack<ShineDeviceBean> callBack) {
        executorService.execute(() -> {
            List<ShineDeviceBean> shineDeviceBeansByPlantId = shineDeviceDao.getShineDeviceBeansByPlantId(plantId);
            handler.post(() -> {
                callBack.searchResult(shineDeviceBeansByPlantId);
            });
        });
    }

    public void addLoginHistoryBean(LoginHistoryBean bean) {
        executorService.execute(() -> {
            // This uses the same stamping as timeId: the millisecond time stored as a string.
            // String order matches time order only while the digit counts are equal.
            bean.setTimestamp(String.valueOf(System.currentTimeMillis()));
            loginHistoryDao.insert(bean);
        });
    }

    public void queryAllLoginHistoryBean(SearchCallBack<LoginHistoryBean> callBack) {
        executorService.execute(() -> {
            List<LoginHistoryBean> loginHistoryBeans = loginHistoryDao.getLoginHistoryBeans();
            handler.post(() -> {
                callBack.searchResult(loginHistoryBeans);
            });
        });
    }

    public void getLoginHistoryBeanByName(String accountName, SearchCallBack<LoginHistoryBean> callBack) {
        executorService.execute(() -> {
            // A fresh list is built so the callback always gets a list, either empty or holding
            // one bean, never null.
            List<LoginHistoryBean> loginHistoryBeans = new ArrayList<>();
            // A single-row Room query returns null on no match, so the list is then left empty.
            LoginHistoryBean loginHistoryBeanByName = loginHistoryDao.getLoginHistoryBeanByName(accountName);
            if (loginHistoryBeanByName != null) {
                loginHistoryBeans.add(loginHistoryBeanByName);
            }
            handler.post(() -> {
                callBack.searchResult(loginHistoryBeans);
            });
        });
    }

    /**
     * Queued tasks still finish, but any later call on any repository is refused by the executor
     * with RejectedExecutionException.
     */
    public void shutdownExecutorService() {
        executorService.shutdown();
    }

    /**
     * Called on the handler's thread with the list from one query. For the by-name lookup the list
     * has at most one entry.
     */
    public interface SearchCallBack<T> {
        void searchResult(List<T> list);
    }
}
