/*
 * Static helpers that send storage requests through a DataRepository built over the Room database
 * instance from the application context. The notice helpers first ask the repository for the
 * stored users and take the first entry's account name. Only then do they insert, query or delete
 * notices for that account. If no user is stored, nothing is written and a query callback is never
 * reached. The other helpers pass straight through for users, plant devices and login history, and
 * addUrl keeps the server address in Cons. Methods that wrap their body in try catch and print
 * exceptions raised while issuing the request; the rest let them reach the caller.
 */
package br.com.pelretra.solar2.sqlite;

import br.com.pelretra.solar2.ShineApplication;
import br.com.pelretra.solar2.bean.NoticeExtraBean;
import br.com.pelretra.solar2.bean.UserBean;
import br.com.pelretra.solar2.bean.v2.LoginHistoryBean;
import br.com.pelretra.solar2.bean.v2.ShineDeviceBean;
import br.com.pelretra.solar2.dao.AppDataBase;
import br.com.pelretra.solar2.dao.DataRepository;
import br.com.pelretra.solar2.dao.RoomDaoUtils;
import br.com.pelretra.solar2.util.Cons;

import java.util.List;

import org.xutils.common.util.LogUtil;

public class RealmUtils {


    /**
     * The notice is changed in place: it is stamped with the first stored user's account name
     * before insertion. That name is the key queryNoticesByType and deleteNoticesByType later use
     * to find it.
     */
    public static void addNoticeExtraBean(NoticeExtraBean noticeExtraBean) {
        try {
            new DataRepository(RoomDaoUtils.getInstance(ShineApplication.context)).queryUserBean(new DataRepository.SearchCallBack<UserBean>() {
                @Override
                public void searchResult(List<UserBean> list) {
                    // The first list entry is treated as the current user; extra entries are
                    // ignored, and an empty or null list skips the insert.
                    if (list != null && list.size() > 0) {
                        UserBean userBean = list.get(0);
                        if (userBean != null) {
                            noticeExtraBean.setUserName( userBean.getAccountName());
                            AppDataBase appDataBase = RoomDaoUtils.getInstance(ShineApplication.context);
                            new DataRepository(appDataBase).insertNoticeExtraBean(noticeExtraBean);
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Two-step lookup: the current account name is resolved first, then notices of the given type
     * for that account are requested. Results reach searchCallBack only through the repository,
     * and it is not invoked when no user row exists.
     */
    public static void queryNoticesByType(int type, DataRepository.SearchCallBack<NoticeExtraBean> searchCallBack) {
        try {
            new DataRepository(RoomDaoUtils.getInstance(ShineApplication.context)).queryUserBean(new DataRepository.SearchCallBack<UserBean>() {
                @Override
                public void searchResult(List<UserBean> list) {
                    if (list != null && list.size() > 0) {
                        UserBean userBean = list.get(0);
                        if (userBean != null) {
                            AppDataBase appDataBase = RoomDaoUtils.getInstance(ShineApplication.context);
                            new DataRepository(appDataBase).getNoticeByDate(type,userBean.getAccountName(),searchCallBack);
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the account the same way, so only notices of this type that belong to the first
     * stored account are deleted.
     */
    public static void deleteNoticesByType(int type) {
        try {
            new DataRepository(RoomDaoUtils.getInstance(ShineApplication.context)).queryUserBean(new DataRepository.SearchCallBack<UserBean>() {
                @Override
                public void searchResult(List<UserBean> list) {
                    if (list != null && list.size() > 0) {
                        UserBean userBean = list.get(0);
                        if (userBean != null) {
                            AppDataBase appDataBase = RoomDaoUtils.getInstance(ShineApplication.context);
                            new DataRepository(appDataBase).deleteNoticesByType(type,userBean.getAccountName());
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 存用户信息
     */
    public static void addUserBean(UserBean userBean) {
        try {
            // A fresh repository is built over the shared database instance on each call, as in
            // every helper here.
            AppDataBase appDataBase = RoomDaoUtils.getInstance(ShineApplication.context);
            new DataRepository(appDataBase).addUserBean(userBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询当前登录用户
     */
    public static void queryUserBean(DataRepository.SearchCallBack<UserBean> searchCallBack) {
        try {
            // Uses the same repository call as queryUserBeans below, so both deliver the same
            // list.
            new DataRepository(RoomDaoUtils.getInstance(ShineApplication.context)).queryUserBean(searchCallBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询用户账号
     */
    public static void queryUserBeans(DataRepository.SearchCallBack<UserBean> searchCallBack) {
        try {
            new DataRepository(RoomDaoUtils.getInstance(ShineApplication.context)).queryUserBean(searchCallBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 存url信息
     */
    public static void addUrl(String url) {
        try {
            // Only the in-memory value is set here; SqliteUtil.url saves the encrypted copy to
            // preferences before calling this.
            Cons.setRealUrl(url);
            LogUtil.i("addUrl:"+url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void queryPlantAllDevices(String plantId, DataRepository.SearchCallBack<ShineDeviceBean> searchCallBack) {
        try {
            new DataRepository(RoomDaoUtils.getInstance(ShineApplication.context)).queryPlantAllDevices(plantId,searchCallBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void addPlantDeviceBean(ShineDeviceBean shineDeviceBean) {
        // Not wrapped in try, so any exception from the repository reaches the caller.
        new DataRepository(RoomDaoUtils.getInstance(ShineApplication.context)).addPlantDeviceBean(shineDeviceBean);

    }

    public static void addLoginHistoryBean(LoginHistoryBean shineDeviceBean) {
        new DataRepository(RoomDaoUtils.getInstance(ShineApplication.context)).addLoginHistoryBean(shineDeviceBean);
    }


    public static void queryAllLoginHistoryBean(DataRepository.SearchCallBack<LoginHistoryBean> searchCallBack) {
        // Has no try block, like the two add methods above.
        new DataRepository(RoomDaoUtils.getInstance(ShineApplication.context)).queryAllLoginHistoryBean(searchCallBack);

    }


  /**
   * Clears the saved password of the first login-history entry matching username, then saves the
   * changed bean back through addLoginHistoryBean. No match means no write. The same repository
   * instance serves both the lookup and the save.
   */
  public static void removeUserPwd(String username) {
      DataRepository dataRepository = new DataRepository(RoomDaoUtils.getInstance(ShineApplication.context));
      dataRepository.getLoginHistoryBeanByName(username, new DataRepository.SearchCallBack<LoginHistoryBean>() {
          @Override
          public void searchResult(List<LoginHistoryBean> list) {
              if (list != null && list.size() > 0) {
                  LoginHistoryBean loginHistoryBean = list.get(0);
                  if (loginHistoryBean != null) {
                      loginHistoryBean.setPwd("");
                      dataRepository.addLoginHistoryBean(loginHistoryBean);
                  }

              }
          }
      });

    }




    public static void queryNowLoginHistoryBean(DataRepository.SearchCallBack<LoginHistoryBean> searchCallBack) {
        // Issues the same call as queryAllLoginHistoryBean. SqliteUtil.inquirylogin and its
        // callers take the first list entry as the logged-in account.
        new DataRepository(RoomDaoUtils.getInstance(ShineApplication.context)).queryAllLoginHistoryBean(searchCallBack);

    }
}
