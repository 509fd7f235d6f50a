/*
 * Registers under OCR_SDK_PROCEDURE, which getName and getType both return. It has no page, so
 * start returns false, and it tracks events "12" and "11".
 */
package t1;

@spi.ServiceBinding(
        alias = "OCR_SDK_PROCEDURE",
        value = Procedure.class)
public class OcrProcedure extends BaseProcedure {

    @Override
    public String getName() {
        return "OCR_SDK_PROCEDURE";
    }

    @Override
    public String getResultEvent() {
        return "12";
    }

    @Override
    public String getTag() {
        return "ocr";
    }

    @Override
    public String getReportEvent() {
        return "11";
    }

    @Override
    public String getType() {
        return "OCR_SDK_PROCEDURE";
    }
}
