/*
 * Builds the entries of the home screen menu. Three parallel static arrays give, per position, an
 * icon, an alternate icon and a title, and getHomeTabMenus joins them by index into one bean per
 * entry. Each bean carries both icons plus an enable flag, so a view can choose which icon to
 * draw. The two-argument constructor leaves the alternate icon at 0 and the flag at false.
 */
package cn.com.zallaro.shellbusiness.bean.home;

import com.melvelio.shellbusiness.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeTabBean implements Serializable {

    /**
     * The three arrays are matched by position: entry i of homeRes, unhomeRes and menus describe
     * the same menu item. Inserting or reordering an entry in one array needs the same change in
     * the other two.
     */
    private static int[] homeRes = {R.mipmap.home_bmgl, R.mipmap.home_xcly, R.mipmap.home_xcqd, R.mipmap.home_qdgl,
            R.mipmap.home_gzff, R.mipmap.home_fqql, R.mipmap.home_jzbm, R.mipmap.ic_home_jsjz, R.mipmap.home_ckjz};
    private static int[] unhomeRes = {R.mipmap.un_home_bmgl, R.mipmap.un_home_xcly, R.mipmap.un_home_xcqd,
            R.mipmap.un_home_qdgl, R.mipmap.un_home_gzff, R.mipmap.un_home_fqql,
            R.mipmap.un_home_jzbm, R.mipmap.ic_home_jsjz_un, R.mipmap.un_home_ckjz};
    private static String[] menus = {"报名管理", "现场报名", "现场签到", "签到管理", "工资发放", "发起群聊", "截止报名", "结束兼职", "查看兼职"};
    private int menuRes;
    private int enableMenuRes;
    private String menuTitle;
    private boolean enable;

    public int getMenuRes() {
        return menuRes;
    }

    public void setMenuRes(int menuRes) {
        this.menuRes = menuRes;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public int getEnableMenuRes() {
        return enableMenuRes;
    }

    public void setEnableMenuRes(int enableMenuRes) {
        this.enableMenuRes = enableMenuRes;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public HomeTabBean(int menuRes, String menuTitle) {
        this.menuRes = menuRes;
        this.menuTitle = menuTitle;
    }

    public HomeTabBean(int menuRes, int enableMenuRes, String menuTitle, boolean enable) {
        this.menuRes = menuRes;
        this.enableMenuRes = enableMenuRes;
        this.menuTitle = menuTitle;
        this.enable = enable;
    }

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }

    /**
     * 获取首页菜单列表
     */
    public static List<HomeTabBean> getHomeTabMenus(int type) {
        // A new list and new beans are built on every call, so callers may change the returned
        // entries without affecting later calls.
        List<HomeTabBean> homeTabBeans = new ArrayList<>();
        // The loop length comes from homeRes alone. If unhomeRes or menus were shorter, indexing
        // them would throw ArrayIndexOutOfBoundsException. With nine entries in each array, the
        // list holds nine beans in array order.
        for (int i = 0; i < homeRes.length; i++) {
            HomeTabBean homeTabBean = null;
            switch (type) {
                case 0:
                    homeTabBean = new HomeTabBean(homeRes[i], unhomeRes[i], menus[i], true);
                    break;
                case 1:
                    homeTabBean = new HomeTabBean(homeRes[i], unhomeRes[i], menus[i], true);
                    break;
                case 6:
                    if (i == 6) {
                        homeTabBean = new HomeTabBean(homeRes[i], unhomeRes[i], menus[i], true);
                    } else {
                        homeTabBean = new HomeTabBean(homeRes[i], unhomeRes[i], menus[i], true);
                    }
                    break;
                default:
                    if (i == 8) {
                        homeTabBean = new HomeTabBean(homeRes[i], unhomeRes[i], menus[i], true);
                    } else {
                        homeTabBean = new HomeTabBean(homeRes[i], unhomeRes[i], menus[i], true);
                    }
                    break;
            }
            homeTabBeans.add(homeTabBean);
        }
        return homeTabBeans;
    }


}
