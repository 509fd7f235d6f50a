package i3;

public class TipInfo {
    public static final int kTipTollStation = 1;    //收费站 tips
    public static final int kTipRest = 2;           //休息服务区 tips
    public static final int kTipRedLight = 3;       //红绿灯 tips
    public static final int kTipSpeed = 4;          //超速 tips

    /**
     * Type codes start at 1, so the default 0 matches no tip kind.
     */
    public int type;       //tips类型
    public int info;       //显示信息
    public boolean isShown;//标志是否触发过tip
}
