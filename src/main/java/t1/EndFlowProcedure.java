/*
 * Registers under END_FLOW_PROCEDURE with no page, so start returns false. Its result event "-2"
 * is the one H5PageProcedure, NativePageProcedure and NamedProcedure also use.
 */
package t1;

@spi.ServiceBinding(
        alias = "END_FLOW_PROCEDURE",
        value = Procedure.class)
public class EndFlowProcedure extends BaseProcedure {

    @Override
    public String getName() {
        return "END_FLOW_PROCEDURE";
    }

    @Override
    public String getResultEvent() {
        return "-2";
    }

    @Override
    public String getTag() {
        return "endFlow";
    }

    @Override
    public String getReportEvent() {
        return "15";
    }

    @Override
    public String getType() {
        return "END_FLOW_PROCEDURE";
    }
}
