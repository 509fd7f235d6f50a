/*
 * Registers under H5_PAGE_PROCEDURE with no native page, so start returns false. It reports under
 * "13" and shares result event "-2" with other steps.
 */
package t1;

@spi.ServiceBinding(
        alias = "H5_PAGE_PROCEDURE",
        value = Procedure.class)
public class H5PageProcedure extends BaseProcedure {

    @Override
    public String getName() {
        return "H5_PAGE_PROCEDURE";
    }

    @Override
    public String getResultEvent() {
        return "-2";
    }

    @Override
    public String getTag() {
        return "h5";
    }

    @Override
    public String getReportEvent() {
        return "13";
    }

    @Override
    public String getType() {
        return "H5_PAGE_PROCEDURE";
    }
}
