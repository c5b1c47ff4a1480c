/*
 * Record field copying the number of the communication currently held by the split file.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;

class NumeroComunicazione extends TypeRecord {

    private OutputSplitFile _splitFile ;
    private Fornitura fornitura = null ;
    String _value = "" ;

    public NumeroComunicazione(OutputSplitFile splitFile){
        _splitFile = splitFile;
    }

    public void setValue(){
    	// Reads istanceComunicazione, so that communication must be set before this is called.
    	_value = _splitFile.istanceComunicazione.getNum_comunicaz();
    }

    public String getValue(){
        return _value;
    }

    public int order(){
        return 0;
    }
}
