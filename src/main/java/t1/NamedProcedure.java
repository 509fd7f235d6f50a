/*
 * Step built at runtime from any string, which serves as its name, tag and type. It has no
 * registration and no page, and its report event "-1" differs from every registered step's.
 */
package t1;

public class NamedProcedure extends BaseProcedure {
    public final String name;

    public NamedProcedure(final String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getResultEvent() {
        return "-2";
    }

    @Override
    public String getTag() {
        return name;
    }

    @Override
    public String getReportEvent() {
        return "-1";
    }

    @Override
    public String getType() {
        return name;
    }
}
