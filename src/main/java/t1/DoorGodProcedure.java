/*
 * Registers under DOORGOD_SDK_PROCEDURE, while getType returns DOORGOD, so name and type differ.
 * It has no page, so start returns false.
 */
package t1;

@spi.ServiceBinding(
        alias = "DOORGOD_SDK_PROCEDURE",
        value = Procedure.class)
public class DoorGodProcedure extends BaseProcedure {

    @Override
    public String getName() {
        return "DOORGOD_SDK_PROCEDURE";
    }

    @Override
    public String getResultEvent() {
        return "10";
    }

    @Override
    public String getTag() {
        return "doorGod";
    }

    @Override
    public String getReportEvent() {
        return "9";
    }

    @Override
    public String getType() {
        return "DOORGOD";
    }
}
