/*
 * Record field copying the model of the declaration currently held by the split file.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;

class ModelloDichiarazione extends TypeRecord {

    private OutputSplitFile _splitFile ;
    private Fornitura fornitura = null ;
    String _value = "" ;

    public ModelloDichiarazione(OutputSplitFile splitFile){
        _splitFile = splitFile;
    }

    /**
     * Reads istanceDichiarazione, so that declaration must be set before this is called.
     */
    public void setValue(){
    	_value = _splitFile.istanceDichiarazione.getModello();
    }

    public String getValue(){
        return _value;
    }

    public int order(){
        return 0;
    }
}
