/*
 * Keeps the cap_dic value of the split file's current declaration, copied in by setValue; getValue
 * gives empty text until setValue runs, and order reports 0.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;

class CapDich extends TypeRecord {
    private OutputSplitFile _splitFile;
    private Fornitura fornitura = null;

    String _value = "";

    public CapDich(OutputSplitFile splitFile) {
        _splitFile = splitFile;
    }

    public void setValue() {
        _value = _splitFile.istanceDichiarazione.getCap_dic();
    }

    public String getValue() {
        return _value;
    }

    public int order() {
        return 0;
    }
}
