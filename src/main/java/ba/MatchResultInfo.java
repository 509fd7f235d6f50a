/*
 * Plain public-field holder of matching indices, offsets and type values, with no behaviour.
 */
package ba;

public class MatchResultInfo {
    public int actionLength;
    public int intersection;
    public float offsetRate;
    public int pointIndex;
    public int segmentIndex;
    public double shapeOffset;
    public int type;
}
