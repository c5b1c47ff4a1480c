/*
 * Keeps the getDenom_contr value of the split file's current declaration, copied in by setValue;
 * getValue gives empty text until then, and order reports 0.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;

class DenominazioneContr extends TypeRecord {
    private OutputSplitFile _splitFile;
    private Fornitura fornitura = null;

    String _value = "";

    public DenominazioneContr(OutputSplitFile splitFile) {
        _splitFile = splitFile;
    }

    public void setValue() {
        _value = _splitFile.istanceDichiarazione.getDenom_contr();
    }

    public String getValue() {
        return _value;
    }

    public int order() {
        return 0;
    }
}
