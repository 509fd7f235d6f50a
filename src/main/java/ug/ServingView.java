/*
 * Declares a view with a visibility switch and a show call that takes a context, an integer scene
 * type and two strings, plus scene codes and parameter key names.
 */
package ug;

import android.content.Context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ServingView {
    void setVisible(boolean visible);
    void show(Context context, int type, String arg1, String arg2);

    /**
     * SOURCE retention drops the annotation at compile time, but the int constants inside stay
     * usable.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SceneType {
        int SCENE_HISTORY_DETAIL = 1; // 历史详情
        int SCENE_TRIP_END = 2; // 行程结束
        int SCENE_CANCELED_BY_PASSENGER = 3; // 乘客已取消
    }

    String SCENE = "params_scene";
    String PARAMS_MSG = "params_msg";
}
