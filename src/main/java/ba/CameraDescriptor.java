/*
 * Mutable record describing one camera or eye item: position, type, speed, risk and display
 * fields, with an optional nested descriptor of the same type. Helper predicates classify eyeType
 * and riskType by fixed values or ranges, refreshHighRisk folds riskType into a sticky flag, and
 * equality is defined over a subset of the fields.
 */
package ba;

import androidx.annotation.NonNull;

import com.didi.map.outer.model.LatLng;

public class CameraDescriptor {

    public int index;
    /**
     * Starts at -1 rather than 0; within this class it is only read by toString.
     */
    public int distance = -1;
    public int eyeType;
    public int speed;
    /**
     * The annotation is not enforced: the field has no initialiser, so it is null until assigned,
     * and equals then returns false against any other instance.
     */
    @NonNull
    public LatLng mapPoint;
    public int weight;
    public boolean anchorCenter;
    public String fileName = "";
    public boolean isUpdate = false;
    public boolean isHighRisk = false;
    public boolean isSpeedSection = false;
    public boolean isGroup = false;
    public String subFileName = "";
    public int riskType = 0;
    public int riskLevel = 0;
    public String riskTypeName = "";
    public int groupId;
    public int bubbleType;
    public int direction;
    public int curDirection;
    /**
     * Nested descriptor of the same type; equals, hashCode and toString all ignore it.
     */
    public CameraDescriptor subNcd;
    public String describe;


    /**
     * 方向
     */
    public static final int DIRECTION_CENTER = 0;
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 2;

    public static final int CAMERA_RISK_TYPE_MULTI_PEOPLE_SNAP = 1;
    public static final int CAMERA_RISK_TYPE_LOCAL_STRICT_SNAP = 2;
    public static final int CAMERA_RISK_TYPE_SOON_SNAP = 3;
    public static final int CAMERA_RISK_TYPE_RECENT_NEW_ADD_SNAP = 4;

    /**
     * 安全------------
     */
    public static final int EYE_TYPE_SAFETY_ACCIDENT_AREA = 500;
    public static final int EYE_TYPE_SAFETY_PEOPLE_EASY_COME = 501;
    //未开灯
    public static final int EYE_TYPE_SAFETY_NO_LIGHT_CROSSING = 502;

    /**
     * 泡泡icon 类型------------
     */
    //图标
    public static final int EYE_TYPE_ICON = 1;
    //泡泡
    public static final int EYE_TYPE_BUBBLE = 0;

    /**
     * Inclusive range check: eyeType 19 and 23 pass, 18 and 24 fail.
     */
    public boolean isSpecialEyeType() {
        return this.eyeType >= 19 && this.eyeType <= 23;
    }

    public boolean isSnapRisk() {
        // Matches the local-strict, soon and recently-added risk constants (2, 3, 4) but not type
        // 1, which refreshHighRisk handles instead.
        return riskType == 2 || riskType == 3 || riskType == 4;
    }

    public boolean isSafetyEye() {
        // Inclusive range covering exactly the three safety constants 500, 501 and 502.
        return EYE_TYPE_SAFETY_ACCIDENT_AREA <= eyeType && eyeType <= EYE_TYPE_SAFETY_NO_LIGHT_CROSSING;
    }

    public boolean isNoLightCrossing() {
        return EYE_TYPE_SAFETY_NO_LIGHT_CROSSING == eyeType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CameraDescriptor)) return false;
        CameraDescriptor ncd = (CameraDescriptor) o;
        if (ncd == null) {
            return false;
        }
        if (this.mapPoint == null || ncd.mapPoint == null) {
            return false;
        } else {
            // Only eyeType, speed, weight and mapPoint count, so descriptors differing just in
            // index, distance, risk fields or names compare equal.
            return this.eyeType == ncd.eyeType && this.speed == ncd.speed
                    && this.weight == ncd.weight && this.mapPoint.equals(ncd.mapPoint);
        }
    }

    @Override
    public int hashCode() {
        // Uses only the int fields that equals compares, so equal descriptors share a hash code.
        int result = eyeType;
        result = 31 * result + speed;
        result = 31 * result + weight;
        return result;
    }

    public boolean refreshHighRisk() {
        // Sticky: the flag turns on when riskType is 1 and is never cleared here, so riskType 1
        // followed by riskType 3 still leaves it true.
        isHighRisk = isHighRisk || riskType == CAMERA_RISK_TYPE_MULTI_PEOPLE_SNAP;
        return isHighRisk;
    }

    @Override
    public String toString() {
        // Omits the risk fields, the boolean flags, subFileName and subNcd.
        return "NavigationCameraDescriptor{" +
                "index=" + index +
                ", distance=" + distance +
                ", eyeType=" + eyeType +
                ", speed=" + speed +
                ", mapPoint=" + mapPoint +
                ", weight=" + weight +
                ", anchorCenter=" + anchorCenter +
                ", fileName='" + fileName + '\'' +
                ", groupId=" + groupId +
                ", bubbleType=" + bubbleType +
                ", direction=" + direction +
                ", curDirection=" + curDirection +
                ", describe='" + describe + '\'' +
                '}';
    }
}
