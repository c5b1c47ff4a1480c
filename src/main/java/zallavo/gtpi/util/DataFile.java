/*
 * Keeps the getData_fornitura value of the split file's fornitura header, copied in by setValue;
 * getValue gives empty text before that, and order reports 10.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;
import zallavo.gtpi.beans.SmartFornitura;

class DataFile extends TypeRecord {
    private OutputSplitFile _splitFile;
    private Fornitura fornitura = null;

    String _value = "";

    public DataFile(OutputSplitFile splitFile) {
        _splitFile = splitFile;
    }

    public void setValue() {
        fornitura = _splitFile._fornitura;
        SmartFornitura smart = fornitura.getIntestazione();
        _value = smart.getData_fornitura();
    }

    public String getValue() {
        return _value;
    }

    public int order() {
        return 10;
    }
}
