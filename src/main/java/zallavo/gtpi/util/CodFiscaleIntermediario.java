/*
 * Keeps the getCod_intermed value of the split file's fornitura header, copied in by setValue;
 * getValue gives empty text before that, and order reports 6.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;
import zallavo.gtpi.beans.SmartFornitura;

class CodFiscaleIntermediario extends TypeRecord {
    private OutputSplitFile _splitFile;
    private Fornitura fornitura = null;

    String _value = "";

    public CodFiscaleIntermediario(OutputSplitFile splitFile) {
        _splitFile = splitFile;
    }

    public void setValue() {
        // Reread on each call, so setValue always uses the fornitura the split file holds at that
        // moment.
        fornitura = _splitFile._fornitura;
        SmartFornitura smart = fornitura.getIntestazione();
        _value = smart.getCod_intermed();
    }

    public String getValue() {
        return _value;
    }

    public int order() {
        return 6;
    }
}
