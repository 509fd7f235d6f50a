/*
 * Holds the outcome of a route plan request: error_code starts as success (0), and lists stays
 * null until a descriptor list is assigned.
 */
package i3;

import com.didi.navi.outer.json.NavigationData;

import java.util.ArrayList;

public class NavigationPlanResult {

    /**
     * 0表示成功
     */
    public static final int NAVIGATION_PLAN_RESULT_SUCCESS = 0;

    /**
     * 异常
     */
    public static final int NAVIGATION_PLAN_RESULT_EXCEPTION = -1;

    public NavigationData navigationData;

    public ArrayList<NavigationPlanDescriptor> lists = null;

    public String msg = "";

    public int error_code = 0;

    public String recommendInfo;
}
