package rs.dhb.manager.home.model;

/**
 * 角色
 * boss
 indoorwork
 salesman
 */

public class ManagerRose {
    /**
     * 老板
     */
    public static final String BOSS = "boss";
    /**
     * 内勤
     */
    public static final String INDOORWORK = "indoorwork";
    /**
     * 业务员
     */
    public static final String SALESMAN = "salesman";
}
