package t1;

/**
 * Type is FACE, not the alias. Report uses event 7 and result uses event 8.
 */
@spi.ServiceBinding(
        alias = "FACE_SDK_PROCEDURE",
        value = Procedure.class)
public class FaceProcedure extends BaseProcedure {

    @Override
    public String getName() {
        return "FACE_SDK_PROCEDURE";
    }

    @Override
    public String getResultEvent() {
        return "8";
    }

    @Override
    public String getTag() {
        return "face";
    }

    @Override
    public String getReportEvent() {
        return "7";
    }

    @Override
    public String getType() {
        return "FACE";
    }
}
